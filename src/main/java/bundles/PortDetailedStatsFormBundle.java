/*
 * English labels for a detailed per-port statistics view: a title, instructions, ID and name
 * headings, and one label per counter. The counters are receive and transmit packets and octets,
 * collisions, size errors, CRC errors and jabbers. All are plain text with no MessageFormat
 * placeholders.
 */
package bundles;

import java.util.ListResourceBundle;

public class PortDetailedStatsFormBundle extends ListResourceBundle {
    /**
     * Set once by the constructor; ListResourceBundle reads it through getContents on the first
     * lookup and caches the key map.
     */
    private Object[][] contents;
    public Object[][] getContents() {
        return contents;
    }

    public PortDetailedStatsFormBundle() {
        contents = new Object[][]{
                {"PORT_STATS_TITLE", "Detailed Ports Statistics"},
                {"INSTRUCTIONS", "This view presents detailed statistics on the port(s) you've selected."},
                {"PORT_NUM", "ID"},
                {"PORT_NAME", "Name"},
                {"RECEIVE_UNICAST_PACKETS", "Receive Unicast Packets"},
                {"RECEIVE_NON_UNICAST_PACKETS", "Receive Non-Unicast Packets"},
                {"RECEIVE_OCTETS", "Receive Octets"},
                {"TRANSMIT_UNICAST_PACKETS", "Transmit Unicast Packets"},
                {"TRANSMIT_NON_UNICAST_PACKETS", "Transmit Non-Unicast Packets"},
                {"TRANSMIT_OCTETS", "Transmit Octets"},
                {"TRANSMIT_COLLISIONS", "Transmit Collisions"},
                {"UNDERSIZED", "Undersized"},
                {"OVERSIZED", "Oversized"},
                {"CRC_ERRORS", "CRC Errors"},
                {"JABBERS", "Jabbers"}
        };
    }
}
