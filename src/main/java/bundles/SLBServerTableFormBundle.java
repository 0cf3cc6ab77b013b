/*
 * English titles and instructions for the load balancing server summary, delete and modify views,
 * plus a delete confirmation message.
 */
package bundles;

import java.util.ListResourceBundle;

public class SLBServerTableFormBundle extends ListResourceBundle {
    private Object[][] contents;
    public Object[][] getContents() {
        return contents;
    }

    public SLBServerTableFormBundle() {
        // CONFIRM_DELETE_MESSAGE chooses on {0}: 1 gives "the selected load balancing server" and
        // 3 gives "these 3 load balancing servers". Values below 1 also take the first branch.
        contents = new Object[][]{
                {"SUMMARY_INSTRUCTIONS", "The table shows the current load balancing servers."},
                {"DELETE_INSTRUCTIONS", "Select the load balancing server(s) you wish to delete and click \"Delete\"."},
                {"CONFIRM_DELETE_MESSAGE", "Are you sure you want to delete " +
                        "{0,choice,1#the selected load balancing server|1<these {0,number,integer} " +
                        "load balancing servers}?"},
                {"CONFIRM_DELETE_TITLE", "Confirm Load Balancing Server Delete"},
                {"SUMMARY_TITLE", "Load Balancing Server Summary"},
                {"DELETE_TITLE", "Delete Load Balancing Server"},
                {"EDIT_TITLE", "Modify Load Balancing Server"},
        };
    }
}
