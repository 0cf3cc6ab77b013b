/*
 * Opens the reboot confirmation dialog over the parent component; confirm just calls
 * showConfirmDialog, and the reboot request goes out from the form's save.
 */
package unnamed;

import java.awt.Component;

public class RebootConfirmAction {
    public final AppContext context;
    public final Component parent;

    public void showConfirmDialog() {
        RebootForm rebootForm = new RebootForm(this.context);
        FormDialog formDialog = new FormDialog(this.context, rebootForm);
        // Sets the status text to the UI bundle's YES_BUTTON string before showing the dialog.
        formDialog.showStatus(this.context.getUiBundle().getString("YES_BUTTON"));
        formDialog.showDialog(this.parent);
    }

    public RebootConfirmAction(AppContext appContext, Component component) {
        this.context = appContext;
        this.parent = component;
    }

    public void confirm() {
        showConfirmDialog();
    }
}
