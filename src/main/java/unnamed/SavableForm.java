package unnamed;

/**
 * Interface defining the methods needed by the FormDialog class
 * to manage a savable form.
 *
 * @see FormDialog
 */
public interface SavableForm extends DialogContent {
  /**
   * Validates the information in this form.  Implementations
   * should throw an exception if this form contains any
   * invalid information. 
   * @throws ValidationException - if the form contains any
   *            invalid information.
   */
  public void validateInput () throws ValidationException;

  /**
   * Saves this form.  This method is called if the form
   * has been validated and the user has requested to save the entry.
   * @param cb - callback to receive notificaiton when the
   *            entry has been saved.
   */
  public void save (Callback cb);
}
