package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.StringTokenizer;

/** Multi line text display component.
 */
public class MultiLineLabel
             extends SizedComponent
             implements ButtonStyle   {

    /** The text to be displayed by the label. */
    public String text;

    /** Number of columns in label.
     */
    public int columns;

    /** Maximum number of pixels per line. No effect if columns is set.
     */
    public int maxWidth = 32767;

    /** The text to be displayed, broken into lines.
     */
    public MultiLineString lines;

    /** Content display methods.
     */
    public final LabelContent renderer;

    /** Whether to draw a bullet before the text.
     */
    public boolean showBullet;

    /** Color of the bullet; the foreground color is used when null.
     */
    public Color bulletColor;

    /** Alignment of text in the label.
     */
    public int alignment = 2;

    /** Sets the text for this label.
     *  @param text The new text.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
        repaint();
    }

    /** Tells AWT how this label wants to be displayed.
     *  @return A good rectangle for this label.
     */
    public Dimension getPreferredSize() {
        if (text == null)
            return new Dimension(0, 0);
        // The field is clamped to 32767 so an oversized maxWidth cannot push the wrap width past
        // that limit.
        int maxWidth = Math.min(32767, this.maxWidth);
        if (columns > 0) {
            FontMetrics fm = getFontMetrics(getFont());
            // A column count overrides maxWidth; the width of "m" is used per column, so 10
            // columns at an 8-pixel "m" give 80 pixels.
            maxWidth = fm.stringWidth("m") * columns;
        }
        int bulletSize=0;
        if (showBullet) {
            // The bullet takes its size plus 4 pixels of gap, which is taken from the wrap width
            // and added back to the preferred width.
            bulletSize = getBulletSize()+4;
            maxWidth -= bulletSize;
        }
        layoutLines(maxWidth);
        if (lines != null)
            return new Dimension(lines.getMaxLineWidth()+bulletSize,
                                 lines.getHeight2());
        return new Dimension(0, 0);
    }

    /** Sets number of columns that this component will have.
     */
    public void setColumns(int columns) {
        this.columns = columns;
        invalidate();
        repaint();
    }

    /** Sets maximum number of pixels allowed in a line. No effect if columns
     *  is set.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        invalidate();
        repaint();
    }

    public void setShowBullet(boolean show) {
        showBullet = show;
    }
    public int getBulletSize() {
        return getFontMetrics(getFont()).getAscent()/2;
    }
    public void setBulletColor(Color color) {
        bulletColor = color;
    }

    /** Breaks text into lines.
     */
    public void layoutLines(int maxWidth) {
        Font font = getFont();
        if (text == null || font == null)
            return;
        // Rewrapping is skipped while width, text and font are unchanged, since paint and
        // getPreferredSize both call this on every pass.
        if (lines != null && lines.maxWidth == maxWidth
                          && text.equals(lines.getText())
                          && font.equals(lines.getFont2()))
            return;
        // The cached lines are replaced only when text and font are both present; otherwise the
        // previous wrapping stays in place.
        lines = new MultiLineString(text, font, maxWidth);
    }

    public void paint(Graphics g) {
        if (text == null || getParent() == null || !isVisible())
            return;
        Dimension size = getSize();
        int width = size.width;
        int xOffset = 0;
        int bulletSize=0;
        if (showBullet) {
            bulletSize = getBulletSize();
            xOffset = bulletSize+4;
            width -= xOffset;
        }
        // Lines are wrapped to the width actually given by layout, which can differ from the width
        // used for the preferred size.
        layoutLines(width);
        if (lines == null) {
            return;
        }
        FontMetrics fm = getFontMetrics(getFont());
        int lineHeight = fm.getHeight();
        int lineHeight2 = fm.getAscent()+fm.getDescent();
        int numLines = lines.getLineCount();
        int yOffset = 0;
        if (showBullet) {
            Color c=bulletColor;
            if (c==null)
                c = getForeground();
            g.setColor(c);
            // The bullet is centred vertically on the first line's ascent plus descent, rounding
            // toward the lower half.
            int y = yOffset + (fm.getAscent()+fm.getDescent()-bulletSize+1)/2;
            g.fillOval(0,y,bulletSize,bulletSize);
        }
        g.setColor(getForeground());
        g.setFont(getFont());
        LabelContent th=renderer;
        th.alignment = alignment;
        for (int line = 0; line < numLines; ++line) {
            th.text = lines.getLine(line);
            th.paint(g,xOffset,yOffset,width,lineHeight2);
            // Lines advance by the full font height, leading included, while each is drawn in a
            // box of ascent plus descent only.
            yOffset += lineHeight;
        }
    }

    /** Creates blank label component.
     */
    public MultiLineLabel() {
        this(null);
    }

    /** Creates a MultiLineLabel with given text.
     */
    public MultiLineLabel(String text) {
        this.text = text;
        this.renderer = new LabelContent();
    }

    /** String broken into lines for display.
     */
    protected class MultiLineString {
        public final String text;
        public Font font;
        public final int maxWidth;
        public ArrayList lines;     // of String.
        public int maxLineWidth;
        /** Label whose font metrics are used for measuring. */
        public final MultiLineLabel owner;

        /** Breaks up text into lines.
         */
        public void wrapText() {
            lines.clear();
            String tmp, word;
            if (text == null || font == null)
                return;
            int lineWidth, wordWidth;
            FontMetrics fm = owner.getFontMetrics(font);
            // Delimiters come back as their own tokens, so every space, operator and tab is kept
            // and counts toward the width.
            String delims = " +-/*\t\n";
            StringTokenizer st =
                new StringTokenizer(text, delims, true);
            StringBuffer line = new StringBuffer(80);
            StringBuffer wordBuf = new StringBuffer(80);
            lineWidth = wordWidth = 0;
            boolean newLine = false;
            while (st.hasMoreTokens()) {
                word = st.nextToken();
                // If we've encountered an embedded newline, wrap to next line.
                if (word.equals("\n")) {  // linefeed within string
                    newLine = true;
                    // Wrap to next line.
                    if (lineWidth+wordWidth > maxWidth) {
                        lines.add(line.toString());
                        line = new StringBuffer(80);
                        lineWidth = 0;
                    }
                    line.append(wordBuf.toString());
                    wordBuf = new StringBuffer(32);
                    wordWidth = 0;
                } else if (word.length() == 1 && delims.indexOf(word.charAt(0)) >= 0) {
                    // A delimiter is added to the pending word; if the line
                    // plus the pending word no longer fits, wrap to the next line.
                    wordBuf.append(word);
                    wordWidth += fm.stringWidth(word);
                    // A line that is still empty never wraps here, so a single word wider than
                    // maxWidth stays on its own line rather than looping.
                    if (lineWidth > 0 && lineWidth+wordWidth > maxWidth) {
                        newLine = true;
                    }
                } else {
                    // A word token first commits the pending word and its trailing delimiters to
                    // the line, then becomes the new pending word.
                    tmp = wordBuf.toString();
                    line.append(tmp);
                    lineWidth += fm.stringWidth(tmp);
                    wordBuf = new StringBuffer(word.length()+4);
                    wordBuf.append(word);
                    wordWidth = fm.stringWidth(word);
                }
                // Wrap to next line.
                if (newLine) {
                    lines.add(line.toString());
                    line = new StringBuffer(80);
                    lineWidth = 0;
                    newLine = false;
                }
            }
            // Deal with final word.
            String lastWord = wordBuf.toString();
            // The last pending word joins the line if it fits or if the line is empty; otherwise
            // it gets a line of its own.
            if (lineWidth == 0 || lineWidth+fm.stringWidth(lastWord) <= maxWidth) {
                // Add final word to line.
                line.append(lastWord);
                lines.add(line.toString());
            } else {
                // Add final word on a line of its own.
                lines.add(line.toString());
                lines.add(lastWord);
            }
            maxLineWidth = 0;
            for (int i=lines.size()-1; i>=0; --i) {
                int width = fm.stringWidth((String)lines.get(i));
                if (width > maxLineWidth)
                    maxLineWidth = width;
            }
        }

        public String getText() {
            return text;
        }

        public Font getFont2() {
            return font;
        }

        public int getMaxLineWidth() {
            return maxLineWidth;
        }

        public int getHeight2() {
            return lines.size()*owner.getFontMetrics(font).getHeight();
        }

        public int getLineCount() {
            return lines.size();
        }

        public String getLine(int i) {
            return (String)lines.get(i);
        }

        public MultiLineString(String text, Font font, int maxWidth) {
            owner = MultiLineLabel.this;
            lines = new ArrayList(2);
            maxLineWidth = 0;
            this.text = text;
            this.font = font;
            // The width is held to at least 1 so that zero or negative widths from layout still
            // produce a result.
            this.maxWidth = Math.max(1, maxWidth);
            wrapText();
        }
    }
}
