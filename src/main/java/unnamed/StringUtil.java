package unnamed;

import java.util.StringTokenizer;

/**
 * String utility methods.
 */
public class StringUtil {
    /**
     * Tests for string equality with support for null arguments.
     *
     * @param x String to test first.
     * @param y String to test second for equality with
     * <code>x</code>.
     * @return True if <code>x</code> equals <code>y</code>. False
     * otherwise.
     */
    public static final boolean equalsNullSafe(String x, String y) {
        // Start by taking care of possible null cases. No matter
        // what the logic below will need at least one argument to
        // be not null, so we test for that case first.
        if (x == null) {
            // Null and the empty string count as equal, so equalsNullSafe(null, "") is true and
            // equalsNullSafe(null, "a") is false.
            if (y == null) return true;
            return y.length() == 0;
        } else if (y == null) {
            return x.length() == 0;
        }

        return x.equals(y);
    }

    /**
     * Tests for string emptiness with support for null arguments.
     *
     * @param x String to test for emptiness.
     * @return True if <code>x</code> is null or an empty string.
     * Otherwise false.
     */
    public static final boolean isEmpty(String x) {
        return (x == null) || (x.length() == 0);
    }

    /**
     * Decodes a string whose characters hold UTF-8 encoded bytes.
     *
     * @param s UTF-8 encoded string.
     * @return Equivalent UTF-16 string.
     */
    public static String fromUtf8(String s) {
        if (s == null) return null;

        int c = 0;
        int sl = s.length();
        StringBuffer sb = new StringBuffer(sl);

        while (c < sl) {
            int r = s.charAt(c);

            // Each char is treated as one byte of UTF-8. Lead bytes starting 110 take one
            // continuation byte and all other lead bytes take two. Input that stops in the middle
            // of a sequence throws StringIndexOutOfBoundsException.
            if ((r & 0x80) == 0) {
                sb.append((char) r);
            } else if ((r & 0xe0) == 0xc0) {
                sb.append((char) (((r & 0x1f) << 6) | (s.charAt(++c) & 0x3f)));
            } else {
                // Only the low four bits of a three-byte lead are kept, so the result always fits
                // in one UTF-16 char.
                r = (r & 0xf) << 6;
                r |= (s.charAt(++c) & 0x3f);
                r = r << 6;
                r |= (s.charAt(++c) & 0x3f);
                sb.append((char) r);
            }

            ++c;
        }

        return sb.toString();
    }

    /**
     * Converts an array of unicode characters into a UTF-8 encoded
     * byte array.
     *
     * @param c Sequence of unicode characters to convert to UTF-8
     * encoded string.
     * @return Equivalent UTF-8 encoded string.
     */
    public static final byte[] toUtf8Bytes(char[] c) {
        if (c == null) return null;
        // An empty array returns a new zero-length array, while null input returns null.
        if (c.length == 0) return new byte[0];

        // Calculate worst case size of UTF-8 array and allocate.
        int           len = c.length;
        // No char needs more than three UTF-8 bytes, so 3 * len always fits. For example, "aé"
        // needs 1 + 2 = 3 bytes out of 6 allocated.
        byte[] extended   = new byte[3 * len];

        int pos = 0;

        for (int i = 0; i < len; ++i) {
            // A surrogate char falls into the three-byte branch on its own, so the two halves of a
            // pair are encoded separately.
            if ((c[i] & 0xff80) == 0) {
                extended[pos++] = (byte) c[i];
            } else if ((c[i] & 0xf800) == 0) {
                extended[pos++] =
                    (byte) (0xc0 | (c[i] >> 6));

                extended[pos++] =
                    (byte) (0x80 | (c[i] & 0x3f));
            } else {
                extended[pos++] =
                    (byte) (0xe0 | (c[i] >> 12));

                extended[pos++] =
                    (byte) (0x80 | ((c[i] >> 6) & 0x3f));

                extended[pos++] =
                    (byte) (0x80 | (c[i] & 0x3f));
            }
        }

        byte[]      trimmed = extended;

        // If necessary array is trimmed to exact size of UTF-8 and
        // extended array is purged.
        if (pos < extended.length) {
            trimmed = new byte[pos];
            System.arraycopy(
                extended,
                0,
                trimmed,
                0,
                trimmed.length);

            // Erase extended version.
            for (int i = extended.length - 1; i >= 0; --i)
                extended[i] = 0;

            extended = null;
        }

        return trimmed;
    }

    /**
     * Returns the value following an encoded parameter in a
     * name-value pair string. For example if
     * <code>string</code> contains the following:
     * <blockquote>
     * fiz=dog; foo=cat
     * </blockquote>
     * <code>getValueAfter(string, "foo=", ";")</code> will return
     * "cat".
     *
     * @param s String containing name-value pair.
     * @param c String preceding the value.
     * @param t String immediately following the value.
     * @return String following <code>c</code> and preceding <code>
     * t</code>.
     */
    public static String getValueAfter(String s, String c, String t) {
        if (s == null) return null;
        if (c == null) return null;
        if (t == null) return null;

        int cs = s.indexOf(c);
        if (cs == -1) return null;

        cs += c.length();

        // Skip spaces and equal signs following the pattern.
        while ((cs < s.length()) && ((s.charAt(cs) == ' ') || (s.charAt(cs) == '='))) ++cs;

        int ts = s.indexOf(t, cs);
        if (ts == -1) ts = s.length();

        return s.substring(cs, ts);
    }

    /**
     * Splits <code>string</code> into an array of strings based on
     * the given delimiters. An input string without tokens results
     * in null.
     *
     * @param s String to split into delimited fields.
     * @param d String containing delimiters to split tokens over.
     * @return Array of strings extracted from <code>s</code>.
     */
    public static String[] splitTokens(String s, String d) {
        // Return null to indicate error if either input string is
        // null.
        if (s == null) return null;
        if (d == null) return null;

        StringTokenizer st = new StringTokenizer(s, d);
        // Consecutive delimiters produce no empty tokens, and input made only of delimiters
        // returns null rather than an empty array.
        int count = st.countTokens();

        // If there are no input strings, return null.
        if (count == 0) return null;

        String[] tokens = new String[count];

        for (int i = 0; i < count; ++i)
            tokens[i] = st.nextToken();

        return tokens;
    }
}
