/*
 * Gives en_US lookups the same strings, inherited from the base bundle.
 */
package bundles;

public class SystemControlFormBundle_en_US
    extends SystemControlFormBundle
{
}
