/*
 * English text for a per-port statistics summary table. It holds a title and instructions that
 * point to the detailed view. It also holds column headings for ID, name, packet and octet totals,
 * broadcast and multicast packets, bad CRC, collisions and total errors.
 */
package bundles;

import java.util.ListResourceBundle;

public class PortStatsTableFormBundle extends ListResourceBundle {
    private Object[][] contents;
    public Object[][] getContents() {
        return contents;
    }

    public PortStatsTableFormBundle() {
        // Plain strings only; none need MessageFormat.
        contents = new Object[][]{
                {"DETAILS_TITLE", "Port Statistics"},
                {"DETAILS_INSTRUCTIONS", "This view presents some general statistics on each port. To view detailed statistics on one or more ports, select the port(s) and click on the Detailed Statistics button."},
                {"PORT_NUM", "ID"},
                {"PORT_NAME", "Name"},
                {"TOTAL_PACKETS", "Total Packets"},
                {"TOTAL_OCTETS", "Total Octets"},
                {"BROADCAST_PACKETS", "Broadcast Packets"},
                {"MULTICAST_PACKETS", "Multicast Packets"},
                {"BAD_CRC", "Bad CRC"},
                {"COLLISIONS", "Collisions"},
                {"TOTAL_ERRORS", "Total Errors"}
        };
    }
}
