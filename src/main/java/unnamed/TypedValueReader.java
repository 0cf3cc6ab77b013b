package unnamed;

import include.ui.db.type.BooleanType;
import include.ui.db.type.IPAddressType;
import include.ui.db.type.IPCIDRAddressType;
import include.ui.db.type.IntegerType;
import include.ui.db.type.LongType;
import include.ui.db.type.MACAddressType;
import include.ui.db.type.WideString;

/**
 *  This class contains methods for reading typed data from a 
 *  collector's attribute collections.  Attribute collections 
 *  are collections which contain all attributes that were received 
 *  in a get or get continue response.
 *  <P>
 *  All methods in this class will lookup the requested value from 
 *  the attribute collection and return it in the specified return 
 *  type.  If the value, or an entry in a list attribute value, cannot
 *  be found a null value is returned for that field.  If the data is 
 *  of an unexpected type a null value will be returned for that field.
 */
public class TypedValueReader {

    /**
     *  Reads a single integer value
     *
     *  @param obj the value from the attribute collection
     *  @param resIndex for a get list response, the index in the value array we should read from
     *  @return the requested value as an integer, or null if the value was not found or not a 
     *          supported type or not the expected type
     */
    public static final Integer readInteger(Object obj, int resIndex) {
        // The value must be an IntegerType array. A single IntegerType or any other type gives
        // null, as does a null obj, since instanceof is false for null.
        if(obj instanceof IntegerType[]) {
            IntegerType[] values = (IntegerType[])obj;
            // resIndex is checked against the length only. A negative index throws
            // ArrayIndexOutOfBoundsException, and a null element throws NullPointerException.
            if(values.length > resIndex)
                return (Integer)values[resIndex].getValue();
        }
        return null;
    }


    /**
     *  Reads a single long integer value
     *
     *  @param obj the value from the attribute collection
     *  @param resIndex for a get list response, the index in the value array we should read from
     *  @return the requested value as a long integer, or null if the value was not found or not a 
     *          supported type or not the expected type
     */
    public static final Long readLong(Object obj, int resIndex) {
        if(obj instanceof LongType[]) {
            LongType[] values = (LongType[])obj;
            if(values.length > resIndex)
                return (Long)values[resIndex].getValue();
        }
        return null;
    }


    /**
     *  Reads a boolean value
     *
     *  @param obj the value from the attribute collection
     *  @param resIndex for a get list response, the index in the value array we should read from
     *  @return the requested value as a boolean value, or false if the value was not found 
     *          or not a supported type or not the expected type
     */
    public static final boolean readBoolean(Object obj, int resIndex) {
        if(obj instanceof BooleanType[]) {
            BooleanType[] values = (BooleanType[])obj;
            if(values.length > resIndex)
                return values[resIndex].booleanValue();
        }
        // False is the fallback for a missing or mistyped value, unlike the other readers, which
        // return null.
        return false;
    }


    /**
     *  Reads a string value from the specified attribute.
     *
     *  @param obj the value from the attribute collection
     *  @param resIndex for a get list response, the index in the value array we should read from
     *  @return the requested value as a string, or null if the value was not found 
     *          or not a supported type or not the expected type
     */
    public static final String readString(Object obj, int resIndex) {
        if(obj instanceof WideString[]) {
            WideString[] values = (WideString[])obj;
            if(values.length > resIndex)
                return values[resIndex].toString();
        }
        return null;
    }


    /**
     *  Reads an IP address value from the specified attribute.
     *
     *  @param obj the value from the attribute collection
     *  @param resIndex for a get list response, the index in the value array we should read from
     *  @return the requested value as an IP address, or null if the value was not found, 
     *          or an invalid IP address string was sent by the server,
     *          or not a supported type or not the expected type
     */
    public static final IpAddress readIpAddress(Object obj, int resIndex) {
        if(obj instanceof IPAddressType[]) {
            IPAddressType[] values = (IPAddressType[])obj;
            if(values.length > resIndex) {
                try {
                    // The constructor's IllegalArgumentException is caught and turned into null,
                    // but a ClassCastException from a non-String value still propagates.
                    return new IpAddress((String)values[resIndex].getValue());
                } catch(IllegalArgumentException ex) {
                    // Bad IP address format.  Ignore and return null.
                }
            }
        }
        return null;
    }


    /**
     *  Reads a Subnet value from the specified attribute.  The data type for
     *  a subnet is IPCIDRAddressType.
     *
     *  @param obj the value from the attribute collection
     *  @param resIndex for a get list response, the index in the value array we should read from
     *  @return the requested value as a subnet, or null if the value was not found, 
     *          or an invalid subnet string was sent by the server,
     *          or not a supported type or not the expected type
     */
    public static final Subnet readSubnet(Object obj, int resIndex) {
        if(obj instanceof IPCIDRAddressType[]) {
            IPCIDRAddressType[] values = (IPCIDRAddressType[])obj;
            if(values.length > resIndex) {
                try {
                    // A bad subnet string is turned into null in the same way.
                    return new Subnet((String)values[resIndex].getValue());
                } catch(IllegalArgumentException ex) {
                    // Bad subnet address format.  Ignore and return null.
                }
            }
        }
        return null;
    }


    /**
     *  Reads a MAC address value from the specified attribute.
     *
     *  @param obj the value from the attribute collection
     *  @param resIndex for a get list response, the index in the value array we should read from
     *  @return the requested value as a MAC address, or null if the value was not found, 
     *          or an invalid MAC address string was sent by the server,
     *          or not a supported type or not the expected type
     */
    public static final MacAddress readMacAddress(Object obj, int resIndex) {
        if(obj instanceof MACAddressType[]) {
            MACAddressType[] values = (MACAddressType[])obj;
            if(values.length > resIndex) {
                try {
                    // The MacAddress constructor's IllegalArgumentException is caught and turned
                    // into null.
                    return new MacAddress((String)values[resIndex].getValue());
                } catch(IllegalArgumentException ex) {
                    // Bad MAC address format.  Ignore and return null.
                }
            }
        }
        return null;
    }




}
