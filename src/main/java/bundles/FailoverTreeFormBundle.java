/*
 * Supplies English text for a tree view of failover pairs: summary and delete titles and help, the
 * delete confirmation, the refusal for factory-configured pairs, and the root node label.
 */
package bundles;

import java.util.ListResourceBundle;

public class FailoverTreeFormBundle extends ListResourceBundle {
    /**
     * Key/text rows, set only by the constructor.
     */
    private Object[][] contents;
    public Object[][] getContents() { return contents; }

    /**
     * CONFIRM_DELETE_MESSAGE and CANNOT_DELETE carry a {0} placeholder. Formatted with
     * MessageFormat, a name of "Port 3" yields "Are you sure you want to delete the port [Port
     * 3]?". CANNOT_BE_DELETED maps to a value equal to its own key.
     */
    public FailoverTreeFormBundle() {
        // LOCALIZE THIS
        contents = new Object[][] {

            // for titles
            { "SUMMARY_TITLE",             "Failover Pairs Summary" },
            { "DELETE_TITLE",              "Delete Failover Pair" },

            // for instruction boxes
            { "SUMMARY_HELP_TEXT",         "This view shows all of the Failover Pairs " +
                                           "and their members.  The primary " +
                                           "port of the Failover Pair is check marked." },
            { "DELETE_HELP_TEXT",          "To delete a Failover Pair, click on the Failover Pair's folder and then click Delete.  " +
                                           "The primary " +
                                           "port of the Failover Pair is check marked." },

            // for action dialogs
            { "CONFIRM_DELETE_MESSAGE",    "Are you sure you want to delete the port [{0}]?" },
            { "CONFIRM_DELETE_TITLE",      "Confirm Failover Pair Delete" },

            // for disallowed dialogs
            { "CANNOT_BE_DELETED",         "CANNOT_BE_DELETED" },
            { "CANNOT_DELETE",             "Failover Pair, {0}, cannot be selected for deletion because " +
                                           "it is a factory configured Failover Pair." },
            { "CANNOT_DELETE_TITLE",       "Cannot Select Failover Pair for Deletion" },

            // for root node text
            { "ROOT_NODE_TEXT",         "Fast-Failover Pairs" }
        };
    }
}
