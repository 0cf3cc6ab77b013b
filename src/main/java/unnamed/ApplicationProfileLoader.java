/*
 * Copies one row of named column values into an Application record, reading each column through
 * the inherited typed readers and passing the same index to each read. Required numeric columns
 * are unboxed straight away. The two spec references and the handler id are optional and are
 * applied only when present, and the references are resolved to BalanceSpec records through the
 * loader's cache.
 */
package unnamed;

import java.util.HashMap;

/**
 * Utility class used for loading ors objects.
 *
 */
public class ApplicationProfileLoader extends TypedValueReader
        implements Sentinel
{
    /**
     * Loads the provided record from raw schema raw data.
     */
    static public void loadApplicationProfile( AppContext session,
                                       Identifiable obj, RecordLoader host,
                                       HashMap row,
                                       int index )
        throws ServerIOException
    {
        // The caller must pass an Application, otherwise ClassCastException is thrown.
        Application rec = (Application)obj;
        // The cache is fetched once and reused for both spec lookups below.
        RecordCache cache = host.getCache();

        Integer vi; 
                
                rec.setName( readString( row.get( "name" ), index ) );
            
                rec.setEncapsulatingProtocol( readInteger( row.get( "encapsulatingProtocol" ), index ).intValue() );
            
                rec.setDefaultCodepoint( readInteger( row.get( "defaultCodepoint" ), index ).intValue() );
            
                rec.setAnnotation( readString( row.get( "annotation" ), index ) );
            
                 // An id of 5, for example, becomes cache.loadRecord(16, 5, host) cast to
                 // BalanceSpec; a null id skips the setter and leaves the record's current spec
                 // untouched.
                 vi = readInteger(row.get( "defaultBalanceSpec" ), index); if ( vi != null) rec.setDefaultBalanceSpec( (BalanceSpec)cache.loadRecord(16, vi.intValue(), host) );
                
                 vi = readInteger(row.get( "defaultCacheSpec" ), index); if ( vi != null) rec.setDefaultCacheSpec( (BalanceSpec)cache.loadRecord(16, vi.intValue(), host) );
                
                rec.setFlowTimeout( readInteger( row.get( "flowTimeout" ), index ).intValue() );
            
                rec.setCacheable( readBoolean( row.get( "cacheable" ), index ) );
            
                vi = readInteger(row.get( "handlerId" ), index); if ( vi != null) rec.setHandlerId( vi ); 
                

    }
}
