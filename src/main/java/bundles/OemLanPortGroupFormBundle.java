/*
 * Holds the English texts for adding, deleting and summarising port groups as a
 * ListResourceBundle. The constructor writes 24 key/value rows with a post-increment index, and
 * getContents returns that array for the superclass to build its lookup. The keys group into form
 * titles and instructions, load errors, field labels with matching table headings, confirmation
 * dialogs, validation messages and display names for four port roles.
 */
package bundles;

import java.util.ListResourceBundle;

public class OemLanPortGroupFormBundle extends ListResourceBundle
{
	private Object[][] contents;

	public Object[][] getContents()
	{
		return contents;
	}

	public OemLanPortGroupFormBundle()
	{
		// The length must equal the 24 rows below. Adding a row without raising it throws
		// ArrayIndexOutOfBoundsException, and dropping one leaves a null row.
		Object[][] contentsTmp = new Object[24][];
		int index = 0;

		contentsTmp[index++] = new Object[] {"ADD_FORM_TITLE", "Add a new Port Group"};
		contentsTmp[index++] = new Object[] {"ADD_FORM_TOP_INSTRUCTION", "Enter the information for a new Port Group"};
		contentsTmp[index++] = new Object[] {"DELETE_FORM_TITLE", "Delete Port Group(s)"};
		contentsTmp[index++] = new Object[] {"SUMMARY_FORM_TITLE", "Summary of Port Groups"};
		contentsTmp[index++] = new Object[] {"ERROR_LOAD", "Load Error"};
		// The trailing space after the sentence leaves room for detail appended to this error
		// text.
		contentsTmp[index++] = new Object[] {"ERROR_LOAD_NOACCESS", "Error: could not access Port Groups. "};
		contentsTmp[index++] = new Object[] {"DELETE_FORM_INSTRUCTION", "Select the Port Group(s) you wish to delete and click \"Delete\"."};
		contentsTmp[index++] = new Object[] {"SUMMARY_FORM_INSTRUCTION", "The table shows the current Port Groups."};
		// NAME and ROLE each come in two forms: a *_LABEL value ending in a colon for a form
		// field, and a *_COL_HEADING value without one for a table column.
		contentsTmp[index++] = new Object[] {"NAME_LABEL", "Name:"};
		contentsTmp[index++] = new Object[] {"NAME_LABEL_COL_HEADING", "Name"};
		contentsTmp[index++] = new Object[] {"ROLE_LABEL", "Role:"};
		contentsTmp[index++] = new Object[] {"ROLE_LABEL_COL_HEADING", "Role"};
		contentsTmp[index++] = new Object[] {"ZONE_LABEL", "Port Group Zone:"};
		contentsTmp[index++] = new Object[] {"ZONE_LABEL_COL_HEADING", "Port Group Zone:"};
		contentsTmp[index++] = new Object[] {"CONFIRM_NO_GROUPS_TITLE", "No Port Groups"};
		contentsTmp[index++] = new Object[] {"CONFIRM_NO_GROUPS_COMMENT", "Currently, there are no Port Groups defined."};
		// This dialog title pairs with the CONFIRM_DELETE_1 question on the next row.
		contentsTmp[index++] = new Object[] {"CONFIRM_DELETE_TITLE", "Confirm Port Group(s) Delete"};
		contentsTmp[index++] = new Object[] {"CONFIRM_DELETE_1", "Are you sure you want to delete the selected Port Group?"};
		contentsTmp[index++] = new Object[] {"MISSING_NAME", "You must enter a name for the Port Group"};
		contentsTmp[index++] = new Object[] {"MISSING_ROLE", "You must select a role for the Port Group"};
		// The four ROLE_* values are display names; the keys, not these texts, identify the role
		// in lookups.
		contentsTmp[index++] = new Object[] {"ROLE_CLIENT", "Clent Access"};
		contentsTmp[index++] = new Object[] {"ROLE_SERVER", "Server Access"};
		contentsTmp[index++] = new Object[] {"ROLE_MANAGEMENT", "Management Access"};
		contentsTmp[index++] = new Object[] {"ROLE_HIGH_AVAILABILITY", "High Availability"};

		contents = contentsTmp;
	}
}
