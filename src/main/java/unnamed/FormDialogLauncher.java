/*
 * Opens the color key in a resizable dialog placed relative to the stored component, and show and
 * showDialog each build a fresh content and view per call.
 */
package unnamed;

import java.awt.Component;

public class FormDialogLauncher {
	public final AppContext model;
	public final Component component;
	
	public void show() {
		showDialog();
	}
	
	public void showDialog() {
		ColorKeyContent content = new ColorKeyContent(model);
		new DialogView(model, content).showDialog(component, true);
	}

	public FormDialogLauncher(AppContext model, Component component) {
		super();
		this.model = model;
		this.component = component;
	}
}
