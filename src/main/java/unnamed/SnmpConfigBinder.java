package unnamed;

import java.util.HashMap;

/**
 * Access to the fields of the SnmpMain class. Used by the Query architecture.
 */
public class SnmpConfigBinder extends TypedValueReader implements Sentinel {

    public static void populate(
            AppContext context,
            Identifiable subject,
            RecordLoader conn,
            HashMap recordSet,
            int recordIndex)
            throws ServerIOException {
        // The subject must be an SnmpMain, otherwise the cast throws.
        SnmpMain target = (SnmpMain) subject;
        conn.getCache();

        // Simple properties.
        target.setRequestCount(readInteger(
                recordSet.get("requestCount"),
                recordIndex).intValue());
        target.setReplyCount(readInteger(
                recordSet.get("replyCount"),
                recordIndex).intValue());
        target.setEnableSets(readBoolean(
                recordSet.get("enableSets"),
                recordIndex));
        target.setEnableAuthTraps(readBoolean(
                recordSet.get("enableAuthTraps"),
                recordIndex));
        // The column names differ from the setter names: "getCommString" feeds the read string and
        // "setCommString" feeds the write string.
        target.setReadCommString(readString(
                recordSet.get("getCommString"),
                recordIndex));
        target.setWriteCommString(readString(
                recordSet.get("setCommString"),
                recordIndex));
    }
}
