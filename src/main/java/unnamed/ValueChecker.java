package unnamed;

/**
 * Checks a set of values.
 */
public interface ValueChecker {
	/**
	 * Implementations should perform the actual validation
	 * of business rules on a set of values.
	 *
	 * @param values all values must be accepted before the function returns true
	 */
	boolean accepts(Object[] values);

	/**
	 * @return true if accepts(...) previously returned true
	 * for the same data.
	 */
	boolean isValid();
}
