package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * A label component painted as a tab standing on an underline.
 */
public class UnderlinedLabel extends Component {


    /**
     * The space around the text inside the tab: 3 above, 5 on each side, 2 below.
     */
    public static final Insets textPadding = new Insets(3, 5, 2, 5);

    public String text = null;


    /**
     * Get a preferred on-screen size of this label component.
     *
     * @return the preferred size.
     */
    public Dimension getPreferredSize() {
        Dimension d = getPaddedSize();
        // The extra 16 pixels lets the underline run past the tab's right edge. For example, text
        // 40 wide gives 50 padded and 66 preferred.
        d.width += 16;
        return d;
    }

    /**
     * Get a minimum on-screen size of this label component.
     *
     * @return the minimum size.
     */
    public Dimension getMinimumSize() {
        // The label never shrinks below its preferred size, so layouts cannot clip the tab.
        return getPreferredSize();
    }

    /**
     * Get size of the label itself.
     *
     * @return label size.
     */
    public Dimension getTextSize() {
        // With no text the size is zero, so the padded size falls back to just the padding (10 by
        // 5).
        if (text == null) {
            return new Dimension(0, 0);
        } else {
            FontMetrics metrics = getFontMetrics(getFont());
            return new Dimension(
                metrics.stringWidth(text),
                metrics.getAscent() + metrics.getDescent());
        }
    }

    /**
     * Get size of the text plus padding.
     *
     * @return padded size of the label.
     */
    public Dimension getPaddedSize() {
        Dimension t = getTextSize();
        int w = t.width + textPadding.left + textPadding.right;
        int h = t.height + textPadding.top + textPadding.bottom;
        return new Dimension(w, h);
    }

    /**
     * Paint this component.
     *
     * @param g graphics handle.
     */
    public void paint(Graphics g) {
        Dimension d = getSize();
        // Nothing is drawn until the component has been laid out with a real size.
        if (d.width == 0 || d.height == 0)
            {return;}

        Dimension p = getPaddedSize();
        // The tab sits at the bottom, and its top is one pixel above the padded height. For
        // example, height 30 with padded height 20 puts the top at 9.
        int line = d.height - p.height - 1;

        g.setColor(getBackground());
        // The two shorter lines above the filled body trim the top corners into a rounded tab
        // shape.
        g.drawLine(2, line, p.width - 4, line);
        g.drawLine(1, line + 1, p.width - 2, line + 1);
        g.fillRect(0, line + 2, p.width, p.height - 2);
        // The underline runs the full component width, beyond the tab.
        g.drawLine(0, d.height - 1, d.width, d.height - 1);

        g.setColor(getForeground());
        // The text baseline is the tab top plus the top padding plus the font ascent.
        if (text != null) {
            g.setFont(getFont());
            g.drawString(text,
                textPadding.left,
                line + textPadding.top + getFontMetrics(getFont()).getAscent());
        }
    }
}
