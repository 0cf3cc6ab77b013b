package unnamed;

import java.util.HashMap;

/**
 * Access to the fields of the Zone class. Used by the Query architecture.
 */
public class ZoneBinder extends TypedValueReader implements Copyable {

    public static void populate(
            AppContext context,
            Identifiable subject,
            QueryConnection conn,
            HashMap recordSet,
            int recordIndex)
            throws ServerIOException {
        // The subject must be a Zone, otherwise the cast throws.
        Zone target = (Zone) subject;
        conn.getCache();

        // Simple properties.
        target.setName(readString(recordSet.get("name"), recordIndex));
        // The zone id is unboxed, so a null column fails here.
        target.setZoneId(readInteger(recordSet.get("zoneId"),
                recordIndex).intValue());
    }
}
