package unnamed;

/**
 * Marks the loaders that read a list from the device and show it in a table window each time
 * they are started.
 */
public interface Reloadable {
}
