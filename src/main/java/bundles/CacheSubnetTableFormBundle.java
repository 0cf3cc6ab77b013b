/*
 * Supplies English column headers, instructions, titles and messages for the cache subnet table,
 * served by ResourceBundle lookup of the rows getContents returns.
 */
package bundles;

import java.util.ListResourceBundle;

public class CacheSubnetTableFormBundle extends ListResourceBundle {
    /**
     * Key/text rows, built once in the constructor.
     */
    private Object[][] contents;
    public Object[][] getContents() { return contents; }

    public CacheSubnetTableFormBundle() {
        // LOCALIZE THIS
        contents = new Object[][] {

		    // for column headers
		    { "IP_ADDRESS_COL",     "IP Address" },
            { "IP_ADDRESS_A_COL",   "Device A IP Address" },
            { "PEER_IP_ADDRESS_COL",    "Device B IP Address" },
            { "SUBNET_MASK_COL",    "Subnet Mask" },
		    { "PUBLIC_ADDRESS_COL", "NAT Public Addr." },
            { "FLOATING_ADDRESS_COL", "Floating Addr." },
            { "FLOATING_ADDRESS_A_COL", "Device A Floating Addr." },
            { "FLOATING_ADDRESS_B_COL", "Device B Floating Addr." },

		    // for the instructions section
		    { "DELETE_INSTRUCTIONS",
		      "Select the cache subnet(s) you wish to delete and click \"Delete\"." },
		    { "SUMMARY_INSTRUCTIONS",
		      "The table shows the current cache subnets." },

		    // for messages
		    { "CONFIRM_DELETE_MESSAGE",
                      "Warning: All caches on {0,choice,1#the selected cache subnet|" +
                      "1<these {0,number,integer} cache subnets}" +
                      " will be deleted. " +
		      "Are you sure you want to delete " +
		      "{0,choice,1#the selected cache subnet|" +
		      "1<these {0,number,integer} cache subnets}?" },

		    // for titles
		    { "CONFIRM_DELETE_TITLE",
		      "Confirm Cache Subnet Delete" },
		    { "DELETE_TITLE",
		      "Delete Cache Subnet" },
		    { "SUMMARY_TITLE",
		      "Cache Subnet Summary" },

            // to indicate "none"
            { "NONE", "<none>" }
        };
    }
}
