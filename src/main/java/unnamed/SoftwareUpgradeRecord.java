/*
 * Describes one software upgrade job. It holds where to fetch the image (protocol, server address,
 * credentials, path), switches that request actions such as cancel, activate, verify and cleanup,
 * and progress or result fields such as status, byte counts, last failure and directory name.
 * toQueryString sends the fetch details only when includeInsert is true and appends each action
 * switch only when it is set, giving either a long form or a short form from the same record. The
 * progress fields are never serialized. equals and hashCode use the id alone, and copyFrom copies
 * every field except id and session before calling fireChanged.
 */
package unnamed;

public class SoftwareUpgradeRecord
extends BaseRecord
implements Identifiable, Flag, Sentinel
{
    public final AppContext session;
    public int id;
    public String versionName;
    public int protocol;
    public boolean autoReset;
    /**
     * Held by reference. toQueryString calls toString on it whenever includeInsert is true, so it
     * must be non-null before building that form.
     */
    public IpAddress serverIp;
    public String accessName;
    public String accessPassword;
    public String pathName;
    public String lastFailure;
    /**
     * This switch, like setActive, verifyInstalled and mfgCleanup, is sent only when true and then
     * always as =1. A false value leaves its key out of the query.
     */
    public boolean cancelInstall;
    public boolean setActive;
    public boolean verifyInstalled;
    public boolean mfgCleanup;
    /**
     * status, totalBytes and receivedBytes are ints that toQueryString never writes. They travel
     * only through the getters, toString and copyFrom.
     */
    public int status;
    public int totalBytes;
    public int receivedBytes;
    /**
     * Starts null and is never written by toQueryString.
     */
    public String dirName = null;
    public boolean activeOnReboot;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public boolean isAutoReset() {
        return autoReset;
    }

    public void setAutoReset(boolean autoReset) {
        this.autoReset = autoReset;
    }

    public IpAddress getServerIp() {
        return serverIp;
    }

    public void setServerIp(IpAddress serverIp) {
        this.serverIp = serverIp;
    }

    public String getAccessName() {
        return accessName;
    }

    public void setAccessName(String accessName) {
        this.accessName = accessName;
    }

    public String getAccessPassword() {
        return accessPassword;
    }

    public void setAccessPassword(String accessPassword) {
        this.accessPassword = accessPassword;
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public String getLastFailure() {
        return lastFailure;
    }

    public void setLastFailure(String lastFailure) {
        this.lastFailure = lastFailure;
    }

    public boolean isCancelInstall() {
        return cancelInstall;
    }

    public void setCancelInstall(boolean cancelInstall) {
        this.cancelInstall = cancelInstall;
    }

    public boolean isSetActive() {
        return setActive;
    }

    public void setSetActive(boolean setActive) {
        this.setActive = setActive;
    }

    public boolean isVerifyInstalled() {
        return verifyInstalled;
    }

    public void setVerifyInstalled(boolean verifyInstalled) {
        this.verifyInstalled = verifyInstalled;
    }

    public boolean isMfgCleanup() {
        return mfgCleanup;
    }

    public void setMfgCleanup(boolean mfgCleanup) {
        this.mfgCleanup = mfgCleanup;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(int totalBytes) {
        this.totalBytes = totalBytes;
    }

    public int getReceivedBytes() {
        return receivedBytes;
    }

    public void setReceivedBytes(int receivedBytes) {
        this.receivedBytes = receivedBytes;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public boolean isActiveOnReboot() {
        return activeOnReboot;
    }

    public void setActiveOnReboot(boolean activeOnReboot) {
        this.activeOnReboot = activeOnReboot;
    }

    /**
     * Matches by id only, so progress or settings differences do not affect equality.
     */
    public boolean equals(Object aObj) {
        if (aObj != null && aObj instanceof SoftwareUpgradeRecord) {
            return this.id == ((SoftwareUpgradeRecord)aObj).getId();
        }
        return false;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer(256);
        buf.append("com.dalsatro.ui.db.tables.SoftwareUpgrade[");
        buf.append("id=");
        buf.append(this.id);
        buf.append(", versionName=");
        buf.append(this.versionName);
        buf.append(", protocol=");
        buf.append(this.protocol);
        buf.append(", autoReset=");
        buf.append(this.autoReset);
        buf.append(", serverIp=");
        buf.append(this.serverIp);
        buf.append(", accessName=");
        buf.append(this.accessName);
        buf.append(", accessPassword=");
        buf.append(this.accessPassword);
        buf.append(", pathName=");
        buf.append(this.pathName);
        buf.append(", lastFailure=");
        buf.append(this.lastFailure);
        buf.append(", cancelInstall=");
        buf.append(this.cancelInstall);
        buf.append(", setActive=");
        buf.append(this.setActive);
        buf.append(", verifyInstalled=");
        buf.append(this.verifyInstalled);
        buf.append(", mfgCleanup=");
        buf.append(this.mfgCleanup);
        buf.append(", status=");
        buf.append(this.status);
        buf.append(", totalBytes=");
        buf.append(this.totalBytes);
        buf.append(", receivedBytes=");
        buf.append(this.receivedBytes);
        buf.append(", dirName=");
        buf.append(this.dirName);
        buf.append(", activeOnReboot=");
        buf.append(this.activeOnReboot);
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
        return 25;
    }

    /**
     * Writes the id, then the optional fetch block, then whichever action switches are set.
     * Example: id 5, includeInsert false and only setActive true gives
     * object=<header>&_iid=5&_bsetActive=1.
     */
    public String toQueryString(boolean includeInsert) {
        StringBuffer buf = new StringBuffer(512);
        buf.append("object=");
        buf.append(RecordFactory.headerFor(getObjectType()));
        buf.append("&_iid=");
        if (this.id != -1) {
            buf.append(this.id);
        }
        // The fetch block is written as a unit. With includeInsert false, all seven keys from
        // versionName through pathName are dropped together.
        if (includeInsert) {
            buf.append("&_WversionName=");
            buf.append(QueryEncoder.encode(this.versionName));
            buf.append("&_iprotocol=");
            buf.append(this.protocol);
            buf.append("&_bautoReset=");
            buf.append(this.autoReset ? '1' : '0');
            buf.append("&_nserverIp=");
            // The address is rendered with its own toString and then encoded like the string
            // fields.
            buf.append(QueryEncoder.encode(this.serverIp.toString()));
            buf.append("&_WaccessName=");
            buf.append(QueryEncoder.encode(this.accessName));
            buf.append("&_WaccessPassword=");
            buf.append(QueryEncoder.encode(this.accessPassword));
            buf.append("&_WpathName=");
            buf.append(QueryEncoder.encode(this.pathName));
        }
        // Unlike _bautoReset above, these switches never send 0. Clearing one leaves it out of the
        // query rather than sending an explicit off value.
        if (this.cancelInstall) {
            buf.append("&_bcancelInstall=1");
        }
        if (this.setActive) {
            buf.append("&_bsetActive=1");
        }
        if (this.verifyInstalled) {
            buf.append("&_bverifyInstalled=1");
        }
        if (this.mfgCleanup) {
            buf.append("&_bmfgCleanup=1");
        }
        return buf.toString();
    }

    /**
     * Copies every field, including credentials, progress values and action switches, while
     * keeping id and session. A null, self or other-type source is ignored.
     */
    public void copyFrom(Object aSource) {
        if (aSource != null &&
            aSource != this &&
            aSource instanceof SoftwareUpgradeRecord) {
            SoftwareUpgradeRecord source = (SoftwareUpgradeRecord)aSource;
            setVersionName(source.getVersionName());
            setProtocol(source.getProtocol());
            setAutoReset(source.isAutoReset());
            // Assigns the same IpAddress reference, so both records share one address object.
            setServerIp(source.getServerIp());
            setAccessName(source.getAccessName());
            setAccessPassword(source.getAccessPassword());
            setPathName(source.getPathName());
            setLastFailure(source.getLastFailure());
            setCancelInstall(source.isCancelInstall());
            setSetActive(source.isSetActive());
            setVerifyInstalled(source.isVerifyInstalled());
            setMfgCleanup(source.isMfgCleanup());
            setStatus(source.getStatus());
            setTotalBytes(source.getTotalBytes());
            setReceivedBytes(source.getReceivedBytes());
            setDirName(source.getDirName());
            setActiveOnReboot(source.isActiveOnReboot());
            fireChanged();
        }
    }

    /**
     * The id is stored unchecked, and every switch starts false, so a fresh record's query carries
     * no action keys.
     */
    public SoftwareUpgradeRecord(AppContext aSession, int aId) {
        this.session = aSession;
        this.id = aId;
    }
}
