/*
 * Lists user groups in a BaseListPanel and shows their count in the footer, then tells the parent
 * AssignmentPanel to refresh its buttons. The panel is its own popup provider and action listener:
 * pressing the title opens a menu whose commands add entries, delete the selection after a
 * confirmation, or reload the list.
 */
package unnamed;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/*
 * Lists the user groups.
 */

public class UserGroupTablePanel extends BaseListPanel
   implements Sentinel, PopupMenuProvider, ActionListener, NumberConstants {
   
   public final AssignmentPanel parentPanel;

   /**
    * Creates new row representing Identifiable 
    * @param entry 
    * @return ItemModel
    */
   
   public ItemModel createRow(Identifiable entry) {
      // Each group becomes a one-cell row with its name and keeps the group as the row key.
      UserGroup userGroup = (UserGroup)entry;
      return (new ItemModel(
            table,
            new Object[] {
               userGroup.getName(),
            },
            userGroup));
   }

   /**
    * Reads the grid's row count, not rows, so it matches what is shown: 0 gives the empty message,
    * 1 the singular form, and 3 gives "3 user groups".
    */
   public void updateTitle() {
      String value;
      int rowCount = table.getRowCount();
      switch (rowCount) {
         case 0:
            value = "No user group defined";
            break;
         case 1:
            value = "1 user group";
            break;
         default:
            value = Integer.toString(rowCount) + " user groups";
            break;
      }
      setFooter(value);
      // Every load, add or remove ends here, so the parent's buttons follow the user-group count.
      parentPanel.updateButtonStates();
   }
   
   public void updateRow(ItemModel row) {
      UserGroup userGroup = (UserGroup)row.getSelected();
      row.getItems()[0] = userGroup.getName();
   }
   
   // returns the user group if exactly one row is selected
   public UserGroup getSelectedUserGroup() {
      // Returns null for no selection or several selected rows, so forms get a single group or
      // none.
      int[] selectedRows = table.getSelectedIndices();
      if (selectedRows.length == 1) {
         ItemModel row = table.getRow(selectedRows[0]);
         return ((UserGroup)row.getSelected());
      }
      return (null);
   }
   
   public boolean isPopupTrigger(MouseEvent event) {
      // True only for the left button, the one HeaderedPanel's title listener reacts to.
      return ((event.getModifiers() & InputEvent.BUTTON1_MASK) != 0);
   }

   // set a data edit menu for current data context
   public PopupMenu createPopupMenu() {
      MenuItem item;
      PopupMenu menu = new PopupMenu();
      
      item = new MenuItem("Add...");
      item.setActionCommand("add");
      item.addActionListener(this);
      menu.add(item);

      item = new MenuItem("Add address range...");
      item.setActionCommand("addAddressRange");
      item.addActionListener(this);
      menu.add(item);
      
      // Delete appears only when rows are selected; a new menu is built for each press.
      if (table.getSelectedCount() > 0) {
         item = new MenuItem("Delete");
         item.setActionCommand("delete");
         item.addActionListener(this);
         menu.add(item);
      }
      
      menu.addSeparator();
      
      item = new MenuItem("Refresh");
      item.setActionCommand("refresh");
      item.addActionListener(this);
      menu.add(item);

      return (menu);
   }
   
   public void actionPerformed(ActionEvent e) {
      String actionCommand = e.getActionCommand();
      
      if (actionCommand == "add"){
         // The "add" command opens an AddressRangePrompt, not the form used by "addAddressRange".
         new AddressRangePrompt(context,getParent()).execute();
         return;
      }
      
      if (actionCommand == "addAddressRange") {
         // A sorted copy, so the form's list does not alter rows and follows the groups' natural
         // ordering.
         ArrayList groups = new ArrayList(this.rows);
         Collections.sort(groups);
         HashMap parameters = new HashMap(5);
         parameters.put(KEY_USER_GROUPS, groups);
         parameters.put(KEY_SELECTED_USER_GROUP, getSelectedUserGroup());
         
         AddressRangeAddForm form = new AddressRangeAddForm(context, parameters);
         FormDialog dialog = new FormDialog(context, form);
         dialog.showDialog(ResourceLoader.getFrame(this));
         return;
      }

      if (actionCommand == "refresh") {
         reload();
         return;
      }

      if (actionCommand == "delete") {
         int selectedCount = table.getSelectedCount();
         // The selection may have changed since the menu was built, so it is checked again.
         if (selectedCount == 0) return;

         MessageBundle messages = new MessageBundle("bundles.UserGroupTableFormBundle", context.getLocale());
         // The message text comes from a locale bundle, with the selected count filled in.
         String text = messages.getString("CONFIRM_DELETE_MESSAGE", new Object[] {new Integer(selectedCount)});
         String title = messages.getString("CONFIRM_DELETE_TITLE");
         int choice = OptionPane.showConfirmDialog(ResourceLoader.getFrame(this), text, title, 0);
         // Only a yes answer deletes; any other choice leaves the selection as it is.
         if (choice == OptionPane.YES)
            deleteSelected();
         return;
      }
   }
   
   public UserGroupTablePanel(AppContext context, AssignmentPanel parent) {
      // The list title is set through setTitle below; the footer shows a loading text until
      // updateTitle replaces it.
      super(context, 7, null, StatusIcons.greenColor);
      this.parentPanel = parent;

      setTitle("User Groups");
      setFooter("Loading data...");
      
      // Opening the title menu asks this panel for its menu.
      setPopupProvider(this);
   }
   
}
