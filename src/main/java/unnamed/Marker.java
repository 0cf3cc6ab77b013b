package unnamed;

/**
 * Compared by identity only; it has no fields.
 */
public class Marker {} // Identifies the owner of submitted tasks.
