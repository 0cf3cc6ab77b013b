package unnamed;

import java.awt.Component;

/**
 * ConfirmDialog
 * 
 * Prompt the user, via dialog, for confirmation of the operation
 */
public class ConfirmDialog 
{
	public final AppContext context;
	public final Component view;

	/**
	 * ConfirmDialog constructor
	 * 
	 * @param context - Common client information
	 * @param view - The component to show the dialog for
	 */
	public ConfirmDialog(AppContext context, Component view) 
	{
		this.context = context;
		this.view = view;
	}

	public void show() 
	{
		showConfirmation();
	}

	/**
	 * Confirm the initiation of the clear log process
	 */
	public void showConfirmation() 
	{
		// Each call builds a new panel and dialog, and the dialog is shown over the view passed at
		// construction.
		ClearLogPanel panel = new ClearLogPanel(context);
		FormDialog dialog = new FormDialog(context, panel);
		dialog.showStatus(this.context.getUiBundle().getString("YES_BUTTON"));
		dialog.showDialog(view);
	}
}
