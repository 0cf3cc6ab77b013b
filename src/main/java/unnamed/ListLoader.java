package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;

/**
 * ListLoader.java
 * 
 * Loads all necessary data and prepares the applet
 * for presenting the add aggregate wizard.
 */
public class ListLoader implements Sentinel, NumberConstants {
	public final AppContext context;
	public final Component view;

	/**
	 * ListLoader constructor.
	 * 
	 * @param context - Application Context
	 * @param view - The widget to set busy during this operation
	 */
	public ListLoader(AppContext context, Component view) {
		this.context = context;
		this.view = view;
	}

	/**
	 * Launch a data fetch of the ports and of the LAN port groups.
	 */
	public void load() {
		// Both lists are filled by the queries below and handed unchanged to apply; they are final
		// so the callback can reach them.
		final ArrayList model = new ArrayList(16);
		final ArrayList values = new ArrayList(8);
		final ListLoader parent = this;

		Callback callback = new Callback() {
			public void onResult(Object result) {
				// apply runs before hideBusy, so the view stays busy while the wizard is built and
				// shown.
				parent.apply(model, values);
				ResourceLoader.hideBusy(parent.context, parent.view);
			}

			public void onError(Throwable t) {
				ResourceLoader.hideBusy(parent.context, parent.view);
				// The busy state is cleared on every error, but a DataFormatException shows no
				// dialog.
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
		// Both queries report to this one callback, created with a count of 2, the number of
		// queries issued below.
		CountingCallback countingCallback = new CountingCallback(task, 2);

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

		// Registering both markers lets the task cancel the two requests.
		task.addCancelable(modelRequest);
		task.addCancelable(valuesRequest);

		ResourceLoader.showBusy(this.context, this.view);
	}

	public void apply(
		ArrayList model,
		ArrayList values
	) {
		// Show-up the add aggregate wizard:
		HashMap params = new HashMap(14);
		params.put(PARAM_ITEMS, model);
		params.put(PARAM_VALUES, values);
		AggregateAddWizardPage form = new AggregateAddWizardPage(this.context, params);
		new FormPoster(this.context, form).showDialog(view);
	}
}
