/*
 * Supplies English text for the management setup form where the Get Access and Set Access
 * Community Strings are entered: titles, labels, instructions and validation messages, all read
 * through ResourceBundle lookup of getContents.
 */
package bundles;

import java.util.ListResourceBundle;

public class CommunityStringsFormBundle extends ListResourceBundle {
    private Object[][] contents;
    public Object[][] getContents() { return contents; }

    /**
     * The error texts state a rule of 1 to 32 characters, and 32_CHARS_MAX shows the same limit.
     * The bundle only holds the wording, so a different limit needs these strings edited too. The
     * GETS_COMMUNITY and SETS_COMMUNITY labels end with a colon and a space so a field can follow
     * them.
     */
    public CommunityStringsFormBundle() {
        // LOCALIZE THIS
        contents = new Object[][] {

            // for titles
            { "COMMUNITY_STRINGS_TITLE",	"Community Strings" },
            { "TITLE",            		   	"Management Setup" },

            // for instruction section (includes state and help text)
            { "INSTRUCTIONS",			"Enter the Get Access and Set Access Community Strings.  To enable or disable Set Access click on the checkbox." },
            { "SETS_ENABLED",           "Set Access Enabled" },
            { "GETS_SETTINGS",			"Get Access" },
            { "SETS_SETTINGS",   		"Set Access" },
            { "GETS_COMMUNITY",			"Get Access Community String: " },
            { "SETS_COMMUNITY", 		"Set Access Community String: " },
            { "32_CHARS_MAX",			"(32 chars max.)" },

            // for error messages.
            { "MISSING_GETS_COMMUNITY_STRING",           "Please enter a Get Access Community String of 1 to 32 characters." },
            { "MISSING_SETS_COMMUNITY_STRING", 	         "Please enter a Set Access Community String of 1 to 32 characters." },
			{ "GETS_COMMUNITY_STRING_TOO_LONG",			"The string you entered was too long.  The Get Access Community String must be 1-32 characters."},
			{ "SETS_COMMUNITY_STRING_TOO_LONG",			"The string you entered was too long.  The Set Access Community String must be 1-32 characters."},
        };
    }
}
