package unnamed;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;

// This class presents and functions as a grid of individually selectable rows. It allows
// keyboard navigation and selection.

public class SelectableGrid extends SizedComponent implements SizeProvider {
    /**
     * Displayed rows, in display order; while filtering only the accepted subset of allRows. Every
     * index in this class refers to this list.
     */
    public final ArrayList rows          = new ArrayList(256);

    // keyboard-selection focus property
    public    int              focusIndex  = -1;

    // multicolumn support
    public    Segment[]          columns;
    /**
     * Header bar built in the constructor with this grid as its owner; setColumns invalidates and
     * repaints it together with the grid.
     */
    public    final SegmentBar       header;
    public    int                  minColumnWidth = 20;
    public    int                  columnGap   = 1;

    /**
     * Every row has the same height, cellHeight plus rowSpacing, so a row index maps to y by
     * multiplication: 16 + 1 = 17, row 3 starts at y 51.
     */
    public    int                  cellHeight = 16;
    public    int                  rowSpacing = 1;

    /**
     * Background for odd rows that are neither selected nor given their own background; the
     * constructor sets it to a darkened window color.
     */
    public  Color                  alternateRowColor = null;
    /**
     * Shared renderer for items that do not paint themselves; its text is overwritten before every
     * measure or paint, so it holds no per-row state.
     */
    public  final LabelContent     textRenderer      = new LabelContent();
    public  boolean                showGridLines  = true;

    // implements row selection
    public    final ArrayList  selectionListeners = new ArrayList(2);
    /**
     * When false, clicks and arrow keys still move the focus but never change the selection, and
     * no popup menu is shown.
     */
    public    boolean              selectable     = true;
    // 1 allows multiple rows to be selected, 0 only a single row
    public    int                  selectionMode  = 1;
    /**
     * Selected rows draw with these two colors, overriding the row's own foreground and
     * background.
     */
    public       Color              selectedTextColor  = SystemColor.textHighlightText;
    public    Color                  selectedBackground = SystemColor.textHighlight;
    /**
     * Focus frame color on a selected row, where a black frame would be hard to see on the
     * highlight background.
     */
    public static final Color     SELECTED_OUTLINE_COLOR = new Color(255,255,128);
    /**
     * Must equal the number of rows whose isEnabled() is true; clearSelection and
     * getSelectedIndices depend on it to stop early and to size arrays.
     */
    public       int              selectedCount   = 0;
    /**
     * Cached index of a selected row, or -1; it can go stale, so readers check it against the
     * row's state before using it.
     */
    public    int                  lastSelectedIndex = -1;
    /**
     * Fixed end of a shift-extended range; click, arrow and popup selection reset it to the newly
     * selected row, and -1 means unset.
     */
    public    int                  anchorIndex = -1;

    // flag to handle repaint events when modifying the row set
    public    boolean              suppressRepaint = false;

    // popup menu provider
    public PopupMenuProvider              popupProvider;

    // size reported by getFixedSize
    public       Dimension          fixedSize = null;

    // fields to handle filtering out displayed rows
    public    ValueChecker           filter = null;
    /**
     * Indices into each row's item array; the items found there are copied into filterValues in
     * the same order and passed to the filter.
     */
    public    int[]                  filterColumns = null;
    /**
     * Reused buffer sized to filterColumns, so that matchesFilter allocates nothing per row.
     */
    public       Object[]           filterValues = null;

    // save unfiltered rows here to allow avoiding trimming/rebuilding this list on every filter change
    public    final ArrayList        allRows = new ArrayList(0);

    // dynamic row-order handling
    public    RowComparator          sorter = null;

    /**
     * Width adds one gap after every column, the last one included: two columns of 50 with gap 1
     * give 102.
     */
    public Dimension getPreferredSize()
    {
        // Without columns there is nothing to lay out.
        if(columns == null) {
            return new Dimension(0, 0);
        }
        // width is the sum of column widths + gaps
        int width = 0;
        final Segment[] segs = this.columns;
        final int gap = this.columnGap;
        for(int h = segs.length - 1; h >= 0; h--) {
            width += segs[h].width + gap;
        }
        // add row height; each row additionally includes the spacing value below it
        final int height = rows.size() * (cellHeight + rowSpacing);
        return new Dimension(width, height);
    }

    /**
     * Width of the widest item in the column, using each row's own font when it has one, plus 2
     * pixels of padding. The result is at least 12 even for an empty column.
     */
    public int computeColumnWidth(final int colIndex)
    {
        // apply a minimum size under which columns don't seem to have much use
        int width = 10;

        // the component's font
        final FontMetrics df = getFontMetrics(getFont());

        final ArrayList rs = rows;
        for(int h = rs.size() - 1; h >= 0; h--)  {
            final ItemModel r = (ItemModel) rs.get(h);
            // a row may not contain an item for this column
            final Object[] items = r.getItems();
            final Object item = (items != null && colIndex < items.length) ? items[colIndex] : null;
            if(item != null) {
                FontMetrics f = df;
                // row-specific font
                final Font rf = r.getFont();
                if(rf != null) {
                    f = getFontMetrics(rf);
                }
                // measure the item with the proper renderer
                int w;
                // Items that measure themselves are asked directly; anything else is measured as
                // its toString() text.
                if(item instanceof LabelPainter) {
                    w = ((LabelPainter) item).getPreferredSize(f).width;
                }
                else {
                    textRenderer.text = item.toString();
                    w = textRenderer.getPreferredSize(f).width;
                }

                if(w > width) {
                    width = w;
                }
            }
        }
        return width + 2;
    }

    public void setSelectable(final boolean selectable)
    {
        this.selectable = selectable;
    }

    public void setSelectionMode(final int selectionMode)
    {
        this.selectionMode = selectionMode;
    }

