package unnamed;

import java.util.HashMap;

/**
* Decodes values of TimeSettings. 
**/
public class TimeSettingsDecoder extends TypedValueReader implements Sentinel {
	/**
	* Decodes values of TimeSettings. 
	**/
	public static void decodeTimeSettings(AppContext owner, Identifiable entity, RecordLoader context, HashMap row, int res)
		throws ServerIOException {
		CurrentTimeRecord record = (CurrentTimeRecord) entity;

		// Cache for converting records into objects
		RecordCache cache = context.getCache();

		// Decode local time
		record.setLocalTime(readString(row.get("localTime"), res));
		// A missing utcTime or upTime makes readLong return null here, and unboxing it throws.
		record.setUtcTime(readLong(row.get("utcTime"), res).longValue());
		record.setUpTime(readLong(row.get("upTime"), res).longValue());
		record.setSecondsFromUtc(readString(row.get("secondsFromUtc"), res));

		// Resolve the referenced time zone record (kind 21) through the cache
		Integer id = readInteger(row.get("timeZoneRef"), res);
		if (id != null) {
			// The cache resolves the id into a record object; kind 21 is cast to TimeZoneRecord,
			// so the two must agree.
			record.setTimeZone((TimeZoneRecord) cache.loadRecord(21, id.intValue(), context));
		}

		record.setDaylightSavings(readBoolean(row.get("daylightSavings"), res));
		record.setUtcTimeString(readString(row.get("utcTimeString"), res));
		record.setSetLocalTimeString(readString(row.get("setLocalTimeString"), res));
	}
}
