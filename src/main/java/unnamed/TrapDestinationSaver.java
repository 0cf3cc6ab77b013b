package unnamed;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.JOptionPane;

/**
 * TrapDestinationSaver
 * 
 * This class is responsible for gathering up the
 * configuration data and presenting it in a summary Dialog.
 */
public class TrapDestinationSaver implements Sentinel, NumberConstants {
	public final AppContext context;
	public final Component view;

	/**
	 * TrapDestinationSaver constructor
	 * 
	 * @param context - Application Context
	 * @param view - The widget to set busy during this operation
	 */
	public TrapDestinationSaver(AppContext context, Component view) {
		this.context = context;
		this.view = view;
	}

	/**
	 * Launches a data fetch to retrieve the devices
	 * Spanning Tree configuration.
	 */
	public void load() {
		final TrapDestinationSaver parent = this;

		Callback callback = new Callback() {
			public void onResult(Object result) {
				// hideBusy runs only after apply has built and shown the dialog.
				parent.apply((SpanningTreeMain) result);
				ResourceLoader.hideBusy(parent.context, parent.view);
			}

			public void onError(Throwable t) {
				ResourceLoader.hideBusy(parent.context, parent.view);
				// A DataFormatException only clears the busy state; every other error is also
				// shown in a message box.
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

		// Fetch the spanning tree configuration
		task.addCancelable(this.context.getRequestQueue().fetchObject(
				1,
				67,
				task));

		// Busy is shown after the fetch is queued; both callback paths clear it.
		ResourceLoader.showBusy(this.context, this.view);
	}

	public void apply(SpanningTreeMain result) {
		// Build up the form and display it
		HashMap params = new HashMap(5);
		params.put(PARAM_SPANNING_TREE, result);

		SpanningTreeSummaryForm form = new SpanningTreeSummaryForm(this.context, params);
		new DialogView(this.context, form).showDialog(this.view, true);
	}
}
