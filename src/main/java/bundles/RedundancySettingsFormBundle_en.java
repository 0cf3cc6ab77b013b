/*
 * Empty en variant, so all redundancy-settings keys come from its superclass.
 */
package bundles;

public class RedundancySettingsFormBundle_en extends RedundancySettingsFormBundle {}
