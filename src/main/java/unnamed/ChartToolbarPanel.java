package unnamed;

import java.awt.BorderLayout;
import java.util.ArrayList;

/**
 * Toolbar with Pause, Resume and New buttons that drive the chart controller.
 */
public class ChartToolbarPanel extends ButtonBarPanel
{
  public ArrayList     actions = new ArrayList();
  public ChartControl  controller;

  //
  // ChartToolbarPanel.Listener iface.
  //

  public class Listener implements ButtonBarPanel.Listener
  {
    public void onAction ( String p_action, ButtonBarPanel p_bar )
    {
      // Test for pause action.
      if( p_action.equals( "Pause" ) )
      {
        // Pause graphing of new data.
        controller.setEnabled(false);

        // Ensure the "Resume" button is enabled.
        setButtonEnabled( "Resume", true );

        // Ensure the "Pause" button is disabled.
        setButtonEnabled( "Pause", false );
      }

      // Test for the Resume action.
      else if( p_action.equals( "Resume" ) )
      {
        // Disable it.
        setButtonEnabled( "Resume", false );

        // Ensure the "Pause" button is enabled.
        setButtonEnabled( "Pause", true );

        // Resume graphing of new data.
        controller.setEnabled(true);

        // Called right after graphing is re-enabled on Resume.
        controller.stopRefresh();
      }

      // Test for the "New" action.
      else if( p_action.equals( "New" ) )
      {
        // Launch a new chart wizard.
        String[] args =
        {
          "com.dalsatro.chart.ui.ChartWizard",
          controller.getTitle()
        };
        // Opens a new chart wizard named by class, passing the current chart title.
        Launcher.main( args );
      }
    }
  }

  /**
   * The controller must be set before build, since the listener reads it when buttons are pressed.
   */
  public void setInput ( Object p_input )
  {
    // Store our controller.
    controller = (ChartControl)p_input;

    // Create the buttons.
    String[] p_strings = new String[ actions.size() ];
    actions.toArray( p_strings );
    // Integer 1 selects a horizontal bar, one column per button.
    build( new Object[] { p_strings, new Integer(1) } );

    // Register a listener for the control.
    registerListener();
  }

  public void registerListener ( )
  {
    // Add simple listener.
    addListener( new Listener() );
  }

  /**
   * Initializes the toolbar, adds the button names and sets the layout.
   */
  public ChartToolbarPanel ( )
  {
    // Add the button names.
    actions.add( "Pause" );
    actions.add( "Resume" );
    actions.add( "New" );

    // Set the layout.
    setLayout( new BorderLayout() );
  }
}
