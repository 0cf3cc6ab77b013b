package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;

import org.junit.After;
import org.junit.Test;

/**
 * The Add, Done and Cancel row of the multiple-add dialog stands on StrutLayout: each button is
 * joined to the one before by a 5-pixel strut from its right middle, and the size group makes the
 * three buttons as large as the largest.
 */
@SuppressWarnings("removal")
public class ButtonRowTest {

  Frame frame;

  @After
  public void close() throws Exception {
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        if (frame != null)
          frame.dispose();
      }
    });
  }

  @Test
  public void eachButtonStandsAgainstTheOneBefore() throws Exception {
    final MultipleAddPanel[] panel = new MultipleAddPanel[1];
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        AppletHost host = new AppletHost() {
          public String getParameter(String name) { return null; }
          public AppletContext getAppletContext() { return null; }
          public void dispatch(Runnable task) { EventQueue.invokeLater(task); }
        };
        panel[0] = new MultipleAddPanel(new AppletSession(host, null, "127.0.0.1", new ApplicationTheme()));
        frame = new Frame();
        frame.add(panel[0]);
        frame.pack();
      }
    });
    Rectangle add = panel[0].addButton.getBounds();
    Rectangle done = panel[0].doneButton.getBounds();
    Rectangle cancel = panel[0].cancelButton.getBounds();

    assertEquals("Done starts 5 pixels right of Add", add.x + add.width + 5, done.x);
    assertEquals("Cancel starts 5 pixels right of Done", done.x + done.width + 5, cancel.x);
    assertEquals("Done is centred on Add's middle", add.y + add.height / 2, done.y + done.height / 2);
    assertEquals("Cancel is centred on Done's middle", done.y + done.height / 2,
        cancel.y + cancel.height / 2);
    // the size group: all three as wide and high as the largest, and never under the 70-pixel
    // minimum the panel sets
    assertEquals(add.getSize(), done.getSize());
    assertEquals(done.getSize(), cancel.getSize());
    assertTrue("buttons keep their minimum width", add.width >= 70);
    assertTrue("buttons are at least as wide as the widest label needs",
        add.width >= panel[0].cancelButton.getPreferredSize().width);
  }
}
