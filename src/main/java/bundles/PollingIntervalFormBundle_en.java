/*
 * Empty en variant, so every key resolves through the inherited polling-interval table.
 */
package bundles;

public class PollingIntervalFormBundle_en extends PollingIntervalFormBundle {}
