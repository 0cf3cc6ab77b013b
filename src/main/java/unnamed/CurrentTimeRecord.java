/*
 * Carries a snapshot of time values under an int id: local and UTC time text, numeric UTC and up
 * time, a UTC offset, a daylight-saving flag and a linked TimeZoneRecord. Only a few of these
 * leave the record. toQueryString sends utcTime, the zone's id and an optional local time string;
 * the remaining fields are held for reading and display. equals and hashCode go by id alone.
 * copyFrom copies every field except id and session, then calls fireChanged.
 */
package unnamed;

public class CurrentTimeRecord
extends BaseRecord
implements Identifiable, Flag, Sentinel
{
    public final AppContext session;
    public int id;
    public String localTime;
    public long utcTime;
    public long upTime;
    public String secondsFromUtc;
    /**
     * Held by reference. copyFrom assigns the same TimeZoneRecord object instead of creating a new
     * one, so a change made to the zone through one record shows through the other.
     */
    public TimeZoneRecord timeZone;
    public boolean daylightSavings;
    public String utcTimeString;
    /**
     * Starts as null. Until setSetLocalTimeString gives it a value, a built query carries
     * _WsetLocalTimeString with an empty value.
     */
    public String setLocalTimeString = null;

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public long getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }

    public long getUpTime() {
        return upTime;
    }

    public void setUpTime(long upTime) {
        this.upTime = upTime;
    }

    public String getSecondsFromUtc() {
        return secondsFromUtc;
    }

    public void setSecondsFromUtc(String secondsFromUtc) {
        this.secondsFromUtc = secondsFromUtc;
    }

    public TimeZoneRecord getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(TimeZoneRecord timeZone) {
        this.timeZone = timeZone;
    }

    public boolean isDaylightSavings() {
        return daylightSavings;
    }

    public void setDaylightSavings(boolean daylightSavings) {
        this.daylightSavings = daylightSavings;
    }

    public String getUtcTimeString() {
        return utcTimeString;
    }

    public void setUtcTimeString(String utcTimeString) {
        this.utcTimeString = utcTimeString;
    }

    public String getSetLocalTimeString() {
        return setLocalTimeString;
    }

    public void setSetLocalTimeString(String setLocalTimeString) {
        this.setLocalTimeString = setLocalTimeString;
    }

    /**
     * Matches by id only, so two snapshots with different times but the same id are equal.
     */
    public boolean equals(Object aObj) {
        if (aObj != null && aObj instanceof CurrentTimeRecord) {
            return this.id == ((CurrentTimeRecord)aObj).getId();
        }
        return false;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer(256);
        buf.append("com.dalsatro.ui.db.tables.CurrentTime[");
        buf.append("id=");
        buf.append(this.id);
        buf.append(", localTime=");
        buf.append(this.localTime);
        buf.append(", utcTime=");
        buf.append(this.utcTime);
        buf.append(", upTime=");
        buf.append(this.upTime);
        buf.append(", secondsFromUtc=");
        buf.append(this.secondsFromUtc);
        buf.append(", timeZone=");
        // Appends the zone's own bracketed toString, or the text null when no zone is set.
        buf.append(this.timeZone);
        buf.append(", daylightSavings=");
        buf.append(this.daylightSavings);
        buf.append(", utcTimeString=");
        buf.append(this.utcTimeString);
        buf.append(", setLocalTimeString=");
        buf.append(this.setLocalTimeString);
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
        return 20;
    }

    /**
     * Sends only utcTime, the zone reference and the requested local time. localTime, upTime,
     * secondsFromUtc, daylightSavings and utcTimeString never appear. Example: id 3, utcTime 1000,
     * no zone and no local time gives
     * object=<header>&_iid=3&_CutcTime=1000&_itimeZoneRef=&_WsetLocalTimeString=.
     */
    public String toQueryString(boolean includeInsert) {
        StringBuffer buf = new StringBuffer(512);
        buf.append("object=");
        buf.append(RecordFactory.headerFor(getObjectType()));
        buf.append("&_iid=");
        if (this.id != -1) {
            buf.append(this.id);
        }
        buf.append("&_CutcTime=");
        buf.append(this.utcTime);
        buf.append("&_itimeZoneRef=");
        // The zone is written as its id, not its fields. A null zone leaves the value empty but
        // keeps the key.
        if (this.timeZone != null) {
            buf.append(this.timeZone.getId());
        }
        buf.append("&_WsetLocalTimeString=");
        if (this.setLocalTimeString != null) {
            // Only string values go through QueryEncoder.encode; the numbers and ids above are
            // appended as raw decimal text.
            buf.append(QueryEncoder.encode(this.setLocalTimeString));
        }
        return buf.toString();
    }

    /**
     * A null, self or non-CurrentTimeRecord source does nothing. Otherwise all eight value fields
     * are overwritten through the setters, including setLocalTimeString.
     */
    public void copyFrom(Object aSource) {
        if (aSource != null &&
            aSource != this &&
            aSource instanceof CurrentTimeRecord) {
            CurrentTimeRecord source = (CurrentTimeRecord)aSource;
            setLocalTime(source.getLocalTime());
            setUtcTime(source.getUtcTime());
            setUpTime(source.getUpTime());
            setSecondsFromUtc(source.getSecondsFromUtc());
            setTimeZone(source.getTimeZone());
            setDaylightSavings(source.isDaylightSavings());
            setUtcTimeString(source.getUtcTimeString());
            setSetLocalTimeString(source.getSetLocalTimeString());
            fireChanged();
        }
    }

    /**
     * The id is stored unchecked. Apart from setLocalTimeString, which is explicitly null, fields
     * start at Java defaults.
     */
    public CurrentTimeRecord(AppContext aSession, int aId) {
        this.session = aSession;
        this.id = aId;
    }
}
