/*
 * An empty subclass, so English-locale lookups resolve to the base strings.
 */
package bundles;

public class AggregateAddWizardFormBundle_en extends AggregateAddWizardFormBundle {
}
