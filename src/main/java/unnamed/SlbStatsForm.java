/*
 * Polls one statistics query, chosen by its display name, and shows the reply in a table window
 * refreshed every 5000 ms. The constructor looks up the query, derives the column keys from its
 * want parameters and creates a timer whose listener calls fetchStats unless paused. Each reply
 * reaches TableMonitor.onResult, which formats every column into columnData. The first reply opens
 * the window and starts the timer, and later replies update rows in place or rebuild them. The
 * timer starts only after that first reply, so the first request has to come from refresh.
 */
package unnamed;

import include.ui.db.type.IntegerType;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

public class SlbStatsForm implements SlbStatsBase {

	/**
	 * Display labels keyed by want names. Keys missing here give a null header label.
	 */
	public final static HashMap columnLabels = new HashMap();

	static {
		columnLabels.put("name", "Name");
		columnLabels.put("clientByteCount", "Client Byte Count");
		columnLabels.put("clientPktCount", "Client Packet Count");
		columnLabels.put("serverByteCount", "Total Byte Count");
		columnLabels.put("serverPktCount", "Server Packet Count");
		columnLabels.put("currentConnections", "Current Sessions");
		columnLabels.put("totalConnections",  "Total Sessions");
		columnLabels.put("operStatus", "Operational Status");
		columnLabels.put("downReason", "Down Reason");
	}

	/**
	 * Display names mapped to query strings. The constructor takes everything from the first
	 * "want" to the end as columns, so want parameters must come last.
	 */
	public final static HashMap statsQueries = new HashMap();

	static {
		statsQueries.put("SLB Virtual Service Statistics",
						 "op=get&object=/oem/application_services&_iserviceType=3&want=name&want=totalConnections&want=currentConnections&want=serverByteCount&want=operStatus&want=downReason");
		statsQueries.put("SLB Physical Server Statistics",
						 "op=get&object=/oem/hosts&origin=3&want=name&want=totalConnections&want=currentConnections&want=serverByteCount");
		statsQueries.put("SLB Physical Cache Statistics",
						 "op=get&object=/oem/hosts&origin=4&want=name&want=totalConnections&want=currentConnections&want=serverByteCount");
	}

	/**
	 * Index 0 is blank. formatValue maps only indexes 1 to length minus 1, and any other value
	 * falls back to toString.
	 */
	public final static String[] operStatusNames =
		{ "", "up", "down" };

	/**
	 * Applied only for the virtual service statistics, and only to indexes 1 to 6.
	 */
	public final static String[] downReasonNames = {
		"",
		"None",
		"Administratively Disabled",
		"Redundant Backup",
		"No Servers Mapped",
		"All Servers Down",
		"Failed Health Check"
	};

	public AppContext connection;

	public Container parent;


	public SelectableGrid table;

	public RefreshTimer refreshTimer;
	public boolean paused;

	public String query;

	public String serviceName;

	public String[] columnKeys;
	public Object[] columnData;

	public TableMonitor monitor;

	/**
	 * Turns each reply map of want key to value array into columnData, one formatted array per
	 * column key.
	 */
	private class TableMonitor implements Callback {

		public void onResult(Object data) {

			if (paused) {
			}

			HashMap table = (HashMap)data;
			String key;
			Object[] rawItems;

			// A fresh array is built per reply. A key missing from the reply leaves a null entry,
			// which is later shown as "".
			columnData = new Object[columnKeys.length];
			for (int i=0; i<columnKeys.length; i++) {
				key = columnKeys[i];
				rawItems = (Object[]) table.get(key);
				if (rawItems != null) {
					columnData[i] = new Object[rawItems.length];
					for (int n=0; n<rawItems.length; n++)
						((Object[])columnData[i])[n] = formatValue(key, rawItems[n]);
					rawItems = null;
				}
			}
			table = null;

			// A null table marks the first reply.
			if (SlbStatsForm.this.table != null) {
				updateRows();

			} else {
				// create the dialog window, etc.
				open();
				refreshTimer.start();
			}
		}

		public void onError(Throwable error) {
			// errors are ignored
		}
	}

