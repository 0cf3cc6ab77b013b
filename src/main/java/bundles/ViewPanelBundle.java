/*
 * Supplies the default English Close and Help captions that view panels share.
 */
package bundles;

import java.util.ListResourceBundle;

/**
 *	Default strings for all ViewPanels.
 *
 */
public class ViewPanelBundle
    extends ListResourceBundle
{
    private Object[][] contents = {
        {"CLOSE", "Close"},
        {"HELP", "Help"},
    };

    public Object[][] getContents() {
        return contents;
    }
}
