/*
 * Builds a LanPort record from a row of column values: identity and type, media and spanning-tree
 * settings, operational state, group memberships, link-aggregation partners, and primary and
 * secondary ports. Plain columns go through the inherited typed readers. Reference columns carry
 * record ids that are resolved through the cache fetched at the start, so the referenced ports and
 * groups are stored as objects rather than ids. Each reference is optional, and a null id leaves
 * the record's current link in place.
 */
package unnamed;

import java.util.HashMap;

/**
 * Utility class used for loading ors objects.
 *
 */
public class PortConfigLoader extends TypedValueReader
        implements Sentinel
{
    /**
     * Loads the provided record from raw schema raw data.
     */
    static public void loadPortConfig( AppContext session,
                                       Identifiable obj, RecordLoader host,
                                       HashMap row,
                                       int index )
        throws ServerIOException
    {
        // The caller must pass a LanPort, otherwise ClassCastException is thrown.
        LanPort rec = (LanPort)obj;
        // Fetched once before any reads, because the membership and aggregation references below
        // all need it.
        RecordCache cache = host.getCache();

        Integer vi; 
                
                rec.setName( readString( row.get( "name" ), index ) );
            
                rec.setVid( readInteger( row.get( "vid" ), index ).intValue() );
            
                rec.setPortType( readInteger( row.get( "portType" ), index ).intValue() );
            
                rec.setPortKind( readInteger( row.get( "portKind" ), index ).intValue() );
            
                rec.setPortNumber( readInteger( row.get( "portNumber" ), index ).intValue() );
            
                rec.setAdminMedia( readInteger( row.get( "adminMedia" ), index ).intValue() );
            
                rec.setSpanningTreeEnabled( readBoolean( row.get( "spanningTreeEnabled" ), index ) );
            
                // operSpeed is the only optional scalar here; operDuplex and operState are unboxed
                // and so must be present.
                vi = readInteger(row.get( "operSpeed" ), index); if ( vi != null) rec.setOperSpeed( vi.intValue() ); 
                
                rec.setOperDuplex( readInteger( row.get( "operDuplex" ), index ).intValue() );
            
                rec.setOperState( readInteger( row.get( "operState" ), index ).intValue() );
            
                 // Type 9 refers to other LanPort records, and type 42 to AsLanPortGroup records;
                 // each reference is resolved through the cache.
                 vi = readInteger(row.get( "memberOf" ), index); if ( vi != null) rec.setMemberOf( (LanPort)cache.loadRecord(9, vi.intValue(), host) );
                
                 // Three separate references point at type 42 groups: the general group membership
                 // and the slbClient and slbServer groups, each filled independently.
                 vi = readInteger(row.get( "lanPortGroupMemberRef" ), index); if ( vi != null) rec.setLanPortGroupMember( (AsLanPortGroup)cache.loadRecord(42, vi.intValue(), host) );
                
                 vi = readInteger(row.get( "slbClientGroupMemberRef" ), index); if ( vi != null) rec.setSlbClientGroupMember( (AsLanPortGroup)cache.loadRecord(42, vi.intValue(), host) );
                
                 vi = readInteger(row.get( "slbServerGroupMemberRef" ), index); if ( vi != null) rec.setSlbServerGroupMember( (AsLanPortGroup)cache.loadRecord(42, vi.intValue(), host) );
                
                rec.setAggregateAlgorithm( readInteger( row.get( "aggregateAlgorithm" ), index ).intValue() );
            
                 // There are four aggregate slots, each in its own column; with aggregate2Ref = 12
                 // and the rest null, only setAggregate2 receives cache.loadRecord(9, 12, host).
                 vi = readInteger(row.get( "aggregate1Ref" ), index); if ( vi != null) rec.setAggregate1( (LanPort)cache.loadRecord(9, vi.intValue(), host) );
                
                 vi = readInteger(row.get( "aggregate2Ref" ), index); if ( vi != null) rec.setAggregate2( (LanPort)cache.loadRecord(9, vi.intValue(), host) );
                
                 vi = readInteger(row.get( "aggregate3Ref" ), index); if ( vi != null) rec.setAggregate3( (LanPort)cache.loadRecord(9, vi.intValue(), host) );
                
                 vi = readInteger(row.get( "aggregate4Ref" ), index); if ( vi != null) rec.setAggregate4( (LanPort)cache.loadRecord(9, vi.intValue(), host) );
                
                 vi = readInteger(row.get( "primaryRef" ), index); if ( vi != null) rec.setPrimary( (LanPort)cache.loadRecord(9, vi.intValue(), host) );
                
                 vi = readInteger(row.get( "secondaryRef" ), index); if ( vi != null) rec.setSecondary( (LanPort)cache.loadRecord(9, vi.intValue(), host) );
                
                // primaryPriority, read after both links, comes from its own boolean column and is
                // not derived from which of primary or secondary is set.
                rec.setPrimaryPriority( readBoolean( row.get( "primaryPriority" ), index ) );
                

    }
}
