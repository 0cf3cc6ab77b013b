/*
 * Opens a modal profile table dialog whose form type is the selected action number, and passes
 * along the launcher's fixed set of action models. The constructors take no action, one action or
 * several, and each stores them as one array.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;

public class TableFormLauncher implements Sentinel, NumberConstants, Selector
{
  public final AppContext session;
  public final ActionModel[] items;
  public final Component owner;


  public void select(int action)
  {
    // The selected number is used directly as the form type, so the form accepts only 0 or 1.
    openForm(action);

  }


  public void openForm(int formType)
  {
    HashMap args = new HashMap(5);
    args.put(KEY_ACTIONS, items);
    args.put(KEY_FORM_TYPE, new Integer(formType));
    ProfileTableForm panel = new ProfileTableForm(session, args);

    DialogView dialog = new DialogView(session, panel);
    dialog.showModal(owner);

  }


  public TableFormLauncher(AppContext session, Component owner)
  {
    this(session, new ActionModel[0], owner);

  }


  public TableFormLauncher(AppContext session, ActionModel action, Component owner)
  {
    this(session, new ActionModel[]
         {
           action
         }, owner);
  }


  public TableFormLauncher(AppContext session, ActionModel[] items, Component owner)
  {
    this.session = session;
    this.items = items;
    this.owner = owner;

  }
}
