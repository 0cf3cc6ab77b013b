/*
 * Supplies the English confirmation text and title for the dialog that clears the event log.
 */
package bundles;

import java.util.ListResourceBundle;

public class ClearLogFormBundle extends ListResourceBundle {
    private Object[][] contents;
    /**
     * Returns the two rows set by the constructor.
     */
    public Object[][] getContents() { return contents; }

    public ClearLogFormBundle() {
        // LOCALIZE THIS
        contents = new Object[][] {

		    // for main dialog
                    { "CLEAR_LOG", "This operation will clear the Event Log.  Do you wish to continue?" },
		    { "CLEAR_LOG_TITLE", "Clear Event Log" }
        };
    }
}
