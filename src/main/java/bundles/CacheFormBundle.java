/*
 * Supplies the title, field labels, and IP address and name error texts for the cache
 * configuration form.
 */
package bundles;

import java.util.ListResourceBundle;

public class CacheFormBundle extends ListResourceBundle {

    private final Object[][] contents;

    public Object[][] getContents() {
        return contents;
    }

    public CacheFormBundle() {

        // INVALID_IP ends in a space so appended text stays apart from the colon. The 20-character
        // limit appears only as wording.
        contents = new Object[][]{ 

            { "INSTRUCTIONS", "Note: The name does not have to match the DNS name." },

            { "NAME", "Name (optional):" },

            { "IP_ADDRESS", "IP Address:" },

            { "MISSING_IP", "Missing IP Address." },

            { "INVALID_IP", "Invalid IP Address: " },

            { "TITLE", "Configure Cache" },

            { "20_CHARS_MAX", "(20 chars max.)" },

            { "NAME_TOO_LONG", "Name should be 20 characters or less." }

        };

    }

}
