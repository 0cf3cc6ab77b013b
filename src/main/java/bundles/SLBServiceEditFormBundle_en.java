/*
 * Empty en variant, so it takes all entries from the service-edit table.
 */
package bundles;

public class SLBServiceEditFormBundle_en extends SLBServiceEditFormBundle {}
