package unnamed;

/**
 * Defines methods that must be implemented to be used with 
 * the FormDialog, which is intended to provide a simple form
 * for adding one or more user groups without dismissing the
 * dialog.
 */
public interface ResettableNameForm extends SavableForm {
  /**
   * Resets this form to a "cleared" state and is notified that a
   * new user group is about to be added.  This form should prepare 
   * to accept another name.
   */
  public void reset ();

  /**
   * Returns true if this form has a name inputted.  This will
   * determine if the form is to be just closed or saved first when
   * the Done button is pressed.
   */
  public boolean hasName ();
}
