/*
 * Fills a PeerDevice from the row at recordIndex of a record set whose columns are keyed by name.
 * Each column is converted with the inherited typed readers, and no other records are loaded.
 */
package unnamed;

import java.util.HashMap;

/**
 * Access to the fields of the PeerDevice class. Used by the Query architecture.
 */
public class SystemConfigBinder extends TypedValueReader implements Sentinel {

    public static void populate(
            AppContext context,
            Identifiable subject,
            RecordLoader conn,
            HashMap recordSet,
            int recordIndex)
            throws ServerIOException {
        // Any subject that is not a PeerDevice makes this cast throw ClassCastException.
        PeerDevice target = (PeerDevice) subject;
        conn.getCache();

        // Simple properties.
        target.setSerialNumber(readString(
                recordSet.get("serialNumber"),
                recordIndex));
        target.setMacAddress(readMacAddress(
                recordSet.get("macAddress"),
                recordIndex));
        target.setSelectedPeer(readBoolean(
                recordSet.get("selectedPeer"),
                recordIndex));
        // The value is unboxed, so a null configSequence raises NullPointerException.
        target.setConfigSequence(readInteger(
                recordSet.get("configSequence"),
                recordIndex).intValue());
        target.setSetToB(readBoolean(
                recordSet.get("setToB"),
                recordIndex));
    }
}
