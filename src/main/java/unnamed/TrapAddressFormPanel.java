/*
 * Lays out a trap form: instructions on top and a four-column table holding a community text field
 * and a receiver address field, each with its label. The fields are public and left empty here;
 * TrapAddressPage fills them from its record and checks the 32-character limit and the address.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.TextField;

public class TrapAddressFormPanel extends BorderedPanel implements ButtonStyle {
	public AppContext context;
	public MessageBundle bundle;
	public TextField communityField;
	public NumericDottedField receiverAddressField;
	/**
	 * @param context
	 */
	public TrapAddressFormPanel(AppContext context) {
		super();
		this.context = context;
		bundle = new MessageBundle("bundles.TrapAddressFormBundle", context.getLocale());

		setLayout(new BorderLayout(0, 8));
		setBorder(Borders.createInsets(8, 8, 8, 8));

		// North border panel
		BorderedPanel headerPanel = new BorderedPanel();
		headerPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
		add(headerPanel, BorderLayout.NORTH);

		MultiLineLabel instructions = new MultiLineLabel(bundle.getString("INSTRUCTIONS"));
		instructions.setMaxWidth(350);
		headerPanel.add(instructions);

		// Center (body) panel
		BorderedPanel bodyPanel = new BorderedPanel();
		// Row one uses all four cells (label, field, spacer, note); row two is the address label
		// plus the address field spanning the other three cells, so both rows fill the table's
		// four columns.
		bodyPanel.setLayout(new TableLayout("cols=4, padx=2, pady=2, halign=left"));
		add(bodyPanel, BorderLayout.CENTER);

		// Trap community label
		bodyPanel.add(new LabelComponent(bundle.getString("TRAPS_COMMUNITY")));
		// Communitystring field
		communityField = new TextField();
		communityField.setColumns(19);
		bodyPanel.add(communityField, "halign=fill");

		// spacer
		bodyPanel.add(ResourceLoader.createSpacer(5));
		// Character range
		bodyPanel.add(new LabelComponent(bundle.getString("32_CHARS_MAX")), "halign=left");

		// receiver address label
		bodyPanel.add(new LabelComponent(bundle.getString("TRAPS_RECEIVER_ADDRESS")));
		
		// Capture the Trap Address 
		receiverAddressField = new NumericDottedField();
		bodyPanel.add(receiverAddressField, "colspan=3, halign=left");
				
	}

}
