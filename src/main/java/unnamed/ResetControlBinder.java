package unnamed;

import java.util.HashMap;

/**
 * Access to the fields of the SystemAction class. Used by the Query architecture.
 */
public class ResetControlBinder extends TypedValueReader implements Sentinel {

    public static void populate(
            AppContext context,
            Identifiable subject,
            RecordLoader conn,
            HashMap recordSet,
            int recordIndex)
            throws ServerIOException {
        // The subject must be a SystemAction, otherwise the cast throws.
        SystemAction target = (SystemAction) subject;
        conn.getCache();

        // Simple properties.
        target.setWarmReset(readBoolean(
                recordSet.get("warmReset"),
                recordIndex));
        target.setWarmResetSubsystem(readBoolean(
                recordSet.get("warmResetSubsystem"),
                recordIndex));
        target.setResetToFactory(readBoolean(
                recordSet.get("resetToFactory"),
                recordIndex));
        target.setClearLog(readBoolean(
                recordSet.get("clearLog"),
                recordIndex));
    }
}
