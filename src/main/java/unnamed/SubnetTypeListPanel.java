/*
 * Loads the list of subnet types in the background and shows it modally in a port table form,
 * along with the action models passed in. loadSubnetTypes queues a query with a new list each
 * time. The callback passes the delivered list to saveSubnetTypes and then hides the busy
 * indicator, or on error hides it and reports the failure.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JOptionPane;

public class SubnetTypeListPanel implements Sentinel, NumberConstants, Reloadable {
    public final AppContext context;
    public final Component parent;
    public final ActionModel[] types;

    public void saveSubnetTypes(ArrayList arrayList) {
        HashMap hashMap = new HashMap(5);
        hashMap.put(ACTION_MODELS, this.types);
        // The form reads the list under SUBNET_TYPE_LIST and the models under ACTION_MODELS.
        hashMap.put(SUBNET_TYPE_LIST, arrayList);
        DialogView formWindow = new DialogView(this.context, new PortTableForm(this.context, hashMap));
        formWindow.showModal(this.parent);
    }

    public SubnetTypeListPanel(AppContext appContext, Component component) {
        // With no action model given, types becomes an empty array, so the ACTION_MODELS entry is
        // an empty array rather than null.
        this(appContext, new ActionModel[0], component);
    }

    public SubnetTypeListPanel(AppContext appContext, ActionModel actionModel, Component component) {
        // Wraps one model in a single-element array.
        this(appContext, new ActionModel[]{actionModel}, component);
    }

    public SubnetTypeListPanel(AppContext appContext, ActionModel[] actionModelArr, Component component) {
        this.context = appContext;
        this.types = actionModelArr;
        this.parent = component;
    }

    public void loadSubnetTypes() {
        BackgroundTask dialogTask = new BackgroundTask(this.context, new Callback() {
            public final SubnetTypeListPanel outer;

            {
                this.outer = SubnetTypeListPanel.this;
                bindOuter(SubnetTypeListPanel.this);
            }

            @Override // unnamed.Callback
            public void onResult(Object obj) {
                this.outer.saveSubnetTypes((ArrayList) obj);
                ResourceLoader.hideBusy(this.outer.context, this.outer.parent);
            }

            @Override // unnamed.Callback
            public void onError(Throwable th) {
                ResourceLoader.hideBusy(this.outer.context, this.outer.parent);
                if (!(th instanceof DataFormatException)) {
                    // DataFormatException is swallowed; other errors appear as "Error: " plus
                    // their message.
                    OptionPane.showMessageDialog(this.outer.parent, new StringBuffer().append("Error: ").append(th.getMessage()).toString(), "Load Error", JOptionPane.ERROR_MESSAGE);
                }
            }

            private final void bindOuter(SubnetTypeListPanel subnetTypeListPanel) {
            }
        }, this.parent, 1);
        // A fresh list with initial capacity 14 is passed on each load, so one load never shares
        // its container with another.
        dialogTask.addCancelable(this.context.getRequestQueue().query(9, null, new ArrayList(14), 0, dialogTask));
        ResourceLoader.showBusy(this.context, this.parent);
    }
}
