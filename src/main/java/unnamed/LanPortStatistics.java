/*
 * Holds one port's traffic and error counters as a record keyed by an integer id, together with a
 * name and a port number. Each counter is a long with a getter and setter that assign without
 * checks or change signals. copyFrom brings over every field except id and owner from another
 * LanPortStatistics and then calls fireChanged once, so a whole snapshot lands as a single change.
 * toQueryString sends only the type header and the id, so the counters are not part of the request
 * string. toString lists every counter.
 */
package unnamed;

public class LanPortStatistics extends BaseRecord implements Identifiable, Flag, Sentinel {

    /**
     * Set once in the constructor; copyFrom leaves it, so each record keeps the context it was
     * made with.
     */
    public final AppContext owner;

    /**
     * Sole key for equals and hashCode and the only field toQueryString sends; -1 is sent as an
     * empty _iid value.
     */
    public int id;
    public String name;
    /**
     * Copied by copyFrom and printed by toString, but it takes no part in equality or in the query
     * string.
     */
    public int portNumber;
    /**
     * The rx counters run from here through rxSize1024to1518. All are long, so values past the int
     * range are kept, and the setters accept any value, negatives included.
     */
    public long rxByteCount;
    public long rxFragment;
    public long rxUnderSize;
    public long rxOversize;
    public long rxJabber;
    public long rxAlignErrors;
    public long rxBadCrc;
    public long rxBroadcast;
    public long rxMulticast;
    public long rxUnicast;
    /**
     * Six counters named by size range. Nothing checks that they add up to any other counter; each
     * holds exactly what was set.
     */
    public long rxSize64;
    public long rxSize65to127;
    public long rxSize128to255;
    public long rxSize256to511;
    public long rxSize512to1023;
    public long rxSize1024to1518;
    /**
     * The tx counters run from here through txUnicast. No relation between them is enforced:
     * txCollisions, for instance, is stored as given and not computed from txOneCollision and
     * txMultCollision.
     */
    public long txByteCount;
    public long txCarrierSense;
    public long txLateCollision;
    public long txExcessCollision;
    public long txDeferred;
    public long txOneCollision;
    public long txMultCollision;
    public long txCollisions;
    public long txDataErrors;
    public long txSqeErrors;
    public long txBroadcast;
    public long txMulticast;
    public long txUnicast;
    /**
     * The if-prefixed in and out counters are stored, copied and printed exactly like the rx and
     * tx ones.
     */
    public long ifInOctets;
    public long ifInUcastPkts;
    public long ifInNUcastPkts;
    public long ifInDiscards;
    public long ifInErrors;
    public long ifInUnknownProtos;
    public long ifOutOctets;
    public long ifOutUcastPkts;
    public long ifOutNUcastPkts;
    public long ifOutDiscards;
    public long ifOutErrors;


    /**
     * Only owner and id are set; every counter starts at 0 and name at null until a setter or
     * copyFrom assigns them.
     */
    public LanPortStatistics(final AppContext owner, final int id) {
        this.owner = owner;
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String newvalue) {
        this.name = newvalue;
    }

    public int getPortNumber() {
        return this.portNumber;
    }

    public void setPortNumber(final int newvalue) {
        this.portNumber = newvalue;
    }

    public long getRxByteCount() {
        return this.rxByteCount;
    }

    /**
     * Setters assign directly and do not call fireChanged. Updating counters one by one gives no
     * change signal, while copyFrom sends one after all of them are set.
     */
    public void setRxByteCount(final long newvalue) {
        this.rxByteCount = newvalue;
    }

    public long getRxFragment() {
        return this.rxFragment;
    }

    public void setRxFragment(final long newvalue) {
        this.rxFragment = newvalue;
    }

    public long getRxUnderSize() {
        return this.rxUnderSize;
    }

    public void setRxUnderSize(final long newvalue) {
        this.rxUnderSize = newvalue;
    }

