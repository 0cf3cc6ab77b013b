/*
 * Password page that checks the two password fields, hashes the new password and submits an
 * updated management user record. validatePasswords clears any earlier hash, then accepts either
 * two matching entries or, after the user confirms, two blank ones. Only then does it store the
 * SHA-1 word array in passwordHash. save copies the user record, writes the five hash words into
 * it and applies it in the background, so validateInput must run first.
 */
package unnamed;

import java.awt.Component;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import javax.swing.JOptionPane;

public class PasswordPage extends PasswordPanel implements SavableForm, Constants, ButtonStyle {
    
    public void validatePasswords() throws ValidationException {
        //clear old cached password hash.
        passwordHash = null;
        
        String newPassword = newPasswordField.getText();
        String confirm = confirmPasswordField.getText();
        
        boolean isNewPasswordEntered = !StringUtil.isEmpty(newPassword);
        boolean isConfirmPasswordEntered = !StringUtil.isEmpty(confirm);
        
        // Both fields empty means a blank password. Any answer other than Yes aborts with a
        // DataFormatException.
        if(!isNewPasswordEntered && !isConfirmPasswordEntered) {
            int userChoice = OptionPane.showOptionDialog(this, "Are you sure you want to set the password to blank?", "Confirm Blank Password", 0, JOptionPane.QUESTION_MESSAGE);
            if(userChoice != OptionPane.YES) {
                throw new DataFormatException("NO");
            }
        } else {
            
            // When only one field is filled, the missing one is reported by name.
            if(!isNewPasswordEntered) {
                throw new ValidationException("Missing new password.");
            }
            
            if(!isConfirmPasswordEntered) {
                throw new ValidationException("Missing Confirm Password.");
            }
            
            if(newPassword.length() < 0) {
                throw new ValidationException("The Password must be at least " + 0 + " characters long.");
            }
            
            if(!newPassword.equals(confirm)) {
                throw new ValidationException('"' + bundle.getString("NEW_PASSWORD") + "\" and \"" + bundle.getString("CONFIRM_PASSWORD") + "\" don't match.");
            }
        }
        
        // The blank case also reaches this point, so a confirmed blank password is hashed and
        // saved like any other.
        try
        {
            //Generate a hash of the password.
            passwordHash = Sha1Hash.sha1Words(newPassword);
        }
        catch(NoSuchAlgorithmException nsae)
        {
            throw new ValidationException(nsae.getMessage());
        }
    }
    
    public PasswordPage(AppContext owner, HashMap map) {
        super(owner, map);
        passwordHash = null;
    }
    
    public Component getComponent() {
        return this;
    }
    
    public String getTitle() {
        return super.bundle.getString("TITLE");
    }
    
    public String getHelpId() {
        return null;
    }
    
    public void validateInput() throws ValidationException {
        validatePasswords();
    }
    
    public void save(Callback callback) {
        ManagementUserRecord managementUserRecord = null;
        
        // passwordHash holds at least five words here. Indices 0 to 4 become the record's five
        // hash fields.
        if(passwordHash != null) {
            managementUserRecord = new ManagementUserRecord(super.app, super.user.getId());
            managementUserRecord.copyFrom(super.user);
            managementUserRecord.setHash1(passwordHash[0]);
            managementUserRecord.setHash2(passwordHash[1]);
            managementUserRecord.setHash3(passwordHash[2]);
            managementUserRecord.setHash4(passwordHash[3]);
            managementUserRecord.setHash5(passwordHash[4]);
        }
        
        BackgroundTask backgroundOperation = new BackgroundTask(super.app, callback, this, 2);
        backgroundOperation.addCancelable(super.app.getRequestQueue().apply(managementUserRecord, backgroundOperation));
    }
    
    public boolean isPadded() {
        return true;
    }
    
    
    /**
     * Filled only by a successful validatePasswords and read by save.
     */
    public long passwordHash[];
    
}
