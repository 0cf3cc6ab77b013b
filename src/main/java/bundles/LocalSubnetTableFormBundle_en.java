/*
 * Reuses LocalSubnetTableFormBundle's table unchanged for the en locale.
 */
package bundles;

public class LocalSubnetTableFormBundle_en extends LocalSubnetTableFormBundle
{
}
