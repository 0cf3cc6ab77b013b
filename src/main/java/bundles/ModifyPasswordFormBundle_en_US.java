/*
 * getBundle selects this for en_US; its entries are inherited unchanged.
 */
package bundles;

public class ModifyPasswordFormBundle_en_US extends ModifyPasswordFormBundle
{
}
