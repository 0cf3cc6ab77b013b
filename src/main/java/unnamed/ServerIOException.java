package unnamed;

import java.io.IOException;

/** ServerIOException is thrown when a request to the server failed
 */
public class ServerIOException extends IOException {

  /** Constructs a <code>ServerIOException</code> with no detail message. */
  public ServerIOException()
  {
    // With no message, getMessage() returns null, which ResultUtil reports as <null>.
    super();
  }
  /** Constructs a <code>ServerIOException</code> with a detail message.
   * @param msg String giving the detail message
   */
  public ServerIOException(String msg)
  {
    super(msg);
  }
}
