/*
 * Loads an ApplicationService record from a row of column values. Plain columns go through the
 * inherited typed readers, and the five reference columns carry ids that are resolved through the
 * cache into Application, Host, BalanceSpec and ApplicationService objects. References are
 * optional and skip their setter on null, whereas every scalar integer and long column is unboxed
 * and must be present. Besides its links, the record receives status and health fields, traffic
 * counters and copies of host values.
 */
package unnamed;

import java.util.HashMap;

/**
 * Utility class used for loading ors objects.
 *
 */
public class VirtualServiceLoader extends TypedValueReader
        implements Sentinel
{
    /**
     * Loads the provided record from raw schema raw data.
     */
    static public void loadVirtualService( AppContext session,
                                       Identifiable obj, RecordLoader host,
                                       HashMap row,
                                       int index )
        throws ServerIOException
    {
        ApplicationService rec = (ApplicationService)obj;
        // Fetched once and shared by all five reference lookups below.
        RecordCache cache = host.getCache();

        Integer vi; 
                
                rec.setName( readString( row.get( "name" ), index ) );
            
                rec.setServiceType( readInteger( row.get( "serviceType" ), index ).intValue() );
            
                 // Reference types: 14 is Application, 13 is Host, 16 is BalanceSpec and
                 // 15 is another ApplicationService.
                 vi = readInteger(row.get( "applicationRef" ), index); if ( vi != null) rec.setApplication( (Application)cache.loadRecord(14, vi.intValue(), host) );
                
                 // With hostRef = 3, the record gets cache.loadRecord(13, 3, host) cast to Host;
                 // the third argument is the method's RecordLoader parameter, which is also named
                 // host, not a Host record.
                 vi = readInteger(row.get( "hostRef" ), index); if ( vi != null) rec.setHost( (Host)cache.loadRecord(13, vi.intValue(), host) );
                
                rec.setActualCodepoint( readInteger( row.get( "actualCodepoint" ), index ).intValue() );
            
                 vi = readInteger(row.get( "balanceSpecRef" ), index); if ( vi != null) rec.setBalanceSpec( (BalanceSpec)cache.loadRecord(16, vi.intValue(), host) );
                
                 vi = readInteger(row.get( "cacheSpecRef" ), index); if ( vi != null) rec.setCacheSpec( (BalanceSpec)cache.loadRecord(16, vi.intValue(), host) );
                
                 // virtualServiceRef points at another ApplicationService through the same cache,
                 // so records of this type can link to each other.
                 vi = readInteger(row.get( "virtualServiceRef" ), index); if ( vi != null) rec.setVirtualService( (ApplicationService)cache.loadRecord(15, vi.intValue(), host) );
                
                rec.setAdminStatus( readInteger( row.get( "adminStatus" ), index ).intValue() );
            
                rec.setOperStatus( readInteger( row.get( "operStatus" ), index ).intValue() );
            
                // downReason is read as an integer here, unlike Host, which reads it as a
                // string.
                rec.setDownReason( readInteger( row.get( "downReason" ), index ).intValue() );
            
                rec.setWeight( readInteger( row.get( "weight" ), index ).intValue() );
            
                // The seven traffic counters are read as longs, matching the counter columns and
                // setter names of the Host loader.
                rec.setClientByteCount( readLong( row.get( "clientByteCount" ), index ).longValue() );
            
                rec.setClientPktCount( readLong( row.get( "clientPktCount" ), index ).longValue() );
            
                rec.setServerByteCount( readLong( row.get( "serverByteCount" ), index ).longValue() );
            
                rec.setServerPktCount( readLong( row.get( "serverPktCount" ), index ).longValue() );
            
                rec.setCurrentConnections( readLong( row.get( "currentConnections" ), index ).longValue() );
            
                rec.setTotalConnections( readLong( row.get( "totalConnections" ), index ).longValue() );
            
                rec.setCounterTimeStamp( readLong( row.get( "counterTimeStamp" ), index ).longValue() );
            
                // The three handle columns, together with healthValue, healthStatus and
                // availServerCount, are all required integers copied as they are.
                rec.setBalanceHCHandle( readInteger( row.get( "balanceHCHandle" ), index ).intValue() );
            
                rec.setCacheHCHandle( readInteger( row.get( "cacheHCHandle" ), index ).intValue() );
            
                rec.setHealthCheckHandle( readInteger( row.get( "healthCheckHandle" ), index ).intValue() );
            
                rec.setHealthValue( readInteger( row.get( "healthValue" ), index ).intValue() );
            
                rec.setHealthStatus( readInteger( row.get( "healthStatus" ), index ).intValue() );
            
                rec.setAvailServerCount( readInteger( row.get( "availServerCount" ), index ).intValue() );
            
                rec.setServerAvailable( readBoolean( row.get( "serverAvailable" ), index ) );
            
                // The routeRef column is stored as a plain int through setRoute rather than
                // resolved through the cache like the other Ref columns.
                rec.setRoute( readInteger( row.get( "routeRef" ), index ).intValue() );
            
                rec.setPhysCacheCount( readInteger( row.get( "physCacheCount" ), index ).intValue() );
            
                // hostFirstIp, hostLastIp and hostName are read from this row's own columns, not
                // taken from the Host record set earlier, so they can differ from it.
                rec.setHostFirstIp( readIpAddress( row.get( "hostFirstIp" ), index ) );
            
                rec.setHostLastIp( readIpAddress( row.get( "hostLastIp" ), index ) );
            
                rec.setHostName( readString( row.get( "hostName" ), index ) );
            

    }
}
