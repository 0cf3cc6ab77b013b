/*
 * Empty en variant, so its keys resolve through the inherited port table contents.
 */
package bundles;

public class PortTableFormBundle_en extends PortTableFormBundle {}