    /**
     * Public entry point for selection changes: it does nothing when the grid is not selectable,
     * and it notifies listeners.
     */
    public void setRowSelected(final int rowIndex, final boolean selected)
    {
        if(!selectable) {
            return;
        }
        applySelection(rowIndex, selected, true, false);
    }

    /**
     * Sets one row's selection state and keeps selectedCount and lastSelectedIndex in step with
     * it. Nothing happens when the row already has the requested state, so a repeated call neither
     * miscounts nor fires an event. eventflag controls notification and adjusting is passed on in
     * it.
     */
    public void applySelection(final int rowIndex, final boolean selected, final boolean eventflag, final boolean adjusting)
    {
        final ItemModel r = (ItemModel) rows.get(rowIndex);

        // The row's enabled flag is the grid's selection state for that row.
        if(r.isEnabled() != selected) {
            r.setEnabled(selected);
            // keep count and track previous selected object to save search in case it's the only one selected
            if(selected) {
                ++selectedCount;
                lastSelectedIndex = rowIndex;
            }
            else {
                --selectedCount;
                if(selectedCount==0) {
                    lastSelectedIndex = -1;
                }
            }
            if(eventflag) {
                fireSelectionChanged(rowIndex, rowIndex, adjusting);
            }
            // Batch operations set suppressRepaint and repaint once at the end instead of once per
            // row.
            if(!suppressRepaint) {
                final Rectangle r0 = getRowBounds(rowIndex);
                repaint(r0.x, r0.y, r0.width, r0.height);
            }
        }
    }

    /**
     * Replaces the selection with the inclusive range between the two indices, in either order.
     * With selectionMode other than 1, only a single index (start == end) is accepted. Listeners
     * receive one final event for the range, after the per-row and clear events marked as
     * adjusting.
     */
    public void selectRange(int start, int end)
    {
        if(!selectable) {
            return;
        }
        // A range of more than one row needs multiple-selection mode.
        if(start != end) {
            if(selectionMode != 1) {
                return;
            }
        }
        // selection range is often not specified in increasing order
        if(start > end) {
            final int temp = start;
            start = end;
            end = temp;
        }

        // force repaint always on exit
        try {
            // suspend all repaints
            suppressRepaint = true;

            // clear existing selection
            clearSelection(true);

            // select the range
            for(int h = start; h <= end; h++) {
                // Rows are selected without individual events; one event for the whole range is
                // sent below.
                applySelection(h, true, false, true);
            }

            // broadcast selection
            fireSelectionChanged(start, end, false);
        }
        finally {
            // The finally block restores repainting even if a listener throws. It also turns off a
            // suppression that a caller may have set, as happens when mouse and key handlers call
            // this method.
            suppressRepaint = false;
            repaint();
        }
    }

    /**
     * forces selection of all rows
     */
    public void selectAll()
    {
        // An empty grid would give the range 0..-1, so that case is skipped.
        final int count = rows.size();
        if(count>0) {
            selectRange(0, count - 1);
        }
    }

    /**
     * forces deselection of current selected rows
     */
    public void clearSelection()
    {
        // The plain overload reports the change as final (adjusting false).
        clearSelection(false);
    }

    /**
     * Deselects every row and sends one event. adjusting is true when a new selection follows
     * right away, as in a plain click.
     */
    public void clearSelection(final boolean adjusting)
    {
        // if no rows are selected, no need for anything
        if(selectedCount == 0) {
            return;
        }
        int ind;

        // Fast path for one selected row: only that row is touched and repainted.
        if(selectedCount == 1 && (ind = getLastSelectedIndex()) != -1) {
            applySelection(ind, false, false, false);
            fireSelectionChanged(ind, ind, adjusting);
            // no need to repaint, did it already
            return;
        }

        // General case: scan from the end and stop once the count reaches zero, so rows above the
        // topmost selected one are never visited.
        final ArrayList rs = rows;
        // clean up
        for(int h = rs.size() - 1; h >= 0; h--) {
            final ItemModel next = (ItemModel) rs.get(h);
            if(next.isEnabled()) {
                next.setEnabled(false);
                // optimization: don't iterate past last selected row
                if((--selectedCount) == 0) {
                    break;
                }
            }
        }
        lastSelectedIndex = -1;

        // The event covers the whole row range because the cleared rows were not recorded.
        fireSelectionChanged(0, rs.size() - 1, adjusting);
        repaint();
    }

    public int getSelectedCount()
    {
        return selectedCount;
    }

    /**
     * Returns the index of some selected row, or -1. It prefers the cached index while that row is
     * still selected, and otherwise returns the highest selected index and caches it.
     */
    public int getLastSelectedIndex()
    {
        // return earlier if no rows are selected
        if(selectedCount == 0) {
            return -1;
        }
        // improve first case: return index from last selected, given it's defined
        int i = this.lastSelectedIndex;
        final int s = rows.size();
        // Rows can be removed, sorted or filtered out, so the cache is checked against the current
        // list before it is used.
        if(i >= 0 && i < s && ((ItemModel) rows.get(i)).isEnabled()) {
            return i;
        }
        // otherwise search for a selected row and cache its index
        for(i = s - 1; i >= 0; i--) {
            if(((ItemModel) rows.get(i)).isEnabled()) {
                lastSelectedIndex = i;
                return i;
            }
        }
        return -1;
    }

    public int getRowCount()
    {
        return rows.size();
    }

