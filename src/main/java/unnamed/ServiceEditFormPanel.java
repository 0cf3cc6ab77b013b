/*
 * Form for editing a service's port and profiles. It shows read-only rows for the name,
 * application and VIP, a port field prefilled with the actual codepoint, and two choice lists
 * filled from the balance and cache spec lists. Both spec lists are sorted in place at
 * construction, and the choice items are added in that sorted order, so a choice index is also a
 * list index. getSelectedBalance and getSelectedCache rely on that match.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.TextField;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ServiceEditFormPanel extends BorderedPanel implements ButtonStyle, NumberConstants, Sentinel, Constants
{
  public final AppContext       m_context;

  public final MessageBundle  m_strs;

  /**
   * Sorted in place, so the list object held in the attribute map is reordered too; its elements
   * must be mutually comparable.
   */
  public final ArrayList m_balanceSpecs;
  public final ArrayList m_cacheSpecs;

  public final ApplicationService  service;

  public Choice  balanceChoice;
  public Choice  cacheChoice;

  public TextField portField;

  /**
   * Relies on the choice items having been added in list order. With an empty spec list the index
   * is -1 and the list lookup throws.
   */
  public BalanceSpec getSelectedBalance ( )
  {
    // Fetch index.
    int p_index = balanceChoice.getSelectedIndex();

    // Match.
    return (BalanceSpec)m_balanceSpecs.get(p_index);
  }

  /**
   * Same index mapping, over the cache list; its entries are also cast to BalanceSpec.
   */
  public BalanceSpec getSelectedCache ( )
  {
    // Fetch index.
    int p_index = cacheChoice.getSelectedIndex();

    // Match.
    return (BalanceSpec)m_cacheSpecs.get(p_index);
  }

  public ServiceEditFormPanel ( AppContext p_context, HashMap p_attribs )
  {
    // Initialize.
    m_context = p_context;

    // Theme.
    Presentable p_theme = p_context.getAppInfo();

    // Props.
    m_strs = new MessageBundle( "bundles.SLBServiceEditFormBundle", p_context.getLocale() );

    // Extract.
    m_balanceSpecs = (ArrayList)p_attribs.get( BALANCE_SPECS );
    m_cacheSpecs = (ArrayList)p_attribs.get ( CACHE_SPECS );

    // Sort.
    Collections.sort( m_balanceSpecs );
    // Both lists must be present in the attribute map, since both are sorted here.
    Collections.sort( m_cacheSpecs );

    // Linked object.
    service = (ApplicationService)p_attribs.get( SERVICE );

    // Fonts.
    Font fontInput = new Font("Monospaced", Font.PLAIN, p_theme.getFontSize() );

    // Main layout.
    setLayout ( new BorderLayout(0, 8) );
    setBorder( Borders.createInsets( 10, 8, 8, 8 ) );

    // Instructions.
    Container p_topPanel = new BorderedPanel();
    p_topPanel.setLayout( new FlowLayout(FlowLayout.LEFT,2,0) );
    add( p_topPanel, "North" );

    MultiLineLabel  p_info  = new MultiLineLabel( m_strs.getString( "INSTRUCTIONS" ) );
    p_info.setMaxWidth(300);
    p_topPanel.add( p_info );

    // Service fields.
    Container p_form = new BorderedPanel();
    p_form.setLayout( new TableLayout("cols=2, padx=2, pady=2, halign=left") );
    add( p_form, BorderLayout.CENTER );

    p_form.add( new LabelComponent( m_strs.getString("NAME") ) );
    // Name, application and VIP are shown as plain labels, so this form cannot change them.
    p_form.add( new LabelComponent( service.getName() ) );

    p_form.add( new LabelComponent( m_strs.getString("APPLICATION") ) );
    p_form.add( new LabelComponent( service.getApplication().getName() ) );

    p_form.add( new LabelComponent( m_strs.getString("VIP") ) );
    p_form.add( new LabelComponent( service.getHost().getDisplayName() ) );

    p_form.add( new LabelComponent( m_strs.getString("PORT") ) );
    portField = new TextField();
    // The port field uses a monospaced font sized to the theme's font size.
    portField.setFont( fontInput );
    portField.setColumns(5);
    // Starts with the service's current codepoint in decimal.
    portField.setText( Integer.toString( service.getActualCodepoint() ) );
    p_form.add( portField );

    // Profiles.
    BorderedPanel p_bottomPanel = new BorderedPanel();
    p_bottomPanel.setLayout( new TableLayout("cols=2, padx=2, pady=2, halign=left") );
    GroupBox  p_bottomBorder = Borders.createTitled(Borders.getEmpty(), m_strs.getString("PROFILES"));
    p_bottomBorder.setFont( p_context.getAppInfo().getFont() );
    // A titled empty border layered over 3-pixel vertical and 8-pixel horizontal insets frames the
    // profile choices.
    p_bottomPanel.setBorder(Borders.createLayered(p_bottomBorder, Borders.createInsets(3,8,3,8)));
    add(p_bottomPanel, "South");

    p_bottomPanel.add( new LabelComponent( m_strs.getString("BALANCE_SPEC") ) );
    balanceChoice = new Choice();
    for ( int i = 0, p_stop = m_balanceSpecs.size(); i < p_stop; i++ )
    {
      balanceChoice.add( ((BalanceSpec)m_balanceSpecs.get(i)).getName() );
    }
    // Selects the first item whose text equals the service's current balance profile name; if no
    // item matches, the choice keeps its default selection.
    balanceChoice.select( service.getBalanceSpec().getName() );
    p_bottomPanel.add( balanceChoice, "halign=fill" );

    p_bottomPanel.add( new LabelComponent( m_strs.getString("CACHE_SPEC") ) );
    cacheChoice = new Choice();
    for ( int i = 0, p_stop = m_cacheSpecs.size(); i < p_stop; i++ )
    {
      cacheChoice.add( ((BalanceSpec)m_cacheSpecs.get(i)).getName() );
    }
    // A service added without a cache profile starts on the first one, which OK then applies.
    if ( service.getCacheSpec() != null )
      cacheChoice.select( service.getCacheSpec().getName() );
    p_bottomPanel.add( cacheChoice, "halign=fill" );
  }
}
