/*
 * Lays out a read-only statistics view: an instructions label above a raised, bordered area
 * holding a scrollable grid of 13 per-port counter columns. The grid's header goes into the
 * scroller's column header area, separate from the rows. Nothing here fills the grid, so rows must
 * be added through portTable by other code.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;

public class PortStatsPanel extends BorderedPanel implements ButtonStyle
{
    
    public PortStatsPanel(AppContext owner)
    {
        // Limits the instruction label's width to 320.
        width = 320;
        app = owner;
        bundle = new MessageBundle("bundles.PortDetailedStatsFormBundle", owner.getLocale() );
        setLayout( new BorderLayout(0, 10) );
        
        MultiLineLabel detailedStatsLabel = new MultiLineLabel(bundle.getString("INSTRUCTIONS"));
        detailedStatsLabel.setMaxWidth(width);
        add(detailedStatsLabel, "North");
        
        BorderedPanel gridPanel = new BorderedPanel();
        gridPanel.setBorder(ButtonStyle.RAISED_BORDER);
        gridPanel.setLayout(new BorderLayout(0, 0));
        add(gridPanel, "Center");
        
        scroller = new ScrollContainer();
        scroller.setName( "scroller" );
        gridPanel.add(scroller, "Center");

        portTable = new SelectableGrid();
        // Selection mode 1 is passed straight to the grid.
        portTable.setSelectionMode(1);
        // Column widths add up to 50 + 12 × 100 = 1250, which is wider than the fixed 540-pixel
        // grid, so the scroller takes up the remaining width.
        portTable.setColumns(new Segment[] {
                new Segment(bundle.getString("PORT_NUM"), 50), 
                new Segment(bundle.getString("PORT_NAME"), 100), 
                new Segment(bundle.getString("RECEIVE_UNICAST_PACKETS"), 100), 
                new Segment(bundle.getString("RECEIVE_NON_UNICAST_PACKETS"), 100), 
                new Segment(bundle.getString("RECEIVE_OCTETS"), 100), 
                new Segment(bundle.getString("TRANSMIT_UNICAST_PACKETS"), 100), 
                new Segment(bundle.getString("TRANSMIT_NON_UNICAST_PACKETS"), 100), 
                new Segment(bundle.getString("TRANSMIT_OCTETS"), 100), 
                new Segment(bundle.getString("TRANSMIT_COLLISIONS"), 100), 
                new Segment(bundle.getString("UNDERSIZED"), 100), 
                new Segment(bundle.getString("OVERSIZED"), 100), 
                new Segment(bundle.getString("CRC_ERRORS"), 100), 
                new Segment(bundle.getString("JABBERS"), 100)} );
        portTable.setFixedSize(new Dimension(540, 250));
        scroller.getView().setContent(portTable);
        // The header is placed in the column header slot rather than in the view with the rows.
        scroller.getColumnHeader().setContent(portTable.getHeader());
    }

    public final int width;
    public AppContext app;
    public MessageBundle bundle;
    public ScrollContainer scroller;
    public SelectableGrid portTable;
}
