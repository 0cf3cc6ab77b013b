/*
 * Represents one management account under an int id, holding a name, five long values named hash1
 * to hash5 and an int access level, bound to an AppContext. toQueryString turns it into an
 * ampersand-joined key=value string and writes the name only when includeInsert is true. equals
 * and hashCode use the id alone. copyFrom copies the name, the five longs and the access level
 * from another record, then calls fireChanged.
 */
package unnamed;

public class ManagementUserRecord
extends BaseRecord
implements Identifiable, Flag, Sentinel
{
    public final AppContext session;
    public int id;
    public String name;
    public long hash1;
    public long hash2;
    public long hash3;
    public long hash4;
    public long hash5;
    public int accessLevel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getHash1() {
        return hash1;
    }

    public void setHash1(long hash1) {
        this.hash1 = hash1;
    }

    public long getHash2() {
        return hash2;
    }

    public void setHash2(long hash2) {
        this.hash2 = hash2;
    }

    public long getHash3() {
        return hash3;
    }

    public void setHash3(long hash3) {
        this.hash3 = hash3;
    }

    public long getHash4() {
        return hash4;
    }

    public void setHash4(long hash4) {
        this.hash4 = hash4;
    }

    public long getHash5() {
        return hash5;
    }

    public void setHash5(long hash5) {
        this.hash5 = hash5;
    }

    public int getAccessLevel() {
        return accessLevel;
    }

    public void setAccessLevel(int accessLevel) {
        this.accessLevel = accessLevel;
    }

    /**
     * Matches by id only, so two records with the same id but different names or access levels are
     * equal.
     */
    public boolean equals(Object aObj) {
        if (aObj != null && aObj instanceof ManagementUserRecord) {
            return this.id == ((ManagementUserRecord)aObj).getId();
        }
        return false;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer(256);
        buf.append("com.dalsatro.ui.db.tables.ManagementUser[");
        buf.append("id=");
        buf.append(this.id);
        buf.append(", name=");
        buf.append(this.name);
        buf.append(", hash1=");
        buf.append(this.hash1);
        buf.append(", hash2=");
        buf.append(this.hash2);
        buf.append(", hash3=");
        buf.append(this.hash3);
        buf.append(", hash4=");
        buf.append(this.hash4);
        buf.append(", hash5=");
        buf.append(this.hash5);
        buf.append(", accessLevel=");
        buf.append(this.accessLevel);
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
        return 28;
    }

    /**
     * includeInsert decides whether the name is sent; the five longs and accessLevel always are.
     * Example: id 7, includeInsert false, all longs 0 and accessLevel 2 yields
     * object=<header>&_iid=7&_Chash1=0&_Chash2=0&_Chash3=0&_Chash4=0&_Chash5=0&_iaccessLevel=2.
     */
    public String toQueryString(boolean includeInsert) {
        StringBuffer buf = new StringBuffer(512);
        buf.append("object=");
        buf.append(RecordFactory.headerFor(getObjectType()));
        buf.append("&_iid=");
        if (this.id != -1) {
            buf.append(this.id);
        }
        // When the flag is false, the name key is left out entirely rather than sent with an empty
        // value.
        if (includeInsert) {
            buf.append("&_Wname=");
            buf.append(QueryEncoder.encode(this.name));
        }
        buf.append("&_Chash1=");
        // Long values are appended as signed decimal text, so a negative value carries a leading
        // minus sign.
        buf.append(this.hash1);
        buf.append("&_Chash2=");
        buf.append(this.hash2);
        buf.append("&_Chash3=");
        buf.append(this.hash3);
        buf.append("&_Chash4=");
        buf.append(this.hash4);
        buf.append("&_Chash5=");
        buf.append(this.hash5);
        buf.append("&_iaccessLevel=");
        buf.append(this.accessLevel);
        return buf.toString();
    }

    /**
     * Copies name, hash1 through hash5 and accessLevel through the setters while keeping id and
     * session. A null, self or non-ManagementUserRecord source is ignored and fires nothing.
     */
    public void copyFrom(Object aSource) {
        if (aSource != null &&
            aSource != this &&
            aSource instanceof ManagementUserRecord) {
            ManagementUserRecord source = (ManagementUserRecord)aSource;
            setName(source.getName());
            setHash1(source.getHash1());
            setHash2(source.getHash2());
            setHash3(source.getHash3());
            setHash4(source.getHash4());
            setHash5(source.getHash5());
            setAccessLevel(source.getAccessLevel());
            fireChanged();
        }
    }

    /**
     * The id is stored unchecked; an id of -1 later shows up as an empty _iid value in the query.
     */
    public ManagementUserRecord(AppContext aSession, int aId) {
        this.session = aSession;
        this.id = aId;
    }
}
