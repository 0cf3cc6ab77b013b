package unnamed;

import java.applet.Applet;
import java.awt.Container;
import java.awt.EventQueue;

/**
 * The applet the console's applets build on: it runs work on the AWT event queue and hands itself
 * out as the container that holds the content.
 */
@SuppressWarnings("removal")
public abstract class AppletBase extends Applet implements AppletHost {

  /** Runs the task later on the AWT event queue. */
  public void dispatch(Runnable task) {
    // Returns at once; the task runs later on the event dispatch thread.
    EventQueue.invokeLater(task);
  }

  public Container asContainer() {
    return this;
  }
}
