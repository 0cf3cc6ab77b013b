/*
 * Record linking a UserGroup to an ApplicationService with an access level, identified by an int
 * id. Equality and hash code depend only on id, so two instances with the same id count as equal
 * in sets and maps whatever their other fields. toQueryString turns the record into request
 * parameters, naming object type 8 through ObjectTypes.path. copyFrom overwrites the group,
 * service and level from another AccessMap, then fires one change event.
 */
package unnamed;

public class AccessMap extends BaseRecord implements Identifiable, Flag, Sentinel
{
    public final AppContext owner;
    public int id;
    public UserGroup        userGroup;
    public ApplicationService service;
    public int      accessLevel;

    public UserGroup getUserGroup()
    {
        return userGroup;
    }

    public void setUserGroup(UserGroup userGroup)
    {
        this.userGroup = userGroup;
    }

    public ApplicationService getService()
    {
        return service;
    }

    public void setService(ApplicationService service)
    {
        this.service = service;
    }

    public int getAccessLevel()
    {
        return accessLevel;
    }

    public void setAccessLevel(int accessLevel)
    {
        this.accessLevel = accessLevel;
    }

    public boolean equals(Object o)
    {
        if (o == null || !(o instanceof AccessMap))
            return false;

        return id == ((AccessMap)o).getId();
    }
    public String toString()
    {
      StringBuffer sb = new StringBuffer(256);

      sb.append("com.dalsatro.ui.db.tables.AccessMap");
      sb.append("[");
      sb.append("id=");
      sb.append(id);
      sb.append(", userGroup=");
      sb.append(userGroup);
      sb.append(", service=");
      sb.append(service);
      sb.append(", accessLevel=");
      sb.append(accessLevel);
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

    public int getObjectType() {
        return 8;
    }

    public AccessMap(AppContext owner, int id)
    {
        this.owner = owner;
        this.id = id;
    }

    /**
     * An id of -1 leaves "&_iid=" with an empty value. When recursive is true, the group and
     * service are sent by their ids, and a null reference leaves its key empty; accessLevel is
     * sent either way. For example, id 2, group id 5, no service, level 3 and recursive give the
     * object parameter, then &_iid=2&_iuserGroupRef=5&_iserviceRef=&_iaccessLevel=3.
     */
    public String toQueryString(boolean recursive) {
        StringBuffer qstr = new StringBuffer(512);
        qstr.append("object=").append(ObjectTypes.path(getObjectType()));
        qstr.append("&_iid=");
        if(id!=-1) qstr.append(id);
        if(recursive){
            qstr.append("&_iuserGroupRef=");
            if(userGroup!=null) qstr.append(userGroup.getId());
            qstr.append("&_iserviceRef=");
            if(service!=null)  qstr.append(service.getId());
        }
        qstr.append("&_iaccessLevel=").append(accessLevel);
        return qstr.toString();
    }

    public void copyFrom(Object src)
    {
        // A null source, this same object or another type changes nothing and fires no event.
        // Otherwise the group and service objects become shared with src, and id and owner stay as
        // they were.
        if (src != null && src != this && src instanceof AccessMap) {
            AccessMap sa = (AccessMap)src;
            setUserGroup(sa.getUserGroup());
            setService(sa.getService());
            setAccessLevel(sa.getAccessLevel());
            fireChanged();
        }
    }
}
