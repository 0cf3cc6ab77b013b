package unnamed;

import java.applet.AppletContext;

/**
 * What a session asks of the applet that hosts it: its page parameters, the browser's context
 * (to show pages) and a way to run work on the AWT event queue.
 */
@SuppressWarnings("removal")
public interface AppletHost {
  /**
   * Values come from the hosting page, keyed by parameter name.
   */
  public String getParameter(String name);
  public AppletContext getAppletContext();
  public void dispatch(Runnable task);
}
