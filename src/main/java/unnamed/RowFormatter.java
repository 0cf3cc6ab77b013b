package unnamed;

/**
 * Display names of balance profile settings, for table rows and the profile wizard, from
 * BalanceSpecConstantsBundle: the algorithm under A&lt;n&gt;, the sticky mode under M&lt;n&gt;
 * and the health check type under H&lt;n&gt;, n being the value the device gives.
 */
public class RowFormatter {

  /**
   * For example algorithm 3 looks up the key "A3"; the number is appended in decimal, so -1 gives
   * "A-1".
   */
  public static String formatAlgorithm(int algorithm, MessageBundle constants) {
    return constants.getString("A" + algorithm);
  }

  public static String formatStickyMode(int stickyMode, MessageBundle constants) {
    return constants.getString("M" + stickyMode);
  }

  public static String formatHealthCheck(int healthCheckType, MessageBundle constants) {
    return constants.getString("H" + healthCheckType);
  }
}
