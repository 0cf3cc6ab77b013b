/*
 * Shows the applications handed in under the APPLICATIONS attribute as rows of a searchable
 * four-column table, and serves that panel as dialog content. The constructor copies the
 * applications with a non-zero default codepoint into m_entries, builds the rows from that list
 * with refreshTable, and then wires the search field and both buttons to onSearch. onSearch
 * installs a text filter on the table, or removes it when the text is empty. m_entries has to be
 * filled before refreshTable runs, because the rows are built from that list alone.
 */
package unnamed;

import java.awt.Component;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

public class ApplicationSummaryPanel extends SearchTablePanel implements DialogContent, Sentinel, NumberConstants
{
  public final AppContext m_context;

  /**
   * Holds the Application objects kept by the constructor, in their input order; only the
   * constructor adds to it, and refreshTable reads it.
   */
  public final ArrayList m_entries = new ArrayList(256);

  /**
   * Turns the encapsulating-protocol code into column text: 1 gives "TCP", 2 gives "UDP", and any
   * other code, such as 6, falls through to the fallback text with the number appended.
   */
  public String protocolName ( int p_code )
  {
    switch ( p_code )
    {
      case 1 : return "TCP";
      case 2 : return "UDP";
    }

    return "Unknow Protocol: " + p_code;
  }

  /**
   * Clearing first means a repeated call never duplicates rows. Each row's cells are the name, the
   * annotation, the protocol text and the default codepoint as a decimal string, in the order of
   * the four columns that SearchTablePanel sets up.
   */
  public void refreshTable ( )
  {
    // Clear.
    table.clearRows();
    
    int p_count = m_entries.size();
    
    // With no entries, the table stays empty after the clear.
    if ( p_count > 0 )
    {
      // Build list.
      ArrayList p_list = m_entries;
      
      // Rows are collected into one array so that the table receives them in a single addRows
      // call; setSelected attaches each Application to its row.
      ItemModel[] p_rows = new ItemModel[ p_count ];
      
      for ( int i = 0; i < p_count; i++ )
      {
        // Extract.
        Application p_app = (Application)p_list.get(i);
        
        // Create row.
        p_rows[ i ] = new ItemModel(
          table, new Object[] {
            p_app.getName(),
            p_app.getAnnotation(),
            protocolName(p_app.getEncapsulatingProtocol()),
            Integer.toString(p_app.getDefaultCodepoint())
          }
        );
        
        // Initialize.
        p_rows[ i ].setSelected(p_app);
      }
      
      // Fill table.
      table.addRows(p_rows);
    }
  }

  /**
   * Empty or null text removes the filter so that every row shows again; any other text replaces
   * an earlier filter with a new SearchQuery, which the table applies over columns 0 to 3.
   */
  public void onSearch ( )
  {
    // Extract.
    String p_text = searchField.getText();
    
    // Null or empty?
    if ( StringUtil.isEmpty(p_text) )
    {
      // Clear filter.
      table.setFilter((ValueChecker)null);
    }
    else
    {
      // Make and install new query.
      table.setFilter( new SearchQuery(p_text) );
    }
  }

  public Component getComponent ( )
  {
    return this;
  }

  public String getTitle ( )
  {
    return "Application Summary";
  }

  public String getHelpId ( )
  {
    return null;
  }

  public boolean isPadded ( )
  {
    return false;
  }

  public ApplicationSummaryPanel ( AppContext p_context, HashMap p_attribs )
  {
    // Initialize.
    m_context = p_context;

    // Extract.
    ArrayList p_list = (ArrayList)p_attribs.get( APPLICATIONS );

    // Non-null?
    if ( (p_list != null) && (p_list.size() > 0) )
    {
      // Process.
      ArrayList     p_out  = m_entries;
      int           p_last = p_list.size();
      Application   p_app;
      
      // Keep only entries with a non-zero default codepoint.
      for ( int i = 0; i < p_last; i++ )
      {
        // Extract.
        p_app = (Application)p_list.get(i);
        
        // An application whose default codepoint is 0 is dropped here, so it never appears in the
        // table or in search results.
        if ( p_app.getDefaultCodepoint() != 0 )
        {
          // Add.
          p_out.add( p_app );
        }
      }
    }
    
    // Load.
    refreshTable();

    // Listen.
    searchField.addActionListener(
      new ActionListener()
      {
        public final ApplicationSummaryPanel m_panel;
        { bind( m_panel = ApplicationSummaryPanel.this ); }
        // Pressing Enter in the search field reruns the search with the field's current text.
        public void actionPerformed ( ActionEvent e ) { m_panel.onSearch(); }
        private final void bind ( ApplicationSummaryPanel p_panel ) { }
      }
    );
    // One handler is shared by both buttons, and it tells them apart by the action command that
    // SearchTablePanel gave each button.
    ActionListener p_handler = new ActionListener()
    {
      public final ApplicationSummaryPanel m_panel;
      { bind( m_panel = ApplicationSummaryPanel.this ); }
      public void actionPerformed ( ActionEvent e )
      {
        // For the "clear" command the field is emptied first, so the onSearch call that follows
        // sees empty text and removes the filter; the search button simply reapplies the current
        // text.
        if ( e.getActionCommand() == "clear" ) { m_panel.searchField.setText(null); }
        m_panel.onSearch();
      }
      private final void bind ( ApplicationSummaryPanel p_panel ) { }
    };
    searchButton.addActionListener ( p_handler );
    clearButton.addActionListener  ( p_handler );
  }
}
