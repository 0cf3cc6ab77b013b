/*
 * Supplies the English title and instructions for the active-active device allocation form as
 * key/value pairs for ResourceBundle lookups.
 */
package bundles;

import java.util.ListResourceBundle;

public class ActiveActiveAllocationFormBundle extends ListResourceBundle {

    private Object[][] contents;

    public Object[][] getContents() {
        return contents;
    }

    public ActiveActiveAllocationFormBundle() {

        // The constructor fills the array, so it already exists when ListResourceBundle first
        // calls getContents to build its lookup.
        contents = new Object[][]{

            { "ACTIVE_ACTIVE_ALLOCATION_TITLE", "Active-Active Device Allocation" },

            { "INSTRUCTIONS",

          "To change the primary position of a virtual host or hosts, click "

        + "on one or more hosts and click on the appropriate button.  Click "

        + "on OK to save your changes."

            }

        };

    }

}
