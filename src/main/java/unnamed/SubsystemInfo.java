/*
 * Holds the record for type code 1: paired A and B addresses, MAC addresses, NAT aliases and
 * device names plus system settings, kept in public fields with plain getters and setters.
 * ObjectTypes.dispatch routes fetched values for it to RedundancyPopulator. toQueryString turns
 * the fields back into a query string for the path ObjectTypes gives code 1, and copyFrom
 * overwrites every field except id and owner from another instance before calling fireChanged.
 * Identity for equals and hashCode is the id alone. Optional values are null wrappers or, for
 * masterA and authType, Integer.MIN_VALUE; toQueryString sends most unset optional values as a key
 * with an empty value.
 */
package unnamed;

/**
 * BaseRecord supplies fireChanged, which copyFrom calls after copying.
 */
public class SubsystemInfo extends BaseRecord implements Identifiable, Flag, Sentinel {

    /**
     * Set once by the constructor; copyFrom leaves it alone, so a record keeps the context it was
     * created with.
     */
    public final AppContext owner;

    /**
     * Public and mutable, yet equals and hashCode read nothing else, so changing it while the
     * record sits in a hash-based collection leaves it stored under the old hash. toQueryString
     * treats -1 as no id and sends an empty _iid.
     */
    public int id;
    public int redundancyType;
    /**
     * Has no initializer, and toQueryString calls toString on it without a null check, so it must
     * be set before encoding, whereas primaryIpB may stay null.
     */
    public Subnet primaryIpA;
    public Subnet primaryIpB = null;
    public IpAddress defaultRouter = null;
    /**
     * Same rule as primaryIpA: toQueryString calls toString on it without a null check.
     */
    public MacAddress primaryMacA;
    public MacAddress primaryMacB = null;
    public boolean natEnabled;
    public IpAddress natAliasA = null;
    public IpAddress natAliasB = null;
    /**
     * Passed to QueryEncoder.encode with no null check, unlike deviceNameB.
     */
    public String deviceNameA;
    public String deviceNameB = null;
    public int configSequence;
    /**
     * Only sent when true; false leaves _bsetToA out of the query instead of sending 0.
     */
    public boolean setToA = false;
    /**
     * Copied by copyFrom but never written by toQueryString. The same holds for sysUpTime,
     * bootSequence, swVersion, hwType, serialNumber, masterA and masterB.
     */
    public int myPosition;
    public String sysName = null;
    public String sysContact = null;
    public String sysLocation = null;
    public Integer sysUpTime = null;
    public Integer bootSequence = null;
    public String locale = null;
    public String notepad = null;
    public String swVersion;
    public String hwType;
    public String serialNumber;
    public Integer vridA = null;
    public Integer vridB = null;
    /**
     * Integer.MIN_VALUE marks no value; copyFrom copies it as is, and toQueryString does not send
     * this field.
     */
    public int masterA = Integer.MIN_VALUE;
    public Integer masterB = null;
    /**
     * Integer.MIN_VALUE marks no value; toQueryString then sends _iauthType with an empty value.
     */
    public int authType = Integer.MIN_VALUE;
    /**
     * toString prints **** for any non-null value, keeping it out of that output, while
     * toQueryString sends the real value encoded.
     */
    public String password = null;

    public int getRedundancyType() {
        return redundancyType;
    }

    public void setRedundancyType(int redundancyType) {
        this.redundancyType = redundancyType;
    }

    public Subnet getPrimaryIpA() {
        return primaryIpA;
    }

    public void setPrimaryIpA(Subnet primaryIpA) {
        this.primaryIpA = primaryIpA;
    }

    public Subnet getPrimaryIpB() {
        return primaryIpB;
    }

    public void setPrimaryIpB(Subnet primaryIpB) {
        this.primaryIpB = primaryIpB;
    }

    public IpAddress getDefaultRouter() {
        return defaultRouter;
    }

    public void setDefaultRouter(IpAddress defaultRouter) {
        this.defaultRouter = defaultRouter;
    }

    public MacAddress getPrimaryMacA() {
        return primaryMacA;
    }

    public void setPrimaryMacA(MacAddress primaryMacA) {
        this.primaryMacA = primaryMacA;
    }

    public MacAddress getPrimaryMacB() {
        return primaryMacB;
    }

    public void setPrimaryMacB(MacAddress primaryMacB) {
        this.primaryMacB = primaryMacB;
    }

    public boolean isNatEnabled() {
        return natEnabled;
    }

