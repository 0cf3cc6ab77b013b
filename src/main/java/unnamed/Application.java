/*
 * Holds one record of object type 14: a name, an encapsulating protocol, a default codepoint, an
 * annotation, two BalanceSpec references, a flow timeout, a cacheable flag and an optional handler
 * id. Identity rests on id alone: equals and hashCode use nothing else. toQueryString turns the
 * fields into URL query parameters for the server. copyFrom overwrites every field except id and
 * session from another instance, then calls fireChanged once. The constructor fixes the owning
 * AppContext and the id, and after that the id is changed only by writing the public field.
 */
package unnamed;

public class Application extends BaseRecord
    implements Identifiable, Flag, Sentinel
{

    /**
     * -1 means the record has no id yet, and toQueryString then leaves the _iid value empty.
     */
    public int id;
    public String name;
    public int encapsulatingProtocol;
    public int defaultCodepoint;
    public String annotation;
    /**
     * Sent to the server only as the referenced spec's id. A null reference sends an empty value.
     */
    public BalanceSpec defaultBalanceSpec;
    public BalanceSpec defaultCacheSpec;
    public int flowTimeout;
    public boolean cacheable;
    /**
     * null means unset, and toQueryString sends an empty _ihandlerId in that case.
     */
    public Integer handlerId = null;
    public final AppContext session;

    public String getName()
    {
        return name;
    }

    public void setName(String s)
    {
        name = s;
    }

    public int getEncapsulatingProtocol()
    {
        return encapsulatingProtocol;
    }

    public void setEncapsulatingProtocol(int i)
    {
        encapsulatingProtocol = i;
    }

    public int getDefaultCodepoint()
    {
        return defaultCodepoint;
    }

    public void setDefaultCodepoint(int i)
    {
        defaultCodepoint = i;
    }

    public String getAnnotation()
    {
        return annotation;
    }

    public void setAnnotation(String s)
    {
        annotation = s;
    }

    public BalanceSpec getDefaultBalanceSpec()
    {
        return defaultBalanceSpec;
    }

    public void setDefaultBalanceSpec(BalanceSpec balancespec)
    {
        defaultBalanceSpec = balancespec;
    }

    public BalanceSpec getDefaultCacheSpec()
    {
        return defaultCacheSpec;
    }

    public void setDefaultCacheSpec(BalanceSpec balancespec)
    {
        defaultCacheSpec = balancespec;
    }

    public int getFlowTimeout()
    {
        return flowTimeout;
    }

    public void setFlowTimeout(int i)
    {
        flowTimeout = i;
    }

    public boolean isCacheable()
    {
        return cacheable;
    }

    public void setCacheable(boolean flag)
    {
        cacheable = flag;
    }

    public Integer getHandlerId()
    {
        return handlerId;
    }

    public void setHandlerId(Integer integer)
    {
        handlerId = integer;
    }

    /**
     * Records with the same id are equal even when every other field differs, which matches
     * hashCode returning id.
     */
    public boolean equals(Object obj)
    {
        if (obj != null && (obj instanceof Application))
        {
            return id == ((Application) obj).getId();
        } else
        {
            return false;
        }
    }

    public String toString()
    {
        StringBuffer strbuf = new StringBuffer(256);
        strbuf.append("com.dalsatro.ui.db.tables.Application");
        strbuf.append("[");
        strbuf.append("id=");
        strbuf.append(id);
        strbuf.append(", name=");
        strbuf.append(name);
        strbuf.append(", encapsulatingProtocol=");
        strbuf.append(encapsulatingProtocol);
        strbuf.append(", defaultCodepoint=");
        strbuf.append(defaultCodepoint);
        strbuf.append(", annotation=");
        strbuf.append(annotation);
        strbuf.append(", defaultBalanceSpec=");
        strbuf.append(defaultBalanceSpec);
        strbuf.append(", defaultCacheSpec=");
        strbuf.append(defaultCacheSpec);
        strbuf.append(", flowTimeout=");
        strbuf.append(flowTimeout);
        strbuf.append(", cacheable=");
        strbuf.append(cacheable);
        strbuf.append(", handlerId=");
        strbuf.append(handlerId);
        strbuf.append("]");
        return strbuf.toString();
    }

    public int hashCode()
    {
        return id;
    }

    public int getId()
    {
        return id;
    }

    /**
     * This code picks the path that ObjectTypes.path returns, and it is the type AddTask passes to
     * the cache when it reloads a new record.
     */
    public int getObjectType()
    {
        return 14;
    }

    /**
     * Parameter names carry a one-letter prefix that matches how the value is written here: _i for
     * ints and ids, _W for encoded strings, _b for the flag. Example: id -1 with includeAll false
     * gives "object=<path>&_iid=". With includeAll true and cacheable true, the output also
     * contains "&_bcacheable=1".
     */
    public String toQueryString(boolean includeAll)
    {
        StringBuffer strbuf = new StringBuffer(512);
        strbuf.append("object=");
        strbuf.append(ObjectTypes.path(getObjectType()));
        strbuf.append("&_iid=");
        if (id != -1)
        {
            strbuf.append(id);
        }
        if (includeAll)
        {
            strbuf.append("&_Wname=");
            // String fields go through QueryEncoder.encode. Numeric fields are appended as plain
            // decimal text.
            strbuf.append(QueryEncoder.encode(name));
            strbuf.append("&_iencapsulatingProtocol=");
            strbuf.append(encapsulatingProtocol);
            strbuf.append("&_idefaultCodepoint=");
            strbuf.append(defaultCodepoint);
            strbuf.append("&_Wannotation=");
            strbuf.append(QueryEncoder.encode(annotation));
            strbuf.append("&_idefaultBalanceSpec=");
            // Null references produce a parameter with an empty value rather than leaving the
            // parameter out.
            if (defaultBalanceSpec != null)
            {
                strbuf.append(defaultBalanceSpec.getId());
            }
            strbuf.append("&_idefaultCacheSpec=");
            if (defaultCacheSpec != null)
            {
                strbuf.append(defaultCacheSpec.getId());
            }
            strbuf.append("&_iflowTimeout=");
            strbuf.append(flowTimeout);
            strbuf.append("&_bcacheable=");
            strbuf.append(cacheable ? '1' : '0');
            strbuf.append("&_ihandlerId=");
            if (handlerId != null)
            {
                strbuf.append(handlerId);
            }
        }
        return strbuf.toString();
    }

    /**
     * Does nothing, and fires no event, when obj is null, is this instance, or is not an
     * Application. The BalanceSpec references are shared with the source, not duplicated.
     */
    public void copyFrom(Object obj)
    {
        if (obj != null && obj != this && (obj instanceof Application))
        {
            Application application = (Application) obj;
            setName(application.getName());
            setEncapsulatingProtocol(application.getEncapsulatingProtocol());
            setDefaultCodepoint(application.getDefaultCodepoint());
            setAnnotation(application.getAnnotation());
            setDefaultBalanceSpec(application.getDefaultBalanceSpec());
            setDefaultCacheSpec(application.getDefaultCacheSpec());
            setFlowTimeout(application.getFlowTimeout());
            setCacheable(application.isCacheable());
            setHandlerId(application.getHandlerId());
            // Fired once, after all fields are set, so listeners never see a half-copied record.
            fireChanged();
        }
    }

    /**
     * The other fields keep Java defaults: null references, zero numbers and a false flag.
     */
    public Application(AppContext slbowner, int i)
    {
        session = slbowner;
        id = i;
    }
}
