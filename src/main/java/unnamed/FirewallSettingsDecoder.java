/*
 * Copies one row of named values into an AttackMitigationRecord. Each key is read through the
 * inherited readBoolean or readInteger, with the same res every time, and the result goes to the
 * setter of the same name.
 */
package unnamed;

import java.util.HashMap;

/**
* Decodes values of FirewallSettings. 
**/
public class FirewallSettingsDecoder extends TypedValueReader implements Sentinel {
	/**
	* Decodes values of FirewallSettings. 
	**/
	public static void decodeFirewallSettings(AppContext owner, Identifiable entity, RecordLoader context, HashMap row, int res)
		throws ServerIOException {
		// The caller must pass an AttackMitigationRecord as the entity, or this cast throws
		// ClassCastException.
		AttackMitigationRecord record = (AttackMitigationRecord) entity;
		context.getCache();

		// Boolean filters go to their setters exactly as readBoolean returns them.
		record.setLanDFilter(readBoolean(row.get("lanDFilter"), res));
		record.setSmurfFilter(readBoolean(row.get("smurfFilter"), res));
		record.setFraggleFilter(readBoolean(row.get("fraggleFilter"), res));
		record.setFtpRestrictedPortFilter(readBoolean(row.get("ftpRestrictedPortFilter"), res));
		record.setFtpBounceFilter(readBoolean(row.get("ftpBounceFilter"), res));
		record.setUdpBombFilter(readBoolean(row.get("udpBombFilter"), res));
		record.setIcmpRestrictions(readBoolean(row.get("icmpRestrictions"), res));
		record.setIpSrcAddrRestrictions(readBoolean(row.get("ipSrcAddrRestrictions"), res));
		record.setIpSrcRouteFilter(readBoolean(row.get("ipSrcRouteFilter"), res));
		record.setIpOptionsFilter(readBoolean(row.get("ipOptionsFilter"), res));
		record.setSynFloodMitigation(readBoolean(row.get("synFloodMitigation"), res));
		// Integer settings are unboxed with intValue(), so each of these keys must decode to a
		// non-null Integer or a NullPointerException is thrown.
		record.setSuspiciousThreshold(readInteger(row.get("suspiciousThreshold"), res).intValue());
		record.setKnownBadThreshold(readInteger(row.get("knownBadThreshold"), res).intValue());
		record.setServerIpThreshold(readInteger(row.get("serverIpThreshold"), res).intValue());
		record.setTrustedThreshold(readInteger(row.get("trustedThreshold"), res).intValue());
		record.setUnknownTreatment(readInteger(row.get("unknownTreatment"), res).intValue());
		record.setTimeout(readInteger(row.get("timeout"), res).intValue());
		record.setMaxIcmpIpLength(readInteger(row.get("maxIcmpIpLength"), res).intValue());
		record.setFragRestrictions(readBoolean(row.get("fragRestrictions"), res));
	}
}
