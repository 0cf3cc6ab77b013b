/*
 * Supplies the labels and error messages for the form that assigns a cache to a service.
 */
package bundles;

import java.util.ListResourceBundle;

public class CacheAssignFormBundle extends ListResourceBundle {

    /**
     * Because this field is final, the constructor must assign it exactly once.
     */
    private final Object[][] contents;

    public Object[][] getContents() {
        return contents;
    }

    public CacheAssignFormBundle() {

        contents = new Object[][]{ 

            { "INSTRUCTIONS", "Select a cache and a service." },

            { "TITLE", "Assign Cache to Service" },

            { "S0", "Assign cache:" },

            { "S1", "To service:" },

            { "E0", "No cache selected." },

            { "E1", "No service selected." }

        };

    }

}
