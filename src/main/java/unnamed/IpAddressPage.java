/*
 * Wizard page that turns the IP address, optional peer address, subnet mask and default router
 * typed into IpAddressPanel into a new device settings record. validateInput must run before save:
 * it parses the fields and stores the results in address, peerAddress and routerAddress, which
 * save then reads. save asks for confirmation when the primary address differs from the stored
 * one. It then copies the current settings, overwrites the address values and hands the copy to
 * the request queue inside a BackgroundTask.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;
import javax.swing.JOptionPane;

public class IpAddressPage extends IpAddressPanel implements SavableForm, Constants {
        
    
    public Component getComponent() {
        return this;
    }
    
    public String getTitle() {
        return super.bundle.getString("PAGE4_TITLE");
    }
    
    public String getHelpId() {
        return null;
    }
    
    /**
     * Each check throws a ValidationException with a bundle message. Order: IP, then peer IP when
     * present, then mask, then the subnet built from both.
     */
    public void validateInput() throws ValidationException {
        String ipString = super.ipField.getValue();
        if(StringUtil.isEmpty(ipString))
            throw new ValidationException(super.bundle.getString("MISSING_IP_ADDRESS"));
        IpAddress ip;
        try {
            ip = new IpAddress(ipString);
        }
        catch(IllegalArgumentException ex) {
            throw new ValidationException(super.bundle.getString("INVALID_IPADDRESS"));
        }
        IpAddress peerIp = null;
        if(hasPeer) {
            String peerIpString = peerIpField.getValue();
            if(StringUtil.isEmpty(peerIpString))
                throw new ValidationException(super.bundle.getString("MISSING_PEER_IP_ADDRESS"));
            try {
                peerIp = new IpAddress(peerIpString);
            }
            catch(IllegalArgumentException ex) {
                throw new ValidationException(super.bundle.getString("INVALID_PEER_IPADDRESS"));
            }
        }
        // The mask field holds a dotted mask, filled by the panel from maskFromPrefix.
        // parseMaskPrefix turns it back into a prefix length, and the peer reuses that length.
        String mask = maskField.getValue();
        if(StringUtil.isEmpty(mask))
            throw new ValidationException(super.bundle.getString("MISSING_SUBNET_MASK"));
        int maskLen;
        try {
            maskLen = Subnet.parseMaskPrefix(mask);
        }
        catch(IllegalArgumentException ex) {
            throw new ValidationException(super.bundle.getString("INVALID_SUBNET_MASK"));
        }
        try {
            address = new Subnet(ip.getValue(), maskLen);
        }
        catch(IllegalArgumentException ex) {
            throw new ValidationException("Unable to create CIDR Address from IP Address and subnet mask");
        }
        if(hasPeer)
            try {
                peerAddress = new Subnet(peerIp.getValue(), maskLen);
            }
            catch(IllegalArgumentException ex) {
                throw new ValidationException("Unable to create CIDR Address from Peer IP Address and subnet mask");
            }
        // The router is checked against the new subnet in address, so address must already be set
        // here. The validator's own message is appended after two spaces.
        if(!StringUtil.isEmpty(routerField.getValue())) {
            try {
                routerAddress = DefaultRouterValidator.validateDefaultRouter(new IpAddress(routerField.getValue()), address);
            }
            catch(IllegalArgumentException ex) {
                throw new ValidationException((new StringBuffer()).append(super.bundle.getString("INVALID_ROUTER_ADDRESS")).append("  ").append(ex.getMessage()).toString());
            }
        }
        else
            routerAddress = new IpAddress("0.0.0.0"); // no router, sent as the wizard sends it
    }
    
    public void save(Callback callback) {
        // The entered IP is compared with the stored primary address. Only a real change prompts
        // the user.
        if(super.ipField.getValue() != null && !StringUtil.equalsNullSafe(super.ipField.getValue(), settings.getPrimaryIpA().getAddress())) {
            MultiLineLabel multiLineLabel = new MultiLineLabel();
            multiLineLabel.setMaxWidth(450);
            multiLineLabel.setText(super.bundle.getString("CONFIRM_PRIMARY_ADDRESS_CHANGE"));
            int i = OptionPane.showOptionDialog(this, multiLineLabel, super.bundle.getString("CONFIRM_PRIMARY_ADDRESS_CHANGE_TITLE"), 0, JOptionPane.WARNING_MESSAGE);
            // Answering No reports an error through the callback and skips the save entirely.
            if(i == OptionPane.NO) {
                callback.onError(new DataFormatException("SILENT EXCEPTION: User chose not to save primary IP Address change."));
                return;
            }
        }
        // A fresh record with the same id copies every current setting, so only the address fields
        // below differ from what was loaded.
        SubsystemInfo deviceSettings = new SubsystemInfo(super.app, settings.getId());
        deviceSettings.copyFrom(settings);
        deviceSettings.setPrimaryIpA(address);
        // The peer address is written only when the panel showed a peer field. Otherwise
        // peerAddress was never set.
        if(hasPeer)
            deviceSettings.setPrimaryIpB(peerAddress);
        deviceSettings.setDefaultRouter(routerAddress);
        BackgroundTask backgroundOperation = new BackgroundTask(super.app, callback, this, 2);
        // The queued apply call is registered as cancelable on the background task, which also
        // receives the result.
        backgroundOperation.addCancelable(super.app.getRequestQueue().apply(deviceSettings, backgroundOperation));
    }
    
    public boolean isPadded() {
        return true;
    }
    
    public Subnet address;
    public Subnet peerAddress;
    public IpAddress routerAddress;
    
    public IpAddressPage(AppContext owner, HashMap map) {
        super(owner, map);
        // Stays null until validateInput succeeds.
        routerAddress = null;
    }
}
