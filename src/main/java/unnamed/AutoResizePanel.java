/*
 * Labeled checkbox control that keeps a chart's auto-resize flag in step with the box, which
 * starts checked. setInput reads the chart from the map entry "controller", pushes the box's
 * current state to it, and then listens for clicks. setValue sets the box from a Boolean. Each
 * call to setInput adds another listener.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

/**
 * AutoResize control ui.
 *
 */
public class AutoResizePanel extends LabeledControl
{
  //
  // state.
  //

  public Checkbox autoResizeBox = new Checkbox ( "AutoResize" );

  //
  // LabeledControl stubs.
  //

  public void setInput ( Object p_attribs )
  {
    // Extract.
    HashMap     p_dataContext = (HashMap)p_attribs;
    // The attribute map must hold the chart under the key "controller".
    ChartControl p_chart       = (ChartControl)p_dataContext.get( "controller" );

    // Set.
    p_chart.setAutoResize( autoResizeBox.getState() );

    // The final copy lets the anonymous listener below reach the chart.
    final ChartControl p_graph = p_chart;

    // Attach handler.
    autoResizeBox.addItemListener
    (
      new ItemListener()
      {
        public final AutoResizePanel m_parent;
        { bind( m_parent = AutoResizePanel.this ); }

        // On every user toggle, the box's new state is sent to the chart.
        public void itemStateChanged ( ItemEvent p_e )
        {
          // Mark choice.
          p_graph.setAutoResize( m_parent.autoResizeBox.getState() );
        }

        private final void bind ( AutoResizePanel p_panel ) { }
      }
    );
  }

  /**
   * AWT's setState fires no item event, so this does not reach the chart; the chart picks the
   * state up on the next setInput call or user click.
   */
  public void setValue ( Object p_value )
  {
    // Extract.
    boolean p_state = ((Boolean)p_value).booleanValue();

    // Store.
    autoResizeBox.setState( p_state );
  }

  public String getName ( )
  {
    return "AutoResize";
  }

  //
  // ctor.
  //

  public AutoResizePanel ( )
  {
    // Defer.
    super( "  " );

    // Set.
    autoResizeBox.setState(true);

    // Layout.
    setLayout ( new BorderLayout() );
    // The label comes from the superclass, which was built with a blank title, and it sits above
    // the box.
    add( label, BorderLayout.NORTH );
    add( autoResizeBox, BorderLayout.CENTER );
  }
}
