/*
 * Drives a multi-page setup wizard that edits one subsystem's configuration, and optionally one
 * management account's password and one peer device. The constructor picks the account and peer
 * list and fills every page from the stored configuration through loadFromConfig. As the user
 * moves on, validatePage parses each page into fields such as cidrAddress, defaultRouter and
 * passwordHash. getNextPage reads the redundant and hasAlias flags to pick the route through the
 * twelve pages. save then reads those parsed fields and sends up to three update requests whose
 * replies are counted before the caller's callback is told, so each page it relies on must have
 * passed validation first.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.SystemColor;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JOptionPane;

public class ConfigWizardPage extends GettingStartedWizard implements SpecWizardPage, Constants, ButtonStyle, Sentinel, NumberConstants
{
    /**
     * Account whose password the wizard may replace; it is the first account in the constructor's
     * list with access level 1, or null when none has that level.
     */
    public final ManagementUserRecord activeEntry;
    public Container parent;
    /**
     * Peer devices taken from the constructor's properties; loadFromConfig shows each one as a row
     * in the serial table.
     */
    public ArrayList peers;
    /**
     * True when the redundant configuration is chosen; getNextPage, getSummary and save all branch
     * on it.
     */
    public boolean redundant;
    /**
     * Set from the advanced checkbox on page 9; when true, getNextPage routes through page 10
     * before the last page.
     */
    public boolean hasAlias;
    public IpAddress ipAddress;
    public IpAddress peerIpAddress;
    /**
     * Prefix length parsed from the subnet field, not a dotted mask; it is combined with ipAddress
     * to build cidrAddress.
     */
    public int subnetMask;
    /**
     * Primary address with its prefix; save writes it as primary address A and compares it with
     * the stored one to decide whether to ask for confirmation.
     */
    public Subnet cidrAddress;
    public Subnet peerCidrAddress;
    public IpAddress defaultRouter;
    public IpAddress aliasAddressA;
    public IpAddress aliasAddressB;
    /**
     * Password digest made by validatePassword, or null when no new password was entered; save
     * reads entries 0 to 4 into the five hash fields of the account record.
     */
    public long[] passwordHash;
    /**
     * Set only by save, so it tells whether the last save included a password change.
     */
    public boolean passwordSet;
    /**
     * Peer chosen in the serial table; it is kept current by the table's selection listener and is
     * null while the placeholder row or no row is selected.
     */
    public PeerDevice selectedPeer;
    /**
     * System name captured in the constructor after the pages are filled, so isNameChanged
     * compares the user's edit against the stored name.
     */
    public final String originalName;

    public boolean isNameChanged()
    {
        // Uses a null-safe comparison, so a null original name and a null field text count as
        // unchanged.
        return !(StringUtil.equalsNullSafe(originalName, super.nameField.getText()));
    }
    public boolean isPasswordSet()
    {
        return passwordSet;
    }
    public void loadFromConfig()
    {
        // Copies the stored configuration into every page's controls. The peers field must already
        // be set, because the table rows are built from it.
        super.nameField.setText(super.config.getSysName());
        super.contactField.setText(super.config.getSysContact());
        locationField.setText(super.config.getSysLocation());
        // Redundancy type 1 means non-redundant; any other stored value selects the redundant
        // choice.
        if (super.config.getRedundancyType() == 1)
        {
            nonRedundantCheckbox.setState(true);
            redundant = false;
        }
        else
        {
            redundantCheckbox.setState(true);
            redundant = true;
        }
        int peerCount = peers.size();
        // Row 0 is a placeholder, so peer i sits in row i + 1. With three peers the array has four
        // rows, and if the second peer is the selected one, lastSelectedIndex becomes 2.
        ItemModel[] peerItems = new ItemModel[peerCount + 1];
        peerItems[0] = new ItemModel(serialTable, new Object[] { "No Peer Selected" }, null);
        int lastSelectedIndex = 0;
        for (int i = 0; i < peerCount; i++)
        {
            PeerDevice peer = (PeerDevice) peers.get(i);
            String peerSerial = peer.getSerialNumber().trim();
            peerItems[(i + 1)] = new ItemModel(serialTable, new Object[] { peerSerial }, peer);
            // When several peers report themselves as selected, the last one in the list wins.
            if (peer.isSelectedPeer())
            {
                lastSelectedIndex = i + 1;
            }
        }
        serialTable.addRows(peerItems);
        final SelectableGrid grid = serialTable;
        // Keeps the selected peer and its serial label in step with the table selection
        grid.addSelectionListener(new ListChangeListener()
        {
            public final ConfigWizardPage page;
            {
                page = ConfigWizardPage.this;
                bind(ConfigWizardPage.this);
            }
            private final void bind(ConfigWizardPage outer) {}

            public void onChange(ListChangeEvent event)
            {
                // Selection index -1 means no row is selected, so the label and peer are cleared;
                // row 0 is the placeholder and also clears the peer.
                int index = page.serialTable.getLastSelectedIndex();
                if (index == -1)
                {
                    page.peerSerialLabel.setText((String) null);
                    ConfigWizardPage.setSelectedPeer(page, null);
                }
                else if (index == 0)
                {
                    page.peerSerialLabel.setText("No Peer Selected");
                    ConfigWizardPage.setSelectedPeer(page, null);
                }
                else
                {
                    ItemModel row = page.serialTable.getRow(index);
                    // The row's attached object is the PeerDevice given when the row was built,
                    // which is null only for the placeholder.
                    ConfigWizardPage.setSelectedPeer(page, (PeerDevice) row.getSelected());
                    page.peerSerialLabel.setText(ConfigWizardPage.getSelectedPeer(page).getSerialNumber().trim());
                }
            }
        });
        // The listener is registered before this call, so the initial selection goes through the
        // same code that sets selectedPeer and the label, provided the grid notifies listeners
        // here.
        serialTable.setRowSelected(lastSelectedIndex, true);
        // The same stored primary address fills both the non-redundant page and address A on the
        // peer page.
        ipField.setValue(ipOrEmpty(super.config.getPrimaryIpA().getAddress()));
        subnetField.setValue(ipOrEmpty(Subnet.maskFromPrefix(super.config.getPrimaryIpA().getPrefixLength()).getText()));
        routerField.setValue(ipOrEmpty(super.config.getDefaultRouter().getText()));
        ipAddressAField.setValue(ipOrEmpty(super.config.getPrimaryIpA().getAddress()));
        peerIpAddressField.setValue(ipOrEmpty(super.config.getPrimaryIpB().getAddress()));
        // When no peer address is stored, the peer field falls back to primary address A in its
        // mask-string form.
        if (StringUtil.isEmpty(peerIpAddressField.getValue()))
        {
            peerIpAddressField.setValue(super.config.getPrimaryIpA().toMaskString());
        }
        peerSubnetField.setValue(ipOrEmpty(Subnet.maskFromPrefix(super.config.getPrimaryIpA().getPrefixLength()).getText()));
        peerRouterField.setValue(ipOrEmpty(super.config.getDefaultRouter().getText()));
        // Both NAT checkboxes read the same stored flag, so natEnabled ends with that value after
        // either block. Each block enables and whitens its alias fields, or greys them out, to
        // match.
        natEnableCheckbox.setState(super.config.isNatEnabled());
        if (natEnableCheckbox.getState())
        {
            aliasAField.setEnabled(true);
            aliasAField.setEditable(true);
            aliasAField.setBackground(SystemColor.window);
            super.natEnabled = true;
        }
        else
        {
            aliasAField.setEnabled(false);
            aliasAField.setEditable(false);
            aliasAField.setBackground(SystemColor.control);
            super.natEnabled = false;
        }
        aliasAField.setValue(ipOrEmpty(super.config.getNatAliasA().getText()));
        natPeerEnableCheckbox.setState(super.config.isNatEnabled());
        if (natPeerEnableCheckbox.getState())
        {
            peerAliasAField.setEnabled(true);
            peerAliasAField.setEditable(true);
            peerAliasAField.setBackground(SystemColor.window);
            aliasBField.setEnabled(true);
            aliasBField.setEditable(true);
            aliasBField.setBackground(SystemColor.window);
            super.natEnabled = true;
        }
        else
        {
            peerAliasAField.setEnabled(false);
            peerAliasAField.setEditable(false);
            peerAliasAField.setBackground(SystemColor.control);
            aliasBField.setEnabled(false);
            aliasBField.setEditable(false);
            aliasBField.setBackground(SystemColor.control);
            super.natEnabled = false;
        }
        peerAliasAField.setValue(ipOrEmpty(super.config.getNatAliasA().getText()));
        aliasBField.setValue(ipOrEmpty(super.config.getNatAliasB().getText()));
        // Types 1 and 2 and any unknown value show active-passive; only type 3 shows
        // active-active, matching the values save writes back.
        switch (super.config.getRedundancyType())
        {
        case 1:
        case 2:
        default:
            activePassiveCheckbox.setState(true);
            break;
        case 3:
            activeActiveCheckbox.setState(true);
        }
    }

    public void validatePassword() throws ValidationException
    {
        // Cleared first so that two blank fields, or a failed check, leave no digest and save
        // keeps the old password.
        passwordHash = null;
        String pwd1 = newPasswordField.getText();
        String pwd2 = confirmPasswordField.getText();
        boolean hasPwd1 = !(StringUtil.isEmpty(pwd1));
        boolean hasPwd2 = !(StringUtil.isEmpty(pwd2));
        // Both fields empty is allowed and means the password stays the same; one filled and the
        // other empty throws a message naming the empty one.
        if ((hasPwd1) || (hasPwd2))
        {
            if (hasPwd1 == false)
            {
                throw new ValidationException("Missing new password.");
            }
            if (hasPwd2 == false)
            {
                throw new ValidationException("Missing Confirm Password.");
            }
            int pwdLength = pwd1.length();
            if (pwdLength < 0)
            {
                throw new ValidationException("The Password must be at least 0 characters long.");
            }
            if (pwd1.equals(pwd2) == false)
            {
                StringBuffer buf = new StringBuffer();
                // The mismatch message quotes the two field labels from the resource bundle, for
                // example "New Password" and "Confirm Password" don't match.
                buf.append("\"").append(super.bundle.getString("NEW_PASSWORD")).append("\" and \"");
                buf.append(super.bundle.getString("CONFIRM_PASSWORD")).append("\" don't match.");
                throw new ValidationException(buf.toString());
            }
            try
            {
                // A digest failure is reported as a validation error on the page, so the wizard
                // does not move on.
                passwordHash = Sha1Hash.sha1Words(pwd1);
            }
            catch (NoSuchAlgorithmException e)
            {
                throw new ValidationException(e.getMessage());
            }
        }
    }
    /**
     * Parses page 4 in order: address, prefix, address with prefix, then router. Each step relies
     * on the one before, and the first failure throws a ValidationException with a bundle message.
     */
    public void validatePrimaryAddresses() throws ValidationException
    {
        try
        {
            ipAddress = new IpAddress(ipField.getValue());
        }
        catch (IllegalArgumentException e)
        {
            throw new ValidationException(super.bundle.getString("INVALID_IPADDRESS"));
        }
        try
        {
            subnetMask = Subnet.parseMaskPrefix(subnetField.getValue());
        }
        catch (IllegalArgumentException e)
        {
            throw new ValidationException(super.bundle.getString("INVALID_SUBNET_MASK") + " " + e.getMessage());
        }
        try
        {
            cidrAddress = new Subnet(ipAddress.getValue(), subnetMask);
            // An empty alias A field is given the new address's mask string, so the NAT page
            // starts with a value.
            if (StringUtil.isEmpty(aliasAField.getValue()))
            {
                aliasAField.setValue(cidrAddress.toMaskString());
            }
        }
        catch (IllegalArgumentException e)
        {
            throw new ValidationException("Unable to create CIDR Address from IP Address and subnet mask");
        }
        try
        {
            // A router that is entered is checked against cidrAddress by DefaultRouterValidator;
            // an empty router field is stored as 0.0.0.0.
            if (StringUtil.isEmpty(routerField.getValue()) == false)
            {
                defaultRouter = DefaultRouterValidator.validateDefaultRouter(new IpAddress(routerField.getValue()), cidrAddress);
            }
            else
            {
                defaultRouter = new IpAddress("0.0.0.0");
            }
        }
        catch (IllegalArgumentException e)
        {
            throw new ValidationException(super.bundle.getString("INVALID_ROUTER_ADDRESS") + "  " + e.getMessage());
        }
    }
    /**
     * Page 5 counterpart of validatePrimaryAddresses. It writes the same ipAddress, subnetMask,
     * cidrAddress and defaultRouter fields, and in the redundant route page 4 is never visited, so
     * these values are the ones save uses.
     */
    public void validateRedundantAddresses() throws ValidationException
    {
        try
        {
            ipAddress = new IpAddress(ipAddressAField.getValue());
        }
        catch (IllegalArgumentException e)
        {
            throw new ValidationException(super.bundle.getString("INVALID_IPADDRESS"));
        }
        try
        {
            peerIpAddress = new IpAddress(peerIpAddressField.getValue());
        }
        catch (IllegalArgumentException e)
        {
            throw new ValidationException(super.bundle.getString("INVALID_PEER_IPADDRESS"));
        }
        try
        {
                // One prefix from the peer subnet field serves both this unit's address and the
                // peer's address.
                subnetMask = Subnet.parseMaskPrefix(peerSubnetField.getValue());
        }
        catch (IllegalArgumentException e)
        {
            throw new ValidationException(super.bundle.getString("INVALID_SUBNET_MASK") + " " + e.getMessage());
        }
        try
        {
            cidrAddress = new Subnet(ipAddress.getValue(), subnetMask);
            if (StringUtil.isEmpty(peerAliasAField.getValue()))
            {
                peerAliasAField.setValue(cidrAddress.toMaskString());
            }
        }
        catch (IllegalArgumentException e)
        {
            throw new ValidationException("Unable to create CIDR Address from IP Address and subnet mask");
        }
        try
        {
            // Builds the peer's address with the shared prefix, which save writes as primary
            // address B.
            peerCidrAddress = new Subnet(peerIpAddress.getValue(), subnetMask);
            if (StringUtil.isEmpty(aliasBField.getValue()))
            {
                aliasBField.setValue(cidrAddress.toMaskString());
            }
        }
        catch (IllegalArgumentException e)
        {
            throw new ValidationException("Unable to create CIDR Address from Peer IP Address and subnet mask");
        }
        try
        {
            // The router is validated against this unit's address, not the peer's.
            if (StringUtil.isEmpty(peerRouterField.getValue()) == false)
            {
                defaultRouter = DefaultRouterValidator.validateDefaultRouter(new IpAddress(peerRouterField.getValue()), cidrAddress);
            }
            else
            {
                defaultRouter = new IpAddress("0.0.0.0");
            }
        }
        catch (IllegalArgumentException e)
        {
            throw new ValidationException(super.bundle.getString("INVALID_ROUTER_ADDRESS") + "  " + e.getMessage());
        }
    }
    /**
     * Page 6 check, run by validatePage only when NAT is enabled; a bad alias keeps the wizard on
     * the page.
     */
    public void validateAliasA() throws ValidationException
    {
        try
        {
            aliasAddressA = new IpAddress(aliasAField.getValue());
        }
        catch (IllegalArgumentException e)
        {
            throw new ValidationException(super.bundle.getString("INVALID_ALIAS_ADDRESS_A") + "  " + e.getMessage());
        }
    }
    /**
     * Page 7 check for the redundant route. It parses both alias fields and stores them in
     * aliasAddressA and aliasAddressB, which save and buildRedundantSummary read.
     */
    public void validateAliasB() throws ValidationException
    {
        try
        {
            aliasAddressA = new IpAddress(peerAliasAField.getValue());
        }
        catch (IllegalArgumentException e)
        {
            throw new ValidationException(super.bundle.getString("INVALID_ALIAS_ADDRESS_A") + "  " + e.getMessage());
        }
        try
        {
            aliasAddressB = new IpAddress(aliasBField.getValue());
        }
        catch (IllegalArgumentException e)
        {
            throw new ValidationException(super.bundle.getString("INVALID_ALIAS_ADDRESS_B") + "  " + e.getMessage());
        }
    }
    /**
     * Text for the non-redundant confirmation page. Each entry is a bundle label, a newline and
     * four spaces, then the value. Raw field text is shown, and the alias appears only with NAT
     * enabled.
     */
    public String buildSummary()
    {
        StringBuffer summary = new StringBuffer(128);
        summary.append(super.bundle.getString("SYSTEM_NAME") + "\n    ");
        summary.append(super.nameField.getText());
        summary.append("\n");
        summary.append(super.bundle.getString("SYSTEM_CONTACT") + "\n    ");
        summary.append(super.contactField.getText());
        summary.append("\n");
        summary.append(super.bundle.getString("SYSTEM_LOCATION") + "\n    ");
        summary.append(locationField.getText());
        summary.append("\n");
        summary.append(super.bundle.getString("CONFIGURATION") + "\n    ");
        summary.append(super.bundle.getString("NON_REDUNDANT_CHOICE"));
        summary.append("\n");
        summary.append(super.bundle.getString("IP_ADDRESS") + "\n    ");
        summary.append(ipField.getValue());
        summary.append("\n");
        summary.append(super.bundle.getString("SUBNET_MASK") + "\n    ");
        summary.append(subnetField.getValue());
        summary.append("\n");
        summary.append(super.bundle.getString("DEFAULT_ROUTER") + "\n    ");
        summary.append(routerField.getValue());
        summary.append("\n");
        if (super.natEnabled)
        {
            summary.append(super.bundle.getString("ALIAS_ADDRESS_A_LABEL") + "\n    ");
            summary.append(aliasAField.getValue());
            summary.append("\n");
        }
        summary.append(super.bundle.getString("NEW_PASSWORD_SET") + "\n    ");
        // Reports whether a digest exists, which is the same condition save uses to send the
        // password update.
        if (passwordHash != null)
        {
            summary.append(super.bundle.getString("YES"));
        }
        else
        {
            summary.append(super.bundle.getString("NO"));
        }
        summary.append("\n");
        return summary.toString();
    }
    /**
     * Redundant counterpart of buildSummary. Its NAT entries read the parsed aliasAddressA and
     * aliasAddressB objects rather than field text, so they need validateAliasB to have run on
     * page 7.
     */
    public String buildRedundantSummary()
    {
        StringBuffer summary = new StringBuffer(64);
        summary.append(super.bundle.getString("SYSTEM_NAME") + "\n    ");
        summary.append(super.nameField.getText());
        summary.append("\n");
        summary.append(super.bundle.getString("SYSTEM_CONTACT") + "\n    ");
        summary.append(super.contactField.getText());
        summary.append("\n");
        summary.append(super.bundle.getString("SYSTEM_LOCATION") + "\n    ");
        summary.append(locationField.getText());
        summary.append("\n");
        summary.append(super.bundle.getString("CONFIGURATION") + "\n    ");
        summary.append(super.bundle.getString("REDUNDANT_CHOICE"));
        summary.append("\n");
        summary.append(super.bundle.getString("SELECTED_PEERS_SERIAL_NUMBER") + "\n    ");
        // An empty serial label is shown as the bundle's NONE text; choosing the placeholder row
        // shows its own label text instead.
        if (StringUtil.isEmpty(peerSerialLabel.getText()))
        {
            summary.append(super.bundle.getString("NONE"));
        }
        else
        {
            summary.append(peerSerialLabel.getText());
        }
        summary.append("\n");
        summary.append(super.bundle.getString("IP_ADDRESS_A") + "\n    ");
        summary.append(ipAddressAField.getValue());
        summary.append("\n");
        summary.append(super.bundle.getString("PEER_IP_ADDRESS") + "\n    ");
        summary.append(peerIpAddressField.getValue());
        summary.append("\n");
        summary.append(super.bundle.getString("SUBNET_MASK") + "\n    ");
        summary.append(peerSubnetField.getValue());
        summary.append("\n");
        summary.append(super.bundle.getString("DEFAULT_ROUTER") + "\n    ");
        summary.append(peerRouterField.getValue());
        summary.append("\n");
        if (super.natEnabled)
        {
            summary.append(super.bundle.getString("ALIAS_ADDRESS_A_LABEL") + "\n    ");
            summary.append(aliasAddressA.getText());
            summary.append("\n");
            summary.append(super.bundle.getString("ALIAS_ADDRESS_B_LABEL") + "\n    ");
            summary.append(aliasAddressB.getText());
            summary.append("\n");
        }
        summary.append(super.bundle.getString("NEW_PASSWORD_SET") + "\n    ");
        if (passwordHash != null)
        {
            summary.append(super.bundle.getString("YES"));
        }
        else
        {
            summary.append(super.bundle.getString("NO"));
        }
        summary.append("\n");
        summary.append(super.bundle.getString("REDUNDANCY_CONFIG") + "\n    ");
        // If neither redundancy checkbox is set, the entry's value is left blank.
        if (activeActiveCheckbox.getState())
        {
            summary.append(super.bundle.getString("ACTIVE_ACTIVE_CHOICE"));
        }
        else if (activePassiveCheckbox.getState())
        {
            summary.append(super.bundle.getString("ACTIVE_PASSIVE_CHOICE"));
        }
        summary.append("\n");
        return summary.toString();
    }

    // Returns the address text, or an empty string for a missing or all-zero address
    public String ipOrEmpty(String value)
    {
        // Relies on IpAddress.parse returning 0 for a zero address, so a stored address of all
        // zeros shows as an empty field.
        if ((value == null) || (IpAddress.parse(value) == 0L))
        {
            return "";
        }
        return value;
    }
    public int getPageCount()
    {
        // Pages are numbered 0 to 11, and getPageContent, getPageTitle and getPageComponent all
        // switch on that range.
        return 12;
    }
    public Object getPageContent(int pageNumber)
    {
        // Pages 0 and 11 are plain instruction strings from the bundle; the others are panels from
        // the superclass, and a number outside 0 to 11 gives null.
        switch (pageNumber)
        {
        case 0:
            return super.bundle.getString("PAGE0_INSTRUCTIONS");
        case 1:
            return super.namePage;
        case 2:
            return super.redundancyPage;
        case 3:
            return super.serialPage;
        case 4:
            return super.ipPage;
        case 5:
            return super.peerIpPage;
        case 6:
            return super.natPage;
        case 7:
            return super.natPeerPage;
        case 8:
            return super.passwordPage;
        case 9:
            return super.advancedPage;
        case 10:
            return super.activePassivePage;
        case 11:
            return super.bundle.getString("PAGE11_INSTRUCTIONS");
        }
        return null;
    }
    public String getPageTitle(int pageNumber)
    {
        // Page 0 and any number outside 1 to 11 get the bare title; the others append " - " and
        // that page's title, such as TITLE - PAGE4_TITLE.
        String title = super.bundle.getString("TITLE");
        switch (pageNumber)
        {
        case 1:
            return title + " - " + super.bundle.getString("PAGE1_TITLE");
        case 2:
            return title + " - " + super.bundle.getString("PAGE2_TITLE");
        case 3:
            return title + " - " + super.bundle.getString("PAGE3_TITLE");
        case 4:
            return title + " - " + super.bundle.getString("PAGE4_TITLE");
        case 5:
            return title + " - " + super.bundle.getString("PAGE5_TITLE");
        case 6:
            return title + " - " + super.bundle.getString("PAGE6_TITLE");
        case 7:
            return title + " - " + super.bundle.getString("PAGE7_TITLE");
        case 8:
            return title + " - " + super.bundle.getString("PAGE8_TITLE");
        case 9:
            return title + " - " + super.bundle.getString("PAGE9_TITLE");
        case 10:
            return title + " - " + super.bundle.getString("PAGE10_TITLE");
        case 11:
            return title + " - " + super.bundle.getString("PAGE11_TITLE");
        }
        return title;
    }
    public String getPageNote(int pageNumber)
    {
        return null;
    }
    /**
     * Pages 0, 3, 10 and 11 have no checks. A thrown ValidationException carries the message to
     * show, and the fields set here are what getNextPage and save read.
     */
    public void validatePage(int pageNumber) throws ValidationException
    {
        switch (pageNumber)
        {
        case 1:
            // A name of 20 characters passes and one of 21 is rejected.
            if (super.nameField.getText().length() > 20)
            {
                throw new ValidationException(super.bundle.getString("SYSTEM_NAME_TOO_LONG"));
            }
            break;
        case 2:
            // Recording the choice here lets getNextPage, called after this page, branch on it.
            if (redundantCheckbox.getState())
            {
                redundant = true;
            }
            else
            {
                redundant = false;
            }
            break;
        case 4:
            validatePrimaryAddresses();
            break;
        case 5:
            validateRedundantAddresses();
            break;
        case 6:
            // NAT pages check their aliases only when NAT is on, so disabled, greyed-out fields
            // are never parsed.
            if (super.natEnabled)
            {
                validateAliasA();
            }
            break;
        case 7:
            if (super.natEnabled)
            {
                validateAliasB();
            }
            break;
        case 8:
            validatePassword();
            break;
        case 9:
            if (doAdvancedCheckbox.getState())
            {
                hasAlias = true;
            }
            else
            {
                hasAlias = false;
            }
            break;
        }
    }
    /**
     * Builds update records from the validated fields and sends them through the context's request
     * queue. The caller's callback receives one combined outcome, or one error if the user
     * declines a primary address change.
     */
    public void save(Callback callback)
    {
        // Number of update requests that the counting callback waits for
        int callbacks = 0;
        // Asks for confirmation only when a new primary address was parsed and its address part
        // differs from the stored one. Answering No sends onError with a message starting SILENT
        // EXCEPTION and sends no request.
        if ((cidrAddress != null) && (StringUtil.equalsNullSafe(cidrAddress.getAddress(), super.config.getPrimaryIpA().getAddress()) == false))
        {
            MultiLineLabel message = new MultiLineLabel();
            message.setMaxWidth(450);
            message.setText(super.bundle.getString("CONFIRM_PRIMARY_ADDRESS_CHANGE"));
            int result = OptionPane.showOptionDialog(parent, message, super.bundle.getString("CONFIRM_PRIMARY_ADDRESS_CHANGE_TITLE"), 0, JOptionPane.WARNING_MESSAGE);
            if (result == OptionPane.NO)
            {
                callback.onError(new DataFormatException("SILENT EXCEPTION: User chose not to save primary IP Address change."));
                return;
            }
        }
        // The record starts as a copy of the loaded configuration with the same id, so settings
        // the wizard does not show keep their stored values.
        SubsystemInfo configRecord = new SubsystemInfo(super.context, super.config.getId());
        configRecord.copyFrom(super.config);
        configRecord.setSysName(super.nameField.getText());
        configRecord.setSysContact(super.contactField.getText());
        configRecord.setSysLocation(locationField.getText());
        configRecord.setPrimaryIpA(cidrAddress);
        configRecord.setDefaultRouter(defaultRouter);
        configRecord.setNatEnabled(super.natEnabled);
        if (super.natEnabled)
        {
            configRecord.setNatAliasA(aliasAddressA);
        }
        // Writes type 1 for non-redundant, 3 for active-active and 2 for active-passive, the same
        // values loadFromConfig reads.
        if (redundant == false)
        {
            configRecord.setRedundancyType(1);
        }
        else
        {
            configRecord.setPrimaryIpB(peerCidrAddress);
            if (activeActiveCheckbox.getState())
            {
                configRecord.setRedundancyType(3);
            }
            else if (activePassiveCheckbox.getState())
            {
                configRecord.setRedundancyType(2);
            }
            if (super.natEnabled)
            {
                configRecord.setNatAliasB(aliasAddressB);
            }
        }
        // Counts the configuration request, which is always sent.
        callbacks++;
        ManagementUserRecord userRecord = null;
        passwordSet = (passwordHash != null);
        if (passwordSet)
        {
            userRecord = new ManagementUserRecord(super.context, activeEntry.getId());
            userRecord.copyFrom(activeEntry);
            userRecord.setHash1(passwordHash[0]);
            userRecord.setHash2(passwordHash[1]);
            userRecord.setHash3(passwordHash[2]);
            userRecord.setHash4(passwordHash[3]);
            userRecord.setHash5(passwordHash[4]);
            callbacks++;
        }
        PeerDevice peerRecord = null;
        // A peer is updated only when a real peer row is chosen and that peer is not already the
        // selected one; it is then flagged with setSetToB(true).
        if ((selectedPeer != null) && (selectedPeer.isSelectedPeer() == false))
        {
            peerRecord = new PeerDevice(super.context, selectedPeer.getId());
            peerRecord.copyFrom(selectedPeer);
            peerRecord.setSetToB(true);
            callbacks++;
        }
        BackgroundTask opCallback = new BackgroundTask(super.context, callback, parent, 2);
        // The counting callback waits for exactly the number of requests queued below. For
        // example, with a new password and a newly chosen peer it waits for 3 replies before
        // passing the result on to the background task.
        CountingCallback callback2 = new CountingCallback(opCallback, callbacks);
        // Each request's cancelable handle is registered with the background task, so cancelling
        // the task can stop requests still in flight.
        opCallback.addCancelable(super.context.getRequestQueue().apply(configRecord, callback2));
        if (userRecord != null)
        {
            opCallback.addCancelable(super.context.getRequestQueue().apply(userRecord, callback2));
        }
        if (peerRecord != null)
        {
            opCallback.addCancelable(super.context.getRequestQueue().apply(peerRecord, callback2));
        }
    }
    public Image getPageImage(int pageNumber)
    {
        return super.context.getAppInfo().getIcon();
    }
    public Color getPageBackground(int pageNumber)
    {
        return super.context.getAppInfo().getColor();
    }
    // Skips the redundancy pages unless the redundant configuration was chosen
    public int getNextPage(int pageNumber)
    {
        // Non-redundant route: 0, 1, 2, 4, 6, 8, 11. Redundant route: 0, 1, 2, 3, 5, 7, 8, 9, then
        // 10 when hasAlias is set, then 11. Any page not listed moves to the next number, so page
        // 10 leads to 11.
        switch (pageNumber)
        {
        case 2:
            if (redundant)
            {
                return 3;
            }
            return 4;
        case 3:
            return 5;
        case 4:
            return 6;
        case 5:
            if (redundant)
            {
                return 7;
            }
            return 6;
        case 6:
            return 8;
        case 7:
            return 8;
        case 8:
            if (redundant)
            {
                return 9;
            }
            return 11;
        case 9:
            if (hasAlias)
            {
                return 10;
            }
            return 11;
        default:
            return pageNumber + 1;
        }
    }
    public String getSummary()
    {
        // Picks the summary that matches the route taken, chosen by the redundant flag set on page
        // 2.
        if (!redundant)
        {
            return buildSummary();
        }
        return buildRedundantSummary();
    }
    /**
     * The container is the parent for the confirmation dialog and the background task in save.
     */
    public void setContainer(Container container)
    {
        parent = container;
    }
    public Component getPageComponent(int pageNumber)
    {
        // Gives the component that should first receive focus on each page, or null for pages 0
        // and 11, which show only text.
        switch (pageNumber)
        {
        case 1:
            return super.nameField;
        case 2:
            return nonRedundantCheckbox;
        case 3:
            return serialTable;
        case 4:
            return ipField;
        case 5:
            return ipAddressAField;
        case 6:
            return natEnableCheckbox;
        case 7:
            return natPeerEnableCheckbox;
        case 8:
            return newPasswordField;
        case 9:
            return skipAdvancedCheckbox;
        case 10:
            return activePassiveCheckbox;
        }
        return null;
    }

    /**
     * Static accessor the selection listener uses to read the field.
     */
    public static PeerDevice getSelectedPeer(ConfigWizardPage page)
    {
        return page.selectedPeer;
    }

    /**
     * Static setter the selection listener uses to update the field.
     */
    public static void setSelectedPeer(ConfigWizardPage page, PeerDevice peer)
    {
        page.selectedPeer = peer;
    }
    public ConfigWizardPage(AppContext context, HashMap props)
    {
        super(context, props);

        // Plain defaults are set before loadFromConfig, which then overwrites redundant from the
        // stored configuration.
        parent = null;
        redundant = false;
        hasAlias = false;
        passwordHash = null;
        passwordSet = false;
        selectedPeer = null;

        // The property must hold a list of ManagementUserRecord; the first account with access
        // level 1 is used and the search stops there.
        ArrayList accounts = (ArrayList) props.get(NumberConstants.MANAGEMENT_USERS);
        ManagementUserRecord activeAccount = null;
        int max = accounts.size();
        for (int i = 0; i < max; i++)
        {
            ManagementUserRecord account = (ManagementUserRecord) accounts.get(i);
            if (account.getAccessLevel() == 1)
            {
                activeAccount = account;
                break;
            }
        }
        this.activeEntry = activeAccount;
        // Assigned before loadFromConfig because that method builds the peer table from this list.
        peers = (ArrayList) props.get(NumberConstants.PEER_DEVICES);
        loadFromConfig();
        originalName = super.config.getSysName();
    }
}
