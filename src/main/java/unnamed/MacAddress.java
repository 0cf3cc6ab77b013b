package unnamed;

import java.util.StringTokenizer;

/**
 * Represents a IEEE 802.3 MAC address.
 * <p>
 * An immutable class that holds the {@code MAC address} as the
 * {@code string value} it was created from and as a primitive
 * {@code long} value which holds the binary representation of the
 * {@code MAC address}.  As with all immutable classes, the {@code MAC address}'s
 * object variables may not be modified once the object has been constructed.
 * </p>
 * <p>
 * Instances of this class are immutable and therefore safe to access from 
 * multiple threads.
 * </p>
 * <p>
 * The {@code MAC address} must consist of <b>six</b> octets separated with 
 * dashes {@code '-'}. Each octet is a hexadecimal value from <b>0</b> to
 * <b>ff</b>. Upper case is tolerated.
 * </p>
 */
public class MacAddress {

    /**
     * The parsed version of this {@code MAC address}.
     */
    final public long value;

    /**
     * The {@code MAC address} in clear text form.
     */
    final public String address;

    /**
     * Returns the {@code MAC address} in the text form it was created from.
     *
     * @return The {@code MAC address} as a {@code String}
     */
    @Override
    public String toString() {
        return address;
    }

    /**
     * Parses a {@code MAC address} string into a {@code long} value. If an
     * illegal value is detected the parsing is aborted and an exception is
     * thrown.
     *
     * @param macAddrStr A valid MAC address as a {@code String}
     * @return An unsigned {@code long} value representing the given
     * {@code MAC address}
     * @throws IllegalArgumentException If the given {@code String} is not a
     * valid representation of an MAC address
     */
    public static long parse(final String macAddrStr) throws IllegalArgumentException {
        // Null and empty input are rejected up front, since the tokenizer would otherwise produce
        // no tokens and fail later with the "to short" message.
        if (macAddrStr == null || macAddrStr.length() == 0) {
            throw new IllegalArgumentException("Invalid MAC address");
        }

        // Dashes are the only separator, and they are not returned as tokens. Consecutive dashes
        // are collapsed, so "00--11-22-33-44-55" still parses as six octets.
        StringTokenizer tokenizer = new StringTokenizer(macAddrStr, "-", false);
        long value = 0;
        for (int i = 0; i < 6; i++) {
            if (!tokenizer.hasMoreTokens()) {
                throw new IllegalArgumentException("Invalid MAC address: address to short");
            }

            final String token = tokenizer.nextToken();
            int octet;
            try {
                // The radix-16 parse accepts a leading sign, so "-1" parses to a negative number
                // and is then caught by the range check below.
                octet = Integer.valueOf(token, 16);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Invalid MAC address: Invalid hex value: " + token);
            }

            if (octet < 0 || octet > 255) {
                throw new IllegalArgumentException("Invalid MAC address: value out of range: " + octet);
            }

            // Each octet shifts the earlier ones left by one byte. For "01-02-03-04-05-06" the
            // result is 0x010203040506, which always fits in the low 48 bits, so the long is never
            // negative.
            value = (value << 8) | octet;
        }

        // Any seventh token is rejected, so exactly six octets are accepted.
        if (tokenizer.hasMoreTokens()) {
            throw new IllegalArgumentException("Invalid MAC address: address to long");
        }

        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || (!(obj instanceof MacAddress))) {
            return false;
        }

        // Equality compares only the parsed value. Two addresses that differ in text case or
        // leading zeros are equal even when their address strings differ.
        return ((MacAddress) obj).value == value;
    }

    @Override
    public int hashCode() {
        return (int) (value ^ (value >>> 32));
    }

    /**
     * Parses the given {@code string} into a {@code long} value.
     *
     * @param macAddr The MAC address as a {@code string}
     * @throws IllegalArgumentException If the given {@code String} is not a
     * valid representation of an MAC address
     * @see #parse(String)
     */
    public MacAddress(final String macAddr) throws IllegalArgumentException {
        // Parsing runs first, so on invalid input the exception leaves no partly built instance.
        value = parse(macAddr);
        address = macAddr;
    }

}
