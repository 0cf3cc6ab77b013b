package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Draws a simple line separator the entire width of the container.  The 
 * minimum and preferred size of the separator is two pixels.
 */
public class Separator extends SizedComponent {
  /**
   * Returns the preferred size of the Component, which will be a 
   * fixed size of 2 x 2.
   */
  public Dimension getPreferredSize() {
    return new Dimension(2, 2);
  }

  /**
   * Returns the minimum size of the Component, which will be a 
   * fixed size of 2 x 2.
   */
  public Dimension getMinimumSize() {
    return new Dimension(2, 2);
  }

  /**
   * Returns the maximum size of the Component, which is
   * Short.MAX_VALUE in both directions.
   */
  public Dimension getMaximumSize() {
    return new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
  }

  /**
   * Paints the separator as a darker line above a brighter line, both
   * derived from the background color.  The lines will be the entire
   * width of the separator.
   */
  public void paint(Graphics g) {
    Dimension size = getSize();
    // A zero width or height leaves nothing visible to draw, so painting stops here.
    if ((size.width == 0) || (size.height == 0))
      return;

    // Calculate the offset from 0 of the line to draw,
    // which is height - 1 (zero based) / 2.  This ensures that
    // the line will always be 1 pixel above center
    // when the height is even.
    int pos = (size.height - 1) / 2;
    // The darker line is drawn at pos and the brighter one at pos+1, so a height of 2 gives lines
    // at 0 and 1, and a height of 3 gives lines at 1 and 2.
    g.setColor(getBackground().darker());
    g.drawLine(0, pos, size.width, pos);
    g.setColor(getBackground().brighter());
    pos++;
    g.drawLine(0, pos, size.width, pos);
  }
}
