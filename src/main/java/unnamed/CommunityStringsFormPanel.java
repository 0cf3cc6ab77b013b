/*
 * Lays out a form with two community text fields: instructions on top, then a titled gets group
 * and a titled sets group stacked in a one-column table. Each group has a four-column row of
 * label, 15-column text field, spacer and 32-character note, and the sets group adds an enable
 * checkbox above its row. Nothing is loaded, validated or listened to here; CommunityStringsPage
 * fills these public fields from its SnmpMain record, toggles the sets field from the checkbox and
 * rejects empty or over-32 text.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.FlowLayout;
import java.awt.TextField;

public class CommunityStringsFormPanel extends BorderedPanel implements ButtonStyle {
	public AppContext context;
	public MessageBundle bundle;
	public TextField getsCommunityField;
	public Checkbox setsEnabledBox;
	public TextField setsCommunityField;

	/**
	 * @param context
	 */
	public CommunityStringsFormPanel(AppContext context) {
		super();
		this.context = context;
		bundle = new MessageBundle("bundles.CommunityStringsFormBundle", context.getLocale());

		setLayout(new BorderLayout(0, 8));
		setBorder(Borders.createInsets(8, 8, 8, 8));

		// North border panel
		BorderedPanel headerPanel = new BorderedPanel();
		headerPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
		add(headerPanel, BorderLayout.NORTH);

		MultiLineLabel instructions = new MultiLineLabel(bundle.getString("INSTRUCTIONS"));
		instructions.setMaxWidth(400);
		headerPanel.add(instructions);

		// Center (body) panel
		BorderedPanel topSubPanel = new BorderedPanel();
		topSubPanel.setLayout(new TableLayout("cols=1, padx=2, pady=2, halign=fill"));
		add(topSubPanel, BorderLayout.CENTER);

		// Gets settings
		BorderedPanel getsPanel = new BorderedPanel();
		// The four cells added next (label, field, spacer, note) exactly fill one row of this
		// table; a fifth would wrap to a new row.
		getsPanel.setLayout(new TableLayout("cols = 4, padx=2, pady=2, halign=fill"));
		getsPanel.setBorder(Borders.createText(bundle.getString("GETS_SETTINGS")));
		topSubPanel.add(getsPanel);

		// Getscommunity label
		getsPanel.add(new LabelComponent(bundle.getString("GETS_COMMUNITY")));
		// Communitystring field
		getsCommunityField = new TextField();
		// The column count sets only the preferred width; the 32-character limit is checked in
		// CommunityStringsPage.validateInput, not by the field.
		getsCommunityField.setColumns(15);
		getsPanel.add(getsCommunityField, "halign=fill");
		
		// spacer
		getsPanel.add(ResourceLoader.createSpacer(5),"halign=left");
		
		// Character range
		getsPanel.add(new LabelComponent(bundle.getString("32_CHARS_MAX")), "halign=left");

		// Sets settings
		BorderedPanel setsPanel = new BorderedPanel();
		setsPanel.setLayout(new TableLayout("cols = 1, padx=2, pady=2, halign=fill"));
		setsPanel.setBorder(Borders.createText(bundle.getString("SETS_SETTINGS")));
		topSubPanel.add(setsPanel);
		
		// setsEnabled
		BorderedPanel setsEnabledPanel = new BorderedPanel();
		setsEnabledPanel.setLayout(new TableLayout("cols=1, padx=2, pady=2, halign=fill"));
		setsPanel.add(setsEnabledPanel);
		
		//CheckBox (Enable)
		setsEnabledBox = new Checkbox(bundle.getString("SETS_ENABLED"));
		setsEnabledPanel.add(setsEnabledBox, "colspan=4, halign=fill");
		
		// sets comminity and information
		BorderedPanel setsCommunityPanel = new BorderedPanel();
		// Same four-cell row as the gets group, so the two community fields line up with the same
		// widths.
		setsCommunityPanel.setLayout(new TableLayout("cols=4, padx=2, pady=2, halign=fill"));
		setsPanel.add(setsCommunityPanel);
		
		//Setscommunity label
		setsCommunityPanel.add(new LabelComponent(bundle.getString("SETS_COMMUNITY")), "halign=left");
		//Communitystring field
		setsCommunityField = new TextField();
		setsCommunityField.setColumns(15);
		setsCommunityPanel.add(setsCommunityField, "halign=fill");
		
		// empty space
		setsCommunityPanel.add(ResourceLoader.createSpacer(5));
		
		// Character range
		setsCommunityPanel.add(new LabelComponent(bundle.getString("32_CHARS_MAX")), "halign=left");
	}

}
