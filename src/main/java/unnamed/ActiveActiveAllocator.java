package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;

/**
 * Allocates the LAN ports in a active-active environment.
 */
public class ActiveActiveAllocator implements Sentinel, NumberConstants {
	public final AppContext context;
	public final Component view;

	/**
	 * Allocates the LAN ports among the units in the active active
	 * redundancy.
	 *
	 * @param context Keeps common data
	 * @param view the view requesting the loading
	 */
	public ActiveActiveAllocator(AppContext context, Component view) {
		this.context = context;
		this.view = view;
	}

	public void load() {

		final ArrayList newRoles = new ArrayList();
		final ActiveActiveAllocator parent = this;

		Callback callback = new Callback() {
			public void onResult(Object result) {
				Object[] results = (Object[]) result;
				SubsystemInfo rSet = null;

				// Scanning from the end and overwriting keeps the SubsystemInfo with the lowest
				// index. rSet stays null if the results hold none.
				for (int n = results.length - 1; n >= 0; n--) {
					if (results[n] instanceof SubsystemInfo) {
						rSet = (SubsystemInfo) results[n];
					}
				}

				ResourceLoader.hideBusy(parent.context, parent.view);
				// newRoles is the list handed to the roles query below, not something taken from
				// results.
				parent.apply(rSet, newRoles);
			}

			public void onError(Throwable t) {
				ResourceLoader.hideBusy(parent.context, parent.view);
				// A DataFormatException only clears the busy indicator; no dialog is shown for it.
				if (t instanceof DataFormatException == false) {
					OptionPane.showMessageDialog(
						parent.view,
						"Error: " + t.getMessage(),
						"Load Error",
						JOptionPane.ERROR_MESSAGE);
				}
			}
		};

		BackgroundTask task =
			new BackgroundTask(this.context, callback, this.view, 1);

		// Both requests report to the task through a shared counting callback
		CountingCallback countingCallback = new CountingCallback(task, 2);
		Marker settingsRequest = this.context.getRequestQueue().fetchObject(
			1,
			1,
			countingCallback);

		// Get the ports that have roles assigned to them.
		Marker rolesRequest = this.context.getRequestQueue().query(
			13,
			"_iorigin=2",
			newRoles,
			0,
			countingCallback);

		// Both markers are registered with the task, so cancelling the task reaches both requests.
		task.addCancelable(settingsRequest);
		task.addCancelable(rolesRequest);

		// Both paths of the callback above hide this indicator again.
		ResourceLoader.showBusy(this.context, this.view);
	}

	public void apply(SubsystemInfo dev, ArrayList newRoles) {
		// Prepare the source data for the panel:
		HashMap params = new HashMap(5);
		params.put(PARAM_ROLES, newRoles);
		ActiveActiveAllocationPanel form = new ActiveActiveAllocationPanel(this.context, params);
		FormDialog dlg = new FormDialog(this.context, form);

		// Allocation can only be performed if system is redundant and
		// active-active
		if (dev.getRedundancyType() != 1
			&& dev.getRedundancyType() == 3) {
			// Only redundancy type 3 reaches this branch.
			dlg.showDialog(this.view);
		} else {
			// Tell the user why the allocation cannot be performed.
			MultiLineLabel label =
				new MultiLineLabel(
					"Active-Active Device Allocation cannot be performed.  "
						+ "Active-Active Device Allocation can only be performed when the system "
						+ "is configured to be redundant and active-active.");
			label.setMaxWidth(350);

			OptionPane.showMessageDialog(
				this.view,
				label,
				"Active-Active Device Allocation",
				JOptionPane.WARNING_MESSAGE);
		}
	}
}