    public long getRxOversize() {
        return this.rxOversize;
    }

    public void setRxOversize(final long newvalue) {
        this.rxOversize = newvalue;
    }

    public long getRxJabber() {
        return this.rxJabber;
    }

    public void setRxJabber(final long newvalue) {
        this.rxJabber = newvalue;
    }

    public long getRxAlignErrors() {
        return this.rxAlignErrors;
    }

    public void setRxAlignErrors(final long newvalue) {
        this.rxAlignErrors = newvalue;
    }

    public long getRxBadCrc() {
        return this.rxBadCrc;
    }

    public void setRxBadCrc(final long newvalue) {
        this.rxBadCrc = newvalue;
    }

    public long getRxBroadcast() {
        return this.rxBroadcast;
    }

    public void setRxBroadcast(final long newvalue) {
        this.rxBroadcast = newvalue;
    }

    public long getRxMulticast() {
        return this.rxMulticast;
    }

    public void setRxMulticast(final long newvalue) {
        this.rxMulticast = newvalue;
    }

    public long getRxUnicast() {
        return this.rxUnicast;
    }

    public void setRxUnicast(final long newvalue) {
        this.rxUnicast = newvalue;
    }

    public long getRxSize64() {
        return this.rxSize64;
    }

    public void setRxSize64(final long newvalue) {
        this.rxSize64 = newvalue;
    }

    public long getRxSize65to127() {
        return this.rxSize65to127;
    }

    public void setRxSize65to127(final long newvalue) {
        this.rxSize65to127 = newvalue;
    }

    public long getRxSize128to255() {
        return this.rxSize128to255;
    }

    public void setRxSize128to255(final long newvalue) {
        this.rxSize128to255 = newvalue;
    }

    public long getRxSize256to511() {
        return this.rxSize256to511;
    }

    public void setRxSize256to511(final long newvalue) {
        this.rxSize256to511 = newvalue;
    }

    public long getRxSize512to1023() {
        return this.rxSize512to1023;
    }

    public void setRxSize512to1023(final long newvalue) {
        this.rxSize512to1023 = newvalue;
    }

    public long getRxSize1024to1518() {
        return this.rxSize1024to1518;
    }

    public void setRxSize1024to1518(final long newvalue) {
        this.rxSize1024to1518 = newvalue;
    }

    public long getTxByteCount() {
        return this.txByteCount;
    }

    public void setTxByteCount(final long newvalue) {
        this.txByteCount = newvalue;
    }

    public long getTxCarrierSense() {
        return this.txCarrierSense;
    }

    public void setTxCarrierSense(final long newvalue) {
        this.txCarrierSense = newvalue;
    }

    public long getTxLateCollision() {
        return this.txLateCollision;
    }

    public void setTxLateCollision(final long newvalue) {
        this.txLateCollision = newvalue;
    }

    public long getTxExcessCollision() {
        return this.txExcessCollision;
    }

    public void setTxExcessCollision(final long newvalue) {
        this.txExcessCollision = newvalue;
    }

    public long getTxDeferred() {
        return this.txDeferred;
    }

    public void setTxDeferred(final long newvalue) {
        this.txDeferred = newvalue;
    }

    public long getTxOneCollision() {
        return this.txOneCollision;
    }

    public void setTxOneCollision(final long newvalue) {
        this.txOneCollision = newvalue;
    }

    public long getTxMultCollision() {
        return this.txMultCollision;
    }

    public void setTxMultCollision(final long newvalue) {
        this.txMultCollision = newvalue;
    }

    public long getTxCollisions() {
        return this.txCollisions;
    }

    public void setTxCollisions(final long newvalue) {
        this.txCollisions = newvalue;
    }

    public long getTxDataErrors() {
        return this.txDataErrors;
    }

    public void setTxDataErrors(final long newvalue) {
        this.txDataErrors = newvalue;
    }

    public long getTxSqeErrors() {
        return this.txSqeErrors;
    }

