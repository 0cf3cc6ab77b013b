package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JOptionPane;

/**
 * Loads redundancy configuration from host and opens {@link
 * RedundancySettingsPanel}.
 */
public class ConfigLoader implements Sentinel, NumberConstants {
    /**
     * Context in which application is running.
     */
    public final AppContext context;

    /**
     * Parent component to place modal loading window over.
     */
    public final Component parent;

    /**
     * Constructs redundancy configuration loader.
     *
     * @param context Context in which application is running.
     * @param parent Parent component to place modal loading window
     * over.
     */
    public ConfigLoader(AppContext context, Component parent) {
        this.context = context;
        this.parent  = parent;
    }

    /**
     * Loads redundancy configuration and opens configuration panel.
     */
    public void loadConfig() {
        // This creates a list and immediately discards it.
        new ArrayList();

        Callback callback =
            new Callback() {
                private final void bind(ConfigLoader x) {}

                {
                    bind(ConfigLoader.this);
                }

                /**
                 * Server returned redundancy configuration. Open
                 * {@link RedundancySettingsPanel}.
                 *
                 * @param data Redundancy configuration returned by
                 * server.
                 */
                public void onResult(Object data) {
                    // Here the configuration dialog opens before the loading indicator is hidden.
                    // If the dialog is modal, the indicator stays up until the dialog closes.
                    submitConfig((SubsystemInfo) data);
                    ResourceLoader.hideBusy(context, parent);
                }

                /**
                 * Error occurred while waiting for server to
                 * return redundancy configuration.
                 *
                 * @param t Error or exception that occurred.
                 */
                public void onError(Throwable t) {
                    ResourceLoader.hideBusy(context, parent);

                    // A DataFormatException closes the loader with no message; any other error is
                    // reported in a message box.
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

        BackgroundTask operation = new BackgroundTask(context, callback, parent, 1);

        // The fetch is registered with the operation so it can be cancelled. The indicator appears
        // after the request is sent.
        operation.addCancelable(context.getRequestQueue().fetchObject(1, 1, operation));
        ResourceLoader.showBusy(context, parent);
    }

    /**
     * Open redundancy configuration form for modification.
     *
     * @param record Redundancy configuration from server.
     */
    public void submitConfig(SubsystemInfo record) {
        // Create configuration panel.
        HashMap context =
            new HashMap(5);
        context.put(
            MODEL_CONTEXT,
            record);
        RedundancySettingsPanel settings =
            new RedundancySettingsPanel(this.context, context);
        (new FormDialog(
            this.context,
            settings)).showDialog(parent);
    }
}