    /**
     * Selected indices in ascending order, with an array length equal to selectedCount.
     */
    public int[] getSelectedIndices()
    {
        // return early
        if(selectedCount == 0) {
            return new int[0];
        }
        // optimization for the typical single-selection case
        if(selectedCount == 1) {
            // With one selected row the cached index avoids a scan, but only when it is still
            // valid; otherwise the scan below runs.
            final int i = lastSelectedIndex;
            if(i >= 0 && i < rows.size() && ((ItemModel) rows.get(i)).isEnabled()) {
                return new int[]{i};
            }
        }
        final ArrayList rs = rows;
        // one array does it, rather than collecting in an ArrayList and traversing it twice
        final int[] indices = new int[selectedCount];
        // The array is filled from the back while scanning downward, which leaves it in ascending
        // order. The loop stops when the array is full.
        for(int i = rs.size() - 1, h = indices.length; i >= 0; i--) {
            if(((ItemModel) rs.get(i)).isEnabled()) {
                h--;
                indices[h] = i;
                // save resources, stop on last selected object
                if(h == 0) {
                    break;
                }
            }
        }
        return indices;
    }

    /**
     * Focus by keyboard traversal is offered only when there is at least one row to navigate.
     */
    public boolean isFocusTraversable()
    {
        return rows.size() > 0;
    }

    /**
     * Index of the row marked with the focus flag, or -1. The cached focusIndex is trusted only
     * while that row still carries the flag.
     */
    public int getFocusIndex()
    {
        // improve first case: return the cached focus index, given it's still valid
        int i = focusIndex;
        final ArrayList rs = rows;
        final int s = rs.size();
        if(i >= 0 && i < s && ((ItemModel) rs.get(i)).isFlagged()) {
            return i;
        }
        // otherwise search for the focused row
        for(i = s - 1; i >= 0; i--) {
            if(((ItemModel) rs.get(i)).isFlagged()) {
                focusIndex = i;
                return i;
            }
        }
        return -1;
    }

    /**
     * Moves the focus flag to rowIndex and scrolls that row into view. An out-of-range index only
     * clears the old focus and leaves focusIndex stale; getFocusIndex then detects that.
     */
    public void setFocusIndex(final int rowIndex)
    {
        // get old focus and focus the new one
        final int prevIndex = getFocusIndex();
        // optimization - return early
        if(prevIndex == rowIndex) {
            return;
        }
        if(prevIndex != -1) {
            ((ItemModel) rows.get(prevIndex)).setFlagged(false);
        }
        if(rowIndex >= 0 && rowIndex < rows.size()) {
            ((ItemModel) rows.get(rowIndex)).setFlagged(true);
            focusIndex = rowIndex;
            scrollIntoView(getRowBounds(rowIndex));
        }
        // redraw the whole table so the previously focused one is redrawn too
        repaint();
    }

    /**
     * Returns the bounds of the specified row.
     * <br>NOTE: assumes bounds starts at 0,0 and spans the whole width of the component.
     * @param rowIndex a zero-based index of the grid row
     * @return a bounds rect, in client coordinates of this component, of the row.
     */
    public Rectangle getRowBounds(final int rowIndex)
    {
        // Row 2 with a pitch of 17 gives y 34, height 17 and the full component width.
        return new Rectangle(0, rowIndex * (cellHeight + rowSpacing), getSize().width, cellHeight + rowSpacing);
    }

    // multicolumn support
    public Segment[] getColumns()
    {
        return columns;
    }

    /**
     * Setting columns does not recompute widths of collapsed columns; updateColumnWidths does
     * that.
     */
    public void setColumns(final Segment[] newColumns)
    {
        this.columns = newColumns;
        invalidate();
        repaint();
        header.invalidate();
        header.repaint();
    }

    public Segment getColumn(final int index)
    {
        return columns[index];
    }

    public SegmentBar getHeader() { return header; }

    public int getMinColumnWidth() { return minColumnWidth; }
    public int getColumnGap() { return columnGap; }

    public ItemModel getRow(final int rowIndex)
    {
        return (ItemModel) rows.get(rowIndex);
    }

    public void setPopupProvider(final PopupMenuProvider provider)
    {
        this.popupProvider = provider;
    }

    /**
     * Sets the size returned by getFixedSize.
     * @param fixedSize a dimension or null
     */
    public void setFixedSize(final Dimension fixedSize)
    {
        this.fixedSize = fixedSize;
    }

    public Dimension getFixedSize()
    {
        return fixedSize;
    }

    /**
     * Sets the indices of the columns whose items are passed to the filter, and rebuilds
     * the displayed rows when filtering changes.
     * @param colIndices the column indices, or null/empty to stop filtering
     */
    public void setFilterColumns(final int[] colIndices)
    {
        // optimization: save time if grid was not filtering from before
        if(colIndices == null || (colIndices.length == 0)) {
            // Filtering is being turned off while it was already off, so there is no row list to
            // rebuild.
            if(filterColumns == null || filterColumns.length <= 0) {
                filterColumns = colIndices;
                return;
            }
        }
        if(colIndices != null && (colIndices.length > 0)) {
            // The value buffer must match the new column count before rebuildRows calls
            // matchesFilter.
            filterValues = new Object[colIndices.length];
        }
        filterColumns = colIndices;
        rebuildRows();
    }

    /**
     * Sets a filter to accept/reject rows in the grid, and rebuilds the displayed rows
     * when filtering changes. The filter receives the items of the columns set with
     * setFilterColumns, in that order.
     * @param vc the filter to set, or null
     */
    public void setFilter(final ValueChecker vc)
    {
        // optimization: save time if grid was not filtering from before
        if(vc==null || vc.isValid()) {
            // A null filter and a filter whose isValid() is true both mean no filtering (see
            // isFiltering). Switching between two such states needs no rebuild.
            if(filter == null || filter.isValid()) {
                filter = vc;
                return;
            }
        }
        // avoid duplicate filters since they hog CPU time without any need
        if(vc!=null && vc.equals(filter)) {
            filter = vc;
            return;
        }
        filter = vc;
        rebuildRows();
    }

