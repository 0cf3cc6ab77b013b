/*
 * Fills a management user record from the binding map: a name, five long hash values and an access
 * level. Each numeric field is unwrapped immediately, so a null from readLong or readInteger
 * throws a NullPointerException rather than skipping the field. Fields are written in order, so a
 * failure partway through leaves earlier fields set.
 */
package unnamed;

import java.util.HashMap;

public class ManagementUserParser extends TypedValueReader implements Sentinel {
  public static void apply(AppContext context, Identifiable object,
      RecordLoader connection, HashMap binding, final int iid) throws ServerIOException {

    ManagementUserRecord record = (ManagementUserRecord) object;

    connection.getCache();

    String name;

    name = "name";
    String s0 = readString(binding.get(name), iid);
    record.setName(s0);

    name = "hash1";
    long l0 = readLong(binding.get(name), iid).longValue();
    record.setHash1(l0);

    name = "hash2";
    long l1 = readLong(binding.get(name), iid).longValue();
    record.setHash2(l1);

    name = "hash3";
    long l2 = readLong(binding.get(name), iid).longValue();
    record.setHash3(l2);

    name = "hash4";
    long l3 = readLong(binding.get(name), iid).longValue();
    record.setHash4(l3);

    name = "hash5";
    long l4 = readLong(binding.get(name), iid).longValue();
    record.setHash5(l4);

    name = "accessLevel";
    int i0 = readInteger(binding.get(name), iid).intValue();
    record.setAccessLevel(i0);

  }
}
