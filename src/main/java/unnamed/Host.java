/*
 * Holds one record of object type 13. It has a name, an address range from firstIp to lastIp, an
 * optional zone and user group, and position, cache-type and status settings. It also has traffic
 * counters with their timestamp. equals and hashCode depend on id alone. toQueryString sends only
 * part of the state: the counters, operStatus and downReason are never written, and some fields
 * are written only when includeAll is true. getDisplayName builds a label from the range and the
 * name. copyFrom overwrites everything except id and session and then calls fireChanged.
 */
package unnamed;

public class Host extends BaseRecord
  implements Identifiable, Flag, Sentinel
{

  /**
   * -1 means no id yet, and toQueryString then leaves _iid empty.
   */
  public int id;
  public String name;
  public IpAddress firstIp;
  public IpAddress lastIp;
  /**
   * null means no zone, and it is sent as an empty _izoneId.
   */
  public Integer zoneId = null;
  /**
   * Sent to the server only as the group's id under _iuserGroupRef.
   */
  public UserGroup userGroup = null;
  /**
   * Starts at 0x80000000, which is Integer.MIN_VALUE, as an unset marker. cacheType uses the same
   * marker.
   */
  public int primaryPosition;
  public int cacheType;
  public int origin;
  public int adminStatus;
  public int operStatus;
  /**
   * Copied and printed, but never written by toQueryString, like operStatus.
   */
  public String downReason;
  public int weight;
  /**
   * Traffic counters down to counterTimeStamp are read-only as far as the query string goes:
   * copyFrom and toString include them, toQueryString does not.
   */
  public long clientByteCount;
  public long clientPktCount;
  public long serverByteCount;
  public long serverPktCount;
  public long currentConnections;
  public long totalConnections;
  public long counterTimeStamp;
  public final AppContext session;

  public String getName()
  {
    return name;
  }

  public void setName(String s)
  {
    name = s;
  }

  public IpAddress getFirstIp()
  {
    return firstIp;
  }

  public void setFirstIp(IpAddress ipaddress)
  {
    firstIp = ipaddress;
  }

  public IpAddress getLastIp()
  {
    return lastIp;
  }

  public void setLastIp(IpAddress ipaddress)
  {
    lastIp = ipaddress;
  }

  public Integer getZoneId()
  {
    return zoneId;
  }

  public void setZoneId(Integer integer)
  {
    zoneId = integer;
  }

  public UserGroup getUserGroup()
  {
    return userGroup;
  }

  public void setUserGroup(UserGroup usergroup)
  {
    userGroup = usergroup;
  }

  public int getPrimaryPosition()
  {
    return primaryPosition;
  }

  public void setPrimaryPosition(int i)
  {
    primaryPosition = i;
  }

  public int getCacheType()
  {
    return cacheType;
  }

  public void setCacheType(int i)
  {
    cacheType = i;
  }

  public int getOrigin()
  {
    return origin;
  }

  public void setOrigin(int i)
  {
    origin = i;
  }

  public int getAdminStatus()
  {
    return adminStatus;
  }

  public void setAdminStatus(int i)
  {
    adminStatus = i;
  }

  public int getOperStatus()
  {
    return operStatus;
  }

  public void setOperStatus(int i)
  {
    operStatus = i;
  }

  public String getDownReason()
  {
    return downReason;
  }

  public void setDownReason(String s)
  {
    downReason = s;
  }

  public int getWeight()
  {
    return weight;
  }

  public void setWeight(int i)
  {
    weight = i;
  }

  public long getClientByteCount()
  {
    return clientByteCount;
  }

  public void setClientByteCount(long l)
  {
    clientByteCount = l;
  }

  public long getClientPktCount()
  {
    return clientPktCount;
  }

  public void setClientPktCount(long l)
  {
    clientPktCount = l;
  }

  public long getServerByteCount()
  {
    return serverByteCount;
  }

  public void setServerByteCount(long l)
  {
    serverByteCount = l;
  }

  public long getServerPktCount()
  {
    return serverPktCount;
  }

  public void setServerPktCount(long l)
  {
    serverPktCount = l;
  }

  public long getCurrentConnections()
  {
    return currentConnections;
  }

  public void setCurrentConnections(long l)
  {
    currentConnections = l;
  }

  public long getTotalConnections()
  {
    return totalConnections;
  }

  public void setTotalConnections(long l)
  {
    totalConnections = l;
  }

  public long getCounterTimeStamp()
  {
    return counterTimeStamp;
  }

  public void setCounterTimeStamp(long l)
  {
    counterTimeStamp = l;
  }

  @Override
public boolean equals(Object obj)
  {
    // Compares only ids, so a fresh copy with updated counters still equals the older instance.
    if(obj != null && (obj instanceof Host))
      return id == ((Host)obj).getId();
    else
      return false;
  }

  @Override
public String toString()
  {
    StringBuffer strbuf = new StringBuffer(256);
    strbuf.append("com.dalsatro.ui.db.tables.Host");
    strbuf.append("[");
    strbuf.append("id=");
    strbuf.append(id);
    strbuf.append(", name=");
    strbuf.append(name);
    strbuf.append(", firstIp=");
    strbuf.append(firstIp);
    strbuf.append(", lastIp=");
    strbuf.append(lastIp);
    strbuf.append(", zoneId=");
    strbuf.append(zoneId);
    strbuf.append(", userGroup=");
    strbuf.append(userGroup);
    strbuf.append(", primaryPosition=");
    strbuf.append(primaryPosition);
    strbuf.append(", cacheType=");
    strbuf.append(cacheType);
    strbuf.append(", origin=");
    strbuf.append(origin);
    strbuf.append(", adminStatus=");
    strbuf.append(adminStatus);
    strbuf.append(", operStatus=");
    strbuf.append(operStatus);
    strbuf.append(", downReason=");
    strbuf.append(downReason);
    strbuf.append(", weight=");
    strbuf.append(weight);
    strbuf.append(", clientByteCount=");
    strbuf.append(clientByteCount);
    strbuf.append(", clientPktCount=");
    strbuf.append(clientPktCount);
    strbuf.append(", serverByteCount=");
    strbuf.append(serverByteCount);
    strbuf.append(", serverPktCount=");
    strbuf.append(serverPktCount);
    strbuf.append(", currentConnections=");
    strbuf.append(currentConnections);
    strbuf.append(", totalConnections=");
    strbuf.append(totalConnections);
    strbuf.append(", counterTimeStamp=");
    strbuf.append(counterTimeStamp);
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
    // This code picks the path that ObjectTypes.path returns for the query string.
    return 13;
  }

  /**
   * Example: new Host(ctx, -1) with includeAll false, adminStatus 0 and weight 0 yields
   * "object=<path>&_iid=&_iprimaryPosition=&_icacheType=&_iadminStatus=0&_iweight=0".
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
      strbuf.append("&_Wname=");
      strbuf.append(QueryEncoder.encode(name));
      // firstIp and lastIp must be non-null when includeAll is true, because toString is called on
      // them directly.
      strbuf.append("&_nfirstIp=");
      strbuf.append(QueryEncoder.encode(firstIp.toString()));
      strbuf.append("&_nlastIp=");
      strbuf.append(QueryEncoder.encode(lastIp.toString()));
      strbuf.append("&_izoneId=");
      if(zoneId != null)
        strbuf.append(zoneId);
      strbuf.append("&_iuserGroupRef=");
      if(userGroup != null)
        strbuf.append(userGroup.getId());
      strbuf.append("&_iorigin=");
      strbuf.append(origin);
    }
    // The four parameters from here on are written whatever includeAll is, so even a short query
    // carries them.
    strbuf.append("&_iprimaryPosition=");
    // Integer.MIN_VALUE, the constructor's unset marker, produces an empty value instead of a
    // number.
    if(primaryPosition != 0x80000000)
      strbuf.append(primaryPosition);
    strbuf.append("&_icacheType=");
    if(cacheType != 0x80000000)
      strbuf.append(cacheType);
    strbuf.append("&_iadminStatus=");
    strbuf.append(adminStatus);
    strbuf.append("&_iweight=");
    strbuf.append(weight);
    return strbuf.toString();
  }

  @Override
public void copyFrom(Object obj)
  {
    // Ignored, with no event, for null, for this instance, or for a non-Host. Object fields such
    // as the addresses and the user group are shared by reference.
    if(obj != null && obj != this && (obj instanceof Host))
    {
      Host host = (Host)obj;
      setName(host.getName());
      setFirstIp(host.getFirstIp());
      setLastIp(host.getLastIp());
      setZoneId(host.getZoneId());
      setUserGroup(host.getUserGroup());
      setPrimaryPosition(host.getPrimaryPosition());
      setCacheType(host.getCacheType());
      setOrigin(host.getOrigin());
      setAdminStatus(host.getAdminStatus());
      setOperStatus(host.getOperStatus());
      setDownReason(host.getDownReason());
      setWeight(host.getWeight());
      setClientByteCount(host.getClientByteCount());
      setClientPktCount(host.getClientPktCount());
      setServerByteCount(host.getServerByteCount());
      setServerPktCount(host.getServerPktCount());
      setCurrentConnections(host.getCurrentConnections());
      setTotalConnections(host.getTotalConnections());
      setCounterTimeStamp(host.getCounterTimeStamp());
      // Called only after every field is set, so listeners see a complete update.
      fireChanged();
    }
  }

  /**
   * firstIp must be non-null. If firstIp prints as A and lastIp as B, the text is "A -> B", or
   * just "A" when the two are equal. A name N is then added as "N (A -> B)".
   */
  public String getDisplayName()
  {
    StringBuffer strbuf = new StringBuffer(64);
    strbuf.append(firstIp.toString());
    if(!firstIp.equals(lastIp))
    {
      strbuf.append(" -> ");
      strbuf.append(lastIp.toString());
    }
    String s = strbuf.toString();
    // The name is left out when StringUtil.isEmpty accepts it or when it equals the range text, so
    // a name that only repeats the range is not shown twice.
    if(!StringUtil.isEmpty(name) && !name.equals(s))
      s = (new StringBuffer()).append(name).append(" (").append(s).append(")").toString();
    return s;
  }

  public Host(AppContext slbowner, int i)
  {
    // The unset marker is assigned before the object is used, so a new Host sends empty position
    // and cache-type values until they are set.
    primaryPosition = 0x80000000;
    cacheType = 0x80000000;
    session = slbowner;
    id = i;
  }
}
