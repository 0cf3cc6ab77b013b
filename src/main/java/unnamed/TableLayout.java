package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Lays components out in a table, row by row in add order, cols cells to a row. Attributes are
 * given as "name=value" pairs separated by commas, for the table at construction and for a
 * component as its add constraint; a component's attribute overrides the table's:
 * <ul>
 * <li>cols: number of columns (table only, default 1)</li>
 * <li>padx, pady: pixels kept free on each side of a component in its cell (default 0)</li>
 * <li>halign: left, center, right or fill (default left); valign: top, center, bottom or fill
 * (default center)</li>
 * <li>colspan: cells the component takes in its row, at most cols; a span that does not fit in
 * what is left of a row starts the next row</li>
 * <li>expand: x, y or xy; the component's columns (rows) share the container's extra width
 * (height)</li>
 * <li>uniform: x, y or xy (table only); all columns (rows) as wide (high) as the widest
 * (highest)</li>
 * </ul>
 * Other names are ignored.
 */
public class TableLayout implements LayoutManager2 {

  public final HashMap tableAttributes;
  public final HashMap componentAttributes = new HashMap();

  public TableLayout(String attributes) {
    this.tableAttributes = parse(attributes);
  }

  /**
   * Names and values are trimmed and lower-cased. Pairs without '=' are skipped, and a repeated
   * name keeps its last value. Example: " Cols=3, padx=2,junk" gives {cols=3, padx=2}. null gives
   * an empty map.
   */
  public static HashMap parse(String attributes) {
    HashMap map = new HashMap();
    if (attributes == null)
      return map;
    StringTokenizer st = new StringTokenizer(attributes, ",");
    while (st.hasMoreTokens()) {
      String pair = st.nextToken();
      int eq = pair.indexOf('=');
      if (eq < 0)
        continue;
      map.put(pair.substring(0, eq).trim().toLowerCase(), pair.substring(eq + 1).trim().toLowerCase());
    }
    return map;
  }

  /**
   * A component's own value wins over the table's. cols and uniform are read only from the table,
   * so setting them on a component has no effect.
   */
  public String getAttribute(Component comp, String name, String dflt) {
    HashMap own = (HashMap) componentAttributes.get(comp);
    if (own != null && own.get(name) != null)
      return (String) own.get(name);
    String value = (String) tableAttributes.get(name);
    return value != null ? value : dflt;
  }

  /**
   * null, blank or non-numeric text gives dflt, since trim's NullPointerException and
   * NumberFormatException are both RuntimeExceptions. Negative numbers parse as they are.
   */
  public static int toInt(String value, int dflt) {
    try {
      return Integer.parseInt(value.trim());
    } catch (RuntimeException e) {
      return dflt;
    }
  }

  public int getColumns() {
    // Zero, negative or unparsable cols all become 1.
    return Math.max(1, toInt((String) tableAttributes.get("cols"), 1));
  }

  public void addLayoutComponent(Component comp, Object constraints) {
    // A non-String constraint, including null, drops any attributes the component had before.
    if (constraints instanceof String)
      componentAttributes.put(comp, parse((String) constraints));
    else
      componentAttributes.remove(comp);
  }

