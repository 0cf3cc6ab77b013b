/*
 * Fills an AccessMap from the row at recordIndex of a record set whose columns are keyed by name.
 * The user group and service references are resolved into objects through the connection's record
 * cache, and the access level is copied as a plain int.
 */
package unnamed;

import java.util.HashMap;

/**
 * Access to the fields of the AccessMap class. Used by the Query architecture.
 */
public class AccessRuleBinder extends TypedValueReader implements Sentinel {

    public static void populate(
            AppContext context,
            Identifiable subject,
            RecordLoader conn,
            HashMap recordSet,
            int recordIndex)
            throws ServerIOException {
        AccessMap target = (AccessMap) subject;
        RecordCache cache = conn.getCache();

        // Record properties.
        Integer tempUserGroupRef = readInteger(
                recordSet.get("userGroupRef"),
                recordIndex);
        // A null reference leaves the map's current user group unchanged rather than setting it to
        // null.
        if (tempUserGroupRef != null) {
            // Table 7 records are loaded and cast to UserGroup.
            target.setUserGroup((UserGroup) cache.loadRecord(
                    7,
                    tempUserGroupRef.intValue(),
                    conn));
        }
        Integer tempServiceRef = readInteger(
                recordSet.get("serviceRef"),
                recordIndex);
        if (tempServiceRef != null) {
            // Table 15 is loaded the same way and cast to ApplicationService; a record of another
            // type throws ClassCastException.
            target.setService((ApplicationService) cache.loadRecord(
                    15,
                    tempServiceRef.intValue(),
                    conn));
        }

        // Simple properties.
        target.setAccessLevel(readInteger(
                recordSet.get("accessLevel"),
                recordIndex).intValue());
    }
}
