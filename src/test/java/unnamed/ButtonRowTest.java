package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Rectangle;

import org.junit.Test;

/**
 * The Add, Done and Cancel row of the multiple-add dialog stands on StrutLayout: each button is
 * joined to the one before by a 5-pixel strut from its right middle, and the size group makes the
 * three buttons as large as the largest.
 */
public class ButtonRowTest extends ConsoleTestSupport {

  @Test
  public void eachButtonStandsAgainstTheOneBefore() throws Exception {
    final MultipleAddPanel[] panel = new MultipleAddPanel[1];
    // Built and packed on the event queue. pack lays the row out, so the bounds read below are
    // real.
    onEdt(() -> {
      panel[0] = new MultipleAddPanel(session());
      Frame frame = new Frame();
      frame.add(panel[0]);
      frame.pack();
      return null;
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
    // Cancel's preferred width stands in for the widest label.
    assertTrue("buttons are at least as wide as the widest label needs",
        add.width >= panel[0].cancelButton.getPreferredSize().width);
  }
}
