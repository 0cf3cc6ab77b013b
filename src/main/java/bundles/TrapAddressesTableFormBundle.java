/*
 * Provides the English titles, instructions and three column headings for the trap address table,
 * in both its summary and edit modes.
 */
package bundles;

import java.util.ListResourceBundle;

/**
 *        Resources for the TrapAddressesTableForm.
 *
 */
public class TrapAddressesTableFormBundle 
    extends ListResourceBundle
{
    /**
     * Lookups throw MissingResourceException for a key not listed here, so renaming a key breaks
     * every lookup of its old name.
     */
    private Object[][] contents = {
        {"SUMMARY_INSTRUCTIONS", "This table displays the trap addresses and their associated community string.  An address of 0.0.0.0 signifies that the address is disabled."},
        {"SUMMARY_TITLE", "Trap Addresses and Community Strings"},
        {"EDIT_INSTRUCTIONS", "To modify a trap address and its community string, click on the desired item to select it and then click on the Modify button.  To disable a trap address, enter an address of 0.0.0.0."},
        {"EDIT_TITLE", "Modify Trap Addresses"},
        {"COL_1", "ID"},
        {"COL_2", "IP Address"},
        {"COL_3", "Community String"},
    };

    public Object[][] getContents() {
        return contents;
    }
}
