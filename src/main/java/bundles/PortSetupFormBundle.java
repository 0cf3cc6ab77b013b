/*
 * English text for a port setup form: a title, instructions, and labels for admin mode and
 * spanning tree. It also holds the admin-mode choices, from disabled and autosense to fixed half
 * or full duplex speeds, plus a select-one prompt and a message asking for an admin media type.
 */
package bundles;

import java.util.ListResourceBundle;

public class PortSetupFormBundle extends ListResourceBundle {
    private Object[][] contents;
    public Object[][] getContents() {
        return contents;
    }

    public PortSetupFormBundle() {
        // Each key must be a unique String, and getString throws MissingResourceException for any
        // key not listed.
        contents = new Object[][]{
                {"PORT_SETUP_TITLE", "Port Setup"},
                {"INSTRUCTIONS", "Set the Admin Mode, and enable or disable Spanning Tree for the port(s) you have selected."},
                {"SELECTED_PORTS", "Selected Ports: "},
                {"ADMIN_MODE", "Admin Mode"},
                {"SPAN_TREE", "Spanning Tree Enabled"},
                {"DISABLED", "Disabled"},
                {"AUTOSENSE", "Autosense"},
                {"HDX_10", "hdx10"},
                {"FDX_10", "fdx10"},
                {"HDX_100", "hdx100"},
                {"FDX_100", "fdx100"},
                {"FDX_1000", "fdx1000"},
                {"SELECT_ONE", "<Select One>"},
                {"SELECT_ADMIN_MODE", "Please select an Admin Media type for the port(s)."}
        };
    }
}
