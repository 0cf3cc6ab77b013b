/*
 * Provides the default English button captions, prompts and error titles for wizard panels.
 */
package bundles;

import java.util.ListResourceBundle;

/**
 *	Default strings for all WizardPanels.
 *
 */
public class WizardPanelBundle
    extends ListResourceBundle
{
    /**
     * CLICK_FINISH and CLICK_CANCEL end with two newlines, so any text joined after them starts
     * past a blank line. ERROR ends with a space so a message can follow it.
     */
    private Object[][] contents = {
        {"BACK", "<Back"},
        {"NEXT", "Next>"},
        {"CANCEL", "Cancel"},
        {"HELP", "Help"},
        {"FINISH", "Finish"},
        {"CLICK_NEXT", "Click \"Next>\" to continue"},
        {"CLICK_FINISH", "Click \"Finish\" to complete the operation.\n\n"},
        {"CLICK_CANCEL", "Click \"Cancel\" to quit without making any changes.\n\n"},
        {"CLICK_BACK", "Click \"Back\" to select different options."},
        {"ERROR","Error: "},
        {"INVALID_DATA_TITLE", "Invalid Data"},
        {"WIZARD_TITLE","Wizard"},
        {"SAVE_DATA_FAILED", "Save Data Failed"},
    };

    public Object[][] getContents() {
        return contents;
    }
}
