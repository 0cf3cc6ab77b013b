package unnamed;

import java.awt.Component;
import java.util.HashMap;

/**
 * Unlike the loaders this fetches nothing: load opens the trap address form at once, with only the
 * actions as parameters.
 */
public class RowsRefresher implements NumberConstants, Refreshable 
{
	public final AppContext context;
	public final ActionModel[] rows;
	public final Component view;

	/**
	 * Creates a refresher for a single row action.
	 *
	 * @param action - The action of the row to work on
	 */
	public RowsRefresher(
		AppContext context,
		ActionModel action,
		Component view)
	{
		this(context, new ActionModel[] { action }, view);
	}

	public RowsRefresher(
		AppContext context,
		ActionModel[] actions,
		Component view)
	{
		this.context = context;
		this.rows = actions;
		this.view = view;
	}

	public void load() 
	{
		submit();
	}

	/**
	 * Build up the dialog UI and present it to the user.
	 */
	public void submit() 
	{
		HashMap params = new HashMap(5);
		params.put(PARAM_ACTIONS, this.rows);

		TrapAddressTableForm form = new TrapAddressTableForm(this.context, params);
		DialogView window = new DialogView(this.context, form);
		window.showModal(this.view);
	}
}
