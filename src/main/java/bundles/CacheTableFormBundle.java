/*
 * Supplies English text for the cache table: instructions, titles and a delete confirmation, as
 * rows read by ResourceBundle lookup.
 */
package bundles;

import java.util.ListResourceBundle;

public class CacheTableFormBundle extends ListResourceBundle {
    private Object[][] contents;
    public Object[][] getContents() { return contents; }

    /**
     * In CONFIRM_DELETE_MESSAGE the choice picks the singular phrase for 1 and the numbered plural
     * above 1. An argument of 0 falls below the first limit, so it also gets the singular.
     */
    public CacheTableFormBundle() {
        // LOCALIZE THIS
        contents = new Object[][] {

		    // for the instructions section
		    { "SUMMARY_INSTRUCTIONS",
		 	  "The table shows the current caches." },
		    { "DELETE_INSTRUCTIONS",
		 	  "Select the cache(s) you wish to delete and click \"Delete\"." },

		    // for messages
		    { "CONFIRM_DELETE_MESSAGE",
		      "Are you sure you want to delete " +
			  "{0,choice,1#the selected cache|" +	// 1 item:  singular without number
			  "1<these {0,number,integer} caches}?" },
                         						// >1 items:  plural with number

		    // for titles
		    { "CONFIRM_DELETE_TITLE",
		      "Confirm Cache Delete" },
		    { "SUMMARY_TITLE",
		      "Cache Summary" },
		    { "DELETE_TITLE",
		      "Delete Cache" },
		    { "EDIT_TITLE",
		      "Modify Cache" }

        };
    }

}
