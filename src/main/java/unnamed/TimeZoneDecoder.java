/*
 * Fills a TimeZoneRecord's name and UTC offset from a row, reading both as strings with res.
 */
package unnamed;

import java.util.HashMap;

/**
* Decodes values of TimeZone. 
**/
public class TimeZoneDecoder extends TypedValueReader implements Sentinel {
	/**
	* Decodes values of TimeZone. 
	**/
	public static void decodeTimeZone(AppContext owner, Identifiable entity, RecordLoader context, HashMap row, int res)
		throws ServerIOException {
		// The entity must be a TimeZoneRecord, or the cast throws.
		TimeZoneRecord record = (TimeZoneRecord) entity;

		context.getCache();

		record.setName(readString(row.get("name"), res));
		record.setUtcOffset(readString(row.get("utcOffset"), res));
	}
}
