package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JOptionPane;

/**
 * Loads list of subnet addresses from host and opens
 * ApplicationSummaryPanel.
 */
public class SubnetListLoader implements Sentinel, NumberConstants,
  SelectionListener {
  /**
   * Context in which application is running.
   */
  public final AppContext context;

  /**
   * Parent component to place modal loading window over.
   */
  public final Component parent;

  /**
   * Constructs subnet list loader.
   *
   * @param context Context in which application is running.
   * @param parent Parent component to place modal loading window over.
   */
  public SubnetListLoader(AppContext context, Component parent) {
    this.context = context;
    this.parent  = parent;
  }

  /**
   * Loads list of subnet addresses and submits details to
   * ApplicationSummaryPanel.
   */
  public void loadSubnets() {
    Callback callback =
      new Callback() {
        private final void bind(SubnetListLoader x) {}

        {
          bind(SubnetListLoader.this);
        }

        /**
         * Server returned subnet list. Open
         * ApplicationSummaryPanel.
         *
         * @param record Subnet list from server.
         */
        public void onResult(Object record) {
          // The summary dialog opens before the loading indicator is hidden.
          submitModels((ArrayList) record);
          ResourceLoader.hideBusy(context, parent);
        }

        /**
         * Error occurred while waiting for server to return
         * subnet list.
         *
         * @param t Error or exception that occurred.
         */
        public void onError(Throwable t) {
          ResourceLoader.hideBusy(context, parent);

          // A DataFormatException is silent; any other failure shows its message.
          if (!(t instanceof DataFormatException)) {
            StringBuffer b = new StringBuffer();
            b.append("Error: ");
            b.append(t.getMessage());
            OptionPane.showMessageDialog(parent,
              b.toString(),
              "Load Error",
              JOptionPane.ERROR_MESSAGE);
          }
        }
      };

    BackgroundTask operation =
      new BackgroundTask(
        context,
        callback,
        parent,
        1);

    // Request 14 fetches a list with no filter, starting at 0, into a new list sized for 256
    // entries.
    operation.addCancelable(
      context.getRequestQueue().query(
        14,
        null,
        new ArrayList(256),
        0,
        operation));

    ResourceLoader.showBusy(context, parent);
  }

  /**
   * Open an ApplicationSummaryPanel to display the loaded subnets.
   *
   * @param subnets Loaded subnet list.
   */
  public void submitModels(ArrayList subnets) {
    // This local map shadows the context field. The loaded list is passed without copying under
    // MODELS_CONTEXT.
    HashMap context =
      new HashMap(5);
    context.put(
      MODELS_CONTEXT,
      subnets);
    ApplicationSummaryPanel summary =
      new ApplicationSummaryPanel(this.context, context);
    (new DialogView(
      this.context,
      summary)).showModal(parent);
  }
}
