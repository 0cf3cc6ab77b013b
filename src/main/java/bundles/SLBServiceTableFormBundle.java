/*
 * English text for the load balancing service summary, delete and modify views: titles,
 * instructions, a delete confirmation and six column headings.
 */
package bundles;

import java.util.ListResourceBundle;

public class SLBServiceTableFormBundle extends ListResourceBundle {
    /**
     * Filled by the constructor, so it is set before any lookup calls getContents.
     */
    private Object[][] contents;
    public Object[][] getContents() {
        return contents;
    }

    public SLBServiceTableFormBundle() {
        // COL_1 to COL_6 run Name, Application, VIP, Port, Balance Profile, Cache Profile.
        // CONFIRM_DELETE_MESSAGE chooses on {0}: 1 gives "the selected load balancing service" and
        // 2 gives "these 2 load balancing services".
        contents = new Object[][]{
                {"SUMMARY_INSTRUCTIONS", "The table shows the current load balancing services."},
                {"DELETE_INSTRUCTIONS", "Select the load balancing service(s) you wish to delete and click \"Delete\"."},
                {"EDIT_INSTRUCTIONS", "Select the load balancing service you wish to modify and click \"Modify\"."},
               {"CONFIRM_DELETE_MESSAGE", "Are you sure you want to delete " +
                        "{0,choice,1#the selected load balancing service|1<these {0,number,integer} " +
                        "load balancing services}?"},
                {"CONFIRM_DELETE_TITLE", "Confirm Load Balancing Service Delete"},
                {"SUMMARY_TITLE", "Load Balancing Service Summary"},
                {"DELETE_TITLE", "Delete Load Balancing Service"},
                {"EDIT_TITLE", "Modify Load Balancing Service"},
                {"COL_1", "Name"},
                {"COL_2", "Application"},
                {"COL_3", "VIP"},
                {"COL_4", "Port"},
                {"COL_5", "Balance Profile"},
                {"COL_6", "Cache Profile"},
        };
    }
}
