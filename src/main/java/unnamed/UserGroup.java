/*
 * Record for a named user group with a zone id, identified by an id that alone drives equals and
 * hashCode. AccessMap refers to it and sends only its id. toQueryString here sends the name and
 * zone only when recursive is true. copyFrom takes the name and zone from another UserGroup before
 * firing one change event.
 */
package unnamed;

public class UserGroup extends BaseRecord implements Identifiable, Flag, Sentinel
{
    public final AppContext owner;
    public int id;
    public    String          name;
    public int    zoneId;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getZoneId()
    {
        return zoneId;
    }

    public void setZoneId(int zoneId)
    {
        this.zoneId = zoneId;
    }
    public boolean equals(Object o)
    {
        if (o == null || !(o instanceof UserGroup))
            return false;

        return id == ((UserGroup)o).getId();
    }
    public String toString()
    {
      StringBuffer sb = new StringBuffer(256);

      sb.append("com.dalsatro.ui.db.tables.UserGroup");
      sb.append("[");
      sb.append("id=");
      sb.append(id);
      sb.append(", name=");
      sb.append(name);
      sb.append(", zoneId=");
      sb.append(zoneId);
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
        return 7;
    }

    public UserGroup(AppContext owner, int id)
    {
        this.owner = owner;
        this.id = id;
    }

    /**
     * Without recursive, the query gives just object type 7 and the id, and the id is empty when
     * it is -1. With recursive, the name goes through QueryEncoder.encode and zoneId is appended
     * as a plain number.
     */
    public String toQueryString(boolean recursive) {
        StringBuffer qstr = new StringBuffer(512);
        qstr.append("object=").append(ObjectTypes.path(getObjectType()));
        qstr.append("&_iid=");
        if(id!=-1) qstr.append(id);
        if(recursive){
           qstr.append("&_Wname=").append(QueryEncoder.encode(name));
           qstr.append("&_izoneId=").append(zoneId);
        }
        return qstr.toString();
    }

    /**
     * Copies the name and zone, but not the id or owner, then fires one change event.
     */
    public void copyFrom(Object src)
    {
        if (src != null && src != this && src instanceof UserGroup) {
            UserGroup sa = (UserGroup)src;
            setName(sa.getName());
            setZoneId(sa.getZoneId());
            fireChanged();
        }
    }

    /**
     * Returns the same name field as getName.
     */
    public String getGroupName(){
        return name;
    }
}
