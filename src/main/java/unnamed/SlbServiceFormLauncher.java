/*
 * Queries type-3 services and user groups together, then opens the permissions form when both
 * lists are non-empty. Otherwise it reports the first missing list. Both lists are created in
 * launch, filled by the queries and read in onResult, which relies on the counter of 2 reporting
 * only after both requests finish. The busy indicator is shown after sending and hidden on every
 * result and error path.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JOptionPane;

/**
 * Loads the services and user groups and opens the form that uses them.
 */
public class SlbServiceFormLauncher implements Sentinel, NumberConstants {

	public final AppContext connection;
	public final Component parent;

	public SlbServiceFormLauncher(AppContext connection, Component parent) {
		this.connection = connection;
		this.parent = parent;
	}

	/**
	 * Loads the services and user groups, then opens the form.
	 */
	public void launch() {
		ArrayList services = new ArrayList(16);
		ArrayList groups = new ArrayList(16);

		BackgroundTask op = new BackgroundTask(connection, new Callback() {
				public void onResult(Object result) {
					// Services are checked before groups, so only one error shows even when both
					// lists are empty.
					if (services.size() == 0) {
						OptionPane.showMessageDialog(parent, "Error: No service defined. Create a service first.",
														 "Load Error",
														 JOptionPane.ERROR_MESSAGE);
					} else if (groups.size() == 0) {
						OptionPane.showMessageDialog(parent, "Error: No user group defined. Create a user group first.",
														 "Load Error",
														 JOptionPane.ERROR_MESSAGE);
					} else {
						showForm(services, groups);
					}
					ResourceLoader.hideBusy(connection, parent);
				}

				public void onError(Throwable error) {
					ResourceLoader.hideBusy(connection, parent);
					// A DataFormatException is dropped silently after the busy indicator is
					// hidden.
					if (!(error instanceof DataFormatException)) {
						OptionPane.showMessageDialog(parent, ResultUtil.buildErrorMessage("Error: ", error),
														 "Load Error",
														 JOptionPane.ERROR_MESSAGE);
					}
				}
			},
			parent, 1);

		CountingCallback counter = new CountingCallback(op, 2);
		Marker task1 = connection.getRequestQueue().query(15, "_iserviceType=3", services, 0, counter);
		Marker task2 = connection.getRequestQueue().query(7, null, groups, 0, counter);
		op.addCancelable(task1);
		op.addCancelable(task2);
		ResourceLoader.showBusy(connection, parent);
	}

	/**
	 * Services go under VALUE_11 and groups under VALUE_17, then the dialog opens with
	 * showDialog(parent, false).
	 */
	public void showForm(ArrayList services, ArrayList groups) {
		HashMap appData = new HashMap(7);
		appData.put(VALUE_11, services);
		appData.put(VALUE_17, groups);
		PermissionsForm form = new PermissionsForm(connection, appData);
		DialogView dlg = new DialogView(connection, form);
		dlg.showDialog(parent, false);
	}

}