    /**
     * Returns whether the grid has both a filter and columns to filter by set.
     * @return true if grid is building its actual row set from a
     * reduced row set, false otherwise
     */
    public boolean isFiltering()
    {
        // Filtering is active only when the filter is non-null, its isValid() returns false, and
        // at least one filter column is set. isValid() true therefore means the filter is
        // bypassed.
        return ((filter != null) && (!filter.isValid())) && (filterColumns != null) && (filterColumns.length != 0);
    }

    /**
     * Sets the background color of odd rows.
     * @param color the color, or null to paint all rows with the background color
     */
    public void setAlternateRowColor(final Color color)
    {
        this.alternateRowColor = color;
    }

    private Color darken(final Color color)
    {
        // Scales each channel by 238/255, about 93%: white (255) becomes 238.
        return new Color(color.getRed() * 238 / 255, color.getGreen() * 238 / 255, color.getBlue() * 238 / 255);
    }

    // app specific methods
    /**
     * Call to append a new row to this grid.
     * @param content an object implementing the {@link ItemModel} interface.
     */
    public void addRow(final ItemModel content)
    {
        // dont add null contents
        if(content == null) {
            return;
        }
        // force repaint always on exit
        final boolean b = !suppressRepaint;
        try {
            // suspend all repaints
            if(b) {
                suppressRepaint = true;
            }
            // when filtering, keep every row but display only the accepted ones
            if(isFiltering()) {
                // While filtering, every added row is kept in allRows so that a later filter
                // change or filter removal can restore it.
                this.allRows.add(content);

                final boolean test = matchesFilter(content);
                if(test) {
                    rows.add(content);
                }
            }
            else {
                rows.add(content);
            }
        }
        finally {
            if(b) {
                suppressRepaint = false;
                updateColumnWidths();
                revalidateParent();
                repaint();
            }
        }
    }

    /**
     * Call to append an array of rows to this grid.
     * <br>NOTE: multiple rows add allows to save on performance for initialization
     * @param array an array composed by objects implementing the {@link ItemModel} interface.
     * Grid will discard null elements inside the array it is passed.
     */
    public void addRows(final ItemModel[] array)
    {
        // A null or empty array is ignored.
        if(array == null || array.length == 0) {
            return;
        }

        // True when at least one row became visible; only then are widths, layout and the display
        // refreshed.
        boolean test = false;
        // filter incoming rows if a filter is set
        if(isFiltering()) {
            for(int h = 0, len = array.length; h < len; h++) {
                // skip non-existing objects in array
                if(array[h] != null) {
                    this.allRows.add(array[h]);
                    if(matchesFilter(array[h])) {
                        rows.add(array[h]);
                        test = true;
                    }
                }
            }
        }
        else {
            for(int h = 0, len = array.length; h < len; h++) {
                // skip non-existing objects in array
                if(array[h] != null) {
                    rows.add(array[h]);
                }
            }
            test = true;
        }
        // repaint only if some rows were displayed
        if(test) {
            updateColumnWidths();
            revalidateParent();
            repaint();
        }
    }

    /**
     * Use to remove an existing row from the grid.
     * @param rowIndex an integer
     */
    public void removeRow(final int rowIndex)
    {
        // ignore non-existing rows
        if(rowIndex < 0 || rowIndex >= rows.size()) {
            return;
        }
        // force repaint always on exit
        final boolean b = !suppressRepaint;
        try {
            // suspend all repaints
            if(b) {
                suppressRepaint = true;
            }
            // keep counter coherent
            if(((ItemModel) rows.get(rowIndex)).isEnabled()) {
                selectedCount--;
                if(selectedCount == 0) {
                    lastSelectedIndex = -1;
                }
            }
            rows.remove(rowIndex);
            if(rows.size() > 0) {
                // Focus moves to the row now at the same position, or to the new last row when the
                // last row was removed.
                setFocusIndex(Math.min(rowIndex, rows.size() - 1));
            }
        }
        finally {
            if(b) {
                suppressRepaint = false;
                updateColumnWidths();
                revalidateParent();
                repaint();
            }
        }
    }

    /**
     * In compartments that use content objects, use to remove a row from the grid.
     * @param content
     */
    public void removeRowByKey(final Object content)
    {
        // when filtering, remove the row from the saved rows as well
        if(isFiltering()) {
            ArrayList checkedRows;
            // While filtering, the row must also leave allRows; otherwise rebuildRows would bring
            // it back.
            final int i = indexOfKey(checkedRows = allRows, content);

            if(i >= 0) {
                checkedRows.remove(i);
                // A row that is filtered out is absent from rows; removeRow ignores the resulting
                // -1.
                removeRow(indexOfKey(rows, content));
            }
        }
        else {
            removeRow(indexOfKey(rows, content));
        }
    }

    /**
     * Use to remove all rows and selection information from the grid.
     */
    public void clearRows()
    {
        // dont clear if theres nothing to clear
        if(rows.size() == 0 && allRows.size() == 0) {
            return;
        }
        // The selection is cleared first so that selectedCount is zero once the rows are gone.
        // allRows is cleared as well, so saved rows do not return when filtering changes.
        try {
            // suspend all repaints
            suppressRepaint = true;
            // keep counter coherent
            clearSelection();
            rows.clear();
            allRows.clear();
        }
        finally {
            suppressRepaint = false;
            updateColumnWidths();
            revalidateParent();
            repaint();
        }
    }

    /**
     * in compartments that use content objects, use this to get the row for that object
     * @param  content the key object
     * @return the associated row, or null if no row is associated to that content
     */
    public ItemModel getRowByKey(final Object content)
    {
        // Rows are matched by reference identity of their selected field, not by equals(). When
        // several rows match, the one with the highest index wins.
        ArrayList crows;
        if(isFiltering()) {
            crows = allRows;
            // note: when filtering, it searches allRows
            for(int h = crows.size() - 1; h >= 0; h--) {
                if(((ItemModel) crows.get(h)).selected==content) {
                    return (ItemModel) crows.get(h);
                }
            }
            return null;
        }
        crows = rows;
        for(int h = crows.size() - 1; h >= 0; h--) {
            if(((ItemModel) crows.get(h)).selected==content) {
                return (ItemModel) crows.get(h);
            }
        }
        return null;
    }

