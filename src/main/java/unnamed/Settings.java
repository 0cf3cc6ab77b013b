package unnamed;

/**
 *  Data object for the Settings table.
 */
public class Settings extends BaseRecord implements Identifiable, Flag, Sentinel {

    /**
     *  Object ID for this object
     */
    public int id;

    /**
     *  Polling interval for mimics
     */
    public int mimicPollInterval;


    /**
     * ============================================================
     * Accessor methods
     * ============================================================
     */



    /**
     *  Returns the polling interval for mimics
     *
     *  @return the polling interval
     */
    public int getMimicPollInterval() {
        return mimicPollInterval;
    }


    /**
     *  Changes the polling interval for mimics
     *
     *  @param mimicPollInterval the new polling interval
     */
    public void setMimicPollInterval(int mimicPollInterval) {
        this.mimicPollInterval = mimicPollInterval;
    }




    /**
     * ============================================================
     * Object methods
     * ============================================================
     */

    /**
     *  Compares this settings record to another.  Settings record objects are 
     *  considered equal if their IDs match.
     *
     *  @param obj the object to compare this settings record against
     *  @return <CODE>true</CODE> if the record being compared to is also 
     *          a settings record and their IDs match, else <CODE>false</CODE>
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == null || !(obj instanceof Settings))
            return false;

        // Equality is by ID only, so two records with the same ID but different intervals compare
        // equal.
        return id == ((Settings)obj).getId();
    }


    /**
     *  Converts this settings record to a string
     *
     *  @return a string representation of this settings record
     */
    @Override
    public String toString() {
        StringBuffer str = new StringBuffer(256);
        str.append("com.dalsatro.ui.db.tables.");
        str.append("Settings");
        str.append("[");

        str.append("id=");
        str.append(id);
        str.append(", mimicPollInterval=");
        str.append(mimicPollInterval);

        str.append("]");

        return str.toString();
    }


    /**
     *  Returns a hash code for this settings record
     *
     *  @return the hash code for this settings record.  The hash code will be this record's ID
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
     *  Returns this settings record's DB id.
     *
     *  @return the DB id for this settings record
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
     *  Returns the type code for the settings record object.  Implements 
     *  the Flag interface.
     *
     *  @return the settings record's type, which is 68
     */
    @Override
    public int getObjectType() {
        return 68;
    }


    /**
     *  Returns the contents of this settings record object as query 
     *  arguments.  Implements the Flag interface.
     *
     *  @param full <CODE>true</CODE> to include required key 
     *         fields in the result, <CODE>false</CODE> to leave 
     *         them out
     *  @return the settings record object contents as query arguments
     */
    @Override
    public String toQueryString(boolean full) {
        StringBuffer str = new StringBuffer(512);
        str.append("object=");
        str.append(ObjectTypes.path(getObjectType()));
        str.append("&_iid=");
        // A -1 ID is sent as "_iid=" with no value.
        if(id != -1)
            str.append(id);

        // The interval is a primitive int, so it is always sent, and its default is 0 when it was
        // never set. The full argument is ignored.
        str.append("&_imimicPollInterval=");
        str.append(mimicPollInterval);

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
        if(obj == null || obj == this || !(obj instanceof Settings))
            return;

        Settings rec = (Settings)obj;
        // Only the interval is copied, and the id and owner stay unchanged.
        setMimicPollInterval(rec.getMimicPollInterval());

        // Listeners are notified after the copy.
        fireChanged();
    }




    /**
     * ============================================================
     * Construction
     * ============================================================
     */


    /**
     *  Constructs a settings record.
     *
     *  @param owner the application context that this object belongs to
     *  @param id the DB ID for this object
     */
    public Settings(AppContext owner, int id) {
        // The owner is final and is set only here.
        this.owner = owner;
        this.id = id;
    }



    public final AppContext owner;



}
