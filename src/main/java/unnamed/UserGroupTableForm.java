package unnamed;

import java.awt.Dimension;
import java.util.HashMap;

/**
 *  UserGroupTableForm creates a Form for displaying a summary view
 *  of the User Group Entry defined to this node.  The summary view
 *  can be used for multiselect action such as:  delete. 
 */
public class UserGroupTableForm extends DataTableForm 
implements Sentinel, NumberConstants 
{
  public final MessageBundle bundle;

  /**
   * Creates a row for UserGroup.
   */
  public ItemModel createRow (Identifiable o)
  {
    UserGroup entry = (UserGroup)o;

    ItemModel item = new ItemModel(view, new Object[]{entry.getName()});
    item.setSelected(entry);

    return item;
  }

  /**
   * Updates the row's name column from its UserGroup.
   */
  public void updateRow (ItemModel item)
  {
    UserGroup entry = (UserGroup) item.getSelected();
    item.getItems()[0] = entry.getName();
  }

  /**
   * Updates the instructions to inform users of the current action.
   */
  public void updateInstructions ()
  {
    String instructions = null;

    int nActions = actions.size();	

    // Instructions are chosen only for no actions, or exactly one delete action; other cases keep
    // the current instructions.
    if (nActions == 0)
      instructions = bundle.getString("SUMMARY_INSTRUCTIONS");
    else if (nActions == 1) {
      int type = ((ActionModel)actions.get(0)).getType();
      switch (type) {
        case 2:
          instructions = bundle.getString("DELETE_INSTRUCTIONS");
          break;
      }
    }

    if (instructions != null)
      setInstructionsText(instructions);
  }

  /**
   * Executes this form's delete action.  This method will prompt the
   * user for confirmation and then delete the selected entries.
   */
  public void onDeleteAction ()
  {
    int nSelect = view.getSelectedCount();
    if (nSelect == 0)
      return;

    Object[] params = new Object[]{new Integer(nSelect)};

    int option = OptionPane.showConfirmDialog(this, bundle.getString(
      "CONFIRM_DELETE_MESSAGE", params),
      bundle.getString("CONFIRM_DELETE_TITLE"),
      0);

    // Option 0 is confirmation; any other choice leaves the selection untouched.
    if (option == OptionPane.YES)
      deleteSelected();
  }

  /**
   * Returns a title for this form depending on the actions enabled.
   */
  public String getTitle ()
  {
    String title = null;

    int nActions = actions.size();
    if (nActions == 0)
      title = bundle.getString("SUMMARY_TITLE");
    else if (nActions == 1) {
      int type = ((ActionModel)actions.get(0)).getType();
      switch (type) {
        case 2:
          title = bundle.getString("DELETE_TITLE");
          break;
      }
    }

    // Combinations without their own title fall back to the superclass title.
    return (title != null) ? title : super.getTitle();
  }

  /**
   * Creates an instance of this panel using the given parameters.
   * @param ctx
   * @param values - contains caller initializers.  It expects an array
   *       of ActionModels stored with the key
   *       <code>NumberConstants.MODEL_ACTIONS</code>.
   */ 
  public UserGroupTableForm (AppContext ctx, HashMap values)
  {
    super(ctx, (ActionModel[])values.get(NumberConstants.MODEL_ACTIONS), 
      7, null);
    bundle = new MessageBundle("bundles.UserGroupTableFormBundle", 
      ctx.getLocale());

    view.setColumns(new Segment[]{ new Segment("Name", 250) });
    view.setFixedSize(new Dimension(290, 120));
    instructionsLabel.setMaxWidth(290);

    // This runs before the form is shown, so the chosen instructions are on screen when the load
    // from addNotify starts.
    updateInstructions();
  }

}
