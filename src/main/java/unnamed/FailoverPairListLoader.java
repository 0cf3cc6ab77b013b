package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * FailoverPairListLoader.java
 * 
 * Loads the ports and the LAN port groups as ListLoader does and presents
 * the add Failover Pair wizard.
 */
public class FailoverPairListLoader extends ListLoader {

	/**
	 * FailoverPairListLoader constructor.
	 * 
	 * @param context - Application Context
	 * @param view - The widget to set busy during this operation
	 */
	public FailoverPairListLoader(AppContext context, Component view) {
		super(context, view);
	}

	public void apply(ArrayList ports, ArrayList groups) {
		// Show-up the add Failover Pair wizard:
		HashMap params = new HashMap(5);
		// The wizard constructor reads its lists from these two keys. The ports are filtered
		// there, not here.
		params.put(PORTS, ports);
		params.put(PARAM_VALUES, groups);
		FailoverAddWizardPage form = new FailoverAddWizardPage(this.context, params);
		new FormPoster(this.context, form).showDialog(view);
	}
}
