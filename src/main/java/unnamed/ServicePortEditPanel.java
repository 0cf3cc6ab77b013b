/*
 * Saves the edits made in ServiceEditFormPanel. validateInput checks the port text and stores the
 * parsed value in m_port. save then copies the service, overwrites the selected balance and cache
 * profiles and the port, and submits the copy through the request queue's apply call under a
 * BackgroundTask. save uses whatever the last validateInput left in m_port.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;

public class ServicePortEditPanel extends ServiceEditFormPanel implements SavableForm, Sentinel, Constants
{
  /**
   * Parsed port, 0 until validation runs. For example, "abc" fails to parse and gets the
   * INVALID_PORT message, while "70000" parses but fails the 1 to 65535 range check, and its
   * message is given 70000, 1 and 65535.
   */
  public int m_port = 0;

  //
  // SavableForm iface.
  //

  public void validateInput ( ) throws ValidationException
  {
    // Extract.
    String      p_text  = portField.getText();
    MessageBundle p_props = m_strs;

    // Empty?
    if ( StringUtil.isEmpty(p_text) )
    {
      // Throw.
      throw new ValidationException ( p_props.getString( "MISSING_PORT" ) );
    }

    // Parse.
    try
    {
      // Convert.
      m_port = Integer.parseInt( p_text );

      // Validate range.
      if ( (m_port < 1) || (m_port > 65535) )
      {
        // Throw.
        throw new ValidationException (
          p_props.getString(
            "INVALID_PORT_VALUE",
            new Object[]{
              new Integer( m_port ),
              new Integer( 1 ),
              new Integer( 65535 )
            }
          )
        );
      }
    }
    catch ( NumberFormatException p_e )
    {
      // Re-throw.
      throw new ValidationException ( p_props.getString( "INVALID_PORT" ) + p_text + "." );
    }
  }

  public void save ( Callback p_callback )
  {
    // Create proxy.
    ApplicationService p_update = new ApplicationService( m_context, service.getId() );
    // Starting from a full copy keeps every field that this form does not edit at the service's
    // current value.
    p_update.copyFrom( service );

    // Set phantom properties.
    p_update.setBalanceSpec( getSelectedBalance() );
    p_update.setCacheSpec( getSelectedCache() );
    p_update.setActualCodepoint( m_port );

    // Save.
    BackgroundTask p_barrier = new BackgroundTask( m_context, p_callback, this, 2 );
    // The apply request receives the task, and the handle it returns is added to that same task.
    p_barrier.addCancelable( m_context.getRequestQueue().apply( p_update, p_barrier ) );
  }

  public Component getComponent ( )
  {
    return this;
  }

  public String getTitle ( )
  {
    return m_strs.getString("TITLE");
  }

  public String getHelpId ( )
  {
    return null;
  }

  public boolean isPadded ( )
  {
    return true;
  }

  //
  // ctor.
  //

  public ServicePortEditPanel ( AppContext p_context, HashMap p_attribs )
  {
    // Defer.
    super( p_context, p_attribs );
  }
}
