package unnamed;

import java.awt.Dimension;
import java.util.HashMap;

/**
 * TrapAddressTableForm
 * 
 * This Form allows the user to see and work with the current
 * set of SNMP Trap destinations.  Editing a selected destination
 * is handed off to a separate page.
 */
public class TrapAddressTableForm extends DataTableForm
	implements Sentinel, NumberConstants 
{
	/**
	 * Localized text for the UI
	 */
	public final MessageBundle bundle;

	/**
	 * Create a table row for the given trap address.
	 * 
	 * @return The new row
	 */
	public ItemModel createRow(Identifiable identifiable) 
	{
		SnmpTrapAddresses address = (SnmpTrapAddresses) identifiable;

		// One cell per column header; updateRow fills them in header order.
		ItemModel row = new ItemModel(this.view, new Object[3], address);

		updateRow(row);

		return row;
	}

	/**
	 * Fill the column data of the given row
	 */
	public void updateRow(ItemModel row) 
	{
		SnmpTrapAddresses address = (SnmpTrapAddresses) row.getSelected();
		Object[] items = row.getItems();

		// The cell order must match COL_1, COL_2 and COL_3 from the constructor.
		items[0] = new Integer(address.getId());
		items[1] = address.getIpAddress();
		items[2] = address.getTrapCommString();
	}

	/**
	 * Display user prompts per the actions the user
	 * is currently working on.  For multiple actions the
	 * prompt is left unchanged.
	 */
	public void load() 
	{
		String msg = null;
		// Only an empty action list or a single type-3 action sets a prompt; any other case keeps
		// the current text.
		switch (this.actions.size()) 
		{
			case 0:
			{
				// Summary
				msg = this.bundle.getString("SUMMARY_INSTRUCTIONS");
				break;
			}
			
			case 1:
			{
				// Single selection operations
				ActionModel action = (ActionModel) this.actions.get(0);
				switch (action.getType()) 
				{
					case 3:
						msg = this.bundle.getString("EDIT_INSTRUCTIONS");
						break;
				}

				break;
			}
		}

		// Set the contextual help label text if some has been found
		if (msg != null)
			setInstructionsText(msg);
	}

	public void onViewEditAction() 
	{
		int rowIndex = this.view.getLastSelectedIndex();
		// -1 means no row is selected.
		if (rowIndex == -1) 
		{
			// No row selected, quietly ignore the request
			return;
		}
		ItemModel editRow = this.view.getRow(rowIndex);
		Object val = editRow.getSelected();

		HashMap params = new HashMap(5);
		params.put(PARAM_SELECTED_ITEM, val);
		TrapAddressPage form = new TrapAddressPage(this.context, params);
		FormDialog dialog = new FormDialog(this.context, form);
		dialog.showDialog(this, false);
	}

	public String getTitle() 
	{
		// Unlike load, every case here yields a title: other action types and counts fall back to
		// super.getTitle.
		String result = null;

		// Map the current action(s) to a dialog title
		switch (this.actions.size()) 
		{
			case 0:
				// Device Summary
				result = this.bundle.getString("SUMMARY_TITLE");
				break;
			
			case 1:
				// Single selection actions
				ActionModel action = (ActionModel) this.actions.get(0);
				switch (action.getType()) 
				{
					case 3:
						result = this.bundle.getString("EDIT_TITLE");
						break;

					default:
						result = super.getTitle();
						break;
				}
				break;

			// Default to the base title:
			default:
				result = super.getTitle();
				break;
		}

		return result;
	}

	/**
	 * Configuration/Editing Dialog constructor
	 * 
	 * @param context - Application Context
	 * @param params - Dialog Parameters
	 */
	public TrapAddressTableForm(AppContext context, HashMap params) 
	{
		super(context, (ActionModel[]) params.get(PARAM_ACTIONS), 6, null);

		this.bundle = new MessageBundle("bundles.TrapAddressesTableFormBundle", context.getLocale());

		String[] cols = { bundle.getString("COL_1"), bundle.getString("COL_2"), bundle.getString("COL_3"), };
		// widths[n] pairs with cols[n], so both arrays must keep the same length.
		int[] widths = { 100, 120, 100 };

		Segment[] headers = new Segment[cols.length];
		for (short n = 0; n < cols.length; n++)
			headers[n] = new Segment(cols[n], widths[n]);

		this.view.setColumns(headers);
		this.view.setFixedSize(new Dimension(350, 160));
		this.view.setFocusIndex(0);
		
		this.instructionsLabel.setMaxWidth(350);

		// load runs last because it reads bundle and the action list, which are both set above.
		load();
	}
}
