package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JOptionPane;

/**
 * A launcher for SLB selection forms.
 *
 */
public class SlbSelectionFormLauncher implements Sentinel, NumberConstants, Launchable {

	public final Component parent;
	public final AppContext connection;

	/**
	 * Empty if there is no current selection
	 */
	public final ActionModel[] selections;

	/**
	 * Creates a launcher for a new selection
	 */
	public SlbSelectionFormLauncher(AppContext connection, Component parent) {
		// An empty array, not null, so code reading the selections can loop without a null check.
		this(connection, new ActionModel[0], parent);
	}

	/**
	 * Creates a launcher for a single selection
	 */
	public SlbSelectionFormLauncher(AppContext connection, ActionModel selection, Component parent) {
		this(connection, new ActionModel[]{selection}, parent);
	}

	/**
	 * Creates a launcher for multiple selections
	 */
	public SlbSelectionFormLauncher(AppContext connection, ActionModel[] selections, Component parent) {
		this.connection = connection;
		this.selections = selections;
		this.parent = parent;
	}

	/**
	 * Launches the selection window.
	 */
	public void launch() {
		// The form opens whatever the list holds, even when it is empty.
		BackgroundTask op = new BackgroundTask(connection, new Callback() {

				public void onResult(Object result) {
					showForm((ArrayList)result);
					ResourceLoader.hideBusy(connection, parent);
				}

				// Clears the busy state before any dialog, so the indicator does not stay up
				// behind it.
				public void onError(Throwable error) {
					ResourceLoader.hideBusy(connection, parent);
					if (!(error instanceof DataFormatException))
						OptionPane.showMessageDialog(parent, "Error: " + error.getMessage(),
														 "Load Error", JOptionPane.ERROR_MESSAGE);
				}

			},
			parent, 1);
		// A single query, so op is its callback directly with no counter; the list is passed to
		// onResult as its result.
		op.addCancelable(connection.getRequestQueue().query(7, null, new ArrayList(16), 0, op));
		ResourceLoader.showBusy(connection, parent);
	}

	/**
	 * Shows the form. Invoked after the result list is loaded.
	 */
	public void showForm(ArrayList addressRanges) {
		// construct modal dialogs to disable parent form
		HashMap appData = new HashMap(5);
		appData.put(VALUE_8, selections);
		appData.put(VALUE_17, addressRanges);
		AddressRangeTable form = new AddressRangeTable(connection, appData);
		DialogView dlg = new DialogView(connection, form);
		// Modal, so the parent stays disabled until the dialog closes.
		dlg.showModal(parent);
	}

}
