package unnamed;

import java.awt.Image;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JOptionPane;

public class PermissionsForm extends ServiceListForm implements Sentinel {
  /**
   * Returns the name of the ApplicationService for the row item.
   * @param obj - ApplicationService
   */
  public Object rowValue (Identifiable obj)
  {
    ApplicationService svc = (ApplicationService)obj;
    return svc.getName();
  }

  /**
   * Returns the name of the user group for the column item.
   * @param obj - UserGroup
   */
  public Object columnValue (Identifiable obj)
  {
    UserGroup ugrp = (UserGroup)obj;
    return ugrp.getName();
  }

  /**
   * Returns the allowed or denied icon depending on the access level
   * defined by the AccessMap represented by obj.
   *
   * @param obj - expects an instance of AccessMap
   */
  public Object cellImage (Identifiable obj)
  {
    AccessMap rule = (AccessMap)obj;
    Image img = null;

    // Only levels 1 and 2 have icons; any other access level leaves the cell without an image.
    switch (rule.getAccessLevel()) {
    case 1:
      img = StatusIcons.accessAllowedIcon;
      break;
    case 2:
      img = StatusIcons.accessDeniedIcon;
      break;
    }

    return img;
  }

  /**
   * Determines the cell position for an AccessMap.  The position is
   * determined by the ApplicationService and UserGroup for the
   * AccessMap.
   * @param obj - expects an instance of AccessMap
   */
  public Point cellPosition (Identifiable obj)
  {
    AccessMap rule = (AccessMap)obj;
    // indexOf returns -1 when the service or group is not in the grid, so the point can hold -1
    // for either coordinate.
    int row = rows.indexOf(rule.getService());
    int col = columns.indexOf(rule.getUserGroup());
    // The row goes in x and the column goes in y, the same layout createPopupMenu reads back from
    // the grid focus.
    return new Point(row, col);
  }

  /**
   * Saves a new access rule to allow a user group access to the 
   * service and context defined by the given rule.
   *
   * @param rule
   */
  public void allow (AccessMap rule)
  {
    // The selected rule is copied into a fresh instance with the same id, so the grid's own rule
    // is not changed before the save succeeds.
    AccessMap r = new AccessMap(session, rule.getId());
    r.copyFrom(rule);
    r.setAccessLevel(1);
    saveEntry(r);
  }

  /**
   * Saves a new access rule to deny a user group access to the 
   * service and context defined by the given rule.
   *
   * @param rule
   */
  public void deny (AccessMap rule)
  {
    AccessMap r = new AccessMap(session, rule.getId());
    r.copyFrom(rule);
    r.setAccessLevel(2);
    saveEntry(r);
  }

  /**
   * Saves the given rule in a background task.
   */
  public void saveEntry (AccessMap rule)
  {
    Callback cb = new Callback() {
      /**
       * Called when the save completes succesfully.  Ends the busy state.
       */
      public void onResult(Object obj) {
        ResourceLoader.hideBusy(session, PermissionsForm.this);
      }

      /**
       * Called if the save fails.  Ends the busy state and shows a
       * message dialog containing the error message unless the error
       * was a DataFormatException.
       */
      public void onError(Throwable t) {

        ResourceLoader.hideBusy(session, PermissionsForm.this);

        // A DataFormatException ends the busy state but shows no dialog.
        if (t instanceof DataFormatException)
          return;

        Object msgText = ResultUtil.buildErrorMessage("Error: ", t);
        OptionPane.showMessageDialog(PermissionsForm.this, msgText,
            "Save Error", JOptionPane.ERROR_MESSAGE);
      }
    };

    // The busy state starts after the save is queued, and both callback branches end it, so every
    // showBusy has a matching hideBusy.
    BackgroundTask task = new BackgroundTask(session, cb, this, 2);
    task.addCancelable(session.getRequestQueue().apply(rule,  task));

    ResourceLoader.showBusy(session, PermissionsForm.this);
  }

  /** 
   * PermissionsForm overrides the createPopupMenu method to create a 
   * custom popup menu that will display the available actions depending 
   * on the access rule selected.
   */
  public PopupMenu createPopupMenu ()
  {
    Point index = grid.getFocus();
    
    // Nothing is selected when either coordinate is -1, so no menu is shown.
    if ((index.x == -1) || (index.y == -1))
      return null;

    Pair cell = grid.getCell(index);
    if (cell == null)
      return null;

    // else, a cell is selected
    final AccessMap rule = (AccessMap)cell.getSecond();
    PopupMenu popup = new PopupMenu();

    // create the action listener, which is passed to each of 
    // the menu items
    ActionListener act = new ActionListener() {
      public void actionPerformed (ActionEvent evt) {
        String cmd = evt.getActionCommand();

        // The commands are compared with ==, which works only because they are the same literals
        // set by setActionCommand below.
        if (cmd == "allow")
          allow(rule);
        else if (cmd == "deny")
          deny(rule);
      }
    };

    // add the appropriate menu based on the access value of the found
    // rule
    MenuItem item;

    // The menu offers the opposite of the current level; for any other level the popup is returned
    // empty.
    switch (rule.getAccessLevel()) {
    case 1:
      item = new MenuItem("Deny access");
      item.setActionCommand("deny");
      item.addActionListener(act);
      popup.add(item);
      break;

    case 2:
      item = new MenuItem("Allow access");
      item.setActionCommand("allow");
      item.addActionListener(act);
      popup.add(item);
      break;
    }

    return popup;
  }

  public PermissionsForm (AppContext session, HashMap params)
  {
    // The services become the grid rows and the user groups become the columns, which matches the
    // lookups in cellPosition.
    super(session, "bundles.UserGroupPermissionsFormBundle", 
          (ArrayList)params.get(NumberConstants.SERVICES), 
          (ArrayList)params.get(NumberConstants.USER_GROUPS),
          8, null);

    // add the legend for this form
    sidePanel.add(new LabelComponent(resources.getString("S0"), 
                  StatusIcons.accessAllowedIcon, 
                  2));
    sidePanel.add(new LabelComponent(resources.getString("S1"), 
                  StatusIcons.accessDeniedIcon, 
                  2));
  }
}
