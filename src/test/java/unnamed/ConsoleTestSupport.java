package unnamed;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import org.junit.After;

import example.AppletViewer;
import stubs.device.DeviceStandIn;

/**
 * What the console's tests share: the device stand-in (one per test JVM, seed data back for each
 * test), an applet opened through the example host, waiting for and finding what it shows, a user's
 * clicks, picks and answers, and its windows closed after each test.
 */
public class ConsoleTestSupport {

  static DeviceStandIn device;

  /** The running stand-in with its seed data back. */
  public static DeviceStandIn device() {
    if (device == null) device = DeviceStandIn.start();
    device.reset();
    return device;
  }

  /** Opens the stand-in's page through the example host and waits for the applet's content. */
  public static AppletViewer open(String page) throws Exception {
    device();
    final AppletViewer viewer = AppletViewer.open(new URL("http://127.0.0.1/" + page));
    // The component count is read on the event queue, like every check here.
    waitUntil("the applet shows no content", () -> onEdt(() -> viewer.applet.getComponentCount() > 0));
    return viewer;
  }

  /** Polls until the condition holds, for at most 30 seconds. */
  public static void waitUntil(String failure, BooleanSupplier condition) throws InterruptedException {
    // The condition is tested before the deadline, so one that already holds returns without
    // sleeping. Otherwise it is retried every 50 ms.
    long end = System.currentTimeMillis() + 30000;
    while (!condition.getAsBoolean()) {
      // fail throws an AssertionError, which ends the loop.
      if (System.currentTimeMillis() > end) fail(failure);
      Thread.sleep(50);
    }
  }

