package unnamed;

import java.awt.Component;
import java.util.HashMap;

/**
 * Opens the summary of the local IP subnets (LocalSubnetTablePanel) in a modal dialog. The panel
 * loads the subnets itself when it is shown, so nothing is fetched here.
 */
public class LocalSubnetsSummary implements Sentinel, NumberConstants {
	public final AppContext context;
	public final Component view;

	/**
	 * @param context - Application Context
	 * @param view - The component the dialog is placed over
	 */
	public LocalSubnetsSummary(AppContext context, Component view) {
		this.context = context;
		this.view = view;
	}

	/**
	 * Builds the read-only summary (no actions) and shows it.
	 */
	public void launch() {
		HashMap params = new HashMap(5);
		// An empty array, not a missing key, so the panel gets no actions; leaving the key out
		// would pass null to the base form.
		params.put(ACTION_MODELS, new ActionModel[0]);

		// The panel reads ACTION_MODELS from params in its constructor, so the key is set first.
		LocalSubnetTablePanel form = new LocalSubnetTablePanel(this.context, params);
		new DialogView(this.context, form).showModal(this.view);
	}
}
