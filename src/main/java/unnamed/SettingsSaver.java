/*
 * Loads an attack mitigation record in the background and opens a service options page for it in a
 * dialog. applySettings queues the fetch and shows the busy indicator. The callback passes the
 * record to saveSettings before hiding the indicator, or on error hides it and reports the
 * failure.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;
import javax.swing.JOptionPane;

public class SettingsSaver implements Sentinel, NumberConstants {
    public final AppContext context;
    public final Component parent;

    /**
     * The page finds the record in a map under ATTACK_MITIGATION_RECORD; showDialog gets false as
     * its second argument, as in AccessLevelApplier.
     */
    public void saveSettings(AttackMitigationRecord attackMitigationRecord) {
        HashMap hashMap = new HashMap(5);
        hashMap.put(ATTACK_MITIGATION_RECORD, attackMitigationRecord);
        new FormDialog(this.context, new ServiceOptionsPage(this.context, hashMap)).showDialog(this.parent, false);
    }

    public SettingsSaver(AppContext appContext, Component component) {
        this.context = appContext;
        this.parent = component;
    }

    public void applySettings() {
        BackgroundTask dialogTask = new BackgroundTask(this.context, new Callback() {
            public final SettingsSaver outer;

            {
                this.outer = SettingsSaver.this;
                bindOuter(SettingsSaver.this);
            }

            @Override // unnamed.Callback
            public void onResult(Object obj) {
                // A result that is not an AttackMitigationRecord fails the cast before hideBusy
                // runs.
                this.outer.saveSettings((AttackMitigationRecord) obj);
                ResourceLoader.hideBusy(this.outer.context, this.outer.parent);
            }

            @Override // unnamed.Callback
            public void onError(Throwable th) {
                ResourceLoader.hideBusy(this.outer.context, this.outer.parent);
                // Only errors other than DataFormatException reach the user, shown as "Error: "
                // plus the message.
                if (!(th instanceof DataFormatException)) {
                    OptionPane.showMessageDialog(this.outer.parent, new StringBuffer().append("Error: ").append(th.getMessage()).toString(), "Load Error", JOptionPane.ERROR_MESSAGE);
                }
            }

            private final void bindOuter(SettingsSaver settingsSaver) {
            }
        }, this.parent, 1);
        dialogTask.addCancelable(this.context.getRequestQueue().fetchObject(1, 24, dialogTask));
        ResourceLoader.showBusy(this.context, this.parent);
    }
}
