package unnamed;

import java.util.HashMap;

/**
 * Access to the fields of the TrapTarget class. Used by the Query architecture.
 */
public class TrapTargetBinder extends TypedValueReader implements Copyable {

    public static void populate(
            AppContext context,
            Identifiable subject,
            QueryConnection conn,
            HashMap recordSet,
            int recordIndex)
            throws ServerIOException {
        // The subject must be a TrapTarget, otherwise the cast throws.
        TrapTarget target = (TrapTarget) subject;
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
