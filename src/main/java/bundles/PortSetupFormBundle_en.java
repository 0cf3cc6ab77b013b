/*
 * Empty en variant, so lookups fall through to the inherited port-setup entries.
 */
package bundles;

public class PortSetupFormBundle_en extends PortSetupFormBundle {}
