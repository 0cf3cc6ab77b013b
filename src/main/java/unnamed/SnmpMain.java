/*
 * Record of SNMP agent settings: request and reply counters, whether sets and authentication traps
 * are enabled, and the read and write community strings. It is identified by id, which alone
 * drives equals and hashCode. toQueryString sends object type 5, the id, both flags and both
 * community strings. copyFrom pulls every setting from another SnmpMain and then fires one change
 * event.
 */
package unnamed;

public class SnmpMain extends BaseRecord implements Identifiable, Flag, Sentinel
{
    public final AppContext owner;
    public int id;
    public int requestCount;
    public int replyCount;
    public boolean enableSets;
    public boolean enableAuthTraps;
    public    String readCommString;
    public    String writeCommString;

    public int getRequestCount()
    {
        return requestCount;
    }

    public void setRequestCount(int requestCount)
    {
        this.requestCount = requestCount;
    }

    public int getReplyCount()
    {
        return replyCount;
    }

    public void setReplyCount(int replyCount)
    {
        this.replyCount = replyCount;
    }

    public boolean isEnableSets()
    {
        return enableSets;
    }
    public void setEnableSets(boolean enableSets)
    {
        this.enableSets = enableSets;
    }
    public boolean isEnableAuthTraps()
    {
        return enableAuthTraps;
    }
    public void setEnableAuthTraps(boolean enableAuthTraps)
    {
        this.enableAuthTraps = enableAuthTraps;
    }

    public String getReadCommString()
    {
        return readCommString;
    }

    public void setReadCommString(String readCommString)
    {
        this.readCommString = readCommString;
    }

    public String getWriteCommString()
    {
        return writeCommString;
    }

    public void setWriteCommString(String writeCommString)
    {
        this.writeCommString = writeCommString;
    }

    public boolean equals(Object o)
    {
        if (o == null || !(o instanceof SnmpMain))
            return false;

        return id == ((SnmpMain)o).getId();
    }
    /**
     * toString labels the read and write community strings getCommString and setCommString, the
     * same names toQueryString uses in its parameter keys.
     */
    public String toString()
    {
      StringBuffer sb = new StringBuffer(256);

      sb.append("com.dalsatro.ui.db.tables.SnmpMain");
      sb.append("[");
      sb.append("id=");
      sb.append(id);
      sb.append(", requestCount=");
      sb.append(requestCount);
      sb.append(", replyCount=");
      sb.append(replyCount);
      sb.append(", enableSets=");
      sb.append(enableSets);
      sb.append(", enableAuthTraps=");
      sb.append(enableAuthTraps);
      sb.append(", getCommString=");
      sb.append(readCommString);
      sb.append(", setCommString=");
      sb.append(writeCommString);
      sb.append("]");
      return sb.toString();
    }
    public int hashCode()
    {
      return id;
    }

    public int getId(){
        return id;
    }

    public int getObjectType() {
        return 5;
    }

    public SnmpMain(AppContext owner, int id)
    {
        this.owner = owner;
        this.id = id;
    }

    /**
     * The query carries only the id, the two flags and the two community strings; the request and
     * reply counters are left out.
     */
    public String toQueryString(boolean recursive) {
        StringBuffer qstr = new StringBuffer(512);
        qstr.append("object=").append(ObjectTypes.path(getObjectType()));
        qstr.append("&_iid=");
        if(id!=-1) qstr.append(id);
        
        // Both flags are always sent, '1' when true and '0' when false, so a disabled flag is
        // stated explicitly. For example, sets on and traps off gives
        // &_benableSets=1&_benableAuthTraps=0.
        qstr.append("&_benableSets=")
            .append((enableSets ? '1' : '0'));
        qstr.append("&_benableAuthTraps=")
            .append((enableAuthTraps ? '1' : '0'));

        // Both community strings pass through QueryEncoder.encode before being appended, unlike
        // the id and the flags.
        qstr.append("&_WgetCommString=")
            .append(QueryEncoder.encode(readCommString));
        qstr.append("&_WsetCommString=")
            .append(QueryEncoder.encode(writeCommString));
        
        return qstr.toString();
    }

    /**
     * Copies all fields except the id and owner, then fires a single change event.
     */
    public void copyFrom(Object src)
    {
        // A null source, this same object or a non-SnmpMain source leaves every field unchanged
        // and fires nothing.
        if (src != null && src != this && src instanceof SnmpMain) {
            SnmpMain sa = (SnmpMain)src;
            setRequestCount(sa.getRequestCount());
            setReplyCount(sa.getReplyCount());
            setEnableSets(sa.isEnableSets());
            setEnableAuthTraps(sa.isEnableAuthTraps());
            setReadCommString(sa.getReadCommString());
            setWriteCommString(sa.getWriteCommString());
            fireChanged();
        }
    }
}
