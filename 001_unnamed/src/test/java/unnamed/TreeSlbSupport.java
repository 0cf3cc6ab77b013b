package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.After;

import example.AppletViewer;

/**
 * What the tests of the tree's SLB leaves (T28 to T42) share: the tree opened through the example
 * host, a leaf's FORM action run as a click on the leaf would, and the user's steps in their forms.
 */
public class TreeSlbSupport extends ConsoleTestSupport {

  TreePanel tree;

  @After
  public void close() {
    closeWindows();
  }

  /** Opens the tree page (once a test) and runs the leaf's FORM action as a click on the leaf would. */
  void openLeaf(String action) throws Exception {
    if (tree == null) openTree();
    EventQueue.invokeLater(() -> tree.openAction(action));
  }

  void openTree() throws Exception {
    AppletViewer viewer = open("tree.htm");
    tree = onEdt(() -> findAll(viewer, TreePanel.class).get(0));
  }

  /** A request to the stand-in from outside the console, as another manager of the device would send it. */
  static void deviceRequest(String query) throws Exception {
    new java.net.URL("http://127.0.0.1/data.kb?" + query).openStream().close();
  }

  /** The stand-in's object of the path with this name, or null. */
  static Map<String, String> named(String path, String name) {
    for (Map<String, String> o : device.objects(path)) if (name.equals(o.get("name"))) return o;
    return null;
  }

  /** The shown message box's text, after pressing its OK and waiting for it to go. */
  static String shownMessage() throws InterruptedException {
    OptionPane pane = waitFor(OptionPane.class);
    String message = waitForMessage();
    answer("OK");
    waitUntil("the message stays", () -> onEdt(() -> !pane.isShowing()));
    return message;
  }

  static void next(FormPoster wizard, int page) throws InterruptedException {
    click(wizard.nextButton);
    waitUntil("the wizard is not on page " + page, () -> onEdt(() -> wizard.page == page));
  }

  /** The message the wizard shows on Next, after pressing its OK; the wizard stays on its page. */
  static String refusal(FormPoster wizard) throws InterruptedException {
    int page = onEdt(() -> wizard.page);
    click(wizard.nextButton);
    String message = shownMessage();
    assertEquals("the wizard left its page", page, (int) onEdt(() -> wizard.page));
    return message;
  }

  static FormDialog formDialog(Component form) {
    return (FormDialog) SwingUtilities.getAncestorOfClass(FormDialog.class, form);
  }

  static DialogView dialogView(Component content) {
    return (DialogView) SwingUtilities.getAncestorOfClass(DialogView.class, content);
  }

  /** The index of the grid's row whose first item is this text, or -1. */
  static int rowOf(SelectableGrid grid, String first) {
    return onEdt(() -> {
      for (int i = 0; i < grid.getRowCount(); i++) if (first.equals(grid.getRow(i).getItems()[0])) return i;
      return -1;
    });
  }

  /** A user's click on the radio button or checkbox: it turns on and its listeners hear of it. */
  static void check(Checkbox box) throws InterruptedException {
    EventQueue.invokeLater(() -> {
      box.setState(true);
      box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box.getLabel(), ItemEvent.SELECTED));
    });
    waitUntil(box.getLabel() + " is not checked", () -> onEdt(() -> box.getState()));
  }

  /** Chooses the menu's item with this label, as a user's pick from the popup. */
  static void chooseItem(PopupMenu menu, String label) {
    for (int i = 0; i < menu.getItemCount(); i++) {
      MenuItem item = menu.getItem(i);
      if (label.equals(item.getLabel())) {
        EventQueue.invokeLater(() -> item.dispatchEvent(
            new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand())));
        return;
      }
    }
    throw new AssertionError("the menu has no " + label);
  }
}
