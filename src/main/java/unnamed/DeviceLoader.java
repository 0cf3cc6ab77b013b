package unnamed;

import java.awt.Component;
import java.util.HashMap;
import javax.swing.JOptionPane;

/**
 * Loads device information from host and displays {@link
 * SystemInfoPage}.
 */
public class DeviceLoader implements NumberConstants, Sentinel {
    /**
     * Context in which application is running.
     */
    public final AppContext context;

    /**
     * Parent component to place modal loading dialog over.
     */
    public final Component parent;

    /**
     * Constructs device loader.
     *
     * @param context Context in which application is running.
     * @param parent Parent component to place modal loading dialog
     * over.
     */
    public DeviceLoader(AppContext context, Component parent) {
        this.context = context;
        this.parent  = parent;
    }

    /**
     * Submit device record request to server and open
     * {@link SystemInfoPage}.
     */
    public void loadDevices() {
        Callback callback =
            new Callback() {
                // This empty method exists only so the instance initializer can refer to the
                // enclosing loader; it has no effect.
                private final void bind(DeviceLoader x) {}

                {
                    bind(DeviceLoader.this);
                }

                /**
                 * Server returned device data. Open {@link
                 * SystemInfoPage}.
                 *
                 * @param item Loaded device data.
                 */
                public void onResult(Object item) {
                    // The loading indicator is hidden before the summary dialog opens, so it does
                    // not stay up behind that dialog.
                    ResourceLoader.hideBusy(context, parent);
                    onDevicesLoaded((SubsystemInfo) item);
                }

                /**
                 * Error occurred while waiting for server to
                 * return device data.
                 *
                 * @param t Exception that occurred or error that
                 * was thrown.
                 */
                public void onError(Throwable t) {
                    ResourceLoader.hideBusy(context, parent);

                    // A DataFormatException produces no message box; every other failure shows its
                    // message under "Error: ".
                    if (!(t instanceof DataFormatException)) {
                        StringBuffer b = new StringBuffer();
                        b.append("Error: ");
                        b.append(t.getMessage());
                        OptionPane.showMessageDialog(parent, b.toString(), "Load Error", JOptionPane.ERROR_MESSAGE);
                    }
                }
            };

        BackgroundTask operation = new BackgroundTask(context, callback, parent, 1);

        // Submit request to server.
        operation.addCancelable(context.getRequestQueue().fetchObject(1, 1, operation));
        // The loading indicator is shown after the fetch is submitted, and either callback branch
        // hides it again.
        ResourceLoader.showBusy(context, parent);
    }

    /**
     * Device data has been loaded. Open {@link SystemInfoPage}.
     *
     * @param record Loaded device data.
     */
    public void onDevicesLoaded(SubsystemInfo record) {
        // This local map shadows the context field, which is why the application context is
        // reached through this.context below.
        HashMap context = new HashMap(5);
        context.put(
            MODEL_CONTEXT,
            record);

        SystemInfoPage summary =
            new SystemInfoPage(this.context, context);
        (new FormDialog(
            this.context,
            summary)).showDialog(parent);

        // The page is only reloaded when the user changed something in the dialog. The request
        // count is appended as a query string, for example "/top-dv.htm?7", so each reload uses a
        // distinct URL.
        if (summary.isModified()) {
            int count =
                this.context.nextInstanceId();

            StringBuffer b = new StringBuffer();
            b.append("/top-dv.htm");
            b.append("?");
            b.append(Integer.toString(count));

            this.context.showPage(
                b.toString(),
                "top");
        }
    }
}
