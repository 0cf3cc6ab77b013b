/*
 * Provides the English label, length note, errors and title for adding a user group.
 */
package bundles;

import java.util.ListResourceBundle;

/**
 *        Resources for the UserGroupForm.
 *
 */
public class UserGroupFormBundle 
    extends ListResourceBundle
{
    /**
     * The 20-character limit is written into both 20_CHARS_MAX and NAME_TOO_LONG, so keep the two
     * matching.
     */
    private Object[][] contents = {
        {"NAME_LABEL", "Name:"},
        {"20_CHARS_MAX", "(20 chars max.)"},
        {"MISSING_NAME", "Missing user group name."},
        {"NAME_TOO_LONG", "Name should be 20 characters or less."},
        {"TITLE", "Add User Group"},
    };

    public Object[][] getContents() {
        return contents;
    }
}
