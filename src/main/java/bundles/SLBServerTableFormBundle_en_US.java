/*
 * Empty en_US variant, so every entry comes from the inherited server table bundle.
 */
package bundles;

public class SLBServerTableFormBundle_en_US extends SLBServerTableFormBundle {}
