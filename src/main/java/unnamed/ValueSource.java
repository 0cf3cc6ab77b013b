package unnamed;

/**
 * Interface to prompt a current numeric value from its originating
 * source.
 */
public interface ValueSource {
    /**
     * Called to read the current value each time it is needed, not once.
     */
    double getValue();
}
