/*
 * Collects a file path name and a server IP address and checks them in validateInput. save then
 * builds a software upgrade record from them with automatic reset turned on. save reads the fields
 * that validateInput sets, so validation has to run first.
 */
package unnamed;

import java.awt.Component;

public class UpgradeForm extends SystemControlPanel implements SavableForm, Constants, Sentinel {
    public IpAddress ipAddress;
    public String pathname;

    @Override // unnamed.SavableForm
    public void validateInput() throws ValidationException {
        // pathname is cleared on each pass, while ipAddress keeps its old value until a later
        // parse succeeds.
        this.pathname = null;
        String text = pathField.getText();
        // Surrounding spaces are trimmed, e.g. "  fw.bin " is stored as "fw.bin"; null or blank
        // text fails with MISSING_PATHNAME.
        if (text != null && text.trim().length() != 0) {
            this.pathname = text.trim();
        }
        if (this.pathname == null) {
            throw new ValidationException(super.bundle.getString("MISSING_PATHNAME"));
        }
        String value = ipAddressField.getValue();
        if (StringUtil.isEmpty(value)) {
            throw new ValidationException(super.bundle.getString("MISSING_IP_ADDRESS"));
        }
        try {
            this.ipAddress = new IpAddress(value);
        } catch (IllegalArgumentException e) {
            // The parser's message is appended directly after the INVALID_IP_ADDRESS text, with no
            // separator added here.
            throw new ValidationException(new StringBuffer().append(super.bundle.getString("INVALID_IP_ADDRESS")).append(e.getMessage()).toString());
        }
    }

    @Override // unnamed.SavableForm
    public void save(Callback callback) {
        // The upgrade settings go into a new record that is sent through the queue's create
        // request.
        SoftwareUpgradeRecord softwareUpgradeRecord = new SoftwareUpgradeRecord(super.context, -1);
        softwareUpgradeRecord.setProtocol(2);
        softwareUpgradeRecord.setServerIp(this.ipAddress);
        softwareUpgradeRecord.setVersionName(this.pathname);
        softwareUpgradeRecord.setAutoReset(true);
        BackgroundTask dialogTask = new BackgroundTask(super.context, callback, this, 2);
        dialogTask.addCancelable(super.context.getRequestQueue().create(softwareUpgradeRecord, dialogTask));
    }

    @Override // unnamed.SavableForm
    public Component getComponent() {
        return this;
    }

    @Override // unnamed.SavableForm
    public String getTitle() {
        return super.bundle.getString("UPGRADE_FORM_TITLE");
    }

    @Override // unnamed.SavableForm
    public String getHelpId() {
        return null;
    }

    @Override // unnamed.SavableForm
    public boolean isPadded() {
        // Padding is on here, unlike the reboot and factory reset forms.
        return true;
    }

    public UpgradeForm(AppContext appContext) {
        super(appContext);
    }
}
