/*
 * Gives en_US lookups the same strings, inherited from the base bundle.
 */
package bundles;

public class UserGroupPermissionsFormBundle_en_US
    extends UserGroupPermissionsFormBundle
{
}
