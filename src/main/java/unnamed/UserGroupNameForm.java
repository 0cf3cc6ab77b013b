package unnamed;

import java.awt.Component;

/** 
 * Form for inserting a single name used for creating new 
 * user groups.  This form should be used with the FormDialog.
 *
 * @see FormDialog
 */
public class UserGroupNameForm extends UserGroupFormBase
implements ResettableNameForm, Sentinel, Constants
{
  /**
   * Validates the name entered in the form.  Currently, only
   * checks that the name is not empty and that it is not longer
   * than 20 characters.
   */
  public void validateInput () throws ValidationException {

    String name = nameField.getText();
    if (StringUtil.isEmpty(name))
      throw new ValidationException(bundle.getString("MISSING_NAME"));
    // The 20-character limit matches the "20_CHARS_MAX" hint shown next to the field in
    // UserGroupFormBase.
    if (name.length() > 20)
      throw new ValidationException(
          bundle.getString("NAME_TOO_LONG"));
  }

  /** 
   * Saves a new user group entry with the name inputed on this
   * form.
   *
   * @param cb - Callback to be notified when the save completes
   */
  public void save (Callback cb)
  {
    // An id of -1 marks a new entry, and the entry is sent to create rather than save.
    UserGroup data = new UserGroup(context, -1);
    data.setName(nameField.getText());

    // The callback comes from FormDialog, which ends the busy state and resets or closes the form
    // when the save finishes.
    BackgroundTask task = new BackgroundTask(context, cb, this, 2);
    task.addCancelable(context.getRequestQueue().create(data, task));
  }

  /**
   * Returns this. 
   *
   * @see DialogContent#getComponent()
   */
  public Component getComponent ()
  {
    return this;
  }

  /**
   * Returns the title to be used to display this form.  
   *
   * @see DialogContent#getTitle()
   */
  public String getTitle ()
  {
    return bundle.getString("TITLE");
  }

  /** 
   * Returns null, as this form does not need a Help ID.
   * @see DialogContent#getHelpID()
   */
  public String getHelpId ()
  {
    return null;
  }

  /**
   * Returns true to indicate that a spacer border should be
   * used around the edge of this panel.
   *
   * @see DialogContent#isPadded()
   */
  public boolean isPadded ()
  {
    return true;
  }

  /**
   * Clears the name field and requests focus.  This method is
   * called by the FormDialog after a user group was added so
   * another one can be entered.
   *
   * @see ResettableNameForm#reset()
   */
  public void reset ()
  {
    // Clearing the field makes hasName false, so pressing Done next only closes the dialog.
    nameField.setText(null);
    nameField.requestFocus();
  }

  /**
   * Returns true if a name has been inputted into the name
   * field.  This method is called by the FormDialog to determine
   * if it should just be closed or the entry should be saved first.
   *
   * @see ResettableNameForm#hasName()
   */
  public boolean hasName ()
  {
    // An empty field, including one cleared by reset, counts as having no name.
    if (!StringUtil.isEmpty(nameField.getText()))
      return true;
    return false;
  }

  /**
   * Creates and lays out the form's contents.
   */
  public UserGroupNameForm (AppContext ctx)
  {
    super(ctx);
  }
}
