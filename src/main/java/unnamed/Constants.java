/*
 * Shared constants: a default AlphaNumericComparator instance and one reusable zero-length int
 * array.
 */
package unnamed;

import java.util.Comparator;

public interface Constants {

    final static Comparator DEFAULT_COMPARATOR =
        new AlphaNumericComparator();

    final static int[] EMPTY_INT_ARRAY = new int[0];
    
}
