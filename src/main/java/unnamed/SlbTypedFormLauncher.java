package unnamed;

import java.awt.Component;
import java.util.HashMap;

/**
 * A launcher for the SLB server or cache table form, chosen by formType:
 * 0 for servers, 1 for caches.
 *
 */
public class SlbTypedFormLauncher implements Sentinel, NumberConstants, Launchable {

	public final Component parent;
	public final AppContext connection;

	/**
	 * Empty if there is no current selection
	 */
	public final ActionModel[] selections;

	/**
	 * Creates a launcher for a new selection
	 */
	public SlbTypedFormLauncher(AppContext connection, Component parent) {
		this(connection, new ActionModel[0], parent);
	}

	/**
	 * Creates a launcher for a single selection
	 */
	public SlbTypedFormLauncher(AppContext connection, ActionModel selection, Component parent) {
		this(connection, new ActionModel[]{selection}, parent);
	}

	/**
	 * Creates a launcher for multiple selections
	 */
	public SlbTypedFormLauncher(AppContext connection, ActionModel[] selections, Component parent) {
		this.connection = connection;
		this.selections = selections;
		this.parent = parent;
	}

	/**
	 * formType is passed on unchecked; SlbServerTableForm rejects values other than 0 or 1.
	 */
	public void handleSelection(int formType) {
		openForm(formType);
	}

	public void openForm(int formType) {
		// construct modal dialogs to disable parent form
		HashMap appData = new HashMap(5);
		// Only the selections are passed; the form queries its own rows.
		appData.put(VALUE_8, selections);
		SlbServerTableForm form = new SlbServerTableForm(connection, appData, formType);
		DialogView dlg = new DialogView(connection, form);
		dlg.showModal(parent);
	}

}
