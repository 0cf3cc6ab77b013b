/*
 * An empty subclass, so en_US lookups resolve to the base bundle.
 */
package bundles;

public class AggregateTreeFormBundle_en_US extends AggregateTreeFormBundle {
}
