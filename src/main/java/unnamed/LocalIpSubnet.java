/*
 * Holds one record of object type 11: a Subnet in addressA, an IpAddress in addressB, a LAN port
 * group, two optional floating addresses and a route id. equals and hashCode use only id.
 * toQueryString writes the id always, writes addressA, addressB and the group only when includeAll
 * is true, writes the floating addresses every time, and never writes routeId. copyFrom overwrites
 * every field except id and session from another instance and then calls fireChanged.
 */
package unnamed;

public class LocalIpSubnet extends BaseRecord
  implements Identifiable, Flag, Sentinel
{

  /**
   * -1 means no id yet, and toQueryString then leaves _iid empty.
   */
  public int id;
  /**
   * Must be non-null when toQueryString is called with includeAll true, since its toString is
   * called without a check.
   */
  public Subnet addressA;
  public IpAddress addressB = null;
  public AsLanPortGroup lanPortGroup;
  public IpAddress floatingAddressA = null;
  public IpAddress floatingAddressB = null;
  /**
   * Copied by copyFrom and printed by toString, but never sent in the query string.
   */
  public int routeId;
  public final AppContext session;

  public Subnet getAddressA()
  {
    return addressA;
  }

  public void setAddressA(Subnet subnet)
  {
    addressA = subnet;
  }

  public IpAddress getAddressB()
  {
    return addressB;
  }

  public void setAddressB(IpAddress ipaddress)
  {
    addressB = ipaddress;
  }

  public AsLanPortGroup getLanPortGroup()
  {
    return lanPortGroup;
  }

  public void setLanPortGroup(AsLanPortGroup pg)
  {
    lanPortGroup = pg;
  }

  public IpAddress getFloatingAddressA()
  {
    return floatingAddressA;
  }

  public void setFloatingAddressA(IpAddress ipaddress)
  {
    floatingAddressA = ipaddress;
  }

  public IpAddress getFloatingAddressB()
  {
    return floatingAddressB;
  }

  public void setFloatingAddressB(IpAddress ipaddress)
  {
    floatingAddressB = ipaddress;
  }

  public int getRouteId()
  {
    return routeId;
  }

  public void setRouteId(int i)
  {
    routeId = i;
  }

  @Override
public boolean equals(Object obj)
  {
    // Only ids are compared, so instances with different addresses but the same id are equal.
    if(obj != null && (obj instanceof LocalIpSubnet))
      return id == ((LocalIpSubnet)obj).getId();
    else
      return false;
  }

  @Override
public String toString()
  {
    StringBuffer strbuf = new StringBuffer(256);
    strbuf.append("com.dalsatro.ui.db.tables.LocalIpSubnet");
    strbuf.append("[");
    strbuf.append("id=");
    strbuf.append(id);
    strbuf.append(", addressA=");
    strbuf.append(addressA);
    strbuf.append(", addressB=");
    strbuf.append(addressB);
    strbuf.append(", lanPortGroup=");
    strbuf.append(lanPortGroup);
    strbuf.append(", floatingAddressA=");
    strbuf.append(floatingAddressA);
    strbuf.append(", floatingAddressB=");
    strbuf.append(floatingAddressB);
    strbuf.append(", routeId=");
    strbuf.append(routeId);
    strbuf.append("]");
    return strbuf.toString();
  }

  @Override
public int hashCode()
  {
    return id;
  }

  @Override
public int getId()
  {
    return id;
  }

  @Override
public int getObjectType()
  {
    // The object type code passed to ObjectTypes.path and to cache lookups; it must stay
    // distinct from the codes of the other entity classes.
    return 11;
  }

  /**
   * Example: id 5, includeAll false and both floating addresses null gives
   * "object=<path>&_iid=5&_nfloatingAddressA=&_nfloatingAddressB=".
   */
  @Override
public String toQueryString(boolean includeAll)
  {
    StringBuffer strbuf = new StringBuffer(512);
    strbuf.append("object=");
    strbuf.append(ObjectTypes.path(getObjectType()));
    strbuf.append("&_iid=");
    if(id != -1)
      strbuf.append(id);
    if(includeAll)
    {
      // The Subnet goes under an upper-case _N prefix, while the single addresses below use _n.
      strbuf.append("&_NaddressA=");
      strbuf.append(QueryEncoder.encode(addressA.toString()));
      strbuf.append("&_naddressB=");
      if(addressB != null)
        strbuf.append(QueryEncoder.encode(addressB.toString()));
      strbuf.append("&_ilanPortGroupRef=");
      if(lanPortGroup != null)
        strbuf.append(lanPortGroup.getId());
    }
    // The floating addresses are written whatever includeAll is, with an empty value when null.
    strbuf.append("&_nfloatingAddressA=");
    if(floatingAddressA != null)
      strbuf.append(QueryEncoder.encode(floatingAddressA.toString()));
    strbuf.append("&_nfloatingAddressB=");
    if(floatingAddressB != null)
      strbuf.append(QueryEncoder.encode(floatingAddressB.toString()));
    return strbuf.toString();
  }

  @Override
public void copyFrom(Object obj)
  {
    // Does nothing, and fires no event, for null, for this instance, or for another type. Address
    // and group objects are shared by reference.
    if(obj != null && obj != this && (obj instanceof LocalIpSubnet))
    {
      LocalIpSubnet localipsubnet = (LocalIpSubnet)obj;
      setAddressA(localipsubnet.getAddressA());
      setAddressB(localipsubnet.getAddressB());
      setLanPortGroup(localipsubnet.getLanPortGroup());
      setFloatingAddressA(localipsubnet.getFloatingAddressA());
      setFloatingAddressB(localipsubnet.getFloatingAddressB());
      setRouteId(localipsubnet.getRouteId());
      fireChanged();
    }
  }

  /**
   * addressA and lanPortGroup start null, so addressA must be set before a full query string is
   * built.
   */
  public LocalIpSubnet(AppContext slbowner, int i)
  {
    session = slbowner;
    id = i;
  }
}
