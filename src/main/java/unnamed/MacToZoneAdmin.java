package unnamed;

/**
 *  Data object for the MacToZoneAdmin table.
 */
public class MacToZoneAdmin extends BaseRecord implements Identifiable, Flag, Sentinel {

    /**
     *  Object ID for this object.
     */
    public int id;

    /**
     *  MAC address to map to the admin zone
     */
    public MacAddress macAddr;

    /**
     *  ID of the admin zone
     */
    public int adminZoneId;

    /**
     *  Destination filter flag
     */
    public boolean destFilter = false;

    /**
     *  Source filter flag
     */
    public boolean srcFilter = false;

    /**
     *  Circuit filter flag
     */
    public boolean cktFilter = false;

    /**
     *  Circuit ID for the MAC address
     */
    public Integer macCkt = null;

    /**
     *  Flags for this entry
     */
    public Integer mtzFlags = null;




    /**
     * ============================================================
     * Accessor methods
     * ============================================================
     */



    /**
     *  Returns the MAC address the entry applies to
     *
     *  @return the MAC address for this entry
     */
    public MacAddress getMacAddr() {
        return macAddr;
    }

    /**
     *  Changes the MAC address the entry applies to
     *
     *  @param macAddr the new MAC address for this entry
     */
    public void setMacAddr(MacAddress macAddr) {
        this.macAddr = macAddr;
    }


    /**
     *  Returns the ID of the admin zone the MAC address is in
     *
     *  @return the zone ID for the MAC address
     */
    public int getAdminZoneId() {
        return adminZoneId;
    }

    /**
     *  Changes the ID of the admin zone the MAC address is in
     *
     *  @param adminZoneId the new zone ID for the MAC address
     */
    public void setAdminZoneId(int adminZoneId) {
        this.adminZoneId = adminZoneId;
    }


    /**
     *  Returns the destination filter flag
     *
     *  @return the destination filter flag
     */
    public boolean isDestFilter() {
        return destFilter;
    }

    /**
     *  Changes the destination filter flag
     *
     *  @param destFilter the new destination filter flag
     */
    public void setDestFilter(boolean destFilter) {
        this.destFilter = destFilter;
    }


    /**
     *  Returns the source filter flag
     *
     *  @return the source filter flag
     */
    public boolean isSrcFilter() {
        return srcFilter;
    }

    /**
     *  Changes the source filter flag
     *
     *  @param srcFilter the new source filter flag
     */
    public void setSrcFilter(boolean srcFilter) {
        this.srcFilter = srcFilter;
    }



    /**
     *  Returns the circuit filter flag
     *
     *  @return the circuit filter flag
     */
    public boolean isCktFilter() {
        return cktFilter;
    }

    /**
     *  Changes the circuit filter flag
     *
     *  @param cktFilter the new circuit filter flag
     */
    public void setCktFilter(boolean cktFilter) {
        this.cktFilter = cktFilter;
    }


    /**
     *  Returns the circuit ID for the MAC address
     *
     *  @return the circuit ID for the MAC address
     */
    public Integer getMacCkt() {
        return macCkt;
    }

    /**
     *  Changes the circuit ID for the MAC address
     *
     *  @param macCkt the new circuit ID for the MAC address
     */
    public void setMacCkt(Integer macCkt) {
        this.macCkt = macCkt;
    }


    /**
     *  Returns the flags for this entry
     *
     *  @return the entry's flags
     */
    public Integer getMtzFlags() {
        return mtzFlags;
    }

    /**
     *  Changes the flags for this entry
     *
     *  @param mtzFlags the new flags
     */
    public void setMtzFlags(Integer mtzFlags) {
        this.mtzFlags = mtzFlags;
    }





    /**
     * ============================================================
     * Object methods
     * ============================================================
     */

    /**
     *  Compares this MAC address object to another.  MAC address 
     *  objects are considered equal if their IDs match.
     *
     *  @param obj the object to compare this MAC address object against
     *  @return <CODE>true</CODE> if the MAC address object being compared to
     *          is also a MAC address object and their IDs match, else <CODE>false</CODE>
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == null || !(obj instanceof MacToZoneAdmin))
            return false;

        // Equality and the hash both rest on the ID alone. Two entries with the same MAC address
        // but different IDs are not equal.
        return id == ((MacToZoneAdmin)obj).getId();
    }

    /**
     *  Converts this MAC address object to a string
     *
     *  @return a string representation of this MAC address object
     */
    @Override
    public String toString() {
        StringBuffer str = new StringBuffer(256);
        str.append("com.dalsatro.ui.db.tables.");
        str.append("MacToZoneAdmin");
        str.append("[");

        str.append("id=");
        str.append(id);
        str.append(", macAddr=");
        // macAddr may be null, and StringBuffer then prints "null".
        str.append(macAddr);
        str.append(", adminZoneId=");
        str.append(adminZoneId);
        str.append(", destFilter=");
        str.append(destFilter);
        str.append(", srcFilter=");
        str.append(srcFilter);
        str.append(", cktFilter=");
        str.append(cktFilter);
        str.append(", macCkt=");
        str.append(macCkt);
        str.append(", mtzFlags=");
        str.append(mtzFlags);

        str.append("]");

        return str.toString();
    }


