/*
 * Copies one MAC-to-zone record from a name-to-value map, converting each entry with the inherited
 * readers and the iid it is given. The address, zone id and the three filter flags are always set.
 * macCkt and mtzFlags are set only when readInteger returns non-null; otherwise the record keeps
 * whatever it already held.
 */
package unnamed;

import java.util.HashMap;

public class MacFilterParser extends TypedValueReader implements Sentinel {
  public static void apply(AppContext context, Identifiable object,
      RecordLoader connection, HashMap binding, final int iid) throws ServerIOException {

    MacToZoneAdmin record = (MacToZoneAdmin) object;

    connection.getCache();

    String name;
    Integer intValue;

    name = "macAddr";
    record.setMacAddr(readMacAddress(binding.get(name), iid));

    name = "adminZoneId";
    // The zone id is unwrapped directly, so a null from readInteger throws here.
    int i0 = readInteger(binding.get(name), iid).intValue();
    record.setAdminZoneId(i0);

    name = "destFilter";
    boolean b0 = readBoolean(binding.get(name), iid);
    record.setDestFilter(b0);

    name = "srcFilter";
    boolean b1 = readBoolean(binding.get(name), iid);
    record.setSrcFilter(b1);

    name = "cktFilter";
    boolean b2 = readBoolean(binding.get(name), iid);
    record.setCktFilter(b2);

    name = "macCkt";
    if(null != (intValue = readInteger(binding.get(name), iid))) {
      record.setMacCkt(intValue);
    }

    name = "mtzFlags";
    if(null != (intValue = readInteger(binding.get(name), iid))) {
      record.setMtzFlags(intValue);
    }

  }
}
