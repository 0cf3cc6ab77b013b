package unnamed;

/**
 * Marks the launchers that open a form for an entry chosen in the tree.
 */
public interface Selector {
}
