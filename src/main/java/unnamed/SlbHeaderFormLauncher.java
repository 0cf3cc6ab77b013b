package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JOptionPane;

/**
 * A launcher for the SLB service table form.
 *
 */
public class SlbHeaderFormLauncher implements Sentinel, NumberConstants, Launchable {

	public final Component parent;
	public final AppContext connection;

	/**
	 * Empty if there is no current selection
	 */
	public final ActionModel[] selections;

	/**
	 * Creates a launcher for a new selection
	 */
	public SlbHeaderFormLauncher(AppContext connection, Component parent) {
		this(connection, new ActionModel[0], parent);
	}

	/**
	 * Creates a launcher for a single selection.
	 */
	public SlbHeaderFormLauncher(AppContext connection, ActionModel selection, Component parent) {
		this(connection, new ActionModel[]{selection}, parent);
	}

	/**
	 * Creates a launcher for multiple selections.
	 */
	public SlbHeaderFormLauncher(AppContext connection, ActionModel[] selections, Component parent) {
		this.connection = connection;
		this.selections = selections;
		this.parent = parent;
	}

	/**
	 * Launches the service table form. The header lists are loaded
	 * first only when a selection has type 3.
	 */
	public void launch() {
		boolean needServices = false;
		// Stops at the first type 3 selection; the direction of the scan does not change the
		// result.
		for (int i = selections.length - 1; i>=0; i--) {
			if (selections[i].getType() == 3) {
				needServices = true;
				break;
			}
		}

		if (!needServices) {
			showForm(null, null);
			return;
		}

		// Both lists are filled by the queries below before onResult runs.
		ArrayList balanceSpecs = new ArrayList(8);
		ArrayList cacheSpecs = new ArrayList(8);
		BackgroundTask op = new BackgroundTask(connection, new Callback() {
				public void onResult(Object result) {
					showForm(balanceSpecs, cacheSpecs);
					ResourceLoader.hideBusy(connection, parent);
				}

				public void onError(Throwable error) {
					ResourceLoader.hideBusy(connection, parent);
					if (!(error instanceof DataFormatException)) {
						OptionPane.showMessageDialog(parent, ResultUtil.buildErrorMessage("Error: ", error),
														 "Load Error",
														 JOptionPane.ERROR_MESSAGE);
					}
				}
			},
			parent, 1);

		// The form opens only after both header translation queries have completed.
		CountingCallback counter = new CountingCallback(op, 2);
		Marker task1 = connection.getRequestQueue().query(16, "headerTranslation=2", balanceSpecs, 0, counter);
		Marker task2 = connection.getRequestQueue().query(16, "headerTranslation=1", cacheSpecs, 0, counter);
		op.addCancelable(task1);
		op.addCancelable(task2);
		ResourceLoader.showBusy(connection, parent);
	}

	/**
	 * balanceSpecs and cacheSpecs are both null when no selection had type 3.
	 */
	public void showForm(ArrayList balanceSpecs, ArrayList cacheSpecs) {
		// construct modal dialogs to disable parent form
		HashMap appData = new HashMap(5);
		appData.put(VALUE_8, selections);
		appData.put(VALUE_2, balanceSpecs);
		appData.put(VALUE_26, cacheSpecs);
		SlbServiceTableForm form = new SlbServiceTableForm(connection, appData);
		DialogView dlg = new DialogView(connection, form);
		dlg.showModal(parent);
	}

}
