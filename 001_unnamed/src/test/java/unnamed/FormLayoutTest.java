package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;

import org.junit.After;
import org.junit.Test;

/**
 * The trap address form lays its labels and fields out on TableLayout from the attributes it
 * gives: "cols=4" rows of label, field, spacer and hint, and the receiver address field spanning
 * the last three columns of the second row.
 */
@SuppressWarnings("removal")
public class FormLayoutTest {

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

  static AppContext session() {
    AppletHost host = new AppletHost() {
      public String getParameter(String name) { return null; }
      public AppletContext getAppletContext() { return null; }
      public void dispatch(Runnable task) { EventQueue.invokeLater(task); }
    };
    return new AppletSession(host, null, "127.0.0.1", new ApplicationTheme());
  }

  @Test
  public void labelsAndFieldsStandInTheirColumns() throws Exception {
    final TrapAddressFormPanel[] panel = new TrapAddressFormPanel[1];
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        panel[0] = new TrapAddressFormPanel(session());
        frame = new Frame();
        frame.add(panel[0]);
        frame.pack();
      }
    });
    Container body = panel[0].communityField.getParent();
    Component communityLabel = body.getComponent(0);
    Component hint = body.getComponent(3);
    Component receiverLabel = body.getComponent(4);
    Rectangle label1 = communityLabel.getBounds();
    Rectangle field1 = panel[0].communityField.getBounds();
    Rectangle hintBounds = hint.getBounds();
    Rectangle label2 = receiverLabel.getBounds();
    Rectangle field2 = panel[0].receiverAddressField.getBounds();

    // first row: label, field, spacer, hint from left to right, each in its own column
    assertTrue("the field stands right of its label", field1.x >= label1.x + label1.width);
    assertTrue("the hint stands right of the field", hintBounds.x > field1.x + field1.width);
    assertTrue("label and field share a row", overlap(label1, field1));
    assertTrue("the hint shares the first row", overlap(field1, hintBounds));
    // second row starts again in the first column; the spanning field starts in the second
    assertTrue("the receiver row lies below the community row", label2.y >= field1.y + field1.height);
    assertEquals("labels share the first column", label1.x, label2.x);
    assertEquals("fields share the second column", field1.x, field2.x);
    assertTrue("label and field share the second row", overlap(label2, field2));
    // padx=2: each component keeps 2 pixels on either side within its cell, so the field column
    // starts 4 pixels past the widest label
    assertEquals("the field column follows the widest label and the padding",
        label1.x + Math.max(label1.width, label2.width) + 4, field1.x);
  }

  static boolean overlap(Rectangle a, Rectangle b) {
    return a.y < b.y + b.height && b.y < a.y + a.height;
  }
}
