/*
 * Measures and paints label content inside a given rectangle.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

public interface LabelPainter {

   public Dimension getPreferredSize(FontMetrics metrics);
   public void paint(Graphics g, int x, int y, int width, int height);
}
