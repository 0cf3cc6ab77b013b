/*
 * Supplies English text for the wizard that adds a failover pair: per-page titles and
 * instructions, port table column headers, a confirmation, and labels for the primary port and
 * role choices. Callers ask for each entry by key through ResourceBundle lookup, which reads the
 * rows getContents returns. A key missing from the table makes getString throw
 * MissingResourceException.
 */
package bundles;

import java.util.ListResourceBundle;

public class FailoverAddWizardFormBundle extends ListResourceBundle {
    /**
     * Rows of {key, text}, assigned only in the constructor.
     */
    private Object[][] contents;
    /**
     * Returns the array the constructor filled; it is read on the first lookup.
     */
    public Object[][] getContents() { return contents; }

    /**
     * PAGE1_INSTRUCTIONS and PAGE4_INSTRUCTIONS embed \n, so they break into lines only in a
     * component that renders newlines. SELECT_TWO_PORTS and CONFIRM_ADD repeat rules found in the
     * page texts (exactly 2 ports, Spanning Tree disabled), so changing one wording means checking
     * the others. USER_ACCESS, SERVER_ACCESS and CACHE_ACCESS are the three role names.
     */
    public FailoverAddWizardFormBundle() {
        // LOCALIZE THIS
        contents = new Object[][] {

            // for titles
            { "TITLE",		    "Add Failover Pair" },
            { "PAGE1_TITLE",		    "Add Failover Pair" },
            { "PAGE2_TITLE",		    "Set Primary Port for Failover Pair" },
            { "PAGE3_TITLE",		    "Select a Role for the Failover Pair" },

            // for instruction section (includes state and help text)
            { "PAGE0_INSTRUCTIONS",
                    "This wizard will step you through the process of adding a Failover Pair.  " +
                    "This process will include selecting the 2 ports that will be members of the pair, " +
                    "selecting the Primary port within the pair, and selecting the Role for the pair." },
            { "PAGE1_INSTRUCTIONS",
                      "To add a Failover Pair please select 2 ports and click on Next.\n" +
                      "(To select one port, click the left mouse button.  To select a " +
                      "range of ports, hold down SHIFT and click the left mouse button.  " +
                      "To select multiple ports, hold down CTRL and click the left mouse button.)"},
            { "PAGE2_INSTRUCTIONS",		        "Select the primary port for the Failover Pair and click on the checkbox if the primary port should always be used when available." },
            { "PAGE3_INSTRUCTIONS",             "Select a role for the Failover Pair.  The role that is selected will be applied to the members of the Failover Pair." },
            { "PAGE4_INSTRUCTIONS",		"PLEASE NOTE: Spanning Tree will automatically be disabled for these ports.  " +
                                                        "You must ensure that you have a loop free network topology.\n\n" +
                                                        "The parameters you have just entered are ready to be applied." },

            //for table columns
            { "PORT_NAME",		      "Name" },
            { "PORT_ID",		      "ID" },
            { "PORT_ROLE",		      "Role" },

	    // for error messages
	    { "SELECT_TWO_PORTS",             "To add a Failover Pair you must select exactly 2 ports." },
            { "CONFIRM_ADD",                  "Spanning Tree will automatically be disabled for these ports.  You must " +
		                              "ensure that you have a loop free network topology.  " +
		                              "Are you sure you want to proceed with the addition of the Failover Pair?" },

	    // for labels
	    { "PRIMARY", "Primary:" },
	    { "SECONDARY", "Secondary: "},
            { "PRIMARY_CHECKBOX",  "Always use primary if available." },
	    { "ALWAYS_USE_PRIMARY", "Always use primary if available:" },
	    { "ROLE", "Role:" },
	    { "USER_ACCESS", "User Access"},
	    { "SERVER_ACCESS", "Server Access"},
	    { "CACHE_ACCESS", "Cache Access"},
	    { "SELECTED_PORTS", "Selected Ports:" }

        };
    }
}
