/*
 * Record for one SNMP trap destination: an IpAddress and the community string sent with traps. It
 * is identified by id, which alone decides equals and hashCode. toQueryString serializes it as
 * object type 6, and copyFrom takes the address and string from another instance, then fires one
 * change event.
 */
package unnamed;

public class SnmpTrapAddresses extends BaseRecord implements Identifiable, Flag,Sentinel
{
  public final AppContext owner;
  public int id;
  public IpAddress ipAddress;
  public    String trapCommString;


  public IpAddress getIpAddress()
  {
    return ipAddress;
  }

  public void setIpAddress(IpAddress ipAddress)
  {
    this.ipAddress = ipAddress;
  }

  public String getTrapCommString()
  {
    return trapCommString;
  }

  public void setTrapCommString(String trapCommString)
  {
    this.trapCommString = trapCommString;
  }

  public boolean equals(Object o)
  {
      if (o == null || !(o instanceof SnmpTrapAddresses))
          return false;

      return id == ((SnmpTrapAddresses)o).getId();
  }
  public String toString()
  {
    StringBuffer sb = new StringBuffer(256);

    sb.append("com.dalsatro.ui.db.tables.SnmpTrapAddresses");
    sb.append("[");
    sb.append("id=");
    sb.append(id);
    sb.append(", ipAddress=");
    sb.append(ipAddress);
    sb.append(", trapCommString=");
    sb.append(trapCommString);
    sb.append("]");
    return sb.toString();
  }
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
    return 6;
  }

  public SnmpTrapAddresses(AppContext owner,int id)
  {
      this.owner = owner;
      this.id = id;
  }

    public String toQueryString(boolean recursive) {
        StringBuffer qstr = new StringBuffer(512);
        qstr.append("object=").append(ObjectTypes.path(getObjectType()));
        qstr.append("&_iid=");
        if(id!=-1) qstr.append(id);
        // ipAddress must be set first, because its toString is called here and a null address
        // throws. The resulting text then goes through QueryEncoder.encode, as the community
        // string does.
        qstr.append("&_nipAddress=").append(QueryEncoder.encode(ipAddress.toString()));
        qstr.append("&_WtrapCommString=").append(QueryEncoder.encode(trapCommString));
        return qstr.toString();
    }

    public void copyFrom(Object src)
    {
        // The IpAddress object becomes shared with src rather than duplicated, and id and owner
        // stay as they were.
        if (src != null && src != this && src instanceof SnmpTrapAddresses) {
            SnmpTrapAddresses sa = (SnmpTrapAddresses)src;
            setIpAddress(sa.getIpAddress());
            setTrapCommString(sa.getTrapCommString());
            fireChanged();
        }
    }
}
