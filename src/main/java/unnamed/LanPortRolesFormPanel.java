/*
 * Builds a LAN port roles view: instructions on top, a LanPortRolesPanel built from the same
 * settings map in the center, and a legend of five icon labels at the bottom. The constructor also
 * reads the redundancy type from the map's SubsystemInfo to set redundantMode, and hands the whole
 * map on to LanPortRolesPanel.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.HashMap;

/**
 * Lan port roles form panel
 * 
 *
 */
public class LanPortRolesFormPanel extends BorderedPanel implements ButtonStyle, Sentinel, NumberConstants {
	public final AppContext context;
	public final HashMap settings;
	public final MessageBundle bundle;
	public SubsystemInfo redundancyState;
	public boolean redundantMode;
	
	public BorderedPanel accessPanel;

	/**
	 * Constructor
	 * 
	 */
	public LanPortRolesFormPanel(AppContext context, HashMap map) {
		this.context = context;
		settings = map;
		bundle = new MessageBundle("bundles.LanPortRolesFormBundle", context.getLocale());
		// The SubsystemInfo under VALUE_4 must be present, or the next line throws.
		redundancyState = (SubsystemInfo)(map.get(VALUE_4));
		// Redundancy type 1 is single (no redundancy)
		if (redundancyState.getRedundancyType() == 1)
			redundantMode = false;	
		else
			redundantMode = true;

		setBorder(Borders.createInsets(10, 10, 10, 10)); 
		setLayout(new BorderLayout(10, 10));

		BorderedPanel topPanel = new BorderedPanel();
		topPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		add(topPanel, BorderLayout.NORTH);

		MultiLineLabel mainmsg = new MultiLineLabel(bundle.getString("INSTRUCTIONS"));
		topPanel.add(mainmsg);

		BorderedPanel mainPanel = new BorderedPanel();
		mainPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		add(mainPanel, BorderLayout.CENTER);
		
		LanPortRolesPanel rolesPanel = new LanPortRolesPanel(this.context, settings);
		mainPanel.add(rolesPanel);
		
		// Done after rolesPanel exists so the instructions wrap at the width the roles panel asks
		// for, keeping the text no wider than the table below it.
		mainmsg.setMaxWidth(rolesPanel.getPreferredSize().width);

		accessPanel = new BorderedPanel();
		// Two columns put the five legend labels in three rows, the last holding Redundant Link
		// alone. The label texts are literal strings rather than bundle entries, so they stay the
		// same in every locale.
		accessPanel.setLayout(new TableLayout("cols=2, padx=4, pady=4, halign=center"));
		add(accessPanel, BorderLayout.SOUTH);

		accessPanel.add(new LabelComponent("User Access", ResourceLoader.loadImage("/resources/userAccess.gif"), 2), "halign=left");
		accessPanel.add(new LabelComponent("Server Access", ResourceLoader.loadImage("/resources/serverAccess.gif"), 2), "halign=left");
		accessPanel.add(new LabelComponent("Cache Access", ResourceLoader.loadImage("/resources/cacheAccess.gif"), 2), "halign=left");
		accessPanel.add(new LabelComponent("Management Access", ResourceLoader.loadImage("/resources/mgmtAccess.gif"), 2), "halign=left");
		accessPanel.add(new LabelComponent("Redundant Link", ResourceLoader.loadImage("/resources/redundantLink.gif"), 2), "halign=left");

	}
}
