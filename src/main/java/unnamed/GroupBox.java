/*
 * Paints a titled frame: two one-pixel rectangles, offset by a pixel, in shadow and highlight
 * colours, with the title drawn over a background patch that breaks the top line. getBorderInsets
 * reserves room for the title, the margins and an optional inner border. paintBorder reuses those
 * insets to place the inner border inside the frame.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;

/**
 * An etched frame with a title set into its top edge, drawn around an inner border.
 */
public class GroupBox extends AbstractBorder {

  public final BorderPainter inner;
  public String title;
  /**
   * When null, getFont falls back to the component's font, then to a plain 12-point Dialog font.
   */
  public Font font;

  public GroupBox(BorderPainter inner, String title) {
    this.inner = inner;
    this.title = title;
  }

  public void setFont(Font font) {
    this.font = font;
  }

  public Font getFont(Component c) {
    if (font != null)
      return font;
    Font f = c.getFont();
    return f != null ? f : new Font("Dialog", Font.PLAIN, 12);
  }

  public Insets getBorderInsets(Component c, Insets insets) {
    // With no title, two pixels are reserved. For example, font height 15 and an inner top inset
    // of 3 give a top inset of 15 + 2 + 3 = 20.
    int textHeight = title != null ? c.getFontMetrics(getFont(c)).getHeight() : 2;
    Insets in = inner != null ? inner.getBorderInsets(c) : new Insets(0, 0, 0, 0);
    insets.top = textHeight + 2 + in.top;
    insets.left = 4 + in.left;
    insets.bottom = 4 + in.bottom;
    insets.right = 4 + in.right;
    return insets;
  }

  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    Font f = getFont(c);
    FontMetrics fm = c.getFontMetrics(f);
    int textHeight = title != null ? fm.getHeight() : 2;
    // The frame line runs through the middle of the title.
    int top = y + textHeight / 2;
    Color old = g.getColor();
    g.setColor(SystemColor.controlShadow);
    // For example, y 0 and text height 16 put the line at 8, so a height of 100 gives a rectangle
    // 100 - 8 - 2 = 90 high.
    g.drawRect(x, top, width - 2, height - (top - y) - 2);
    g.setColor(SystemColor.controlLtHighlight);
    g.drawRect(x + 1, top + 1, width - 2, height - (top - y) - 2);
    if (title != null && title.length() > 0) {
      int textWidth = fm.stringWidth(title);
      g.setColor(c.getBackground() != null ? c.getBackground() : SystemColor.control);
      // Starts at x + 6 and is 4 wider than the text, so the frame line stops short of each side
      // of the title.
      g.fillRect(x + 6, y, textWidth + 4, textHeight);
      g.setColor(c.getForeground() != null ? c.getForeground() : Color.black);
      g.setFont(f);
      g.drawString(title, x + 8, y + fm.getAscent());
    }
    g.setColor(old);
    if (inner != null) {
      // The outer insets already include the inner ones. Subtracting them gives where the inner
      // border starts, for example outer left 6 and inner left 2 put it at x + 4.
      Insets in = getBorderInsets(c);
      Insets ii = inner.getBorderInsets(c);
      inner.paintBorder(c, g, x + in.left - ii.left, y + in.top - ii.top,
          width - in.left - in.right + ii.left + ii.right,
          height - in.top - in.bottom + ii.top + ii.bottom);
    }
  }
}
