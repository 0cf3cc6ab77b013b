package unnamed;

import java.awt.Component;
import javax.swing.JOptionPane;

/**
 * Shows the form for adding user groups and, if a user group was added,
 * offers to define IP address ranges for it.
 */
public class AddressRangePrompt {
  public final AppContext context;
  public final Component parent;

  /**
   * Launch this wizard.
   */
  public void execute ()
  {
    checkAddressRanges();
  }

  public void checkAddressRanges ()
  {
    UserGroupNameForm form = new UserGroupNameForm(context);
    FormDialog dlg = new FormDialog(context, form);
    dlg.showDialog(parent);

    // result 0 means at least one user group was added
    if (dlg.result == 0) {

      MultiLineLabel msg = new MultiLineLabel("A user group should be " +
          "made up of at least one IP address range. Would you like to " +
          "add IP address ranges now?");
      msg.setMaxWidth(350);

      int result = OptionPane.showOptionDialog(parent, msg,
          "Define Address Range(s)", 0, 
          JOptionPane.QUESTION_MESSAGE);

      // Option 0 is the affirmative answer; any other answer skips loading the group list.
      if (result == OptionPane.YES) {
        (new GroupListController(context)).loadGroups(parent);
      }
    }
  }

  /**
   * Initializes a new instance of the AddressRangePrompt.
   *
   * @param context
   * @param parent - component to position the dialogs
   */
  public AddressRangePrompt (AppContext context, Component parent)
  {
    this.context = context;
    this.parent = parent;
  }
}
