/*
 * Empty en variant, so it inherits every port statistics table entry.
 */
package bundles;

public class PortStatsTableFormBundle_en extends PortStatsTableFormBundle{}
