/*
 * An empty subclass, so English-locale lookups fall through to the base strings.
 */
package bundles;

public class CacheAssignFormBundle_en extends CacheAssignFormBundle {
}
