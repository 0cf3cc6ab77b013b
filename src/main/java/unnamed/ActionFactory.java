package unnamed;

/**
 * Marks the classes that make action models; the factory methods are the statics of EditActions.
 */
public interface ActionFactory {
}
