/*
 * Loads a LocalIpSubnet record from a row of column values: a subnet and an IP address, an
 * optional AsLanPortGroup reference resolved through the cache by type code 42, two floating IP
 * addresses and a route id.
 */
package unnamed;

import java.util.HashMap;

/**
 * Utility class used for loading ors objects.
 *
 */
public class RouteEntryLoader extends TypedValueReader
        implements Sentinel
{
    /**
     * Loads the provided record from raw schema raw data.
     */
    static public void loadRouteEntry( AppContext session,
                                       Identifiable obj, RecordLoader host,
                                       HashMap row,
                                       int index )
        throws ServerIOException
    {
        // The caller must pass a LocalIpSubnet, otherwise ClassCastException is thrown.
        LocalIpSubnet rec = (LocalIpSubnet)obj;
        RecordCache cache = host.getCache();

        Integer vi; 
                
                // addressA is read with readSubnet, while addressB and both floating addresses use
                // readIpAddress, so the two address columns carry different kinds of value.
                rec.setAddressA( readSubnet( row.get( "addressA" ), index ) );
            
                rec.setAddressB( readIpAddress( row.get( "addressB" ), index ) );
            
                 vi = readInteger(row.get( "lanPortGroupRef" ), index); if ( vi != null) rec.setLanPortGroup( (AsLanPortGroup)cache.loadRecord(42, vi.intValue(), host) );
                
                rec.setFloatingAddressA( readIpAddress( row.get( "floatingAddressA" ), index ) );
            
                rec.setFloatingAddressB( readIpAddress( row.get( "floatingAddressB" ), index ) );
            
                // routeId is unboxed and so must be present.
                rec.setRouteId( readInteger( row.get( "routeId" ), index ).intValue() );
            

    }
}
