/*
 * Holds one service's fields behind plain setters that fire nothing. describeStatus turns
 * operStatus and downReason into a readable sentence, and toQueryString writes the fields as a
 * query string headed by the object path for type 15. copyFrom overwrites this record from another
 * through the same setters and fires one change event at the end. equals and hashCode both read
 * only id, so a record freshly built with a known id matches the loaded one in lists and maps.
 */
package unnamed;

/**
 * Holds an application service (type 15): a virtual service (serviceType 3) or a server (1) or
 * cache (2) service under one, with its application, host, balance and cache specs, status, health
 * and traffic counters. Identity rests on id alone.
 */
public class ApplicationService extends BaseRecord
    implements Identifiable, Flag, Sentinel
{

    /**
     * -1 marks a record not yet on the device, and toQueryString then leaves _iid empty.
     */
    public int id;
    public String name;
    public int serviceType;
    public Application application;
    public Host host;
    public int actualCodepoint;
    /**
     * balanceSpec and cacheSpec are both BalanceSpec. Each is sent by id in every query string,
     * with an empty value when null.
     */
    public BalanceSpec balanceSpec;
    public BalanceSpec cacheSpec;
    /**
     * The virtual service that a server or cache service sits under. It is sent by id, and only in
     * an add.
     */
    public ApplicationService virtualService;
    public int adminStatus;
    /**
     * describeStatus treats 2 as down and every other value as up.
     */
    public int operStatus;
    /**
     * Index into SlbStatsForm.downReasonNames. describeStatus names the reason only when it is
     * above 1 and inside that array.
     */
    public int downReason;
    public int weight;
    public long clientByteCount;
    public long clientPktCount;
    public long serverByteCount;
    public long serverPktCount;
    public long currentConnections;
    public long totalConnections;
    public long counterTimeStamp;
    public int balanceHCHandle;
    public int cacheHCHandle;
    public int healthCheckHandle;
    public int healthValue;
    public int healthStatus;
    public int availServerCount;
    public boolean serverAvailable;
    public int route;
    public int physCacheCount;
    /**
     * hostFirstIp, hostLastIp and hostName are sent only in an add (includeAll).
     */
    public IpAddress hostFirstIp;
    public IpAddress hostLastIp;
    public String hostName;
    /**
     * Set once by the constructor, and copyFrom never replaces it.
     */
    public final AppContext session;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getServiceType()
    {
        return serviceType;
    }

    public void setServiceType(int serviceType)
    {
        this.serviceType = serviceType;
    }

    public Application getApplication()
    {
        return application;
    }

    public void setApplication(Application application)
    {
        this.application = application;
    }

    public Host getHost()
    {
        return host;
    }

    public void setHost(Host host)
    {
        this.host = host;
    }

    public int getActualCodepoint()
    {
        return actualCodepoint;
    }

    public void setActualCodepoint(int actualCodepoint)
    {
        this.actualCodepoint = actualCodepoint;
    }

    public BalanceSpec getBalanceSpec()
    {
        return balanceSpec;
    }

    public void setBalanceSpec(BalanceSpec balanceSpec)
    {
        this.balanceSpec = balanceSpec;
    }

    public BalanceSpec getCacheSpec()
    {
        return cacheSpec;
    }

    public void setCacheSpec(BalanceSpec cacheSpec)
    {
        this.cacheSpec = cacheSpec;
    }

    public ApplicationService getVirtualService()
    {
        return virtualService;
    }

    public void setVirtualService(ApplicationService virtualService)
    {
        this.virtualService = virtualService;
    }

    public int getAdminStatus()
    {
        return adminStatus;
    }

    public void setAdminStatus(int adminStatus)
    {
        this.adminStatus = adminStatus;
    }

    public int getOperStatus()
    {
        return operStatus;
    }

    public void setOperStatus(int operStatus)
    {
        this.operStatus = operStatus;
    }

    public int getDownReason()
    {
        return downReason;
    }

    public void setDownReason(int downReason)
    {
        this.downReason = downReason;
    }

    public int getWeight()
    {
        return weight;
    }

    public void setWeight(int weight)
    {
        this.weight = weight;
    }

    public long getClientByteCount()
    {
        return clientByteCount;
    }

    public void setClientByteCount(long clientByteCount)
    {
        this.clientByteCount = clientByteCount;
    }

    public long getClientPktCount()
    {
        return clientPktCount;
    }

    public void setClientPktCount(long clientPktCount)
    {
        this.clientPktCount = clientPktCount;
    }

    public long getServerByteCount()
    {
        return serverByteCount;
    }

    public void setServerByteCount(long serverByteCount)
    {
        this.serverByteCount = serverByteCount;
    }

    public long getServerPktCount()
    {
        return serverPktCount;
    }

    public void setServerPktCount(long serverPktCount)
    {
        this.serverPktCount = serverPktCount;
    }

    public long getCurrentConnections()
    {
        return currentConnections;
    }

    public void setCurrentConnections(long currentConnections)
    {
        this.currentConnections = currentConnections;
    }

    public long getTotalConnections()
    {
        return totalConnections;
    }

    public void setTotalConnections(long totalConnections)
    {
        this.totalConnections = totalConnections;
    }

    public long getCounterTimeStamp()
    {
        return counterTimeStamp;
    }

    public void setCounterTimeStamp(long counterTimeStamp)
    {
        this.counterTimeStamp = counterTimeStamp;
    }

    public int getBalanceHCHandle()
    {
        return balanceHCHandle;
    }

    public void setBalanceHCHandle(int balanceHCHandle)
    {
        this.balanceHCHandle = balanceHCHandle;
    }

    public int getCacheHCHandle()
    {
        return cacheHCHandle;
    }

    public void setCacheHCHandle(int cacheHCHandle)
    {
        this.cacheHCHandle = cacheHCHandle;
    }

    public int getHealthCheckHandle()
    {
        return healthCheckHandle;
    }

    public void setHealthCheckHandle(int healthCheckHandle)
    {
        this.healthCheckHandle = healthCheckHandle;
    }

    public int getHealthValue()
    {
        return healthValue;
    }

    public void setHealthValue(int healthValue)
    {
        this.healthValue = healthValue;
    }

    public int getHealthStatus()
    {
        return healthStatus;
    }

    public void setHealthStatus(int healthStatus)
    {
        this.healthStatus = healthStatus;
    }

    public int getAvailServerCount()
    {
        return availServerCount;
    }

    public void setAvailServerCount(int availServerCount)
    {
        this.availServerCount = availServerCount;
    }

    public boolean isServerAvailable()
    {
        return serverAvailable;
    }

    public void setServerAvailable(boolean serverAvailable)
    {
        this.serverAvailable = serverAvailable;
    }

    public int getRoute()
    {
        return route;
    }

    public void setRoute(int route)
    {
        this.route = route;
    }

    public int getPhysCacheCount()
    {
        return physCacheCount;
    }

    public void setPhysCacheCount(int physCacheCount)
    {
        this.physCacheCount = physCacheCount;
    }

    public IpAddress getHostFirstIp()
    {
        return hostFirstIp;
    }

    public void setHostFirstIp(IpAddress hostFirstIp)
    {
        this.hostFirstIp = hostFirstIp;
    }

    public IpAddress getHostLastIp()
    {
        return hostLastIp;
    }

    public void setHostLastIp(IpAddress hostLastIp)
    {
        this.hostLastIp = hostLastIp;
    }

    public String getHostName()
    {
        return hostName;
    }

    public void setHostName(String hostName)
    {
        this.hostName = hostName;
    }
    /** The service's status as one sentence for the status dialog: up, or down and why. */
    public String describeStatus()
    {
        // 64 is only the starting capacity, and the buffer grows for longer names.
        StringBuffer strbuf = new StringBuffer(64);
        strbuf.append("Service \"").append(name).append("\" is ");
        // For a service named web with operStatus 1, the result is: Service "web" is up.
        if (operStatus != 2)
            return strbuf.append("up.").toString();
        strbuf.append("down");
        // With downReason 3 and at least four names, the text becomes Service "web" is down:
        // followed by downReasonNames[3] and a period. Reasons 0 and 1, or any reason at or past
        // the array's length, give just Service "web" is down.
        if (downReason > 1 && downReason < SlbStatsForm.downReasonNames.length)
            strbuf.append(": ").append(SlbStatsForm.downReasonNames[downReason]);
        return strbuf.append('.').toString();
    }

    public boolean equals(Object obj)
    {
        // Two services with the same id are equal even if every other field differs.
        if (obj != null && (obj instanceof ApplicationService))
            return id == ((ApplicationService) obj).getId();
        return false;
    }

    /**
     * Returns id so hash-based collections agree with equals: two records with one id land in the
     * same bucket and match.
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
        // Type 15 selects the object path written first in toQueryString.
        return 15;
    }

    /**
     * With includeAll (an add) the name, type, application, host and virtual service are sent, and
     * for a new virtual IP the host's first and last address and name. The codepoint, specs,
     * admin status and weight are always sent. References go by id, empty when unset; status,
     * health and counters are never sent.
     */
    public String toQueryString(boolean includeAll)
    {
        StringBuffer strbuf = new StringBuffer(512);
        strbuf.append("object=");
        strbuf.append(ObjectTypes.path(getObjectType()));
        strbuf.append("&_iid=");
        // A new record (id -1) sends an empty _iid, so an add begins
        // object=<path>&_iid=&_Wname=...
        if (id != -1)
            strbuf.append(id);
        // Only an add sends the identity fields. An update (includeAll false) cannot change the
        // name, type, application, host or virtual service through this string.
        if (includeAll)
        {
            strbuf.append("&_Wname=");
            strbuf.append(QueryEncoder.encode(name));
            strbuf.append("&_iserviceType=");
            strbuf.append(serviceType);
            strbuf.append("&_iapplicationRef=");
            // Each reference key is written even when unset, with an empty value. An application
            // of id 4 and no host give &_iapplicationRef=4&_ihostRef= in the string.
            if (application != null)
                strbuf.append(application.getId());
            strbuf.append("&_ihostRef=");
            if (host != null)
                strbuf.append(host.getId());
            strbuf.append("&_ivirtualServiceRef=");
            if (virtualService != null)
                strbuf.append(virtualService.getId());
            // The address keys appear in every add, but they carry a value only when the address
            // is set.
            strbuf.append("&_nhostFirstIp=");
            if (hostFirstIp != null)
                strbuf.append(QueryEncoder.encode(hostFirstIp.toString()));
            strbuf.append("&_nhostLastIp=");
            if (hostLastIp != null)
                strbuf.append(QueryEncoder.encode(hostLastIp.toString()));
            strbuf.append("&_WhostName=");
            strbuf.append(QueryEncoder.encode(hostName));
        }
        // From here on, every call sends the same keys. An update of id 12 with codepoint 0, no
        // specs, admin status 1 and weight 10 yields
        // object=<path>&_iid=12&_iactualCodepoint=0&_ibalanceSpecRef=&_icacheSpecRef=&_iadminStatus=1&_iweight=10.
        strbuf.append("&_iactualCodepoint=");
        strbuf.append(actualCodepoint);
        strbuf.append("&_ibalanceSpecRef=");
        if (balanceSpec != null)
            strbuf.append(balanceSpec.getId());
        strbuf.append("&_icacheSpecRef=");
        if (cacheSpec != null)
            strbuf.append(cacheSpec.getId());
        strbuf.append("&_iadminStatus=");
        // adminStatus and weight are sent as plain numbers, 0 when never set.
        strbuf.append(adminStatus);
        strbuf.append("&_iweight=");
        strbuf.append(weight);
        return strbuf.toString();
    }

    /**
     * A null argument, the record itself or an object that is not an ApplicationService leaves
     * every field as it is and fires no event.
     */
    public void copyFrom(Object obj)
    {
        // Copies every field except id and session, then fires one change event.
        if (obj != null && obj != this && (obj instanceof ApplicationService))
        {
            ApplicationService service = (ApplicationService) obj;
            // Status, health, counters and handles are copied too, though toQueryString never
            // sends them, so a copy also shows the source's live values.
            setName(service.getName());
            setServiceType(service.getServiceType());
            setApplication(service.getApplication());
            setHost(service.getHost());
            setActualCodepoint(service.getActualCodepoint());
            setBalanceSpec(service.getBalanceSpec());
            setCacheSpec(service.getCacheSpec());
            setVirtualService(service.getVirtualService());
            setAdminStatus(service.getAdminStatus());
            setOperStatus(service.getOperStatus());
            setDownReason(service.getDownReason());
            setWeight(service.getWeight());
            setClientByteCount(service.getClientByteCount());
            setClientPktCount(service.getClientPktCount());
            setServerByteCount(service.getServerByteCount());
            setServerPktCount(service.getServerPktCount());
            setCurrentConnections(service.getCurrentConnections());
            setTotalConnections(service.getTotalConnections());
            setCounterTimeStamp(service.getCounterTimeStamp());
            setBalanceHCHandle(service.getBalanceHCHandle());
            setCacheHCHandle(service.getCacheHCHandle());
            setHealthCheckHandle(service.getHealthCheckHandle());
            setHealthValue(service.getHealthValue());
            setHealthStatus(service.getHealthStatus());
            setAvailServerCount(service.getAvailServerCount());
            setServerAvailable(service.isServerAvailable());
            setRoute(service.getRoute());
            setPhysCacheCount(service.getPhysCacheCount());
            setHostFirstIp(service.getHostFirstIp());
            setHostLastIp(service.getHostLastIp());
            setHostName(service.getHostName());
            // fireChanged runs after the last setter, so anything it triggers reads a fully copied
            // record.
            fireChanged();
        }
    }

    public ApplicationService(AppContext owner, int i)
    {
        // Every other field keeps its Java default (0, false or null) until setters or copyFrom
        // fill it.
        session = owner;
        // Pass -1 for a service that is to be added, since toQueryString reads -1 that way.
        id = i;
    }
}
