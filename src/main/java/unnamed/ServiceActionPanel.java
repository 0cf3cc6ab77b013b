/*
 * Wires the three AssignmentPanel buttons to itself and answers each by opening a modal DialogView
 * over a form. The form's input comes from a parameters map filled with copies of the relevant
 * list rows, so the form can work on its lists without changing the panels'.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

public class ServiceActionPanel extends AssignmentPanel
    implements ActionListener, NumberConstants {
   
   public ServiceActionPanel(AppContext context) {
      super(context);

      permissionsButton.addActionListener(this);
      serverAssignButton.addActionListener(this);
      cacheAssignButton.addActionListener(this);
   }
   
   public void actionPerformed(ActionEvent e) {
      String actionCommand = e.getActionCommand();

      // Server assignment pairs all listed services with the rows of serviceGroupPanel.
      if (actionCommand == "serverAssign") {
         HashMap parameters = new HashMap(5);
         parameters.put(KEY_SERVERS, serverPanel.getRowsCopy());
         parameters.put(KEY_ASSIGNMENT_TARGETS, serviceGroupPanel.getRowsCopy());
         
         // The same form type serves both assignments; the last argument is 0 here and 1 for cache
         // assignment.
         ServiceAssignForm form = ServiceAssignForm.create(context, parameters, 0);
         DialogView dialog = new DialogView(context, form);
         dialog.showDialog(this, true);
         
         return;
      }
      
      // Permissions pairs all listed services with the user groups.
      if (actionCommand == "permissions") {
         HashMap parameters = new HashMap(5);

         parameters.put(KEY_SERVERS, serverPanel.getRowsCopy());
         parameters.put(KEY_USER_GROUPS, userGroupPanel.getRowsCopy());
         
         PermissionsForm form = new PermissionsForm(context, parameters);
         DialogView dialog = new DialogView(context, form);
         dialog.showDialog(this, true);
         
         return;
      }

      if (actionCommand == "cacheAssign") {
         HashMap parameters = new HashMap(5);
         // Cache assignment gets only the services with a cacheable application, matching the rule for when its button
         // is enabled.
         parameters.put(KEY_SERVERS, getActiveEntries());
         parameters.put(KEY_ASSIGNMENT_TARGETS, cachePanel.getRowsCopy());
         
         ServiceAssignForm form = ServiceAssignForm.create(context, parameters, 1);
         DialogView dialog = new DialogView(context, form);
         dialog.showDialog(this, true);

         return;
      }
   }
}
