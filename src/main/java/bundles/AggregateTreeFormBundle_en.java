/*
 * An empty subclass, so English-locale lookups use the base class's strings.
 */
package bundles;

public class AggregateTreeFormBundle_en extends AggregateTreeFormBundle {
}
