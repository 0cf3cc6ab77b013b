/*
 * Paints a border on a component and reports the insets it takes.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

public interface BorderPainter {

   public void paintBorder(Component c, Graphics g, int x,
         int y, int width, int height);

   public Insets getBorderInsets(Component c);
}