    public void setTxSqeErrors(final long newvalue) {
        this.txSqeErrors = newvalue;
    }

    public long getTxBroadcast() {
        return this.txBroadcast;
    }

    public void setTxBroadcast(final long newvalue) {
        this.txBroadcast = newvalue;
    }

    public long getTxMulticast() {
        return this.txMulticast;
    }

    public void setTxMulticast(final long newvalue) {
        this.txMulticast = newvalue;
    }

    public long getTxUnicast() {
        return this.txUnicast;
    }

    public void setTxUnicast(final long newvalue) {
        this.txUnicast = newvalue;
    }

    public long getIfInOctets() {
        return this.ifInOctets;
    }

    public void setIfInOctets(final long newvalue) {
        this.ifInOctets = newvalue;
    }

    public long getIfInUcastPkts() {
        return this.ifInUcastPkts;
    }

    public void setIfInUcastPkts(final long newvalue) {
        this.ifInUcastPkts = newvalue;
    }

    public long getIfInNUcastPkts() {
        return this.ifInNUcastPkts;
    }

    public void setIfInNUcastPkts(final long newvalue) {
        this.ifInNUcastPkts = newvalue;
    }

    public long getIfInDiscards() {
        return this.ifInDiscards;
    }

    public void setIfInDiscards(final long newvalue) {
        this.ifInDiscards = newvalue;
    }

    public long getIfInErrors() {
        return this.ifInErrors;
    }

    public void setIfInErrors(final long newvalue) {
        this.ifInErrors = newvalue;
    }

    public long getIfInUnknownProtos() {
        return this.ifInUnknownProtos;
    }

    public void setIfInUnknownProtos(final long newvalue) {
        this.ifInUnknownProtos = newvalue;
    }

    public long getIfOutOctets() {
        return this.ifOutOctets;
    }

    public void setIfOutOctets(final long newvalue) {
        this.ifOutOctets = newvalue;
    }

    public long getIfOutUcastPkts() {
        return this.ifOutUcastPkts;
    }

    public void setIfOutUcastPkts(final long newvalue) {
        this.ifOutUcastPkts = newvalue;
    }

    public long getIfOutNUcastPkts() {
        return this.ifOutNUcastPkts;
    }

    public void setIfOutNUcastPkts(final long newvalue) {
        this.ifOutNUcastPkts = newvalue;
    }

    public long getIfOutDiscards() {
        return this.ifOutDiscards;
    }

    public void setIfOutDiscards(final long newvalue) {
        this.ifOutDiscards = newvalue;
    }

    public long getIfOutErrors() {
        return this.ifOutErrors;
    }

    public void setIfOutErrors(final long newvalue) {
        this.ifOutErrors = newvalue;
    }

    /**
     * Equality rests on id alone, matching hashCode. Two snapshots of the same port id with
     * different counters compare equal, so equals cannot show whether counters changed.
     */
    public boolean equals(final Object obj) {
        if ((obj != null) && (obj instanceof LanPortStatistics)) {
            return this.id == ((LanPortStatistics) obj).getId();
        }
        return false;
    }

