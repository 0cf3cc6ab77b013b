/*
 * Shows a table of LAN port statistics with one row per LanPortStatistics object and launches a
 * follow-up step for the selected rows. The constructor takes its actions from VALUE_8, builds
 * nine columns, sets the title and instructions for a single type-0 action, and loads ports from
 * VALUE_23 through setValue. setPorts fills the rows and attaches each stats object to its row.
 * updateActionStates enables the action returned by findAction(0) only while rows are selected,
 * and onCustomAction gathers the attached objects into a list for PortStatsLauncher.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;

public class PortStatsStep extends ActionListPanel implements 
    Sentinel, Constants, NumberConstants
{
    public final MessageBundle bundle;
    public ArrayList ports; // A collection of LanPortStatistics objects
    public ArrayList selection;
    
    public void setValue(Object dataObject)
    { if ((dataObject != null) && (dataObject instanceof ArrayList)) setPorts((ArrayList)dataObject); }

    public void setPorts(ArrayList ports)
    {
        // The list is kept as given, and the rows are cleared first, so a null or empty list
        // leaves an empty table.
        this.ports = ports;
        view.clearRows();
        
        if ((ports != null) && (ports.size() > 0))
        {
            int nitems = ports.size();
            ItemModel[] items = new ItemModel[nitems];
            
            LanPortStatistics stats = null;
            for (int i = 0; i < nitems; i++)
            {
                // Each element must be a LanPortStatistics; the stats object is attached to its row
                // so a selection maps back to it.
                stats = (LanPortStatistics)ports.get(i);
                // Cell order must match the column segments built in the constructor: port number
                // and name, then seven counters rendered as text.
                items[i] = new ItemModel(view, new Object[] 
                {
                    Integer.toString(stats.getPortNumber()),
                    stats.getName(),
                    Long.toString(getTotalPackets(stats)),
                    Long.toString(getTotalOctets(stats)),
                    Long.toString(getBroadcastPackets(stats)),
                    Long.toString(getMulticastPackets(stats)),
                    Long.toString(stats.getRxBadCrc()),
                    Long.toString(getCollisions(stats)),
                    Long.toString(getTotalErrors(stats))
                });
                items[i].setSelected(stats);
            }
            view.addRows(items);
        }
    }
    
    public long getTotalPackets(LanPortStatistics stats)
    {
        // Adds unicast and non-unicast packets in both directions; for example, 100, 5, 80 and 3
        // give 188.
        return stats.getIfInUcastPkts() + stats.getIfInNUcastPkts() + 
            stats.getIfOutUcastPkts() + stats.getIfOutNUcastPkts();
    }
    
    public long getTotalOctets(LanPortStatistics stats)
    { return stats.getIfInOctets() + stats.getIfOutOctets(); }
    
    public long getBroadcastPackets(LanPortStatistics stats)
    { return stats.getRxBroadcast() + stats.getTxBroadcast(); }
    
    public long getMulticastPackets(LanPortStatistics stats)
    { return stats.getRxMulticast() + stats.getTxMulticast(); }
    
    public long getCollisions(LanPortStatistics stats)
    { return stats.getTxOneCollision() + stats.getTxMultCollision(); }
    
    public long getTotalErrors(LanPortStatistics stats)
    { return stats.getIfInErrors() + stats.getIfOutErrors(); }
    
    public void updateActionStates()
    {
        int count = view.getSelectedCount();
        
        ActionModel action = findAction(0);
        // When findAction finds nothing, no action state changes.
        if (action != null)
            action.setEnabled(count > 0);                
    }
    
    /**
     * Collects the LanPortStatistics objects for the selected rows and passes them to the launcher
     * under VALUE_23.
     */
    public void onCustomAction(ActionEvent evt)
    { 
        int[] selectedIndices = view.getSelectedIndices();
        // Each run builds a new list, replacing the previous selection.
        selection = new ArrayList();
        
        LanPortStatistics stats = null;
        for (int i = 0; i < selectedIndices.length; i++)
        {
            // getSelected returns the LanPortStatistics attached in setPorts, so the list holds
            // the same objects as ports, in the order of getSelectedIndices.
            stats = (LanPortStatistics)view.getRow(selectedIndices[i]).getSelected();
            selection.add(stats);
        }
    
        HashMap parameters = new HashMap(5);
        parameters.put(VALUE_23, selection);
        
        PortStatsLauncher launcher = new PortStatsLauncher(super.context, this, parameters);
        launcher.execute(); 
    }
    
    public String getTitle() 
    {
        // The details title applies only when exactly one action is configured and its type is 0;
        // any other setup uses the superclass title.
        if (actions.size() == 1)
        {
            switch (((ActionModel)this.actions.get(0)).getType())
            {
                case 0: return bundle.getString("DETAILS_TITLE");
            }            
        }
        
        return super.getTitle(); 
    }
    
    public PortStatsStep(AppContext ownerReference, HashMap parameterMap)
    {
        // The parameter map must hold an ActionModel array under VALUE_8, and it reaches the
        // superclass before any columns exist.
        super(ownerReference, (ActionModel[])parameterMap.get(VALUE_8));
        bundle = new MessageBundle("bundles.PortStatsTableFormBundle", ownerReference.getLocale());
        
        // The column widths add up to 850 pixels, against the 540-pixel preferred view width set
        // below.
        view.setColumns(new Segment[] 
        {
            new Segment(bundle.getString("PORT_NUM"), 50),
            new Segment(bundle.getString("PORT_NAME"), 100),
            new Segment(bundle.getString("TOTAL_PACKETS"), 100),
            new Segment(bundle.getString("TOTAL_OCTETS"), 100),
            new Segment(bundle.getString("BROADCAST_PACKETS"), 100),
            new Segment(bundle.getString("MULTICAST_PACKETS"), 100),
            new Segment(bundle.getString("BAD_CRC"), 100),
            new Segment(bundle.getString("COLLISIONS"), 100),
            new Segment(bundle.getString("TOTAL_ERRORS"), 100)
        });
        
        view.setPreferredSize(new Dimension(540, 250));
        // Limits the instruction label to the same 540 pixels as the view's preferred width.
        instructionsLabel.setMaxWidth(540);
                
        // Uses the same single type-0 rule as getTitle, here to choose the instruction text.
        if (actions.size() == 1)
        {
            switch (((ActionModel)this.actions.get(0)).getType())
            {
                case 0: setInstructionsText(bundle.getString("DETAILS_INSTRUCTIONS")); break;
            }
        }
        
        // Runs last so the columns exist before rows are added; anything other than an ArrayList
        // under VALUE_23 is ignored.
        setValue(parameterMap.get(VALUE_23));
    } 
}
