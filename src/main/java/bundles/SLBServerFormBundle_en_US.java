/*
 * Empty en_US variant, so lookups use the inherited server-form table.
 */
package bundles;

public class SLBServerFormBundle_en_US extends SLBServerFormBundle {}
