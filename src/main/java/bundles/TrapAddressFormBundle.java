/*
 * Holds the English labels, instructions and error messages for entering a trap community string
 * and a trap IP address.
 */
package bundles;

import java.util.ListResourceBundle;

/**
 *        Resources for the TrapAddressForm.
 *
 */
public class TrapAddressFormBundle 
    extends ListResourceBundle
{
    /**
     * The 32-character limit is written into both the 32_CHARS_MAX text and
     * TRAP_COMMUNITY_STRING_TOO_LONG, so a new limit must be changed in both places.
     */
    private Object[][] contents = {
        {"TRAP_ADDRESS_TITLE", "Trap Address"},
        {"TITLE", "Management Setup"},
        {"INSTRUCTIONS", "Enter the Trap Community String and the Trap Address.  An address of 0.0.0.0 disables the Trap Address."},
        {"TRAPS_SETTINGS", "Trap Settings"},
        {"TRAPS_COMMUNITY", "Trap Community String: "},
        {"TRAPS_RECEIVER_ADDRESS", "Trap IP Address: "},
        {"INVALID_TRAP_ADDRESS", "An invalid Trap Address was entered."},
	{"32_CHARS_MAX", "(32 chars max.)"},
        {"MISSING_TRAP_COMMUNITY_STRING","Please enter a Trap Community String."},
        {"TRAP_COMMUNITY_STRING_TOO_LONG", "The string you entered was too long.  The Trap Community String must be 1-32 characters."},
    };

    public Object[][] getContents() {
        return contents;
    }
}
