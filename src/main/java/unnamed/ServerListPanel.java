/*
 * Shows the server hosts as a one-column list on BaseListPanel, with the constructor passing the
 * "&_iorigin=3" filter and the red colour. createRow keeps only origin-3 hosts and fills each row
 * with the host's display name through updateRow. updateTitle writes a count-based footer and then
 * calls the AssignmentPanel's updateButtonStates. Add, Delete and Refresh choices from the panel's
 * own popup menu come back to actionPerformed.
 */
package unnamed;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

public class ServerListPanel extends BaseListPanel implements
    Sentinel, PopupMenuProvider, ActionListener, NumberConstants
{
	public final AssignmentPanel controller;

	@Override
	public ItemModel createRow(Identifiable entity)
	{
		Host host = (Host)entity;
		// Stays null for hosts of any other origin, and that null is what createRow returns.
		ItemModel row = null;

		// Only hosts of origin 3 are listed here
		if (host.getOrigin() == 3)
		{
			row = new ItemModel(table, new Object[1], host);
			updateRow(row);
		}
		return row;
	}

	public void updateTitle()
	{
		int count = table.getRowCount();
		String title = null;
		switch (count)
		{
		case 0:
			title = "No server defined";
			break;
		case 1:
			title = "1 server";
			break;
		default:
			// Counts of two or more are built from the number, so 5 gives "5 servers"; zero and
			// one have fixed wording.
			title = new StringBuffer().append(Integer.toString(count))
			                          .append(" servers").toString();
		}
		setFooter(title);
		// Informs the AssignmentPanel after each footer change so its buttons can follow this
		// list.
		controller.updateButtonStates();
	}

	public void updateRow(ItemModel row)
	{
		Host host = (Host)row.getSelected();
		Object[] items = row.getItems();
		items[0] = host.getDisplayName();
	}

	@Override
	public boolean isPopupTrigger(MouseEvent event)
	{
		// The first mouse button, the same test the title label's listener applies.
		return (event.getModifiers() & MouseEvent.BUTTON1_MASK) != 0;
	}

	@Override
	public PopupMenu createPopupMenu()
	{
		final PopupMenu menu = new PopupMenu();

		MenuItem
			item = new MenuItem("Add...");
		item.setActionCommand("add");
		item.addActionListener(this);
		menu.add(item);

		// Delete is added only when at least one row is selected; with nothing selected the menu
		// is Add, a separator and Refresh.
		int count = table.getSelectedCount();
		if (count > 0)
		{
			item = new MenuItem("Delete");
			item.setActionCommand("delete");
			item.addActionListener(this);
			menu.add(item);
		}

		menu.addSeparator();

		item = new MenuItem("Refresh");
		item.setActionCommand("refresh");
		item.addActionListener(this);
		menu.add(item);

		return menu;
	}

	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();

		if (command == "add")
		{
			// Opens the same prompt as the cache panel, but with argument 0 in place of 1.
			new SubnetPrompt(context, ResourceLoader.getFrame(this)).
				addEntry(0);
		}
		else if (command == "refresh")
		{
			reload();
		}
		else if (command == "delete")
		{
			// The selection is counted again when the action runs, and zero returns before the
			// bundle is loaded.
			int count = table.getSelectedCount();
			if (count == 0)
				return;
			final MessageBundle bundle = new MessageBundle(
				"bundles.SLBServerTableFormBundle", context.getLocale());

			String message = bundle.getString("CONFIRM_DELETE_MESSAGE",
				new Object[] { new Integer(count) });
			String title = bundle.getString("CONFIRM_DELETE_TITLE");
			// Only a YES answer deletes; any other answer leaves the selection as it is.
			int answer = OptionPane.showConfirmDialog(ResourceLoader.getFrame(this),
				message, title, 0);
			if (answer == OptionPane.YES)
				deleteSelected();
		}
	}

	public ServerListPanel(AppContext owner, AssignmentPanel controller)
	{
		super(owner, 13,
                "&_iorigin=3", StatusIcons.redColor);
		this.controller = controller;
		setTitle("Servers");
		setFooter("Loading data...");
		setPopupProvider(this);
	}
}
