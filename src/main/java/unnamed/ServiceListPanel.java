/*
 * Lists type-3 application services as a one-column list on BaseListPanel, with the
 * "&_iserviceType=3" filter and the cyan colour. createRow filters the entities and hands matching
 * ones to updateRow, which builds a "name (ip)" label and italicises rows whose operational status
 * is 2 using the one font built in the constructor. The popup menu depends on the selection count,
 * and actionPerformed routes its commands to a loader, a reload, a confirmed delete, a profile
 * editor or a status dialog. A double click on a row shows the same status dialog as the menu's
 * "Show status".
 */
package unnamed;

import java.awt.Font;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JOptionPane;

public class ServiceListPanel extends BaseListPanel implements Sentinel, PopupMenuProvider, ActionListener
{
	public final AssignmentPanel controller;
	/**
	 * Italic variant of the application's configured font and size, built once and shared by every
	 * italic row.
	 */
	public final Font font;

	@Override
	public ItemModel createRow(Identifiable entity)
	{
		ApplicationService service = (ApplicationService)entity;
		// Stays null for services of any other type, and that null is what createRow returns.
		ItemModel row = null;
		// Only services of type 3 are listed here
		if (service.getServiceType() == 3)
		{
			row = new ItemModel(table, new Object[1], service);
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
			title = "No service defined";
			break;
		case 1:
			title = "1 service";
			break;
		default:
			title = new StringBuffer().append(Integer.toString(count))
			                          .append(" services").toString();
		}
		setFooter(title);
		// Called after the footer is set, so the AssignmentPanel's buttons follow the service
		// count.
		controller.updateButtonStates();
	}

	public void updateRow(ItemModel row)
	{
		Object[] items = row.getItems();
		ApplicationService service = (ApplicationService)row.getSelected();
		String name = service.getName();
		String ip = service.getHostFirstIp().toString();

		if (!StringUtil.equalsNullSafe(name, ip))
			items[0] = new StringBuffer().append(name).append(" (")
			                             .append(ip).append(")").toString();
		else
			items[0] = service.getName();

		// Services with operational status 2 are shown in italics
		if (service.getOperStatus() == 2)
			row.setFont(font);
		else
			row.setFont(null);
	}

	public void showStatus(int row)
	{
		// Takes a view row index, from a double click or the single selected index, and reads the
		// service behind it.
		ApplicationService service = (ApplicationService)table.getRow(row).getSelected();
		MultiLineLabel label = new MultiLineLabel(service.describeStatus());
		// Caps the label at 300 wide so a long status text wraps inside the dialog.
		label.setMaxWidth(300);
		OptionPane.showMessageDialog(ResourceLoader.getFrame(this),
		    label, "Service Status", JOptionPane.INFORMATION_MESSAGE);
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

		int count = table.getSelectedCount();
		// Modify needs exactly one row; with 3 selected the menu is Add, Delete, a separator and
		// Refresh.
		if (count == 1)
		{
			item = new MenuItem("Modify...");
			item.setActionCommand("modify");
			item.addActionListener(this);
			menu.add(item);
		}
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

		// With exactly one row the menu ends with a second separator and "Show status".
		if (count == 1)
		{
			menu.addSeparator();

			item = new MenuItem("Show status");
			item.setActionCommand("status");
			item.addActionListener(this);
			menu.add(item);
		}

		return menu;
	}

	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();

		if (command == "add")
		{
			// Adding starts a ResultLoader under this panel's parent, not under the frame the
			// other commands use.
			new ResultLoader(context, getParent())
				.loadAll();
		}
		else if (command == "refresh")
		{
			reload();
		}
		else if (command == "delete")
		{
			// The selection is counted again here, and an empty one returns before any dialog.
			int count = table.getSelectedCount();
			if (count == 0)
				return;
			final MessageBundle bundle = new MessageBundle(
				"bundles.SLBServiceTableFormBundle", context.getLocale());
			String message = bundle.getString("CONFIRM_DELETE_MESSAGE",
				new Object[] { new Integer(count) });
			String title = bundle.getString("CONFIRM_DELETE_TITLE");
			int answer = OptionPane.showConfirmDialog(ResourceLoader.getFrame(this),
				message, title, 0);
			// Only a YES answer deletes the selected services.
			if (answer == OptionPane.YES)
				deleteSelected();
		}
		else if (command == "modify")
		{
			int[] selected = table.getSelectedIndices();
			// Checks the selection again, since it can change after the menu was built; with any
			// count other than one, nothing happens.
			if (selected.length == 1)
			{
				ApplicationService service = (ApplicationService)table
                                    .getRow(selected[0]).getSelected();

				// Opens the profile tables for the single selected service.
				new ProfileTableLoader(context, ResourceLoader.getFrame(this), service)
					.loadTables();
			}
		}
		else if (command == "status")
		{
			int[] selected = table.getSelectedIndices();
			// Shows the status only when exactly one row is selected.
			if (selected.length == 1)
				showStatus(selected[0]);
		}
	}

	public ServiceListPanel(AppContext owner, AssignmentPanel controller)
	{
		super(owner, 15,
		    "&_iserviceType=3", StatusIcons.cyanColor);

		this.controller = controller;

		Presentable p = owner.getAppInfo();
		// Built once in the constructor from the application's font name and size, then reused by
		// updateRow.
		font = new Font(p.getFontName(), Font.ITALIC, p.getFontSize());

		setTitle("Services");
		setFooter("Loading data...");
		setPopupProvider(this);

		// On double click show the service status
		table.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				// Only a double click opens the dialog, and single clicks are left to the table.
				if (e.getClickCount() == 2)
				{
					int row = table.rowAt(e.getPoint());
					// rowAt returns -1 for a click outside any row, which must not open a
					// status dialog.
					if (row != -1)
						showStatus(row);
				}
			}
		});
	}
}
