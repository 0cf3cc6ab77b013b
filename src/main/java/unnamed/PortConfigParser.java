/*
 * Fills a LAN port group record from the binding map: a name, the zone reference stored through
 * setZone, six boolean switches and a role number. Each value passes through the inherited typed
 * readers with the iid. Both integers are unwrapped directly, so each must read as non-null. The
 * cache lookup on the connection runs first, but its result is not used.
 */
package unnamed;

import java.util.HashMap;

public class PortConfigParser extends TypedValueReader implements Sentinel {
  public static void apply(AppContext context, Identifiable object,
      RecordLoader connection, HashMap binding, final int iid) throws ServerIOException {

    AsLanPortGroup record = (AsLanPortGroup) object;

    connection.getCache();

    String name;

    name = "name";
    String s0 = readString(binding.get(name), iid);
    record.setName(s0);

    name = "zoneRef";
    int i0 = readInteger(binding.get(name), iid).intValue();
    record.setZone(i0);

    name = "reachable";
    boolean b0 = readBoolean(binding.get(name), iid);
    record.setReachable(b0);

    name = "disableFlooding";
    boolean b1 = readBoolean(binding.get(name), iid);
    record.setDisableFlooding(b1);

    name = "disableLearning";
    boolean b2 = readBoolean(binding.get(name), iid);
    record.setDisableLearning(b2);

    name = "disableArpLearning";
    boolean b3 = readBoolean(binding.get(name), iid);
    record.setDisableArpLearning(b3);

    name = "alwaysTrust";
    boolean b4 = readBoolean(binding.get(name), iid);
    record.setAlwaysTrust(b4);

    name = "monitorMode";
    boolean b5 = readBoolean(binding.get(name), iid);
    record.setMonitorMode(b5);

    name = "role";
    int i1 = readInteger(binding.get(name), iid).intValue();
    record.setRole(i1);

  }
}
