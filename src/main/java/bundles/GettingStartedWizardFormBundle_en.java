/*
 * Inherits every GettingStartedWizardFormBundle entry unchanged for the en locale.
 */
package bundles;

public class GettingStartedWizardFormBundle_en extends GettingStartedWizardFormBundle
{
}
