/*
 * Models a named group under an int id, holding client and server byte and packet counters, a
 * counter timestamp and an ignoreLinkStatus switch. The counters and timestamp are only stored and
 * displayed. toQueryString sends just the name and ignoreLinkStatus after the id. equals and
 * hashCode compare ids. copyFrom brings across every field except id and session, counters
 * included, then calls fireChanged.
 */
package unnamed;

public class PortCCGroupRecord
extends BaseRecord
implements Identifiable, Flag, Sentinel
{
    public final AppContext session;
    public int id;
    public String name;
    /**
     * This counter, the three below it and counterTimeStamp are longs used only by the getters,
     * toString and copyFrom. Setting them has no effect on the query string.
     */
    public long clientByteCount;
    public long clientPktCount;
    public long serverByteCount;
    public long serverPktCount;
    public long counterTimeStamp;
    public boolean ignoreLinkStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getClientByteCount() {
        return clientByteCount;
    }

    public void setClientByteCount(long clientByteCount) {
        this.clientByteCount = clientByteCount;
    }

    public long getClientPktCount() {
        return clientPktCount;
    }

    public void setClientPktCount(long clientPktCount) {
        this.clientPktCount = clientPktCount;
    }

    public long getServerByteCount() {
        return serverByteCount;
    }

    public void setServerByteCount(long serverByteCount) {
        this.serverByteCount = serverByteCount;
    }

    public long getServerPktCount() {
        return serverPktCount;
    }

    public void setServerPktCount(long serverPktCount) {
        this.serverPktCount = serverPktCount;
    }

    public long getCounterTimeStamp() {
        return counterTimeStamp;
    }

    public void setCounterTimeStamp(long counterTimeStamp) {
        this.counterTimeStamp = counterTimeStamp;
    }

    public boolean isIgnoreLinkStatus() {
        return ignoreLinkStatus;
    }

    public void setIgnoreLinkStatus(boolean ignoreLinkStatus) {
        this.ignoreLinkStatus = ignoreLinkStatus;
    }

    /**
     * Equality is by id only; differing counters or names do not make two records unequal.
     */
    public boolean equals(Object aObj) {
        if (aObj != null && aObj instanceof PortCCGroupRecord) {
            return this.id == ((PortCCGroupRecord)aObj).getId();
        }
        return false;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer(256);
        buf.append("com.dalsatro.ui.db.tables.PortCCGroup[");
        buf.append("id=");
        buf.append(this.id);
        buf.append(", name=");
        buf.append(this.name);
        buf.append(", clientByteCount=");
        buf.append(this.clientByteCount);
        buf.append(", clientPktCount=");
        buf.append(this.clientPktCount);
        buf.append(", serverByteCount=");
        buf.append(this.serverByteCount);
        buf.append(", serverPktCount=");
        buf.append(this.serverPktCount);
        buf.append(", counterTimeStamp=");
        buf.append(this.counterTimeStamp);
        buf.append(", ignoreLinkStatus=");
        buf.append(this.ignoreLinkStatus);
        buf.append("]");
        return buf.toString();
    }

    public int hashCode() {
        return this.id;
    }

    public int getId() {
        return this.id;
    }

    public int getObjectType() {
        return 39;
    }

    /**
     * Writes name and ignoreLinkStatus whatever includeInsert is. Example: id 4, name g1 and
     * ignoreLinkStatus true gives object=<header>&_iid=4&_Wname=<encoded g1>&_bignoreLinkStatus=1.
     */
    public String toQueryString(boolean includeInsert) {
        StringBuffer buf = new StringBuffer(512);
        buf.append("object=");
        buf.append(RecordFactory.headerFor(getObjectType()));
        buf.append("&_iid=");
        if (this.id != -1) {
            buf.append(this.id);
        }
        buf.append("&_Wname=");
        // The name goes through QueryEncoder.encode, while the boolean below is appended as a bare
        // '1' or '0'.
        buf.append(QueryEncoder.encode(this.name));
        buf.append("&_bignoreLinkStatus=");
        buf.append(this.ignoreLinkStatus ? '1' : '0');
        return buf.toString();
    }

    /**
     * Copies the counters along with name and flag, so the target ends up with the source's
     * counter snapshot. A null, self or other-type source is ignored.
     */
    public void copyFrom(Object aSource) {
        if (aSource != null &&
            aSource != this &&
            aSource instanceof PortCCGroupRecord) {
            PortCCGroupRecord source = (PortCCGroupRecord)aSource;
            setName(source.getName());
            setClientByteCount(source.getClientByteCount());
            setClientPktCount(source.getClientPktCount());
            setServerByteCount(source.getServerByteCount());
            setServerPktCount(source.getServerPktCount());
            setCounterTimeStamp(source.getCounterTimeStamp());
            setIgnoreLinkStatus(source.isIgnoreLinkStatus());
            fireChanged();
        }
    }

    /**
     * The id is stored unchecked, and all counters start at 0.
     */
    public PortCCGroupRecord(AppContext aSession, int aId) {
        this.session = aSession;
        this.id = aId;
    }
}
