/*
 * Supplies English text for a color key: its title and labels for three port states.
 */
package bundles;

import java.util.ListResourceBundle;

public class ColorKeyFormBundle extends ListResourceBundle {
    private Object[][] contents;
    public Object[][] getContents() { return contents; }

    /**
     * Keys name the port state; values are the legend text.
     */
    public ColorKeyFormBundle() {
        // LOCALIZE THIS
        contents = new Object[][] {

		    // for title
		    { "COLOR_KEY_TITLE", "Color Key" },

		    // for colors
		    { "DISABLED_DOWN", "Port is Disabled and Down" },
		    { "ENABLED_DOWN", "Port is Enabled and Down" },
		    { "ENABLED_UP", "Port is Enabled and Up" },
        };
    }

}
