/*
 * Copies a full set of port traffic counters from a row of column values into a LanPortStatistics
 * record: receive counts and errors, receive size buckets, transmit counts and collision errors,
 * and a set of if-prefixed input and output counters. Every counter is read as a long and unboxed
 * at once, so the row must carry each column, and there are no references or optional fields. The
 * port name and number are the only values that are not counters.
 */
package unnamed;

import java.util.HashMap;

/**
 * Utility class used for loading ors objects.
 *
 */
public class PortStatsLoader extends TypedValueReader
        implements Sentinel
{
    /**
     * Loads the provided record from raw schema raw data.
     */
    static public void loadPortStats( AppContext session,
                                       Identifiable obj, RecordLoader host,
                                       HashMap row,
                                       int index )
        throws ServerIOException
    {
        LanPortStatistics rec = (LanPortStatistics)obj;
        host.getCache();
                
                rec.setName( readString( row.get( "name" ), index ) );
            
                // The port number is the only integer column; every later value is read with
                // readLong.
                rec.setPortNumber( readInteger( row.get( "portNumber" ), index ).intValue() );
            
                rec.setRxByteCount( readLong( row.get( "rxByteCount" ), index ).longValue() );
            
                rec.setRxFragment( readLong( row.get( "rxFragment" ), index ).longValue() );
            
                rec.setRxUnderSize( readLong( row.get( "rxUnderSize" ), index ).longValue() );
            
                rec.setRxOversize( readLong( row.get( "rxOversize" ), index ).longValue() );
            
                rec.setRxJabber( readLong( row.get( "rxJabber" ), index ).longValue() );
            
                rec.setRxAlignErrors( readLong( row.get( "rxAlignErrors" ), index ).longValue() );
            
                // The row key is "rxBadCRC" in upper case, while the setter is setRxBadCrc;
                // HashMap lookups are case-sensitive, so the key must be kept exactly as written.
                rec.setRxBadCrc( readLong( row.get( "rxBadCRC" ), index ).longValue() );
            
                rec.setRxBroadcast( readLong( row.get( "rxBroadcast" ), index ).longValue() );
            
                rec.setRxMulticast( readLong( row.get( "rxMulticast" ), index ).longValue() );
            
                rec.setRxUnicast( readLong( row.get( "rxUnicast" ), index ).longValue() );
            
                // The six size bucket columns, named from 64 and 65to127 up to 1024to1518, are
                // stored one for one; no totals are computed across them.
                rec.setRxSize64( readLong( row.get( "rxSize64" ), index ).longValue() );
            
                rec.setRxSize65to127( readLong( row.get( "rxSize65to127" ), index ).longValue() );
            
                rec.setRxSize128to255( readLong( row.get( "rxSize128to255" ), index ).longValue() );
            
                rec.setRxSize256to511( readLong( row.get( "rxSize256to511" ), index ).longValue() );
            
                rec.setRxSize512to1023( readLong( row.get( "rxSize512to1023" ), index ).longValue() );
            
                rec.setRxSize1024to1518( readLong( row.get( "rxSize1024to1518" ), index ).longValue() );
            
                rec.setTxByteCount( readLong( row.get( "txByteCount" ), index ).longValue() );
            
                // The transmit error counters are copied as separate values; txCollisions is its
                // own column and is not summed from the one, multiple, late or excess collision
                // counts.
                rec.setTxCarrierSense( readLong( row.get( "txCarrierSense" ), index ).longValue() );
            
                rec.setTxLateCollision( readLong( row.get( "txLateCollision" ), index ).longValue() );
            
                rec.setTxExcessCollision( readLong( row.get( "txExcessCollision" ), index ).longValue() );
            
                rec.setTxDeferred( readLong( row.get( "txDeferred" ), index ).longValue() );
            
                rec.setTxOneCollision( readLong( row.get( "txOneCollision" ), index ).longValue() );
            
                rec.setTxMultCollision( readLong( row.get( "txMultCollision" ), index ).longValue() );
            
                rec.setTxCollisions( readLong( row.get( "txCollisions" ), index ).longValue() );
            
                rec.setTxDataErrors( readLong( row.get( "txDataErrors" ), index ).longValue() );
            
                rec.setTxSqeErrors( readLong( row.get( "txSqeErrors" ), index ).longValue() );
            
                rec.setTxBroadcast( readLong( row.get( "txBroadcast" ), index ).longValue() );
            
                rec.setTxMulticast( readLong( row.get( "txMulticast" ), index ).longValue() );
            
                rec.setTxUnicast( readLong( row.get( "txUnicast" ), index ).longValue() );
            
                // The if-prefixed counters cover similar traffic quantities under a second set of
                // columns; they are read independently of the rx and tx values above, with no
                // consistency check between the two.
                rec.setIfInOctets( readLong( row.get( "ifInOctets" ), index ).longValue() );
            
                rec.setIfInUcastPkts( readLong( row.get( "ifInUcastPkts" ), index ).longValue() );
            
                rec.setIfInNUcastPkts( readLong( row.get( "ifInNUcastPkts" ), index ).longValue() );
            
                rec.setIfInDiscards( readLong( row.get( "ifInDiscards" ), index ).longValue() );
            
                rec.setIfInErrors( readLong( row.get( "ifInErrors" ), index ).longValue() );
            
                rec.setIfInUnknownProtos( readLong( row.get( "ifInUnknownProtos" ), index ).longValue() );
            
                rec.setIfOutOctets( readLong( row.get( "ifOutOctets" ), index ).longValue() );
            
                rec.setIfOutUcastPkts( readLong( row.get( "ifOutUcastPkts" ), index ).longValue() );
            
                rec.setIfOutNUcastPkts( readLong( row.get( "ifOutNUcastPkts" ), index ).longValue() );
            
                rec.setIfOutDiscards( readLong( row.get( "ifOutDiscards" ), index ).longValue() );
            
                // If any counter column is missing, the longValue unboxing throws
                // NullPointerException and the setters after it do not run, so earlier counters
                // are updated while later ones keep their old values.
                rec.setIfOutErrors( readLong( row.get( "ifOutErrors" ), index ).longValue() );
            

    }
}
