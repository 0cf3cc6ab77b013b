/*
 * Paints a vertical stack of framed labels, one per grid row, each as tall as the grid's
 * cellHeight plus rowSpacing, so the entries line up with the grid's rows. The strip's width is
 * the widest label plus the side insets. A LabelPainter label paints and measures itself, and any
 * other non-null object is shown through its toString by the one shared renderer. Grid spacing is
 * read on every size or paint call, so grid changes show on the next layout or repaint.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;

public class ColumnHeader
           extends SizedComponent	{
	/** Column headers.
	 */
	public Object[] labels = null;

	/** Grid this header belongs to.
	 */
	public final CellGrid grid;

	public static final Insets insets = new Insets(2, 4, 2, 4);

    /** Renders the contents of headers.
     */
    public final LabelContent renderer = new LabelContent();

    public void setLabels(Object[] header) {
        labels = header;
        repaint();
	}

    public Dimension getPreferredSize() {
		if (labels == null) {
        	return new Dimension(0, 0);
		}
		// With insets of 4 and 4, a widest label of 50 pixels and 3 labels in rows of 20+1 pixels,
		// this gives 58 by 63.
		return new Dimension(insets.left+getLabelWidth()+insets.right,
                             labels.length*(grid.cellHeight+grid.rowSpacing));
    }

    /**
     * Requires labels to be non-null, which getPreferredSize checks first. Null entries are
     * skipped, and 0 is returned when none are left.
     */
    public int getLabelWidth() {
		FontMetrics fm = getFontMetrics(getFont());
		int max = 0;

        for (int i=labels.length-1; i>=0; --i) {
            Object label = labels[i];
            if (label == null)
                continue;
            int width;
            if (label instanceof LabelPainter)
                width = ((LabelPainter)label).getPreferredSize(fm).width;
            else {
                renderer.text = label.toString();
                width = renderer.getPreferredSize(fm).width;
            }
			if (width > max)
				max = width;
		}
		return max;
	}

	public void paint(Graphics g) {
        Dimension size = getSize();
        if (size.width == 0 || size.height == 0)
            return;

        g.setColor(getBackground());
        g.fillRect(0, 0, size.width, size.height);
        if (labels == null)
			return;

        Object[] rows = labels;

		int x = 0;
		int y = 0;
		int n = rows.length;
		int rowHeight = grid.cellHeight+grid.rowSpacing;
        int width=size.width;

		g.setColor(SystemColor.controlText);
		for (int i = 0; i < n; ++i) {
            Object label = rows[i];
            if (label != null) {
                if (label instanceof LabelPainter) {
                    ((LabelPainter)label).paint(g, x+insets.left, y+insets.top,
                                                width-insets.left-insets.right,
                                                rowHeight-insets.top-insets.bottom);
                } else {
                    renderer.text = label.toString();
                    renderer.paint(g, x+insets.left, y+insets.top,
                                      width-insets.left-insets.right,
                                      rowHeight-insets.top-insets.bottom);
                }
            }
			// The frame is drawn for every row, empty or not, so the strip stays evenly divided.
			BevelPainter.drawBevelFrame(g, x, y, width, rowHeight,
				SystemColor.controlLtHighlight, SystemColor.controlHighlight,
				SystemColor.controlShadow, SystemColor.controlDkShadow);
			y += rowHeight;
		}
	}

	public ColumnHeader(CellGrid g, Object[] labels) {
        this.grid = g;
		setLabels(labels);
        setBackground(SystemColor.control);
	}
};
