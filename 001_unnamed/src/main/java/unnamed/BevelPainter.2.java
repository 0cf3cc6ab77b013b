package unnamed;

import java.awt.Color;
import java.awt.Graphics;

public class BevelPainter {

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
