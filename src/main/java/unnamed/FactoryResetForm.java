/*
 * Supplies the factory reset form to the dialog. It has no input, so validateInput never throws,
 * and save sends a single fixed set command for the system actions object through the request
 * queue.
 */
package unnamed;

import java.awt.Component;

public class FactoryResetForm extends FactoryResetFormPanel implements SavableForm, Constants {
    @Override // unnamed.SavableForm
    public void validateInput() throws ValidationException {
    }

    @Override // unnamed.SavableForm
    public void save(Callback callback) {
        String command = "op=set&object=/oem/system_actions&_iid=1&_bresetToFactory=1";
        // The form itself is the component handed to the task, and the caller's callback receives
        // the outcome of the request.
        BackgroundTask dialogTask = new BackgroundTask(this.context, callback, this, 2);
        dialogTask.addCancelable(this.context.getRequestQueue().send(command, dialogTask));
    }

    @Override // unnamed.SavableForm
    public Component getComponent() {
        return this;
    }

    @Override // unnamed.SavableForm
    public String getTitle() {
        return this.bundle.getString("INIT_FORM_TITLE");
    }

    @Override // unnamed.SavableForm
    public String getHelpId() {
        // No help topic is offered for this form.
        return null;
    }

    @Override // unnamed.SavableForm
    public boolean isPadded() {
        return false;
    }

    public FactoryResetForm(AppContext appContext) {
        super(appContext);
    }
}
