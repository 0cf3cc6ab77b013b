/*
 * Holds shared English button, choice and action captions that are read by key.
 */
package bundles;

import java.util.ListResourceBundle;

/**
 *	A collection of common strings related to the UIManager.
 *
 */
public class UIManagerBundle
    extends ListResourceBundle
{
    /**
     * Every value is a String, so getString works for each entry.
     */
    private Object[][] contents = {
        {"YES_BUTTON", "Yes"},
        {"OK_BUTTON", "OK"},
        {"SELECT_ONE_CHOICE", "<Select One>"},
	{"DELETE_ACTION", "Delete"},
	{"EDIT_ACTION", "Modify..."},
	{"DETAILS_ACTION", "Detailed Statistics..."},
    };

    public Object[][] getContents() {
        return contents;
    }
}
