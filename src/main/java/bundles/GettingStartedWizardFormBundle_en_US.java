/*
 * getBundle selects this for en_US; its table is inherited unchanged.
 */
package bundles;

public class GettingStartedWizardFormBundle_en_US extends GettingStartedWizardFormBundle
{
}
