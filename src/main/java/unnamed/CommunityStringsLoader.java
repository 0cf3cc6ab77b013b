package unnamed;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.JOptionPane;

public class CommunityStringsLoader implements Sentinel, NumberConstants 
{
	public final AppContext context;
	public final Component view;

	/**
	 * CommunityStringsLoader constructor
	 * 
	 * @param context - Application Context
	 * @param view - The widget to set busy during this operation
	 */
	public CommunityStringsLoader(AppContext context, Component view) 
	{
		this.context = context;
		this.view = view;
	}

	/**
	 * Launch a data fetch for the community settings and show
	 * them in a dialog once they are loaded.
	 */
	public void load() 
	{
		// The final reference lets the anonymous callback reach the context and the view.
		final CommunityStringsLoader parent = this;

		Callback callback = new Callback()
		{
			public void onResult(Object result) 
			{
				// The dialog is opened before the busy indicator is hidden.
				apply((SnmpMain) result);
				ResourceLoader.hideBusy(parent.context, parent.view);
			}

			public void onError(Throwable t) 
			{
				ResourceLoader.hideBusy(parent.context, parent.view);
				// A DataFormatException ends the load silently; any other error is shown in a
				// message box.
				if (t instanceof DataFormatException == false)
				{
					OptionPane.showMessageDialog(
						parent.view, "Error: " + t.getMessage(),
						"Load Error",
						JOptionPane.ERROR_MESSAGE);
				}
			}
		};

		// The result or the error comes back through the callback above.
		BackgroundTask task = new BackgroundTask(this.context, callback, this.view, 1);

		// Fetch the community settings
		task.addCancelable(this.context.getRequestQueue().fetchObject(
			1, 5, task));

		// The busy indicator is shown after the request has been queued.
		ResourceLoader.showBusy(this.context, view);
	}

	public void apply(SnmpMain target) 
	{
		// The map holds one entry; the capacity of 5 is only a sizing hint.
		HashMap params = new HashMap(5);
		params.put(PARAM_COMMUNITY_SETTINGS, target);
		CommunityStringsPage page = new CommunityStringsPage(this.context, params);
		new FormDialog(this.context, page).showDialog(view);
	}
}
