/*
 * Empty en variant, so lookups use the inherited server-form table.
 */
package bundles;

public class SLBServerFormBundle_en extends SLBServerFormBundle {}
