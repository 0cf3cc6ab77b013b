package unnamed;

import java.awt.Component;
import java.util.HashMap;
import javax.swing.JOptionPane;

/**
 * Loads the settings record, opens {@link PollingIntervalPanel} on it in a dialog and, once the
 * new interval is saved, puts it on the mimic.
 */
public class PollingIntervalDialog implements Sentinel, NumberConstants {
  /**
   * Context in which the application is run.
   */
  public final AppContext context;

  /**
   * Parent component to place the dialog over.
   */
  public final Component parent;

  /**
   * Mimic whose refresh delay follows the saved interval.
   */
  public final MimicPanel mimic;

  /**
   * Constructs the polling interval dialog.
   *
   * @param context Application context.
   * @param parent Parent component to place the dialog over.
   * @param mimic Mimic that takes the new interval.
   */
  public PollingIntervalDialog(AppContext context, Component parent, MimicPanel mimic) {
    this.context = context;
    this.parent  = parent;
    this.mimic   = mimic;
  }

  /**
   * Requests the settings record (/oem/settings, id 1) and opens the form when it arrives.
   */
  public void loadData() {
    Callback callback = new Callback() {
      public void onResult(Object data) {
        ResourceLoader.hideBusy(context, parent);
        // The result is cast to Settings, so any other type throws ClassCastException here.
        showDialog((Settings) data);
      }

      public void onError(Throwable t) {
        ResourceLoader.hideBusy(context, parent);
        // A DataFormatException closes the loader with no message.
        if (!(t instanceof DataFormatException)) {
          OptionPane.showMessageDialog(parent, "Error: " + t.getMessage(), "Load Error", JOptionPane.ERROR_MESSAGE);
        }
      }
    };

    BackgroundTask task = new BackgroundTask(context, callback, parent, 1);
    // Registering the request with the task lets the task cancel it.
    task.addCancelable(context.getRequestQueue().fetchObject(1, 68, task));
    // Both callbacks hide the busy indicator, so it is cleared on success and on error.
    ResourceLoader.showBusy(context, parent);
  }

  /**
   * Opens the polling interval form; after a successful save the mimic polls at the new interval
   * (0 stops it).
   *
   * @param settings Settings record holding the current interval.
   */
  public void showDialog(Settings settings) {
    HashMap params = new HashMap(5);
    params.put(SETTINGS_CONTEXT, settings);

    PollingIntervalPanel panel = new PollingIntervalPanel(context, params);
    FormDialog dialog = new FormDialog(context, panel);
    dialog.showDialog(parent);

    // Only a result of 0 changes the mimic; any other result leaves its delay as it was.
    if (dialog.result == 0) {
      // The interval comes from the panel's own field, which save sets from the entered text.
      mimic.setDelay(panel.getPollingInterval());
    }
  }
}
