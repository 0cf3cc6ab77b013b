package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;

/**
 * OK on a form dialog runs the form's validation first: the unit name form with an empty name
 * reports its message and the dialog stays open, its result still 1.
 */
@SuppressWarnings("removal")
public class FormDialogTest {

  FormDialog dialog;

  @After
  public void close() throws Exception {
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        for (Window w : Window.getWindows())
          w.dispose();
      }
    });
  }

  /** The showing dialog that holds a component of the given class, or null. */
  static Dialog showingDialogWith(Class type) {
    for (Window w : Window.getWindows())
      if (w instanceof Dialog && w.isShowing() && find(w, type) != null)
        return (Dialog) w;
    return null;
  }

  static Component find(Container c, Class type) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child))
        return child;
      if (child instanceof Container) {
        Component found = find((Container) child, type);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  static Dialog waitFor(Class type) throws InterruptedException {
    for (int i = 0; i < 100; i++) {
      Dialog d = showingDialogWith(type);
      if (d != null)
        return d;
      Thread.sleep(100);
    }
    return null;
  }

  /** Presses and releases the left mouse button over the button, from the event queue. */
  static void click(final Component button) {
    ConsoleTestSupport.click(button, 5, 5);
  }

  @Test
  public void okOnAnInvalidEntryKeepsTheDialogOpen() throws Exception {
    AppletHost host = new AppletHost() {
      public String getParameter(String name) { return null; }
      public AppletContext getAppletContext() { return null; }
      public void dispatch(Runnable task) { EventQueue.invokeLater(task); }
    };
    final AppletSession session = new AppletSession(host, null, "127.0.0.1", new ApplicationTheme());
    final UnitNameStep[] form = new UnitNameStep[1];
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        form[0] = new UnitNameStep(session, new HashMap());
        dialog = new FormDialog(session, form[0]);
      }
    });
    // The dialog is modal: show it from the event queue so this thread can go on.
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        dialog.showDialog(null);
      }
    });
    final Dialog formWindow = waitFor(UnitNameStep.class);
    assertNotNull("the form dialog did not show", formWindow);

    // The user leaves the name empty and presses OK.
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        form[0].nameField.setText("");
      }
    });
    click(dialog.okButton);
    Dialog message = waitFor(OptionPane.class);
    assertNotNull("no message for the invalid entry", message);
    OptionPane pane = (OptionPane) find(message, OptionPane.class);
    assertTrue("the message is the form's own: " + pane.message,
        String.valueOf(pane.message).indexOf("Please enter a unit name.") >= 0);

    // The user closes the message with its OK button.
    click(find(message, BevelButton.class));
    for (int i = 0; i < 50 && message.isShowing(); i++)
      Thread.sleep(100);
    assertFalse("the message did not close", message.isShowing());

    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
      }
    });
    assertTrue("the form dialog closed on an invalid entry", formWindow.isShowing());
    assertEquals("an invalid entry must not count as saved", 1, dialog.result);
  }
}
