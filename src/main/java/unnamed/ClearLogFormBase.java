package unnamed;

import java.awt.FlowLayout;

/**
 * ClearLogFormBase
 * 
 * Display a log clearing confirmation prompt
 */
public class ClearLogFormBase extends BorderedPanel 
	implements ButtonStyle
{
	/** Application Context */
	public final AppContext context;

	/**
	 * Localized text
	 */
	public final MessageBundle bundle;

	/**
	 * ClearLogFormBase constructor
	 * 
	 * @param context - Common client information
	 */
	public ClearLogFormBase(AppContext context) 
	{
		// The context must be non-null; its locale chooses the bundle below.
		this.context = context;
		this.bundle =
			new MessageBundle("bundles.ClearLogFormBundle", context.getLocale());

		// Build the UI
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

		StringBuffer buf = new StringBuffer(64);
		buf.append(bundle.getString("CLEAR_LOG"));

		MultiLineLabel label = new MultiLineLabel(buf.toString());

		// The prompt is held to 300 wide.
		label.setMaxWidth(300);

		add(label);
	}
}
