package unnamed;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;

/** Component for displaying a two-dimensional table of text, images, and
 * LabelPainters.
 * Each cell holds a Pair whose first value is drawn. Row and column labels
 * are shown by separate header components.
 */
public class CellGrid
             extends SizedComponent
             implements SizeProvider, ButtonStyle {

    /** Size reported by getFixedSize().
     */
    public Dimension cornerSize = null;

    /** Two-dimensional array of data to display.
     */
    public Pair[][] cells = null;

    /** Column and row labels.
     */
    public final ColumnHeader columnHeader;
    public final RowHeader rowHeader;

    /** Number of pixels of vertical space between cells.
     */
    public int rowSpacing = 1;

    /** Number of pixels of horizontal space between cells.
     */
    public int columnSpacing = 1;

    /** Decides on popup triggers and supplies popup menus.
     */
    public PopupMenuProvider mouseHandler = null;

    /** Height of cells in pixels. All are the same height.
     */
    public int cellHeight = 20;

    /** Width of cells in pixels. All are the same width.
     */
    public int cellWidth = 20;

    /** Focused cell, as x = row and y = column.
     */
    public Point focus = new Point(-1, -1);

    /** Renders the contents of cells.
     */
    public final LabelContent renderer;

    /** Gets the bounding rectangle of a given cell in the table.
     * @param row Row index of cell.
     * @param column Column index of cell.
     * @return A Rectangle describing its dimensions.
     */
    public Rectangle getCellBounds(int row, int column) {
        // Each bounding rectangle includes the spacing, so cell (2,3) with 20-pixel cells and
        // spacing 1 starts at x=63, y=42.
        return new Rectangle(column*(cellWidth+columnSpacing),
                             row*(cellHeight+rowSpacing),
                             cellWidth+columnSpacing,
                             cellHeight+rowSpacing);
    }

    public void selectCell(int x, int y) {
        if (focus.x != x || focus.y != y) {
            focus.x = x;
            focus.y = y;
            // Row and column are passed in as x and y, matching the focus Point's row-in-x,
            // column-in-y convention.
            scrollTo(getCellBounds(x, y));
            repaint();
        }
    }

    /** Tells AWT how tall and wide the component wants to be. Looks at contents
     * to compute a preferred size for the whole thing.
     * @return A Dimension structure with the preferred width and height.
     */
    public Dimension getPreferredSize() {
      // Only cells[0] is measured, so all rows are taken to be as long as the first row.
      if (cells == null || cells.length == 0 || cells[0].length == 0) {
          return new Dimension(0, 0);
      }
      return new Dimension(cells[0].length*(cellWidth+columnSpacing),
                           cells.length*(cellHeight+rowSpacing));
    }

    /** Sets a cell in the grid to a new value.
     * @param pair New value of the cell.
     * @param row Row index of cell to be set.
     * @param column Column index of cell to be set.
     */
    public void setCell(Pair pair, int row, int column) {
        cells[row][column] = pair;
        repaint();
    }

    /** Gets the value of a cell.
     * @param row Row of cell whose value is to be returned.
     * @param column Column of cell whose value is to be returned.
     * @return Object contained in cell.
     */
    public Pair getCell(int row, int column) {
        return cells[row][column];
    }

    /** Gets the cell whose row is the point's x and whose column is its y.
     */
    public Pair getCell(Point p) {
        return cells[p.x][p.y];
    }

    public ColumnHeader getColumnHeader() {
        return columnHeader;
    }
    public RowHeader getRowHeader() {
        return rowHeader;
    }

    /** Sets all cells in the grid with an array of new values.
     * @param pairs Cells indexed first by row, then by column.
     */
    public void setCells(Pair[][] pairs) {
        cells = pairs;
        invalidate();
        repaint();
    }

    public Pair[][] getCells() {
        return cells;
    }

    public void setColumnLabels(Object[] cols) {
        columnHeader.setLabels(cols);
    }
    public void setRowLabels(Object[] rows) {
        rowHeader.setLabels(rows);
    }

    /** Sets the size returned by getFixedSize().
     */
    public void setCornerSize(Dimension size) {
        cornerSize = size;
    }

    /** Sets handler of grid mouse events such as popup menu events.
     */
    public void setMouseHandler(PopupMenuProvider handler) {
        mouseHandler = handler;
    }

    public Point getFocus() {
        return focus;
    }

    /** Sets cell height for all cells.
     */
    public void setCellHeight(int height) {
        cellHeight = height;
        invalidate();
        repaint();
    }

    /** Sets cell width for all cells.
     */
    public void setCellWidth(int width) {
        cellWidth = width;
        invalidate();
        repaint();
    }

    /** Tells AWT how to draw the grid. Only the rows and columns visible in
     * the viewport are drawn.
     * @param g Drawing canvas.
     */
    public void paint(Graphics g) {
        // If request is made to display an empty grid, do nothing.
        if (cells == null || cells.length == 0 || cells[0].length == 0
                          || getParent() == null)
          return;

        // Get size of self and of viewport.
        Dimension size = getSize();
        if (size.width == 0 || size.height == 0)
        	return;
        Point p = getLocation();
        Dimension vpSize = getParent().getSize();

        // First and last rows are obtained by dividing the view's upper left
        // location -- which will be negative from the viewport's point of view
        // -- by the size of a row.
        int rowSize = cellHeight+rowSpacing;
        // The grid sits inside its viewport at a non-positive location, so -p.y divided by the row
        // pitch gives the first row in view; for example y=-45 with a pitch of 21 gives row 2.
        int firstRow = Math.max(-p.y/rowSize, 0);
        // One extra row is drawn to cover a row that is only partly in view, and the result is
        // capped at the last row.
        int lastRow = Math.min(firstRow+(Math.min(size.height, vpSize.height)/rowSize)+1,
                               cells.length-1);
        // Find the first and last visible columns in much the same way.
        int cellSize = cellWidth+columnSpacing;
        int firstColumn = Math.max(-p.x/cellSize, 0);
        int lastColumn = Math.min(firstColumn+(Math.min(size.width, vpSize.width)/cellSize)+1,
                                 cells[0].length-1);
        // Preparations...
        int yOffset = firstRow*rowSize;
        int xStart = firstColumn*cellSize;

        LabelContent renderer = this.renderer;
        Color foreground = getForeground();
        Color background = getBackground();

        // The row background covers only the visible columns, so each row's previous contents are
        // cleared before the cells are drawn.
        int lineWidth = (lastColumn-firstColumn+1)*cellSize;
        for (int i = firstRow; i <= lastRow; ++i) {
        	int xOffset = xStart;
        	// Paint background for row.
        	g.setColor(background);
        	g.fillRect(xOffset, yOffset, lineWidth, rowSize);
        	g.setColor(foreground);
        	for (int j = firstColumn; j <= lastColumn; ++j) {
        		Pair pair = cells[i][j];
        		if (pair != null) {
            		Object o = pair.getFirst();
            		if (o != null) {
            			if (o instanceof Image) {
            				renderer.text = null;
            				renderer.image = (Image)o;
            				renderer.paint(g, xOffset, yOffset, cellWidth, cellHeight);
            			} else if (o instanceof LabelPainter) {
            				((LabelPainter)o).paint(g, xOffset, yOffset, cellWidth, cellHeight);
            			} else {
            				renderer.text = o.toString();
            				renderer.image = null;
            				renderer.paint(g, xOffset, yOffset, cellWidth, cellHeight);
            			}
            		}
        		}
        		xOffset += cellSize;    // column
        	}
        	yOffset += rowSize;     // row
        	// The horizontal grid line is drawn on the last pixel of each row's spacing band.
        	g.drawLine(xStart,yOffset-1,xOffset-1,yOffset-1);
        }
        // The vertical lines are drawn on the last pixel column of each cell pitch, which is the
        // column spacing band.
        xStart += cellSize-1;
        int yStart = firstRow*rowSize;
        int yLimit = (lastRow+1)*rowSize;
        for (int j=firstColumn; j<=lastColumn; ++j) {
            g.drawLine(xStart,yStart,xStart,yLimit);
            xStart += cellSize;
        }

        if (hasFocus() && focus.x >= 0 && focus.y >= 0) {
            // The focus frame is inset 3 pixels on each side inside the cell, which is why 6 is
            // taken from its width and height.
            BevelPainter.drawDottedFrame(g,focus.y*cellSize+3,focus.x*rowSize+3,
                                            cellWidth-6,cellHeight-6);
        }
    }

    public void processMouseEvent(MouseEvent e) {
        // Mouse events are ignored entirely while isActive() returns true.
        if (isActive())
            return;
        switch (e.getID()) {
        case MouseEvent.MOUSE_PRESSED: {
            if (!hasFocus())
                requestFocus();
            Point p = e.getPoint();
            int row = rowAt(p);
            int col = columnAt(p);
            // Select the cell under the mouse.
            if (row != -1 && col != -1) {
                selectCell(row,col);
            }
            // The popup check runs on both press and release, because which of the two is the
            // popup trigger varies by platform.
            if (mouseHandler != null && mouseHandler.isPopupTrigger(e)) {
                showPopup(e);
            }
            break;
        }
        case MouseEvent.MOUSE_RELEASED: {
            if (mouseHandler != null && mouseHandler.isPopupTrigger(e)) {
                showPopup(e);
            }
            break;
        }
        default:
        }
    }

    public void showPopup(MouseEvent e) {
        Point p = e.getPoint();
        int row = rowAt(p);
        int col = columnAt(p);
        // Show the popup menu only over a cell.
        if (row != -1 && col != -1) {
            PopupMenu menu = mouseHandler.createPopupMenu();
            // Display popup menu.
            if (menu == null || menu.getItemCount() <= 0) {
              return;
            }
            Graphics g = getParent().getGraphics();
            // Repaint the viewport before showing the menu.
            getParent().update(g);
            g.dispose();
            // A PopupMenu has to be added to the component before show() can be called with it as
            // the origin.
            add(menu);
            menu.show(this, e.getX(), e.getY());
        }
    }

    /** Scrolls visible portion of the table to the given cell.
     * @param r The cell to bring into view.
     */
    public void scrollTo(Rectangle r) {
        Container container = getParent();
        if (container != null
          && container instanceof ContentPane) {
            ContentPane viewport = (ContentPane)container;
            viewport.revealRect(r);
        }
    }

    /** Gets the row corresponding to a Point on the grid. Does not take column
     * header into account.
     * @param p Point of cell whose location in the model table is requested.
     * @return Row of cell containing given point, or -1 if point does not
     * correspond to a cell.
     */
    public int rowAt(Point p) {
        if (p == null || cells == null) {
            return -1;
        }
        // Points that fall in the spacing band after a cell are mapped to that cell.
        int row = p.y/(cellHeight+rowSpacing);
        return (row >= 0 && row < cells.length) ? row : -1;
    }

    /** Gets the column corresponding to a Point on the grid.  Does not take row
     * header in account.
     * @param p Point of cell whose location in the model table is requested.
     * @return Column of cell containing given point, or -1 if point does not
     * correspond to a cell.
     */
    public int columnAt(Point p) {
        // An empty cells array is checked before cells[0] is read.
        if (p == null || cells == null || cells.length == 0 || cells[0].length == 0) {
            return -1;
        }
        int column = p.x/(cellWidth+columnSpacing);
        return (column >= 0 && column < cells[0].length) ? column : -1;
    }

    public boolean isFocusTraversable() {
        return cells != null && cells.length > 0 && cells[0].length > 0;
    }

    public void clearCells() {
        if (cells == null || cells.length == 0 || cells[0].length == 0)
            return;
        for (int i = cells.length-1; i >= 0; --i)
            for (int j = cells[0].length-1; j >= 0; --j)
                cells[i][j] = null;
        repaint();
    }

    /** Tells whether a point, in pixels, lies within the grid.
     * @param x The x coordinate to check.
     * @param y The y coordinate to check.
     * @return True if the point lies within the grid's cells.
     */
    public boolean contains(int x, int y) {
        if (cells == null || cells.length == 0 || cells[0].length == 0)
            return false;
        // The hit area is limited to the cell area rather than the component bounds, so points
        // outside the cells reach other components.
        return x >= 0 && x < cells[0].length*(cellWidth+columnSpacing)
               && y >= 0 && y < cells.length*(cellHeight+rowSpacing);
    }

    /** Tells whether a Point is contained by this component.
     * @param p The Point to check.
     * @return True if the point lies within the grid's cells.
     */
    public boolean contains(Point p) {
        return this.contains(p.x, p.y);
    }

    public Dimension getFixedSize() {
        return cornerSize;
    }

    /** Creates blank grid component.
     */
    public CellGrid() {
        this(null, null, null);
    }

    /** Constructs a grid component with given values.
     * @param cells Cells indexed first by row, then by column.
     * @param cols Labels for the column header.
     * @param rows Labels for the row header.
     */
    public CellGrid(Pair[][] cells,
                    LabelPainter[] cols, LabelPainter[] rows) {
        this.cells = cells;

        columnHeader = new ColumnHeader(this, cols);
        rowHeader = new RowHeader(this, rows);
        setBackground(SystemColor.window);
        renderer = new LabelContent();
        // Grid cells use alignment 0, while MultiLineLabel defaults to alignment 2.
        renderer.alignment = 0;
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }
}
