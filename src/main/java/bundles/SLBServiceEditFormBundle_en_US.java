/*
 * Empty en_US variant, so it takes all entries from the service-edit table.
 */
package bundles;

public class SLBServiceEditFormBundle_en_US extends SLBServiceEditFormBundle {}
