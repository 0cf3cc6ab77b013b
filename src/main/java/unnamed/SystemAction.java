/*
 * Record of one-shot system commands: warm reset, subsystem warm reset, reset to factory settings
 * and log clearing, each a boolean flag. It is identified by an id that alone drives equals and
 * hashCode. Callers set the wanted flags and call toQueryString, which sends only the flags that
 * are true. copyFrom copies all four flags from another SystemAction.
 */
package unnamed;

public class SystemAction extends BaseRecord implements Identifiable, Flag, Sentinel
{
    public final AppContext owner;
    public int id;
    public boolean warmReset;
    public boolean warmResetSubsystem;
    public boolean resetToFactory;
    public boolean clearLog;

    public boolean isWarmReset()
    {
        return warmReset;
    }
    public void setWarmReset(boolean warmReset)
    {
        this.warmReset = warmReset;
    }
    public boolean isWarmResetSubsystem()
    {
        return warmResetSubsystem;
    }
    public void setWarmResetSubsystem(boolean warmResetSubsystem)
    {
        this.warmResetSubsystem = warmResetSubsystem;
    }
    public boolean isResetToFactory()
    {
        return resetToFactory;
    }
    public void setResetToFactory(boolean resetToFactory)
    {
        this.resetToFactory = resetToFactory;
    }
    public boolean isClearLog()
    {
        return clearLog;
    }
    public void setClearLog(boolean clearLog)
    {
        this.clearLog = clearLog;
    }

    public boolean equals(Object o)
    {
        if (o == null || !(o instanceof SystemAction))
            return false;

        return id == ((SystemAction)o).getId();
    }
    public String toString()
    {
      StringBuffer sb = new StringBuffer(256);

      sb.append("com.dalsatro.ui.db.tables.SystemAction");
      sb.append("[");
      sb.append("id=");
      sb.append(id);
      sb.append(", warmReset=");
      sb.append(warmReset);
      sb.append(", warmResetSubsystem=");
      sb.append(warmResetSubsystem);
      sb.append(", resetToFactory=");
      sb.append(resetToFactory);
      sb.append(", clearLog=");
      sb.append(clearLog);
      sb.append("]");
      return sb.toString();
    }

    public int hashCode()
    {
      return id;
    }

    public int getId(){
        return id;
    }

    /**
     * Code 3 selects this record's header in ObjectTypes.path.
     */
    public int getObjectType() {
        return 3;
    }

    public SystemAction(AppContext owner, int id)
    {
        this.owner = owner;
        this.id = id;
    }

    /**
     * Unlike SnmpMain, a false flag produces no parameter at all, so the request carries only the
     * actions to run. For example, id 4 with warmReset and clearLog set gives the object
     * parameter, then &_iid=4&_bwarmReset=1&_bclearLog=1. With no flag set, only the object and id
     * go out.
     */
    public String toQueryString(boolean recursive) {
        StringBuffer qstr = new StringBuffer(512);
        qstr.append("object=").append(ObjectTypes.path(getObjectType()));
        qstr.append("&_iid=");
        // An id of -1 is sent as an empty &_iid= value.
        if(id!=-1) qstr.append(id);
        if(warmReset) qstr.append("&_bwarmReset=1");
        if(warmResetSubsystem) qstr.append("&_bwarmResetSubsystem=1");
        if(resetToFactory) qstr.append("&_bresetToFactory=1");
        if(clearLog) qstr.append("&_bclearLog=1");
        return qstr.toString();
    }

    /**
     * Copies the flags but keeps this record's id and owner. fireChanged runs once, after all the
     * setters.
     */
    public void copyFrom(Object src)
    {
        // A null source, this same object or another type leaves the flags as they are and fires
        // no event.
        if (src != null && src != this && src instanceof SystemAction) {
            SystemAction sa = (SystemAction)src;
            setWarmReset(sa.isWarmReset());
            setWarmResetSubsystem(sa.isWarmResetSubsystem());
            setResetToFactory(sa.isResetToFactory());
            setClearLog(sa.isClearLog());
            fireChanged();
        }
    }
}
