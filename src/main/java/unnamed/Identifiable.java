package unnamed;

/**
 * A record of one of the device's object types: its id and type code, its fields as the
 * arguments of an add or set request, and the copy that brings a cached instance up to date.
 */
public interface Identifiable {
    /**
     * The id is the record's identity. Host bases equals and hashCode on it alone.
     */
    public int getId();
    public int getObjectType();
    public String toQueryString(boolean full);
    public void copyFrom(Object source);
    public void setKey(Object key);
    public void update(Identifiable newer);
}
