package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;

/**
 * DeviceAllocationLoader.java
 * 
 * Launches an Allocation of device roles Dialog.  Loads all
 * necessary data and prepares the applet for presenting a Device
 * Allocation dialog.
 */
public class DeviceAllocationLoader implements Sentinel, NumberConstants {
	public final AppContext context;
	public final Component view;

	/**
	 * DeviceAllocationLoader constructor
	 * 
	 * @param context - Application Context
	 * @param view - The widget to set busy during this operation
	 */
	public DeviceAllocationLoader(AppContext context, Component view) {
		this.context = context;
		this.view = view;
	}

	/**
	 * Launch a data fetch against each of the config objects to
	 * retrieve the Device Allocations.
	 */
	public void load() {
		// The queries below fill these lists, and apply receives them once the counting callback
		// completes.
		final ArrayList model = new ArrayList(16);
		final ArrayList values = new ArrayList(8);
		final DeviceAllocationLoader parent = this;

		Callback callback = new Callback() {
			public void onResult(Object result) {
				Object[] results = (Object[]) result;
				SubsystemInfo rSet = null;

				// The array is scanned from the end, so the last SubsystemInfo wins. rSet stays
				// null if there is none, and apply is still called.
				for (int n = results.length - 1; n >= 0; n--) {
					if (results[n] instanceof SubsystemInfo) {
						rSet = (SubsystemInfo) results[n];
						break;
					}
				}

				parent.apply(model, values, rSet);
				ResourceLoader.hideBusy(parent.context, parent.view);
			}

			public void onError(Throwable t) {
				ResourceLoader.hideBusy(parent.context, parent.view);
				// The busy indicator is hidden in both branches, but a DataFormatException shows
				// no dialog.
				if (t instanceof DataFormatException == false) {
					OptionPane.showMessageDialog(
						parent.view,
						ResultUtil.buildErrorMessage("Error: ", t),
						"Load Error",
						JOptionPane.ERROR_MESSAGE);
				}
			}
		};

		BackgroundTask task =
			new BackgroundTask(this.context, callback, this.view, 1);
		// The count 3 matches the three requests submitted below. It must change if a request is
		// added or removed.
		CountingCallback countingCallback = new CountingCallback(task, 3);

		Marker settingsRequest = this.context.getRequestQueue().fetchObject(
			1,
			1,
			countingCallback);

		// Get the appropriate Object data
		Marker modelRequest = this.context.getRequestQueue().query(
			9,
			null,
			model,
			0,
			countingCallback);
		Marker valuesRequest = this.context.getRequestQueue().query(
			42,
			null,
			values,
			0,
			countingCallback);

		// Each request is attached to the task so that cancelling the task can cancel it.
		task.addCancelable(settingsRequest);
		task.addCancelable(modelRequest);
		task.addCancelable(valuesRequest);

		ResourceLoader.showBusy(this.context, this.view);
	}

	public void apply(
		ArrayList model,
		ArrayList values,
		SubsystemInfo rSet) {
		// Show-up the device allocation page:
		HashMap params = new HashMap(5);
		params.put(PARAM_ITEMS, model);
		params.put(PARAM_VALUES, values);
		params.put(PARAM_REDUNDANCY_SETTINGS, rSet);
		LanPortRolesPage form = new LanPortRolesPage(this.context, params);
		// The true argument only makes the dialog resizable. DialogView creates it modal either
		// way.
		new DialogView(this.context, form).showDialog(view, true);
	}
}
