/*
 * Empty en variant, so every entry comes from the inherited server table bundle.
 */
package bundles;

public class SLBServerTableFormBundle_en extends SLBServerTableFormBundle {}
