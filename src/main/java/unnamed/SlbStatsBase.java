package unnamed;

/**
 * Gives the statistics form the shared chart defaults.
 */
public interface SlbStatsBase extends SlbChartDefaults {

}
