package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Places each component against one added before it: a StrutConstraint joins an anchor point of
 * the parent to an anchor point of the child by a strut of a given length and direction. A
 * component added without a constraint sits at the top-left corner. Components keep their
 * preferred size, held within a set minimum and maximum size and widened or heightened to the
 * largest member of a SizeGroup they belong to.
 */
public class StrutLayout implements LayoutManager2 {

  // Anchor points, clockwise from the top-left corner.
  public static final int TOP_LEFT = 0;
  public static final int TOP_CENTER = 1;
  public static final int TOP_RIGHT = 2;
  public static final int MID_RIGHT = 3;
  public static final int BOTTOM_RIGHT = 4;
  public static final int BOTTOM_CENTER = 5;
  public static final int BOTTOM_LEFT = 6;
  public static final int MID_LEFT = 7;
  public static final int CENTER = 8;

  // Strut directions.
  public static final int NORTH = 100;
  public static final int SOUTH = 101;
  public static final int EAST = 102;
  public static final int WEST = 103;

  // Size group dimensions.
  public static final int WIDTH = 1;
  public static final int HEIGHT = 2;
  public static final int BOTH = 3;

  public int gap = 0;
  public final HashMap constraints = new HashMap();
  public final ArrayList sizeGroups = new ArrayList();

  /**
   * Strut length used by constraints that give none.
   */
  public void setGap(int gap) {
    this.gap = gap;
  }

  public SizeGroup createSizeGroup() {
    SizeGroup group = new SizeGroup();
    sizeGroups.add(group);
    return group;
  }

  /**
   * Adding with anything other than a StrutConstraint clears an earlier constraint, so the
   * component goes back to the top-left corner.
   */
  public void addLayoutComponent(Component comp, Object constraint) {
    if (constraint instanceof StrutConstraint)
      constraints.put(comp, constraint);
    else
      constraints.remove(comp);
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
    // Members are dropped from the size groups too, so a removed component no longer widens the
    // rest.
    constraints.remove(comp);
    for (int i = 0; i < sizeGroups.size(); i++)
      ((SizeGroup) sizeGroups.get(i)).members.remove(comp);
  }

  /**
   * The component's preferred size within its own minimum and maximum, then grown to its size
   * groups' largest member.
   */
  public Dimension sizeOf(Component comp) {
    Dimension d = clamped(comp);
    for (int i = 0; i < sizeGroups.size(); i++) {
      SizeGroup group = (SizeGroup) sizeGroups.get(i);
      Integer dims = (Integer) group.members.get(comp);
      if (dims == null)
        continue;
      // The group size comes from clamped sizes only, so one group's growth never feeds into
      // another group.
      Dimension max = group.getSize(this);
      if ((dims.intValue() & WIDTH) != 0)
        d.width = Math.max(d.width, max.width);
      if ((dims.intValue() & HEIGHT) != 0)
        d.height = Math.max(d.height, max.height);
    }
    return d;
  }

  public Dimension clamped(Component comp) {
    Dimension d = new Dimension(comp.getPreferredSize());
    // Only limits that were set explicitly, or that a SizedComponent holds, are applied. The
    // maximum is applied first, so a minimum larger than the maximum wins.
    if (comp.isMaximumSizeSet()
        || (comp instanceof SizedComponent && ((SizedComponent) comp).maximumSize != null)) {
      Dimension max = comp.getMaximumSize();
      d.width = Math.min(d.width, max.width);
      d.height = Math.min(d.height, max.height);
    }
    if (comp.isMinimumSizeSet()
        || (comp instanceof SizedComponent && ((SizedComponent) comp).minimumSize != null)) {
      Dimension min = comp.getMinimumSize();
      d.width = Math.max(d.width, min.width);
      d.height = Math.max(d.height, min.height);
    }
    return d;
  }

  public static Point anchor(Rectangle r, int position) {
    int x, y;
    switch (position) {
      case TOP_LEFT: x = 0; y = 0; break;
      case TOP_CENTER: x = r.width / 2; y = 0; break;
      case TOP_RIGHT: x = r.width; y = 0; break;
      case MID_RIGHT: x = r.width; y = r.height / 2; break;
      case BOTTOM_RIGHT: x = r.width; y = r.height; break;
      case BOTTOM_CENTER: x = r.width / 2; y = r.height; break;
      case BOTTOM_LEFT: x = 0; y = r.height; break;
      case MID_LEFT: x = 0; y = r.height / 2; break;
      // Unknown positions fall back to the center. Odd sizes round down, so a 5-pixel-wide box has
      // its center at x+2.
      default: x = r.width / 2; y = r.height / 2; break;
    }
    return new Point(r.x + x, r.y + y);
  }

