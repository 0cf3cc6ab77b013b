/*
 * Wizard page that saves attack mitigation filter settings. The checkboxes and mitigationSettings
 * come from AttackMitigationPanel. There is nothing to validate. save copies the current settings
 * into a new record with the same id, overwrites its seven filter flags with the checkbox states
 * and applies the record through the request queue in a BackgroundTask.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;

public class ServiceOptionsPage extends AttackMitigationPanel implements SavableForm, Constants, ButtonStyle {
        
    public Component getComponent() {
        return this;
    }
    
    public String getTitle() {
        return bundle.getString("TITLE");
    }
    
    public String getHelpId() {
        return null;
    }
    
    public void validateInput() throws ValidationException {
        //Nothing to check on this page.
    }
    
    public void save(Callback callback) {        
        // A fresh record with the same id copies every current value, so fields without a checkbox
        // keep what was loaded.
        AttackMitigationRecord attackMitigationRecord = new AttackMitigationRecord(super.context, mitigationSettings.getId());
        attackMitigationRecord.copyFrom(mitigationSettings);
        attackMitigationRecord.setSmurfFilter(smurfFilterBox.getState());
        attackMitigationRecord.setFraggleFilter(fraggleFilterBox.getState());
        attackMitigationRecord.setFtpRestrictedPortFilter(ftpRestrictedPortBox.getState());
        attackMitigationRecord.setFtpBounceFilter(ftpBounceBox.getState());
        attackMitigationRecord.setIpSrcRouteFilter(ipSrcRouteBox.getState());
        attackMitigationRecord.setIpOptionsFilter(ipOptionsBox.getState());
        attackMitigationRecord.setLanDFilter(lanDFilterBox.getState());
        
        BackgroundTask backgroundOperation = new BackgroundTask(super.context, callback, this, 2);
        // The apply call is registered as cancelable on the background task, which also receives
        // the outcome.
        backgroundOperation.addCancelable(super.context.getRequestQueue().apply(attackMitigationRecord, backgroundOperation));
    }
    
    public boolean isPadded() {
        return true;
    }
    
    public ServiceOptionsPage(AppContext owner, HashMap map) {
        super(owner, map);
    }
}
