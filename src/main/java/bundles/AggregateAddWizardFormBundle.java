/*
 * Supplies the text for a wizard that adds an aggregate from selected ports. It holds page titles,
 * instructions for each page, port table headings, role choices, a selection error and labels for
 * up to four member ports. The instruction keys run from PAGE0 to PAGE3, while titles exist only
 * for pages 1 and 2.
 */
package bundles;

import java.util.ListResourceBundle;

public class AggregateAddWizardFormBundle extends ListResourceBundle {
    
    /**
     * Only the constructor assigns this array. Each key and value in it must be non-null, because
     * ListResourceBundle rejects null pairs when it builds its lookup.
     */
    private Object[][] contents;
    
    /**
     * This method is public here although ListResourceBundle declares it protected. Callers
     * receive the field itself, not a copy.
     */
    public Object[][] getContents() {
        
        return contents;
        
    }
    
    /**
     * Builds the table eagerly, so it exists before the first key lookup.
     */
    public AggregateAddWizardFormBundle() {
        
        // PAGE1_INSTRUCTIONS and PAGE3_INSTRUCTIONS contain literal newline characters, which
        // break the line only where the displaying component honours them. SELECTED_PORTS ends in
        // a space so appended text stays apart. AGGREGATE1 to AGGREGATE4 cover the four-port case
        // that SELECT_TWO_OR_FOUR_PORTS allows.
        contents = new Object[][] {
            
            { "TITLE",
                    
                    "Add Aggregate" },
            
            { "PAGE1_TITLE",
                    
                    "Select Members of Aggregate" },
            
            { "PAGE2_TITLE",
                    
                    "Select a Role for the Aggregate" },
            
            { "PAGE0_INSTRUCTIONS", "This wizard will step you through the process of adding an Aggregate."
                + "  This process will include selecting the 2 or 4 ports that will be members of the aggregate,"
                +" and selecting the Role for the Aggregate." },
            
            { "PAGE1_INSTRUCTIONS",
                    
                    "To add an Aggregate please select 2 or 4 ports and click on Next. \n" +
                            "(To select one port, click the left mouse button.  To select a range of ports, hold down SHIFT and click the left mouse button.  To select multiple ports, hold down CTRL and click the left mouse button.)" },
            
            { "PAGE2_INSTRUCTIONS",
                    
                    "Select a role for the Aggregate.  The role that is selected will be applied to the members of the Aggregate." },
            { "PAGE3_INSTRUCTIONS",
                    
                    "PLEASE NOTE: Spanning Tree will automatically be disabled for these ports.  You must ensure that you have a loop free network topology.\n\n"
                     + "The parameters you have just entered are ready to be applied." },
            
            { "PORT_NAME",
                    
                    "Name" },
            
            { "PORT_ID",
                    
                    "ID" },
            
            { "PORT_ROLE",
                    
                    "Role" },
            
            { "SELECT_TWO_OR_FOUR_PORTS",
                    
                    "To add an Aggregate you must select either 2 or 4 ports." },
            
            { "ROLE",
                    
                    "Role:" },
            
            { "USER_ACCESS",
                    
                    "User Access" },
            
            { "SERVER_ACCESS",
                    
                    "Server Access" },
            
            { "CACHE_ACCESS",
                    
                    "Cache Access" },

            { "SELECTED_PORTS", "Selected Ports: " },
                    
            { "AGGREGATE1",
                    
                    "Aggregate Port 1:" },
            
            { "AGGREGATE2",
                    
                    "Aggregate Port 2:" },
            
            { "AGGREGATE3",
                    
                    "Aggregate Port 3:" },
            
            { "AGGREGATE4",
                    
                    "Aggregate Port 4:" }
                     
        };
        
    }
    
}
