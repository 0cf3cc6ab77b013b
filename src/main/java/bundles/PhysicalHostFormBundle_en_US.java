/*
 * Declares no entries, so its en_US lookups resolve through the inherited superclass contents.
 */
package bundles;

public class PhysicalHostFormBundle_en_US extends PhysicalHostFormBundle {}