    /**
     * Looks for the index of the last row in the list keyed by the specified content.
     * @return the index, or -1 if no matching row is found
     */
    public int indexOfKey(final ArrayList crows, final Object content)
    {
        for(int h = crows.size() - 1; h >= 0; h--) {
            if(((ItemModel) crows.get(h)).selected==content) {
                return h;
            }
        }
        return -1;
    }

    public void revalidateParent()
    {
        // lay out the nearest enclosing scroll container, if any
        Container parentContainer = getParent();
        // Walks up the parent chain to the first ScrollContainer and lays it out, so scrollbars
        // follow the grid's new size.
        while((parentContainer!=null)&&!(parentContainer instanceof ScrollContainer)) {
            parentContainer = parentContainer.getParent();
        }
        if(parentContainer != null) {
            parentContainer.doLayout();
        }
    }

    // update column size on multicolumn component insertion
    public void updateColumnWidths()
    {
        // font related methods need a font, and there is nothing to size without columns
        if(getFont() == null || columns == null) {
            return;
        }

        final Segment[] segs = this.columns;
        for(int h = segs.length - 1; h >= 0; h--) {
            final Segment b = segs[h];
            // only recompute the width of flagged columns
            if(b.isCollapsed()) {
                b.width = computeColumnWidth(h);
            }
        }
    }

    public void addNotify()
    {
        super.addNotify();
        // The font becomes available when the peer is created, so widths skipped in earlier calls
        // are computed now.
        updateColumnWidths();
    }

    // rebuilds the displayed rows from the saved unfiltered rows
    public void rebuildRows()
    {

        // Filtering is off: the full saved list is restored, the focus moves to a selected row or
        // to row 0, and allRows is emptied. With allRows empty, rows is left unchanged.
        if(!isFiltering()) {
            // repopulate from saved elements
            if(this.allRows.size() > 0) {
                rows.clear();
                rows.addAll(this.allRows);
                revalidateParent();
                // get the last selected index, if any
                final int index = getLastSelectedIndex();
                if(index >= 0) {
                    setFocusIndex(index);
                    scrollIntoView(getRowBounds(index));
                }
                else {
                    setFocusIndex(0);
                    scrollIntoView(getRowBounds(0));
                }

                this.allRows.clear();
            }
        }
        else {
            // save the rows if we havent done that before
            if(rows.size() > 0&&this.allRows.size() == 0) {
                this.allRows.addAll(rows);
            }
            try {
                // suspend repaints for performance
                suppressRepaint = true;
                // Selection is cleared because the row indices change; listeners receive a final
                // event before the rebuild.
                clearSelection();

                final ArrayList rows = this.rows;
                final ArrayList crows = this.allRows;

                rows.clear();
                // repopulate with the rows accepted by the filter
                for(int h = 0, s = crows.size(); h < s; h++) {
                    final ItemModel next = (ItemModel) crows.get(h);
                    final boolean valid = matchesFilter(next);
                    if(valid) {
                        rows.add(next);
                    }
                }
                // show parent component size changes
                revalidateParent();
                // scroll to the first row if there are rows
                if(rows.size() > 0) {
                    scrollIntoView(getRowBounds(0));
                }
            }
            finally {
                // resume repaints
                suppressRepaint = false;
                repaint();
            }
        }
    }

    /**
     * Checks a row against the filter, using the items of the filter columns.
     * @param nextRow the row to check for filter
     */
    public boolean matchesFilter(final ItemModel nextRow)
    {
        // Copies the items of the filter columns into the shared buffer and asks the filter. It
        // requires filterColumns, filterValues and filter to be set and filterValues to be at
        // least as long as filterColumns. Because the buffer is reused, a filter must not keep a
        // reference to the array.
        final Object[] items = nextRow.getItems();
        final Object[] values = this.filterValues;

        // fill values array with data from the filter columns
        final int[] keys = this.filterColumns;
        for(int h = keys.length - 1; h >= 0; h--) {
            values[h] = items[keys[h]];
        }
        // check values array through filter
        return filter.accepts(values);
    }

    // event listener support
    /**
     * Use to register components interested in selection changes for this grid.
     * @param instance a non null ListChangeListener
     */
    public void addSelectionListener(final ListChangeListener instance)
    {
        // Listener list changes and the snapshot in fireSelectionChanged use the same lock.
        synchronized(this) {
            selectionListeners.add(instance);
        }
    }

    public void fireSelectionChanged(final int start, final int end, final boolean adjusting)
    {
        Object[] listeners = null;
        synchronized(this) {
            if(selectionListeners.size() > 0) {
                // Listeners are called on a copy outside the lock, so a listener can add listeners
                // without affecting this loop and without holding the lock.
                listeners = selectionListeners.toArray();
            }
        }

        if(listeners!=null) {
            final ListChangeEvent event = new ListChangeEvent(this, start, end, adjusting);
            for(int h = listeners.length - 1; h >= 0; h--) {
                ((ListChangeListener) listeners[h]).onChange(event);
            }
        }
    }

