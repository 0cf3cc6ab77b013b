package unnamed;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;

/**
 * An AWT component used to draw a segment bar.
 */
public class SegmentBar extends Component {

/**
 * Padding used around text.
 */
public static final Insets PADDING = new Insets(3,4,3,4);

/**
 * The data model for the grid.
 */
public final SelectableGrid model;

/**
 * Mouse x position tracked while resizing a column (-1 when not resizing).
 */
public int dragStartX = -1;

/**
 * The column that is currently being resized.
 */
public int dragIndex = -1;

/**
 * The segment the user is clicking on.
 */
public Segment pressed = null;

/**
 * True while the mouse button is held down.
 */
public boolean dragging = false;

/**
 * Get the preferred size of the segment bar.
 *
 * @return The preferred size.
 */
public Dimension getPreferredSize()
	{
	final Segment[] columns = model.getColumns(); // get seg columns
	if (columns == null)
		return new Dimension(0,0); // no segments yet...
	int cx = 0; final int gap = model.getColumnGap(); // intercol gap

	// total column widths
	for (int iSeg = columns.length - 1; iSeg >= 0; --iSeg)
		cx += columns[iSeg].width + gap;
	// The height is the model's minimum column width, not a height from the labels; the width is
	// the sum of every column plus one gap each, including hidden ones.
	return new Dimension(cx,model.getMinColumnWidth());
	}

/**
 * Get the enclosing scroll container (if any).
 *
 * @return The nearest enclosing scroll container, or null.
 */
public ScrollContainer getContainer()
	{
	Component c = getParent();
	while (c != null)
		{
		if (c instanceof ScrollContainer)
			return (ScrollContainer)c;
		c = c.getParent();
		}
	return null;
	}

/**
 * Get the index of a segment at a given location.
 *
 * @param x The column position.
 * @return The segment index, or -1 if none found.
 */
public int indexAt(int x)
	{
	final Segment[] columns = model.getColumns(); // get seg columns
	if (columns == null)
		return -1; // no segments yet...
	final int gap = model.getColumnGap(); // gap between columns
	int ax = 0; // accumulated

	for (int iSeg = 0; iSeg < columns.length; ++iSeg)
		{
		ax += columns[iSeg].width + gap;
		// A hit is a right column edge within 4 pixels of x, for example widths 50 and 60 with gap
		// 2 give edges at 52 and 114, so x from 48 to 56 finds column 0.
		if (Math.abs(ax - x) < 5)
			{
			if (columns[iSeg].isVisible() && !columns[iSeg].isCollapsed())
				return iSeg;
			// Only the first edge in range is tested; if its column is hidden or collapsed the
			// search stops rather than trying the next edge.
			break;
			}
		}
	return -1;
	}

/**
 * Get the segment at a given location.
 *
 * @param x The column position.
 * @param y The row position.
 * @return The segment, or null if none found.
 */
public Segment segmentAt(int x, int y)
	{
	// Columns are matched by x alone once the point is inside the bar; a point past the last
	// column returns null.
	if (contains(x,y))
		{
		final Segment[] columns = model.getColumns(); // get seg columns
		if (columns == null)
			return null; // no segments yet...
		final int gap = model.getColumnGap(); // gap between columns
		int ax = 0; // accumulated

		for (int iSeg = 0; iSeg < columns.length; ++iSeg)
			{
			ax += columns[iSeg].width + gap;
			if (x < ax)
				return columns[iSeg]; // found one
			}
		}
	return null; // no selected segment found
	}

/**
 * Get the segment bar painted.
 *
 * @param gc The graphics context on which to draw.
 */
public void paint(Graphics gc)
	{
	final Dimension sz = getSize(); // size of the bar
	if (sz.width == 0 || sz.height == 0)
		return; // nothing visible
	gc.setColor(getBackground()); // background color
	gc.fillRect(0,0,sz.width,sz.height); // cover entire area
	final Segment[] columns = model.getColumns(); // get seg columns
	if (columns == null)
		return; // no segments yet...

	int ax = 0; // x position
	final int count = columns.length; // number of segs
	final int cy = sz.height - PADDING.top - PADDING.bottom; // available
	final int gap = model.getColumnGap(); // gap between columns
	gc.setColor(SystemColor.controlText); // label text color

	// paint each individual segment
	for (int iSeg = 0; iSeg < count; ++iSeg)
		if (columns[iSeg].pressed)
			{
			columns[iSeg].label.paint(gc,ax+PADDING.left+1,PADDING.top+1,
			    columns[iSeg].width - PADDING.left - PADDING.right + gap,cy);
			BevelPainter.drawBevelFrame(gc,ax,0,columns[iSeg].width+gap,
			    sz.height,SystemColor.controlShadow,SystemColor.controlDkShadow,
			    SystemColor.controlHighlight,SystemColor.controlLtHighlight);
			ax += columns[iSeg].width + gap;
			}
		else
			{
			columns[iSeg].label.paint(gc,ax+PADDING.left,PADDING.top,
			    columns[iSeg].width - PADDING.left - PADDING.right + gap,cy);
			BevelPainter.drawBevelFrame(gc,ax,0,columns[iSeg].width+gap,
			    sz.height,SystemColor.controlLtHighlight,
			    SystemColor.controlHighlight,SystemColor.controlShadow,
			    SystemColor.controlDkShadow);
			ax += columns[iSeg].width + gap;
			}

	// fill any area at the right
	if (ax < sz.width)
		BevelPainter.drawBevelFrame(gc,ax,0,sz.width - ax + 2,sz.height,
		    SystemColor.controlLtHighlight,SystemColor.controlHighlight,
		    SystemColor.controlShadow,SystemColor.controlDkShadow);
	}

/**
 * Handle mouse events detected by this component.
 *
 * @param event The mouse event detected.
 */
public void processMouseEvent(MouseEvent event)
	{
	switch (event.getID())
		{
		case MouseEvent.MOUSE_RELEASED:
			dragging = false; // released

			// check for sort operation
			if (pressed != null)
				{
				if (pressed.pressed && pressed.isClickable())
					{
					final boolean ascend = !(pressed.getPriority() == 1);
					model.sortByColumn(pressed,ascend);
					}
				if (pressed.pressed)
					{
					pressed.pressed = false;
					repaint();
					}
				pressed = null;
				}
			// The container is laid out again only when a resize ends, not on every drag step.
			if (dragStartX >= 0)
				{
				dragStartX = -1;
				final ScrollContainer sc = getContainer();
				if (sc != null)
					sc.doLayout();
				}
			break;

		case MouseEvent.MOUSE_PRESSED:
			dragging = true; // pressed
			dragIndex = indexAt(event.getX());
			// A press near a column edge starts a resize and skips segment selection, so pressed
			// stays as it was.
			if (dragIndex >= 0)
				{
				dragStartX = event.getX();
				break;
				}

			// not resizing-- check for pressed segment
			pressed = segmentAt(event.getX(),event.getY());
			// A non-clickable segment is still stored in pressed but is never sorted on release; it
			// just never shows sunken.
			if (pressed != null && pressed.isClickable())
				{
				pressed.pressed = true;
				repaint();
				}
		}
	}

/**
 * Handle mouse movement events detected by this component.
 *
 * @param event The mouse event detected.
 */
public void processMouseMotionEvent(MouseEvent event)
	{
	switch (event.getID())
		{
		case MouseEvent.MOUSE_MOVED:
			if (indexAt(event.getX()) >= 0)
				setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
			else
				setCursor(Cursor.getDefaultCursor());
			break;

		case MouseEvent.MOUSE_DRAGGED:
			if (pressed != null)
				{
				final boolean old = pressed.pressed;
				// The segment looks sunken only while the pointer stays over it.
				pressed.pressed = dragging && segmentAt(event.getX(),event.getY()) == pressed;
				if (old != pressed.pressed)
					repaint();
				}
			if (dragStartX >= 0 && dragIndex >= 0)
				{
				final Segment col = model.getColumns()[dragIndex];
				// The width never drops below 10, matching the minimum in setWidth.
				int width = Math.max(10,col.getWidth() + event.getX() - dragStartX);
				final int delta = col.getWidth() - width;
				col.setWidth(width);
				// The start point moves by the applied change only, so after clamping at 10 the
				// edge stays put until the pointer returns past it.
				dragStartX -= delta;
				repaint(); // redraw
				model.repaint();
				}
		}
	super.processMouseMotionEvent(event);
	}

/**
 * Construct a segment bar for initialization.
 *
 * @param model The model that will supply our data values.
 */
public SegmentBar(SelectableGrid model)
	{
	this.model = model; // set data model
	setBackground(SystemColor.control); // set default background
	enableEvents(AWTEvent.MOUSE_EVENT_MASK | // enable mouse events
	             AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}
}
