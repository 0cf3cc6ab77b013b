package unnamed;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Draws text as segment-display characters, one fixed-width cell per character, the way
 * EditableTextCanvas lays out its segment modes: the cell size follows from the box height and
 * the segment count (16 for the tall style, 9 otherwise).
 */
public class TextPainter {

  // Segments: a top, b top right, c bottom right, d bottom, e bottom left, f top left, g middle.
  public static final String CHARS = "0123456789-_ =ABCDEFHJLOPSUbcdhnortuy";
  /**
   * Entry i holds the segment bits for CHARS character i, with bit 0x01 for a up to 0x40 for g, so
   * both must keep the same length and order.
   */
  public static final int[] SEGMENTS = {
      0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F, 0x40, 0x08, 0x00, 0x48,
      0x77, 0x7F, 0x39, 0x3F, 0x79, 0x71, 0x76, 0x1E, 0x38, 0x3F, 0x73, 0x6D, 0x3E,
      0x7C, 0x58, 0x5E, 0x74, 0x54, 0x5C, 0x50, 0x78, 0x1C, 0x6E};

  /**
   * Draws text in box, character i in cell (offset + i). Characters from selectionStart up to
   * selectionEnd use selectedColor; the others textColor; a null color leaves the current one.
   */
  public static void drawString(Graphics g, String text, Rectangle box, int offset, boolean tall,
      int selectionStart, int selectionEnd, Color textColor, Color selectedColor) {
    // Only g and text are checked; box must not be null.
    if (g == null || text == null)
      return;
    int k = tall ? 16 : 9;
    int height = box.height;
    int line;
    for (line = 1; height > 7 * (line + 1) + 4 * ((height - line) / k); line++);
    int digit = (height - line) / k;
    if (digit >= line) {
      digit = line;
      if (k > 12)
        digit--;
    }
    if (digit == 0)
      digit++;
    int top = ((digit >>> 2) + 3) >>> 1;
    int charWidth = digit * 3 + (line << 1) + (top * 3) + (digit >>> 1) + 1;
    int segLength = charWidth - 2 * line - top;
    int half = Math.max(line, (height - 3 * line) / 2 - top);
    int y0 = box.y + Math.max(0, (height - (2 * half + 3 * line)) / 2);

    Color current = g.getColor();
    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);
      // The selection is half-open: selectionStart is included, selectionEnd is not.
      boolean selected = i >= selectionStart && i < selectionEnd;
      Color color = selected ? selectedColor : textColor;
      g.setColor(color != null ? color : current);
      int x = box.x + (offset + i) * charWidth + top;
      // Exact matches come first, so lowercase letters listed in CHARS keep their own glyph, and
      // other letters fall back to the uppercase entry.
      int idx = CHARS.indexOf(ch);
      if (idx < 0)
        idx = CHARS.indexOf(Character.toUpperCase(ch));
      // Characters with no glyph: '.' and ',' draw a line-sized dot at the lower right; anything
      // else is drawn with the current font, roughly centred vertically.
      if (idx < 0) {
        if (ch == '.' || ch == ',') {
          g.fillRect(x + segLength + line, y0 + 2 * half + 2 * line, line, line);
        } else if (ch != ' ') {
          FontMetrics fm = g.getFontMetrics();
          g.drawString(String.valueOf(ch), x, y0 + (2 * half + 3 * line + fm.getAscent()) / 2);
        }
        continue;
      }
      int bits = SEGMENTS[idx];
      int left = x, right = x + line + segLength;
      int yTop = y0, yMid = y0 + line + half, yBottom = y0 + 2 * (line + half);
      if ((bits & 0x01) != 0) g.fillRect(left + line, yTop, segLength, line);
      if ((bits & 0x02) != 0) g.fillRect(right, yTop + line, line, half);
      if ((bits & 0x04) != 0) g.fillRect(right, yMid + line, line, half);
      if ((bits & 0x08) != 0) g.fillRect(left + line, yBottom, segLength, line);
      if ((bits & 0x10) != 0) g.fillRect(left, yMid + line, line, half);
      if ((bits & 0x20) != 0) g.fillRect(left, yTop + line, line, half);
      if ((bits & 0x40) != 0) g.fillRect(left + line, yMid, segLength, line);
    }
    // Restores the caller's colour, because every character set its own.
    g.setColor(current);
  }
}
