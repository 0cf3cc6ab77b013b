/*
 * Empty en_US variant, so all redundancy-settings keys come from its superclass.
 */
package bundles;

public class RedundancySettingsFormBundle_en_US extends RedundancySettingsFormBundle {}
