/*
 * Supplies English labels and validation messages for assigning a server or cache to a service.
 * The constructor builds a fourteen-row table, and getContents returns it to ListResourceBundle.
 * The two *_VALUE entries are MessageFormat patterns that take the rejected value and its bounds.
 */
package bundles;

import java.util.ListResourceBundle;

public class PhysicalHostAssignAdvancedFormBundle extends ListResourceBundle
{
	private Object[][] contents;

	public Object[][] getContents()
	{
		return contents;
	}

	public PhysicalHostAssignAdvancedFormBundle()
	{
		// The length equals the fourteen rows written below, and the two must stay in step.
		Object[][] contentsTmp = new Object[14][];
		int index = 0;

		contentsTmp[index++] = new Object[] {"INSTRUCTIONS", ""};
		contentsTmp[index++] = new Object[] {"TITLE_SERVER", "Assign Server to Service"};
		contentsTmp[index++] = new Object[] {"TITLE_CACHE", "Assign Cache to Service"};
		contentsTmp[index++] = new Object[] {"SERVICE", "Service:"};
		contentsTmp[index++] = new Object[] {"SERVER", "Server:"};
		contentsTmp[index++] = new Object[] {"CACHE", "Cache:"};
		contentsTmp[index++] = new Object[] {"SERVER_PORT", "Server port:"};
		contentsTmp[index++] = new Object[] {"WEIGHT", "Weight (1-255):"};
		contentsTmp[index++] = new Object[] {"MISSING_PORT", "Missing port."};
		// The plain INVALID_PORT prefix ends with a space; the INVALID_PORT_VALUE pattern on the
		// next row embeds the number and range instead.
		contentsTmp[index++] = new Object[] {"INVALID_PORT", "Invalid port number: "};
		// Argument {0} is the rejected value, and {1} and {2} are the lower and upper bounds. The
		// # subformat prints whole numbers without grouping separators.
		contentsTmp[index++] = new Object[] {"INVALID_PORT_VALUE", "Invalid port number: {0,number,#}. Please enter a value between {1,number,#} and {2,number,#}."};
		contentsTmp[index++] = new Object[] {"MISSING_WEIGHT", "Missing weight."};
		contentsTmp[index++] = new Object[] {"INVALID_WEIGHT", "Invalid weight: "};
		// For example, MessageFormat.format with arguments 0, 1 and 255 yields "Invalid weight: 0.
		// Please enter a value between 1 and 255.", the range the WEIGHT label states.
		contentsTmp[index++] = new Object[] {"INVALID_WEIGHT_VALUE", "Invalid weight: {0,number,#}. Please enter a value between {1,number,#} and {2,number,#}."};

		contents = contentsTmp;
	}
}
