/*
 * English text for the Ethernet port summary and edit views. It covers titles, column headings,
 * help text and the up/down and enabled/disabled states. It also holds the fixed admin modes and
 * separate duplex and speed fragments for the operating mode.
 */
package bundles;

import java.util.ListResourceBundle;

public class PortTableFormBundle extends ListResourceBundle {
    private Object[][] contents;
    public Object[][] getContents() {
        return contents;
    }

    public PortTableFormBundle() {
        // OPER_DUPLEX_* and OPER_SPEED_S_* each hold only a duplex or only a speed, unlike
        // combined admin values such as FDX_100 ("fdx100"). All entries are plain strings with no
        // placeholders.
        contents = new Object[][]{
                {"EDIT_TITLE", "Ethernet Port Setup"},
                {"SUMMARY_TITLE", "Ethernet Port Summary"},
                {"PORT_NAME", "Port Name"},
                {"PORT_ROLE", "Port Role"},
                {"ADMIN_MODE", "Admin Mode"},
                {"OPER_MODE", "Oper Mode"},
                {"SPAN_TREE_ADMIN", "Spanning Tree Admin Mode"},
                {"MODIFY_HELP_TEXT", "Select a port or multiple ports and click on the modify button to setup the port(s)."},
                {"SUMMARY_HELP_TEXT", "This view presents a summary of the ethernet ports"},
                {"UP", "Up"},
                {"DOWN", "Down"},
                {"ENABLED", "Enabled"},
                {"DISABLED", "Disabled"},
                {"AUTO_SENSE", "Autosense"},
                {"HDX_10", "hdx10"},
                {"FDX_10", "fdx10"},
                {"HDX_100", "hdx100"},
                {"FDX_100", "fdx100"},
                {"FDX_1000", "fdx1000"},
                {"OPER_DUPLEX_HALF", "hdx"},
                {"OPER_DUPLEX_FULL", "fdx"},
                {"OPER_SPEED_S_10", "10"},
                {"OPER_SPEED_S_100", "100"},
                {"OPER_SPEED_S_1000", "1000"}
        };
    }
}
