package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;

/**
 * FailoverPairListLoader.java
 * 
 * Loads the ports and the LAN port groups and presents
 * the add Failover Pair wizard.
 */
public class FailoverPairListLoader implements Sentinel, NumberConstants {
	public final AppContext context;
	public final Component view;

	/**
	 * FailoverPairListLoader constructor.
	 * 
	 * @param context - Application Context
	 * @param view - The widget to set busy during this operation
	 */
	public FailoverPairListLoader(AppContext context, Component view) {
		this.context = context;
		this.view = view;
	}

	/**
	 * Launch a data fetch of the ports and of the LAN port groups.
	 */
	public void load() {
		final ArrayList ports = new ArrayList(16);
		final ArrayList groups = new ArrayList(8);
		final FailoverPairListLoader parent = this;

		Callback callback = new Callback() {
			public void onResult(Object result) {
				parent.apply(ports, groups);
				ResourceLoader.hideBusy(parent.context, parent.view);
			}

			public void onError(Throwable t) {
				ResourceLoader.hideBusy(parent.context, parent.view);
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
		CountingCallback countingCallback = new CountingCallback(task, 2);

		task.addCancelable(this.context.getRequestQueue().query(
			9,
			null,
			ports,
			0,
			countingCallback));
		task.addCancelable(this.context.getRequestQueue().query(
			42,
			null,
			groups,
			0,
			countingCallback));

		ResourceLoader.showBusy(this.context, this.view);
	}

	public void apply(ArrayList ports, ArrayList groups) {
		// Show-up the add Failover Pair wizard:
		HashMap params = new HashMap(5);
		params.put(PORTS, ports);
		params.put(PARAM_VALUES, groups);
		FailoverAddWizardPage form = new FailoverAddWizardPage(this.context, params);
		new FormPoster(this.context, form).showDialog(view);
	}
}
