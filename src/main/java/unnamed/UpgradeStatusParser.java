/*
 * Fills a software upgrade record from the binding map; DeviceUpgradePanel reads the status,
 * lastFailure and byte counts from this record. Every field is set unconditionally: strings,
 * flags, the server address and the integers protocol, status, totalBytes and receivedBytes. Each
 * integer is unwrapped immediately, so it must read as non-null. Fields are written in order, so a
 * reader that throws leaves the earlier ones set.
 */
package unnamed;

import java.util.HashMap;

public class UpgradeStatusParser extends TypedValueReader implements Sentinel {
  public static void apply(AppContext context, Identifiable object,
      RecordLoader connection, HashMap binding, final int iid) throws ServerIOException {

    SoftwareUpgradeRecord record = (SoftwareUpgradeRecord) object;

    connection.getCache();

    String name;

    name = "versionName";
    String s0 = readString(binding.get(name), iid);
    record.setVersionName(s0);

    name = "protocol";
    int i0 = readInteger(binding.get(name), iid).intValue();
    record.setProtocol(i0);

    name = "autoReset";
    boolean b0 = readBoolean(binding.get(name), iid);
    record.setAutoReset(b0);

    name = "serverIp";
    record.setServerIp(readIpAddress(binding.get(name), iid));

    name = "accessName";
    String s2 = readString(binding.get(name), iid);
    record.setAccessName(s2);

    name = "accessPassword";
    String s3 = readString(binding.get(name), iid);
    record.setAccessPassword(s3);

    name = "pathName";
    String s4 = readString(binding.get(name), iid);
    record.setPathName(s4);

    // This text is appended to the panel's failure dialog message.
    name = "lastFailure";
    String s5 = readString(binding.get(name), iid);
    record.setLastFailure(s5);

    name = "cancelInstall";
    boolean b1 = readBoolean(binding.get(name), iid);
    record.setCancelInstall(b1);

    name = "setActive";
    boolean b2 = readBoolean(binding.get(name), iid);
    record.setSetActive(b2);

    name = "verifyInstalled";
    boolean b3 = readBoolean(binding.get(name), iid);
    record.setVerifyInstalled(b3);

    name = "mfgCleanup";
    boolean b4 = readBoolean(binding.get(name), iid);
    record.setMfgCleanup(b4);

    // The panel compares this value with 7 to detect a failed upgrade.
    name = "status";
    int i1 = readInteger(binding.get(name), iid).intValue();
    record.setStatus(i1);

    // totalBytes and receivedBytes drive the panel's percentage; a total of 0 makes the panel skip
    // its label update.
    name = "totalBytes";
    int i2 = readInteger(binding.get(name), iid).intValue();
    record.setTotalBytes(i2);

    name = "receivedBytes";
    int i3 = readInteger(binding.get(name), iid).intValue();
    record.setReceivedBytes(i3);

    name = "dirName";
    String s6 = readString(binding.get(name), iid);
    record.setDirName(s6);

    name = "activeOnReboot";
    boolean b5 = readBoolean(binding.get(name), iid);
    record.setActiveOnReboot(b5);

  }
}
