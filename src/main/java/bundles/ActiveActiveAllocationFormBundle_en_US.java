/*
 * An empty subclass, so en_US lookups find the same strings as the base bundle.
 */
package bundles;

public class ActiveActiveAllocationFormBundle_en_US extends ActiveActiveAllocationFormBundle {
}
