/*
 * Empty en_US variant that getBundle can load, inheriting the base polling-interval entries.
 */
package bundles;

public class PollingIntervalFormBundle_en_US extends PollingIntervalFormBundle {}
