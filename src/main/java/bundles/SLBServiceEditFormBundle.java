/*
 * English text for the modify-service form: a title, instructions, and field labels for name,
 * application, VIP, profiles and port. It also holds errors for a missing or invalid port.
 */
package bundles;

import java.util.ListResourceBundle;

public class SLBServiceEditFormBundle extends ListResourceBundle {
    private Object[][] contents;
    public Object[][] getContents() {
        return contents;
    }

    public SLBServiceEditFormBundle() {
        // INVALID_PORT_VALUE formatted with 70000, 1 and 65535 reads "Invalid Port value: 70000.
        // Please enter a value between 1 and 65535." INVALID_PORT is plain text.
        contents = new Object[][]{
                {"TITLE", "Modify Service"},
                {"INSTRUCTIONS", "The only settings that can be modified " +
                        "are the port on which the service runs " +
                        "and the profiles."},
                {"NAME", "Name:"},
                {"APPLICATION", "Application:"},
                {"VIP", "VIP:"},
                {"BALANCE_SPEC", "Balance profile:"},
                {"CACHE_SPEC", "Cache Profile:"},
                {"PORT", "Port:"},
                {"PROFILES", "Profiles"},
                {"MISSING_PORT", "Missing Port."},
                {"INVALID_PORT", "Invalid Port number: "},
                {"INVALID_PORT_VALUE", "Invalid Port value: {0,number,#}. Please enter a value between {1,number,#} and {2,number,#}."},
        };
    }
}
