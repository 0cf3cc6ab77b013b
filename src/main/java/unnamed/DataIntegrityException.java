package unnamed;

/**
 * A ValidationException subtype, so handlers of ValidationException also catch it.
 */
public class DataIntegrityException extends ValidationException {

  /** Constructs a <code>DataIntegrityException</code> with no detail message. */
  public DataIntegrityException() {
    super();
  }

  /** Constructs a <code>DataIntegrityException</code> with a detail message.
   * @param msg String giving the detail message
   */
  public DataIntegrityException(String msg) {
    super(msg);
  }
}
