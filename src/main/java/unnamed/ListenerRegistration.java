package unnamed;

/**
 * A registration (type 18) of a listener for the changes of one table, given by its type code.
 */
public class ListenerRegistration extends BaseRecord
    implements Identifiable, Flag, Sentinel
{

    public int id;
    public Listener listener;
    public int tableId;
    public final AppContext session;

    public Listener getListener()
    {
        return listener;
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    public int getTableId()
    {
        return tableId;
    }

    public void setTableId(int tableId)
    {
        this.tableId = tableId;
    }

    public boolean equals(Object obj)
    {
        // Two records with the same id are equal even if every other field differs.
        if (obj != null && (obj instanceof ListenerRegistration))
            return id == ((ListenerRegistration) obj).getId();
        return false;
    }

    public int hashCode()
    {
        // The id alone is the hash, which keeps it consistent with equals.
        return id;
    }

    public int getId()
    {
        return id;
    }

    public int getObjectType()
    {
        // Type code passed to ObjectTypes.path; it differs from Listener's 17.
        return 18;
    }

    /**
     * Sends the listener by its id and the type code of the table whose changes it wants.
     */
    public String toQueryString(boolean includeAll)
    {
        StringBuffer strbuf = new StringBuffer(512);
        strbuf.append("object=");
        strbuf.append(ObjectTypes.path(getObjectType()));
        strbuf.append("&_iid=");
        // An id of -1 leaves _iid empty.
        if (id != -1)
            strbuf.append(id);
        strbuf.append("&_ilistenerRef=");
        // The listener is sent only by its id; a null listener sends an empty listenerRef.
        if (listener != null)
            strbuf.append(listener.getId());
        strbuf.append("&_itableId=");
        // tableId is always sent; an unset value goes out as 0.
        strbuf.append(tableId);
        return strbuf.toString();
    }

    public void copyFrom(Object obj)
    {
        // Copies every field except id and session, then fires one change event.
        if (obj != null && obj != this && (obj instanceof ListenerRegistration))
        {
            ListenerRegistration other = (ListenerRegistration) obj;
            // The other record's Listener instance is assigned, so both registrations refer to the
            // same object.
            setListener(other.getListener());
            setTableId(other.getTableId());
            // A single change event fires after both fields are set.
            fireChanged();
        }
    }

    public ListenerRegistration(AppContext owner, int i)
    {
        session = owner;
        id = i;
    }
}
