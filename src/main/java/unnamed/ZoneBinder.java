package unnamed;

import java.util.HashMap;

/**
 * Access to the fields of the UserGroup class. Used by the Query architecture.
 */
public class ZoneBinder extends TypedValueReader implements Sentinel {

    public static void populate(
            AppContext context,
            Identifiable subject,
            RecordLoader conn,
            HashMap recordSet,
            int recordIndex)
            throws ServerIOException {
        // The subject must be a UserGroup, otherwise the cast throws.
        UserGroup target = (UserGroup) subject;
        conn.getCache();

        // Simple properties.
        target.setName(readString(recordSet.get("name"), recordIndex));
        // The zone id is unboxed, so a null column fails here.
        target.setZoneId(readInteger(recordSet.get("zoneId"),
                recordIndex).intValue());
    }
}
