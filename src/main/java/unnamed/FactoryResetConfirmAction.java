/*
 * Opens the factory reset confirmation dialog over the given parent; confirm only delegates to
 * showConfirmDialog, and the reset request itself is sent by the form when it is saved.
 */
package unnamed;

import java.awt.Component;

public class FactoryResetConfirmAction implements NumberConstants, Sentinel {
    public final AppContext context;
    public final Component parent;

    public void showConfirmDialog() {
        FactoryResetForm factoryResetForm = new FactoryResetForm(this.context);
        FormDialog formDialog = new FormDialog(this.context, factoryResetForm);
        // The status line shows the UI bundle's YES_BUTTON text before the dialog is displayed.
        formDialog.showStatus(this.context.getUiBundle().getString("YES_BUTTON"));
        formDialog.showDialog(this.parent);
    }

    public FactoryResetConfirmAction(AppContext appContext, Component component) {
        this.context = appContext;
        this.parent = component;
    }

    public void confirm() {
        showConfirmDialog();
    }
}
