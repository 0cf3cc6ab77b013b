package unnamed;

import java.util.StringTokenizer;

/**
 *  Represents the standard 32-bit IPv4 IP address, which is an unsigned
 *  value that is normally denoted in dotted-decimal format (e.g. 1.2.3.4).
 *  <p>
 *  The IP address is stored internally as a long integer value.
 */
public class IpAddress implements Comparable {

    /**
     *  Returns the IP address numeric value as a long integer.
     *
     *  @return the IP address numeric value as a long.
     *  @see #getText
     */
    public long getValue() {
        return value;
    }


    /**
     *  Returns the IP address as a dotted-decimal String.
     *
     *  @return the dotted-decimal String representation of this
     *          IP address.
     *  @see #getValue
     */
    public String getText() {
        return text;
    }


    /**
     *  Returns the IP address as a dotted-decimal string.
     *
     *  @return the IP address as a dotted-decimal string.
     */
    @Override
    public String toString() {
        return text;
    }


    /**
     *  Formats a string representation of a 32-bit IP address value.
     *
     *  @param value the 32-bit IP address value to convert to a string
     *  @return the IP address as a dotted-decimal string
     */
    public static String format(long value) {
        // Only the low 32 bits are kept, so a sign-extended value still formats as four octets.
        value &= 0xffffffffL;
        StringBuffer str = new StringBuffer();
        str.append(Long.toString((value >>> 24) & 255L)); 
        str.append('.');
        str.append(Long.toString((value >>> 16) & 255L)); 
        str.append('.');
        str.append(Long.toString((value >>> 8) & 255L)); 
        str.append('.');
        str.append(Long.toString(value & 255L));
        return str.toString();
    }


    /**
     *  Converts an IP address string to a 32-bit value.
     *  <P>
     *  This method parses an IP address string, in dotted-decimal
     *  notation (x.x.x.x), where 'x' is the respective octet for the 
     *  IP address. Each octet is a word with a value from 0-255.
     *
     *  @param str the string-based IP address to convert to a 32-bit value
     *  @return the IP address as a 32-bit value
     *  @throws IllegalArgumentException if a parsing error occurs.
     */
    public static long parse(String str) throws IllegalArgumentException {

        if(str == null || str.length() == 0)
            throw new IllegalArgumentException("The IP address is incomplete.");

        StringTokenizer tok = new StringTokenizer(str, ".", false);
        String nextField;
        long fieldVal;
        long netValue = 0;

        for(int i = 0;i < 4;i++) {
            if(!tok.hasMoreTokens())
                throw new IllegalArgumentException("The IP address is incomplete.");

            nextField = tok.nextToken();
            try {
                // Integer.valueOf accepts a leading '+' or '-', and the range check below then
                // rejects negatives.
                fieldVal = (long)Integer.valueOf(nextField);
            } catch(NumberFormatException ex) {
                throw new IllegalArgumentException("The following entry is an invalid number: " + nextField + ".");
            }

            if(fieldVal < 0 || fieldVal > 255)
                throw new IllegalArgumentException("The following value is out of the IP address range: " + fieldVal + ".");

            netValue <<= 8;
            netValue |= fieldVal;
        }

        // A fifth field is rejected, so exactly four are required.
        if(tok.hasMoreTokens())
            throw new IllegalArgumentException("The IP address is too long.");

        return netValue;
    }


    /**
     *  Compares this IP address to another IP address object.
     *
     *  @param obj the IP address object to compare to this IP address
     *  @return <CODE>true</CODE> if the other object is an IP address 
     *           object and it has the same value as this IP address,
     *           else <CODE>false</CODE> is returned.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == null || !(obj instanceof IpAddress))
            return false;

        return value == ((IpAddress)obj).getValue();
    }


    /**
     *  Returns a hash code for this IP address.
     *
     *  @return this IP address's hash code.  The hash code will be 
     *          the same as the IP address value (32-bit)
     */
    @Override
    public int hashCode() {
        return (int)value;
    }


    /**
     *  Compares this IP address to another IP address object.  An 
     *  IpAddress must be passed in.
     *
     *  @param obj the IP address object to compare this IP address object against
     *  @return -1 if this address has a lower value than the other one, 
     *          0 if they match, or +1 if it has a higher value
     */
    public int compareTo(Object obj) {
        // Values from the parser stay within 32 bits, so the difference cannot overflow.
        long diff = getValue() - ((IpAddress)obj).getValue();
        return (diff == 0)?0:((diff < 0)?-1:1);
    }



    /**
     *  Constructs an IP address object from a long integer IP address value.
     *
     *  @param value the 32-bit IP address value to construct this object with
     */
    public IpAddress(long value) {

        // The value is stored as given, without masking, so a value outside 32 bits can compare
        // unequal to an address whose text looks the same.
        this.value = value;
        text = IpAddress.format(value);
    }


    /**
     *  Constructs an IP address object from a standard dotted-decimal 
     *  IP address string
     *
     *  @param value the dotted-decimal-based IP address text value to parse 
     *               into an IpAddress object
     *  @throws IllegalArgumentException thrown if anything is wrong with the IP address string format
     */
    public IpAddress(String value) throws IllegalArgumentException {

        this.value = parse(value);
        text = IpAddress.format(this.value);
    }



    // Instance data members

    /**
     *  The numeric value of this IP address
     */
    public final long value;

    /**
     *  The dotted-decimal IP address string
     */
    public final String text;




}
