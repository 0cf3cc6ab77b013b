/*
 * Empty English-locale subclass that inherits every ServerSubnetAddWizardFormBundle entry
 * unchanged.
 */
package bundles;

public class ServerSubnetAddWizardFormBundle_en extends ServerSubnetAddWizardFormBundle {
}
