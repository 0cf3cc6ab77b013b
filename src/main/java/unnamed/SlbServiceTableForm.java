/*
 * Table form of type-3 services, with six cells per row: service name, application name, the
 * host's first IP, actual codepoint, balance spec name and cache spec name. The balance and cache
 * spec lists taken from appData are kept only to pass on to the edit panel opened by
 * onViewEditAction. Title and instructions come from the bundle and depend on whether one pending
 * action is a delete or an edit.
 */
package unnamed;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;

public class SlbServiceTableForm extends DataTableForm
									implements Sentinel, NumberConstants {

	public final MessageBundle messages;
	public final ArrayList balanceSpecs;
	public final ArrayList cacheSpecs;

	/**
	 * Creates the form from the given application data.
	 */
	public SlbServiceTableForm(AppContext connection, HashMap appData) {
		// The base class gets the selections under VALUE_8, query type 15 and a type-3 filter.
		super(connection,
			(ActionModel[])appData.get(VALUE_8),
			15, "&_iserviceType=3");
		messages = new MessageBundle("bundles.SLBServiceTableFormBundle", connection.getLocale());
		// Both lists may be null, since SlbHeaderFormLauncher passes null unless a selection has
		// type 3.
		balanceSpecs = (ArrayList)appData.get(VALUE_2);
		cacheSpecs = (ArrayList)appData.get(VALUE_26);
		// Header labels come from bundle keys COL_1 to COL_6, in the same order updateRow fills
		// cells 0 to 5.
		this.view.setColumns(new Segment[]{new Segment(messages.getString("COL_1"), 100),
					   					   new Segment(messages.getString("COL_2"), 120),
										   new Segment(messages.getString("COL_3"), 100),
										   new Segment(messages.getString("COL_4"), 70),
										   new Segment(messages.getString("COL_5"), 120),
										   new Segment(messages.getString("COL_6"), 120)});
		this.view.setFixedSize(new Dimension(390, 150));
		instructionsLabel.setMaxWidth(350);
		// This must stay after messages is assigned, because applyPendingChanges reads it.
		applyPendingChanges();
	}

	/**
	 * Create a row model from the specified item.
	 */
	public ItemModel createRow(Identifiable source) {
		ApplicationService service = (ApplicationService)source;
		ItemModel row = new ItemModel(view, new Object[6], service);
		updateRow(row);
		return row;
	}

	public void updateRow(ItemModel row) {
		ApplicationService service = (ApplicationService)row.getSelected();
		Object[] items = row.getItems();
		items[0] = service.getName();
		items[1] = service.getApplication().getName();
		items[2] = service.getHost().getFirstIp().toString();
		// The codepoint is shown as a decimal string, so 8080 becomes "8080".
		items[3] = Integer.toString(service.getActualCodepoint());
		items[4] = service.getBalanceSpec().getName();

		// A service without a cache spec gets a null sixth cell instead of a name.
		BalanceSpec cache = service.getCacheSpec();
		items[5] = (cache != null) ? cache.getName() : null;

	}

	/**
	 * Applies the current changes to this form.
	 */
	public void applyPendingChanges() {
		// No actions gives the summary text, and a single delete or edit gives its own text. Any
		// other case leaves the instructions unchanged.
		int size = actions.size();
		String instructions = null;

		if (size == 0)
			instructions = messages.getString("SUMMARY_INSTRUCTIONS");
		else if (size == 1) {
			// action type 2 is a delete, 3 an edit
			switch (((ActionModel)actions.get(0)).getType()) {
				case 2:
					instructions = messages.getString("DELETE_INSTRUCTIONS");
					break;
				case 3:
					instructions = messages.getString("EDIT_INSTRUCTIONS");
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
	 * Opens the edit form for the last selected row.
	 */
	public void onViewEditAction() {
		// The index is -1 when no row is selected, and then nothing opens.
		int index = view.getLastSelectedIndex();
		if (index == -1)
			return;

		HashMap appData = new HashMap(5);
		// The panel gets the row's service under VALUE_12 plus the same two spec lists this form
		// received, which may be null.
		appData.put(VALUE_12, view.getRow(index).getSelected());
		appData.put(VALUE_2, balanceSpecs);
		appData.put(VALUE_26, cacheSpecs);

		ServicePortEditPanel editForm = new ServicePortEditPanel(context, appData);

		FormDialog dialog = new FormDialog(context, editForm);
	    // The edit dialog opens with showDialog(this, false), with this form as parent.
	    dialog.showDialog(this, false);
	}

	/**
	 * Gets the form title.
	 */
	public String getTitle() {
		// Mirrors applyPendingChanges. Cases it does not cover fall back to the base class title.
		if (actions.size() == 0) {
			return messages.getString("SUMMARY_TITLE");
		} else if (actions.size() == 1) {
			switch (((ActionModel)actions.get(0)).getType()) {
				case 3:
					return messages.getString("EDIT_TITLE");
				case 2:
					return messages.getString("DELETE_TITLE");
			}
		}
		return super.getTitle();
	}

}
