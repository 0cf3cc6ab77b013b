package unnamed;

import java.util.HashMap;

/**
 * Panel implementing the selection list which will listen for the user to
 *  select a measured item to graph.
 */
public class SessionCountSelectorPanel extends ChoiceControl implements SlbChartDefaults
{
  //
  // Constants.
  //

  public static final String[] itemNames = new String[]
  {
    "Total Sessions",
    "Current Sessions",
    "Total Byte Count"
  };

  //
  // ControlBase stubs.
  //

  /**
   * Initializes the component.
   * <BR>
   * @param       p_attribs
   *              The data context holding the controller.
   */
  public void setInput ( Object p_attribs )
  {
    // Extract.
    HashMap     p_dataContext = (HashMap)p_attribs;
    // The data map must hold a ChartControl under "controller".
    ChartControl p_chart       = (ChartControl)p_dataContext.get( "controller" );

    // Set.
    p_chart.setMetric( itemNames[ 0 ] );

    final ChartControl p_graph = p_chart;

    // Attach handler.
    addListener
    (
      new ChoiceControl.Listener()
      {
        public final SessionCountSelectorPanel m_panel;
        { bind( m_panel = SessionCountSelectorPanel.this ); }
        public void onSelect ( String p_value )
        {
          // Mark choice.
          p_graph.setMetric( p_value );
        }
        private final void bind ( SessionCountSelectorPanel p_panel ) { }
      }
    );
  }

  //
  // ctor.
  //

  public SessionCountSelectorPanel ( )
  {
    // Defer.
    super( "Item to Graph", itemNames, 0 );
  }
}
