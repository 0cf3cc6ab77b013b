package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.HashMap;

/**
 * 
 * Subnet Add Form Panel
 * 
 *
 */

public class SubnetAddFormPanel extends BorderedPanel implements ButtonStyle, Sentinel, Constants,NumberConstants {
	/**
	 * Base form that builds the three wizard panels: subnet address, floating address A and
	 * floating address B.
	 */
	public final AppContext context;
	public final MessageBundle bundle;
	public final int subnetType;
	public NumericDottedField ipAddressA;
	public NumericDottedField peerIpAddress;
	public NumericDottedField subnetMask;
	public NumericDottedField floatingAddressAField;
	public NumericDottedField floatingAddressBField;

	public BorderedPanel addressPanel;
	public BorderedPanel floatingPanel;
	public BorderedPanel floatingBPanel;
	public final SubsystemInfo redundancyState;


	public boolean isRedundant() {
		//Redundancy type single has value of 1; types 2 and 3 are redundant
		int redundantMode = redundancyState.getRedundancyType();
		// Types 2 and 3 count as redundant; any other value, including 1, is treated as single.
		return (redundantMode == 3 || redundantMode == 2);
	
	}

	/**
	 * Constructs the subnet form panel
	 * 
	 * @param subnetType Server subnet (0) or Cache subnet (1)
	 */
	public SubnetAddFormPanel(AppContext context, HashMap map, int subnetType) {
		this.context = context;
		this.subnetType = subnetType;
		// The SubsystemInfo under VALUE_4 must be present; isRedundant is called during
		// construction below and would fail on null.
		redundancyState = (SubsystemInfo)(map.get(VALUE_4));

		// Load message
		switch (subnetType) {
			case 0 :
				bundle = new MessageBundle("bundles.ServerSubnetAddWizardFormBundle", context.getLocale());
				break;
			case 1 :
				bundle = new MessageBundle("bundles.CacheSubnetAddWizardFormBundle", context.getLocale());
				break;
			default :
				// Only 0 (server) and 1 (cache) are accepted; the final bundle field can't be left
				// unset.
				throw new IllegalArgumentException("Unknown subnet type: " + subnetType);
		}

		// Subnet Address Panel initialize
		addressPanel = new BorderedPanel();
		addressPanel.setLayout(new BorderLayout(0, 10));
		
		BorderedPanel leftBorderPanel = new BorderedPanel();
		leftBorderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
		addressPanel.add(leftBorderPanel, BorderLayout.NORTH);
		
		MultiLineLabel message = new MultiLineLabel(isRedundant() ? bundle.getString("PAGE1_INSTRUCTIONS_REDUNDANT") : bundle.getString("PAGE1_INSTRUCTIONS"));
		message.setMaxWidth(300);
		leftBorderPanel.add(message);
		
		BorderedPanel subTablePanel = new BorderedPanel();
		subTablePanel.setLayout(new TableLayout("cols=2, padx=2, pady=2, halign=left"));
		addressPanel.add(subTablePanel, BorderLayout.CENTER);

		// Subnet IP Address A Label and field
		subTablePanel.add(new LabelComponent(isRedundant() ? bundle.getString("IP_ADDRESS_A_LABEL") : bundle.getString("IP_ADDRESS_LABEL")));
		ipAddressA = new NumericDottedField();
		subTablePanel.add(ipAddressA);

		// Always created so validation code can read it, but added to the layout only in redundant
		// mode.
		peerIpAddress = new NumericDottedField();
		if (isRedundant())
		{
			subTablePanel.add(new LabelComponent(bundle.getString("PEER_IP_ADDRESS_LABEL")));
			subTablePanel.add(peerIpAddress);
		}
		
		// Subnet Mask Label and field
		subTablePanel.add(new LabelComponent(bundle.getString("SUBNET_MASK_LABEL")));
		subnetMask = new NumericDottedField();
		subTablePanel.add(subnetMask);

		// Subnet Floating A Page Initialize
		floatingPanel = new BorderedPanel();
		floatingPanel.setLayout(new BorderLayout(0, 10));

		BorderedPanel topBorderPanel = new BorderedPanel();
		topBorderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
		floatingPanel.add(topBorderPanel, BorderLayout.NORTH);
		
		MultiLineLabel message2 = new MultiLineLabel(bundle.getString("PAGE2_INSTRUCTIONS"));
		message2.setMaxWidth(300);
		topBorderPanel.add(message2);

						
		// Subnet Floating A interface label and field
		// Adding the table widget
		BorderedPanel floating2Panel = new BorderedPanel();
		floating2Panel.setLayout(new TableLayout("cols=2, padx=3, pady=2, halign=left"));
		floatingPanel.add(floating2Panel, BorderLayout.CENTER);
		// Subnet Floating A Label and field
		floating2Panel.add(new LabelComponent(isRedundant() ? bundle.getString("FLOATING_ADDRESS_A_LABEL") : bundle.getString("FLOATING_ADDRESS_LABEL")));
		floatingAddressAField = new NumericDottedField();
		floating2Panel.add(floatingAddressAField);

		// Subnet Floating B panel initialize
		floatingBPanel = new BorderedPanel();
		floatingBPanel.setLayout(new BorderLayout(0, 10));
		
		BorderedPanel topPanel = new BorderedPanel();
		topPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
		floatingBPanel.add(topPanel, BorderLayout.NORTH);

		MultiLineLabel message3 = new MultiLineLabel(bundle.getString("PAGE3_INSTRUCTIONS"));
		message3.setMaxWidth(300);
		topPanel.add(message3);

					
		// Adding the table widget
		BorderedPanel defaultGatewayBInstructions = new BorderedPanel();
		defaultGatewayBInstructions.setLayout(new TableLayout("cols=2, padx=3, pady=2, halign=left"));
		floatingBPanel.add(defaultGatewayBInstructions, BorderLayout.CENTER);

		// Subnet Floating B label and field
		defaultGatewayBInstructions.add(new LabelComponent(bundle.getString("FLOATING_ADDRESS_B_LABEL")));
		// Built for every redundancy type; the wizard shows this panel only when getNextPage
		// routes to page 3.
		floatingAddressBField = new NumericDottedField();
		defaultGatewayBInstructions.add(floatingAddressBField);
	}
	
}
