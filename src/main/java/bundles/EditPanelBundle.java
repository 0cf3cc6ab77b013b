package bundles;

import java.util.ListResourceBundle;

/**
 * English labels for the standard buttons and error prefix shared by edit panels.
 */
public class EditPanelBundle extends ListResourceBundle {
    private Object[][] contents;
    public Object[][] getContents() { return contents; }

    /**
     * ERROR ends with a colon and a space because the error text follows it.
     */
    public EditPanelBundle() {
        // LOCALIZE THIS
        contents = new Object[][] {

		    // standard buttons
		    { "OK", "OK" },
		    { "CANCEL", "Cancel" },
		    { "HELP", "Help" },

		    // errors
		    { "ERROR", "Error: " },		// i18n: put colon at end
		    { "INVALID_DATA_TITLE",     "Invalid Data" }
		};
    }

}
