/*
 * Wraps an AWT Choice drop-down with a label and reports each selection to the registered
 * listeners as the selected item's text. Content and layout come from initControl, which runs from
 * the three-argument constructor or from setInput with a map.
 */
package unnamed;

import java.awt.Choice;
import java.awt.Label;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

public class ChoiceControl extends LabeledControl
        implements ItemListener, ButtonStyle {

  public interface Listener extends LabeledControl.Listener {
    void onSelect(String selected);
  }

  public ChoiceControl() {
    choice.addItemListener(this);
  }

  public ChoiceControl(String label, String[] choiceList, int orientation) {
    super(label);

    initControl(label, choiceList, orientation);
  }

  public void initControl(String label, String[] choiceList, int orientation) {
    if( this.label == null ) this.label = new Label(label);
    for( int i = 0; i < choiceList.length; ++i ) {
      choice.add((choiceList[i]));
    }
    // Removing first leaves exactly one registration, whether or not the no-argument constructor
    // already added this listener, so a selection is not reported twice.
    choice.removeItemListener(this);
    choice.addItemListener(this);

    // Orientation 0 stacks the label over the choice in one column; any other value puts them side
    // by side in two columns.
    if( orientation == 0 ) {
      setLayout(new TableLayout("cols=1,halign=left"));
      add(this.label, "valign=bottom");
      add(choice, "valign=top");
    }
    else {
      setLayout(new TableLayout("padx=1,valign=center,cols=2"));
      add(this.label, "halign=left");
      add(choice, "halign=left");
    }
    setVisible(true);
    validate();
  }

  public void setInput(Object input) {
    HashMap hashInput = (HashMap)input;
    String labelString = (String)hashInput.get("labelStr");
    String[] listCopy = (String[])hashInput.get("choices");
    int orientation = ((Integer)hashInput.get("orientation")).intValue();
    initControl(labelString, listCopy, orientation);
  }

  public void itemStateChanged(ItemEvent e) {
    String selected = choice.getSelectedItem();
    Listener listener = null;
    for( int i = 0; i < listeners.size(); ++i ) {
      // Every registered listener must be a ChoiceControl.Listener, or this cast fails.
      listener = (Listener)listeners.elementAt(i);
      listener.onSelect(selected);
    }
  }

  public Choice choice = new Choice();
}