	class CMActionListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			// While paused, timer ticks send no request.
			if (paused)
				return;
			SlbStatsForm.this.fetchStats();
		}
	}

	public SlbStatsForm(AppContext connection, String service, Container parent) {
		this.connection = connection;
		this.serviceName = service;
		this.parent = parent;

		// first construct column specifiers

		this.query = (String) statsQueries.get(service);
		// service must be a key of statsQueries; otherwise query is null and this line throws
		// NullPointerException.
		int pos = query.indexOf("want");
		this.columnKeys = StringUtil.splitTokens(query.substring(pos), "&");
		int dpos;
		// Each token keeps only its text after '=', so "want=name" becomes "name". Tokens without
		// '=' stay whole.
		for (int i=0; i<columnKeys.length; i++) {
			dpos = columnKeys[i].indexOf('=');
			if (dpos > -1)
				columnKeys[i] = columnKeys[i].substring(dpos+1);
		}
		

		// set up the refresh timer and the query callback

		this.refreshTimer = new RefreshTimer(connection,
											 5000,
											 new CMActionListener());

		monitor = new TableMonitor();
	}

	public void open() {
		table = new SelectableGrid();

		// Each column is 100 pixels wide and labelled from columnLabels.
		Segment[] columns = new Segment[columnKeys.length];
		for (int i=0; i<columnKeys.length; i++)
			columns[i] = new Segment((String)columnLabels.get(columnKeys[i]), 100);
		table.setColumns(columns);

		populateRows();

		DialogView dlg = new DialogView(connection, new ServiceTableForm(connection, table));
		dlg.showFrame(parent, true);

		Window window = ResourceLoader.getWindow(dlg);
		window.toFront();

		if (window != null)
			window.addWindowListener(new WindowCloseListener(this));
	}

	private void populateRows() {
		int i, j;
		ItemModel[] items;
		ItemModel row;

		// Column 0 sets the row count, so if it is missing no rows are added.
		if (columnData[0] == null) {
			return;
		}

		// For example, if column 0 has 4 values and another column only 3, row 3 of that column
		// gets "" through the catch.
		int size = ((Object[])columnData[0]).length;
		items = new ItemModel [size];
		Object[] fields;
		for (i=0; i<size; i++) {
			fields = new Object[columnKeys.length];
			for (j=0; j<columnKeys.length; j++) {
				try {
					fields[j] = (columnData[j] != null) ? ((Object[])columnData[j])[i] : "";
				} catch (ArrayIndexOutOfBoundsException x) {
					fields[j] = "";
				}
			}
			row = new ItemModel(table, fields);
			items[i] = row;
			fields = null;
		}

		table.addRows(items);

		row = null;
		items = null;
	}

	public void refresh() {
		fetchStats();
	}

	/**
	 * The result arrives asynchronously in monitor.onResult.
	 */
	private void fetchStats() {
		connection.getRequestQueue().send(query, monitor);
	}

	private void updateRows() {
		int rowCount = table.getRowCount();

		// A result without column 0 has no rows, so the table is rebuilt empty.
		if ((columnData[0] != null) && (rowCount == ((Object[])columnData[0]).length)) {
			// Row and reply counts match here, so cells are overwritten in the existing item
			// arrays and then repainted.
			ItemModel row;
			Object[] items;
			for (int i=0; i<rowCount; i++) {
				row = table.getRow(i);
				items = row.getItems();
				for (int j=0; j<columnKeys.length; j++) {
					try {
						items[j] = (columnData[j] != null) ? ((Object[])columnData[j])[i] : "";
					} catch (ArrayIndexOutOfBoundsException x) {
						row.setSelected("");
					}
				}
				row = null;
				items = null;
			}

			table.repaint();

		} else {
			// rowcounts differ, regenerate it all.
			table.clearRows();
			// A changed row count, or a missing column 0, clears the table and rebuilds it from
			// columnData.
			populateRows();
		}
	}

	/**
	 * A null value gives "". For operStatus, 2 gives "down", while 0 or an out-of-range value
	 * falls back to the value's toString.
	 */
	public String formatValue(String key, Object value) {
		if (value == null)
			return "";

		if (key.equals("operStatus")) {
			int i = ((IntegerType)value).intValue();
			if (i > 0 && i < operStatusNames.length)
				return operStatusNames[i];

		} else if (serviceName.equals("SLB Virtual Service Statistics")
					&& key.equals("downReason")) {
			int i = ((IntegerType)value).intValue();
			if (i > 0 && i < downReasonNames.length)
				return downReasonNames[i];
		}

		// a really dumb fallback...
		return value.toString();
	}

	/**
	 * Wraps the grid in a padded panel titled with the statistics name. It has no help id.
	 */
	class ServiceTableForm extends ActionListPanel {

		public ServiceTableForm(AppContext connection,
								SelectableGrid table) {
			super(connection, null, table);
		}

		public Component getComponent() {
			return this;
		}

		public Dimension getPreferredSize() {
			Dimension ss = Toolkit.getDefaultToolkit().getScreenSize();
			// Half the screen width by a quarter of its height, e.g. 1920x1080 gives 960x270.
			return new Dimension(ss.width / 2, ss.height / 4);
		}

		public boolean isPadded() {
			return true;
		}

		public String getTitle() {
			return serviceName;
		}

		public String getHelpId() {
			return null;
		}
	}
}
