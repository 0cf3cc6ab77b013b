/*
 * Empty en_US subclass that inherits every SLBServiceWizardFormBundle entry for locale lookup.
 */
package bundles;

public class SLBServiceWizardFormBundle_en_US extends SLBServiceWizardFormBundle {
}
