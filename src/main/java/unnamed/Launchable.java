package unnamed;

/**
 * Marks the launchers the tree starts to fetch what a form needs and open it.
 */
public interface Launchable {
}
