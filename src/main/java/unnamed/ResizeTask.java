/*
 * Restarts the given service on whichever thread runs this task, always calling stop before start
 * so the service is shut down before being brought back up.
 */
package unnamed;

public class ResizeTask
  implements Runnable {

  public final AppletSupport service;

  public final ResizeHandler listener;

  public void run() {
    service.stop();
    service.start();
  }

  public ResizeTask(ResizeHandler handler, AppletSupport service) {
    this.service = service;
    this.listener = handler;

    initialize(handler);
  }


  /*------------------------------------------------+
  |                                                 |
  |                Construction Aids                |
  |                                                 |
  +------------------------------------------------*/


  private final void initialize(ResizeHandler handler) {}
}
