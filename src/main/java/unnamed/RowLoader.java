package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;

/**
 * RowLoader.java
 * 
 * Support class for object rows that need to launch a dependant dialog
 */
public class RowLoader implements Sentinel, NumberConstants, Refreshable {
	public final AppContext context;
	public final ActionModel[] rows;
	public final Component view;

	/**
	 * Creates a loader for a single row action.
	 *
	 * @param action - The action of the row to work on
	 */
	public RowLoader(AppContext context, ActionModel action, Component view) {
		// A null action becomes a null element in a one-element array, not an empty array.
		this(context, new ActionModel[] { action }, view);
	}

	public RowLoader(
		AppContext context,
		ActionModel[] actions,
		Component view) {
		this.context = context;
		this.rows = actions;
		this.view = view;
	}

	public RowLoader(AppContext context, Component view) {
		this(context, new ActionModel[] {}, view);
	}

	/**
	 * Launch a data fetch against the relevant object(s)
	 */
	public void load() {
		// Whatever reaches onResult must be an ArrayList, or the cast there throws.
		final ArrayList vItems = new ArrayList(14);
		final RowLoader parent = this;

		Callback callback = new Callback() {
			public void onResult(Object result) {
				// apply runs before hideBusy, so an exception from apply leaves the busy indicator
				// up.
				parent.apply((ArrayList) result);
				ResourceLoader.hideBusy(parent.context, parent.view);
			}

			public void onError(Throwable t) {
				ResourceLoader.hideBusy(parent.context, parent.view);
				// A DataFormatException only hides the busy indicator; no dialog is shown for it.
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

		task.addCancelable(this.context.getRequestQueue().query(
			9,
			null,
			vItems,
			0,
			task));

		ResourceLoader.showBusy(this.context, this.view);
	}

	public void apply(ArrayList vItems) {
		// Show-up the configuration page:
		HashMap params = new HashMap(5);
		params.put(PARAM_ACTIONS, this.rows);
		params.put(PARAM_ITEMS, vItems);

		// Same flow as RowListLoader, except that the fetched items open an AggregateTreeForm.
		AggregateTreeForm form = new AggregateTreeForm(this.context, params);
		DialogView window = new DialogView(this.context, form);

		window.showModal(this.view);
	}
}
