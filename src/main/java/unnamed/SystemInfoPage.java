/*
 * Wizard page for the system name, contact and location. The constructor fills the fields from the
 * device settings in the map and remembers the original name. validateInput caps the name at 20
 * characters and copies all three fields into systemName, contact and location. save, which needs
 * those values, writes them into a copy of the settings and applies it in the background.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;

public class SystemInfoPage extends SystemInfoPanel implements SavableForm, Constants, NumberConstants {
    
    /**
     * Only the name is compared, so editing just contact or location does not count as a change.
     */
    public boolean isModified() {
        return !StringUtil.equalsNullSafe(originalName, super.nameField.getText());
    }
    
    public void loadSettings(SubsystemInfo deviceSettings) {
        super.nameField.setText(deviceSettings.getSysName());
        super.contactField.setText(deviceSettings.getSysContact());
        super.locationField.setText(deviceSettings.getSysLocation());
    }
    
    public Component getComponent() {
        return this;
    }
    
    public String getTitle() {
        return super.bundle.getString("PAGE1_TITLE");
    }
    
    public String getHelpId() {
        return null;
    }
    
    public void validateInput() throws ValidationException {
        // A 20-character name passes. 21 characters or more are rejected before any field is
        // stored.
        if(super.nameField.getText().length() > 20)
            throw new ValidationException(super.bundle.getString("SYSTEM_NAME_TOO_LONG"));
        
        systemName = super.nameField.getText();
        contact = super.contactField.getText();
        location = super.locationField.getText();
    }
    
    public void save(Callback callback) {
        SubsystemInfo deviceSettings = new SubsystemInfo(super.app, settings.getId());
        deviceSettings.copyFrom(settings);
        deviceSettings.setSysName(systemName);
        deviceSettings.setSysContact(contact);
        deviceSettings.setSysLocation(location);
        
        BackgroundTask backgroundOperation = new BackgroundTask(super.app, callback, this, 2);
        backgroundOperation.addCancelable(super.app.getRequestQueue().apply(deviceSettings, backgroundOperation));
    }
    
    public boolean isPadded() {
        return true;
    }
    
    public String systemName;
    public String contact;
    public String location;
    public final SubsystemInfo settings;
    public final String originalName;
    
    public SystemInfoPage(AppContext owner, HashMap map) {
        super(owner);
        // super(owner) has already created the text fields, so loadSettings can fill them here.
        settings = (SubsystemInfo)map.get(DEVICE_SETTINGS);
        loadSettings(settings);
        originalName = settings.getSysName();
    }
}
