/*
 * Runs two queries together, one for hosts of the chosen origin and one for services matching a
 * filter, then opens the assignment form only when both lists are non-empty. Otherwise it reports
 * which list is missing. Both lists are created in launch, filled by the queries and read in
 * onResult, so onResult relies on the counter of 2 reporting only after both requests finish. The
 * busy indicator is shown after sending and hidden on every result and error path.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JOptionPane;

/**
 * Loads the servers or caches and the services, then opens the form
 * that assigns them. formType 0 is for servers, 1 for caches.
 */
public class SlbServerCacheFormLauncher implements Sentinel, NumberConstants {

	public final AppContext connection;
	public final Component parent;
	public final int formType;

	public SlbServerCacheFormLauncher(AppContext connection, Component parent, int formType) {
		this.connection = connection;
		this.parent = parent;
		this.formType = formType;
	}

	/**
	 * Loads the data and opens the form.
	 */
	public void launch() {
		int origin;
		String filter;

		// formType 0 gives origin 3 and plain type-3 services. formType 1 gives origin 4 and only
		// services whose application is cacheable. Any other value throws here, before any query
		// is sent or the busy indicator is shown.
		switch (formType) {
			case 0:
				origin = 3;
				filter = "_iserviceType=3";
				break;
			case 1:
				origin = 4;
				filter = "_iserviceType=3&_bapplicationRef.cacheable=1";
				break;
			default:
				throw new IllegalArgumentException("Invalid formType: " + formType);
		}

		ArrayList origins = new ArrayList(16);
		ArrayList services = new ArrayList(16);

		BackgroundTask op = new BackgroundTask(connection, new Callback() {
				public void onResult(Object result) {
					// Services are checked first, so if both lists are empty only the missing
					// service is reported.
					if (services.size() == 0) {
						OptionPane.showMessageDialog(parent, "Error: No service defined. Create a service first.",
														 "Load Error",
														 JOptionPane.ERROR_MESSAGE);
					} else if (origins.size() == 0) {
						// The empty default is never used, because launch already rejected other
						// formType values. For example, formType 1 yields "Error: No cache
						// defined. Create a cache first."
						String obj = "";
						switch (formType) {
							case 0:
								obj = "server";
								break;
							case 1:
								obj = "cache";
								break;
						}
						OptionPane.showMessageDialog(parent, "Error: No " + obj + " defined. Create a "
														 + obj + " first.",
														 "Load Error",
														 JOptionPane.ERROR_MESSAGE);
					} else {
						showForm(origins, services);
					}
					ResourceLoader.hideBusy(connection, parent);
				}

				public void onError(Throwable error) {
					ResourceLoader.hideBusy(connection, parent);
					// A DataFormatException closes the busy indicator without a message.
					if (!(error instanceof DataFormatException)) {
						OptionPane.showMessageDialog(parent, ResultUtil.buildErrorMessage("Error: ", error),
														 "Load Error",
														 JOptionPane.ERROR_MESSAGE);
					}
				}
			},
			parent, 1);

		CountingCallback counter = new CountingCallback(op, 2);
		Marker task1 = connection.getRequestQueue().query(13, "_iorigin=" + origin, origins, 0, counter);
		Marker task2 = connection.getRequestQueue().query(15, filter, services, 0, counter);
		// Both request markers are registered with op, so it holds every pending request of this
		// launch.
		op.addCancelable(task1);
		op.addCancelable(task2);
		ResourceLoader.showBusy(connection, parent);
	}

	/**
	 * formType is passed on so the form matches the kind of host loaded. The dialog opens with
	 * showDialog(parent, false).
	 */
	public void showForm(ArrayList origins, ArrayList services) {
		HashMap appData = new HashMap(7);
		appData.put(VALUE_6, origins);
		appData.put(VALUE_11, services);
		AssignFormDialog form = new AssignFormDialog(connection, appData, formType);
		FormDialog dlg = new FormDialog(connection, form);
		dlg.showDialog(parent, false);
	}

}
