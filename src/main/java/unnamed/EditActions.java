package unnamed;

import java.awt.event.KeyEvent;

/**
 * The EditActions class is the factory for creating Edit related action models.
 */
public class EditActions implements ActionFactory {

  // Creates the delete action.
  public static ActionModel deleteAction (AppContext ctx)
  {
    // Type 2 is the value UserGroupTableForm checks to choose the delete title and instructions.
    CommandAction act = new CommandAction(2);
    act.putProperty("Name", ctx.getUiBundle().getString("DELETE_ACTION"));
    act.putProperty("ActionCommandKey", "delete");
    act.putProperty("AcceleratorKey", new Integer(KeyEvent.VK_DELETE));
    return act;
  }

  // Creates the edit action.
  public static ActionModel editAction (AppContext ctx)
  {
    // Type 3 is not handled by UserGroupTableForm, so it falls back to the default title.
    CommandAction act = new CommandAction(3);
    act.putProperty("Name", ctx.getUiBundle().getString("EDIT_ACTION"));
    act.putProperty("ActionCommandKey", "edit");
    act.putProperty("AcceleratorKey", new Integer(KeyEvent.VK_ENTER));
    return act;
  }
}
