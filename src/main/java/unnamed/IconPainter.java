/*
 * Paints small icons and a check box through java.awt.Graphics, taking lighter and darker variants
 * of one base color from shadeColor for outlines, highlights and fills. drawIcon picks a branch by
 * iconStyle: styles 2 and up are squared and centered vertically in the box, while styles 0 and 1
 * draw a tabbed outline from two shared eight-slot point arrays. Colors are set on the given
 * Graphics as drawing goes, and the last one stays set.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;

public class IconPainter {
	/**
	 * Draws one of several small icons, selected by iconStyle, in the given box.
	 * Styles below 2 draw a polygon shape, styles 2 through 13 draw circles, boxes,
	 * pages and plus/minus markers, and larger styles draw nothing.
	 *
	 * @see #shadeColor(Color,int)
	 */
	public static final void drawIcon(Graphics g, Color theColor, int theX, int theY, int theWidth, int theHeight, int iconStyle) {
		// Only style 0 gives up a column, so its outline's right edge sits one pixel left of style
		// 1's for the same box.
		if (iconStyle == 0) {
			theWidth--;
		}
		int[] xPointArr = new int[8];
		int[] yPointArr = new int[8];
		int index = 0;
		g.setColor(theColor);
		if (iconStyle >= 2) {
			// keep the icon square and center it vertically
			if (theWidth > theHeight) {
				theWidth = theHeight;
			}
			// Centers the square vertically, rounding down toward the top: width 10 in height 16
			// gives (16 - 10 + 1) / 2 = 3.
			int yOffset = (theHeight - theWidth + 1) / 2;
			switch (iconStyle) {
				case 2: {
					theWidth -= 2;
					int top = theY + yOffset;
					g.setColor(shadeColor(theColor, -4));
					g.drawOval(theX, top, theWidth, theWidth);
					g.drawOval(theX + 1, top, theWidth, theWidth);
					g.drawOval(theX++, ++top, theWidth, theWidth);
					g.setColor(shadeColor(theColor, 2));
					g.drawOval(theX + 1, top, theWidth, theWidth);
					g.drawOval(theX + 1, top + 1, theWidth, theWidth);
					g.drawOval(theX, top, theWidth, theWidth);
					g.setColor(theColor);
					g.fillOval(theX, top, theWidth, theWidth);
					g.drawOval(theX, top, theWidth, theWidth);
					return;
				}
				case 3: {
					// stacked circles, shrinking and shading towards the center
					int c = theWidth;
					// For width 24, cf is 1, so the five discs have diameters 24, 21, 18, 15, 12
					// at insets 1 to 5, and shades go from 6 (darkest) to -6 (lightest) toward the
					// center.
					double cf = c / 24.0;
					while (index < 5) {
						g.setColor(shadeColor(theColor, 6 - index * 3));
						int diameter = (int) (c - cf * 3.0 * index);
						index++;
						int inset = (int) (cf * index);
						g.fillOval(theX + inset, theY + inset + yOffset, diameter, diameter);
						if (index == 0) {
							g.drawOval(theX + inset, theY + inset + yOffset, diameter, diameter);
						}
					}
					return;
				}
				case 4: {
					theWidth -= 2;
					// The outline is drawn light, then the bottom and right edges are drawn over
					// in a darker shade, and the fill is inset one pixel.
					int top = theY + (yOffset + 1);
					g.setColor(shadeColor(theColor, -4));
					g.drawRect(theX, top, theWidth, theWidth);
					g.setColor(shadeColor(theColor, 2));
					g.drawLine(theX, top + theWidth, theX + theWidth, top + theWidth);
					g.drawLine(theX + theWidth, top + 1, theX + theWidth, top + theWidth);
					g.setColor(theColor);
					theWidth -= 2;
					theX++;
					top++;
					g.fillRect(theX, top, theWidth, theWidth);
					g.drawRect(theX, top, theWidth, theWidth);
					return;
				}
				case 6: {
					// An odd width puts half on the exact center pixel: width 10 becomes 9, half
					// 4, so the cross lines meet at offset 4 of 0 to 9.
					if ((theWidth & 1) == 0) {
						theWidth--;
					}
					int half = theWidth >> 1;
					int top = theY + yOffset;
					g.setColor(shadeColor(theColor, 2));
					g.drawLine(theX + 1, top + 1, theX + theWidth - 1, top + theWidth - 1);
					g.drawLine(theX + 1, top + theWidth - 1, theX + theWidth - 1, top + 1);
					g.drawLine(theX, top + half, theX + theWidth, top + half);
					g.drawLine(theX + half, top, theX + half, top + theWidth);
					g.setColor(theColor);
					theWidth -= 2;
					theX++;
					top++;
					g.fillOval(theX, top, theWidth, theWidth);
					g.setColor(shadeColor(theColor, 2));
					g.drawOval(theX, top, theWidth, theWidth);
					return;
				}
				case 7:
				case 8: {
					// page with a folded top-right corner, style 8 also draws ruled lines
					int foldSize = (theWidth + 1) / 3;
					yPointArr[1] = foldSize + theY;
					xPointArr[3] = theX;
					xPointArr[4] = theX;
					yPointArr[0] = theY;
					yPointArr[5] = theY;
					yPointArr[4] = theY;
					xPointArr[1] = xPointArr[2] = theX + theWidth;
					xPointArr[0] = xPointArr[5] = theX + theWidth - foldSize;
					yPointArr[2] = yPointArr[3] = theY + theHeight;
					g.setColor(shadeColor(theColor, -3));
					g.fillPolygon(xPointArr, yPointArr, 6);
					g.setColor(Color.black);
					g.drawPolygon(xPointArr, yPointArr, 6);
					g.drawLine(xPointArr[0], theY, xPointArr[0], theY + foldSize);
					g.drawLine(xPointArr[0], theY + foldSize, theX + theWidth, theY + foldSize);
					theWidth -= 3;
					// Height 18 gives spacing 3 and linesEnd 15, so with foldSize 6 ruled lines
					// fall at offsets 9 and 12 only.
					int lineSpacing = 2 + theHeight / 18;
					int linesEnd = theHeight - theHeight / 6;
					if (iconStyle == 8) {
						while ((foldSize += lineSpacing) < linesEnd) {
							g.drawLine(theX + 3, theY + foldSize, theX + theWidth, theY + foldSize);
						}
						return;
					}
					// Style 7 leaves through the return after the switch without ruled lines.
					break;
				}
				case 9: {
					// nested boxes
					int inset = (theWidth - 6) / 2;
					if (inset > 2) {
						inset = 2;
					}
					int innerWidth = theWidth - (inset + inset);
					int innerHeight = theHeight - (inset + inset);
					// The loop bound is held in the unused point array slot.
					xPointArr[0] = inset;
					while (index <= xPointArr[0]) {
						int offset = index++ << 1;
						g.setColor(shadeColor(theColor, -3));
						g.fillRect(theX + offset, theY + offset, innerWidth, innerHeight);
						g.setColor(shadeColor(theColor, 3));
						g.drawRect(theX + offset, theY + offset, innerWidth, innerHeight);
					}
					return;
				}
				default: {
					if (iconStyle > 13) {
						return;
					}
					// diamond for styles 5, 12 and 13, square for 10 and 11,
					// then a minus sign that becomes a plus for odd styles
					int half = theWidth >>> 1;
					int top = theY + yOffset;
					// Styles 5, 12 and 13 get a diamond whose points run left, top, right, bottom,
					// and back to the left corner.
					if (iconStyle != 10 && iconStyle != 11) {
						xPointArr[4] = theX;
						xPointArr[0] = theX;
						yPointArr[1] = top;
						xPointArr[1] = xPointArr[3] = theX + half;
						int middleY = half + top;
						yPointArr[2] = middleY;
						yPointArr[4] = middleY;
						yPointArr[0] = middleY;
						xPointArr[2] = half + half + theX;
						yPointArr[3] = half + half + top;
						g.fillPolygon(xPointArr, yPointArr, 5);
						g.setColor(iconStyle == 5 ? shadeColor(theColor, 2) : Color.black);
						g.drawPolygon(xPointArr, yPointArr, 5);
						if (iconStyle == 5) {
							g.setColor(shadeColor(theColor, -4));
							// Pre-decrementing moves the apex one pixel left, so both light lines
							// start at the left corner and run just inside the upper-left and
							// lower-left edges.
							g.drawLine(xPointArr[0], yPointArr[0], --xPointArr[1], yPointArr[1] + 1);
							g.drawLine(xPointArr[0], yPointArr[0], xPointArr[1], yPointArr[3] - 1);
							return;
						}
					} else {
						g.fillRect(theX, top, half + half, half + half);
						g.setColor(Color.gray);
						g.drawRect(theX, top, half + half, half + half);
						g.setColor(Color.black);
					}
					int centerX = theX + half;
					int centerY = top + half;
					// The marker arm is 3 pixels when half is at least 6, else 2.
					int r_l = half >= 6 ? 3 : 2;
					g.drawLine(centerX - r_l, centerY, centerX + r_l, centerY);
					// Odd styles 11 and 13 add the vertical stroke to make a plus; 10 and 12 keep
					// a minus.
					if ((iconStyle & 1) != 0) {
						g.drawLine(centerX, centerY - r_l, centerX, centerY + r_l);
					}
					break;
				}
			}
			return;
		}
		// For height 16 and width 19 this is 2, giving a tab from x + 2 to x + 7 on top and a body
		// whose top edge sits 2 pixels down.
		int triangleWidth = theHeight / 10 + 1;

		// style 1 moves the left edge inwards
		int rotateMod = 0;
		if (iconStyle == 1) rotateMod = triangleWidth;
		xPointArr[4] = xPointArr[3] = theX + rotateMod;
		xPointArr[5] = xPointArr[4] + triangleWidth;
		xPointArr[6] = xPointArr[5] + triangleWidth + (theWidth - 5) / 4;
		xPointArr[0] = xPointArr[7] = xPointArr[6] + triangleWidth;
		xPointArr[1] = xPointArr[2] = theX + theWidth - 1;
		int shortY = theY + triangleWidth;
		yPointArr[6] = yPointArr[5] = theY;
		// Point 7 repeats point 0, so the eight-point polygon closes on itself.
		yPointArr[1] = yPointArr[7] = yPointArr[0] = yPointArr[4] = shortY;
		yPointArr[2] = yPointArr[3] = theY + theHeight - 1;

		g.fillPolygon(xPointArr, yPointArr, 8);
		g.setColor(shadeColor(theColor, 3));
		g.drawPolygon(xPointArr, yPointArr, 8);
		g.setColor(Color.black);
		// bottom shadow
		g.drawLine(xPointArr[3] + 1, theY + theHeight, theX + theWidth, theY + theHeight);
		// right shadow
		g.drawLine(theX + theWidth, yPointArr[1] + 1, theX + theWidth, theY + theHeight);
		if (iconStyle == 1) {
			g.setColor(shadeColor(theColor, -6));
			g.drawLine(xPointArr[5], theY + 1, xPointArr[6] - 1, theY + 1);
			g.drawLine(xPointArr[4] + 1, yPointArr[4], xPointArr[4] + 1, yPointArr[3] - 2);
			g.drawLine(xPointArr[0], yPointArr[0] + 1, xPointArr[1] - 2, yPointArr[0] + 1);

			// a second, lower front polygon
			g.setColor(theColor);
			// Style 1 reuses the arrays for a lower front shape of six points, shifted left by
			// triangleWidth at the top right and lowered by triangleWidth + 1.
			xPointArr[5] = xPointArr[4] = xPointArr[0] = theX;
			xPointArr[1] -= triangleWidth;
			yPointArr[5] = yPointArr[4] = yPointArr[1] = yPointArr[0] = shortY + triangleWidth + 1;
			yPointArr[4]++;
			g.fillPolygon(xPointArr, yPointArr, 6);
		}
		// For style 1 these highlights follow yPointArr[1], which now lies on the lowered front
		// edge.
		g.setColor(shadeColor(theColor, -6));
		// left highlight
		g.drawLine(theX + 1, yPointArr[1] + 1, theX + 1 + (iconStyle == 1 ? triangleWidth : 0), yPointArr[3] - 1);
		// top highlight
		g.drawLine(theX + 1, yPointArr[1] + 1, xPointArr[1] - 1, yPointArr[1] + 1);

		if (iconStyle == 1) {
			g.setColor(shadeColor(theColor, 3));
			g.drawPolygon(xPointArr, yPointArr, 6);
		}
	}

	/** Generates a shade of a color.
	 * @param c the source color, null gives gray
	 * @param offset
	 * 0 scales each component to 4/5, a positive value divides each component by (offset + 2) / 2,
	 * a negative value moves each component towards 255 by -offset eighths of the distance
	 * @return the new Color instance
	 */
	public static final Color shadeColor(Color c, int offset) {
		if (c == null)
		return Color.gray;
		int[] rgb = new int[3];
		// rgb[2] briefly holds the packed color; the loop reads it for the red channel before
		// overwriting it, and the alpha byte is dropped.
		rgb[2] = c.getRGB();
		int i = -1;
		for (;i++<2; ) {
			rgb[i] = (rgb[2] >> (8 * i)) & 255;
			// For a channel of 200: offset 0 gives 160, offset 2 gives 400 / 4 = 100, offset -4
			// gives 200 + (220 >> 3) = 227.
			if (offset == 0) {
				rgb[i] = (rgb[i] << 2) / 5;
			}
			else if (offset > 0) {
				rgb[i] = (rgb[i] << 1) / (offset + 2);
			} else {
				rgb[i] += ((rgb[i] - 255) * offset) >> 3;
			}
		}
		// Index 0 holds blue and index 2 red, so packing reverses the order.
		return new Color((rgb[2] << 16) | (rgb[1] << 8) | rgb[0]);
	}

	/**
	 * Draws a 13 by 13 box at x, y; plain skips the 3D edges, and checked adds a three-pixel-thick
	 * checkmark.
	 */
	public static final void drawCheckBox(Graphics g, Color paintColor, int x, int y, boolean checked, boolean plain) {
		if (paintColor == null) {
            paintColor = Color.white;
        }
		g.setColor(Color.gray);
		// The post-increments shift the origin one pixel so the edge lines and fill sit inside the
		// gray square.
		g.fillRect(x++, y++, 13, 13);
		g.setColor(paintColor);
		g.fillRect(x + 1, y + 1, 9, 9);
		if (!plain) {
			g.setColor(Color.white);
			g.drawLine(x + 11, y, x + 11, y + 11);
			g.drawLine(x, y + 11, x + 11, y + 11);
			g.setColor(Color.darkGray);
			g.drawLine(x, y, x + 10, y);
			g.drawLine(x, y, x, y + 10);
			g.setColor(shadeColor(paintColor, 0));
			g.drawLine(x + 10, y + 1, x + 10, y + 10);
			g.drawLine(x + 1, y + 10, x + 10, y + 10);
		}
		if (!checked) {
			return;
		}
		// draw a checkmark
		x += 2;
		y += 2;
		g.setColor(Color.black);
		g.drawLine(x, y + 2, x + 2, y + 4);
		g.drawLine(x, y + 3, x + 2, y + 5);
		g.drawLine(x, y + 4, x + 2, y + 6);
		x += 2;
		g.drawLine(x, y + 4, x + 4, y);
		g.drawLine(x, y + 5, x + 4, y + 1);
		g.drawLine(x, y + 6, x + 4, y + 2);
	}
}
