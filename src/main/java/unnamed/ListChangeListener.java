package unnamed;

import java.util.EventListener;

/**
 * This is implemented by listeners of grid selection changes.
 */
public interface ListChangeListener extends EventListener {
	/**
	 * Called when there is a change in the list.
	 * 
	 * @param event the ListChangeEvent
	 * @see SelectableGrid#addSelectionListener
	 */
	public void onChange(ListChangeEvent event);
}
