/*
 * Table form of hosts of one origin: 3 when formType is 0, 4 when it is 1. Each row shows the
 * host's first IP and name. The base class gets the selections stored under VALUE_8 and query type
 * 13, and setInstructions appends an origin filter. createRow also skips hosts of any other
 * origin, returning null for them. Title and instructions come from the chosen bundle and depend
 * on the pending actions.
 */
package unnamed;

import java.awt.Dimension;
import java.util.HashMap;

public class SlbServerTableForm extends DataTableForm
									implements Sentinel, NumberConstants {

	public final MessageBundle messages;
	public final int origin;

	/**
	 * Creates the form; formType 0 lists servers, 1 lists caches.
	 */
	public SlbServerTableForm(AppContext connection, HashMap appData, int formType) {
		super(connection, (ActionModel[])appData.get(VALUE_8), 13, null);

		String bundle;
		switch (formType) {
			case 0:
				origin = 3;
				bundle = "bundles.SLBServerTableFormBundle";
				break;
			case 1:
				origin = 4;
				bundle = "bundles.CacheTableFormBundle";
				break;
			default:
				throw new IllegalArgumentException("Invalid formType: " + formType);
		}

		// For example, formType 1 appends "&_iorigin=4".
		this.setInstructions("&_iorigin=" + origin);

		messages = new MessageBundle(bundle, connection.getLocale());
		this.view.setColumns(new Segment[]{new Segment("IP Address", 100),
										   new Segment("Name", 150)});
		this.view.setFixedSize(new Dimension(300, 120));
		instructionsLabel.setMaxWidth(300);
		// This must stay after messages is assigned, because applyPendingChanges reads it.
		applyPendingChanges();
	}

	/**
	 * Create a row model from the specified item.
	 */
	public ItemModel createRow(Identifiable source) {
		Host host = (Host)source;
		// don't display rows that have a different origin
		ItemModel row = null;
		if (host.getOrigin() == origin) {
			row = new ItemModel(view, new Object[2], host);
			updateRow(row);
		}
		return row;
	}

	public void updateRow(ItemModel row) {
		Host host = (Host)row.getSelected();
		Object[] items = row.getItems();
		// Cell order matches the columns set in the constructor: IP first, then name.
		items[0] = host.getFirstIp().toString();
		items[1] = host.getName();
	}

	/**
	 * Applies the current changes to this form.
	 */
	public void applyPendingChanges() {
		// No actions gives the summary text, and one delete gives the delete text. Any other case,
		// including two or more actions, leaves the instructions unchanged.
		int size = actions.size();
		String instructions = null;
		if (size == 0)
			instructions = messages.getString("SUMMARY_INSTRUCTIONS");
		else if (size == 1) {
			// action type 2 is a delete
			switch (((ActionModel)actions.get(0)).getType()) {
				case 2:
					instructions = messages.getString("DELETE_INSTRUCTIONS");
					break;
			}
		}
		if (instructions != null) {
			setInstructionsText(instructions);
		}
	}

	/**
	 * Invoked when the user performs a delete.
	 */
	public void onDeleteAction() {
		// With nothing selected no dialog appears. Otherwise the count fills the message, so 3
		// selected rows pass 3, and only a YES reply deletes.
		int nu = view.getSelectedCount();
		if (nu == 0)
			return;
		Object[] args = new Object[]{new Integer(nu)};
		int resp = OptionPane.showConfirmDialog(this,
										  messages.getString("CONFIRM_DELETE_MESSAGE", args),
										  messages.getString("CONFIRM_DELETE_TITLE"),
										  0);
		if (resp == OptionPane.YES)
			deleteSelected();
	}

	/**
	 * Gets the form title.
	 */
	public String getTitle() {
		// Mirrors applyPendingChanges. Cases it does not cover fall back to the base class title.
		if (actions.size() == 0)
			return messages.getString("SUMMARY_TITLE");

	 	if (actions.size() == 1) {
			switch (((ActionModel)actions.get(0)).getType()) {

				case 2:
					return messages.getString("DELETE_TITLE");
			}
		}
		return super.getTitle();
	}

}
