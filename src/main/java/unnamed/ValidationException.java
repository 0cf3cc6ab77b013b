package unnamed;

/**
 * Thrown by a form's validateInput when an entry is not acceptable; the message is shown to the
 * user and the form stays open.
 */
public class ValidationException extends Exception {

  public ValidationException() {
    super();
  }

  /**
   * msg is the text the user sees, so it should be written for them.
   */
  public ValidationException(String msg) {
    super(msg);
  }
}
