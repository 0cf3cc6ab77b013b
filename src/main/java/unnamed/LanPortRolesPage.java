/*
 * Wraps LanPortRolesFormPanel as dialog content: the panel itself is the component, padded, with a
 * fixed English title and no help id.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;

public class LanPortRolesPage extends LanPortRolesFormPanel implements DialogContent {

	public LanPortRolesPage(AppContext context, HashMap map) {
		super(context, map);
	}

	/**
	 * @see unnamed.DialogContent#getComponent()
	 */
	public Component getComponent() {
		return this;
	}

	/**
	 * @see unnamed.DialogContent#getTitle()
	 */
	public String getTitle() {
		return "Lan Port Roles";
	}

	/**
	 * @see unnamed.DialogContent#getHelpId()
	 */
	public String getHelpId() {
		return null;
	}

	/**
	 * @see unnamed.DialogContent#isPadded()
	 */
	public boolean isPadded() {
		return true;
	}
}
