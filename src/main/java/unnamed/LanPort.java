/*
 * Holds one LAN port's configuration and operational state as a record keyed by an integer id. It
 * links to other ports (memberOf, four aggregate slots, primary and secondary) and to up to three
 * AsLanPortGroup objects. Setters only assign. copyFrom pulls the copied fields from another
 * LanPort through those setters and then calls fireChanged once. toQueryString builds an
 * ampersand-joined request string in which linked objects appear as their ids, and toString prints
 * linked ports the same way. getPortImage and getAccessImage recompute their images from the
 * current fields on every call before returning them.
 */
package unnamed;

import java.awt.Image;

public class LanPort extends BaseRecord implements Identifiable, Flag, Sentinel {

    /**
     * Context passed in at construction; copyFrom never touches it, so a record keeps the owner it
     * was created with.
     */
    public final AppContext owner;

    public final int stateOff = 0;
    /**
     * updatePortImage compares adminMedia against this value; any adminMedia other than 1 takes
     * the else branch there, not only 0.
     */
    public final int stateOn = 1;

    /**
     * Sole key for equals and hashCode, and the value of _iid in toQueryString. It is set only by
     * the constructor in the shown code; changing it while the port sits in a hash-based
     * collection would leave the port filed under its old hash.
     */
    public int id;
    public String name;
    public int vid;
    public int portType;
    public int portKind;
    public int portNumber;
    public int adminMedia;
    public boolean spanningTreeEnabled;
    /**
     * Starts at Integer.MIN_VALUE rather than 0 and keeps that value until setOperSpeed or
     * copyFrom assigns it; toQueryString does not send it.
     */
    public int operSpeed = -2147483648;
    public int operDuplex;
    /**
     * updatePortImage reads this, and only the values 1 and 2 select an image there; like the
     * other oper fields it is never sent by toQueryString.
     */
    public int operState;
    /**
     * Port links are held as objects, but toString prints them through refId and toQueryString
     * writes only their ids, so neither method recurses into a linked port.
     */
    public LanPort memberOf = null;
    /**
     * getAccessType reads the role from this group; when it is null the role is 0, which matches
     * no case in contexts 1, 2 and 4, so accessImage keeps its previous value.
     */
    public AsLanPortGroup lanPortGroupMember; //lanPortGroupMemberRef
    public AsLanPortGroup slbClientGroupMember = null; //slbClientGroupMemberRef
    public AsLanPortGroup slbServerGroupMember = null; //slbServerGroupMemberRef
    public int aggregateAlgorithm;
    public LanPort aggregate1 = null; //aggregate1Ref
    public LanPort aggregate2 = null; //aggregate2Ref
    public LanPort aggregate3 = null; //aggregate3Ref
    public LanPort aggregate4 = null; //aggregate4Ref
    public LanPort primary = null; //primaryRef
    public LanPort secondary = null; //secondaryRef
    public boolean primaryPriority = false;
    /**
     * Filled by updatePortImage and null until one of its branches assigns it; a branch that
     * matches nothing leaves the last image in place.
     */
    public Image portImage;
    /**
     * Filled by updateAccessImage and null until one of its branches assigns it.
     */
    public Image accessImage;
    /**
     * For port kind 1, 0 selects the t- image set and 1 the b- set; any other value leaves
     * portImage unchanged for that kind.
     */
    public int imageVariant = 0;
    public boolean highlighted = false;

