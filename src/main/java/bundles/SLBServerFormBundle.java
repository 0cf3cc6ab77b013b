/*
 * English text for a server configuration form: name and IP address labels, a title and a note
 * about DNS names. It also holds errors for a missing or invalid IP address and for a name longer
 * than 20 characters.
 */
package bundles;

import java.util.ListResourceBundle;

public class SLBServerFormBundle extends ListResourceBundle {
    private final Object[][] contents;
    public Object[][] getContents() {
        return contents;
    }

    public SLBServerFormBundle() {
        contents = new Object[][]{
                {"INSTRUCTIONS", "Note: The name does not have to match the DNS name."},
                {"NAME", "Name (optional):"},
                {"IP_ADDRESS", "IP Address:"},
                {"MISSING_IP", "Missing IP Address."},
                {"INVALID_IP", "Invalid IP Address: "},
                {"TITLE", "Configure Server"},
                {"20_CHARS_MAX", "(20 chars max.)"},
                {"NAME_TOO_LONG", "Name should be 20 characters or less."},
        };
    }
}
