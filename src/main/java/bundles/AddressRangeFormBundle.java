/*
 * Holds the labels, prompts, title and default choice text for the form that adds an IP address
 * range to a user group, each keyed by name.
 */
package bundles;

import java.util.ListResourceBundle;

public class AddressRangeFormBundle extends ListResourceBundle {
    
    private Object[][] contents;
    
    public Object[][] getContents() {
        
        return contents;
        
    }
    
    public AddressRangeFormBundle() {
        
        // FIRST_MESSAGE and LAST_MESSAGE end in a space, so appended text stays separated, for
        // example "(First) x". DEFAULT_CHOICE holds placeholder text for an unselected list.
        contents = new Object[][] {
            
            { "USER_GROUP_LABEL","User group:"},
            
            { "FIRST_LABEL", "First IP address:" },
            
            { "LAST_LABEL", "Last IP address:" },
            
            { "SELECT_USER_GROUP_MESSAGE",
                    
                    "You must select a User Group." },
            
            { "FIRST_MESSAGE", "(First) " },
            
            { "LAST_MESSAGE", "(Last) " },
            
            { "ADDRESS_RANGE_FORM_TITLE", "Add Address Range to User Group" },
            
            { "DEFAULT_CHOICE", "<Select One>" }
            
        };
        
    }
    
}
