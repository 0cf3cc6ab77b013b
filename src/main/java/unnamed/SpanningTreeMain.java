package unnamed;

/**
 *  Data object for the SpanningTreeMain table.
 */
public class SpanningTreeMain extends BaseRecord implements Identifiable, Flag, Sentinel {

    /**
     *  Object ID for this object
     */
    public int id;

    /**
     *  Protocol specification
     */
    public Integer protocolSpecification = null;

    /**
     *  Priority
     */
    public Integer priority = null;

    /**
     *  Time since the last topology change
     */
    public Integer timeSinceTopChange = null;

    /**
     *  Number of topology changes
     */
    public Integer topChanges = null;

    /**
     *  Designated root
     */
    public String designatedRoot = null;

    /**
     *  Root cost
     */
    public Integer rootCost = null;

    /**
     *  Root port
     */
    public Integer rootPort = null;

    /**
     *  Maximum age of stored configuration information
     */
    public Integer maxAge = null;

    /**
     *  Hello time
     */
    public Integer helloTime = null;

    /**
     *  Hold time
     */
    public Integer holdTime = null;

    /**
     *  Forwarding delay
     */
    public Integer forwardDelay = null;

    /**
     *  Bridge maximum age value
     */
    public Integer bridgeMaxAge = null;

    /**
     *  Bridge hello time value
     */
    public Integer bridgeHelloTime = null;

    /**
     *  Bridge forwarding delay value
     */
    public Integer bridgeForwardDelay = null;




    /**
     * ============================================================
     * Accessor methods
     * ============================================================
     */




    /**
     *  Returns the protocol specification
     *
     *  @return the protocol specification
     */
    public Integer getProtocolSpecification() {
        return protocolSpecification;
    }


    /**
     *  Changes the protocol specification
     *
     *  @param protocolSpecification the new protocol specification
     */
    public void setProtocolSpecification(Integer protocolSpecification) {
        this.protocolSpecification = protocolSpecification;
    }


    /**
     *  Returns the priority
     *
     *  @return the priority
     */
    public Integer getPriority() {
        return priority;
    }


    /**
     *  Changes the priority
     *
     *  @param priority the new priority
     */
    public void setPriority(Integer priority) {
        this.priority = priority;
    }




    /**
     *  Returns the time since topology change
     *
     *  @return time since topology change
     */
    public Integer getTimeSinceTopChange() {
        return timeSinceTopChange;
    }


    /**
     *  Changes the time since topology change
     *
     *  @param timeSinceTopChange the new time since topology change
     */
    public void setTimeSinceTopChange(Integer timeSinceTopChange) {
        this.timeSinceTopChange = timeSinceTopChange;
    }


    /**
     *  Returns the number of topology changes
     *
     *  @return the number of topology changes
     */
    public Integer getTopChanges() {
        return topChanges;
    }


    /**
     *  Changes the number of topology changes
     *
     *  @param topChanges the new number of topology changes
     */
    public void setTopChanges(Integer topChanges) {
        this.topChanges = topChanges;
    }


    /**
     *  Returns the designated root
     *
     *  @return the designated root
     */
    public String getDesignatedRoot() {
        return designatedRoot;
    }


    /**
     *  Changes the designated root
     *
     *  @param designatedRoot the new designated root
     */
    public void setDesignatedRoot(String designatedRoot) {
        this.designatedRoot = designatedRoot;
    }


    /**
     *  Returns the root cost
     *
     *  @return the root cost
     */
    public Integer getRootCost() {
        return rootCost;
    }


    /**
     *  Changes the root cost
     *
     *  @param rootCost the new root cost
     */
    public void setRootCost(Integer rootCost) {
        this.rootCost = rootCost;
    }


    /**
     *  Returns the root port
     *
     *  @return the root port
     */
    public Integer getRootPort() {
        return rootPort;
    }


    /**
     *  Changes the root port
     *
     *  @param rootPort the new root port
     */
    public void setRootPort(Integer rootPort) {
        this.rootPort = rootPort;
    }




