/*
 * Supplies English button captions and error texts for a panel that adds several items. The
 * constructor fills a six-row key/value table that getContents returns to ListResourceBundle.
 */
package bundles;

import java.util.ListResourceBundle;

public class MultipleAddPanelBundle extends ListResourceBundle
{
	private Object[][] contents;

	public Object[][] getContents()
	{
		return contents;
	}

	public MultipleAddPanelBundle()
	{
		Object[][] contentsTmp = new Object[6][];
		int index = 0;

		contentsTmp[index++] = new Object[] {"ADD", "Add"};
		contentsTmp[index++] = new Object[] {"DONE", "Done"};
		contentsTmp[index++] = new Object[] {"CANCEL", "Cancel"};
		contentsTmp[index++] = new Object[] {"HELP", "Help"};
		// The trailing space separates the prefix from text placed after it.
		contentsTmp[index++] = new Object[] {"ERROR", "Error: "};
		contentsTmp[index++] = new Object[] {"INVALID_DATA_TITLE", "Invalid Data"};

		contents = contentsTmp;
	}
}
