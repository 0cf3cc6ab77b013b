/*
 * A settings record of object type 19 with sixteen mutable fields behind plain getters and
 * setters. toQueryString writes all of them into one request string, with an _i prefix for
 * integers and _b for booleans. copyFrom brings a cached instance up to date from a newer one.
 * equals and hashCode use id alone, and the owning AppContext is kept but never copied or sent.
 */
package unnamed;

/**
 * Holds the device's global switching settings (type 19): flow recognition, rate limits,
 * intervals and timeouts. Identity rests on id alone.
 */
public class GlobalSettings extends BaseRecord
    implements Identifiable, Flag, Sentinel
{

    /**
     * Fixed only by the constructor, but public and non-final. It must stay unchanged while the
     * record is in a hash set or is a map key, because equals and hashCode both read it.
     */
    public int id;
    /**
     * These fields are public and the setters only assign, so neither path fires a change event.
     * In this class, copyFrom is the only code that calls fireChanged.
     */
    public int midFlowAlgorithm;
    public int ipcRateLimit;
    public boolean nonIpFlowRecognition;
    public boolean enableZoneBcastLimit;
    public boolean disableGraphingIPCs;
    public boolean enableSecurityChecks;
    public boolean disableSessionIPCs;
    public boolean enableRtspInHttp;
    public int maxTopFlowInterval;
    public int maxCircuitInterval;
    public int sessionCircuitRatio;
    public boolean shortHashEnabled;
    public boolean enableArpSnooping;
    public boolean disableFlowTerm;
    public int tcpSynTimeout;
    public int arpAgeTime;
    /**
     * The context passed to the constructor. copyFrom leaves it alone, so a record keeps its own
     * context when refreshed.
     */
    public final AppContext session;

    public int getMidFlowAlgorithm()
    {
        return midFlowAlgorithm;
    }

    public void setMidFlowAlgorithm(int midFlowAlgorithm)
    {
        this.midFlowAlgorithm = midFlowAlgorithm;
    }

    public int getIpcRateLimit()
    {
        return ipcRateLimit;
    }

    public void setIpcRateLimit(int ipcRateLimit)
    {
        this.ipcRateLimit = ipcRateLimit;
    }

    public boolean isNonIpFlowRecognition()
    {
        return nonIpFlowRecognition;
    }

    public void setNonIpFlowRecognition(boolean nonIpFlowRecognition)
    {
        this.nonIpFlowRecognition = nonIpFlowRecognition;
    }

    public boolean isEnableZoneBcastLimit()
    {
        return enableZoneBcastLimit;
    }

    public void setEnableZoneBcastLimit(boolean enableZoneBcastLimit)
    {
        this.enableZoneBcastLimit = enableZoneBcastLimit;
    }

    public boolean isDisableGraphingIPCs()
    {
        return disableGraphingIPCs;
    }

    public void setDisableGraphingIPCs(boolean disableGraphingIPCs)
    {
        this.disableGraphingIPCs = disableGraphingIPCs;
    }

    public boolean isEnableSecurityChecks()
    {
        return enableSecurityChecks;
    }

    public void setEnableSecurityChecks(boolean enableSecurityChecks)
    {
        this.enableSecurityChecks = enableSecurityChecks;
    }

    public boolean isDisableSessionIPCs()
    {
        return disableSessionIPCs;
    }

    public void setDisableSessionIPCs(boolean disableSessionIPCs)
    {
        this.disableSessionIPCs = disableSessionIPCs;
    }

    public boolean isEnableRtspInHttp()
    {
        return enableRtspInHttp;
    }

    public void setEnableRtspInHttp(boolean enableRtspInHttp)
    {
        this.enableRtspInHttp = enableRtspInHttp;
    }

    public int getMaxTopFlowInterval()
    {
        return maxTopFlowInterval;
    }

    public void setMaxTopFlowInterval(int maxTopFlowInterval)
    {
        this.maxTopFlowInterval = maxTopFlowInterval;
    }

    public int getMaxCircuitInterval()
    {
        return maxCircuitInterval;
    }

    public void setMaxCircuitInterval(int maxCircuitInterval)
    {
        this.maxCircuitInterval = maxCircuitInterval;
    }

    public int getSessionCircuitRatio()
    {
        return sessionCircuitRatio;
    }

    public void setSessionCircuitRatio(int sessionCircuitRatio)
    {
        this.sessionCircuitRatio = sessionCircuitRatio;
    }

    public boolean isShortHashEnabled()
    {
        return shortHashEnabled;
    }

    public void setShortHashEnabled(boolean shortHashEnabled)
    {
        this.shortHashEnabled = shortHashEnabled;
    }

    public boolean isEnableArpSnooping()
    {
        return enableArpSnooping;
    }

    public void setEnableArpSnooping(boolean enableArpSnooping)
    {
        this.enableArpSnooping = enableArpSnooping;
    }

    public boolean isDisableFlowTerm()
    {
        return disableFlowTerm;
    }

    public void setDisableFlowTerm(boolean disableFlowTerm)
    {
        this.disableFlowTerm = disableFlowTerm;
    }

    public int getTcpSynTimeout()
    {
        return tcpSynTimeout;
    }

    public void setTcpSynTimeout(int tcpSynTimeout)
    {
        this.tcpSynTimeout = tcpSynTimeout;
    }

    public int getArpAgeTime()
    {
        return arpAgeTime;
    }

    public void setArpAgeTime(int arpAgeTime)
    {
        this.arpAgeTime = arpAgeTime;
    }

    public boolean equals(Object obj)
    {
        // Two records with the same id are equal even if every other field differs.
        if (obj != null && (obj instanceof GlobalSettings))
            return id == ((GlobalSettings) obj).getId();
        return false;
    }

    /**
     * Returns id directly, so it agrees with equals: a record with id 7 hashes to 7, whatever its
     * other fields hold.
     */
    public int hashCode()
    {
        return id;
    }

    public int getId()
    {
        return id;
    }

    /**
     * ObjectTypes.path turns this code into the value of the object parameter that opens the query
     * string.
     */
    public int getObjectType()
    {
        return 19;
    }

    /**
     * Every field is sent, add or set alike.
     */
    public String toQueryString(boolean includeAll)
    {
        StringBuffer strbuf = new StringBuffer(512);
        strbuf.append("object=");
        strbuf.append(ObjectTypes.path(getObjectType()));
        strbuf.append("&_iid=");
        // For example, id 5 gives "&_iid=5", while id -1 leaves the parameter with an empty value,
        // "&_iid=".
        if (id != -1)
            strbuf.append(id);
        // Integer fields are appended in decimal, with a minus sign when negative. For example,
        // midFlowAlgorithm 2 gives "&_imidFlowAlgorithm=2".
        strbuf.append("&_imidFlowAlgorithm=");
        strbuf.append(midFlowAlgorithm);
        strbuf.append("&_iipcRateLimit=");
        strbuf.append(ipcRateLimit);
        strbuf.append("&_bnonIpFlowRecognition=");
        // The ternary yields a char, so append(char) writes the character '1' or '0', not its
        // numeric code.
        strbuf.append(nonIpFlowRecognition ? '1' : '0');
        strbuf.append("&_benableZoneBcastLimit=");
        strbuf.append(enableZoneBcastLimit ? '1' : '0');
        strbuf.append("&_bdisableGraphingIPCs=");
        strbuf.append(disableGraphingIPCs ? '1' : '0');
        strbuf.append("&_benableSecurityChecks=");
        strbuf.append(enableSecurityChecks ? '1' : '0');
        strbuf.append("&_bdisableSessionIPCs=");
        strbuf.append(disableSessionIPCs ? '1' : '0');
        strbuf.append("&_benableRtspInHttp=");
        strbuf.append(enableRtspInHttp ? '1' : '0');
        strbuf.append("&_imaxTopFlowInterval=");
        strbuf.append(maxTopFlowInterval);
        strbuf.append("&_imaxCircuitInterval=");
        strbuf.append(maxCircuitInterval);
        strbuf.append("&_isessionCircuitRatio=");
        strbuf.append(sessionCircuitRatio);
        strbuf.append("&_bshortHashEnabled=");
        strbuf.append(shortHashEnabled ? '1' : '0');
        strbuf.append("&_benableArpSnooping=");
        strbuf.append(enableArpSnooping ? '1' : '0');
        strbuf.append("&_bdisableFlowTerm=");
        strbuf.append(disableFlowTerm ? '1' : '0');
        strbuf.append("&_itcpSynTimeout=");
        strbuf.append(tcpSynTimeout);
        strbuf.append("&_iarpAgeTime=");
        strbuf.append(arpAgeTime);
        // The parameters always come in this fixed order, for example
        // "object=…&_iid=3&_imidFlowAlgorithm=0&_iipcRateLimit=100&_bnonIpFlowRecognition=1…" up
        // to "&_iarpAgeTime=".
        return strbuf.toString();
    }

    public void copyFrom(Object obj)
    {
        // Copies every field except id and session, then fires one change event.
        if (obj != null && obj != this && (obj instanceof GlobalSettings))
        {
            GlobalSettings other = (GlobalSettings) obj;
            setMidFlowAlgorithm(other.getMidFlowAlgorithm());
            setIpcRateLimit(other.getIpcRateLimit());
            setNonIpFlowRecognition(other.isNonIpFlowRecognition());
            setEnableZoneBcastLimit(other.isEnableZoneBcastLimit());
            setDisableGraphingIPCs(other.isDisableGraphingIPCs());
            setEnableSecurityChecks(other.isEnableSecurityChecks());
            setDisableSessionIPCs(other.isDisableSessionIPCs());
            setEnableRtspInHttp(other.isEnableRtspInHttp());
            setMaxTopFlowInterval(other.getMaxTopFlowInterval());
            setMaxCircuitInterval(other.getMaxCircuitInterval());
            setSessionCircuitRatio(other.getSessionCircuitRatio());
            setShortHashEnabled(other.isShortHashEnabled());
            setEnableArpSnooping(other.isEnableArpSnooping());
            setDisableFlowTerm(other.isDisableFlowTerm());
            setTcpSynTimeout(other.getTcpSynTimeout());
            setArpAgeTime(other.getArpAgeTime());
            // Called once after all sixteen setters, so the change is signalled only when every
            // field already holds the new value.
            fireChanged();
        }
    }

    /**
     * Fields other than session and id start at Java defaults, 0 and false, until set or copied.
     */
    public GlobalSettings(AppContext owner, int i)
    {
        session = owner;
        id = i;
    }
}