    /**
     * Overriden to draw column contents.
     */
    public void paint(final Graphics g)
    {
        // Painting needs at least one row, a parent whose size bounds the visible area, and
        // columns to lay items into.
        if(rows.size() == 0||getParent() == null||columns == null) {
            return;
        }

        final Point location = getLocation();
        final ArrayList rows = this.rows;

        final int cellheight = cellHeight;
        final int rowSpacing = this.rowSpacing;
        int cellheight0 = cellheight + rowSpacing;
        // the shifted y coordinate is negative when scrolled, so the first visible row is -y divided by row height;
        // the last one adds the visible height divided by row height, plus one to fill a partial row
        int start = Math.max( - (location.y) / cellheight0, 0);
        // ensure end does not go past the last row
        final int end = Math.min(start + Math.min(getSize().height, getParent().getSize().height) / cellheight0 + 1, rows.size() - 1);

        final Color selBack = this.selectedBackground;
        final Color selText = this.selectedTextColor;

        final Color bg = getBackground();
        final Color fg = getForeground();
        final Font font = getFont();

        // row width
        final int x = getSize().width;
        int y = start * cellheight0;

        // traverses rows from first to last displayable
        final int gap = columnGap;
        for(int h = start; h <= end; h++) {
            final ItemModel nextRow = (ItemModel) rows.get(h);
            // Background priority: selection, then the row's own background, then the alternate
            // color on odd indices, then the component background.
            Color useBg = nextRow.isEnabled() ? selBack : nextRow.getBackground() != null ? nextRow.getBackground() : (alternateRowColor != null && ((h & 1) != 0)) ? alternateRowColor : bg;

            g.setColor(useBg);
            g.fillRect(0, y, x, cellheight0);

            // Items start 2 pixels in from the left edge.
            int l = 2;

            // paint next row items on a row
            final Object[] items = nextRow.getItems();

            // set row-specific font or reset to default to prevent state corruption
            Font rf = nextRow.getFont();
            // Every row sets its font explicitly so that a previous row's font does not carry
            // over.
            if(rf == null) {
                rf = font;
            }
            g.setFont(rf);

            final Color txtColor = nextRow.isEnabled() ? selText : nextRow.getForeground() != null ? nextRow.getForeground() : fg;
            g.setColor(txtColor);
            // rows may not specify column items; ensure it does before iterating
            if(items != null) {
                // keep track of row content and column number to stop looping early
                final Segment[] segs = this.columns;
                // Columns without an item in the row, and items without a column, are skipped.
                final int m = Math.min(segs.length, items.length);
                for(int p = 0; p < m; p++) {
                    final Object item = items[p];
                    if(item != null) {
                        // Only LabelContent items paint themselves; any other item, including
                        // other LabelPainter types, is painted as its toString() text. Each item
                        // is clipped to its column width minus 2.
                        if(item instanceof LabelContent) {
                            ((LabelContent) item).paint(g, l, y, segs[p].width - 2, cellheight0);
                        }
                        else {
                            textRenderer.text = item.toString();
                            textRenderer.paint(g, l, y, segs[p].width - 2, cellheight0);
                        }
                    }
                    // The x position advances by the column width plus gap even for null items, so
                    // later columns stay aligned.
                    l += segs[p].width + gap;
                }
            }

            if(showGridLines&&rowSpacing > 0) {
                // grid lines are not drawn
            }
            // extra painting work for row focus frame
            if(hasFocus()) {
                if(nextRow.isFlagged()) {
                    // draw a dotted frame to indicate which item we have focus on
                    g.setColor(nextRow.isEnabled() ? SELECTED_OUTLINE_COLOR : Color.black);
                    BevelPainter.drawDottedFrame(g, 0, y, x, cellheight0);
                }
            }
            y += cellheight0;
        }
    }

    /**
     * Utility method to determine which row contains the specified point.
     * <br>NOTE: assumes bounds starts at 0,0, is rectangular and spans the whole container.
     */
    public int rowAt(final Point p)
    {
        if(p==null) {
            return -1;
        }
        // divide y by row height and return, or return -1 if no row is returned
        int row;
        // Integer division maps y to a row: y 40 with a pitch of 17 gives row 2. Points below the
        // last row give -1.
        return ((row = p.y / (cellHeight + rowSpacing)) >= 0&&row < rows.size() ? row : -1);
    }

    public void processMouseEvent(final MouseEvent event)
    {

        // While isActive() is true, mouse events are dropped entirely, without reaching the
        // superclass either.
        if(isActive()) {
            return;
        }
        switch(event.getID()) {
            case MouseEvent.MOUSE_PRESSED:
                // request focus on press
                if(!hasFocus()) {
                    requestFocus();
                }
                // left button
                if((event.getModifiers() & InputEvent.BUTTON1_MASK) != 0) {

                    final int row = rowAt(event.getPoint());
                    if(row != -1) {
                        // suspend all repaints
                        try {
                            // Focus change, clear and select all run without repainting, followed
                            // by one repaint in finally.
                            suppressRepaint = true;

                            // set focus when click on any row
                            final int prevFocus = getFocusIndex();
                            setFocusIndex(row);

                            if(selectable) {
                                // get clicked row
                                final ItemModel nextRow = (ItemModel) rows.get(row);
                                // toggle mode: invert the selection of the clicked row
                                if(event.isControlDown()) {
                                    // Ctrl-click toggles the row in multiple mode. In single mode
                                    // it only works when nothing is selected, so it can select one
                                    // row but cannot deselect.
                                    if(selectionMode == 1||(selectionMode == 0&&selectedCount == 0)) {
                                        setRowSelected(row, !nextRow.isEnabled());
                                    }
                                }
                                else {
                                    // range select mode
                                    if(event.isShiftDown()) {
                                        if(selectionMode == 1) {
                                            // if there is no anchor in use,
                                            // set one from the focused index
                                            if(anchorIndex < 0 || anchorIndex >= rows.size()) {
                                                anchorIndex = prevFocus;
                                                // if focus fails, use start
                                                if(anchorIndex < 0) {
                                                    anchorIndex = 0;
                                                }
                                            }
                                            selectRange(anchorIndex, row);
                                        }
                                    }
                                    else {
                                        // plain click selects only this row and makes it the anchor
                                        clearSelection(true);
                                        setRowSelected(row, true);
                                        anchorIndex = row;
                                    }
                                }
                            }
                        }
                        finally {
                            suppressRepaint = false;
                            repaint();
                        }
                    }
                }
                // Popup triggers are checked on both press and release because platforms differ in
                // which event carries the trigger.
                if(event.isPopupTrigger()&&selectable) {
                    showPopup(event);
                }
                break;
            case MouseEvent.MOUSE_RELEASED:

                // show the popup menu on the platform's popup trigger
                if(event.isPopupTrigger()&&selectable) {
                    showPopup(event);
                }
                break;
        }

        // The superclass still receives the event so that registered mouse listeners run.
        super.processMouseEvent(event);
    }

