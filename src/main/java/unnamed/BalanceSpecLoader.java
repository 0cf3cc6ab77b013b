/*
 * Fills a BalanceSpec record from one row of column values keyed by name, covering the balancing
 * algorithm, cookie stickiness settings and health-check settings. Each column goes through the
 * inherited typed reader for its kind with the same index, and the setters are called one after
 * another.
 */
package unnamed;

import java.util.HashMap;

/**
 * Utility class used for loading ors objects.
 *
 */
public class BalanceSpecLoader extends TypedValueReader
        implements Sentinel
{
    /**
     * Loads the provided record from raw schema raw data.
     */
    static public void loadBalanceSpec( AppContext session,
                                       Identifiable obj, RecordLoader host,
                                       HashMap row,
                                       int index )
        throws ServerIOException
    {
        BalanceSpec rec = (BalanceSpec)obj;
        host.getCache();

        Integer vi; 
                
                rec.setName( readString( row.get( "name" ), index ) );
            
                // algorithm, stickyMode and headerTranslation are unboxed directly, so each of
                // these columns needs a non-null integer; a null reader result here ends the load
                // with NullPointerException.
                rec.setAlgorithm( readInteger( row.get( "algorithm" ), index ).intValue() );
            
                rec.setStickyMode( readInteger( row.get( "stickyMode" ), index ).intValue() );
            
                rec.setHeaderTranslation( readInteger( row.get( "headerTranslation" ), index ).intValue() );
            
                // The cookie fields from here through cookieDuration, except cookieText, are
                // optional: when the reader yields null the setter is skipped and the record keeps
                // its prior value.
                vi = readInteger(row.get( "cookieCompareAlgorithm" ), index); if ( vi != null) rec.setCookieCompareAlgorithm( vi.intValue() ); 
                
                rec.setCookieText( readString( row.get( "cookieText" ), index ) );
            
                vi = readInteger(row.get( "cookieOffset" ), index); if ( vi != null) rec.setCookieOffset( vi ); 
                
                vi = readInteger(row.get( "cookieLength" ), index); if ( vi != null) rec.setCookieLength( vi ); 
                
                vi = readInteger(row.get( "cookieDuration" ), index); if ( vi != null) rec.setCookieDuration( vi ); 
                
                rec.setHealthCheckType( readInteger( row.get( "healthCheckType" ), index ).intValue() );
            
                // The three health timing values follow the same optional pattern, while
                // healthCheckType above is required.
                vi = readInteger(row.get( "healthPeriod" ), index); if ( vi != null) rec.setHealthPeriod( vi ); 
                
                vi = readInteger(row.get( "healthRetries" ), index); if ( vi != null) rec.setHealthRetries( vi ); 
                
                vi = readInteger(row.get( "healthTimeout" ), index); if ( vi != null) rec.setHealthTimeout( vi ); 
                
                rec.setHealthUri( readString( row.get( "healthUri" ), index ) );
            
                rec.setThroughCheck( readBoolean( row.get( "throughCheck" ), index ) );
            
                rec.setHealthDestIpAddr( readIpAddress( row.get( "healthDestIpAddr" ), index ) );
            

    }
}
