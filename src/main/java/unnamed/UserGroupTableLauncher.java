package unnamed;

import java.awt.Component;
import java.util.HashMap;

/** 
 * Class for launching the UI for viewing the summary of User Group Entry.
 * <p>The UI will appear in a UserGroupTableForm so user will be able to view
 * and delete entries.  The view is shown in a dialog.
 */
public class UserGroupTableLauncher implements Sentinel, NumberConstants,
ActionFactory {
  public final ActionModel[] actions;
  public final AppContext context;
  public final Component parent;

  /**
   * Performs the launching of the form by opening the view to show all
   * the User Group Entry defined by this site and associated actions.
   */
  public void execute ()
  {
    openTable();
  }

  /** 
   * Opens the view of the defined user group entry and their assigned actions.
   * <p>This method is called from execute to setup the view.  Once set, {@link
   * DialogView} is used to show the UI in a modal fashion.
   */
  public void openTable ()
  {
    HashMap params = new HashMap(5);
    // UserGroupTableForm reads this array back under the same key and passes it on as its actions.
    params.put(NumberConstants.MODEL_ACTIONS, actions);
    UserGroupTableForm tbl = new UserGroupTableForm(context, params);

    DialogView dlgWrapper = new DialogView(context, tbl);
    // showModal blocks until the dialog closes, going by the class comment.
    dlgWrapper.showModal(parent);
  }

  /**
   * Creates an instance of this launcher for the given component.
   *
   * <p>Call execute to show the launcher dialog.
   * @param ctx
   * @param parent - relative component that will be used to determine
   *              where the dialog will be shown.
   */
  public UserGroupTableLauncher (AppContext ctx, Component parent)
  {
    // With no actions, the form shows the summary title and instructions.
    this(ctx, new ActionModel[0], parent);
  }

  /**
   * Creates an instance of this launcher for the given component
   * using a single Action Model.
   *
   * <p>Call execute to show the launcher dialog.
   *
   * @param ctx
   * @param action - action for the form
   * @param parent - relative component that will be used to determine
   *              where the dialog will be shown.
   */
  public UserGroupTableLauncher (AppContext ctx, ActionModel action, Component parent)
  {
    // A single action of type 2 turns the form into the delete view.
    this(ctx, new ActionModel[]{action}, parent);
  }

  /**
   * Creates an instance of this launcher for the given component
   * using a set of Action Models.
   *
   * <p>Call execute to show the launcher dialog.
   *
   * @param ctx
   * @param actions - user defined actions
   * @param parent - relative component that will be used to determine
   *              where the dialog will be shown.
   */
  public UserGroupTableLauncher (AppContext ctx, ActionModel[] actions, 
                                 Component parent)
  {
    context = ctx;
    this.actions = actions;
    this.parent = parent;
  }
}