    /**
     *  Returns the maximum age of stored configuration information
     *
     *  @return maximum age
     */
    public Integer getMaxAge() {
        return maxAge;
    }


    /**
     *  Changes the maximum age of stored configuration information
     *
     *  @param maxAge the max age
     */
    public void setMaxAge(Integer maxAge) {
        this.maxAge = maxAge;
    }


    /**
     *  Returns the hello time
     *
     *  @return hello time
     */
    public Integer getHelloTime() {
        return helloTime;
    }


    /**
     *  Changes the hello time
     *
     *  @param helloTime the new hello time
     */
    public void setHelloTime(Integer helloTime) {
        this.helloTime = helloTime;
    }


    /**
     *  Returns the hold time
     *
     *  @return hold time
     */
    public Integer getHoldTime() {
        return holdTime;
    }


    /**
     *  Changes the hold time
     *
     *  @param holdTime the new hold time
     */
    public void setHoldTime(Integer holdTime) {
        this.holdTime = holdTime;
    }


    /**
     *  Returns the forward delay.
     *
     *  @return forward delay
     */
    public Integer getForwardDelay() {
        return forwardDelay;
    }


    /**
     *  Changes the forward delay.
     *
     *  @param forwardDelay the new forward delay
     */
    public void setForwardDelay(Integer forwardDelay) {
        this.forwardDelay = forwardDelay;
    }




    /**
     *  Returns the bridge max age value.
     *
     *  @return bridge max age
     */
    public Integer getBridgeMaxAge() {
        return bridgeMaxAge;
    }


    /**
     *  Changes the bridge max age value.
     *
     *  @param bridgeMaxAge the new max age value
     */
    public void setBridgeMaxAge(Integer bridgeMaxAge) {
        this.bridgeMaxAge = bridgeMaxAge;
    }


    /**
     *  Returns the bridge hello time.
     *
     *  @return hello time
     */
    public Integer getBridgeHelloTime() {
        return bridgeHelloTime;
    }


    /**
     *  Changes the bridge hello time.
     *
     *  @param bridgeHelloTime the new hello time
     */
    public void setBridgeHelloTime(Integer bridgeHelloTime) {
        this.bridgeHelloTime = bridgeHelloTime;
    }


    /**
     *  Returns the bridge forward delay.
     *
     *  @return forward delay
     */
    public Integer getBridgeForwardDelay() {
        return bridgeForwardDelay;
    }


    /**
     *  Changes the bridge forward delay.
     *
     *  @param bridgeForwardDelay the new forward delay
     */
    public void setBridgeForwardDelay(Integer bridgeForwardDelay) {
        this.bridgeForwardDelay = bridgeForwardDelay;
    }




    /**
     * ============================================================
     * Object methods
     * ============================================================
     */

    /**
     *  Compares this Spanning Tree object to another.  Spanning 
     *  Tree objects are considered equal if their IDs match.
     *
     *  @param obj the object to compare this Spanning Tree object against
     *  @return <CODE>true</CODE> if the Spanning Tree object being compared to
     *          is also a Spanning Tree object and their IDs match, else <CODE>false</CODE>
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == null || !(obj instanceof SpanningTreeMain))
            return false;

        // Equality is by ID only, so the topology fields play no part in equals or hashCode.
        return id == ((SpanningTreeMain)obj).getId();
    }


    /**
     *  Converts this Spanning Tree object to a string
     *
     *  @return a string representation of this Spanning Tree object
     */
    @Override
    public String toString() {
        StringBuffer str = new StringBuffer(256);
        str.append("com.dalsatro.ui.db.tables.");
        str.append("SpanningTreeMain");
        str.append("[");

        str.append("id=");
        str.append(id);
        str.append(", protocolSpecification=");
        str.append(protocolSpecification);
        str.append(", priority=");
        str.append(priority);
        str.append(", timeSinceTopChange=");
        str.append(timeSinceTopChange);
        str.append(", topChanges=");
        str.append(topChanges);
        str.append(", designatedRoot=");
        str.append(designatedRoot);
        str.append(", rootCost=");
        str.append(rootCost);
        str.append(", rootPort=");
        str.append(rootPort);
        str.append(", maxAge=");
        str.append(maxAge);
        str.append(", helloTime=");
        str.append(helloTime);
        str.append(", holdTime=");
        str.append(holdTime);
        str.append(", forwardDelay=");
        str.append(forwardDelay);
        str.append(", bridgeMaxAge=");
        str.append(bridgeMaxAge);
        str.append(", bridgeHelloTime=");
        str.append(bridgeHelloTime);
        str.append(", bridgeForwardDelay=");
        str.append(bridgeForwardDelay);

        str.append("]");

        return str.toString();
    }


