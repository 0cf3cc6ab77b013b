package unnamed;

import java.awt.Component;
import java.util.HashMap;

/**
 * Launcher for PortSetupPanel
 */

public class PortSetupLauncher implements Sentinel, NumberConstants {
  /**
   * Context in which the application is run.
   */
  public final AppContext context;

  /**
   * Parent component for dialog being launched by this loader.
   */
  public final Component parent;

  /**
   * Parameters passed to PortSetupPanel.
   */
  public HashMap params ;
  /**
   * Constructs port setup launcher.
   *
   * @param context Context in which application is running.
   * @param parent Parent component to place modal window over.
   * @param params Hashmap consiting of parameters passed to PortSetupPanel
   */
  public PortSetupLauncher(AppContext context, Component parent, HashMap params) {
    this.context = context;
    this.parent  = parent;
    // The map is stored without copying, so changes the caller makes afterwards are seen when the
    // panel opens.
    this.params  = params;
  }

  /**
   * open only delegates to launchPortSetup.
   */
  public void open() {
    launchPortSetup();
  }

  /**
   * Launch the port setup.
   */
  public void launchPortSetup() {
    PortSetupPanel summary =
      new PortSetupPanel(this.context, params);
    (new FormDialog(this.context, summary)).showDialog(parent);
  }
}
