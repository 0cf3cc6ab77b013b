/*
 * Holds the English titles, instructions and delete-confirmation text for the user group table.
 */
package bundles;

import java.util.ListResourceBundle;

/**
 *        Resources for the UserGroupTableForm.
 *
 */
public class UserGroupTableFormBundle 
    extends ListResourceBundle
{
    /**
     * In CONFIRM_DELETE_MESSAGE, an argument of 1 picks "the selected user group" and 3 gives
     * "these 3 user groups". Values below 1 also take the first choice.
     */
    private Object[][] contents = {
        {"SUMMARY_INSTRUCTIONS", "The table shows the current User Groups."},
        {"DELETE_INSTRUCTIONS", "Select the User Group(s) you wish to delete and click \"Delete\"."},
	// 0 = number of items.
	{"CONFIRM_DELETE_MESSAGE", "Are you sure you want to delete {0,choice,1#the selected user group|1<these {0,number,integer} user groups}?"},
	{"CONFIRM_DELETE_TITLE", "Confirm User Group Delete"},
        {"SUMMARY_TITLE", "User Group Summary"},
        {"DELETE_TITLE", "Delete User Group"},
    };

    public Object[][] getContents() {
        return contents;
    }
}
