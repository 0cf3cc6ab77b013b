/*
 * Form for adding a physical host, either an SLB server (form type 0) or a cache (form type 1),
 * built on the fields of PhysicalHostFormPanel. validateInput has to run before save: it parses
 * the IP text into m_address and settles m_name. save copies both values into a new Host and
 * submits it through the request queue's create call under a BackgroundTask. reset restores the
 * default address and clears the name, and hasName reports whether the user has typed anything
 * that differs from the defaults.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;

public class PhysicalHostEditPanel extends PhysicalHostFormPanel implements ResettableNameForm, Sentinel, Constants
{
  /**
   * Set only by validateInput, and null until a parse succeeds.
   */
  public IpAddress m_address = null;
  public String    m_name =  null;

  //
  // SavableForm iface.
  //

  public void validateInput ( ) throws ValidationException
  {
    // Extract.
    String      p_text  = ipField.getValue();
    MessageBundle p_props = m_strs;

    // Empty?
    if ( StringUtil.isEmpty( p_text ) )
    {
      // Throw.
      throw new ValidationException ( p_props.getString("MISSING_IP") );
    }

    // Reset.
    m_address = null;

    // Parse into address.
    try
    {
      // Parse.
      m_address = new IpAddress( p_text );
    }
    catch ( IllegalArgumentException p_e )
    {
      // Re-throw.
      throw new ValidationException ( p_props.getString("INVALID_IP") + p_e.getMessage() );
    }

    // Fetch name.
    m_name = nameField.getText();
    // A blank name falls back to the typed address text. A name of 21 or more characters is
    // rejected, while exactly 20 passes, matching the limit shown next to the field.
    if ( StringUtil.isEmpty(m_name) )
    {
      // Use IP.
      m_name = p_text;
    }
    else if ( m_name.length() > 20 )
    {
      // Throw.
      throw new ValidationException ( p_props.getString( "NAME_TOO_LONG" ) );
    }
  }

  /**
   * Form type 0 maps to origin 3 and form type 1 maps to origin 4; any other type throws before a
   * host is built.
   */
  public void save ( Callback p_callback )
  {
    // Origin from form type.
    int p_origin;
    switch ( m_formType )
    {
      // SLB server.
      case 0  : p_origin = 3;  break;
      // Cache.
      case 1  : p_origin = 4;  break;
      // Not supported.
      default : throw new IllegalArgumentException( "Invalid formType: " + m_formType );
    }

    // Create.
    Host p_host = new Host( m_context, -1 );
    p_host.setName( m_name );
    // The first and last IP are both m_address, so the new host covers one single address.
    p_host.setFirstIp( m_address );
    p_host.setLastIp( m_address );
    p_host.setOrigin( p_origin );
    p_host.setPrimaryPosition( 1 );
    p_host.setAdminStatus( 1 );

    // Cache?
    if ( m_formType == 1 )
    {
      // Transparent?
      if ( transparentChoice.getState() )
      {
        // Set.
        p_host.setCacheType( 1 );
      }
      else
      {
        // Set.
        p_host.setCacheType( 2 );
      }
    }

    // Save.
    BackgroundTask p_barrier = new BackgroundTask( m_context, p_callback, this, 2 );
    // The create request receives the task, and the handle it returns is added to that same task.
    p_barrier.addCancelable( m_context.getRequestQueue().create( p_host, p_barrier ) );
  }

  public Component getComponent ( )
  {
    return this;
  }

  public String getTitle ( )
  {
    // Uses the same form-type mapping as save, so an unknown type fails here too.
    switch ( m_formType )
    {
      case 0  : return m_strs.getString( "SLB_SERVER_TITLE" );
      case 1  : return m_strs.getString( "CACHE_TITLE" );
      default : throw new IllegalArgumentException( "Invalid formType: " + m_formType );
    }
  }

  public String getHelpId ( )
  {
    return null;
  }

  public boolean isPadded ( )
  {
    return true;
  }

  /**
   * The address field returns to m_ipAddress, which is null unless the selection held exactly one
   * item.
   */
  public void reset ( )
  {
    // Erase.
    ipField.setValue( null );
    nameField.setText( null );

    // Set defaults.
    ipField.setValue( m_ipAddress );

    // Focus.
    ipField.requestFocus();
  }

  /**
   * True when the name field has text, or when the address field has text that differs from the
   * default address. A form that shows only the prefilled default counts as having no name.
   */
  public boolean hasName ( )
  {
    // Name?
    return ( ! StringUtil.isEmpty(nameField.getText())                              ) ||
           ( ! StringUtil.isEmpty(ipField.getValue()) &&
             (! StringUtil.equalsNullSafe( ipField.getValue(), m_ipAddress )) );
  }

  /**
   * Initializes the panel and adds components onto it.
   * <BR>
   * @param       p_context
   * <UL>
   * <LI>The context in which the operator interface is operating.
   * </UL>
   */
  public PhysicalHostEditPanel ( AppContext p_context, HashMap p_attribs )
  {
    // Defer.
    super( p_context, p_attribs );
  }
}
