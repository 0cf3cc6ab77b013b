/*
 * Clears the device log once the user confirms: the inherited prompt is shown, and save sends one
 * set request through the shared request queue, reporting to the caller's callback via a
 * background task.
 */
package unnamed;

import java.awt.Component;

public class ClearLogPanel extends ClearLogFormBase 
	implements SavableForm, Constants 
{
	/**
	 * The prompt takes no input, so nothing can fail validation.
	 */
	public void validateInput() 
		throws ValidationException 
	{
	}

	public void save(Callback callback) 
	{
		String op = "op=set&object=/oem/system_actions&_iid=1&_bclearLog=1";

		BackgroundTask task = new BackgroundTask(this.context, callback, this, 2);

		// Perform the operation to clear the devices log
		task.addCancelable(this.context.getRequestQueue().send(op, task));
	}

	public Component getComponent() 
	{
		return this;
	}

	public String getTitle() 
	{
		return this.bundle.getString("CLEAR_LOG_TITLE");
	}

	public String getHelpId() 
	{
		return null;
	}

	public boolean isPadded() 
	{
		return false;
	}

	public ClearLogPanel(AppContext context) 
	{
		super(context);
	}
}
