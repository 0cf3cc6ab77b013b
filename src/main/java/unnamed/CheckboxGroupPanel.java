/*
 * A labeled set of mutually exclusive checkboxes, laid out in a column or in a row, that reports
 * each change to registered listeners by the box's label. The constructor builds the label and the
 * boxes and registers this panel as the item listener of every box. itemStateChanged passes the
 * event item, as a string, to fireSelected, which calls onSelect on each entry in listeners.
 * setChecked sets the state of every box whose label equals the given name.
 */
package unnamed;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Group of checkboxes in a mutually exclusive set.
 *
 */
public class CheckboxGroupPanel extends LabeledControl implements ItemListener, ButtonStyle
{
  //
  // Configuration.
  //

  public CheckboxGroup group;
  /**
   * Boxes are in the same order as the labels passed in, and they all share group, so at most one
   * is checked at a time.
   */
  public Checkbox[]    boxes;

  //
  // CheckboxGroupPanel.Listener.
  //

  public interface Listener extends LabeledControl.Listener
  {
    /**
     * Receives the label of the box whose state changed.
     */
    void onSelect ( String p_name );
  }

  //
  // Event.
  //

  public void fireSelected ( String p_value, CheckboxGroupPanel p_panel )
  {
    // Enumerate.
    for ( int i = 0, p_stop = listeners.size(); i < p_stop; i++ )
    {
      ((CheckboxGroupPanel.Listener)listeners.elementAt(i)).onSelect(p_value);
    }
  }

  //
  // Operators.
  //

  public void setChecked ( String p_name, boolean p_checked )
  {
    // Try to match.
    for ( int i = 0; i < boxes.length; i++ )
    {
      // Match?
      if ( boxes[ i ].getLabel().equals(p_name) )
      {
        // Check/uncheck.
        boxes[ i ].setState( p_checked );
      }
    }
  }

  //
  // ItemListener iface.
  //

  public void itemStateChanged ( ItemEvent p_e )
  {
    // Fire.
    fireSelected( (String)p_e.getItem(), this );
  }

  //
  // ctor.
  //

  public CheckboxGroupPanel ( String p_title, String p_labels[], int p_orientation )
  {
    // Create generic panel.
    super( p_title );

    // Layout.
    if ( p_orientation == 0 )
    {
      // Vertical.
      setLayout ( new TableLayout("pady=1,cols=1,halign=fill,valign=center") );
      // Vertical: a single column, with the label on the first row and each box on a row of its
      // own.
      add( label );
    }
    else
    {
      // Horizontal.
      setLayout( new TableLayout("padx=1,valign=fill,halign=left,cols=" + (p_labels.length + 1)) );
      // Horizontal: the column count is the number of labels plus one, and the label spans the
      // whole first row. For example, 3 labels give cols=4, and the 3 boxes then fill three cells
      // of the next row.
      add( label, "colspan=" + (p_labels.length + 1) );
    }

    // Create group.
    group = new CheckboxGroup();

    // Create and add checks.
    boxes = new Checkbox[ p_labels.length ];
    // Every box starts unchecked, so no choice is selected until the user picks one or setChecked
    // is called.
    for ( int i = 0; i < p_labels.length; i++ )
    {
      // Create.
      boxes[ i ] = new Checkbox( p_labels[ i ], group, false );

      // Add.
      add( boxes[ i ] );

      // Listen.
      boxes[ i ].addItemListener( this );
    }

    // Render.
    setVisible ( true );
    // Lays the panel out again now that all children have been added.
    validate();
  }
}
