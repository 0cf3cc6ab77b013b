/*
 * An empty subclass, so en_US lookups find the base bundle's strings.
 */
package bundles;

public class BalanceSpecConstantsBundle_en_US extends BalanceSpecConstantsBundle {
}
