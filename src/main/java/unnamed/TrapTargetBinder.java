package unnamed;

import java.util.HashMap;

/**
 * Access to the fields of the SnmpTrapAddresses class. Used by the Query architecture.
 */
public class TrapTargetBinder extends TypedValueReader implements Sentinel {

    public static void populate(
            AppContext context,
            Identifiable subject,
            RecordLoader conn,
            HashMap recordSet,
            int recordIndex)
            throws ServerIOException {
        // The subject must be a SnmpTrapAddresses, otherwise the cast throws.
        SnmpTrapAddresses target = (SnmpTrapAddresses) subject;
        conn.getCache();

        // Simple properties.
        target.setIpAddress(readIpAddress(
                recordSet.get("ipAddress"),
                recordIndex));
        target.setTrapCommString(readString(
                recordSet.get("trapCommString"),
                recordIndex));
    }
}
