package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the detailed statistics of the ports passed under PORT_STATS_LIST (VALUE_23, the key
 * PortStatsStep uses too), one row per port, in a dialog that only closes.
 */
public class PortStatsLauncher implements DialogContent, NumberConstants, Sentinel {
  /**
   * Context in which the application is run.
   */
  public final AppContext context;

  /**
   * Parent component to place the dialog over.
   */
  public final Component parent;

  /**
   * Panel whose table holds the statistics.
   */
  public final PortStatsPanel panel;

  /**
   * Constructs the launcher and fills the table.
   *
   * @param context Application context.
   * @param parent Parent component to place the dialog over.
   * @param params Parameters holding the list of port statistics under PORT_STATS_LIST.
   */
  public PortStatsLauncher(AppContext context, Component parent, HashMap params) {
    // Keeps the parent only so that execute can place the dialog over it.
    this.context = context;
    this.parent  = parent;
    this.panel   = new PortStatsPanel(context);
    // params must hold an ArrayList under PORT_STATS_LIST. A missing entry passes null, and
    // setPorts then throws NullPointerException at ports.size().
    setPorts((ArrayList) params.get(PORT_STATS_LIST));
  }

  /**
   * Puts one row per port into the table, in the order of the columns PortStatsPanel sets.
   */
  public void setPorts(ArrayList ports) {
    SelectableGrid table = panel.portTable;
    ItemModel[] items = new ItemModel[ports.size()];
    for (int i = 0; i < items.length; i++) {
      // Every element must be a LanPortStatistics, or the cast throws ClassCastException.
      LanPortStatistics stats = (LanPortStatistics) ports.get(i);
      // The thirteen values follow the thirteen columns set in PortStatsPanel, so adding a column
      // means adding a value at the same position.
      items[i] = new ItemModel(table, new Object[] {
        Integer.toString(stats.getPortNumber()),
        stats.getName(),
        Long.toString(stats.getIfInUcastPkts()),
        Long.toString(stats.getIfInNUcastPkts()),
        Long.toString(stats.getIfInOctets()),
        Long.toString(stats.getIfOutUcastPkts()),
        Long.toString(stats.getIfOutNUcastPkts()),
        Long.toString(stats.getIfOutOctets()),
        Long.toString(stats.getTxCollisions()),
        Long.toString(stats.getRxUnderSize()),
        Long.toString(stats.getRxOversize()),
        Long.toString(stats.getRxBadCrc()),
        Long.toString(stats.getRxJabber())
      }, stats);
    }
    table.addRows(items);
  }

  /**
   * Opens the statistics dialog.
   */
  public void execute() {
    new DialogView(context, this).showDialog(parent, true);
  }

  public Component getComponent() {
    return panel;
  }

  public String getTitle() {
    return panel.bundle.getString("PORT_STATS_TITLE");
  }

  public String getHelpId() {
    return null;
  }

  public boolean isPadded() {
    return true;
  }
}
