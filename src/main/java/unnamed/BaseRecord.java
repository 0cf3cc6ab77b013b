package unnamed;

/**
 * The part all records share: the key the record cache holds them under, the hook the records
 * call when their values change, and the order records are listed in (by name, alphanumerically,
 * then by id).
 */
public abstract class BaseRecord implements Identifiable, Comparable, Constants {

    public Object key;

    public void setKey(Object key) {
        this.key = key;
    }

    /** Takes the values of a newer copy of the same record, as loaded from the device. */
    public void update(Identifiable newer) {
        copyFrom(newer);
    }

    /** The name the record is listed and sorted by; records without one return null. */
    public String getName() {
        return null;
    }

    /** Called by the records when their values changed; nothing listens to a single record. */
    public void fireChanged() {
    }

    /**
     * Records with equal names fall back to id order, so two records compare equal only when their
     * ids also match. An argument that is not a BaseRecord throws ClassCastException.
     */
    public int compareTo(Object obj) {
        BaseRecord other = (BaseRecord) obj;
        int result = DEFAULT_COMPARATOR.compare(getName(), other.getName());
        return result != 0 ? result : Integer.compare(getId(), other.getId());
    }
}
