/*
 * Loads a record for a given access level in the background, then opens a password page for it in
 * a dialog. When that dialog ends with result 0, it sends the browser to the top-level index page.
 * applyAccessLevel queues the request and shows the busy indicator. The callback either passes the
 * result to handleResult or reports the error, and it hides the indicator in both paths.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;
import javax.swing.JOptionPane;

public class AccessLevelApplier implements Sentinel, NumberConstants {
    public final AppContext context;
    public final Component parent;
    public final int accessLevel;

    /**
     * Runs from the callback's onResult with the loaded record; the page receives the record
     * inside a map under MANAGEMENT_USER_RECORD.
     */
    public void handleResult(ManagementUserRecord managementUserRecord) {
        HashMap hashMap = new HashMap(5);
        hashMap.put(MANAGEMENT_USER_RECORD, managementUserRecord);
        PasswordPage passwordPage = new PasswordPage(this.context, hashMap);
        FormDialog formDialog = new FormDialog(this.context, passwordPage);
        formDialog.showDialog(this.parent, false);
        // The result field is read after showDialog returns, so any value other than 0 leaves the
        // current page in place.
        if (formDialog.result == 0) {
            this.context.showPage("/index_dv.htm", "_top");
        }
    }

    public AccessLevelApplier(AppContext appContext, Component component, int i) {
        this.context = appContext;
        this.parent = component;
        this.accessLevel = i;
    }

    public void applyAccessLevel() {
        BackgroundTask dialogTask = new BackgroundTask(this.context, new Callback() {
            public final AccessLevelApplier outer;

            {
                this.outer = AccessLevelApplier.this;
                bindOuter(AccessLevelApplier.this);
            }

            @Override // unnamed.Callback
            public void onResult(Object obj) {
                // A result that is not a ManagementUserRecord fails this cast before hideBusy is
                // reached.
                this.outer.handleResult((ManagementUserRecord) obj);
                ResourceLoader.hideBusy(this.outer.context, this.outer.parent);
            }

            @Override // unnamed.Callback
            public void onError(Throwable th) {
                ResourceLoader.hideBusy(this.outer.context, this.outer.parent);
                // DataFormatException is dropped without a dialog; other errors show "Error: "
                // plus the message, e.g. "Error: null" when the throwable has no message.
                if (!(th instanceof DataFormatException)) {
                    OptionPane.showMessageDialog(this.outer.parent, new StringBuffer().append("Error: ").append(th.getMessage()).toString(), "Load Error", JOptionPane.ERROR_MESSAGE);
                }
            }

            private final void bindOuter(AccessLevelApplier accessLevelApplier) {
            }
        }, this.parent, 1);
        // The access level goes out as a query parameter, e.g. accessLevel 3 gives
        // "_iaccessLevel=3"; the returned handle is registered on the task before the busy
        // indicator appears.
        dialogTask.addCancelable(this.context.getRequestQueue().query(28, new StringBuffer().append("_iaccessLevel=").append(this.accessLevel).toString(), dialogTask));
        ResourceLoader.showBusy(this.context, this.parent);
    }
}