  /**
   * Bounds of every visible component in add order, relative to the first one at (0,0).
   */
  public HashMap place(Container parent) {
    HashMap bounds = new HashMap();
    int n = parent.getComponentCount();
    for (int i = 0; i < n; i++) {
      Component comp = parent.getComponent(i);
      if (!comp.isVisible())
        continue;
      Dimension d = sizeOf(comp);
      Rectangle r = new Rectangle(0, 0, d.width, d.height);
      StrutConstraint c = (StrutConstraint) constraints.get(comp);
      // The constraint's parent must be visible and come earlier in add order. Otherwise it has no
      // bounds yet, and this component stays at (0,0) as if unconstrained.
      Rectangle from = c != null ? (Rectangle) bounds.get(c.parent) : null;
      if (from != null) {
        Point p = anchor(from, c.parentPosition);
        // A negative length takes the layout gap, so 0 is a real zero-length strut. For example, a
        // parent at (0,0,100,20) with MID_RIGHT gives (100,10), and EAST 5 gives (105,10). A 50x30
        // child at MID_LEFT has its own anchor at (0,15), so it lands at (105,-5).
        int length = c.length >= 0 ? c.length : gap;
        switch (c.direction) {
          case NORTH: p.y -= length; break;
          case SOUTH: p.y += length; break;
          case EAST: p.x += length; break;
          case WEST: p.x -= length; break;
        }
        Point own = anchor(r, c.childPosition);
        r.x = p.x - own.x;
        r.y = p.y - own.y;
      }
      bounds.put(comp, r);
    }
    return bounds;
  }

  public static Rectangle union(HashMap bounds) {
    Rectangle all = null;
    for (java.util.Iterator it = bounds.values().iterator(); it.hasNext();) {
      Rectangle r = (Rectangle) it.next();
      all = all == null ? new Rectangle(r) : all.union(r);
    }
    return all != null ? all : new Rectangle();
  }

  public Dimension preferredLayoutSize(Container parent) {
    Rectangle all = union(place(parent));
    Insets in = parent.getInsets();
    return new Dimension(all.width + in.left + in.right, all.height + in.top + in.bottom);
  }

  public Dimension minimumLayoutSize(Container parent) {
    // Minimum equals preferred, so the layout reports no size smaller than the one it computes.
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

  public void invalidateLayout(Container parent) {
  }

  public void layoutContainer(Container parent) {
    HashMap bounds = place(parent);
    Rectangle all = union(bounds);
    Insets in = parent.getInsets();
    int n = parent.getComponentCount();
    for (int i = 0; i < n; i++) {
      Component comp = parent.getComponent(i);
      Rectangle r = (Rectangle) bounds.get(comp);
      if (r != null)
        comp.setBounds(r.x - all.x + in.left, r.y - all.y + in.top, r.width, r.height);
    }
  }

  /**
   * Joins the childPosition anchor of the component added with it to the parentPosition anchor of
   * parent by a strut of length pixels in direction (NORTH, SOUTH, EAST or WEST).
   */
  public static class StrutConstraint {
    public final Component parent;
    public final int parentPosition;
    public final int childPosition;
    public final int direction;
    public final int length;

    public StrutConstraint(Component parent, int parentPosition, int childPosition,
        int direction, int length) {
      this.parent = parent;
      this.parentPosition = parentPosition;
      this.childPosition = childPosition;
      this.direction = direction;
      this.length = length;
    }

    /**
     * The strut takes the layout's gap.
     */
    public StrutConstraint(Component parent, int parentPosition, int childPosition,
        int direction) {
      this(parent, parentPosition, childPosition, direction, -1);
    }
  }

  /**
   * Components that share the width (WIDTH), height (HEIGHT) or both (BOTH) of the largest
   * among them.
   */
  public static class SizeGroup {
    public final HashMap members = new HashMap();

    public void add(Component comp, int dimensions) {
      members.put(comp, new Integer(dimensions));
    }

    public Dimension getSize(StrutLayout layout) {
      Dimension max = new Dimension(0, 0);
      for (java.util.Iterator it = members.keySet().iterator(); it.hasNext();) {
        Component comp = (Component) it.next();
        // Hidden members do not count toward the group size.
        if (!comp.isVisible())
          continue;
        Dimension d = layout.clamped(comp);
        max.width = Math.max(max.width, d.width);
        max.height = Math.max(max.height, d.height);
      }
      return max;
    }
  }
}