    /**
     *  Returns a hash code for this Spanning Tree
     *
     *  @return the hash code for this Spanning Tree.  The hash code will be this Spanning Tree's ID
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
     *  Returns this Spanning Tree's DB id.
     *
     *  @return the DB id for this Spanning Tree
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
     *  Returns the type code for the Spanning Tree object.  Implements 
     *  the Flag interface.
     *
     *  @return the Spanning Tree's type, which is 67
     */
    @Override
    public int getObjectType() {
        return 67;
    }


    /**
     *  Returns the contents of this Spanning Tree object as query 
     *  arguments.  Implements the Flag interface.
     *
     *  @param full <CODE>true</CODE> to include required key 
     *         fields in the result, <CODE>false</CODE> to leave 
     *         them out
     *  @return the Spanning Tree object contents as query arguments
     */
    @Override
    public String toQueryString(boolean full) {
        StringBuffer str = new StringBuffer(512);
        str.append("object=");
        str.append(ObjectTypes.path(getObjectType()));
        // A -1 ID is sent as an empty value.
        str.append("&_iid=");
        if(id != -1)
            str.append(id);

        // Only priority and the three bridge values are sent. The other fields, such as the root,
        // topology counters and timers, are never written by this method, so changes made to them
        // through their setters are not passed on by the query. The full argument has no effect
        // here.
        str.append("&_ipriority=");
        // A null value writes the key with an empty value rather than leaving it out.
        if(priority != null)
            str.append(priority.intValue());

        str.append("&_ibridgeMaxAge=");
        if(bridgeMaxAge != null)
            str.append(bridgeMaxAge.intValue());

        str.append("&_ibridgeHelloTime=");
        if(bridgeHelloTime != null)
            str.append(bridgeHelloTime.intValue());

        str.append("&_ibridgeForwardDelay=");
        if(bridgeForwardDelay != null)
            str.append(bridgeForwardDelay.intValue());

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
        if(obj == null || obj == this || !(obj instanceof SpanningTreeMain))
            return;

        SpanningTreeMain rec = (SpanningTreeMain)obj;

        // Every field is copied, the read-only values included, even though toQueryString sends
        // only four of them. Null values are copied as null.
        setProtocolSpecification(rec.getProtocolSpecification());
        setPriority(rec.getPriority());
        setTimeSinceTopChange(rec.getTimeSinceTopChange());
        setTopChanges(rec.getTopChanges());
        setDesignatedRoot(rec.getDesignatedRoot());
        setRootCost(rec.getRootCost());
        setRootPort(rec.getRootPort());
        setMaxAge(rec.getMaxAge());
        setHelloTime(rec.getHelloTime());
        setHoldTime(rec.getHoldTime());
        setForwardDelay(rec.getForwardDelay());
        setBridgeMaxAge(rec.getBridgeMaxAge());
        setBridgeHelloTime(rec.getBridgeHelloTime());
        setBridgeForwardDelay(rec.getBridgeForwardDelay());

        // Listeners are notified once, after the whole copy.
        fireChanged();
    }




    /**
     * ============================================================
     * Construction
     * ============================================================
     */


    /**
     *  Constructs a Spanning Tree record.
     *
     *  @param owner the application context that this object belongs to
     *  @param id the DB ID for this object
     */
    public SpanningTreeMain(AppContext owner, int id) {
        // The owner is final, and the ID can change only through the public id field.
        this.owner = owner;
        this.id = id;
    }



    public final AppContext owner;


}
