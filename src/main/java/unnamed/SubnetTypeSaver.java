/*
 * Starts adding a subnet of type 0 or 1. It queues two requests, one for a subsystem record and
 * one for a LAN port group with the matching role, then opens a wizard page for both in a poster
 * dialog. Both requests report to one CountingCallback created with a count of 2, and their result
 * reaches onResult as an Object array. When the dialog ends with result 0 and updateStatus is
 * true, a SubnetPrompt entry is added for the same type.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;
import javax.swing.JOptionPane;

public class SubnetTypeSaver implements NumberConstants, Sentinel {
    public final AppContext context;
    public final Component parent;
    /**
     * Set only through the three-argument constructor; the two-argument form leaves it false,
     * which skips the follow-up prompt.
     */
    public final boolean updateStatus;

    public void saveSubnet(SubsystemInfo systemRecord, AsLanPortGroup asLanPortGroup, int i) {
        HashMap hashMap = new HashMap(5);
        hashMap.put(SYSTEM_RECORD, systemRecord);
        hashMap.put(LAN_PORT_GROUP, asLanPortGroup);
        SubnetAddWizardPage subnetAddWizardPage = new SubnetAddWizardPage(this.context, hashMap, i);
        FormPoster formPoster = new FormPoster(this.context, subnetAddWizardPage);
        formPoster.showDialog(this.parent);
        // Returns early unless the result is 0 and updateStatus is true, e.g. result 0 with
        // updateStatus false adds no entry.
        if (formPoster.result != 0 || !this.updateStatus) {
            return;
        }
        SubnetPrompt subnetPrompt = new SubnetPrompt(this.context, this.parent);
        // Types 0 and 1 pass the same number to addEntry; any other type adds nothing.
        switch (i) {
            case 0:
                subnetPrompt.addEntry(0);
                return;
            case 1:
                subnetPrompt.addEntry(1);
                return;
            default:
                return;
        }
    }

    public SubnetTypeSaver(AppContext appContext, Component component) {
        this(appContext, component, false);
    }

    public SubnetTypeSaver(AppContext appContext, Component component, boolean z) {
        this.context = appContext;
        this.parent = component;
        this.updateStatus = z;
    }

    public void applySubnetType(int i) {
        BackgroundTask dialogTask = new BackgroundTask(this.context, new Callback() {
            public final int type;
            public final SubnetTypeSaver outer;

            {
                // Copies the method's type argument so that saveSubnet later receives it.
                this.type = i;
                this.outer = SubnetTypeSaver.this;
                bindOuter(SubnetTypeSaver.this);
            }

            @Override // unnamed.Callback
            public void onResult(Object obj) {
                SubsystemInfo systemRecord = null;
                AsLanPortGroup asLanPortGroup = null;
                Object[] objArr = (Object[]) obj;
                int length = objArr.length - 1;
                // Scans from the last element down to index 0, so when two elements share a type
                // the one at the lower index is kept; a type that never appears stays null.
                while (length >= 0) {
                    if (objArr[length] instanceof SubsystemInfo) {
                        systemRecord = (SubsystemInfo) objArr[length];
                    }
                    if (objArr[length] instanceof AsLanPortGroup) {
                        asLanPortGroup = (AsLanPortGroup) objArr[length];
                    }
                    length--;
                }
                // The busy indicator is hidden before saveSubnet opens the dialog, whereas the
                // other loaders here hide it afterwards.
                ResourceLoader.hideBusy(this.outer.context, this.outer.parent);
                this.outer.saveSubnet(systemRecord, asLanPortGroup, this.type);
            }

            @Override // unnamed.Callback
            public void onError(Throwable th) {
                ResourceLoader.hideBusy(this.outer.context, this.outer.parent);
                if (!(th instanceof DataFormatException)) {
                    // The text is built by ResultUtil.buildErrorMessage with the "Error: " prefix;
                    // DataFormatException is not shown.
                    OptionPane.showMessageDialog(this.outer.parent, ResultUtil.buildErrorMessage("Error: ", th), "Load Error", JOptionPane.ERROR_MESSAGE);
                }
            }

            private final void bindOuter(SubnetTypeSaver subnetTypeSaver) {
            }
        }, this.parent, 1);
        CountingCallback countingCallback = new CountingCallback(dialogTask, 2);
        dialogTask.addCancelable(this.context.getRequestQueue().fetchObject(1, 1, countingCallback));
        int i2;
        // Subnet type selects the role sent with the port group query: type 0 asks for role 2 and
        // type 1 for role 3, giving "_irole=3". Any other type throws with a message such as
        // "Unknown subnet type:5".
        switch (i) {
            case 0:
                i2 = 2;
                break;
            case 1:
                i2 = 3;
                break;
            default:
                throw new IllegalArgumentException(new StringBuffer().append("Unknown subnet type:").append(i).toString());
        }
        dialogTask.addCancelable(this.context.getRequestQueue().query(42, new StringBuffer().append("_irole=").append(i2).toString(), countingCallback));
        ResourceLoader.showBusy(this.context, this.parent);
    }
}
