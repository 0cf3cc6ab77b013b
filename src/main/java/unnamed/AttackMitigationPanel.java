/*
 * Builds a form of seven checkboxes, each starting from a getter on the AttackMitigationRecord
 * taken from the map, plus two buttons that check or clear all seven at once. Instructions go on
 * top, the boxes in a two-column table in the middle and the buttons at the bottom, with the panel
 * itself listening to both buttons. The boxes are public so other code can read their states; this
 * class never writes them back to the record.
 */
package unnamed;

import java.awt.Checkbox;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

public class AttackMitigationPanel extends BorderedPanel implements ButtonStyle, NumberConstants, Sentinel, ActionListener {
	public final AppContext context;
	public final MessageBundle bundle;
	public Checkbox lanDFilterBox;
	public Checkbox smurfFilterBox;
	public Checkbox fraggleFilterBox;
	public Checkbox ftpRestrictedPortBox;
	public Checkbox ftpBounceBox;
	public Checkbox ipSrcRouteBox;
	public Checkbox ipOptionsBox;
	public BevelButton selectAllButton;
	public BevelButton clearAllButton;
	public final AttackMitigationRecord mitigationSettings;

	public AttackMitigationPanel(AppContext context, HashMap map) {
		this.context = context;
		// The map must hold an AttackMitigationRecord under VALUE_19: a missing entry makes the
		// first getter call below throw, and another type fails this cast.
		mitigationSettings = (AttackMitigationRecord) map.get(VALUE_19);
		bundle = new MessageBundle("bundles.AttackMitigationFormBundle", context.getLocale());

		setLayout(new BorderLayout(0, 8));
		setBorder(Borders.createInsets(8, 5, 8, 5));

		BorderedPanel messagePanel = new BorderedPanel();
		messagePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		add(messagePanel, BorderLayout.NORTH);

		MultiLineLabel msg_inst = new MultiLineLabel(bundle.getString("INSTRUCTIONS"));
		msg_inst.setMaxWidth(300);
		messagePanel.add(msg_inst);

		BorderedPanel settingsPanel = new BorderedPanel();
		// With two columns, the seven checkboxes fill four rows in the order they are added: S02
		// and S03, S04 and S05, S06 and S07, then S01 alone.
		settingsPanel.setLayout(new TableLayout("cols=2, padx=5, pady=2, halign=left"));
		add(settingsPanel, BorderLayout.CENTER);

		smurfFilterBox = new Checkbox(bundle.getString("S02"), mitigationSettings.isSmurfFilter());
		settingsPanel.add(smurfFilterBox);

		fraggleFilterBox = new Checkbox(bundle.getString("S03"), mitigationSettings.isFraggleFilter());
		settingsPanel.add(fraggleFilterBox);

		ftpRestrictedPortBox = new Checkbox(bundle.getString("S04"), mitigationSettings.isFtpRestrictedPortFilter());
		settingsPanel.add(ftpRestrictedPortBox);

		ftpBounceBox = new Checkbox(bundle.getString("S05"), mitigationSettings.isFtpBounceFilter());
		settingsPanel.add(ftpBounceBox);

		ipSrcRouteBox = new Checkbox(bundle.getString("S06"), mitigationSettings.isIpSrcRouteFilter());
		settingsPanel.add(ipSrcRouteBox);

		ipOptionsBox = new Checkbox(bundle.getString("S07"), mitigationSettings.isIpOptionsFilter());
		settingsPanel.add(ipOptionsBox);

		// lanDFilterBox is added last, so its checkbox is the final cell of the two-column table even
		// though its message key is S01.
		lanDFilterBox = new Checkbox(bundle.getString("S01"), mitigationSettings.isLanDFilter());
		settingsPanel.add(lanDFilterBox);

		// SOUTH (CONTROL BUTTONS)
		BorderedPanel buttonPanel = new BorderedPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		add(buttonPanel, BorderLayout.SOUTH);

		selectAllButton = new BevelButton(bundle.getString("S08"));
		selectAllButton.setMargin(BUTTON_INSETS);
		// actionPerformed tests this command string, not the label, so the localized S08 and S09
		// texts can change but the commands must match the ones checked there.
		selectAllButton.setActionCommand("selectAll");
		selectAllButton.addActionListener(this);
		buttonPanel.add(selectAllButton);

		clearAllButton = new BevelButton(bundle.getString("S09"));
		clearAllButton.setMargin(BUTTON_INSETS);
		clearAllButton.setActionCommand("clearAll");
		clearAllButton.addActionListener(this);
		buttonPanel.add(clearAllButton);
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// Any command other than the two set on the buttons returns early and leaves every box
		// untouched; setState below changes only the boxes, not mitigationSettings.
		boolean setButtons = false;
		String cmd = e.getActionCommand();
		if (cmd == "selectAll")
			setButtons = true;
		else if (cmd == "clearAll")
			setButtons = false;
		else
			return;

		// A checkbox added to the form needs its own setState line here, or the buttons will skip
		// it.
		lanDFilterBox.setState(setButtons);
		smurfFilterBox.setState(setButtons);
		fraggleFilterBox.setState(setButtons);
		ftpRestrictedPortBox.setState(setButtons);
		ftpBounceBox.setState(setButtons);
		ipSrcRouteBox.setState(setButtons);
		ipOptionsBox.setState(setButtons);
	}

}
