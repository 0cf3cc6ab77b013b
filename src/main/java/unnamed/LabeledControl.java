/*
 * Base panel for a labeled control: it holds an AWT Label, whose text serves as the control's
 * name, and a Vector of listeners. setInput and setValue do nothing here.
 */
package unnamed;

import java.awt.Label;
import java.util.Vector;

public abstract class LabeledControl extends BorderedPanel {

  public Label label;
  public Vector listeners;

  // Supply the control's input value
  public void setInput(Object v) {
  }

  // Set the value of the control
  public void setValue(Object v) {
  }

  /**
   * Null when no label exists, as after the no-argument constructor.
   */
  public String getName() {
    return (null != label) ? label.getText() : null;
  }

  public void addListener(Listener listener) {
    listeners.addElement(listener);
  }

  public LabeledControl() {
    listeners = new Vector();
  }

  public LabeledControl(String label) {
    this.label = new Label(label);
    this.label.setVisible(true);
    listeners = new Vector();
  }

  public interface Listener {
  }

}
