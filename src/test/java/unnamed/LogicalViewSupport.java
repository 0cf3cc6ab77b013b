package unnamed;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import example.AppletViewer;

/**
 * What the logical-view job tests share: logical.htm opened through the example host with its four
 * lists loaded, their rows as shown, and a user's click on a list row.
 */
public abstract class LogicalViewSupport extends ConsoleTestSupport {

  /** Opens logical.htm and waits until the four lists and the status panel have loaded. */
  static ServiceActionPanel openLogicalView() throws Exception {
    AppletViewer viewer = open("logical.htm");
    ServiceActionPanel view = onEdt(() -> findAll(viewer, ServiceActionPanel.class).get(0));
    // Every list must have finished loading and the status panel must count two loads; otherwise
    // the row and status checks would read partial data.
    waitUntil("the lists do not load", () -> onEdt(() -> view.statusPanel.loadCount == 2
        && !loading(view.userGroupPanel) && !loading(view.serverPanel)
        && !loading(view.serviceGroupPanel) && !loading(view.cachePanel)));
    return view;
  }

  static boolean loading(BaseListPanel list) {
    // The list counts as loading while its loaded flag is set or its footer still shows the
    // loading text.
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
    // Each click is a press, a release and a clicked event carrying a click count of 1, 2 and so
    // on, so two clicks reach the table as a double click.
    for (int n = 1; n <= clicks; n++) {
      final int count = n;
      // Queued on the event thread without waiting, so the test goes on while the events are
      // handled.
      EventQueue.invokeLater(() -> {
        // A point 5 pixels into the row and halfway down it.
        int x = r.x + 5, y = r.y + r.height / 2;
        list.table.dispatchEvent(mouse(list.table, MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON1_MASK, count));
        list.table.dispatchEvent(mouse(list.table, MouseEvent.MOUSE_RELEASED, x, y, MouseEvent.BUTTON1_MASK, count));
        list.table.dispatchEvent(mouse(list.table, MouseEvent.MOUSE_CLICKED, x, y, MouseEvent.BUTTON1_MASK, count));
      });
    }
    waitUntil("the row " + text + " is not selected", () -> onEdt(() -> list.table.getSelectedCount() > 0));
  }
}
