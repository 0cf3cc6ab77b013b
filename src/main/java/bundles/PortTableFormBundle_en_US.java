/*
 * Empty en_US variant, so its keys resolve through the inherited port table contents.
 */
package bundles;

public class PortTableFormBundle_en_US extends PortTableFormBundle {}
