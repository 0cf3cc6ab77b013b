/*
 * Opens the software upgrade form in a dialog over the parent component; unlike the reboot and
 * reset actions it sets no status text first.
 */
package unnamed;

import java.awt.Component;

public class UpgradeConfirmAction {
    public final AppContext context;
    public final Component parent;

    public void showUpgradeDialog() {
        new FormDialog(this.context, new UpgradeForm(this.context)).showDialog(this.parent);
    }

    public UpgradeConfirmAction(AppContext appContext, Component component) {
        this.context = appContext;
        this.parent = component;
    }

    public void confirm() {
        showUpgradeDialog();
    }
}
