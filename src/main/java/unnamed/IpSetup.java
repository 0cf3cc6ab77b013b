package unnamed;

import java.awt.Component;
import java.util.HashMap;
import javax.swing.JOptionPane;

/**
 * Loads the device record from the host and opens {@link IpAddressPage} on it.
 */
public class IpSetup implements NumberConstants, Sentinel {
  /**
   * Context in which the application is running.
   */
  public final AppContext context;

  /**
   * Parent component to place the modal dialog over.
   */
  public final Component parent;

  /**
   * Constructs the IP setup loader.
   *
   * @param context Context in which the application is running.
   * @param parent Parent component to place the modal dialog over.
   */
  public IpSetup(AppContext context, Component parent) {
    this.context = context;
    this.parent  = parent;
  }

  /**
   * Requests the device record (/oem/subsystem_info, id 1) and opens the IP address page when it
   * arrives.
   */
  public void launch() {
    Callback callback = new Callback() {
      public void onResult(Object item) {
        ResourceLoader.hideBusy(context, parent);
        // The result must be a SubsystemInfo; anything else throws ClassCastException here.
        showPage((SubsystemInfo) item);
      }

      public void onError(Throwable t) {
        ResourceLoader.hideBusy(context, parent);
        // A DataFormatException produces no message box.
        if (!(t instanceof DataFormatException)) {
          OptionPane.showMessageDialog(parent, "Error: " + t.getMessage(), "Load Error", JOptionPane.ERROR_MESSAGE);
        }
      }
    };

    BackgroundTask task = new BackgroundTask(context, callback, parent, 1);
    task.addCancelable(context.getRequestQueue().fetchObject(1, 1, task));
    // Busy is shown after the request is queued. Both callback paths hide it again.
    ResourceLoader.showBusy(context, parent);
  }

  /**
   * Opens the IP address page for the loaded device record.
   *
   * @param record Loaded device record.
   */
  public void showPage(SubsystemInfo record) {
    // Only one entry is stored; 5 is just the initial capacity.
    HashMap params = new HashMap(5);
    params.put(DEVICE_SETTINGS, record);

    // IpAddressPanel reads the record back from params under DEVICE_SETTINGS.
    IpAddressPage page = new IpAddressPage(context, params);
    (new FormDialog(context, page)).showDialog(parent);
  }
}
