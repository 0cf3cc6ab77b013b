/*
 * An empty subclass, so en_US lookups find the base bundle's strings.
 */
package bundles;

public class AggregateAddWizardFormBundle_en_US extends AggregateAddWizardFormBundle {
}
