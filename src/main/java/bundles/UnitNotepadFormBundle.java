/*
 * Supplies the English title, instructions and too-long error for a notepad limited to 512
 * characters.
 */
package bundles;

import java.util.ListResourceBundle;

/**
 *        Resources for the Unit Notepad form.
 *
 */
public class UnitNotepadFormBundle
    extends ListResourceBundle
{
    /**
     * TEXT_TOO_LONG is a MessageFormat pattern, so an argument of 600 gives "You have entered 600
     * characters...".
     */
    private Object[][] contents = {
        {"INSTRUCTIONS_LABEL", "Please enter text into the notepad area (512 chars max)."},
        {"TEXT_TOO_LONG", "You have entered {0, number, integer} characters into the Notepad, which is greater than the maximum of 512 characters.  Please update the text to contain 512 characters or less."},
        {"NOTEPAD_TITLE", "Notepad"},
    };

    public Object[][] getContents() {
        return contents;
    }
}
