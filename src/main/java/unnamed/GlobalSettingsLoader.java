/*
 * Populates a GlobalSettings record from a row of column values keyed by name, mixing integer
 * limits and intervals with boolean enable and disable switches. It has no optional columns and
 * resolves no references, so each integer column is unboxed immediately and must be present.
 */
package unnamed;

import java.util.HashMap;

/**
 * Utility class used for loading ors objects.
 *
 */
public class GlobalSettingsLoader extends TypedValueReader
        implements Sentinel
{
    /**
     * Loads the provided record from raw schema raw data.
     */
    static public void loadGlobalSettings( AppContext session,
                                       Identifiable obj, RecordLoader host,
                                       HashMap row,
                                       int index )
        throws ServerIOException
    {
        GlobalSettings rec = (GlobalSettings)obj;
        host.getCache();
                
                // A missing integer here, or in any later intValue() call, throws
                // NullPointerException before the remaining setters run, which leaves the record
                // partly updated.
                rec.setMidFlowAlgorithm( readInteger( row.get( "midFlowAlgorithm" ), index ).intValue() );
            
                rec.setIpcRateLimit( readInteger( row.get( "ipcRateLimit" ), index ).intValue() );
            
                rec.setNonIpFlowRecognition( readBoolean( row.get( "nonIpFlowRecognition" ), index ) );
            
                rec.setEnableZoneBcastLimit( readBoolean( row.get( "enableZoneBcastLimit" ), index ) );
            
                rec.setDisableGraphingIPCs( readBoolean( row.get( "disableGraphingIPCs" ), index ) );
            
                rec.setEnableSecurityChecks( readBoolean( row.get( "enableSecurityChecks" ), index ) );
            
                rec.setDisableSessionIPCs( readBoolean( row.get( "disableSessionIPCs" ), index ) );
            
                rec.setEnableRtspInHttp( readBoolean( row.get( "enableRtspInHttp" ), index ) );
            
                // maxTopFlowInterval, maxCircuitInterval and sessionCircuitRatio are set
                // independently; nothing here relates one to another or checks their ranges.
                rec.setMaxTopFlowInterval( readInteger( row.get( "maxTopFlowInterval" ), index ).intValue() );
            
                rec.setMaxCircuitInterval( readInteger( row.get( "maxCircuitInterval" ), index ).intValue() );
            
                rec.setSessionCircuitRatio( readInteger( row.get( "sessionCircuitRatio" ), index ).intValue() );
            
                rec.setShortHashEnabled( readBoolean( row.get( "shortHashEnabled" ), index ) );
            
                rec.setEnableArpSnooping( readBoolean( row.get( "enableArpSnooping" ), index ) );
            
                rec.setDisableFlowTerm( readBoolean( row.get( "disableFlowTerm" ), index ) );
            
                // tcpSynTimeout and arpAgeTime are copied as plain integers with no unit
                // conversion applied here.
                rec.setTcpSynTimeout( readInteger( row.get( "tcpSynTimeout" ), index ).intValue() );
            
                rec.setArpAgeTime( readInteger( row.get( "arpAgeTime" ), index ).intValue() );
            

    }
}
