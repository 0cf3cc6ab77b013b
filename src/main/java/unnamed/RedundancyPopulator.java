package unnamed;

import java.util.HashMap;

/**
 *  This class contains methods for populating all fields of a redundancy 
 *  record object.
 */
public class RedundancyPopulator extends TypedValueReader implements Sentinel {

    /**
     *  Populates all fields of a redundancy record object with data 
     *  from a result set.
     *
     *  @param ctx the application context the redundancy record object will belong to
     *  @param obj the redundancy record object to populate with data from the result set
     *  @param input the connection to the server that provided the data
     *  @param collection the attribute collection containing all of the attributes
     *         we received in the data response
     *  @param resIndex the index of the data in the response we're reading
     *  @throws ServerIOException thrown if there is an IO error reading 
     *          in the remote result set
     */
    public static void populateRedundancy(AppContext ctx, Identifiable obj, RecordLoader input,
                                HashMap collection, int resIndex) throws ServerIOException {

        // The cast throws ClassCastException if obj is not a SubsystemInfo.
        SubsystemInfo rec = (SubsystemInfo)obj;
        // The return value of getCache is discarded.
        input.getCache();
        Integer value;


        // readInteger returns null for a missing or mistyped attribute, so calling intValue()
        // throws NullPointerException here. The same holds for configSequence and myPosition. The
        // optional integers below are null-checked instead.
        rec.setRedundancyType(readInteger(collection.get("redundancyType"), resIndex).intValue());
        // The address readers return null on a missing attribute or a bad format, and the setter
        // receives that null.
        rec.setPrimaryIpA(readSubnet(collection.get("primaryIpA"), resIndex));
        rec.setPrimaryIpB(readSubnet(collection.get("primaryIpB"), resIndex));
        rec.setDefaultRouter(readIpAddress(collection.get("defaultRouter"), resIndex));
        rec.setPrimaryMacA(readMacAddress(collection.get("primaryMacA"), resIndex));
        rec.setPrimaryMacB(readMacAddress(collection.get("primaryMacB"), resIndex));
        // A missing boolean attribute reads as false, so it cannot be told apart from a real
        // false.
        rec.setNatEnabled(readBoolean(collection.get("natEnabled"), resIndex));
        rec.setNatAliasA(readIpAddress(collection.get("natAliasA"), resIndex));
        rec.setNatAliasB(readIpAddress(collection.get("natAliasB"), resIndex));
        rec.setDeviceNameA(readString(collection.get("deviceNameA"), resIndex));
        rec.setDeviceNameB(readString(collection.get("deviceNameB"), resIndex));
        rec.setConfigSequence(readInteger(collection.get("configSequence"), resIndex).intValue());
        rec.setSetToA(readBoolean(collection.get("setToA"), resIndex));
        rec.setMyPosition(readInteger(collection.get("myPosition"), resIndex).intValue());
        rec.setSysName(readString(collection.get("sysName"), resIndex));
        rec.setSysContact(readString(collection.get("sysContact"), resIndex));
        rec.setSysLocation(readString(collection.get("sysLocation"), resIndex));

        // A missing sysUpTime leaves the record's current value unchanged instead of setting it to
        // null.
        value = readInteger(collection.get("sysUpTime"), resIndex);
        if(value != null)
            rec.setSysUpTime(value);

        value = readInteger(collection.get("bootSequence"), resIndex);
        if(value != null)
            rec.setBootSequence(value);

        rec.setLocale(readString(collection.get("locale"), resIndex));
        rec.setNotepad(readString(collection.get("notepad"), resIndex));
        rec.setSwVersion(readString(collection.get("swVersion"), resIndex));
        rec.setHwType(readString(collection.get("hwType"), resIndex));
        rec.setSerialNumber(readString(collection.get("serialNumber"), resIndex));

        value = readInteger(collection.get("vridA"), resIndex);
        if(value != null)
            rec.setVridA(value);

        value = readInteger(collection.get("vridB"), resIndex);
        if(value != null)
            rec.setVridB(value);

        // masterA and authType are unboxed before the call, while vridA, vridB and masterB are
        // passed as Integer. Both are safe here only because of the null check above.
        value = readInteger(collection.get("masterA"), resIndex);
        if(value != null)
            rec.setMasterA(value.intValue());

        value = readInteger(collection.get("masterB"), resIndex);
        if(value != null)
            rec.setMasterB(value);

        value = readInteger(collection.get("authType"), resIndex);
        if(value != null)
            rec.setAuthType(value.intValue());

        rec.setPassword(readString(collection.get("password"), resIndex));
    }




}
