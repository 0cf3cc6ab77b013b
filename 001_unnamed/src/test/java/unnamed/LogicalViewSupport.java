package unnamed;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import example.AppletViewer;

/**
 * What the logical-view job tests share: logical.htm opened through the example host with its four
 * lists loaded, a user's click on a list row, and the item of a list's (or matrix cell's) menu.
 */
public abstract class LogicalViewSupport extends ConsoleTestSupport {

  /** Opens logical.htm and waits until the four lists and the status panel have loaded. */
  static ServiceActionPanel openLogicalView() throws Exception {
    AppletViewer viewer = open("logical.htm");
    ServiceActionPanel view = onEdt(() -> findAll(viewer, ServiceActionPanel.class).get(0));
    waitUntil("the lists do not load", () -> onEdt(() -> view.statusPanel.loadCount == 2
        && !loading(view.userGroupPanel) && !loading(view.serverPanel)
        && !loading(view.serviceGroupPanel) && !loading(view.cachePanel)));
    return view;
  }

  static boolean loading(BaseListPanel list) {
    return list.loaded || "Loading data...".equals(list.footerLabel.getText());
  }

  /** The shown text of each row of the list. */
  static String rows(BaseListPanel list) {
    return onEdt(() -> {
      StringBuilder b = new StringBuilder();
      for (int i = 0; i < list.table.getRowCount(); i++)
        b.append(i == 0 ? "" : ", ").append(list.table.getRow(i).getItems()[0]);
      return b.toString();
    });
  }

  /** A user's click (clicks times) on the row of the list that shows the text. */
  static void clickRow(BaseListPanel list, String text, int clicks) throws InterruptedException {
    waitUntil("the list shows no " + text, () -> rows(list).contains(text));
    Rectangle r = onEdt(() -> {
      for (int i = 0; i < list.table.getRowCount(); i++)
        if (String.valueOf(list.table.getRow(i).getItems()[0]).startsWith(text)) return list.table.getRowBounds(i);
      return null;
    });
    for (int n = 1; n <= clicks; n++) {
      final int count = n;
      EventQueue.invokeLater(() -> {
        int x = r.x + 5, y = r.y + r.height / 2;
        list.table.dispatchEvent(mouse(list.table, MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON1_MASK, count));
        list.table.dispatchEvent(mouse(list.table, MouseEvent.MOUSE_RELEASED, x, y, MouseEvent.BUTTON1_MASK, count));
        list.table.dispatchEvent(mouse(list.table, MouseEvent.MOUSE_CLICKED, x, y, MouseEvent.BUTTON1_MASK, count));
      });
    }
    waitUntil("the row " + text + " is not selected", () -> onEdt(() -> list.table.getSelectedCount() > 0));
  }

  /** Chooses the item of the provider's menu as it is built for a click now (the list's title, a matrix cell). */
  static void choose(PopupMenuProvider provider, String label) {
    MenuItem item = onEdt(() -> {
      PopupMenu menu = provider.createPopupMenu();
      for (int i = 0; menu != null && i < menu.getItemCount(); i++)
        if (label.equals(menu.getItem(i).getLabel())) return menu.getItem(i);
      return null;
    });
    if (item == null) throw new AssertionError("the menu has no " + label);
    EventQueue.invokeLater(() -> {
      for (ActionListener l : item.getActionListeners())
        l.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand()));
    });
  }

  /** Waits until no showing dialog holds a component of the type. */
  static void waitClosed(Class type) throws InterruptedException {
    waitUntil("a dialog with a " + type.getSimpleName() + " stays open", () -> onEdt(() -> {
      for (java.awt.Window w : java.awt.Window.getWindows())
        if (w instanceof Dialog && w.isShowing() && !findAll(w, type).isEmpty()) return false;
      return true;
    }));
  }
}
