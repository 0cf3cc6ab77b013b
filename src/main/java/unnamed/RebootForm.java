/*
 * Supplies the reboot form. With no fields, validateInput never throws, and save posts one fixed
 * set command for the system actions object through the request queue, reporting to the caller's
 * callback. Its title comes from REBOOT_FORM_TITLE, no help topic is given and padding is off.
 */
package unnamed;

import java.awt.Component;

public class RebootForm extends RebootFormPanel implements SavableForm, Constants {
    @Override // unnamed.SavableForm
    public void validateInput() throws ValidationException {
    }

    @Override // unnamed.SavableForm
    public void save(Callback callback) {
        String command = "op=set&object=/oem/system_actions&_iid=1&_bwarmReset=1";
        BackgroundTask dialogTask = new BackgroundTask(this.context, callback, this, 2);
        dialogTask.addCancelable(this.context.getRequestQueue().send(command, dialogTask));
    }

    @Override // unnamed.SavableForm
    public Component getComponent() {
        return this;
    }

    @Override // unnamed.SavableForm
    public String getTitle() {
        return this.bundle.getString("REBOOT_FORM_TITLE");
    }

    @Override // unnamed.SavableForm
    public String getHelpId() {
        return null;
    }

    @Override // unnamed.SavableForm
    public boolean isPadded() {
        return false;
    }

    public RebootForm(AppContext appContext) {
        super(appContext);
    }
}
