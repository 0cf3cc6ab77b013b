/*
 * Builds the address form: an instructions label above a two-column table of labels and dotted
 * numeric fields. The fields are filled from the device settings found in the map under
 * DEVICE_SETTINGS. A redundancy type of 1 means a single unit. Any other value adds a peer address
 * row and switches the instruction and label texts.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.HashMap;

public class IpAddressPanel extends BorderedPanel implements ButtonStyle, NumberConstants, Sentinel {
    
    public final AppContext app;
    public final MessageBundle bundle;
    public final SubsystemInfo settings;
    /**
     * Decides in the constructor whether peerIpField exists. When it is false, peerIpField stays
     * null.
     */
    public final boolean hasPeer;
    public NumericDottedField ipField;
    public NumericDottedField peerIpField;
    public NumericDottedField maskField;
    public NumericDottedField routerField;
    
    public IpAddressPanel(AppContext owner, HashMap map) {
        this.app = owner;
        this.bundle = new MessageBundle("bundles.GettingStartedWizardFormBundle", owner.getLocale());
        this.settings = (SubsystemInfo)map.get(NumberConstants.DEVICE_SETTINGS);
        if(this.settings.getRedundancyType() == 1)
            hasPeer = false;
        else
            hasPeer = true;
        setLayout(new BorderLayout(0, 7));
        setBorder(Borders.createInsets(7, 7, 7, 7));
        BorderedPanel instructionPanel = new BorderedPanel();
        instructionPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
        add(instructionPanel, "North");
        MultiLineLabel instructionsLabel = new MultiLineLabel();
        if(hasPeer)
            instructionsLabel.setText(bundle.getString("PAGE5_INSTRUCTIONS"));
        else
            instructionsLabel.setText(bundle.getString("PAGE4_INSTRUCTIONS"));
        instructionsLabel.setMaxWidth(300);
        instructionPanel.add(instructionsLabel);
        BorderedPanel layoutPanel = new BorderedPanel();
        // Two columns, so each label is followed by its field and forms one row.
        layoutPanel.setLayout(new TableLayout("cols = 2, padx=3, pady=3, halign=left"));
        add(layoutPanel, "Center");
        LabelComponent ipAddressLabel = new LabelComponent(hasPeer ? bundle.getString("IP_ADDRESS_A"):bundle.getString("IP_ADDRESS"));
        layoutPanel.add(ipAddressLabel);
        ipField = new NumericDottedField();
        ipField.setValue(settings.getPrimaryIpA().getAddress());
        layoutPanel.add(ipField);
        if(hasPeer) {
            LabelComponent peerIpAddressLabel = new LabelComponent(bundle.getString("PEER_IP_ADDRESS"));
            layoutPanel.add(peerIpAddressLabel);
            peerIpField = new NumericDottedField();
            peerIpField.setValue(settings.getPrimaryIpB().getAddress());
            layoutPanel.add(peerIpField);
        }
        LabelComponent subnetMaskLabel = new LabelComponent(bundle.getString("SUBNET_MASK"));
        layoutPanel.add(subnetMaskLabel);
        maskField = new NumericDottedField();
        // The stored prefix length is shown as a dotted mask. IpAddressPage converts it back with
        // parseMaskPrefix.
        int maskLength = settings.getPrimaryIpA().getPrefixLength();
        maskField.setValue(Subnet.maskFromPrefix(maskLength).getText());
        layoutPanel.add(maskField);
        LabelComponent defaultRouterLabel = new LabelComponent(bundle.getString("DEFAULT_ROUTER"));
        layoutPanel.add(defaultRouterLabel);
        routerField = new NumericDottedField();
        routerField.setValue(settings.getDefaultRouter().getText());
        layoutPanel.add(routerField);
    }
}
