/*
 * Empty en_US variant, so service-table keys resolve through the superclass contents.
 */
package bundles;

public class SLBServiceTableFormBundle_en_US extends SLBServiceTableFormBundle {}
