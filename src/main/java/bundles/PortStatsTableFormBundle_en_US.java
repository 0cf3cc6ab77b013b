/*
 * Empty en_US variant, so it inherits every port statistics table entry.
 */
package bundles;

public class PortStatsTableFormBundle_en_US extends PortStatsTableFormBundle {}
