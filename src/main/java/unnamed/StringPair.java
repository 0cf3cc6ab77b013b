/*
 * Holds two strings, either of which may be null, and compares pairs part by part through
 * StringUtil.equalsNullSafe.
 */
package unnamed;

/** Immutable "pair" of Strings.
 */
public class StringPair {

    public final String first;

    public final String second;

    public boolean equals(Object aToCompare) {
        if (aToCompare == null ||
        !(aToCompare instanceof StringPair)) {
            return false;
        }
        StringPair aPair = (StringPair) aToCompare;
        return StringUtil.equalsNullSafe(first, aPair.first) &&
        StringUtil.equalsNullSafe(second, aPair.second);
    }

    public int hashCode() {
        // A null part counts as 0, and the first part is weighted by 31 so swapped pairs usually
        // hash differently.
        int h = (first == null) ? 0 : first.hashCode();
        return 31 * h + ((second == null) ? 0 : second.hashCode());
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    /** @param aFirst first string
    * @param aSecond the second string
    */
    public StringPair(String aFirst, String aSecond) {
        first = aFirst;
        second = aSecond;
    }
}
