/*
 * An empty subclass, so English-locale lookups resolve to the base class's strings.
 */
package bundles;

public class ActiveActiveAllocationFormBundle_en extends ActiveActiveAllocationFormBundle {
}
