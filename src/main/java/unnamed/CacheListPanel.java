/*
 * Shows the cache hosts as a one-column list on BaseListPanel, with the constructor passing the
 * "&_iorigin=4" filter and the blue colour. createRow keeps only origin-4 hosts and fills each row
 * through updateRow. updateTitle turns the row count into the footer and notifies the
 * AssignmentPanel. The panel is its own popup provider and action listener, so menu choices come
 * back to actionPerformed.
 */
package unnamed;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

public class CacheListPanel extends BaseListPanel implements
    Sentinel, PopupMenuProvider, ActionListener, NumberConstants
{
	public final AssignmentPanel controller;

	@Override
	public ItemModel createRow(Identifiable entity)
	{
		Host host = (Host)entity;
		// Stays null for any host of another origin, and that null is what createRow returns.
		ItemModel row = null;

		// Only hosts of origin 4 are listed here
		if (host.getOrigin() == 4)
		{
			// A one-slot item array: the single column is slot 0, which updateRow fills with the
			// display name.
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
			title = "No cache defined";
			break;
		case 1:
			title = "1 cache";
			break;
		default:
			// Counts of two or more build the text from the number, so 3 gives "3 caches".
			title = new StringBuffer().append(Integer.toString(count))
			                          .append(" caches").toString();
		}
		setFooter(title);
		// Runs after the footer is set, so the AssignmentPanel can refresh its buttons once this
		// list has changed.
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

		// Delete appears only when at least one row is selected, while Add and Refresh always
		// appear.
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
			new SubnetPrompt(context, ResourceLoader.getFrame(this)).
				addEntry(1);
		}
		else if (command == "refresh")
		{
			reload();
		}
		else if (command == "delete")
		{
			// The selection is read again at action time, and an empty one returns before any
			// dialog opens.
			int count = table.getSelectedCount();
			if (count == 0)
				return;
			final MessageBundle bundle = new MessageBundle(
				"bundles.CacheTableFormBundle", context.getLocale());

			String message = bundle.getString("CONFIRM_DELETE_MESSAGE",
				new Object[] { new Integer(count) });
			String title = bundle.getString("CONFIRM_DELETE_TITLE");
			// The selected count fills the bundle's message pattern, and only a YES answer calls
			// deleteSelected.
			int answer = OptionPane.showConfirmDialog(ResourceLoader.getFrame(this),
				message, title, 0);
			if (answer == OptionPane.YES)
				deleteSelected();
		}
	}

	public CacheListPanel(AppContext owner, AssignmentPanel controller)
	{
		super(owner, 13,
                "&_iorigin=4", StatusIcons.blueColor);

		this.controller = controller;
		setTitle("Caches");
		setFooter("Loading data...");
		setPopupProvider(this);
	}
}
