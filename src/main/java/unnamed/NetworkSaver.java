/*
 * Fetches a subsystem record in the background and opens a notepad step for it in a dialog.
 * applyNetwork queues the fetch and shows the busy indicator. The callback passes the record to
 * saveNetwork and then hides the indicator, or on error hides it and reports the failure.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;
import javax.swing.JOptionPane;

public class NetworkSaver implements NumberConstants, Sentinel {
    public final AppContext context;
    public final Component parent;

    /**
     * The step gets the record in a map under SYSTEM_RECORD; the dialog's outcome is not examined.
     */
    public void saveNetwork(SubsystemInfo systemRecord) {
        HashMap hashMap = new HashMap(5);
        hashMap.put(SYSTEM_RECORD, systemRecord);
        new FormDialog(this.context, new NotepadStep(this.context, hashMap)).showDialog(this.parent);
    }

    public NetworkSaver(AppContext appContext, Component component) {
        this.context = appContext;
        this.parent = component;
    }

    public void applyNetwork() {
        BackgroundTask dialogTask = new BackgroundTask(this.context, new Callback() {
            public final NetworkSaver outer;

            {
                this.outer = NetworkSaver.this;
                bindOuter(NetworkSaver.this);
            }

            @Override // unnamed.Callback
            public void onResult(Object obj) {
                // The busy indicator is hidden only after saveNetwork returns.
                this.outer.saveNetwork((SubsystemInfo) obj);
                ResourceLoader.hideBusy(this.outer.context, this.outer.parent);
            }

            @Override // unnamed.Callback
            public void onError(Throwable th) {
                ResourceLoader.hideBusy(this.outer.context, this.outer.parent);
                // DataFormatException produces no dialog; other throwables show "Error: " plus
                // their message.
                if (!(th instanceof DataFormatException)) {
                    OptionPane.showMessageDialog(this.outer.parent, new StringBuffer().append("Error: ").append(th.getMessage()).toString(), "Load Error", JOptionPane.ERROR_MESSAGE);
                }
            }

            private final void bindOuter(NetworkSaver networkSaver) {
            }
        }, this.parent, 1);
        dialogTask.addCancelable(this.context.getRequestQueue().fetchObject(1, 1, dialogTask));
        ResourceLoader.showBusy(this.context, this.parent);
    }
}