    public void setNatEnabled(boolean natEnabled) {
        this.natEnabled = natEnabled;
    }

    public IpAddress getNatAliasA() {
        return natAliasA;
    }

    public void setNatAliasA(IpAddress natAliasA) {
        this.natAliasA = natAliasA;
    }

    public IpAddress getNatAliasB() {
        return natAliasB;
    }

    public void setNatAliasB(IpAddress natAliasB) {
        this.natAliasB = natAliasB;
    }

    public String getDeviceNameA() {
        return deviceNameA;
    }

    public void setDeviceNameA(String deviceNameA) {
        this.deviceNameA = deviceNameA;
    }

    public String getDeviceNameB() {
        return deviceNameB;
    }

    public void setDeviceNameB(String deviceNameB) {
        this.deviceNameB = deviceNameB;
    }

    public int getConfigSequence() {
        return configSequence;
    }

    public void setConfigSequence(int configSequence) {
        this.configSequence = configSequence;
    }

    public boolean isSetToA() {
        return setToA;
    }

    public void setSetToA(boolean setToA) {
        this.setToA = setToA;
    }

    public int getMyPosition() {
        return myPosition;
    }

    public void setMyPosition(int myPosition) {
        this.myPosition = myPosition;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public String getSysContact() {
        return sysContact;
    }

    public void setSysContact(String sysContact) {
        this.sysContact = sysContact;
    }

    public String getSysLocation() {
        return sysLocation;
    }

    public void setSysLocation(String sysLocation) {
        this.sysLocation = sysLocation;
    }

    public Integer getSysUpTime() {
        return sysUpTime;
    }

    public void setSysUpTime(Integer sysUpTime) {
        this.sysUpTime = sysUpTime;
    }

    public Integer getBootSequence() {
        return bootSequence;
    }

    public void setBootSequence(Integer bootSequence) {
        this.bootSequence = bootSequence;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getNotepad() {
        return notepad;
    }

    public void setNotepad(String notepad) {
        this.notepad = notepad;
    }

    public String getSwVersion() {
        return swVersion;
    }

    public void setSwVersion(String swVersion) {
        this.swVersion = swVersion;
    }

    public String getHwType() {
        return hwType;
    }

    public void setHwType(String hwType) {
        this.hwType = hwType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Integer getVridA() {
        return vridA;
    }

    public void setVridA(Integer vridA) {
        this.vridA = vridA;
    }

    public Integer getVridB() {
        return vridB;
    }

    public void setVridB(Integer vridB) {
        this.vridB = vridB;
    }

    public int getMasterA() {
        return masterA;
    }

    public void setMasterA(int masterA) {
        this.masterA = masterA;
    }

    public Integer getMasterB() {
        return masterB;
    }

    public void setMasterB(Integer masterB) {
        this.masterB = masterB;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Compares ids only, so two instances with the same id but different fields are equal; this
     * agrees with hashCode, which returns the id. A subclass instance also passes the instanceof
     * test, so equality can hold across types that extend this one.
     */
    public boolean equals(Object that) {
        if (that == null || !(that instanceof SubsystemInfo)) {
            return false;
        }

        return this.id == ((SubsystemInfo) that).getId();
    }

    /**
     * Lists every field in declaration order inside brackets after a fixed class label; unset
     * optional fields print as null, and the password is masked.
     */
    @Override
    public String toString() {
        StringBuffer buf;

        buf = new StringBuffer(256);
        buf.append("com.dalsatro.ui.db.tables.SubsystemInfo");
        buf.append("[");
        buf.append("id=");
        buf.append(id);
        buf.append(", redundancyType=");
        buf.append(redundancyType);
        buf.append(", primaryIpA=");
        buf.append(primaryIpA);
        buf.append(", primaryIpB=");
        buf.append(primaryIpB);
        buf.append(", defaultRouter=");
        buf.append(defaultRouter);
        buf.append(", primaryMacA=");
        buf.append(primaryMacA);
        buf.append(", primaryMacB=");
        buf.append(primaryMacB);
        buf.append(", natEnabled=");
        buf.append(natEnabled);
        buf.append(", natAliasA=");
        buf.append(natAliasA);
        buf.append(", natAliasB=");
        buf.append(natAliasB);
        buf.append(", deviceNameA=");
        buf.append(deviceNameA);
        buf.append(", deviceNameB=");
        buf.append(deviceNameB);
        buf.append(", configSequence=");
        buf.append(configSequence);
        buf.append(", setToA=");
        buf.append(setToA);
        buf.append(", myPosition=");
        buf.append(myPosition);
        buf.append(", sysName=");
        buf.append(sysName);
        buf.append(", sysContact=");
        buf.append(sysContact);
        buf.append(", sysLocation=");
        buf.append(sysLocation);
        buf.append(", sysUpTime=");
        buf.append(sysUpTime);
        buf.append(", bootSequence=");
        buf.append(bootSequence);
        buf.append(", locale=");
        buf.append(locale);
        buf.append(", notepad=");
        buf.append(notepad);
        buf.append(", swVersion=");
        buf.append(swVersion);
        buf.append(", hwType=");
        buf.append(hwType);
        buf.append(", serialNumber=");
        buf.append(serialNumber);
        buf.append(", vridA=");
        buf.append(vridA);
        buf.append(", vridB=");
        buf.append(vridB);
        buf.append(", masterA=");
        buf.append(masterA);
        buf.append(", masterB=");
        buf.append(masterB);
        buf.append(", authType=");
        buf.append(authType);
        buf.append(", password=");
        // A set password, even an empty one, prints as ****; only null prints as null.
        buf.append(password == null ? "null" : "****");
        buf.append("]");

        return buf.toString();
    }

    /**
     * Returns the id unchanged, e.g. a record with id 7 hashes to 7, matching equals.
     */
    public int hashCode() {
        return this.id;
    }

    public int getId() {
        return this.id;
    }

    /**
     * The fixed code 1 keys this class into ObjectTypes: path gives /oem/subsystem_info,
     * attributeList gives the type 1 field list, create builds this class, and dispatch sends its
     * values to RedundancyPopulator.
     */
    public int getObjectType() {
        return 1;
    }

    /**
     * Builds object=<path> followed by one &_<kind><field>=<value> pair per sent field, where the
     * kind letter follows the field's type: i for int and Integer, N for Subnet, n for IpAddress,
     * a for MacAddress, b for boolean and W for String. Unset optional fields keep their key with
     * an empty value, so with id 7 and redundancyType 2 the text begins
     * object=/oem/subsystem_info&_iid=7&_iredundancyType=2. Fields such as swVersion and
     * myPosition are left out.
     */
    public String toQueryString(boolean isNew) {
        StringBuffer buf;

        buf = new StringBuffer(512);

        // The path comes from ObjectTypes keyed by this record's type code.
        buf.append("object=" + ObjectTypes.path(getObjectType()));

        buf.append("&_iid=");
        // -1 stands for no id yet; the key is still sent, with an empty value.
        if (this.id != -1) {
            buf.append(this.id);
        }

        buf.append("&_iredundancyType=");
        buf.append(this.redundancyType);

        buf.append("&_NprimaryIpA=");
        // Throws NullPointerException if primaryIpA is null, since toString is called on it
        // unchecked.
        buf.append(QueryEncoder.encode(this.primaryIpA.toString()));

        buf.append("&_NprimaryIpB=");
        if (this.primaryIpB != null) {
            buf.append(QueryEncoder.encode(this.primaryIpB.toString()));
        }

        buf.append("&_ndefaultRouter=");
        if (this.defaultRouter != null) {
            buf.append(QueryEncoder.encode(this.defaultRouter.toString()));
        }

        buf.append("&_aprimaryMacA=");
        buf.append(QueryEncoder.encode(this.primaryMacA.toString()));

        buf.append("&_aprimaryMacB=");
        if (this.primaryMacB != null) {
            buf.append(QueryEncoder.encode(this.primaryMacB.toString()));
        }

        buf.append("&_bnatEnabled=");
        // Booleans go out as the single character 1 or 0, not true or false.
        buf.append(this.natEnabled ? '1' : '0');

        buf.append("&_nnatAliasA=");
        if (this.natAliasA != null) {
            buf.append(QueryEncoder.encode(this.natAliasA.toString()));
        }

        buf.append("&_nnatAliasB=");
        if (this.natAliasB != null) {
            buf.append(QueryEncoder.encode(this.natAliasB.toString()));
        }

        buf.append("&_WdeviceNameA=");
        buf.append(QueryEncoder.encode(this.deviceNameA));

        buf.append("&_WdeviceNameB=");
        if (this.deviceNameB != null) {
            buf.append(QueryEncoder.encode(this.deviceNameB));
        }

        buf.append("&_iconfigSequence=");
        buf.append(this.configSequence);

        // When false nothing is appended, so no _bsetToA key appears at all, unlike natEnabled,
        // which always sends 0 or 1.
        if (this.setToA == true) {
            buf.append("&_bsetToA=1");
        }

        buf.append("&_WsysName=");
        if (this.sysName != null) {
            buf.append(QueryEncoder.encode(this.sysName));
        }

        buf.append("&_WsysContact=");
        if (this.sysContact != null) {
            buf.append(QueryEncoder.encode(this.sysContact));
        }

        buf.append("&_WsysLocation=");
        if (this.sysLocation != null) {
            buf.append(QueryEncoder.encode(this.sysLocation));
        }

        buf.append("&_Wlocale=");
        if (this.locale != null) {
            buf.append(QueryEncoder.encode(this.locale));
        }

        buf.append("&_Wnotepad=");
        if (this.notepad != null) {
            buf.append(QueryEncoder.encode(this.notepad));
        }

        buf.append("&_ivridA=");
        if (this.vridA != null) {
            // Integers are appended as plain decimal digits without QueryEncoder, since digits and
            // a minus sign need no escaping in a query.
            buf.append(this.vridA.intValue());
        }

        buf.append("&_ivridB=");
        if (this.vridB != null) {
            buf.append(this.vridB.intValue());
        }

        buf.append("&_iauthType=");
        // MIN_VALUE is the unset marker, so it yields an empty value rather than -2147483648.
        if (this.authType != Integer.MIN_VALUE) {
            buf.append(this.authType);
        }

        buf.append("&_Wpassword=");
        if (this.password != null) {
            // Unlike toString, the actual password is included here, encoded but not masked.
            buf.append(QueryEncoder.encode(this.password));
        }

        return buf.toString();
    }

    /**
     * Returns without any change or notification for null, for this same object, or for any object
     * that is not a SubsystemInfo. Otherwise every field except id and owner goes through its
     * setter, which stores the source's reference. Subnet, IpAddress and MacAddress objects
     * therefore end up shared by both records.
     */
    public void copyFrom(Object from) {
        SubsystemInfo subsysInfo;

        if (from == null || from == this || !(from instanceof SubsystemInfo)) {
            return;
        }

        subsysInfo = (SubsystemInfo) from;

        // The id is not copied.

        this.setRedundancyType(subsysInfo.getRedundancyType());
        this.setPrimaryIpA(subsysInfo.getPrimaryIpA());
        this.setPrimaryIpB(subsysInfo.getPrimaryIpB());
        this.setDefaultRouter(subsysInfo.getDefaultRouter());
        this.setPrimaryMacA(subsysInfo.getPrimaryMacA());
        this.setPrimaryMacB(subsysInfo.getPrimaryMacB());
        this.setNatEnabled(subsysInfo.isNatEnabled());
        this.setNatAliasA(subsysInfo.getNatAliasA());
        this.setNatAliasB(subsysInfo.getNatAliasB());
        this.setDeviceNameA(subsysInfo.getDeviceNameA());
        this.setDeviceNameB(subsysInfo.getDeviceNameB());

        this.setConfigSequence(subsysInfo.getConfigSequence());

        this.setSetToA(subsysInfo.isSetToA());
        this.setMyPosition(subsysInfo.getMyPosition());
        this.setSysName(subsysInfo.getSysName());
        this.setSysContact(subsysInfo.getSysContact());
        this.setSysLocation(subsysInfo.getSysLocation());
        this.setSysUpTime(subsysInfo.getSysUpTime());
        this.setBootSequence(subsysInfo.getBootSequence());
        this.setLocale(subsysInfo.getLocale());
        this.setNotepad(subsysInfo.getNotepad());
        this.setSwVersion(subsysInfo.getSwVersion());
        this.setHwType(subsysInfo.getHwType());
        this.setSerialNumber(subsysInfo.getSerialNumber());
        this.setVridA(subsysInfo.getVridA());
        this.setVridB(subsysInfo.getVridB());
        this.setMasterA(subsysInfo.getMasterA());
        this.setMasterB(subsysInfo.getMasterB());
        this.setAuthType(subsysInfo.getAuthType());
        this.setPassword(subsysInfo.getPassword());

        // Called once, after all fields are set, so the notice never comes from a half-copied
        // record.
        fireChanged();
    }

    /**
     * Sets only owner and id. The other fields keep their declared initial values, so primaryIpA,
     * primaryMacA, deviceNameA and the other uninitialized references are null, and masterA and
     * authType hold Integer.MIN_VALUE, until filled.
     */
    public SubsystemInfo(AppContext owner, int id) {
        this.owner = owner;
        this.id = id;
    }
}
