/*
 * Loads a Host record from a row of column values: its name, the first and last IP addresses of
 * the range, zone and user group, status fields and traffic counters. Scalar columns go through
 * the inherited typed readers, and the user group reference is resolved to a UserGroup record
 * through the cache by type code 7. Optional columns are applied only when the reader returns
 * non-null, leaving the record's existing value otherwise.
 */
package unnamed;

import java.util.HashMap;

/**
 * Utility class used for loading ors objects.
 *
 */
public class IpRangeLoader extends TypedValueReader
        implements Sentinel
{
    /**
     * Loads the provided record from raw schema raw data.
     */
    static public void loadIpRange( AppContext session,
                                       Identifiable obj, RecordLoader host,
                                       HashMap row,
                                       int index )
        throws ServerIOException
    {
        // The caller must pass an Host, otherwise ClassCastException is thrown.
        Host rec = (Host)obj;
        RecordCache cache = host.getCache();

        Integer vi; 
                
                rec.setName( readString( row.get( "name" ), index ) );
            
                rec.setFirstIp( readIpAddress( row.get( "firstIp" ), index ) );
            
                rec.setLastIp( readIpAddress( row.get( "lastIp" ), index ) );
            
                // zoneId is passed as the boxed Integer, whereas primaryPosition and cacheType
                // below are unboxed before their setters; all three are skipped when null.
                vi = readInteger(row.get( "zoneId" ), index); if ( vi != null) rec.setZoneId( vi ); 
                
                 // An id of 4, for example, is turned into cache.loadRecord(7, 4, host) and cast
                 // to UserGroup, so the cache must return that type for code 7.
                 vi = readInteger(row.get( "userGroupRef" ), index); if ( vi != null) rec.setUserGroup( (UserGroup)cache.loadRecord(7, vi.intValue(), host) );
                
                vi = readInteger(row.get( "primaryPosition" ), index); if ( vi != null) rec.setPrimaryPosition( vi.intValue() ); 
                
                vi = readInteger(row.get( "cacheType" ), index); if ( vi != null) rec.setCacheType( vi.intValue() ); 
                
                rec.setOrigin( readInteger( row.get( "origin" ), index ).intValue() );
            
                rec.setAdminStatus( readInteger( row.get( "adminStatus" ), index ).intValue() );
            
                rec.setOperStatus( readInteger( row.get( "operStatus" ), index ).intValue() );
            
                rec.setDownReason( readString( row.get( "downReason" ), index ) );
            
                rec.setWeight( readInteger( row.get( "weight" ), index ).intValue() );
            
                // The seven counters through counterTimeStamp are read as longs and unboxed, so
                // each of those columns must be present.
                rec.setClientByteCount( readLong( row.get( "clientByteCount" ), index ).longValue() );
            
                rec.setClientPktCount( readLong( row.get( "clientPktCount" ), index ).longValue() );
            
                rec.setServerByteCount( readLong( row.get( "serverByteCount" ), index ).longValue() );
            
                rec.setServerPktCount( readLong( row.get( "serverPktCount" ), index ).longValue() );
            
                rec.setCurrentConnections( readLong( row.get( "currentConnections" ), index ).longValue() );
            
                rec.setTotalConnections( readLong( row.get( "totalConnections" ), index ).longValue() );
            
                rec.setCounterTimeStamp( readLong( row.get( "counterTimeStamp" ), index ).longValue() );
            

    }
}
