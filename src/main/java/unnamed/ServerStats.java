/*
 * Holds the traffic and session counters of one server together with its name and index. copyFrom
 * and the copy constructor copy every field, and a shared static table maps statistic display
 * names to the unit label shown for them.
 */
package unnamed;

import java.util.HashMap;

public class ServerStats
{
    public static HashMap units;

    static {
	units = new HashMap();
	units.put("Client Byte Count","Bytes/Sec");
	units.put("Total Byte Count", "Bytes/Sec");
	units.put("Client Packet Count", "Packets/Sec");
	units.put("Server Packet Count", "Packets/Sec");
	units.put("Current Sessions", "Sessions");
	units.put("Total Sessions", "Total Sessions/Sec");
    }

    /**
     * Plain counters with no range checks; they stay 0 until set or copied.
     */
    public long clientBytes, clientPackets, serverBytes, serverPackets,
	currentSessions, totalSessions;

    public String name; // server name    

    public int index; // server index


    public ServerStats ()
    {}

    public void copyFrom (ServerStats s)
    {
	clientBytes = s.clientBytes;
	clientPackets = s.clientPackets;
	serverBytes = s.serverBytes;
	serverPackets = s.serverPackets;
	currentSessions = s.currentSessions;
	totalSessions = s.totalSessions;

	name = s.name;
	index = s.index;
    }


    public ServerStats (ServerStats s) {
	copyFrom(s);
    }


    // Unit label for a statistic name
    //
    public static String getUnit(String key)
    {
	// Returns null for a name not in the table, as HashMap.get does for an absent key.
	return (String)units.get(key);
    }

    
    public String toString ()
    {
	String result = new String();

	result += "name=" + name;
	result += " clientByteCount=" + clientBytes;
	result += " serverByteCount=" + serverBytes;
	result += " clientPktCount=" + clientPackets;
	result += " serverPktCount=" + serverPackets;
	result += " currentConnections=" + currentSessions;
	result += " totalConnections=" + totalSessions;

	return result;
    }
} // ServerStats
