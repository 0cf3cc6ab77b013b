/*
 * Supplies English text for the cache profile table screen as key-to-text rows, which Java's
 * ResourceBundle lookup reads through getContents; the en and en_US subclasses inherit the same
 * rows.
 */
package bundles;

import java.util.ListResourceBundle;

public class CacheProfileTableFormBundle extends ListResourceBundle {
    /**
     * Key/text rows, filled by the constructor before any lookup can call getContents.
     */
    private Object[][] contents;
    public Object[][] getContents() { return contents; }

    /**
     * CONFIRM_DELETE_MESSAGE uses MessageFormat choice syntax: argument 1 gives "the selected
     * cache profile", and 3 gives "these 3 cache profiles".
     */
    public CacheProfileTableFormBundle() {
        // LOCALIZE THIS
        contents = new Object[][] {

		    // for the instructions section
		    { "SUMMARY_INSTRUCTIONS",
		 	  "The table shows the current cache profiles." },
		    { "DELETE_INSTRUCTIONS",
		 	  "Select the cache profile(s) you wish to delete and click \"Delete\"." },
		    { "EDIT_INSTRUCTIONS",
		 	  "Select the cache profile you wish to modify and click \"Modify\"." },

		    // for messages
		    { "CONFIRM_DELETE_MESSAGE",
		      "Are you sure you want to delete " +
			  "{0,choice,1#the selected cache profile|" +	// 1 item:  singular without number
			  "1<these {0,number,integer} cache profiles}?" },
                          						// >1 items:  plural with number

		    // for titles
		    { "CONFIRM_DELETE_TITLE",
		      "Confirm Cache Profile Delete" },
		    { "SUMMARY_TITLE",
		      "Cache Profile Summary" },
		    { "DELETE_TITLE",
		      "Delete Cache Profile" },
		    { "EDIT_TITLE",
		      "Modify Cache Profile" }

        };
    }

}
