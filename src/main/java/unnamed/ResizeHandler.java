/*
 * Restarts the shared AppletSupport service whenever the watched component is resized, running the
 * stop and start on a new thread instead of the AWT event thread.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class ResizeHandler
  extends ComponentAdapter {

  public AppletSupport service;

  public void componentResized(ComponentEvent ce) {
    // Each resize event starts its own thread, so several restarts can be running at once.
    ResizeTask task = new ResizeTask(this, service);
    new Thread(task, "Resize Thread").start();
  }

  public ResizeHandler(AppletSupport service) {
    this.service = service;

    initialize();
  }


  /*------------------------------------------------+
  |                                                 |
  |                Construction Aids                |
  |                                                 |
  +------------------------------------------------*/


  private final void initialize() {}
}
