/*
 * English labels, a title, instructions and two no-selection errors for a form that assigns a
 * server to a service.
 */
package bundles;

import java.util.ListResourceBundle;

public class SLBServerAssignFormBundle extends ListResourceBundle {
    /**
     * Final, so the constructor is its only assignment.
     */
    private final Object[][] contents;
    public Object[][] getContents() {
        return contents;
    }

    public SLBServerAssignFormBundle() {
        contents = new Object[][]{
                {"INSTRUCTIONS", "Select a server and a service."},
                {"TITLE", "Assign Server to Service"},
                {"S0", "Assign server:"},
                {"S1", "To service:"},
                {"E0", "No server selected."},
                {"E1", "No service selected."},
        };
    }
}