    /**
     * Focuses the row under the pointer and selects it alone unless it is already selected, which
     * keeps a multi-row selection for the menu. Then it shows the provider's menu if it has items.
     */
    public void showPopup(final MouseEvent event)
    {
        final int row = rowAt(event.getPoint());
        if(row >= 0) {
            setFocusIndex(row);
            final ItemModel nextRow = (ItemModel) rows.get(row);
            // select only the clicked row if it is not selected yet
            if(!nextRow.isEnabled()) {
                try {
                    suppressRepaint = true;
                    clearSelection(true);
                    setRowSelected(row, true);
                    anchorIndex = row;
                }
                finally {
                    suppressRepaint = false;
                    repaint();
                }
            }
            // repaint the parent before showing the menu
            if(popupProvider!=null) {
                final PopupMenu p = popupProvider.createPopupMenu();
                if(p!=null&&p.getItemCount() > 0) {
                    // The parent is painted synchronously before the menu appears, so pending
                    // selection changes are visible behind it.
                    Graphics g = getParent().getGraphics();
                    getParent().update(g);
                    g.dispose();
                    // A PopupMenu must belong to the component it is shown on.
                    add(p);
                    p.show(this, event.getX(), event.getY());
                }
            }
        }
    }

    public void processKeyEvent(final KeyEvent event)
    {

        // Like mouse events, keys are dropped entirely while isActive() is true.
        if(isActive()) {
            return;
        }
        if(event.isActionKey()) {
            // no focused row: leave the key to the superclass
            if(getFocusIndex() < 0) {
                super.processKeyEvent(event);
                return;
            }
            switch(event.getID()) {
                case KeyEvent.KEY_PRESSED:
                    switch(event.getKeyCode()) {
                        case KeyEvent.VK_UP:
                            moveUp(event);
                            break;
                        case KeyEvent.VK_DOWN:
                            moveDown(event);
                            break;
                    }
                    break;
            }
        }
        else {
            switch(event.getID()) {
                case KeyEvent.KEY_RELEASED:
                    switch(event.getKeyCode()) {
                        // Ctrl+A reacts to the release rather than the press, so holding the keys
                        // triggers selectAll once instead of once per key repeat.
                        case KeyEvent.VK_A:
                            if(event.isControlDown()) {
                                selectAll();
                            }
                            break;
                    }
                    break;
            }
        }
        // don't prevent super method from acting
        super.processKeyEvent(event);
    }

    /**
     * Moves the focus one row down. Shift extends the range from the anchor; otherwise the new row
     * becomes the only selection. With no focused row the index is -1, so focus goes to row 0.
     */
    public void moveDown(final KeyEvent event)
    {
        final int index = getFocusIndex();
        // optimization: return early
        if(index >= rows.size() - 1) {
            return;
        }

        // suspend repaints
        try {
            suppressRepaint = true;
            setFocusIndex(index + 1);
            if(selectable) {
                // shift selection
                if(event.isShiftDown()) {
                    if(selectionMode == 1) {
                        // if there is no anchor in use, set one from the focused index
                        if(anchorIndex < 0 || anchorIndex >= rows.size()) {
                            anchorIndex = index;
                            // if focus fails, use start
                            if(anchorIndex < 0) {
                                anchorIndex = 0;
                            }
                        }
                        selectRange(anchorIndex, index + 1);
                    }
                }
                else {
                    // flush previous selection and select the row below
                    clearSelection(true);
                    setRowSelected(index + 1, true);
                    anchorIndex = index + 1;
                }
            }
        }
        finally {
            suppressRepaint = false;
            repaint();
        }
    }

    /**
     * Mirror of moveDown. Only index 0 stops it; processKeyEvent calls it only with a focused row,
     * so -1 does not occur on that path.
     */
    public void moveUp(final KeyEvent event)
    {
        final int index = getFocusIndex();
        // optimization: return early
        if(index == 0) {
            return;
        }
        // suspend repaints
        try {
            suppressRepaint = true;
            setFocusIndex(index - 1);
            if(selectable) {
                // shift selection
                if(event.isShiftDown()) {
                    if(selectionMode == 1) {
                        // if there is no anchor in use, set one from the focused index
                        if(anchorIndex < 0 || anchorIndex >= rows.size()) {
                            anchorIndex = index;
                            // if focus fails, use start
                            if(anchorIndex < 0) {
                                anchorIndex = 0;
                            }
                        }
                        selectRange(anchorIndex, index - 1);
                    }
                }
                else {
                    // flush previous selection and select the row above
                    clearSelection(true);
                    setRowSelected(index - 1, true);
                    anchorIndex = index - 1;
                }
            }
        }
        finally {
            suppressRepaint = false;
            repaint();
        }
    }

    public void processFocusEvent(final FocusEvent event)
    {

        switch(event.getID()) {
            // on focus gain, mark the first row as focused if no row is
            case FocusEvent.FOCUS_GAINED:
                // Gaining focus marks row 0 without scrolling or repainting, so the arrow keys
                // have a starting point.
                if(rows.size() > 0&&(getFocusIndex() == -1)) {
                    ((ItemModel) rows.get(0)).setFlagged(true);
                    focusIndex = 0;
                }
                break;
        }
        super.processFocusEvent(event);
    }

