/*
 * Loads the subnet list in the background and shows it modally in a port statistics step, together
 * with the action models given at construction. loadSubnets queues a query that is handed this
 * object's subnets list. The callback passes the delivered list to saveSubnets and hides the busy
 * indicator after it returns. On error it hides the indicator and reports the failure.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JOptionPane;

public class SubnetListPanel implements Sentinel, NumberConstants, Reloadable {
    public final AppContext context;
    public final Component parent;
    /**
     * The same list instance is handed to every query issued by loadSubnets.
     */
    public ArrayList subnets;
    public final ActionModel[] types;

    public void saveSubnets(ArrayList arrayList) {
        HashMap hashMap = new HashMap(5);
        // The step receives both the action models and the list in one map, under ACTION_MODELS
        // and SUBNET_LIST.
        hashMap.put(ACTION_MODELS, this.types);
        hashMap.put(SUBNET_LIST, arrayList);
        DialogView formWindow = new DialogView(this.context, new PortStatsStep(this.context, hashMap));
        formWindow.showModal(this.parent);
    }

    public SubnetListPanel(AppContext appContext, ActionModel actionModel, Component component) {
        // A single action model is wrapped in a one-element array, so types always has length one
        // through this constructor.
        this(appContext, new ActionModel[]{actionModel}, component);
    }

    public SubnetListPanel(AppContext appContext, ActionModel[] actionModelArr, Component component) {
        this.subnets = new ArrayList();
        this.context = appContext;
        this.types = actionModelArr;
        this.parent = component;
    }

    public void loadSubnets() {
        BackgroundTask dialogTask = new BackgroundTask(this.context, new Callback() {
            public final SubnetListPanel outer;

            {
                this.outer = SubnetListPanel.this;
                bindOuter(SubnetListPanel.this);
            }

            @Override // unnamed.Callback
            public void onResult(Object obj) {
                this.outer.saveSubnets((ArrayList) obj);
                ResourceLoader.hideBusy(this.outer.context, this.outer.parent);
            }

            @Override // unnamed.Callback
            public void onError(Throwable th) {
                ResourceLoader.hideBusy(this.outer.context, this.outer.parent);
                // Errors other than DataFormatException are shown as "Error: " plus their message.
                if (!(th instanceof DataFormatException)) {
                    OptionPane.showMessageDialog(this.outer.parent, new StringBuffer().append("Error: ").append(th.getMessage()).toString(), "Load Error", JOptionPane.ERROR_MESSAGE);
                }
            }

            private final void bindOuter(SubnetListPanel subnetListPanel) {
            }
        }, this.parent, 1);
        dialogTask.addCancelable(this.context.getRequestQueue().query(10, null, this.subnets, 0, dialogTask));
        ResourceLoader.showBusy(this.context, this.parent);
    }
}
