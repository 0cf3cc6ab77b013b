/*
 * Empty en variant, so service-table keys resolve through the superclass contents.
 */
package bundles;

public class SLBServiceTableFormBundle_en extends SLBServiceTableFormBundle {}