    /**
     *  Returns a hash code for this MAC address object
     *
     *  @return the hash code for this MAC address object.  The hash 
     *          code will be this MAC address object's ID
     */
    @Override
    public int hashCode() {
        return id;
    }




    /**
     * ============================================================
     * Implementation of the Identifiable interface
     * ============================================================
     */

    /**
     *  Returns this entry's DB id.
     *
     *  @return the DB id for this entry
     */
    @Override
    public int getId() {
        return id;
    }




    /**
     * ============================================================
     * Implementation of the Flag interface
     * ============================================================
     */

    /**
     *  Returns the type code for the MAC address object.  Implements 
     *  the Flag interface.
     *
     *  @return the MAC address's type, which is 47
     */
    @Override
    public int getObjectType() {
        return 47;
    }


    /**
     *  Returns the contents of this MAC address object as query 
     *  arguments.  Implements the Flag interface.
     *
     *  @param full <CODE>true</CODE> to include required key 
     *         fields in the result, <CODE>false</CODE> to leave 
     *         them out
     *  @return the MAC address object contents as query arguments
     */
    @Override
    public String toQueryString(boolean full) {
        StringBuffer str = new StringBuffer(512);
        str.append("object=");
        str.append(ObjectTypes.path(getObjectType()));
        str.append("&_iid=");
        // An ID of -1 means no DB ID has been assigned, and the key is sent with an empty value.
        if(id != -1)
            str.append(id);

        // The MAC address goes in only for the full form, because it is a required key field that
        // is left out otherwise. With full set, a null macAddr throws NullPointerException at
        // toString().
        if(full) {
            str.append("&_amacAddr=");
            str.append(QueryEncoder.encode(macAddr.toString()));
        }

        str.append("&_iadminZoneId=");
        str.append(adminZoneId);

        str.append("&_bdestFilter=");
        str.append(destFilter?'1':'0');

        str.append("&_bsrcFilter=");
        str.append(srcFilter?'1':'0');

        str.append("&_bcktFilter=");
        str.append(cktFilter?'1':'0');

        // A null circuit ID is sent as an empty value, not as 0, so the receiver can tell that it
        // is unset.
        str.append("&_imacCkt=");
        if(macCkt != null)
            str.append(macCkt.intValue());

        // A null flags value likewise produces an empty "_imtzFlags=".
        str.append("&_imtzFlags=");
        if(mtzFlags != null)
            str.append(mtzFlags.intValue());

        return str.toString();
    }




    /**
     * ============================================================
     * Copying
     * ============================================================
     */

    /**
     *  Copies all data from another object into this one.
     *
     *  @param obj the object to copy data from
     */
    @Override
    public void copyFrom(Object obj) {
        // A self, null or foreign-typed argument returns without notifying.
        if(obj == null || obj == this || !(obj instanceof MacToZoneAdmin))
            return;

        MacToZoneAdmin rec = (MacToZoneAdmin)obj;

        // The MacAddress reference is shared with the source record, not duplicated.
        setMacAddr(rec.getMacAddr());
        setAdminZoneId(rec.getAdminZoneId());
        setDestFilter(rec.isDestFilter());
        setSrcFilter(rec.isSrcFilter());
        setCktFilter(rec.isCktFilter());
        setMacCkt(rec.getMacCkt());
        setMtzFlags(rec.getMtzFlags());

        // Listeners are notified once, after all fields are copied.
        fireChanged();
    }




    /**
     * ============================================================
     * Construction
     * ============================================================
     */


    /**
     *  Constructs a MAC to admin zone record.
     *
     *  @param owner the application context that this object belongs to
     *  @param id the DB ID for this object
     */
    public MacToZoneAdmin(AppContext owner, int id) {
        // The owner is final, so the context binding is fixed at construction.
        this.owner = owner;
        this.id = id;
    }



    public final AppContext owner;



}
