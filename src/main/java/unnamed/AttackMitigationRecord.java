/*
 * Holds one set of attack-mitigation settings, made up of boolean filter switches and integer
 * thresholds and limits, keyed by an int id and tied to the AppContext given at construction.
 * Plain getters and setters expose each setting. equals and hashCode use only the id, and toString
 * renders every field for display. toQueryString writes every setting into an ampersand-joined
 * key=value string whose header comes from RecordFactory. copyFrom overwrites all settings from
 * another record of this type through the setters, then calls the inherited fireChanged, leaving
 * id and session untouched.
 */
package unnamed;

public class AttackMitigationRecord
extends BaseRecord
implements Identifiable, Flag, Sentinel
{
    /**
     * Set once by the constructor and never reassigned, since it is final; copyFrom does not touch
     * it.
     */
    public final AppContext session;
    /**
     * Identity key: equals, hashCode and getId all derive from it alone. Keep it stable while the
     * record sits in a hash-based collection, since hashCode returns it directly. toQueryString
     * writes an empty value for it when it is -1.
     */
    public int id;
    public boolean lanDFilter;
    public boolean smurfFilter;
    public boolean fraggleFilter;
    public boolean ftpRestrictedPortFilter;
    public boolean ftpBounceFilter;
    public boolean udpBombFilter;
    public boolean icmpRestrictions;
    public boolean ipSrcAddrRestrictions;
    public boolean ipSrcRouteFilter;
    public boolean ipOptionsFilter;
    public boolean synFloodMitigation;
    /**
     * The seven int settings from here to maxIcmpIpLength are written by toQueryString as decimal
     * text under _i keys. Neither the setters nor the serializer apply a range check.
     */
    public int suspiciousThreshold;
    public int knownBadThreshold;
    public int serverIpThreshold;
    public int trustedThreshold;
    public int unknownTreatment;
    public int timeout;
    public int maxIcmpIpLength;
    public boolean fragRestrictions;

    public boolean isLanDFilter() {
        return lanDFilter;
    }

    public void setLanDFilter(boolean lanDFilter) {
        this.lanDFilter = lanDFilter;
    }

    public boolean isSmurfFilter() {
        return smurfFilter;
    }

    public void setSmurfFilter(boolean smurfFilter) {
        this.smurfFilter = smurfFilter;
    }

    public boolean isFraggleFilter() {
        return fraggleFilter;
    }

    public void setFraggleFilter(boolean fraggleFilter) {
        this.fraggleFilter = fraggleFilter;
    }

    public boolean isFtpRestrictedPortFilter() {
        return ftpRestrictedPortFilter;
    }

    public void setFtpRestrictedPortFilter(boolean ftpRestrictedPortFilter) {
        this.ftpRestrictedPortFilter = ftpRestrictedPortFilter;
    }

    public boolean isFtpBounceFilter() {
        return ftpBounceFilter;
    }

    public void setFtpBounceFilter(boolean ftpBounceFilter) {
        this.ftpBounceFilter = ftpBounceFilter;
    }

    public boolean isUdpBombFilter() {
        return udpBombFilter;
    }

    public void setUdpBombFilter(boolean udpBombFilter) {
        this.udpBombFilter = udpBombFilter;
    }

    public boolean isIcmpRestrictions() {
        return icmpRestrictions;
    }

    public void setIcmpRestrictions(boolean icmpRestrictions) {
        this.icmpRestrictions = icmpRestrictions;
    }

    public boolean isIpSrcAddrRestrictions() {
        return ipSrcAddrRestrictions;
    }

    public void setIpSrcAddrRestrictions(boolean ipSrcAddrRestrictions) {
        this.ipSrcAddrRestrictions = ipSrcAddrRestrictions;
    }

    public boolean isIpSrcRouteFilter() {
        return ipSrcRouteFilter;
    }

    public void setIpSrcRouteFilter(boolean ipSrcRouteFilter) {
        this.ipSrcRouteFilter = ipSrcRouteFilter;
    }

    public boolean isIpOptionsFilter() {
        return ipOptionsFilter;
    }

    public void setIpOptionsFilter(boolean ipOptionsFilter) {
        this.ipOptionsFilter = ipOptionsFilter;
    }

    public boolean isSynFloodMitigation() {
        return synFloodMitigation;
    }

    public void setSynFloodMitigation(boolean synFloodMitigation) {
        this.synFloodMitigation = synFloodMitigation;
    }

    public int getSuspiciousThreshold() {
        return suspiciousThreshold;
    }

    public void setSuspiciousThreshold(int suspiciousThreshold) {
        this.suspiciousThreshold = suspiciousThreshold;
    }

    public int getKnownBadThreshold() {
        return knownBadThreshold;
    }

    public void setKnownBadThreshold(int knownBadThreshold) {
        this.knownBadThreshold = knownBadThreshold;
    }

    public int getServerIpThreshold() {
        return serverIpThreshold;
    }

    public void setServerIpThreshold(int serverIpThreshold) {
        this.serverIpThreshold = serverIpThreshold;
    }

    public int getTrustedThreshold() {
        return trustedThreshold;
    }

    public void setTrustedThreshold(int trustedThreshold) {
        this.trustedThreshold = trustedThreshold;
    }

    public int getUnknownTreatment() {
        return unknownTreatment;
    }

    public void setUnknownTreatment(int unknownTreatment) {
        this.unknownTreatment = unknownTreatment;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getMaxIcmpIpLength() {
        return maxIcmpIpLength;
    }

    public void setMaxIcmpIpLength(int maxIcmpIpLength) {
        this.maxIcmpIpLength = maxIcmpIpLength;
    }

    public boolean isFragRestrictions() {
        return fragRestrictions;
    }

    public void setFragRestrictions(boolean fragRestrictions) {
        this.fragRestrictions = fragRestrictions;
    }

    /**
     * Two records are equal when their ids match, whatever their settings. A record filled by
     * copyFrom but holding a different id is therefore not equal to its source, and a null or
     * foreign object gives false.
     */
    public boolean equals(Object aObj) {
        if (aObj != null && aObj instanceof AttackMitigationRecord) {
            return this.id == ((AttackMitigationRecord)aObj).getId();
        }
        return false;
    }

    /**
     * Builds a bracketed, comma-separated dump of id and every field in declaration order. The
     * initial capacity of 256 only presizes the buffer, which grows if the text is longer.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer(256);
        buf.append("com.dalsatro.ui.db.tables.AttackMitigation[");
        buf.append("id=");
        buf.append(this.id);
        buf.append(", lanDFilter=");
        buf.append(this.lanDFilter);
        buf.append(", smurfFilter=");
        buf.append(this.smurfFilter);
        buf.append(", fraggleFilter=");
        buf.append(this.fraggleFilter);
        buf.append(", ftpRestrictedPortFilter=");
        buf.append(this.ftpRestrictedPortFilter);
        buf.append(", ftpBounceFilter=");
        buf.append(this.ftpBounceFilter);
        buf.append(", udpBombFilter=");
        buf.append(this.udpBombFilter);
        buf.append(", icmpRestrictions=");
        buf.append(this.icmpRestrictions);
        buf.append(", ipSrcAddrRestrictions=");
        buf.append(this.ipSrcAddrRestrictions);
        buf.append(", ipSrcRouteFilter=");
        buf.append(this.ipSrcRouteFilter);
        buf.append(", ipOptionsFilter=");
        buf.append(this.ipOptionsFilter);
        buf.append(", synFloodMitigation=");
        buf.append(this.synFloodMitigation);
        buf.append(", suspiciousThreshold=");
        buf.append(this.suspiciousThreshold);
        buf.append(", knownBadThreshold=");
        buf.append(this.knownBadThreshold);
        buf.append(", serverIpThreshold=");
        buf.append(this.serverIpThreshold);
        buf.append(", trustedThreshold=");
        buf.append(this.trustedThreshold);
        buf.append(", unknownTreatment=");
        buf.append(this.unknownTreatment);
        buf.append(", timeout=");
        buf.append(this.timeout);
        buf.append(", maxIcmpIpLength=");
        buf.append(this.maxIcmpIpLength);
        buf.append(", fragRestrictions=");
        buf.append(this.fragRestrictions);
        buf.append("]");
        return buf.toString();
    }

    /**
     * Returns the id itself, so that records equal under equals also share a hash code.
     */
    public int hashCode() {
        return this.id;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Fixed type code handed to RecordFactory.headerFor to produce the object= header of the query
     * string.
     */
    public int getObjectType() {
        return 24;
    }

    /**
     * Writes every setting in field order as key=value pairs joined by '&'. Booleans become '1' or
     * '0' under _b keys, and ints become decimal text under _i keys. Example: id -1 with all
     * switches off and all thresholds 0 gives object=<header>&_iid=&_blanDFilter=0 ...
     * &_imaxIcmpIpLength=0&_bfragRestrictions=0.
     */
    public String toQueryString(boolean includeInsert) {
        StringBuffer buf = new StringBuffer(512);
        buf.append("object=");
        buf.append(RecordFactory.headerFor(getObjectType()));
        buf.append("&_iid=");
        // An id of -1 keeps the _iid key but leaves its value empty, so the set and order of keys
        // in the output never changes.
        if (this.id != -1) {
            buf.append(this.id);
        }
        buf.append("&_blanDFilter=");
        // Booleans are sent as the single characters '1' or '0', not as the words true or false.
        buf.append(this.lanDFilter ? '1' : '0');
        buf.append("&_bsmurfFilter=");
        buf.append(this.smurfFilter ? '1' : '0');
        buf.append("&_bfraggleFilter=");
        buf.append(this.fraggleFilter ? '1' : '0');
        buf.append("&_bftpRestrictedPortFilter=");
        buf.append(this.ftpRestrictedPortFilter ? '1' : '0');
        buf.append("&_bftpBounceFilter=");
        buf.append(this.ftpBounceFilter ? '1' : '0');
        buf.append("&_budpBombFilter=");
        buf.append(this.udpBombFilter ? '1' : '0');
        buf.append("&_bicmpRestrictions=");
        buf.append(this.icmpRestrictions ? '1' : '0');
        buf.append("&_bipSrcAddrRestrictions=");
        buf.append(this.ipSrcAddrRestrictions ? '1' : '0');
        buf.append("&_bipSrcRouteFilter=");
        buf.append(this.ipSrcRouteFilter ? '1' : '0');
        buf.append("&_bipOptionsFilter=");
        buf.append(this.ipOptionsFilter ? '1' : '0');
        buf.append("&_bsynFloodMitigation=");
        buf.append(this.synFloodMitigation ? '1' : '0');
        buf.append("&_isuspiciousThreshold=");
        buf.append(this.suspiciousThreshold);
        buf.append("&_iknownBadThreshold=");
        buf.append(this.knownBadThreshold);
        buf.append("&_iserverIpThreshold=");
        buf.append(this.serverIpThreshold);
        buf.append("&_itrustedThreshold=");
        buf.append(this.trustedThreshold);
        buf.append("&_iunknownTreatment=");
        buf.append(this.unknownTreatment);
        buf.append("&_itimeout=");
        buf.append(this.timeout);
        buf.append("&_imaxIcmpIpLength=");
        buf.append(this.maxIcmpIpLength);
        buf.append("&_bfragRestrictions=");
        buf.append(this.fragRestrictions ? '1' : '0');
        return buf.toString();
    }

    /**
     * Overwrites every setting with the source's values through the setters, so any setter
     * override in a subclass also runs. This record's id and session are kept. A null source, this
     * same record, or an object of another type is ignored without error and without firing a
     * change.
     */
    public void copyFrom(Object aSource) {
        if (aSource != null &&
            aSource != this &&
            aSource instanceof AttackMitigationRecord) {
            AttackMitigationRecord source = (AttackMitigationRecord)aSource;
            setLanDFilter(source.isLanDFilter());
            setSmurfFilter(source.isSmurfFilter());
            setFraggleFilter(source.isFraggleFilter());
            setFtpRestrictedPortFilter(source.isFtpRestrictedPortFilter());
            setFtpBounceFilter(source.isFtpBounceFilter());
            setUdpBombFilter(source.isUdpBombFilter());
            setIcmpRestrictions(source.isIcmpRestrictions());
            setIpSrcAddrRestrictions(source.isIpSrcAddrRestrictions());
            setIpSrcRouteFilter(source.isIpSrcRouteFilter());
            setIpOptionsFilter(source.isIpOptionsFilter());
            setSynFloodMitigation(source.isSynFloodMitigation());
            setSuspiciousThreshold(source.getSuspiciousThreshold());
            setKnownBadThreshold(source.getKnownBadThreshold());
            setServerIpThreshold(source.getServerIpThreshold());
            setTrustedThreshold(source.getTrustedThreshold());
            setUnknownTreatment(source.getUnknownTreatment());
            setTimeout(source.getTimeout());
            setMaxIcmpIpLength(source.getMaxIcmpIpLength());
            setFragRestrictions(source.isFragRestrictions());
            // Called once after all fields are written rather than once per field, so whatever
            // fireChanged triggers sees the fully copied state.
            fireChanged();
        }
    }

    /**
     * The id is taken as given, including -1, with no check. Every setting starts at Java's
     * default of false or 0 until a setter or copyFrom changes it.
     */
    public AttackMitigationRecord(AppContext aSession, int aId) {
        this.session = aSession;
        this.id = aId;
    }
}
