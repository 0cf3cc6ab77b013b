/*
 * Holds the English texts for a password-change dialog, with separate instruction keys per
 * account. The constructor fills a five-row table that getContents returns to ListResourceBundle.
 */
package bundles;

import java.util.ListResourceBundle;

public class ModifyPasswordFormBundle extends ListResourceBundle
{
	private Object[][] contents;

	public Object[][] getContents()
	{
		return contents;
	}

	public ModifyPasswordFormBundle()
	{
		// The length equals the five rows written below.
		Object[][] contentsTmp = new Object[5][];
		int index = 0;

		contentsTmp[index++] = new Object[] {"TITLE", "Modify Password"};
		// The account name is quoted inside each value, so every account has its own key.
		contentsTmp[index++] = new Object[] {"INSTRUCTIONS_ADMIN", "Enter the new password for the user \"admin\"."};
		contentsTmp[index++] = new Object[] {"INSTRUCTIONS_MONITOR", "Enter the new password for the user \"monitor\"."};
		contentsTmp[index++] = new Object[] {"NEW_PASSWORD", "New Password:"};
		contentsTmp[index++] = new Object[] {"CONFIRM_PASSWORD", "Confirm Password:"};

		contents = contentsTmp;
	}
}
