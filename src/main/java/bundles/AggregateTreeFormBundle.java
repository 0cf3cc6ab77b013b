/*
 * Provides the titles, help text, delete confirmation and root node label for the aggregate tree
 * view, in both its summary mode and its delete mode, as ListResourceBundle key/value pairs.
 */
package bundles;

import java.util.ListResourceBundle;

public class AggregateTreeFormBundle extends ListResourceBundle {
    
    private Object[][] contents;
    
    public Object[][] getContents() {
        
        return contents;
        
    }
    
    public AggregateTreeFormBundle() {
        
        // CONFIRM_DELETE_MESSAGE takes one MessageFormat argument, placed inside the brackets.
        // Passing "p1, p2" yields "Are you sure you want to delete the port(s) [p1, p2]?". If the
        // text is read with getString and never formatted, the braces stay as typed. Renaming any
        // key makes lookups by the old name throw MissingResourceException.
        contents = new Object[][] {
            
            { "SUMMARY_TITLE",
                    
                    "Aggregates Summary" },
            
            { "DELETE_TITLE",
                    
                    "Delete Aggregate" },
            
            { "SUMMARY_HELP_TEXT",
                    
                    "This view shows all of the Aggregates and their members." },
            
            { "DELETE_HELP_TEXT",
                    
                    "To delete an Aggregate, click on the Aggregate's folder and then click Delete.  "
                    + "Please note that this list of Aggregates only includes top-level Aggregates.  "
                    + "If an aggregate is a member of a Failover Pair you must first delete the Failover Pair "
                    + "and then delete the Aggregate." },
            
            { "CONFIRM_DELETE_MESSAGE",
                    
                    "Are you sure you want to delete the port(s) [{0}]?" },
            
            { "CONFIRM_DELETE_TITLE",
                    
                    "Confirm Aggregate Delete" },
            
            { "ROOT_NODE_TEXT",
                    
                    "Aggregates" }
            
        };
        
    }
    
}
