/*
 * Holds a time zone's name and UTC offset text under an int id. CurrentTimeRecord references it
 * and serializes it by id only. Its own toQueryString writes just the type header and id. equals
 * and hashCode go by id, and copyFrom transfers name and offset.
 */
package unnamed;

public class TimeZoneRecord
extends BaseRecord
implements Identifiable, Flag, Sentinel
{
    public final AppContext session;
    public int id;
    public String name;
    public String utcOffset;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUtcOffset() {
        return utcOffset;
    }

    public void setUtcOffset(String utcOffset) {
        this.utcOffset = utcOffset;
    }

    /**
     * Matches by id only, so zones with the same id but different names are equal.
     */
    public boolean equals(Object aObj) {
        if (aObj != null && aObj instanceof TimeZoneRecord) {
            return this.id == ((TimeZoneRecord)aObj).getId();
        }
        return false;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer(256);
        buf.append("com.dalsatro.ui.db.tables.TimeZone[");
        buf.append("id=");
        buf.append(this.id);
        buf.append(", name=");
        buf.append(this.name);
        buf.append(", utcOffset=");
        buf.append(this.utcOffset);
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
        return 21;
    }

    /**
     * Sends no name or offset, only object and _iid. With id -1 the result is
     * object=<header>&_iid= with an empty value.
     */
    public String toQueryString(boolean includeInsert) {
        StringBuffer buf = new StringBuffer(512);
        buf.append("object=");
        buf.append(RecordFactory.headerFor(getObjectType()));
        buf.append("&_iid=");
        if (this.id != -1) {
            buf.append(this.id);
        }
        return buf.toString();
    }

    /**
     * Copies name and utcOffset but keeps this record's id. fireChanged fires only when a copy
     * actually happened.
     */
    public void copyFrom(Object aSource) {
        // Non-matching sources, meaning null, this record itself or another type, fall through
        // silently.
        if (aSource != null &&
            aSource != this &&
            aSource instanceof TimeZoneRecord) {
            TimeZoneRecord source = (TimeZoneRecord)aSource;
            setName(source.getName());
            setUtcOffset(source.getUtcOffset());
            fireChanged();
        }
    }

    /**
     * The id is stored unchecked, and name and utcOffset start as null until set.
     */
    public TimeZoneRecord(AppContext aSession, int aId) {
        this.session = aSession;
        this.id = aId;
    }
}
