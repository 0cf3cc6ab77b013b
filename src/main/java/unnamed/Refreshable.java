package unnamed;

/**
 * Marks the loaders the tree starts to read a list from the device and show it in a dialog each
 * time they load.
 */
public interface Refreshable {
}
