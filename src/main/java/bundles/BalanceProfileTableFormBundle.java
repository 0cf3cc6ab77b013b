/*
 * Supplies the text for the balance profile table in its summary, delete and modify views, with a
 * MessageFormat pattern for confirming deletes.
 */
package bundles;

import java.util.ListResourceBundle;

public class BalanceProfileTableFormBundle extends ListResourceBundle {

    private Object[][] contents;

    public Object[][] getContents() {
        return contents;
    }

    public BalanceProfileTableFormBundle() {

        // CONFIRM_DELETE_MESSAGE picks its wording from argument 0: the value 1 gives "the
        // selected balance profile" and 2 gives "these 2 balance profiles". The integer style uses
        // grouping, so 1200 prints as "1,200" in English.
        contents = new Object[][]{ 

            { "SUMMARY_INSTRUCTIONS",

          "The table shows the current balance profiles." },

            { "DELETE_INSTRUCTIONS",

                    "Select the balance profile(s) you wish to delete and click \"Delete\"." },
            
            { "EDIT_INSTRUCTIONS",

                    "Select the balance profile you wish to modify and click \"Modify\"." },
            
            { "CONFIRM_DELETE_MESSAGE",

          "Are you sure you want to delete "

        + "{0,choice,1#the selected balance profile"

        + "|1<these {0,number,integer} balance profiles}?" },

            { "CONFIRM_DELETE_TITLE", "Confirm Balance Profile Delete" },

            { "SUMMARY_TITLE", "Balance Profile Summary" },

            { "DELETE_TITLE", "Delete Balance Profile" },

            { "EDIT_TITLE", "Modify Balance Profile" }

        };

    }

}
