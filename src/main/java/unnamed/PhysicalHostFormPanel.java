/*
 * Builds the layout shared by the host forms: an address field and a name field with its length
 * hint in a two-column grid, a pair of cache-type choices for form type 1 only, and instructions
 * underneath. Form type and selection come from the attribute map. When exactly one item is
 * selected, its first address becomes m_ipAddress, which fills the address field and which
 * subclasses reset to and compare against.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.TextField;
import java.util.ArrayList;
import java.util.HashMap;

public class PhysicalHostFormPanel extends BorderedPanel implements NumberConstants
{
  public final AppContext  m_context;

  public TextField           nameField;
  public NumericDottedField  ipField;
  /**
   * The cache-type checkboxes are created only when m_formType is 1; otherwise both stay null.
   */
  public Checkbox            transparentChoice;
  public Checkbox            proxyChoice;

  public final MessageBundle  m_strs;
  /**
   * Value 1 adds the cache-type choices; the subclass treats 0 as a server form.
   */
  public final int            m_formType;
  /**
   * The selection list must be present, since its size is read right away; when it holds a single
   * item, that item is cast to LocalIpSubnet.
   */
  public final ArrayList      m_services;
  /**
   * Null unless exactly one item was selected.
   */
  public final String         m_ipAddress;

  /**
   * Initializes the panel and adds components onto it.
   * <BR>
   * @param       p_context
   * <UL>
   * <LI>The context in which the operator interface is operating.
   * </UL>
   */
  public PhysicalHostFormPanel ( AppContext p_context, HashMap p_attribs )
  {
    // Initialize.
    m_context = p_context;

    // Extract.
    m_formType = ((Integer)p_attribs.get( FORM_TYPE )).intValue();

    // Props.
    m_strs = new MessageBundle("bundles.PhysicalHostFormBundle", p_context.getLocale());

    // Selected services.
    m_services = (ArrayList)p_attribs.get( SELECTION );

    // Single?
    if ( m_services.size() == 1 )
    {
      // Default to the address of the single selection.
      m_ipAddress = ((LocalIpSubnet)m_services.get(0)).getAddressA().getAddress();
    }
    else
    {
      // No default.
      m_ipAddress = null;
    }

    // Local.
    Container     p_form;
    Container     p_north;
    Container     p_south;

    // Self.
    setLayout(new BorderLayout(0, 3));
    setBorder(Borders.createInsets(7, 7, 7, 7));

    // Form.
    p_form = new BorderedPanel();
    // Two columns, so each label and its field share one row.
    p_form.setLayout( new TableLayout("cols=2, padx=3, pady=3, halign=left") );
    add(p_form, "Center");

    // IP address.
    p_form.add( new LabelComponent( m_strs.getString( "IP_ADDRESS" ) ) );
    ipField = new NumericDottedField();
    ipField.setValue( m_ipAddress );
    p_form.add( ipField );

    // Name.
    p_form.add( new LabelComponent( m_strs.getString( "NAME" ) ) );
    // The name field, a 5-pixel spacer and the length hint share one grid cell through this flow
    // panel.
    p_north = new BorderedPanel();
    p_north.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    p_form.add( p_north );

    nameField = new TextField();
    nameField.setColumns(15);
    p_north.add(nameField);
    p_north.add(ResourceLoader.createSpacer(5));
    p_north.add( new LabelComponent( m_strs.getString( "20_CHARS_MAX" ) ) );

    // Cache?
    if ( m_formType == 1 )
    {
      // Cache type.
      p_form.add( new LabelComponent( m_strs.getString( "CACHE_TYPE" ) ) );

      // Panel.
      p_north = new BorderedPanel();
      p_north.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

      // Choices.
      CheckboxGroup p_dup = new CheckboxGroup();

      // Both choices belong to p_dup, so they are exclusive, and the transparent choice starts
      // selected.
      transparentChoice = new Checkbox( m_strs.getString("TRANSPARENT_CHOICE"), p_dup, true );
      p_north.add(transparentChoice);

      proxyChoice = new Checkbox( m_strs.getString("PROXY_CHOICE"), p_dup, false );
      p_north.add(proxyChoice);

      // Add.
      p_form.add( p_north );
    }

    // Instructions.
    p_south = new BorderedPanel();
    p_south.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
    add(p_south, "South");

    MultiLineLabel p_info  = new MultiLineLabel( m_strs.getString( "INSTRUCTIONS" ) );
    // Caps the instruction text at 300 pixels wide.
    p_info.setMaxWidth( 300 );

    p_south.add( p_info );
  }
}
