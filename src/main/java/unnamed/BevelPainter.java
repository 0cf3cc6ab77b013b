package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class BevelPainter {
    /** Draw a beveled frame described by a packed bevel type
     * @param base the Graphics component
     * @param bounds the box for the bevel
     * @param theColor the color of the bevel
     * @param theBevelType the styling beveltype to use for drawing the bevel
     */
    public static void drawBevel(Graphics base, Rectangle bounds, int theBevelType, Color theColor) {
        drawNestedBevel(base, bounds, patternValue(theBevelType, true), patternValue(theBevelType, false),
        7 & ((theBevelType & 0x38000) == 0 ? theBevelType >>> 8 : theBevelType >>> 30), theColor);
    }

    /** Draws nested bevel rings.&nbsp;&nbsp;Each pattern holds 3-bit color indices, lowest
     * bits first, for successive rings; index 0 ends the bevel, 7 stands for theColor
     * and 1 to 6 for shades from black to white.&nbsp;&nbsp;Each ring is drawn
     * thickness + 1 times and shrinks bounds.&nbsp;&nbsp;With a null Graphics only
     * bounds is shrunk by the space the rings take.
     * @param base
     * @param bounds
     * @param pattern color indices for the bottom and right edges
     * @param pattern2 color indices for the top and left edges
     * @param thickness
     * @param theColor
     */
    public static void drawNestedBevel(Graphics base, Rectangle bounds, int pattern, int pattern2, int thickness, Color theColor) {
        if (bounds == null || pattern == 0) {
            return;
        }
        // A thickness of 0 still draws each ring once.
        thickness++;
        if (base == null) {
            int i = 1;
            while (i < 10) {
                // Both patterns are shifted before the test, so the count starts at 1 for the
                // first ring and adds one for each further ring where both patterns hold an index.
                if (((pattern >>= 3) & 7) != 0) {
                    if (((pattern2 >>= 3) & 7) != 0)
                        i++;
                    else
                        break;
                }
                else
                    break;
            }
            // Total inset is clamped to half the width and height so neither size goes below zero.
            i *= thickness;
            if (i > bounds.width >>> 1) {
                i = bounds.width >>> 1;
            }
            if (i > bounds.height >>> 1) {
                i = bounds.height >>> 1;
            }
            bounds.x += i;
            bounds.y += i;
            bounds.width -= i << 1;
            bounds.height -= i << 1;
        }
        else {
            if (theColor == null) {
                theColor = Color.lightGray;
            }
            int[] rgb_i = new int[3];
            // Moves the base color three eighths of the way towards 170 before the shades are made
            // from it.
            int[] rgb_r = new int[] {
                170 + (((theColor.getRed() - 170) * 5) >> 3),
				170 + (((theColor.getGreen() - 170) * 5) >> 3),
				170 + (((theColor.getBlue() - 170) * 5) >> 3)
            };

            int[] pastelRGBs = new int[6];
            for (int i = 0;i < 6; i++) {
                rgb_i[0] = rgb_r[0];
                rgb_i[1] = rgb_r[1];
                rgb_i[2] = rgb_r[2];
                for (int j = 0;j < 3; j++) {
                    switch (i) {
                        case 0:
                        rgb_i[j] = 0;
                        break;
						
                        case 1:
                        rgb_i[j] = (rgb_i[j] * 3) >>> 2;
                        break;
						
                        case 2:
                        break;
						
                        case 3:
                        // Indices 4 and 5 lighten by a third and by eight elevenths of the
                        // distance to 255: 170 becomes 198 and 231.
                        rgb_i[j] += (255 - rgb_i[j] << 1) / 6;
                        break;
						
                        case 4:
                        rgb_i[j] += (255 - rgb_i[j] << 3) / 11;
                        break;
						
                        case 5:
                        rgb_i[j] = 255;
                        break;
						
                    }
                }
                pastelRGBs[i] = (rgb_i[0] << 16) | (rgb_i[1] << 8) | (rgb_i[2]);
            }
            for (int i = 0;i < 10; i++) {
                int p2 = pattern & 7;
                int p3 = pattern2 & 7;
                // Index 0 in either pattern stops the drawing; the decrement maps 1 to 6 onto
                // pastelRGBs and 7 onto theColor.
                if (p2-- == 0) {
                    return;
                }
                if (p3-- == 0) {
                    return;
                }
                for (int q = 0;q < thickness; q++) {
                    // Rings stop once the box is under 2 pixels in either direction, leaving the
                    // rest of the current ring undrawn.
                    if ((bounds.width >= 2) && (bounds.height >= 2)) {
                        drawBevelEdge(base, bounds, (p2 == 6) ? theColor : new Color(pastelRGBs[p2]), (p3 == 6) ? theColor : new Color(pastelRGBs[p3]));
                    }
                    else {
                        break;
                    }
                }
                pattern >>= 3;
                pattern2 >>= 3;
            }
        }
    }

    /** Draws one bevel ring along the edges of bounds, then shrinks bounds by one
     * pixel on each side where there is room.
     * @param base the Graphics component
     * @param bounds the size of the draw area, reducing with each draw cycle
     * @param theCol the color of the bottom and right edges
     * @param theTLEdge the color of the top and left edges
     */
    public static void drawBevelEdge(Graphics base, Rectangle bounds, Color theCol, Color theTLEdge) {
        int i = bounds.x + bounds.width - 1;
        int j = bounds.y + bounds.height - 1;
        base.setColor(theTLEdge);
        base.drawLine(bounds.x, bounds.y, bounds.x, j);
        base.drawLine(bounds.x, bounds.y, i, bounds.y);
        base.setColor(theCol);
        base.drawLine(bounds.x, j, i, j);
        base.drawLine(i, bounds.y, i, j);
        // A side of 2 pixels or less is not shrunk, so further rings draw over the same pixels.
        if (bounds.width > 2) {
            bounds.x++;
            bounds.width -=2;
        }
        if (bounds.height > 2) {
            bounds.y++;
            bounds.height -= 2;
        }
    }

    /** Provides one of the two packed color index patterns for a bevel type.&nbsp;&nbsp;If
     * any of bits 15 to 17 are set, the patterns are the type's low and high 15 bits,
     * otherwise the low 6 bits select a predefined bevel.
     *
     * @param valIndex the bevel type
     * @param getFirstValue true for the bottom-right pattern, false for the top-left one
     * @return the packed pattern
     */
    public static final int patternValue(int valIndex, boolean getFirstValue) {
        // Bits 15 to 17 mark a type with its own patterns; the top-left pattern then starts at bit
        // 15, so its lowest three bits are those flag bits.
        if ((valIndex & 0x38000) != 0) {
            if (getFirstValue) {
                return (valIndex & 32767);
            }
            return ((valIndex >> 15) & 32767);
        }
        switch (valIndex & 63) {
            case 0:
            return 0;
            case 1:
            return 7;
            case 2:
            return 1;
            case 3:
            return 33;
            case 4:
            return 1433;
            case 5:
            return 125649;
            case 6:
            return 342387;
            case 7:
            return 22211345;
            case 8:
            return 175304025;
            case 9:
            return 500914385;
            case 10:
            return 175304107;
            case 11:
            return getFirstValue ? 1 : 6;
            case 12:
            return getFirstValue ? 2 : 5;
            case 13:
            return getFirstValue ? 17 : 37;
            case 14:
            return getFirstValue ? 209 : 373;
            case 15:
            return getFirstValue ? 1681 : 2997;
            case 16:
            return getFirstValue ? 145041 : 159148;
            case 17:
            return getFirstValue ? 42796 : 155060;
            case 18:
            return getFirstValue ? 4718545 : 10223603;
            case 19:
            return getFirstValue ? 440401617 : 635436971;
            case 20:
            return getFirstValue ? 301801425 : 788488174;
            case 21:
            return getFirstValue ? 6 : 1;
            case 22:
            return getFirstValue ? 5 : 2;
            case 23:
            return getFirstValue ? 38 : 10;
            case 24:
            return getFirstValue ? 302 : 83;
            case 25:
            return getFirstValue ? 2421 : 659;
            case 26:
            return getFirstValue ? 14708 : 5347;
            case 27:
            return getFirstValue ? 117676 : 145033;
            case 28:
            return getFirstValue ? 1277939 : 393163;
            case 29:
            return getFirstValue ? 635436971 : 174063186;
            case 30:
            return getFirstValue ? 905928693 : 184332234;
            case 31:
            return getFirstValue ? 42 : 21;
            case 32:
            return getFirstValue ? 49 : 14;
            case 33:
            return getFirstValue ? 409 : 94;
            case 34:
            return getFirstValue ? 3289 : 734;
            case 35:
            return getFirstValue ? 19801 : 6004;
            case 36:
            return getFirstValue ? 157986 : 84276;
            case 37:
            return getFirstValue ? 1267921 : 342388;
            case 38:
            return getFirstValue ? 10180817 : 2739124;
            case 39:
            return getFirstValue ? 81152209 : 21907828;
            case 40:
            return getFirstValue ? 651577553 : 175262644;
            case 41:
            return getFirstValue ? 21 : 42;
            case 42:
            return getFirstValue ? 14 : 49;
            case 43:
            return getFirstValue ? 94 : 409;
            case 44:
            return getFirstValue ? 734 : 3289;
            case 45:
            return getFirstValue ? 6004 : 19801;
            case 46:
            return getFirstValue ? 84276 : 157986;
            case 47:
            return getFirstValue ? 342388 : 1267921;
            case 48:
            return getFirstValue ? 2739124 : 10180817;
            case 49:
            return getFirstValue ? 21907828 : 81152209;
            case 50:
            return getFirstValue ? 175262644 : 651577553;
            case 51:
            return getFirstValue ? 640899281 : 214251892;
            case 52:
            return getFirstValue ? 510188825 : 197961524;
            case 53:
            return getFirstValue ? 695515545 : 221615987;
            case 54:
            return getFirstValue ? 624105881 : 226968371;
            case 55:
            return getFirstValue ? 881216801 : 211436326;
            case 56:
            return getFirstValue ? 649271577 : 194046324;
            case 57:
            return getFirstValue ? 647185185 : 210135348;
            case 58:
            return getFirstValue ? 882524961 : 210128166;
            case 59:
            return getFirstValue ? 649173273 : 175331637;
            case 60:
            return getFirstValue ? 482035297 : 175000998;
            // Types 61 to 63 give the same pair as type 47.
            default:
            return getFirstValue ? 1267921 : 342388;
        }
    }

    /** Draws a dotted rectangle outline, one dot on every other pixel
     * @param base
     * @param x
     * @param y
     * @param width the delta to right edge
     * @param height the delta to bottom edge
     */
    public static void drawDotGrid(Graphics base, int x, int y, int width, int height) {
        // Starting at y + 1 with a step of 2 keeps the dots on alternating pixels; the odd-width
        // shift keeps the right column on the same checkerboard.
        int mod_x = width & 1;// an odd width shifts the right column by one
        int x2 = width + x;
        for (int i = y + 1; i <= height + y; i += 2) {
            base.drawLine(x, i, x, i);
            if (i + mod_x <= height + y) {
                base.drawLine(x2, i + mod_x, x2, i + mod_x);
            }
        }

        int mod_y = height & 1;
        int y2 = height + y;
        // The bottom row moves by one when the height is odd, keeping the checkerboard across the
        // corner.
        for (int i = x + 1; i <= x2; i += 2) {
            base.drawLine(i, y, i, y);
            if (i + mod_y <= x2) {
                base.drawLine(i + mod_y, y2, i + mod_y, y2);
            }
        }
    }

    /** Draws two filled edge strips and their corner squares inside bounds and shrinks
     * bounds by the strip size on the sides taken.
     * @param base may be null to only adjust bounds
     * @param bounds
     * @param markColor the color of the strips
     * @param markColor2 the color of the corner squares
     * @param markSize selects which sides the strips go on
     * @param cornerMarks the strip size
     */
    public static void drawCornerMarks(Graphics base, Rectangle bounds, Color markColor, Color markColor2, int markSize, int cornerMarks) {
        if (markSize <= 0 || bounds == null) {
            return;
        }
        // The strip size is clamped to the box, so on a zero-size bounds nothing is drawn or
        // shrunk.
        if (cornerMarks > bounds.width) {
            cornerMarks = bounds.width;
        }
        if (cornerMarks > bounds.height) {
            cornerMarks = bounds.height;
        }
        if (cornerMarks <= 0) {
            return;
        }
        // Width and height shrink before drawing, so inside the drawing code bounds.width and
        // bounds.height are the far offsets of the strips.
        bounds.width -= cornerMarks;
        bounds.height -= cornerMarks;
        if (base != null) {
            // Odd markSize puts the top corner square on the right and the bottom one on the left;
            // even markSize swaps them.
            int i = markSize & 1;

            int p0_y = ((markSize + 1) & 1);

            // corner squares
            base.setColor(markColor2);
            base.fillRect(bounds.x + i * bounds.width, bounds.y, cornerMarks, cornerMarks);
            base.fillRect(bounds.x + p0_y * bounds.width, bounds.y + bounds.height, cornerMarks, cornerMarks);

            // Values 2 and 3 put the vertical strip on the left; 3 and 4 put the horizontal strip
            // on top; 1 gives right and bottom.
            i = (2 - (markSize & 2)) / 2;
            p0_y = (4 - markSize) / 2;
            base.setColor(markColor);

            // horizontal strip
            base.fillRect(bounds.x + i * cornerMarks, bounds.y + p0_y * bounds.height, bounds.width, cornerMarks);

            // vertical strip
            base.fillRect(bounds.x + i * bounds.width, bounds.y + p0_y * cornerMarks, cornerMarks, bounds.height);
        }
        // bounds adjust code
        if (markSize > 2) {
            bounds.y += cornerMarks;
        }
        if ((markSize & 2) != 0) {
            bounds.x += cornerMarks;
        }
    }

	/**
	 * <p>
	 * Draw the outline of a rectangular region with a dotted pattern.
	 * </p>
	 * 
	 * @param graphics		the <code>Graphics</code> to paint
	 * @param x				the x position for the rectangle
	 * @param y				the y position for the rectangle
	 * @param width			the width for the rectangle
	 * @param height		the height for the rectangle
	 */

	public static void drawDottedFrame(
		Graphics graphics,
		int x,
		int y,
		int width,
		int height) {
		// Draws every other pixel along each edge, starting at the corner.
		for (int px = x, topY = y, right = px + width; px < right; px += 2) {
			graphics.drawLine(px, topY, px, topY);
		}
		// The start shifts by the parity of the side length so the dots keep alternating around
		// the corner; for height 4 the bottom row starts at x+1.
		int bottomStartX = ((height & 1) == 0) ? (x + 1) : x;
		int bottomY = (y + height) - 1;
		for (int px = bottomStartX, right = x + width; px < right; px += 2) {
			graphics.drawLine(px, bottomY, px, bottomY);
		}
		for (int leftX = x, py = y, bottom = y + height; py < bottom; py += 2) {
			graphics.drawLine(leftX, py, leftX, py);
		}
		int rightX = (x + width) - 1;
		// Same parity shift for the right edge; width 5 starts at y, width 6 at y+1.
		int rightStartY = ((width & 1) == 0) ? (y + 1) : y;
		for (int py = rightStartY, bottom = y + height; py < bottom; py += 2) {
			graphics.drawLine(rightX, py, rightX, py);
		}
	}

	/**
	 * <p>
	 * Draw a set of bevel edges around a rectangular region.
	 * </p>
	 * 
	 * @param graphics		the <code>Graphics</code> to paint
	 * @param x				the x position for the rectangle
	 * @param y				the y position for the rectangle
	 * @param width			the width for the rectangle
	 * @param height		the height for the rectangle
	 * @param outerTopLeft		the outer top left bevel edge color
	 * @param innerTopLeft		the inner top left bevel edge color
	 * @param innerBottomRight	the inner bottom right bevel edge color
	 * @param outerBottomRight	the outer bottom right bevel edge color
	 */

	public static void drawBevelFrame(
		Graphics graphics,
		int x,
		int y,
		int width,
		int height,
		Color outerTopLeft,
		Color innerTopLeft,
		Color innerBottomRight,
		Color outerBottomRight) {
		// The colour and origin are restored at the end so callers see the Graphics unchanged.
		Color color = graphics.getColor();
		graphics.translate(x, y);
		graphics.setColor(outerTopLeft);
		graphics.drawLine(0, 0, width - 1, 0);
		graphics.drawLine(0, 1, 0, height - 2);
		graphics.setColor(innerTopLeft);
		graphics.drawLine(1, 1, width - 3, 1);
		graphics.drawLine(1, 2, 1, height - 3);
		// Outer bottom-right is drawn after the top-left lines and overwrites the corner pixels
		// they share.
		graphics.setColor(outerBottomRight);
		graphics.drawLine(width - 1, 0, width - 1, height - 1);
		graphics.drawLine(0, height - 1, width - 1, height - 1);
		graphics.setColor(innerBottomRight);
		graphics.drawLine(width - 2, 1, width - 2, height - 3);
		graphics.drawLine(1, height - 2, width - 2, height - 2);
		graphics.translate(-x, -y);
		graphics.setColor(color);
	}
}
