package unnamed;

import java.awt.EventQueue;
import java.util.Map;

import org.junit.Before;

import example.AppletViewer;

/**
 * What the navigation tree's job tests share: tree.htm opened for each test, a leaf's FORM action
 * run as a click on that leaf runs it, a user's click on a node of a tree view, and the stand-in's
 * objects by name.
 */
public abstract class NavigationTreeSupport extends ConsoleTestSupport {

  AppletViewer viewer;
  TreePanel tree;

  @Before
  public void openTree() throws Exception {
    viewer = open("tree.htm");
    tree = onEdt(() -> findAll(viewer, TreePanel.class).get(0));
  }

  /** The stand-in's object of the path with this name, or null. */
  static Map<String, String> named(String path, String name) {
    for (Map<String, String> o : device.objects(path)) if (name.equals(o.get("name"))) return o;
    return null;
  }

  /** Runs the FORM action of the page's leaf, as a click on that leaf does. */
  void openLeaf(String form) {
    String action = onEdt(() -> {
      // The leaf is found by its user data, which must equal the form name. The name itself is
      // then passed as the action.
      for (Object node : tree.nodesById.values())
        if (form.equals(((TreeNode) node).getUserData())) return form;
      throw new AssertionError("tree.htm has no leaf for " + form);
    });
    // Queued without waiting, so an action that opens a dialog does not hold the test thread.
    EventQueue.invokeLater(() -> tree.openAction(action));
  }

  /** A point on the node's label as the view shows it now, or null. */
  static int[] labelPoint(TreeView view, TreeNode node) {
    return onEdt(() -> {
      // Scans every pixel of the view on the event thread and returns the first point, row by row,
      // where the view reports this node in hit region 16.
      for (int y = 0; y < view.getHeight(); y++)
        for (int x = 0; x < view.getWidth(); x++)
          if (view.getNodeAt(x, y) == node && view.hitRegion == 16) return new int[] {x, y};
      return null;
    });
  }

  /** A left click (press and release) on the node's label, with the modifiers held. */
  static void clickLabel(TreeView view, TreeNode node, int modifiers) {
    int[] at = labelPoint(view, node);
    if (at == null) throw new AssertionError("node " + node.getName() + " is not shown");
    click(view, at[0], at[1], modifiers);
  }

  /** A left click on the node's label, again while the tree still lays itself out, until the node is selected. */
  static void clickNode(TreeView view, TreeNode node) throws InterruptedException {
    // The label can move while the tree still lays itself out, so the click is repeated until the
    // node is selected.
    waitUntil("the click does not select node " + node.getName(), () -> {
      if (labelPoint(view, node) != null) clickLabel(view, node, 0);
      return onEdt(() -> view.isSelected(node));
    });
  }
}
