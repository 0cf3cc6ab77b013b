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
		// The entity must be an AttackMitigationRecord even though the decoder is named for
		// firewall settings, otherwise the cast throws.
		AttackMitigationRecord temp0 = (AttackMitigationRecord) entity;
		context.getCache();

		// Boolean fields are passed on as returned by readBoolean, with no unboxing in this
		// method.
		temp0.setLanDFilter(readBoolean(row.get("lanDFilter"), res));
		temp0.setSmurfFilter(readBoolean(row.get("smurfFilter"), res));
		temp0.setFraggleFilter(readBoolean(row.get("fraggleFilter"), res));
		temp0.setFtpRestrictedPortFilter(readBoolean(row.get("ftpRestrictedPortFilter"), res));
		temp0.setFtpBounceFilter(readBoolean(row.get("ftpBounceFilter"), res));
		temp0.setUdpBombFilter(readBoolean(row.get("udpBombFilter"), res));
		temp0.setIcmpRestrictions(readBoolean(row.get("icmpRestrictions"), res));
		temp0.setIpSrcAddrRestrictions(readBoolean(row.get("ipSrcAddrRestrictions"), res));
		temp0.setIpSrcRouteFilter(readBoolean(row.get("ipSrcRouteFilter"), res));
		temp0.setIpOptionsFilter(readBoolean(row.get("ipOptionsFilter"), res));
		temp0.setSynFloodMitigation(readBoolean(row.get("synFloodMitigation"), res));
		// The integer fields are unboxed with intValue, so a null result for any of them throws
		// and leaves the record partly filled, since earlier setters have already run.
		temp0.setSuspiciousThreshold(readInteger(row.get("suspiciousThreshold"), res).intValue());
		temp0.setKnownBadThreshold(readInteger(row.get("knownBadThreshold"), res).intValue());
		temp0.setServerIpThreshold(readInteger(row.get("serverIpThreshold"), res).intValue());
		temp0.setTrustedThreshold(readInteger(row.get("trustedThreshold"), res).intValue());
		temp0.setUnknownTreatment(readInteger(row.get("unknownTreatment"), res).intValue());
		temp0.setTimeout(readInteger(row.get("timeout"), res).intValue());
		temp0.setMaxIcmpIpLength(readInteger(row.get("maxIcmpIpLength"), res).intValue());
		temp0.setFragRestrictions(readBoolean(row.get("fragRestrictions"), res));
	}
}