    /**
     * A safe repaint that won't be called if the suppress flag is set
     */
    public void repaint()
    {
        // All full repaints in this class go through here, so batch operations can mute them with
        // suppressRepaint.
        if(!suppressRepaint) {
            super.repaint();
        }
    }

    /**
     * Use to repaint a specific grid row.
     * @param nextRow
     */
    public void repaintRow(final ItemModel nextRow)
    {

        if(!suppressRepaint) {
            final ArrayList rows = this.rows;
            for(int h = rows.size() - 1; h >= 0; h--) {
                if(rows.get(h)==nextRow) {
                    final Rectangle r = getRowBounds(h);
                    repaint(r.x, r.y, r.width, r.height);
                    break;
                }
            }
        }
    }

    /**
     * Recalculates the width of a flagged column
     */
    public void updateColumnWidth(final int colIndex)
    {
        // Same collapsed-only rule as updateColumnWidths. It does not check for a missing font or
        // columns.
        if(columns[colIndex].isCollapsed()) {
            columns[colIndex].width = computeColumnWidth(colIndex);
            repaint();
        }
    }

    public void scrollIntoView(final Rectangle r)
    {
        final Container parent = getParent();
        // Scrolling only happens inside a ContentPane; any other parent ignores the request.
        if((parent != null)&&(parent instanceof ContentPane)) {
            ((ContentPane) parent).revealRect(r);
        }
    }

    /**
     * Sorts the rows collection by the column specified as argument, if it belongs to this grid.
     * @param priority true for ascending order
     */
    public void sortByColumn(final Segment column, final boolean priority)
    {
        // Matches the column by reference and does nothing when it is not in this grid.
        for(int i = columns.length, h = i - 1; h >= 0; h--) {
            if(columns[h]==column) {
                sortByColumnIndex(h, priority);
                break;
            }
        }
    }

    /**
     * Sorts rows with the chosen column as the primary key and anchored columns as later keys.
     * Segment priority records the sort state (1 ascending, 2 descending, 0 none), and only one
     * column holds it.
     */
    public void sortByColumnIndex(final int colIndex, final boolean ascending)
    {
        if(columns == null) {
            return;
        }
        final Segment b = columns[colIndex];
        // sort priority: 1 ascending, 2 descending, 0 not sorted
        final int order = ascending ? 1 : 2;
        // return early if the column is already sorted in this direction
        if(b.getPriority() == order) {
            return;
        }

        final Segment[] segs = columns;
        // flush sorting column in array, if found, and exit
        for(int h = segs.length - 1; h >= 0; h--) {
            // Only one column is expected to carry a sort priority, so the scan stops after the
            // first one it clears.
            if(segs[h].getPriority() != 0) {
                segs[h].setPriority(0);
                break;
            }
        }
        // set the column as the primary sorting column
        b.setPriority(order);

        // build a list of orders sorted using comparable
        final ArrayList comparables = new ArrayList(segs.length);
        // always add the primary column first
        comparables.add(new ColumnOrder(colIndex, 0));

        // add all other columns that have an anchor set
        for(int h = segs.length - 1; h >= 0; h--) {
            final int priority = segs[h].getAnchor();
            // Integer.MIN_VALUE means a column has no anchor and takes no part in the sort.
            if(h == colIndex ||(priority == Integer.MIN_VALUE)) {
                continue;
            }
            comparables.add(new ColumnOrder(h, priority));
        }
        // now fill this with proper column values
        final int[] columns;

        if(comparables.size() != 1) {
            // Sorting by order value turns the list into the key sequence given to the comparator.
            Collections.sort(comparables);

            // apply modified values to indexes of selected columns
            columns = new int[comparables.size()];

            for(int h = comparables.size() - 1; h >= 0; h--) {
                columns[h] = ((ColumnOrder)comparables.get(h)).getColumnIndex();
            }
        }
        else {
            columns = new int[] {
                colIndex
            };
        }

        if(sorter == null) {
            sorter = new RowComparator();
        }
        sorter.setColumns(columns);
        sorter.setAscending(ascending);
        // Sorting moves rows but not the selection flags, which live in the rows; cached indices
        // are checked again on their next use.
        Collections.sort(rows, sorter);

        // don't revalidate but repaint the thing
        repaint();

    }

    public SelectableGrid() {
        // With no columns the grid paints nothing and reports a zero preferred size until
        // setColumns is called.
        this(null);
    }

    public SelectableGrid(final Segment[] columns) {
        this.columns = columns;

        // background from the system window color, odd rows slightly darker
        final Color c = SystemColor.window == null ? Color.white : SystemColor.window;
        setBackground(c);
        alternateRowColor = darken(c);

        // create the header bar and enable key, mouse and mouse motion events
        header = new SegmentBar(this);
        // Without these masks AWT would not deliver key and mouse events to the process methods
        // overridden here.
        enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    /**
     * Pairs a column index with its order value, so columns can be sorted by order
     * before being passed to the RowComparator.
     */
    protected class ColumnOrder implements Comparable {

        // the order value of this column
        public final int order;

        // the index of this column in its parent grid
        public final int columnIndex;

        /**
         * Creates a new column order object with a column index and an order value.
         */
        public ColumnOrder(final int columnIndex, final int order) {
            this.columnIndex = columnIndex;
            this.order = order;
        }

        /**
         * Compares by order value.
         */
        public int compareTo(final Object o) {

            final int order = this.order;
            // Subtraction overflows for extreme values, such as a Integer.MIN_VALUE + 1 anchor
            // compared with a positive one.
            return order - ((ColumnOrder) o).order;
        }

        /**
         * Returns the column index of this column.
         */
        public int getColumnIndex() {
            return columnIndex;
        }
    }
}
