/*
 * English text for a polling-interval form: labels, a title, a missing-value error and two
 * MessageFormat patterns whose numeric arguments give the allowed range and the value that turns
 * polling off.
 */
package bundles;

import java.util.ListResourceBundle;

public class PollingIntervalFormBundle extends ListResourceBundle {
    private Object[][] contents;
    public Object[][] getContents() {
        return contents;
    }

    public PollingIntervalFormBundle() {
        // {n, number, #} formats an integer with no grouping, so 3600 prints as 3600 and not
        // 3,600. The bare {0} in INVALID_POLLING_INTERVAL inserts a String argument unchanged.
        contents = new Object[][]{
                {"POLLING_INTERVAL_LABEL", "Polling Interval:"},
                {"SECONDS_LABEL", "seconds"},
                {"MISSING_POLLING_INTERVAL", "Missing polling interval."},
                {"POLLING_INTERVAL_TITLE", "Polling Interval"},
                {"POLLING_INTERVAL_INSTRUCTIONS", "Please enter a value between" +
                        "{0, number, #} and" +
                        "{1, number, #} seconds.  Or, you may enter" +
                        "{2, number, #} seconds to turn polling off."},
                {"INVALID_POLLING_INTERVAL", "Invalid polling interval: {0} .  Please enter a value between" +
                        "{1, number, #} and {2, number, #} seconds.  Or, you may enter" +
                        "{3, number, #} seconds to turn polling off."},
        };
    }
}