  /** Runs the call on the AWT event queue and returns what it returned. */
  public static <T> T onEdt(Callable<T> call) {
    // A one-element array, because the lambda cannot assign a local variable.
    final Object[] result = new Object[1];
    try {
      // invokeAndWait throws an Error when called on the event queue itself, so onEdt must be
      // called from the test thread only.
      EventQueue.invokeAndWait(() -> {
        // Checked exceptions are wrapped here and then wrapped again by invokeAndWait's
        // InvocationTargetException.
        try { result[0] = call.call(); } catch (Exception ex) { throw new RuntimeException(ex); }
      });
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
    return (T) result[0];
  }

  /** Every component of the type under the root, depth first. */
  public static <T> List<T> findAll(Component root, Class<T> type) {
    List<T> found = new ArrayList<T>();
    collect(root, type, found);
    return found;
  }

  static <T> void collect(Component c, Class<T> type, List<T> found) {
    // The root itself counts if it matches.
    if (type.isInstance(c)) found.add(type.cast(c));
    if (c instanceof Container) {
      for (Component child : ((Container) c).getComponents()) collect(child, type, found);
    }
    if (c instanceof Window) {
      // Owned windows are searched only while showing, so hidden dialogs are never found.
      for (Window owned : ((Window) c).getOwnedWindows()) if (owned.isShowing()) collect(owned, type, found);
    }
  }

  /** Waits for a component of the type in any showing window, and returns the first. */
  public static <T> T waitFor(Class<T> type) throws InterruptedException {
    final Object[] found = new Object[1];
    waitUntil("no " + type.getSimpleName() + " is shown", () -> onEdt(() -> {
      for (Window w : Window.getWindows()) {
        if (!w.isShowing()) continue;
        List<T> all = findAll(w, type);
        // The first match follows Window.getWindows order.
        if (!all.isEmpty()) { found[0] = all.get(0); return true; }
      }
      return false;
    }));
    return type.cast(found[0]);
  }

  /** Presses and releases the left mouse button at (x, y) on the component, from the event queue, as a user's click. */
  public static void click(final Component c, final int x, final int y) {
    click(c, x, y, 0);
  }

  /** A user's click at (x, y) on the component with the modifiers (e.g. CTRL_MASK) held. */
  public static void click(final Component c, final int x, final int y, final int modifiers) {
    // Button 1 is always held, so clicks never get NOBUTTON.
    final int held = java.awt.event.InputEvent.BUTTON1_MASK | modifiers;
    // Posted with invokeLater, so this returns before the click is handled; callers wait for its
    // effect.
    EventQueue.invokeLater(() -> {
      c.dispatchEvent(mouse(c, java.awt.event.MouseEvent.MOUSE_PRESSED, x, y, held, 1));
      c.dispatchEvent(mouse(c, java.awt.event.MouseEvent.MOUSE_RELEASED, x, y, held, 1));
    });
  }

  /**
   * A mouse event on c at (x, y). It is given its screen place rather than asking the screen for
   * it, which takes the tree lock and the toolkit's lock and once froze the event queue.
   */
  public static java.awt.event.MouseEvent mouse(Component c, int id, int x, int y, int modifiers, int count) {
    // The screen position is set to x and y themselves, so code reading screen coordinates sees
    // component coordinates.
    return new java.awt.event.MouseEvent(c, id, System.currentTimeMillis(), modifiers, x, y, x, y, count, false,
        modifiers == 0 ? java.awt.event.MouseEvent.NOBUTTON : java.awt.event.MouseEvent.BUTTON1);
  }

  /** A user's click on a button (a BevelButton fires on the release inside it). */
  public static void click(Component button) {
    // (2, 2) lies inside any button, so the release lands inside and the button fires.
    click(button, 2, 2);
  }

  /** Waits for a showing dialog that holds a component of the type, and returns the dialog. */
  public static java.awt.Dialog waitForDialogWith(Class type) throws InterruptedException {
    final Object[] found = new Object[1];
    waitUntil("no dialog with a " + type.getSimpleName() + " is shown", () -> onEdt(() -> {
      for (Window w : Window.getWindows())
        if (w instanceof java.awt.Dialog && w.isShowing() && !findAll(w, type).isEmpty()) { found[0] = w; return true; }
      return false;
    }));
    return (java.awt.Dialog) found[0];
  }

  /** Waits for a shown message or confirm box (OptionPane) and returns its message as text. */
  public static String waitForMessage() throws InterruptedException {
    OptionPane pane = waitFor(OptionPane.class);
    Object m = pane.message;
    // A MultiLineLabel is unwrapped to its text.
    if (m instanceof MultiLineLabel) m = ((MultiLineLabel) m).text;
    return String.valueOf(m);
  }

  /** The shown message box's text, after pressing its OK and waiting for it to go. */
  public static String shownMessage() throws InterruptedException {
    String message = waitForMessage();
    answer("OK");
    // Waiting until the box is gone stops the next waitForMessage from finding this same box.
    waitClosed(OptionPane.class);
    return message;
  }

  /** Presses the shown OptionPane's button with this label ("OK", "Yes", "No", "Cancel"). */
  public static void answer(String label) throws InterruptedException {
    OptionPane pane = waitFor(OptionPane.class);
    // Labels are compared exactly, and the first matching button is pressed.
    for (BevelButton b : onEdt(() -> findAll(pane, BevelButton.class)))
      if (label.equals(b.getText())) { click(b); return; }
    fail("the message box has no " + label + " button");
  }

  /** A user's pick of the item in the Choice: it is selected and the choice's listeners hear of it. */
  public static void pick(final java.awt.Choice choice, final String item) {
    EventQueue.invokeLater(() -> {
      // Choice.select alone notifies no listeners, hence the explicit ItemEvent.
      choice.select(item);
      choice.dispatchEvent(new java.awt.event.ItemEvent(choice, java.awt.event.ItemEvent.ITEM_STATE_CHANGED, item,
          java.awt.event.ItemEvent.SELECTED));
    });
  }

  /** A user's click on the first showing, enabled button under root whose action command or text is this one. */
  public static void press(final Container root, final String commandOrText) throws InterruptedException {
    final BevelButton[] found = new BevelButton[1];
    // Waits until a matching button is both showing and enabled.
    waitUntil("no enabled button " + commandOrText, () -> onEdt(() -> {
      for (BevelButton b : findAll(root, BevelButton.class))
        if (b.isShowing() && b.isEnabled()
            && (commandOrText.equals(b.getActionCommand()) || commandOrText.equals(b.getText()))) {
          found[0] = b;
          return true;
        }
      return false;
    }));
    click(found[0]);
  }

  /** A user's click on the grid's row (which selects it alone). */
  public static void selectRow(final SelectableGrid grid, final int row) throws InterruptedException {
    java.awt.Rectangle r = onEdt(() -> grid.getRowBounds(row));
    click(grid, r.x + 5, r.y + r.height / 2);
    // The click is posted, so this waits until exactly this row is selected.
    waitUntil("row " + row + " is not selected", () -> onEdt(() -> {
      int[] selected = grid.getSelectedIndices();
      return selected.length == 1 && selected[0] == row;
    }));
  }

  /** A user's click on the checkbox or radio button: its state turns and its listeners hear of it. */
  public static void check(final java.awt.Checkbox box) throws InterruptedException {
    final boolean before = onEdt(() -> box.getState());
    EventQueue.invokeLater(() -> {
      // Checkbox.setState notifies no listeners, hence the explicit ItemEvent.
      box.setState(!before);
      box.dispatchEvent(new java.awt.event.ItemEvent(box, java.awt.event.ItemEvent.ITEM_STATE_CHANGED, box.getLabel(),
          before ? java.awt.event.ItemEvent.DESELECTED : java.awt.event.ItemEvent.SELECTED));
    });
    waitUntil(box.getLabel() + " does not turn", () -> onEdt(() -> box.getState() != before));
  }

  /** A user's click on the wizard's Next, which must bring it to the page. */
  public static void next(FormPoster wizard, int page) throws InterruptedException {
    click(wizard.nextButton);
    waitUntil("the wizard is not on page " + page, () -> onEdt(() -> wizard.page == page));
  }

  /** The form dialog (OK, Cancel, Add, Done) that holds the form. */
  public static FormDialog formDialog(Component form) {
    // Null when the form is not inside a FormDialog.
    return (FormDialog) javax.swing.SwingUtilities.getAncestorOfClass(FormDialog.class, form);
  }

  /** The dialog view (a table's Close) that holds the content. */
  public static DialogView dialogView(Component content) {
    return (DialogView) javax.swing.SwingUtilities.getAncestorOfClass(DialogView.class, content);
  }

  /** Chooses the menu's item with this label, as a user's pick from the popup. */
  public static void choose(final java.awt.PopupMenu menu, final String label) {
    java.awt.MenuItem item = onEdt(() -> {
      // A null menu yields no items, and so an AssertionError below.
      for (int i = 0; menu != null && i < menu.getItemCount(); i++)
        if (label.equals(menu.getItem(i).getLabel())) return menu.getItem(i);
      return null;
    });
    if (item == null) throw new AssertionError("the menu has no " + label);
    // The event carries the item's own command string, the same object the panel compares with ==.
    EventQueue.invokeLater(() -> item.dispatchEvent(
        new java.awt.event.ActionEvent(item, java.awt.event.ActionEvent.ACTION_PERFORMED, item.getActionCommand())));
  }

  /** Chooses the item of the provider's menu as it is built for a click now (a list's title, a matrix cell, a port). */
  public static void choose(final PopupMenuProvider provider, final String label) {
    // The menu is built on the event queue at call time, so it reflects the current selection;
    // Delete, for example, appears only with rows selected.
    choose(onEdt(() -> provider.createPopupMenu()), label);
  }

  /** Waits until no showing dialog holds a component of the type. */
  public static void waitClosed(Class type) throws InterruptedException {
    waitUntil("a dialog with a " + type.getSimpleName() + " stays open", () -> onEdt(() -> {
      for (Window w : Window.getWindows())
        if (w instanceof java.awt.Dialog && w.isShowing() && !findAll(w, type).isEmpty()) return false;
      return true;
    }));
  }

  /** Waits for the dialog with the form, and closes it with its Cancel as a user would; returns the form. */
  public static <T> T opened(Class<T> type) throws InterruptedException {
    java.awt.Dialog dialog = waitForDialogWith(type);
    T form = onEdt(() -> findAll(dialog, type).get(0));
    // Every button labelled Cancel is clicked.
    for (BevelButton b : onEdt(() -> findAll(dialog, BevelButton.class)))
      if ("Cancel".equals(b.getText())) click(b);
    waitClosed(type);
    return form;
  }

  /** Sends a data.kb request to the stand-in as the device's own side or another manager would, e.g. a port going down. */
  public static void deviceRequest(String query) throws Exception {
    try (java.io.InputStream in = new URL("http://127.0.0.1/data.kb?" + query).openStream()) {
      // ISO-8859-1 maps every byte to one character, so nothing in the reply is lost.
      String reply = new String(in.readAllBytes(), "ISO-8859-1");
      if (reply.contains("status=failure")) throw new AssertionError(reply);
    }
  }

  /** A session on 127.0.0.1 as an applet starts it, its tasks run on the event queue; for a form built alone. */
  @SuppressWarnings("removal")
  public static AppletSession session() {
    AppletHost host = new AppletHost() {
      public String getParameter(String name) { return null; }
      public java.applet.AppletContext getAppletContext() { return null; }
      // Tasks run later on the event queue, not on the caller's thread.
      public void dispatch(Runnable task) { EventQueue.invokeLater(task); }
    };
    return new AppletSession(host, null, "127.0.0.1", new ApplicationTheme());
  }

  /** After each test: its windows closed. */
  @After
  public void close() {
    closeWindows();
  }

  /** Closes every window the test left open; an applet's frame stops and destroys its applet. */
  public static void closeWindows() {
    for (Window w : Window.getWindows()) {
      // AppletViewers are closed first, so their applets are stopped before the general dispose.
      if (w instanceof AppletViewer && w.isDisplayable()) ((AppletViewer) w).close();
    }
    onEdt(() -> {
      // Disposal runs on the event queue.
      for (Window w : Window.getWindows()) if (w.isDisplayable()) w.dispose();
      return null;
    });
  }
}
