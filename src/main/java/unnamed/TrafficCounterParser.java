/*
 * Fills a port counter group record from the binding map: a name, byte and packet counts for the
 * client and server sides, a counter timestamp, and the ignoreLinkStatus flag. Each of the five
 * longs is unwrapped as soon as it is read, so each must read as non-null. Fields are written in
 * order, so a failure partway through leaves the earlier ones already set on the record.
 */
package unnamed;

import java.util.HashMap;

public class TrafficCounterParser extends TypedValueReader implements Sentinel {
  public static void apply(AppContext context, Identifiable object,
      RecordLoader connection, HashMap binding, final int iid) throws ServerIOException {

    PortCCGroupRecord record = (PortCCGroupRecord) object;

    connection.getCache();

    String name;

    name = "name";
    String s0 = readString(binding.get(name), iid);
    record.setName(s0);

    name = "clientByteCount";
    long l0 = readLong(binding.get(name), iid).longValue();
    record.setClientByteCount(l0);

    name = "clientPktCount";
    long l1 = readLong(binding.get(name), iid).longValue();
    record.setClientPktCount(l1);

    name = "serverByteCount";
    long l2 = readLong(binding.get(name), iid).longValue();
    record.setServerByteCount(l2);

    name = "serverPktCount";
    long l3 = readLong(binding.get(name), iid).longValue();
    record.setServerPktCount(l3);

    name = "counterTimeStamp";
    long l4 = readLong(binding.get(name), iid).longValue();
    record.setCounterTimeStamp(l4);

    name = "ignoreLinkStatus";
    boolean b0 = readBoolean(binding.get(name), iid);
    record.setIgnoreLinkStatus(b0);

  }
}
