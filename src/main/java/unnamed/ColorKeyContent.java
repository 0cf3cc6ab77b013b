/*
 * Wraps the color key legend so a dialog can show it, giving itself as the component, a localized
 * title, no help id and a request for padding.
 */
package unnamed;

import java.awt.Component;

public class ColorKeyContent extends ColorKeyLegendPanel implements DialogContent {
	
	public Component getComponent() {
		return this;
	}

	public String getTitle() {
		return bundle.getString("COLOR_KEY_TITLE");
	}

	public String getHelpId() {
		return null;
	}

	public boolean isPadded() {
		return true;
	}
	
	public ColorKeyContent(AppContext model) {
		super(model);
	}

}
