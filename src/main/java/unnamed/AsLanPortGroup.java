package unnamed;

import java.util.ArrayList;

/**
 *  Data object for the AsLanPortGroup table.
 */
public class AsLanPortGroup extends BaseRecord implements Identifiable, Flag, Sentinel {

    /**
     *  Object ID for this object
     */
    public int id;

    /**
     *  Name of the port group
     */
    public String name;

    /**
     *  Default zone the group is attached to
     */
    public int zone;

    /**
     *  Flag indicating whether the group is reachable or not
     */
    public boolean reachable;

    /**
     *  Flag indicating whether flooding should be disabled
     */
    public boolean disableFlooding;

    /**
     *  Flag indicating whether learning should be disabled
     */
    public boolean disableLearning;

    /**
     *  Flag indicating whether ARP learning should be disabled
     */
    public boolean disableArpLearning;

    /**
     *  Flag indicating whether this port group is a "Always trusted" 
     *  port group
     */
    public boolean alwaysTrust = false;

    /**
     *  Flag indicating the this is a packet monitor group
     */
    public boolean monitorMode = false;

    /**
     *  Role/use of the port group
     */
    public int role;

    /**
     * ============================================================
     * Accessor methods
     * ============================================================
     */




    /**
     *  Returns the name of the port group
     *
     *  @return the port group name
     */
    public String getName() {
        return name;
    }


    /**
     *  Changes the name of the port group
     *
     *  @param name the new port group name
     */
    public void setName(String name) {
        this.name = name;
    }


    /**
     *  Returns the default zone the port group is attached to
     *
     *  @return the default zone ID for the group
     */
    public int getZone() {
        return zone;
    }


    /**
     *  Changes the default zone the port group is attached to
     *
     *  @param zone the new default zone ID for the group
     */
    public void setZone(int zone) {
        this.zone = zone;
    }


    /**
     *  Returns whether the port group is reachable or not
     *
     *  @return <CODE>true</CODE> if the group is reachable, <CODE>false</CODE> if not
     */
    public boolean isReachable() {
        return reachable;
    }


