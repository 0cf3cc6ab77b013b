/*
 * Empty en_US variant, so all keys come from the inherited detailed-statistics table.
 */
package bundles;

public class PortDetailedStatsFormBundle_en_US extends PortDetailedStatsFormBundle {}
