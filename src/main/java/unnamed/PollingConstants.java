package unnamed;

/**
 * Marks the polling interval forms; the interval limits they check (10 to 180 seconds, 0 for off)
 * are written out where they are used.
 */
public interface PollingConstants {
}
