/*
 * Reads the mimicPollInterval entry as an integer and stores it on the Settings record; a null
 * from readInteger throws when unwrapped.
 */
package unnamed;

import java.util.HashMap;

public class MimicPollParser extends TypedValueReader implements Sentinel {
  public static void apply(AppContext context, Identifiable object,
      RecordLoader connection, HashMap binding, final int iid) throws ServerIOException {

    Settings record = (Settings) object;

    connection.getCache();

    String name;

    name = "mimicPollInterval";
    int i0 = readInteger(binding.get(name), iid).intValue();
    record.setMimicPollInterval(i0);

  }
}
