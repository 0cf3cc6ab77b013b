package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;

import org.junit.Test;

/**
 * The unit's system information form lays out its labels and fields on TableLayout from the
 * attributes it gives: "cols=3, padx=2" rows of label, field and hint, the contact and location
 * fields spanning the field and hint columns ("colspan=2").
 */
public class FormLayoutTest extends ConsoleTestSupport {

  @Test
  public void labelsAndFieldsStandInTheirColumns() throws Exception {
    // A one-element array lets the lambda hand out the panel it builds on the event queue.
    final SystemInfoPanel[] panel = new SystemInfoPanel[1];
    onEdt(() -> {
      panel[0] = new SystemInfoPanel(session());
      Frame frame = new Frame();
      frame.add(panel[0]);
      // pack lays the frame out. Until then every bound is zero and no position can be compared.
      frame.pack();
      return null;
    });
    // Child indices follow the row order: name label 0, field 1, hint 2, contact label 3, its
    // field 4, location label 5.
    Container table = panel[0].nameField.getParent();
    Rectangle nameLabel = table.getComponent(0).getBounds();
    Rectangle name = panel[0].nameField.getBounds();
    Rectangle hint = table.getComponent(2).getBounds();
    Rectangle contactLabel = table.getComponent(3).getBounds();
    Rectangle contact = panel[0].contactField.getBounds();
    Rectangle locationLabel = table.getComponent(5).getBounds();
    Rectangle location = panel[0].locationField.getBounds();

    // three rows, one under the other
    assertTrue("label, field and hint share the first row", overlap(nameLabel, name) && overlap(name, hint));
    assertTrue("the contact row is under the name row", contactLabel.y >= name.y + name.height);
    assertTrue("the location row is under the contact row", locationLabel.y >= contact.y + contact.height);
    assertTrue("contact label and field share a row", overlap(contactLabel, contact));
    assertTrue("location label and field share a row", overlap(locationLabel, location));
    // labels in the first column, fields in the second, the hint in the third
    assertEquals(nameLabel.x, contactLabel.x);
    assertEquals(nameLabel.x, locationLabel.x);
    assertEquals(name.x, contact.x);
    assertEquals(name.x, location.x);
    // padx=2: two pixels on each side of a component within its cell
    int widestLabel = Math.max(nameLabel.width, Math.max(contactLabel.width, locationLabel.width));
    // padx=2 puts 2 px after the label and 2 px before the field, 4 in all. For example, a label
    // at 0 that is 60 wide puts the field at 64.
    assertEquals("the field column follows the widest label", nameLabel.x + widestLabel + 4, name.x);
    assertEquals("the hint column follows the field column", name.x + name.width + 4, hint.x);
  }

  static boolean overlap(Rectangle a, Rectangle b) {
    // Only the vertical ranges are compared. The strict < means rows that merely touch do not
    // overlap.
    return a.y < b.y + b.height && b.y < a.y + a.height;
  }
}