  /**
   * A component added by name gets no attributes of its own and uses the table's.
   */
  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
    componentAttributes.remove(comp);
  }

  /**
   * The grid worked out for the container's components at their preferred sizes.
   */
  public class Grid {
    public int cols;
    public int rows;
    public Component[] comps;
    public int[] row, col, span, padx, pady;
    public Dimension[] pref;
    public int[] widths, heights;
    public boolean[] expandCol, expandRow;

    public Grid(Container parent) {
      cols = getColumns();
      int n = parent.getComponentCount();
      comps = parent.getComponents();
      row = new int[n];
      col = new int[n];
      span = new int[n];
      padx = new int[n];
      pady = new int[n];
      pref = new Dimension[n];
      // Example with cols=3 and spans 1, 1, 2: the first two take row 0, columns 0 and 1. The span
      // of 2 does not fit the one cell left, so it starts row 1 at column 0.
      int r = 0, c = 0;
      for (int i = 0; i < n; i++) {
        Component comp = comps[i];
        // The span is clamped to 1..cols, so colspan=5 with cols=3 takes a whole row.
        int s = Math.max(1, Math.min(cols, toInt(getAttribute(comp, "colspan", "1"), 1)));
        if (c + s > cols) {
          r++;
          c = 0;
        }
        row[i] = r;
        col[i] = c;
        span[i] = s;
        padx[i] = toInt(getAttribute(comp, "padx", "0"), 0);
        pady[i] = toInt(getAttribute(comp, "pady", "0"), 0);
        // An invisible component keeps its cell but counts as 0x0.
        pref[i] = comp.isVisible() ? comp.getPreferredSize() : new Dimension(0, 0);
        c += s;
        if (c >= cols) {
          r++;
          c = 0;
        }
      }
      // A partly filled last row still counts as a row.
      rows = c == 0 ? r : r + 1;
      widths = new int[cols];
      heights = new int[rows];
      expandCol = new boolean[cols];
      expandRow = new boolean[rows];
      // single cells first, then spans widen their last column where they need more room
      for (int pass = 0; pass < 2; pass++) {
        for (int i = 0; i < n; i++) {
          // Spans are handled after all single cells, so they add only the width still missing.
          // Example: columns 40 and 30 with a span needing 100 make the last column 60.
          if (!comps[i].isVisible() || (pass == 0) != (span[i] == 1))
            continue;
          int need = pref[i].width + 2 * padx[i];
          int have = 0;
          for (int k = col[i]; k < col[i] + span[i]; k++)
            have += widths[k];
          if (need > have)
            widths[col[i] + span[i] - 1] += need - have;
        }
      }
      // expand is applied even for invisible components. Heights come only from visible ones.
      for (int i = 0; i < n; i++) {
        String expand = getAttribute(comps[i], "expand", "");
        if (expand.indexOf('x') >= 0)
          for (int k = col[i]; k < col[i] + span[i]; k++)
            expandCol[k] = true;
        if (expand.indexOf('y') >= 0)
          expandRow[row[i]] = true;
        if (comps[i].isVisible())
          heights[row[i]] = Math.max(heights[row[i]], pref[i].height + 2 * pady[i]);
      }
      String uniform = (String) tableAttributes.get("uniform");
      // Example: uniform=x with widths 40 and 60 makes both 60.
      if (uniform != null && uniform.indexOf('x') >= 0)
        fill(widths, max(widths));
      if (uniform != null && uniform.indexOf('y') >= 0)
        fill(heights, max(heights));
    }

    public Dimension getSize(Insets in) {
      return new Dimension(sum(widths) + in.left + in.right, sum(heights) + in.top + in.bottom);
    }
  }

  public static int sum(int[] a) {
    int s = 0;
    for (int i = 0; i < a.length; i++)
      s += a[i];
    return s;
  }

  public static int max(int[] a) {
    int m = 0;
    for (int i = 0; i < a.length; i++)
      m = Math.max(m, a[i]);
    return m;
  }

  public static void fill(int[] a, int v) {
    for (int i = 0; i < a.length; i++)
      a[i] = v;
  }

  /**
   * Hands extra pixels out evenly to the marked entries.
   */
  public static void spread(int[] sizes, boolean[] marked, int extra) {
    // Example: an extra of 10 over 3 marked entries gives 4, 3, 3. The first extra % count marked
    // entries get one pixel more. With no extra or no marked entry, nothing changes.
    int count = 0;
    for (int i = 0; i < marked.length; i++)
      if (marked[i])
        count++;
    if (count == 0 || extra <= 0)
      return;
    for (int i = 0, given = 0; i < sizes.length; i++) {
      if (!marked[i])
        continue;
      int part = extra / count + ((given < extra % count) ? 1 : 0);
      given++;
      sizes[i] += part;
    }
  }

  public Dimension preferredLayoutSize(Container parent) {
    return new Grid(parent).getSize(parent.getInsets());
  }

  public Dimension minimumLayoutSize(Container parent) {
    // The minimum is the preferred size, so the layout never asks to be smaller than that.
    return preferredLayoutSize(parent);
  }

  public Dimension maximumLayoutSize(Container parent) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public float getLayoutAlignmentX(Container parent) {
    return 0f;
  }

  public float getLayoutAlignmentY(Container parent) {
    return 0f;
  }

  /**
   * Nothing is cached; the grid is rebuilt on every call.
   */
  public void invalidateLayout(Container parent) {
  }

  public void layoutContainer(Container parent) {
    Grid g = new Grid(parent);
    Insets in = parent.getInsets();
    Dimension size = parent.getSize();
    Dimension pref = g.getSize(in);
    // When the container is smaller than preferred, the extra is negative and nothing is spread.
    // Cells keep their preferred sizes and may run past the edge.
    spread(g.widths, g.expandCol, size.width - pref.width);
    spread(g.heights, g.expandRow, size.height - pref.height);
    // These are cols+1 and rows+1 boundaries, so xs[col + span] is the right edge of a span.
    int[] xs = new int[g.cols + 1];
    int[] ys = new int[g.rows + 1];
    xs[0] = in.left;
    for (int k = 0; k < g.cols; k++)
      xs[k + 1] = xs[k] + g.widths[k];
    ys[0] = in.top;
    for (int k = 0; k < g.rows; k++)
      ys[k + 1] = ys[k] + g.heights[k];
    for (int i = 0; i < g.comps.length; i++) {
      Component comp = g.comps[i];
      if (!comp.isVisible())
        continue;
      int cellX = xs[g.col[i]] + g.padx[i];
      int cellW = xs[g.col[i] + g.span[i]] - xs[g.col[i]] - 2 * g.padx[i];
      int cellY = ys[g.row[i]] + g.pady[i];
      int cellH = ys[g.row[i] + 1] - ys[g.row[i]] - 2 * g.pady[i];
      // The size is capped to the cell. Padding wider than the cell can make cellW negative, which
      // is clamped to zero below.
      int w = Math.min(g.pref[i].width, cellW);
      int h = Math.min(g.pref[i].height, cellH);
      int x = cellX, y = cellY;
      // An unknown halign acts as left. An unknown valign, like top, leaves the component at the
      // top.
      String halign = getAttribute(comp, "halign", "left");
      if (halign.equals("fill"))
        w = cellW;
      else if (halign.equals("center"))
        x += (cellW - w) / 2;
      else if (halign.equals("right"))
        x += cellW - w;
      String valign = getAttribute(comp, "valign", "center");
      if (valign.equals("fill"))
        h = cellH;
      else if (valign.equals("center"))
        y += (cellH - h) / 2;
      else if (valign.equals("bottom"))
        y += cellH - h;
      comp.setBounds(x, y, Math.max(0, w), Math.max(0, h));
    }
  }
}
