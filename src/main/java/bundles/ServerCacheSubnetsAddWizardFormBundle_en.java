/*
 * Empty English-locale subclass that inherits every ServerCacheSubnetsAddWizardFormBundle entry
 * unchanged.
 */
package bundles;

public class ServerCacheSubnetsAddWizardFormBundle_en extends ServerCacheSubnetsAddWizardFormBundle {
}
