/*
 * Provides English column headings, summary texts and subnet-role display names for a local subnet
 * table, built by the constructor into a key/value array that getContents returns to
 * ListResourceBundle.
 */
package bundles;

import java.util.ListResourceBundle;

public class LocalSubnetTableFormBundle extends ListResourceBundle
{
	private Object[][] contents;

	public Object[][] getContents()
	{
		return contents;
	}

	public LocalSubnetTableFormBundle()
	{
		// Exactly eight rows follow, and the length and row count must stay equal.
		Object[][] contentsTmp = new Object[8][];
		int index = 0;

		contentsTmp[index++] = new Object[] {"IP_ADDRESS_COL", "IP Address"};
		contentsTmp[index++] = new Object[] {"SUBNET_MASK_COL", "Subnet Mask"};
		contentsTmp[index++] = new Object[] {"ROLE_COL", "Role"};
		contentsTmp[index++] = new Object[] {"SUMMARY_INSTRUCTIONS", "The table shows the current local subnets."};
		contentsTmp[index++] = new Object[] {"SUMMARY_TITLE", "Local Subnets Summary"};
		// The *_ACCESS keys map role identifiers to short display words for the Role column.
		contentsTmp[index++] = new Object[] {"SERVER_ACCESS", "Servers"};
		contentsTmp[index++] = new Object[] {"CACHE_ACCESS", "Caches"};
		contentsTmp[index++] = new Object[] {"DEFAULT_ACCESS", "Primary"};

		contents = contentsTmp;
	}
}