    /**
     *  Changes the "is reachable" flag for the port group
     *
     *  @param reachable <CODE>true</CODE> if the group is reachable, <CODE>false</CODE> if not
     */
    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }


    /**
     *  Returns whether flooding is disabled for the port group
     *
     *  @return <CODE>true</CODE> if flooding is disabled for the group, <CODE>false</CODE> if not
     */
    public boolean isDisableFlooding() {
        return disableFlooding;
    }


    /**
     *  Changes whether flooding is disabled for the port group
     *
     *  @param disableFlooding <CODE>true</CODE> if flooding is disabled for the group, <CODE>false</CODE> if not
     */
    public void setDisableFlooding(boolean disableFlooding) {
        this.disableFlooding = disableFlooding;
    }


    /**
     *  Returns whether learning is disabled for the port group
     *
     *  @return <CODE>true</CODE> if learning is disabled for the group, <CODE>false</CODE> if not
     */
    public boolean isDisableLearning() {
        return disableLearning;
    }


    /**
     *  Changes whether learning is disabled for the port group
     *
     *  @param disableLearning <CODE>true</CODE> if learning is disabled for the group, <CODE>false</CODE> if not
     */
    public void setDisableLearning(boolean disableLearning) {
        this.disableLearning = disableLearning;
    }


    /**
     *  Returns whether ARP learning should be disabled 
     *  for the port group
     *
     *  @return <CODE>true</CODE> if ARP learning should be disabled,
     *          <CODE>false</CODE> if not
     */
    public boolean isDisableArpLearning() {
        return disableArpLearning;
    }


    /**
     *  Changes whether ARP learning should be disabled 
     *  for the port group
     *
     *  @param disableArpLearning <CODE>true</CODE> if ARP learning should be disabled
     */
    public void setDisableArpLearning(boolean disableArpLearning) {
        this.disableArpLearning = disableArpLearning;
    }


    /**
     *  Returns whether the port group is always trusted for the port group
     *
     *  @return <CODE>true</CODE> if the group is always trusted for the group, <CODE>false</CODE> if not
     */
    public boolean isAlwaysTrust() {
        return alwaysTrust;
    }


    /**
     *  Changes whether the port group is always trusted for the port group
     *
     *  @param alwaysTrust <CODE>true</CODE> if the group is always trusted for the group, <CODE>false</CODE> if not
     */
    public void setAlwaysTrust(boolean alwaysTrust) {
        this.alwaysTrust = alwaysTrust;
    }


    /**
     *  Returns whether this is a monitor port group
     *
     *  @return <CODE>true</CODE> if the group is a monitor group, <CODE>false</CODE> if not
     */
    public boolean isMonitorMode() {
        return monitorMode;
    }


    /**
     *  Changes whether this is a monitor port group
     *
     *  @param monitorMode <CODE>true</CODE> if the group is a monitor group, <CODE>false</CODE> if not
     */
    public void setMonitorMode(boolean monitorMode) {
        this.monitorMode = monitorMode;
    }


    /**
     *  Returns the function or role of the port group
     *
     *  @return the role ID for the port group
     */
    public int getRole() {
        return role;
    }


    /**
     *  Changes the function or role of the port group
     *
     *  @param role the new role ID for the port group
     */
    public void setRole(int role) {
        this.role = role;
    }


    /**
     *  Finds the port group of a role among the device's port groups
     *
     *  @param groups the port groups, as loaded
     *  @param role the role ID
     *  @return the port group of the role, or null if there is none
     */
    public static AsLanPortGroup forRole(ArrayList groups, int role) {
        for (int i = 0; i < groups.size(); i++) {
            AsLanPortGroup group = (AsLanPortGroup) groups.get(i);
            if (group.getRole() == role) {
                return group;
            }
        }
        return null;
    }




    /**
     * ============================================================
     * Object methods
     * ============================================================
     */

    /**
     *  Compares this port group object to another.  Port group 
     *  objects are considered equal if their IDs match.
     *
     *  @param obj the object to compare this port group object against
     *  @return <CODE>true</CODE> if the port group object being compared to
     *          is also a port group object and their IDs match, else <CODE>false</CODE>
     */
    @Override
    public boolean equals(Object obj) {
        // The instanceof test already yields false for null, so the null check only makes the rule
        // explicit. A subclass instance can compare equal to this one when the IDs match.
        if(obj == null || !(obj instanceof AsLanPortGroup))
            return false;

        // Equality rests on the ID alone, so two records with the same ID but different names,
        // zones or flags compare equal. Two unsaved records that both hold -1 are also equal.
        return id == ((AsLanPortGroup)obj).getId();
    }


    /**
     *  Converts this port group to a string
     *
     *  @return a string representation of this port group
     */
    @Override
    public String toString() {
        StringBuffer str = new StringBuffer(256);
        // The class prefix is a fixed literal and does not follow this class's own package, so log
        // text shows that prefix.
        str.append("com.dalsatro.ui.db.tables.");
        str.append("AsLanPortGroup");
        str.append("[");

        str.append("id=");
        str.append(id);

        str.append(", name=");
        str.append(name);

        str.append(", zone=");
        str.append(zone);

        str.append(", reachable=");
        str.append(reachable);

        str.append(", disableFlooding=");
        str.append(disableFlooding);

        str.append(", disableLearning=");
        str.append(disableLearning);

        str.append(", disableArpLearning=");
        str.append(disableArpLearning);

        str.append(", alwaysTrust=");
        str.append(alwaysTrust);

        str.append(", monitorMode=");
        str.append(monitorMode);

        str.append(", role=");
        str.append(role);

        str.append("]");

        return str.toString();
    }


    /**
     *  Returns a hash code for this port group
     *
     *  @return the hash code for this port group.  The hash code will be this port group's ID
     */
    @Override
    public int hashCode() {
        // The hash is the ID, which keeps it consistent with equals. Changing the public id field
        // after the record is placed in a hash-based collection leaves it under the wrong bucket.
        return id;
    }




    /**
     * ============================================================
     * Implementation of the Identifiable interface
     * ============================================================
     */

    /**
     *  Returns this port group's DB id.
     *
     *  @return the DB id for this port group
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
     *  Returns the type code for the port group object.  Implements 
     *  the Flag interface.
     *
     *  @return the port group's type, which is 42
     */
    @Override
    public int getObjectType() {
        return 42;
    }


    /**
     *  Returns the contents of this port group object as query 
     *  arguments.  Implements the Flag interface.
     *
     *  @param full <CODE>true</CODE> to include required key 
     *         fields in the result, <CODE>false</CODE> to leave 
     *         them out
     *  @return the port group object contents as query arguments
     */
    @Override
    public String toQueryString(boolean full) {
        StringBuffer str = new StringBuffer(512);
        str.append("object=");
        str.append(ObjectTypes.path(getObjectType()));
        str.append("&_iid=");
        // An ID of -1 marks a record with no DB ID yet. The key is still written with an empty
        // value, so the receiver sees "_iid=" with nothing after it.
        if(id != -1)
            str.append(id);

        // The name is the only free-text field, so it is the only one passed through QueryEncoder.
        // The other values are digits or the characters '1' and '0' and need no escaping.
        str.append("&_Wname=");
        str.append(QueryEncoder.encode(name));

        // The wire key is zoneRef, not the field name zone. Renaming either side alone breaks the
        // mapping.
        str.append("&_izoneRef=");
        str.append(zone);

        // Booleans are sent as the single characters '1' and '0', not as true and false.
        str.append("&_bdisableFlooding=");
        str.append(disableFlooding?'1':'0');

        str.append("&_bdisableLearning=");
        str.append(disableLearning?'1':'0');

        str.append("&_bdisableArpLearning=");
        str.append(disableArpLearning?'1':'0');

        str.append("&_balwaysTrust=");
        str.append(alwaysTrust?'1':'0');

        str.append("&_bmonitorMode=");
        str.append(monitorMode?'1':'0');

        // The reachable flag is never written here, so it cannot be changed through this query.
        // The full argument is also ignored, so both forms of the query are the same.
        str.append("&_irole=");
        str.append(role);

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
        // Copying onto itself returns at once, so no change notification fires. A null or
        // foreign-typed argument is ignored without any error.
        if(obj == null || obj == this || !(obj instanceof AsLanPortGroup))
            return;

        AsLanPortGroup rec = (AsLanPortGroup)obj;

        // The id and owner are not copied, so this record keeps its identity and only takes on the
        // other record's data. The name string is shared between the two records, not duplicated.
        setName(rec.getName());
        setZone(rec.getZone());
        setReachable(rec.isReachable());
        setDisableFlooding(rec.isDisableFlooding());
        setDisableLearning(rec.isDisableLearning());
        setDisableArpLearning(rec.isDisableArpLearning());
        setAlwaysTrust(rec.isAlwaysTrust());
        setMonitorMode(rec.isMonitorMode());
        setRole(rec.getRole());

        // Listeners are notified once, after every field is set, so they never see a half-copied
        // record.
        fireChanged();
    }




    /**
     * ============================================================
     * Construction
     * ============================================================
     */


    /**
     *  Constructs a port group record.
     *
     *  @param owner the application context that this object belongs to
     *  @param id the DB ID for this object
     */
    public AsLanPortGroup(AppContext owner, int id) {
        // The owner is final and is set only here, so a record stays bound to the context it was
        // built in.
        this.owner = owner;
        this.id = id;
    }



    public final AppContext owner;




}
