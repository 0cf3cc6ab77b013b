/*
 * Contract a dialog body fulfils so DialogView can embed and title it.
 */
package unnamed;

import java.awt.Component;

public interface DialogContent {
	
	public Component getComponent();
	
	public String getTitle();
	
	public String getHelpId();
	
	public boolean isPadded();

}
