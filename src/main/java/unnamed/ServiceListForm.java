package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import javax.swing.JOptionPane;

/**
 * Base of the matrix forms: the rows (services) down the side, the columns (user groups, servers
 * or caches) along the top, and in each cell the object of the given type that links the two,
 * drawn by its image. The objects are loaded from the data service and kept current by its change
 * notifications. Subclasses say what each row, column and cell shows and where a cell object goes,
 * and supply the cell popup menu.
 */
public abstract class ServiceListForm extends BorderedPanel
    implements DialogContent, PopupMenuProvider, UpgradeListener, Constants, ButtonStyle {

  public final AppContext session;
  public final MessageBundle resources;

  /** The row and column objects, in grid order. */
  public final ArrayList rows;
  public final ArrayList columns;

  /** Type and filter of the cell objects. */
  public final int type;
  public final String filter;

  public final CellGrid grid;

  /** Holds the legend; subclasses add to it. */
  public final BorderedPanel sidePanel;

  public final ScrollContainer scroller;

  /** The row labels, moved with the grid's vertical scroll. */
  public final ContentPane rowLabels;

  /**
   * True from the start of the query until its callback runs. While it is true, change events are
   * queued rather than applied.
   */
  public boolean loading = false;
  /**
   * Created on the first queued event and cleared, not discarded, after each replay.
   */
  public ArrayList pendingChanges = null;

  /** Label shown for a row object. */
  public abstract Object rowValue(Identifiable obj);

  /** Label shown for a column object. */
  public abstract Object columnValue(Identifiable obj);

  /** Image drawn in the cell of a cell object. */
  public abstract Object cellImage(Identifiable obj);

  /** Cell of a cell object: the row in x and the column in y, -1 when it has none. */
  public abstract Point cellPosition(Identifiable obj);

  /** What an empty cell shows; null leaves it blank. */
  public Object emptyImage() {
    return null;
  }

  /** The row object of the focused cell, or null. */
  public Identifiable getFocusedRow() {
    Point p = grid.getFocus();
    // The grid's focus can be -1 or past the end, so both bounds are checked before the lookup.
    return (p.x < 0 || p.x >= rows.size()) ? null : (Identifiable) rows.get(p.x);
  }

  /** The column object of the focused cell, or null. */
  public Identifiable getFocusedColumn() {
    Point p = grid.getFocus();
    return (p.y < 0 || p.y >= columns.size()) ? null : (Identifiable) columns.get(p.y);
  }

  public void addNotify() {
    super.addNotify();
    // Registering before loadCells means changes made during the load reach the queue instead of
    // being lost.
    session.getRequestQueue().register(this, type);
    loadCells();
  }

  public void removeNotify() {
    super.removeNotify();
    // Once unregistered, the form gets no more changes; the next addNotify registers again and
    // reloads everything.
    session.getRequestQueue().unregister(this, type);
  }

  /**
   * Loads the cell objects; changes reported during the load are queued and replayed after it.
   */
  public void loadCells() {
    Callback cb = new Callback() {
      public void onResult(Object result) {
        loading = false;
        ResourceLoader.hideBusy(session, ServiceListForm.this);
        setCells((ArrayList) result);
        // The grid is filled before the queued events are replayed, so that they act on the loaded
        // cells. loading is already false, so the replay applies each event directly.
        applyPendingChanges();
      }

      public void onError(Throwable t) {
        loading = false;
        ResourceLoader.hideBusy(session, ServiceListForm.this);
        // After a failed load the queued changes are dropped, and the grid keeps its previous
        // cells.
        if (pendingChanges != null)
          pendingChanges.clear();
        // A DataFormatException ends the load without showing a dialog.
        if (t instanceof DataFormatException)
          return;
        OptionPane.showMessageDialog(ServiceListForm.this,
            ResultUtil.buildErrorMessage("Error: ", t), "Load Error", JOptionPane.ERROR_MESSAGE);
      }
    };

    BackgroundTask task = new BackgroundTask(session, cb, this, 1);
    task.addCancelable(session.getRequestQueue().query(type, filter, new ArrayList(16), 0, task));
    loading = true;
    ResourceLoader.showBusy(session, this);
  }

  /**
   * Fills the grid: every cell empty, then each object in its cell.
   */
  public void setCells(ArrayList list) {
    // Cells are indexed [row][column], which matches cellPosition's x for row and y for column.
    Pair[][] cells = new Pair[rows.size()][columns.size()];
    for (int i = 0; i < cells.length; i++)
      for (int j = 0; j < cells[i].length; j++)
        cells[i][j] = createEmptyCell();
    // The walk runs from the end, so when two objects map to one cell the earlier list entry is
    // written last and wins. For example, entries 2 and 5 both at (1,0) leave entry 2 in the cell.
    for (int i = list.size() - 1; i >= 0; i--) {
      Identifiable obj = (Identifiable) list.get(i);
      Point p = cellPosition(obj);
      // Objects with no row or no column (-1) are not shown.
      if (p.x >= 0 && p.y >= 0)
        cells[p.x][p.y] = new Pair(cellImage(obj), obj);
    }
    grid.setCells(cells);
    validate();
  }

  public Pair createEmptyCell() {
    Object image = emptyImage();
    // If there is no empty image, an empty cell is null, and findCell skips it.
    return image == null ? null : new Pair(image, null);
  }

  /**
   * The cell that holds the object with the id of the given one, or null.
   */
  public Point findCell(int id) {
    Pair[][] cells = grid.getCells();
    if (cells == null)
      return null;
    for (int i = 0; i < cells.length; i++)
      for (int j = 0; j < cells[i].length; j++) {
        Pair pair = cells[i][j];
        // Matching is by id alone, so a changed copy of an object still finds its old cell.
        if (pair != null && pair.getSecond() != null
            && ((Identifiable) pair.getSecond()).getId() == id)
          return new Point(i, j);
      }
    return null;
  }

  private boolean queue(EntityChangeEvent e) {
    // A true result tells the caller to stop, because the event will be handled after the load.
    if (!loading)
      return false;
    if (pendingChanges == null)
      pendingChanges = new ArrayList(1);
    pendingChanges.add(e);
    return true;
  }

  private void applyPendingChanges() {
    if (pendingChanges == null)
      return;
    for (int i = 0; i < pendingChanges.size(); i++) {
      EntityChangeEvent e = (EntityChangeEvent) pendingChanges.get(i);
      switch (e.getKind()) {
        case 0: onStart(e); break;
        case 1: onStop(e); break;
        case 2: onProgress(e); break;
      }
    }
    pendingChanges.clear();
  }

  /** A new object takes its cell. */
  public void onStart(EntityChangeEvent e) {
    if (queue(e) || grid.getCells() == null || e.getTarget() == null)
      return;
    Identifiable obj = e.getTarget();
    Point p = cellPosition(obj);
    if (p.x >= 0 && p.y >= 0)
      grid.setCell(new Pair(cellImage(obj), obj), p.x, p.y);
  }

  /** A removed object leaves its cell empty; the event carries its id. */
  public void onStop(EntityChangeEvent e) {
    if (queue(e))
      return;
    // For a removal, getNewValue carries the id of the object that left.
    Point p = findCell(e.getNewValue());
    if (p != null)
      grid.setCell(createEmptyCell(), p.x, p.y);
  }

  /** A changed object is drawn again, in the cell it now belongs to. */
  public void onProgress(EntityChangeEvent e) {
    if (queue(e) || grid.getCells() == null || e.getTarget() == null)
      return;
    Identifiable obj = e.getTarget();
    // The old cell is cleared first. If the object stays in the same cell, it is then drawn again
    // there.
    Point old = findCell(obj.getId());
    if (old != null)
      grid.setCell(createEmptyCell(), old.x, old.y);
    Point p = cellPosition(obj);
    if (p.x >= 0 && p.y >= 0)
      grid.setCell(new Pair(cellImage(obj), obj), p.x, p.y);
  }

  /** A click on a cell opens its menu, as does the platform's popup trigger. */
  public boolean isPopupTrigger(MouseEvent event) {
    // A released left button also counts, so a plain click opens the cell menu.
    return event.isPopupTrigger()
        || (event.getID() == MouseEvent.MOUSE_RELEASED
            && (event.getModifiers() & InputEvent.BUTTON1_MASK) != 0);
  }

  public abstract PopupMenu createPopupMenu();

  public Component getComponent() {
    return this;
  }

  public String getTitle() {
    return resources.getString("TITLE");
  }

  public String getHelpId() {
    return null;
  }

  public boolean isPadded() {
    return true;
  }

  /**
   * @param session   the application context
   * @param bundle    name of the form's bundle (INSTRUCTIONS, TITLE)
   * @param rows      the row objects
   * @param columns   the column objects
   * @param type      type of the cell objects
   * @param filter    filter of the cell objects, or null for all
   */
  public ServiceListForm(AppContext session, String bundle, ArrayList rows, ArrayList columns,
                         int type, String filter) {
    super(new BorderLayout(10, 10));
    this.session = session;
    this.resources = new MessageBundle(bundle, session.getLocale());
    // A null list becomes an empty one, which gives a grid with no rows or columns.
    this.rows = (rows != null) ? rows : new ArrayList(0);
    this.columns = (columns != null) ? columns : new ArrayList(0);
    this.type = type;
    this.filter = filter;
    setBorder(Borders.createInsets(10, 10, 10, 10));

    MultiLineLabel instructions = new MultiLineLabel(resources.getString("INSTRUCTIONS"));
    instructions.setMaxWidth(450);
    BorderedPanel north = new BorderedPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    north.add(instructions);
    add(north, BorderLayout.NORTH);

    grid = new CellGrid();
    grid.setMouseHandler(this);
    Object[] rowNames = new Object[this.rows.size()];
    for (int i = 0; i < rowNames.length; i++)
      rowNames[i] = rowValue((Identifiable) this.rows.get(i));
    Object[] columnNames = new Object[this.columns.size()];
    for (int i = 0; i < columnNames.length; i++)
      columnNames[i] = columnValue((Identifiable) this.columns.get(i));
    // The header row along the top holds one label per grid column; the header column at the
    // side holds one label per grid row.
    grid.setRowLabels(columnNames);
    grid.setColumnLabels(rowNames);
    grid.setCells(new Pair[rowNames.length][columnNames.length]);

    // A one-element holder lets the scroller, which is created first, reach rowLabels, which is
    // assigned after it.
    final ContentPane[] side = new ContentPane[1];
    scroller = new ScrollContainer() {
      public void setOffset(int x, int y) {
        super.setOffset(x, y);
        if (side[0] != null) {
          // Only the vertical offset is copied, so the side labels follow vertical scrolling but
          // not horizontal.
          side[0].setViewOffset(new Point(0, y));
          side[0].doLayout();
          side[0].repaint();
        }
      }
    };
    this.rowLabels = new ContentPane(scroller);
    side[0] = this.rowLabels;
    this.rowLabels.setContent(grid.getColumnHeader());
    scroller.getView().setContent(grid);
    scroller.getColumnHeader().setContent(grid.getRowHeader());

    // The side labels sit below a blank corner as tall as the top labels.
    Component corner = new Component() {
      public Dimension getPreferredSize() {
        // The corner is as tall as the top labels, so the side labels line up with the grid rows.
        return new Dimension(0, grid.getRowHeader().getPreferredSize().height);
      }
    };
    BorderedPanel left = new BorderedPanel(new BorderLayout(0, 0));
    left.add(corner, BorderLayout.NORTH);
    left.add(this.rowLabels, BorderLayout.CENTER);

    BorderedPanel matrix = new BorderedPanel(new BorderLayout(0, 0));
    matrix.setBorder(RAISED_BORDER);
    matrix.add(left, BorderLayout.WEST);
    matrix.add(scroller, BorderLayout.CENTER);
    add(matrix, BorderLayout.CENTER);

    sidePanel = new BorderedPanel(new TableLayout("cols=1, padx=0, pady=3, halign=left"));
    BorderedPanel east = new BorderedPanel(new BorderLayout(0, 0));
    east.add(sidePanel, BorderLayout.NORTH);
    add(east, BorderLayout.EAST);
  }
}
