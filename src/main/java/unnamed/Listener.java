package unnamed;

/**
 * An event listener on the device (type 17): the device listens on tcpPort and sends the
 * changes of the tables registered for it (ListenerRegistration) to the console connected there.
 */
public class Listener extends BaseRecord
    implements Identifiable, Flag, Sentinel
{

    public int id;
    public IpAddress remoteIp;
    public int tcpPort;
    public int internalState;
    public final AppContext session;

    public IpAddress getRemoteIp()
    {
        return remoteIp;
    }

    public void setRemoteIp(IpAddress remoteIp)
    {
        this.remoteIp = remoteIp;
    }

    public int getTcpPort()
    {
        return tcpPort;
    }

    public void setTcpPort(int tcpPort)
    {
        this.tcpPort = tcpPort;
    }

    public int getInternalState()
    {
        return internalState;
    }

    public void setInternalState(int internalState)
    {
        this.internalState = internalState;
    }

    public boolean equals(Object obj)
    {
        // Two records with the same id are equal even if every other field differs.
        if (obj != null && (obj instanceof Listener))
            return id == ((Listener) obj).getId();
        return false;
    }

    /**
     * The id alone is the hash, matching equals; the id must not change while the record sits in a
     * hash-based collection.
     */
    public int hashCode()
    {
        return id;
    }

    public int getId()
    {
        return id;
    }

    public int getObjectType()
    {
        // Type code passed to ObjectTypes.path; it differs from ListenerRegistration's 18.
        return 17;
    }

    /**
     * Sends the remote address, and on a set the port and the state; on an add the device opens
     * the port and gives it back in the loaded record.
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
        strbuf.append("&_nremoteIp=");
        // A null remote address sends an empty value.
        if (remoteIp != null)
            strbuf.append(QueryEncoder.encode(remoteIp.toString()));
        // The port and state are written only when includeAll is false, so a full query carries
        // just the id and remote address.
        if (!includeAll)
        {
            // On an add the device picks the port and the state itself.
            strbuf.append("&_itcpPort=");
            strbuf.append(tcpPort);
            strbuf.append("&_iinternalState=");
            strbuf.append(internalState);
        }
        return strbuf.toString();
    }

    public void copyFrom(Object obj)
    {
        // Copies every field except id and session, then fires one change event.
        if (obj != null && obj != this && (obj instanceof Listener))
        {
            Listener other = (Listener) obj;
            setRemoteIp(other.getRemoteIp());
            setTcpPort(other.getTcpPort());
            setInternalState(other.getInternalState());
            // fireChanged runs once, after every field is set, so observers see the whole new
            // state.
            fireChanged();
        }
    }

    /**
     * The id and session are set only here and never change afterwards.
     */
    public Listener(AppContext owner, int i)
    {
        session = owner;
        id = i;
    }
}
