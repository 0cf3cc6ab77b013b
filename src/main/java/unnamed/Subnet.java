package unnamed;

/**
 *  Represents a network subnet, which includes a network address and a 
 *  prefix length to define the subnet range.
 */
public class Subnet implements Comparable {

    /**
     *  Returns the network address for the subnet.
     *
     *  @return the subnet's network address
     */
    public String getAddress() {
        return text.substring(0, text.indexOf('/'));
    }


    /**
     *  Returns the integer value for the subnet's network address
     *
     *  @return the subnet's 32-bit network address
     *  @see #getAddress
     */
    public long getNetwork() {
        return network;
    }


    /**
     *  Returns the subnet mask's prefix length.
     *
     *  @return the subnet's prefix value
     */
    public int getPrefixLength() {
        return prefixLength;
    }


    /**
     *  Returns the octets of the network address that lie completely 
     *  within the prefix, each one followed by a dot.
     *
     *  @return the leading network address octets, as a string
     */
    public String toMaskString() {
        StringBuffer str = new StringBuffer(15);
        long value;
        int shift = 24;
        for(int fields = prefixLength / 8 ; fields > 0 ; fields--) {
            value = (network >>> shift) & 255L;
            str.append(Long.toString(value));
            str.append('.');
            shift -= 8;
        }
        return str.toString();
    }


    /**
     *  Compares this subnet to another.
     *
     *  @param obj the object to compare this subnet to
     *  @return true if the object being compared to is a subnet and they
     *          have the same network address and prefix value, else false
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == null || !(obj instanceof Subnet))
            return false;

        Subnet net = (Subnet)obj;
        return (network == net.network &&
                prefixLength == net.prefixLength);
    }


    /**
     *  Returns a hashcode for this subnet.
     *
     *  @return the hashcode for this subnet
     */
    @Override
    public int hashCode() {
        return (int)(network ^ prefixLength);
    }


    /**
     *  Returns the subnet as a string.
     *
     *  @return this subnet as a string, using the dotted decimal notation for
     *          the network address, followed by the prefix length 
     *          (e.g., 1.2.3.4/12).
     */
    public String toString() {
        return text;
    }


    /**
     *  Formats a network address and prefix length as a subnet string.
     *
     *  @param network the network address to convert to a string
     *  @param prefixLength the prefix length to append to the network address 
     *  @return the string version of the subnet as "address/prefixlength", for example,
     *          12.34.56.78/24
     */
    public static String format(long network, int prefixLength) {
        return (new StringBuffer()).append(IpAddress.format(network)).append("/").append(prefixLength).toString();
    }


    // Returns the network address and prefix length for a subnet string

    /**
     *  Converts a subnet value as a string in standard "1.2.3.4/bit count"
     *  format to its parts.
     *
     *  @param netmask the subnet string to convert
     *  @return an object with the network address and prefix count
     *  @throws IllegalArgumentException thrown if the value isn't in valid "addr/bit count" format
     */
    public static Data parse(String netmask) throws IllegalArgumentException {

        if(netmask == null || netmask.length() == 0)
            throw new IllegalArgumentException("The IP address is incomplete.");

        int slash = netmask.indexOf('/');
        if(slash == -1)
            throw new IllegalArgumentException("The subnet prefix is missing.");

        Data data = new Data();
        // IpAddress.parse enforces exactly four octets, each from 0 to 255.
        data.network = IpAddress.parse(netmask.substring(0, slash));

        String str = netmask.substring(slash + 1);
        try {
            data.prefixLength = Integer.parseInt(str);
        } catch(NumberFormatException ex) {
            throw new IllegalArgumentException("Invalid subnet prefix: " + ex.getMessage());
        }

        // Values from 0 to 32 inclusive are allowed, and /0 is valid.
        if(data.prefixLength < 0 || data.prefixLength > 32)
            throw new IllegalArgumentException("Invalid subnet prefix: " + data.prefixLength);

        return data;
    }


    // Extracts a subnet mask based on a subnet prefix

    /**
     *  Converts a subnet prefix length into a full subnet mask value as 
     *  an IpAddress object.
     *
     *  @param prefixLength the number of leading one bits in the mask
     *  @return the IpAddress object for the mask
     */
    public static IpAddress maskFromPrefix(int prefixLength) {
        // Shifting the 32 ones right by the prefix and inverting the low 32 bits sets only the
        // top prefix bits of the 32-bit value. For example, prefix 24 gives 0xFFFFFF00.
        // IpAddress.format masks the value to 32 bits, but getValue returns the full long.
        long mask = (0xffffffffL >> prefixLength) ^ 0xffffffffL;
        return new IpAddress(mask);
    }






