package unnamed;

/**
 * Extends DataIntegrityException, so handlers catching that type also catch this one.
 */
public class DataFormatException extends DataIntegrityException {

  /** Constructs a <code>DataFormatException</code> with no detail message. */
  public DataFormatException() {
    super();
  }

  /** Constructs a <code>DataFormatException</code> with a detail message.
   * @param msg String giving the detail message
   */
  public DataFormatException(String msg) {
    super(msg);
  }

}
