package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;

import org.junit.Test;

/**
 * The navigation tree built from tree.htm's node parameters: nodes nest under their parents,
 * a parent expands and collapses on a click, the status shows a leaf's name or link, and a link
 * leaf opens through the applet context. (Its reboot notice is covered with the reboot form.)
 */
public class TreeNavigationTest extends NavigationTreeSupport {

  @Test
  public void nodesNestExpandCollapseShowStatusAndOpenALink() throws Exception {
    TreeView view = tree.tree;
    TreeNode appliance = node(tree, "1"), system = node(tree, "3"), ipSetup = node(tree, "5");
    TreeNode passwords = node(tree, "11"), admin = node(tree, "12"), home = node(tree, "89");

    // Nested as the page's PARENT_IDs say, parents collapsed unless EXPANDED=true.
    assertSame(appliance, system.parent);
    assertSame(system, ipSetup.parent);
    assertSame(passwords, admin.parent);
    assertEquals(3, admin.depth);
    assertTrue(onEdt(() -> appliance.isExpanded() && !system.isExpanded()));
    // getVisibleRow is negative for a node hidden under a collapsed parent.
    assertTrue("a collapsed parent's leaf is shown", onEdt(() -> view.getVisibleRow(ipSetup) < 0));

    // A click on System expands it, a second collapses it again (clicks land where the tree has
    // painted its rows, once it has painted).
    waitUntil("the tree is not painted", () -> onEdt(() -> view.viewBounds.width > 15));
    clickLabel(view, system, 0);
    waitUntil("System does not expand", () -> onEdt(() -> system.isExpanded() && view.getVisibleRow(ipSetup) >= 0));
    clickLabel(view, system, 0);
    waitUntil("System does not collapse", () -> onEdt(() -> !system.isExpanded() && view.getVisibleRow(ipSetup) < 0));

    // Hovering shows a form leaf's name and a link leaf's URL in the status.
    clickLabel(view, system, 0);
    // System is expanded again because IP Setup needs a visible row under the pointer before it
    // can be hovered.
    waitUntil("System does not expand", () -> onEdt(() -> view.getVisibleRow(ipSetup) >= 0));
    hover(view, ipSetup);
    waitUntil("the status does not name IP Setup", () -> "IP Setup".equals(viewer.status));
    hover(view, home);
    waitUntil("the status does not show the link", () -> "/index.htm".equals(viewer.status));

    // A click on the link leaf opens it through the applet context, in its target frame.
    clickLabel(view, home, 0);
    waitUntil("the link is not opened", () -> viewer.document != null);
    assertTrue(viewer.document.toString(), viewer.document.toString().matches("http://127\\.0\\.0\\.1/index\\.htm\\?\\d+"));
    assertEquals("_top", viewer.target);
  }

  /**
   * Fails the test with the id named when tree.htm defines no such node, so a changed page shows
   * up as a missing id rather than as a null pointer later.
   */
  public static TreeNode node(TreePanel panel, String id) {
    TreeNode node = (TreeNode) panel.nodesById.get(id);
    assertNotNull("tree.htm has no node " + id, node);
    return node;
  }

  /** The mouse moved over the node's label. */
  public static void hover(TreeView view, TreeNode node) {
    int[] at = labelPoint(view, node);
    // The move is dispatched on the event thread, with no button held and a click count of 0.
    EventQueue.invokeLater(() -> view.dispatchEvent(
        mouse(view, MouseEvent.MOUSE_MOVED, at[0], at[1], 0, 0)));
  }
}
