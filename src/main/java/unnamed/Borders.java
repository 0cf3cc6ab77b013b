/*
 * Static factory methods that build the BorderPainter objects panels use: padding insets,
 * two-pixel bevels, titled group boxes, and one painter nested inside another. Bevel and Layered
 * are the painters defined here; each reports its insets through getBorderInsets and draws through
 * paintBorder within the rectangle it is given. EMPTY is one shared zero-inset padding border,
 * handed out by getEmpty.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * Makes the border painters the panels use: margins, bevels, titled group boxes and one border
 * inside another.
 */
public class Borders {

  public static final BorderPainter EMPTY = new PaddingBorder(0, 0, 0, 0);

  public static BorderPainter getEmpty() {
    return EMPTY;
  }

  public static BorderPainter createInsets(int top, int left, int bottom, int right) {
    return new PaddingBorder(top, left, bottom, right);
  }

  /**
   * A two-pixel bevel; type 1 is raised (highlights top-left), any other type is sunken.
   */
  public static BorderPainter createBevel(int type, Color highlightOuter, Color highlightInner,
      Color shadowOuter, Color shadowInner) {
    return new Bevel(type, highlightOuter, highlightInner, shadowOuter, shadowInner);
  }

  /**
   * outside is painted at the edge, inside within it; the insets add up.
   */
  public static BorderPainter createLayered(BorderPainter outside, BorderPainter inside) {
    return new Layered(outside, inside);
  }

  public static GroupBox createTitled(BorderPainter inner, String title) {
    return new GroupBox(inner, title);
  }

  /**
   * A group box with this title and a null inner painter.
   */
  public static GroupBox createText(String title) {
    return new GroupBox(null, title);
  }

  public static class Bevel extends AbstractBorder {
    public final int type;
    public final Color highlightOuter, highlightInner, shadowOuter, shadowInner;

    public Bevel(int type, Color highlightOuter, Color highlightInner, Color shadowOuter,
        Color shadowInner) {
      this.type = type;
      this.highlightOuter = highlightOuter;
      this.highlightInner = highlightInner;
      this.shadowOuter = shadowOuter;
      this.shadowInner = shadowInner;
    }

    public Insets getBorderInsets(Component c, Insets insets) {
      // Fills the Insets object the caller passes in and returns it, with 2 on every side whatever
      // the type or colors.
      insets.top = insets.left = insets.bottom = insets.right = 2;
      return insets;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
      // Raised passes the highlight colors first and the shadows last; any other type puts the
      // shadows in the highlights' places and the highlights in the shadows', with outer and inner
      // also swapped within each pair.
      if (type == 1)
        BevelPainter.drawBevelFrame(g, x, y, width, height, highlightOuter, highlightInner,
            shadowInner, shadowOuter);
      else
        BevelPainter.drawBevelFrame(g, x, y, width, height, shadowInner, shadowOuter,
            highlightInner, highlightOuter);
    }
  }

  public static class Layered extends AbstractBorder {
    public final BorderPainter outside, inside;

    public Layered(BorderPainter outside, BorderPainter inside) {
      this.outside = outside;
      this.inside = inside;
    }

    public Insets getBorderInsets(Component c, Insets insets) {
      // Both painters are asked for their insets on each call; an outside of 2 and an inside of 10
      // on every side give 12.
      Insets o = outside.getBorderInsets(c);
      Insets i = inside.getBorderInsets(c);
      insets.top = o.top + i.top;
      insets.left = o.left + i.left;
      insets.bottom = o.bottom + i.bottom;
      insets.right = o.right + i.right;
      return insets;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
      outside.paintBorder(c, g, x, y, width, height);
      // inside is painted in what is left after taking off outside's insets; a 100 by 50 area with
      // a 2-pixel outside border gives inside 96 by 46 at x+2, y+2.
      Insets o = outside.getBorderInsets(c);
      inside.paintBorder(c, g, x + o.left, y + o.top, width - o.left - o.right,
          height - o.top - o.bottom);
    }
  }
}