    /**
     * Only owner and id are set here; all other fields keep their initializers, so operSpeed
     * starts at Integer.MIN_VALUE and every link at null.
     */
    public LanPort(final AppContext owner, final int id) {
        this.owner = owner;
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Like every setter in this class it only assigns; only copyFrom calls fireChanged, so
     * field-by-field updates produce no change signal.
     */
    public void setName(final String newvalue) {
        this.name = newvalue;
    }

    public int getVid() {
        return this.vid;
    }

    public void setVid(final int newvalue) {
        this.vid = newvalue;
    }

    public int getPortType() {
        return this.portType;
    }

    public void setPortType(final int newvalue) {
        this.portType = newvalue;
    }

    public int getPortKind() {
        return this.portKind;
    }

    public void setPortKind(final int newvalue) {
        this.portKind = newvalue;
    }

    public int getPortNumber() {
        return this.portNumber;
    }

    public void setPortNumber(final int newvalue) {
        this.portNumber = newvalue;
    }

    public int getAdminMedia() {
        return this.adminMedia;
    }

    public void setAdminMedia(final int newvalue) {
        this.adminMedia = newvalue;
    }

    public boolean isSpanningTreeEnabled() {
        return this.spanningTreeEnabled;
    }

    public void setSpanningTreeEnabled(final boolean newvalue) {
        this.spanningTreeEnabled = newvalue;
    }

    public int getOperSpeed() {
        return this.operSpeed;
    }

    public void setOperSpeed(final int newvalue) {
        this.operSpeed = newvalue;
    }

    public int getOperDuplex() {
        return this.operDuplex;
    }

    public void setOperDuplex(final int newvalue) {
        this.operDuplex = newvalue;
    }

    public int getOperState() {
        return this.operState;
    }

    public void setOperState(final int newvalue) {
        this.operState = newvalue;
    }

    public LanPort getMemberOf() {
        return this.memberOf;
    }

    /**
     * Assigns the reference as given, so the two ports share the linked object; nothing here
     * updates the other port's aggregate or primary/secondary fields to match.
     */
    public void setMemberOf(final LanPort newvalue) {
        this.memberOf = newvalue;
    }

    public AsLanPortGroup getLanPortGroupMember() {
        return this.lanPortGroupMember;
    }

    public void setLanPortGroupMember(final AsLanPortGroup newvalue) {
        this.lanPortGroupMember = newvalue;
    }

    public AsLanPortGroup getSlbClientGroupMember() {
        return this.slbClientGroupMember;
    }

    public void setSlbClientGroupMember(final AsLanPortGroup newvalue) {
        this.slbClientGroupMember = newvalue;
    }

    public AsLanPortGroup getSlbServerGroupMember() {
        return this.slbServerGroupMember;
    }

    public void setSlbServerGroupMember(final AsLanPortGroup newvalue) {
        this.slbServerGroupMember = newvalue;
    }

    public int getAggregateAlgorithm() {
        return this.aggregateAlgorithm;
    }

    public void setAggregateAlgorithm(final int newvalue) {
        this.aggregateAlgorithm = newvalue;
    }

    public LanPort getAggregate1() {
        return this.aggregate1;
    }

    public void setAggregate1(final LanPort newvalue) {
        this.aggregate1 = newvalue;
    }

    public LanPort getAggregate2() {
        return this.aggregate2;
    }

    public void setAggregate2(final LanPort newvalue) {
        this.aggregate2 = newvalue;
    }

    public LanPort getAggregate3() {
        return this.aggregate3;
    }

    public void setAggregate3(final LanPort newvalue) {
        this.aggregate3 = newvalue;
    }

    public LanPort getAggregate4() {
        return this.aggregate4;
    }

    public void setAggregate4(final LanPort newvalue) {
        this.aggregate4 = newvalue;
    }

    public LanPort getPrimary() {
        return this.primary;
    }

    public void setPrimary(final LanPort newvalue) {
        this.primary = newvalue;
    }

    public LanPort getSecondary() {
        return this.secondary;
    }

    public void setSecondary(final LanPort newvalue) {
        this.secondary = newvalue;
    }

    public boolean isPrimaryPriority() {
        return this.primaryPriority;
    }

    public void setPrimaryPriority(final boolean newvalue) {
        this.primaryPriority = newvalue;
    }

    /**
     * Equality rests on id alone, matching hashCode. Two ports with id 5 are equal even if every
     * other field differs, and a LanPortStatistics with id 5 is not, because the instanceof test
     * fails.
     */
    public boolean equals(final Object obj) {
        if ((obj != null) && (obj instanceof LanPort)) {
            return this.id == ((LanPort) obj).getId();
        }
        return false;
    }

    public String toString() {
        final StringBuffer string = new StringBuffer(256);

        string.append("com.dalsatro.ui.db.tables.LanPort");
        string.append("[");
        string.append("id=");
        string.append(this.id);
        string.append(", name=");
        string.append(this.name);
        string.append(", vid=");
        string.append(this.vid);
        string.append(", portType=");
        string.append(this.portType);
        string.append(", portKind=");
        string.append(this.portKind);
        string.append(", portNumber=");
        string.append(this.portNumber);
        string.append(", adminMedia=");
        string.append(this.adminMedia);
        string.append(", spanningTreeEnabled=");
        string.append(this.spanningTreeEnabled);
        string.append(", operSpeed=");
        string.append(this.operSpeed);
        string.append(", operDuplex=");
        string.append(this.operDuplex);
        string.append(", operState=");
        string.append(this.operState);
        string.append(", memberOf=");
        // Example: memberOf set to the port with id 3 prints memberOf=3, and an unset link prints
        // memberOf=null.
        string.append(refId(this.memberOf));
        string.append(", lanPortGroupMember=");
        // Group fields are appended through their own string form, which StringBuffer renders as
        // null when unset; only port links go through refId.
        string.append(this.lanPortGroupMember);
        string.append(", slbClientGroupMember=");
        string.append(this.slbClientGroupMember);
        string.append(", slbServerGroupMember=");
        string.append(this.slbServerGroupMember);
        string.append(", aggregateAlgorithm=");
        string.append(this.aggregateAlgorithm);
        string.append(", aggregate1=");
        string.append(refId(this.aggregate1));
        string.append(", aggregate2=");
        string.append(refId(this.aggregate2));
        string.append(", aggregate3=");
        string.append(refId(this.aggregate3));
        string.append(", aggregate4=");
        string.append(refId(this.aggregate4));
        string.append(", primary=");
        string.append(refId(this.primary));
        string.append(", secondary=");
        string.append(refId(this.secondary));
        string.append(", primaryPriority=");
        string.append(this.primaryPriority);
        string.append("]");

        return (string.toString());
    }

    /**
     * A referenced port is written as its id: an aggregate and its members refer to each other.
     */
    public static String refId(final LanPort port) {
        return (port == null) ? "null" : Integer.toString(port.getId());
    }

    /**
     * The id is the whole hash, consistent with equals; ports with equal ids hash identically
     * whatever their other fields.
     */
    public int hashCode() {
        return this.id;
    }

    @Override
	public int getId() {
        return this.id;
    }

    @Override
	public int getObjectType() {
        // Type code handed to RecordFactory.headerFor in toQueryString; LanPortStatistics uses 10.
        return 9;
    }

	/* Query String for Sending to AS - START */

    /**
	 * Returns a query String representation of this object, which can be used to send a request to the
	 * AS
	 *
	 * @param includeFlags true to also include the name, port type and aggregation fields
	 * @return String Query String representation of this object
	 */
    public String toQueryString(final boolean includeFlags) {
        // Example: for id 7, includeFlags false, adminMedia 1, spanningTreeEnabled true and no
        // links set, the result is object= plus the header for type 9, then
        // &_iid=7&_iadminMedia=1&_bspanningTreeEnabled=1&_imemberOf=&_ilanPortGroupMemberRef=&_islbClientGroupMemberRef=&_islbServerGroupMemberRef=&_bprimaryPriority=0.
        final StringBuffer queryString = new StringBuffer(512);

        // The header is looked up from the type code, so changing getObjectType also changes what
        // the receiver sees as the object kind.
        queryString.append("object=").append(RecordFactory.headerFor(getObjectType()));

        queryString.append("&_iid="); //$NON-NLS-1$
        // An id of -1 leaves the _iid value empty rather than sending -1; the key itself is always
        // written.
        if (this.id != -1)
            queryString.append(this.id);

        // Name, portType, the aggregation fields and the primary/secondary links are sent only
        // when includeFlags is true. vid, portKind, portNumber and the oper fields are never sent.
        if (includeFlags) {
            queryString.append("&_Wname=").append(QueryEncoder.encode(this.name));

            queryString.append("&_iportType=").append(this.portType);
            queryString.append("&_iaggregateAlgorithm=").append(this.aggregateAlgorithm);
            // Each unset link is still written with an empty value, so a given includeFlags always
            // yields the same set of keys in the same order.
            queryString.append("&_iaggregate1Ref="); //$NON-NLS-1$
            if (this.aggregate1 != null)
                queryString.append(this.aggregate1.getId());
            queryString.append("&_iaggregate2Ref="); //$NON-NLS-1$
            if (this.aggregate2 != null)
                queryString.append(this.aggregate2.getId());
            queryString.append("&_iaggregate3Ref="); //$NON-NLS-1$
            if (this.aggregate3 != null)
                queryString.append(this.aggregate3.getId());
            queryString.append("&_iaggregate4Ref="); //$NON-NLS-1$
            if (this.aggregate4 != null)
                queryString.append(this.aggregate4.getId());
            queryString.append("&_iprimaryRef="); //$NON-NLS-1$
            if (this.primary != null)
                queryString.append(this.primary.getId());
            queryString.append("&_isecondaryRef="); //$NON-NLS-1$
            if (this.secondary != null)
                queryString.append(this.secondary.getId());
        }

        // Everything from here on is sent whatever includeFlags is.
        queryString.append("&_iadminMedia=").append(this.adminMedia);
        // Booleans go out as the characters 1 and 0, not as true and false.
        queryString.append("&_bspanningTreeEnabled=").append(this.spanningTreeEnabled ? '1' : '0');
        queryString.append("&_imemberOf="); //$NON-NLS-1$
        if (this.memberOf != null)
            queryString.append(this.memberOf.getId());
        queryString.append("&_ilanPortGroupMemberRef="); //$NON-NLS-1$
        if (this.lanPortGroupMember != null)
            queryString.append(this.lanPortGroupMember.getId());
        queryString.append("&_islbClientGroupMemberRef="); //$NON-NLS-1$
        if (this.slbClientGroupMember != null)
            queryString.append(this.slbClientGroupMember.getId());
        queryString.append("&_islbServerGroupMemberRef="); //$NON-NLS-1$
        if (this.slbServerGroupMember != null)
            queryString.append(this.slbServerGroupMember.getId());
        queryString.append("&_bprimaryPriority=").append(this.primaryPriority ? '1' : '0'); //$NON-NLS-1$

        return queryString.toString();
    }

	/* Query String for Sending to AS - END */

    /**
	 * This Method copies all field from the given object, except the primary key, which must be handed over in the
	 * constructor. The method will only work, if the given object is from the same Class, as this instance
	 * @param fromObj object to copy from
	 */
    public void copyFrom(final Object fromObj) {
        // Nothing happens for null, for another class, or when copying from itself. In those cases
        // fireChanged is not called either.
        if ((fromObj != null) && (fromObj != this) && (fromObj instanceof LanPort)) {
            final LanPort fromRef = (LanPort) fromObj;

            // Values go through the setters in declaration order. Links and groups are assigned by
            // reference, so afterwards both records point to the same port and group objects.
            setName(fromRef.getName());
            setVid(fromRef.getVid());
            setPortType(fromRef.getPortType());
            setPortKind(fromRef.getPortKind());
            setPortNumber(fromRef.getPortNumber());
            setAdminMedia(fromRef.getAdminMedia());
            setSpanningTreeEnabled(fromRef.isSpanningTreeEnabled());
            setOperSpeed(fromRef.getOperSpeed());
            setOperDuplex(fromRef.getOperDuplex());
            setOperState(fromRef.getOperState());
            setMemberOf(fromRef.getMemberOf());
            setLanPortGroupMember(fromRef.getLanPortGroupMember());
            setSlbClientGroupMember(fromRef.getSlbClientGroupMember());
            setSlbServerGroupMember(fromRef.getSlbServerGroupMember());
            setAggregateAlgorithm(fromRef.getAggregateAlgorithm());
            setAggregate1(fromRef.getAggregate1());
            setAggregate2(fromRef.getAggregate2());
            setAggregate3(fromRef.getAggregate3());
            setAggregate4(fromRef.getAggregate4());
            setPrimary(fromRef.getPrimary());
            setSecondary(fromRef.getSecondary());
            setPrimaryPriority(fromRef.isPrimaryPriority());

            // Called once, after the last field is set, so the change signal follows the complete
            // update. id, owner, portImage, accessImage, imageVariant and highlighted are left as
            // they were.
            fireChanged();
        }
    }

    /**
     * updatePortImage runs first on every call; when none of its branches matches, the previous
     * image comes back, or null if none was ever set.
     */
    public Image getPortImage() {
        updatePortImage();
        return portImage;
    }

    /**
     * Same pattern for accessImage. Wlevel matters only in context 1, where 0 and 1 pick the t-
     * and b- images.
     */
    public Image getAccessImage(final int Wlevel, final int context) {
        updateAccessImage(Wlevel, context);
        return accessImage;
    }

    public void setHighlighted(final boolean isHighlighted) {
        this.highlighted = isHighlighted;
    }

    /**
     * Takes effect at the next updatePortImage, which getPortImage runs on every call.
     */
    public void setImageVariant(final int imageVariant) {
        this.imageVariant = imageVariant;
    }

    /**
     * The role is read from lanPortGroupMember. With no group set, 0 is returned, which matches
     * no listed role. updateAccessImage calls this for contexts 1, 2 and 4.
     */
    public int getAccessType() {
        final AsLanPortGroup group = getLanPortGroupMember();
        return (group == null) ? 0 : group.getRole();
    }


    // Picks the port image from port kind, admin media and operational state
    public void updatePortImage() {

        // Kind 1 uses imageVariant to choose an image set. Kinds 2 and 4 map to the same three
        // images without it, and every other kind falls to default.
        switch (this.portKind) {
            case 1:

                // With adminMedia equal to stateOn, only operState 2 sets an image; any other
                // operState leaves portImage as it was. Example: kind 1, adminMedia 1, operState 2
                // and imageVariant 1 load b-0-16.gif.
                if (this.adminMedia == stateOn) {
                    if (this.operState == 2) {

                        if (this.imageVariant == 0)
                            portImage = ResourceLoader.loadImage("/resources/t-0-16.gif");
                        else if (this.imageVariant == 1)
                            portImage = ResourceLoader.loadImage("/resources/b-0-16.gif");
                    }
                } else {
                    // With any other adminMedia, operState 1 and 2 choose different images.
                    // Example: adminMedia 0, operState 1 and imageVariant 0 load t-3-16.gif.
                    if (this.operState == 1)
                    {
                        if (this.imageVariant == 0)
                            portImage = ResourceLoader.loadImage("/resources/t-3-16.gif");
                        else if (this.imageVariant == 1)
                            portImage = ResourceLoader.loadImage("/resources/b-3-16.gif");
                    } else if (this.operState == 2)
                    {
                        if (this.imageVariant == 0)
                            portImage = ResourceLoader.loadImage("/resources/t-2-16.gif");
                        else if (this.imageVariant == 1)
                            portImage = ResourceLoader.loadImage("/resources/b-2-16.gif");
                    }
                }
                break;


            case 2:

                // Same decision table as kind 1 but with one image per outcome, so imageVariant
                // has no effect for this kind.
                if (this.adminMedia == stateOn) {
                    if (this.operState == 2)
                        portImage = ResourceLoader.loadImage("/resources/fxPort_ltGrey.gif");

                } else {
                    if (this.operState == 1)
                        portImage = ResourceLoader.loadImage("/resources/fxPort_green.gif");

                    else if (this.operState == 2)
                        portImage = ResourceLoader.loadImage("/resources/fxPort_black.gif");

                }
                break;

            // Matches case 2 branch for branch, so kinds 2 and 4 show the same images.
            case 4:
                if (this.adminMedia == stateOn) {
                    if (this.operState == 2)
                        portImage = ResourceLoader.loadImage("/resources/fxPort_ltGrey.gif");

                } else {
                    if (this.operState == 1)
                        portImage = ResourceLoader.loadImage("/resources/fxPort_green.gif");

                    else if (this.operState == 2)
                        portImage = ResourceLoader.loadImage("/resources/fxPort_black.gif");

                }
                break;


            // Any portKind other than 1, 2 or 4 lands here, and this branch always assigns, unlike
            // the others.
            default:
                portImage = ResourceLoader.loadImage("null");    //set image for "unknown" port
                break;
        }
    }

    public void updateAccessImage(final int Wlevel, final int context) {


        // Contexts 1, 2 and 4 take the role from getAccessType. Roles outside 1 to 5, including
        // the 0 returned when no group is set, keep the previous accessImage.
        if (context == 1) {

            switch (getAccessType()) {
                case 1:
                    // Wlevel 0 picks t- images and 1 picks b- images, and any other Wlevel leaves
                    // accessImage unchanged. Example: role 4 with Wlevel 1 loads b-mgmtAccess.gif.
                    if (Wlevel == 0)
                        accessImage = ResourceLoader.loadImage("/resources/t-userAccess.gif");
                    else if (Wlevel == 1)
                        accessImage = ResourceLoader.loadImage("/resources/b-userAccess.gif");
                    break;

                case 2:
                    if (Wlevel == 0)
                        accessImage = ResourceLoader.loadImage("/resources/t-serverAccess.gif");
                    else if (Wlevel == 1)
                        accessImage = ResourceLoader.loadImage("/resources/b-serverAccess.gif");
                    break;

                case 3:
                    if (Wlevel == 0)
                        accessImage = ResourceLoader.loadImage("/resources/t-cacheAccess.gif");
                    else if (Wlevel == 1)
                        accessImage = ResourceLoader.loadImage("/resources/b-cacheAccess.gif");
                    break;

                case 4:
                    if (Wlevel == 0)
                        accessImage = ResourceLoader.loadImage("/resources/t-mgmtAccess.gif");
                    else if (Wlevel == 1)
                        accessImage = ResourceLoader.loadImage("/resources/b-mgmtAccess.gif");
                    break;

                case 5:
                    if (Wlevel == 0)
                        accessImage = ResourceLoader.loadImage("/resources/t-redundantLink.gif");
                    else if (Wlevel == 1)
                        accessImage = ResourceLoader.loadImage("/resources/b-redundantLink.gif");
                    break;

                default:
                    break;
            }
        } else if (context == 2) {
            // Context 2 ignores Wlevel and maps each role to a single fxPort image.
            switch (getAccessType()) {
                case 1:
                    accessImage = ResourceLoader.loadImage("/resources/fxPort_userAccess.gif");
                    break;

                case 2:
                    accessImage = ResourceLoader.loadImage("/resources/fxPort_serverAccess.gif");
                    break;

                case 3:
                    accessImage = ResourceLoader.loadImage("/resources/fxPort_cacheAccess.gif");
                    break;

                case 4:
                    accessImage = ResourceLoader.loadImage("/resources/fxPort_mgmtAccess.gif");
                    break;

                case 5:
                    accessImage = ResourceLoader.loadImage("/resources/fxPort_redundantLink.gif");
                    break;

                default:
                    break;
            }
        } else if (context == 4) {
            // Context 4 uses the same role-to-image mapping as context 2. Any context other than
            // 1, 2 or 4 reaches the final else, which always reassigns accessImage from a null
            // path.
            switch (getAccessType()) {
                case 1:
                    accessImage = ResourceLoader.loadImage("/resources/fxPort_userAccess.gif");
                    break;

                case 2:
                    accessImage = ResourceLoader.loadImage("/resources/fxPort_serverAccess.gif");
                    break;

                case 3:
                    accessImage = ResourceLoader.loadImage("/resources/fxPort_cacheAccess.gif");
                    break;

                case 4:
                    accessImage = ResourceLoader.loadImage("/resources/fxPort_mgmtAccess.gif");
                    break;

                case 5:
                    accessImage = ResourceLoader.loadImage("/resources/fxPort_redundantLink.gif");
                    break;

                default:
                    break;
            }
        } else
            accessImage = ResourceLoader.loadImage((String) null);


    }
}