    // Extracts a subnet prefix value from a mask

    /**
     *  Parses a subnet prefix from a subnet value.  In order for this to 
     *  work the value's binary representation must contain all 1s followed 
     *  by all 0s. For example 01010101 would cause an IllegalArgument 
     *  exception to be thrown. 
     *
     *  @param mask the subnet mask to parse a prefix value from.
     *  @return the number of bits that make up the prefix
     *  @throws IllegalArgumentException thrown if the subnet mask value is invalid
     */
    public static int parseMaskPrefix(String mask) throws IllegalArgumentException {

        IpAddress net = new IpAddress(mask);
        return prefixLengthOf(net);
    }


    /**
     *  Returns the prefix count for a given network mask address.
     *
     *  @param mask the network mask address to return the prefix count for 
     *  @return the number of bits that make up the prefix
     *  @throws IllegalArgumentException thrown if the subnet mask value is invalid
     */
    public static int prefixLengthOf(IpAddress mask) throws IllegalArgumentException {

        long val = mask.getValue();
        // Zero is rejected first because the bit search below would never find a 1 and would loop
        // forever.
        if(val == 0) {
            throw new IllegalArgumentException("The subnet prefix cannot be " + 
                "all 0s.  The binary value of the prefix must be all ones " + 
                "followed by all 0s.  For example, 255.255.0.0, is a valid prefix");
        }

        int prefix = 32;
        long test = 1;
        long testMask = 0xffffffffL;

        // Look for a one value in the value's bits.
        // Prefix is reduced for every bit shift until we find one.
        while((val & test) == 0) {
            prefix--;
            test <<= 1;
            testMask <<= 1;
        }

        if(val != (testMask & 0xffffffffL)) {
            throw new IllegalArgumentException("The binary value of the " +
                "prefix must be all ones followed by all 0s. " + 
                " For example, 255.255.0.0, is a valid prefix");
        }

        return prefix;
    }


    /**
     *  Compares this subnet to another.  Comparison is done based on 
     *  their 32-bit network addresses.
     *
     *  @param obj the subnet to compare this subnet to
     *  @return -1 if this subnet has a lower network address than 
     *          the one being compared to, or 0 if they match or 
     *          +1 if this subnet has a higher network address than 
     *          the one being compared to
     */
    public int compareTo(Object obj) {
        long diff = getNetwork() - ((Subnet)obj).getNetwork();
        return (diff == 0)?0:((diff < 0)?-1:1);
    }



    /**
     *  Constructs a subnet from a 32-bit network address and a 
     *  prefix length.
     *
     *  @param network the 32-bit network address
     *  @param prefixLength the netmask prefix value
     *  @throws IllegalArgumentException thrown if the prefix length value is out of the legal bounds [0,32]
     */
    public Subnet(long network, int prefixLength) throws IllegalArgumentException {

        if(prefixLength < 0 || prefixLength > 32)
            throw new IllegalArgumentException("Invalid subnet prefix: " + prefixLength);

        this.network = network;
        this.prefixLength = prefixLength;
        // The text is rebuilt from the numbers, so it always uses the canonical form.
        text = Subnet.format(network, prefixLength);
    }


    /**
     *  Constructs a subnet from a string in standard "1.2.3.4/bit prefix count"
     *  notation.
     *
     *  @param subnet the subnet value to use to construct this subnet instance
     *  @throws IllegalArgumentException thrown if the subnet value isn't in valid "addr/bit count" format
     */
    public Subnet(String subnet) throws IllegalArgumentException {

        Data data = parse(subnet);
        this.network = data.network;
        this.prefixLength = data.prefixLength;
        text = format(network, prefixLength);
    }


    // Instance data members

    /**
     *  32-bit network address
     */
    public long network;

    /**
     *  Network mask prefix value
     */
    public int prefixLength;

    /**
     *  Subnet address as a string in "1.2.3.4/bit prefix" notation
     */
    public String text;





    /**
     *  Holds the network address and prefix length parsed from 
     *  a subnet string.
     */
    public static class Data {

        /**
         *  The 32-bit network address from the subnet string
         */
        public long network;

        /**
         *  The prefix value from the subnet string
         */
        public int prefixLength;

    }




}
