/*
 * An AWT Container whose insets come from a pluggable BorderPainter, and which paints that border
 * and an optional solid background before its children. setBorder swaps the painter, revalidates
 * only when the inset size may differ, and repaints on every real change. getInsets hands the
 * painter's insets to the layout manager, so children are laid out inside the border. A preferred
 * size stored in the public field overrides the computed one, and a flag records that addNotify
 * has run.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Container with user-specifiable border.
 *
 */

public class BorderedPanel extends Container {
  public BorderPainter border;
  public boolean opaque = false;
  public Dimension preferredSize = null;
  public boolean notified = false;

  public void setBorder(BorderPainter newValue) {
    // Assigning the painter already in use does nothing, so it causes no relayout or repaint.
    if (border != newValue) {
      BorderPainter oldValue = border;
      border = newValue;
      // if border size has changed, then invalidate
      if (newValue == null || oldValue == null ||
      !newValue.getBorderInsets(BorderedPanel.this).equals(oldValue.getBorderInsets(BorderedPanel.this))) {
        invalidate();
      }
      repaint();
    }
  }

  public BorderPainter getBorder() {
    return border;
  }

  public Insets getInsets() {
    return border != null ? border.getBorderInsets(BorderedPanel.this) : super.getInsets();
  }

  public boolean isOpaque() {
    return opaque;
  }

  public void addNotify() {
    super.addNotify();
    notified = true;
  }

  public boolean isNotified() {
    return notified;
  }

  public void setOpaque(boolean newValue) {
    opaque = newValue;
  }

  public Dimension getPreferredSize() {
    return preferredSize != null ? preferredSize : super.getPreferredSize();
  }

  public void paint(Graphics g) {
    Dimension size = getSize();
    // Nothing is drawn while either dimension is zero, for example before the first layout.
    if (size.width != 0 && size.height != 0) {
      if (isOpaque()) {
        g.setColor(getBackground());
        g.fillRect(0, 0, size.width, size.height);
      }
      // The border is drawn after the background fill and before the children, so children paint
      // over it.
      paintBorder(g);
      super.paint(g);
    }
  }

  public void paintBorder(Graphics g) {
    BorderPainter border = getBorder();
    if(border != null) {
      Dimension size = getSize();
      border.paintBorder(this, g, 0, 0, size.width, size.height);
    }
  }

  public BorderedPanel() {
    // With no argument the panel uses a BorderLayout.
    this(new BorderLayout());
  }

  public BorderedPanel(LayoutManager layout) {
    super();
    setLayout(layout);
  }
}
