/*
 * Empty en_US subclass that inherits every ServerCacheSubnetsAddWizardFormBundle entry unchanged.
 */
package bundles;

public class ServerCacheSubnetsAddWizardFormBundle_en_US extends ServerCacheSubnetsAddWizardFormBundle {
}
