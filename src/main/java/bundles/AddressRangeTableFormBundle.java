/*
 * Supplies the text for the address-range summary and delete table views, including a
 * delete-confirmation pattern meant for MessageFormat.
 */
package bundles;

import java.util.ListResourceBundle;

public class AddressRangeTableFormBundle extends ListResourceBundle {

    private Object[][] contents;

    public Object[][] getContents() {
        return contents;
    }

    public AddressRangeTableFormBundle() {

        // CONFIRM_DELETE_MESSAGE chooses its wording from argument 0. The value 1 gives "the
        // selected address range" and 3 gives "these 3 address ranges". The value 0 is below the
        // first limit, so it also takes the first choice.
        contents = new Object[][]{ 

            { "SUMMARY_INSTRUCTIONS",

          "The table shows the current address ranges for the selected user group." },

            { "DELETE_INSTRUCTIONS",

                    "Select a user group, select the address range(s) you wish to delete and click \"Delete\"." },
            
            { "CONFIRM_DELETE_MESSAGE",

          "Are you sure you want to delete "

        + "{0,choice,1#the selected address range"

        + "|1<these {0,number,integer} address ranges}?" },

            { "CONFIRM_DELETE_TITLE", "Confirm Address Range Delete" },

            { "SUMMARY_TITLE", "Address Range Summary" },

            { "DELETE_TITLE", "Delete Address Range" },
            
            { "SELECT_ONE", "<Select One>" },

            { "USER_GROUP_LABEL", "User group:" },

            { "FIRST_IP","First IP Address"},

            { "LAST_IP","Last IP Address"}

        };

    }

}
