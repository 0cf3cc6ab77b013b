package unnamed;

/**
 * Marks the launchers that go on from a type chosen in the tree to the list of its objects.
 */
public interface SelectionListener {
}
