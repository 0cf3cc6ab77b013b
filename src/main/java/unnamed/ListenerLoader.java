/*
 * Sets a Listener record's remote IP address, TCP port and internal state from a row of column
 * values keyed by name, using the inherited typed readers with the given index; the port and the
 * state are required integers, because their values are unboxed at once.
 */
package unnamed;

import java.util.HashMap;

/**
 * Utility class used for loading ors objects.
 *
 */
public class ListenerLoader extends TypedValueReader
        implements Sentinel
{
    /**
     * Loads the provided record from raw schema raw data.
     */
    static public void loadListener( AppContext session,
                                       Identifiable obj, RecordLoader host,
                                       HashMap row,
                                       int index )
        throws ServerIOException
    {
        Listener rec = (Listener)obj;
        host.getCache();
                
                rec.setRemoteIp( readIpAddress( row.get( "remoteIp" ), index ) );
            
                rec.setTcpPort( readInteger( row.get( "tcpPort" ), index ).intValue() );
            
                rec.setInternalState( readInteger( row.get( "internalState" ), index ).intValue() );
            

    }
}
