/*
 * Supplies the English title, instructions and two access-state labels for the matrix of user
 * groups against services.
 */
package bundles;

import java.util.ListResourceBundle;

/**
 *        Resources for the UserGroupPermissionsForm.
 *
 */
public class UserGroupPermissionsFormBundle 
    extends ListResourceBundle
{
    /**
     * Keys S0 and S1 must stay as written, because getString finds entries only by their exact
     * key.
     */
    private Object[][] contents = {
        {"INSTRUCTIONS", "The matrix shows which user groups have access to which virtual services. Click on a cell to change access permissions."},
        {"TITLE", "Service Access Permissions"},
        {"S0", "Access allowed"},
        {"S1", "Access denied"},
    };

    public Object[][] getContents() {
        return contents;
    }
}
