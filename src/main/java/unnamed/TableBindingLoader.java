/*
 * Binds a ListenerRegistration to its Listener and table id from a row of column values. The
 * listener reference is resolved through the cache by type code 17 only when it is present, while
 * tableId must be present because it is unboxed at once.
 */
package unnamed;

import java.util.HashMap;

/**
 * Utility class used for loading ors objects.
 *
 */
public class TableBindingLoader extends TypedValueReader
        implements Sentinel
{
    /**
     * Loads the provided record from raw schema raw data.
     */
    static public void loadTableBinding( AppContext session,
                                       Identifiable obj, RecordLoader host,
                                       HashMap row,
                                       int index )
        throws ServerIOException
    {
        ListenerRegistration rec = (ListenerRegistration)obj;
        RecordCache cache = host.getCache();

        Integer vi; 
                
                 vi = readInteger(row.get( "listenerRef" ), index); if ( vi != null) rec.setListener( (Listener)cache.loadRecord(17, vi.intValue(), host) );
                
                rec.setTableId( readInteger( row.get( "tableId" ), index ).intValue() );
            

    }
}
