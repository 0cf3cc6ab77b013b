package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * Base of the border painters: no painting and no insets until a subclass gives them.
 */
public abstract class AbstractBorder implements BorderPainter {

  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
  }

  public Insets getBorderInsets(Component c) {
    // Each call fills a new Insets.
    return getBorderInsets(c, new Insets(0, 0, 0, 0));
  }

  public Insets getBorderInsets(Component c, Insets insets) {
    // The given Insets is zeroed and returned, so a caller can reuse one object.
    insets.top = insets.left = insets.bottom = insets.right = 0;
    return insets;
  }
}
