package unnamed;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Row or column of buttons whose action commands are forwarded to every registered Listener.
 */
public class ButtonBarPanel extends LabeledControl implements ActionListener, ButtonStyle
{
  public BevelButton[] buttons;

  public String  layoutConstraints;

  //
  // ButtonBarPanel.Listener iface.
  //

  public interface Listener extends LabeledControl.Listener
  {
    /**
     * Handle action on a button.
     * <BR>
     */
    void onAction ( String p_name, ButtonBarPanel p_bar );
  }

  /**
   * Creates single buttons.
   * <BR>
   */
  public void build ( Object[] p_args )
  {
    // Local.
    Image   p_images[] = null;
    // Names are required: p_names.length is used before any null check, so a call without a
    // String[] fails.
    String  p_names[]  = null;
    int     p_vertical = 0;

    // Extract.
    for ( int i = 0, p_stop = p_args.length; (i < p_stop) && (i < 3); i++ )
    {
      // String label?
      if ( p_args[ i ] instanceof String[] )
      {
        // Store.
        p_names = (String[])p_args[ i ];
      }
      // Image?
      else if ( p_args[ i ] instanceof Image[] )
      {
        // Store.
        p_images = (Image[])p_args[ i ];
      }
      // Orientation?
      else if ( p_args[ i ] instanceof Integer )
      {
        // Store.
        p_vertical = ((Integer)p_args[ i ]).intValue();
      }
    }

    // Create array of buttons.
    buttons = new BevelButton[ p_names.length ];

    // Construct listener array.
    listeners = new Vector();

    // Construct layout manager.
    if ( p_vertical == 0 )
    {
      // 0 means vertical (one column); any other value lays out one column per button.
      layoutConstraints = "pady=1,cols=1,halign=fill,uniform=xy,valign=center";
    }
    else
    {
      layoutConstraints = "padx=1,valign=fill,halign=fill,uniform=xy,cols=" + p_names.length;
    }

    setLayout( new TableLayout( layoutConstraints ) );

    // Create each of the buttons.
    Image       p_image  = null;
    String      p_label  = null;
    String      p_action = null;

    // Enumerate buttons.
    for ( int i = 0; i < p_names.length; i++ )
    {
      // Image?
      if ( p_images != null )
      {
        // Use.
        p_image = p_images[ i ];
      }
      else
      {
        // Ignore.
        p_image  = null;
      }

      // Text?
      if ( p_names != null )
      {
        // Store.
        p_action = p_names[ i ];
        // The label doubles as the action command, which findButton and Listener rely on.
        p_label  = p_action;
      }
      else
      {
        // Store.
        p_label  = null;
        p_action = p_image.toString();
      }

      // Create.
      buttons[ i ] = new BevelButton( p_image, p_label );
      buttons[ i ].setActionCommand( p_action );

      // Listen.
      buttons[ i ].addActionListener( this );

      // Show.
      buttons[ i ].setVisible( true );

      // Add.
      add( buttons[ i ] );
    }

    validate();

    // Show self.
    setVisible( true );
  }

  /**
   * Enables or disables the button in the toolbar with the given actionCommand.
   * <BR>
   * @param       command
   * <UL>
   * <LI>The actionCommand of the Button in the toolbar.
   * </UL>
   * @param       doEnable
   * <UL>
   * <LI>True to enable the button, false to disable the button.
   * </UL>
   */
  public void setButtonEnabled ( String command, boolean doEnable )
  {
    // Find the button with the specified action command.
    BevelButton button = findButton( command );

    // An unknown command is ignored.
    if ( button != null )
    {
      button.setEnabled( doEnable );
    }
  }

  /**
   * Finds the button in the toolbar with the given actionCommand.
   * <BR>
   * @param       command
   * <UL>
   * <LI>The actionCommand of the Button in the toolbar to be found.
   * </UL>
   * @return      A reference to the BevelButton if found, null otherwise.
   */
  private BevelButton findButton ( String command )
  {
    // Search all buttons.
    for ( int i = 0; i < buttons.length; i++ )
    {
      // If commands match...
      if( buttons[ i ].getActionCommand().equals( command ) )
      {
        // Return current button.
        return buttons[ i ];
      }
    }

    return null;
  }

  //
  // ActionListener iface.
  //

  /**
   * Fires action messages.
   * <BR>
   * @param       event
   * <UL>
   * <LI>The event to be processed.
   * </UL>
   */
  public void actionPerformed ( ActionEvent event )
  {
    // For each listener...
    for ( int i = 0, stop = listeners.size(); i < stop; i++ )
    {
      ((ButtonBarPanel.Listener)listeners.elementAt( i )).onAction(
        event.getActionCommand(), this
      );
    }
  }
}
