/*
 * A choice control configured from the "ctrData" array in the attribute map. Element 0 is the
 * title, element 1 is the item names and element 2 is an Integer; all three are passed to
 * initControl. Every selection is forwarded to the chart found under "controller" through
 * selectVirtualService.
 */
package unnamed;

import java.util.HashMap;

public class ItemSelectorPanel extends ChoiceControl
{
  public void setInput( Object p_attribs )
  {
    // Extract.
    HashMap     p_context = (HashMap)p_attribs;
    // The array must hold a String, a String array and an Integer in that order, or the casts
    // below fail.
    Object[]    p_args    = (Object[])p_context.get( "ctrData" );
    ServiceChart p_chart   = (ServiceChart)p_context.get( "controller" );

    // Initialize.
    initControl( (String)p_args[ 0 ], (String[])p_args[ 1 ], ((Integer)p_args[ 2 ]).intValue() );

    final String p_serviceId = ((String[])p_args[ 1 ])[ 0 ];
    final ServiceChart p_graph = p_chart;

    // Attach handler.
    addListener
    (
      new ChoiceControl.Listener()
      {
        public final ItemSelectorPanel m_panel;
        { bind( m_panel = ItemSelectorPanel.this ); }
        // The selected item's text is passed unchanged as the chosen virtual service.
        public void onSelect ( String p_value )
        {
          // Mark choice.
          p_graph.selectVirtualService( p_value );
        }
        private final void bind ( ItemSelectorPanel p_panel ) { }
      }
    );
  }
}