    /**
     * Every field except owner is printed in declaration order as label=value pairs separated by
     * commas inside square brackets.
     */
    public String toString() {
        // 256 is only the starting capacity; the buffer grows as needed, and this many long values
        // can exceed it.
        final StringBuffer string = new StringBuffer(256);

        // The prefix is a fixed literal rather than taken from getClass, so renaming or moving
        // this class does not change the printed text.
        string.append("com.dalsatro.ui.db.tables.ASLanPortStatistics");
        string.append("[");
        string.append("id=");
        string.append(this.id);
        string.append(", name=");
        string.append(this.name);
        string.append(", portNumber=");
        string.append(this.portNumber);
        string.append(", rxByteCount=");
        string.append(this.rxByteCount);
        string.append(", rxFragment=");
        string.append(this.rxFragment);
        string.append(", rxUnderSize=");
        string.append(this.rxUnderSize);
        string.append(", rxOversize=");
        string.append(this.rxOversize);
        string.append(", rxJabber=");
        string.append(this.rxJabber);
        string.append(", rxAlignErrors=");
        string.append(this.rxAlignErrors);
        // The label reads rxBadCRC while the field and accessors use rxBadCrc; anything reading
        // this text by label must use the printed spelling.
        string.append(", rxBadCRC=");
        string.append(this.rxBadCrc);
        string.append(", rxBroadcast=");
        string.append(this.rxBroadcast);
        string.append(", rxMulticast=");
        string.append(this.rxMulticast);
        string.append(", rxUnicast=");
        string.append(this.rxUnicast);
        string.append(", rxSize64=");
        string.append(this.rxSize64);
        string.append(", rxSize65to127=");
        string.append(this.rxSize65to127);
        string.append(", rxSize128to255=");
        string.append(this.rxSize128to255);
        string.append(", rxSize256to511=");
        string.append(this.rxSize256to511);
        string.append(", rxSize512to1023=");
        string.append(this.rxSize512to1023);
        string.append(", rxSize1024to1518=");
        string.append(this.rxSize1024to1518);
        string.append(", txByteCount=");
        string.append(this.txByteCount);
        string.append(", txCarrierSense=");
        string.append(this.txCarrierSense);
        string.append(", txLateCollision=");
        string.append(this.txLateCollision);
        string.append(", txExcessCollision=");
        string.append(this.txExcessCollision);
        string.append(", txDeferred=");
        string.append(this.txDeferred);
        string.append(", txOneCollision=");
        string.append(this.txOneCollision);
        string.append(", txMultCollision=");
        string.append(this.txMultCollision);
        string.append(", txCollisions=");
        string.append(this.txCollisions);
        string.append(", txDataErrors=");
        string.append(this.txDataErrors);
        string.append(", txSqeErrors=");
        string.append(this.txSqeErrors);
        string.append(", txBroadcast=");
        string.append(this.txBroadcast);
        string.append(", txMulticast=");
        string.append(this.txMulticast);
        string.append(", txUnicast=");
        string.append(this.txUnicast);
        string.append(", ifInOctets=");
        string.append(this.ifInOctets);
        string.append(", ifInUcastPkts=");
        string.append(this.ifInUcastPkts);
        string.append(", ifInNUcastPkts=");
        string.append(this.ifInNUcastPkts);
        string.append(", ifInDiscards=");
        string.append(this.ifInDiscards);
        string.append(", ifInErrors=");
        string.append(this.ifInErrors);
        string.append(", ifInUnknownProtos=");
        string.append(this.ifInUnknownProtos);
        string.append(", ifOutOctets=");
        string.append(this.ifOutOctets);
        string.append(", ifOutUcastPkts=");
        string.append(this.ifOutUcastPkts);
        string.append(", ifOutNUcastPkts=");
        string.append(this.ifOutNUcastPkts);
        string.append(", ifOutDiscards=");
        string.append(this.ifOutDiscards);
        string.append(", ifOutErrors=");
        string.append(this.ifOutErrors);
        string.append("]");

        return (string.toString());
    }

    /**
     * The id is the whole hash, consistent with equals.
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
        // Type code passed to RecordFactory.headerFor in toQueryString; LanPort uses 9, so the two
        // records get their headers from different codes.
        return 10;
    }

	/* Query String for Sending to AS - START */

    /**
	 * Returns a query String representation of this object, which can be used to send a request to the
	 * AS. Only the id is included.
	 *
	 * @param includeFlags not used by this class
	 * @return String Query String representation of this object
	 */
    public String toQueryString(final boolean includeFlags) {
        // Example: id 12 gives object= plus the header for type 10, followed by &_iid=12. Passing
        // true or false for includeFlags gives the same string.
        final StringBuffer queryString = new StringBuffer(512);

        queryString.append("object=").append(RecordFactory.headerFor(getObjectType()));

        queryString.append("&_iid="); //$NON-NLS-1$
        // An id of -1 leaves the _iid value empty instead of sending -1.
        if (this.id != -1)
            queryString.append(this.id);

        return queryString.toString();
    }

