package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Shows a large component (a grid) through a view pane, with a column header pane above it that
 * scrolls sideways with the view, and scrollbars that appear when the content does not fit.
 */
public class ScrollContainer extends Container implements AdjustmentListener {

  public final ContentPane view;
  public final ContentPane columnHeader;
  public final Scrollbar verticalBar = new Scrollbar(Scrollbar.VERTICAL);
  public final Scrollbar horizontalBar = new Scrollbar(Scrollbar.HORIZONTAL);

  public ScrollContainer() {
    // With no layout manager, doLayout places every child by hand.
    setLayout(null);
    view = new ContentPane(this);
    columnHeader = new ContentPane(this);
    add(columnHeader);
    add(view);
    add(verticalBar);
    add(horizontalBar);
    // The bars start hidden, and doLayout shows each one only when the content overflows in that
    // direction.
    verticalBar.setVisible(false);
    horizontalBar.setVisible(false);
    verticalBar.addAdjustmentListener(this);
    horizontalBar.addAdjustmentListener(this);
    verticalBar.addComponentListener(barResized);
    horizontalBar.addComponentListener(barResized);
  }

  /**
   * The X11 peer of a Scrollbar draws and hit-tests with a size it copies from the peer's width
   * and height when the bar is validated (or resized), and a late ConfigureNotify from a move made
   * while the bar was still 0 wide can put 1 there just then: the bar stays a stub or blank, and
   * clicks on it page. The last ConfigureNotify posts a resize event after restoring the real
   * size, so the bar is validated again then and repainted (setValue repaints the peer).
   */
  private final ComponentAdapter barResized = new ComponentAdapter() {
    public void componentResized(ComponentEvent e) {
      Scrollbar bar = (Scrollbar) e.getComponent();
      bar.invalidate();
      bar.validate();
      bar.setValue(bar.getValue());
    }
  };

  public ContentPane getView() {
    return view;
  }

  public ContentPane getColumnHeader() {
    return columnHeader;
  }

  public Dimension getPreferredSize() {
    Dimension v = view.getPreferredSize();
    Dimension h = columnHeader.getPreferredSize();
    Insets in = getInsets();
    // A grid with a fixed size (SizeProvider) asks for that much view and scrolls the rest.
    Component c = view.getContent();
    if (c instanceof SizeProvider && ((SizeProvider) c).getFixedSize() != null) {
      Dimension f = ((SizeProvider) c).getFixedSize();
      // The fixed width replaces the view's width, and the header's preferred width is ignored
      // here.
      return new Dimension(f.width + in.left + in.right, f.height + h.height + in.top + in.bottom);
    }
    return new Dimension(Math.max(v.width, h.width) + in.left + in.right,
        v.height + h.height + in.top + in.bottom);
  }

  public Dimension getMinimumSize() {
    // A zero minimum lets parents shrink this below its content; the bars then handle the
    // overflow.
    return new Dimension(0, 0);
  }

  public void doLayout() {
    Dimension size = getSize();
    Insets in = getInsets();
    int width = size.width - in.left - in.right;
    int height = size.height - in.top - in.bottom;
    int headerHeight = columnHeader.getContent() != null
        ? columnHeader.getPreferredSize().height : 0;
    Dimension content = view.getPreferredSize();
    int barWidth = verticalBar.getPreferredSize().width;
    int barHeight = horizontalBar.getPreferredSize().height;
    // A bar that reports no size is given 16 pixels.
    if (barWidth <= 0)
      barWidth = 16;
    if (barHeight <= 0)
      barHeight = 16;

    // A bar takes room from the other direction, which may call for the other bar too.
    boolean needV = content.height > height - headerHeight;
    boolean needH = content.width > width - (needV ? barWidth : 0);
    // For example, with height 200, a header of 20 and content 170 high, no vertical bar is needed
    // at first, but a horizontal bar of 16 leaves 164, so one is needed after all.
    if (needH && !needV)
      needV = content.height > height - headerHeight - barHeight;
    int viewWidth = Math.max(0, width - (needV ? barWidth : 0));
    int viewHeight = Math.max(0, height - headerHeight - (needH ? barHeight : 0));

    Point offset = view.getViewOffset() != null ? view.getViewOffset() : new Point(0, 0);
    // The offset is clamped to the content end: content 500 wide in a 300 view keeps x within 0 to
    // 200.
    int x = Math.max(0, Math.min(offset.x, content.width - viewWidth));
    int y = Math.max(0, Math.min(offset.y, content.height - viewHeight));

    verticalBar.setVisible(needV);
    horizontalBar.setVisible(needH);
    if (needV) {
      // The visible amount is the view size, so the bar's largest value is the content size minus
      // the view size, which matches the clamp above.
      verticalBar.setValues(y, viewHeight, 0, content.height);
      // A page step is one view less 16 pixels, keeping a unit of overlap, and is never below 1.
      verticalBar.setBlockIncrement(Math.max(1, viewHeight - 16));
      verticalBar.setUnitIncrement(16);
      verticalBar.setBounds(in.left + viewWidth, in.top + headerHeight, barWidth, viewHeight);
    }
    if (needH) {
      horizontalBar.setValues(x, viewWidth, 0, content.width);
      horizontalBar.setBlockIncrement(Math.max(1, viewWidth - 16));
      horizontalBar.setUnitIncrement(16);
      horizontalBar.setBounds(in.left, in.top + headerHeight + viewHeight, viewWidth, barHeight);
    }
    // The header gets the view's width, so it stops short of the vertical bar and lines up with
    // the columns.
    columnHeader.setBounds(in.left, in.top, viewWidth, headerHeight);
    view.setBounds(in.left, in.top + headerHeight, viewWidth, viewHeight);
    // This always runs, so the clamped offset applies even when no bar is shown.
    setOffset(x, y);
  }

  /**
   * Moves the view to show content from (x, y) and the header with it.
   */
  public void setOffset(int x, int y) {
    view.setViewOffset(new Point(x, y));
    // The header follows only sideways.
    columnHeader.setViewOffset(new Point(x, 0));
    view.doLayout();
    columnHeader.doLayout();
    view.repaint();
    columnHeader.repaint();
  }

  public void adjustmentValueChanged(AdjustmentEvent e) {
    Point offset = view.getViewOffset() != null ? view.getViewOffset() : new Point(0, 0);
    // A hidden bar counts as 0, so that direction returns to the start.
    int x = horizontalBar.isVisible() ? horizontalBar.getValue() : 0;
    int y = verticalBar.isVisible() ? verticalBar.getValue() : 0;
    if (x != offset.x || y != offset.y)
      setOffset(x, y);
  }

  /**
   * Scrolls the least that brings rect (in content coordinates) into the view.
   */
  public void scrollToVisible(Rectangle rect) {
    Dimension size = view.getSize();
    Point offset = view.getViewOffset() != null ? view.getViewOffset() : new Point(0, 0);
    int x = offset.x, y = offset.y;
    // The far edge is checked before the near edge, so a rect larger than the view shows its
    // start.
    if (rect.x + rect.width > x + size.width)
      x = rect.x + rect.width - size.width;
    if (rect.x < x)
      x = rect.x;
    if (rect.y + rect.height > y + size.height)
      y = rect.y + rect.height - size.height;
    if (rect.y < y)
      y = rect.y;
    if (x != offset.x || y != offset.y) {
      view.setViewOffset(new Point(x, y));
      // doLayout clamps the new offset and moves the bars to match it.
      doLayout();
    }
  }
}
