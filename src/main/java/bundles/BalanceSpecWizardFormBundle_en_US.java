/*
 * An empty subclass, so en_US lookups resolve to the base bundle.
 */
package bundles;

public class BalanceSpecWizardFormBundle_en_US extends BalanceSpecWizardFormBundle {
}