	/* Query String for Sending to AS - END */

    /**
	 * This Method copies all field from the given object, except the primary key, which must be handed over in the
	 * constructor. The method will only work, if the given object is from the same Class, as this instance
	 * @param fromObj object to copy from
	 */
    public void copyFrom(final Object fromObj) {
        // Null, the same instance and any other class skip both the copy and the fireChanged call.
        if ((fromObj != null) && (fromObj != this) && (fromObj instanceof LanPortStatistics)) {
            final LanPortStatistics fromRef = (LanPortStatistics) fromObj;

            // Fields are copied in declaration order through the setters. name is assigned by
            // reference, so both records then hold the same String object.
            setName(fromRef.getName());
            setPortNumber(fromRef.getPortNumber());
            // Values are replaced, never added or differenced. If the source has rxByteCount 1500
            // and this record has 900, this record holds 1500 afterwards.
            setRxByteCount(fromRef.getRxByteCount());
            setRxFragment(fromRef.getRxFragment());
            setRxUnderSize(fromRef.getRxUnderSize());
            setRxOversize(fromRef.getRxOversize());
            setRxJabber(fromRef.getRxJabber());
            setRxAlignErrors(fromRef.getRxAlignErrors());
            setRxBadCrc(fromRef.getRxBadCrc());
            setRxBroadcast(fromRef.getRxBroadcast());
            setRxMulticast(fromRef.getRxMulticast());
            setRxUnicast(fromRef.getRxUnicast());
            setRxSize64(fromRef.getRxSize64());
            setRxSize65to127(fromRef.getRxSize65to127());
            setRxSize128to255(fromRef.getRxSize128to255());
            setRxSize256to511(fromRef.getRxSize256to511());
            setRxSize512to1023(fromRef.getRxSize512to1023());
            setRxSize1024to1518(fromRef.getRxSize1024to1518());
            setTxByteCount(fromRef.getTxByteCount());
            setTxCarrierSense(fromRef.getTxCarrierSense());
            setTxLateCollision(fromRef.getTxLateCollision());
            setTxExcessCollision(fromRef.getTxExcessCollision());
            setTxDeferred(fromRef.getTxDeferred());
            setTxOneCollision(fromRef.getTxOneCollision());
            setTxMultCollision(fromRef.getTxMultCollision());
            setTxCollisions(fromRef.getTxCollisions());
            setTxDataErrors(fromRef.getTxDataErrors());
            setTxSqeErrors(fromRef.getTxSqeErrors());
            setTxBroadcast(fromRef.getTxBroadcast());
            setTxMulticast(fromRef.getTxMulticast());
            setTxUnicast(fromRef.getTxUnicast());
            setIfInOctets(fromRef.getIfInOctets());
            setIfInUcastPkts(fromRef.getIfInUcastPkts());
            setIfInNUcastPkts(fromRef.getIfInNUcastPkts());
            setIfInDiscards(fromRef.getIfInDiscards());
            setIfInErrors(fromRef.getIfInErrors());
            setIfInUnknownProtos(fromRef.getIfInUnknownProtos());
            setIfOutOctets(fromRef.getIfOutOctets());
            setIfOutUcastPkts(fromRef.getIfOutUcastPkts());
            setIfOutNUcastPkts(fromRef.getIfOutNUcastPkts());
            setIfOutDiscards(fromRef.getIfOutDiscards());
            setIfOutErrors(fromRef.getIfOutErrors());

            // Runs once, after the last counter is set, so the change signal comes only when every
            // field holds the new snapshot.
            fireChanged();
        }
    }
}
