/*
 * Empty en variant, so every key comes from the inherited wizard table.
 */
package bundles;

public class SLBServiceWizardFormBundle_en extends SLBServiceWizardFormBundle {}
