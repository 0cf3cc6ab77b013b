/*
 * Holds the state of one selectable grid item set: the items, the current selection, the enabled
 * and flagged flags, and the font and colors, tied to the owning grid. Both constructors first
 * reset every field to its default. They then store the items and, in the three-argument form, the
 * initial selection.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;

/**
 * <p>
 * The data model for selectable grid.
 * </p>
 * 
 */

public class ItemModel {

	public Object[] items;

	public Object selected;

	public boolean enabled;

	public Font font;

	public Color foreground;

	public Color background;

	public final SelectableGrid owner;

	public Object[] getItems() {
		return items;
	}

	public void setSelected(Object object) {
		selected = object;
	}

	public Object getSelected() {
		return selected;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean flag) {
		enabled = flag;
	}

	public void setFont(Font newFont) {
		font = newFont;
	}

	public Font getFont() {
		return font;
	}

	/**
	 * This class has no setter for either color; they stay null unless the public fields are
	 * assigned directly.
	 */
	public Color getForeground() {
		return foreground;
	}

	public Color getBackground() {
		return background;
	}

	public boolean flagged;

	public boolean isFlagged() {
		return flagged;
	}

	public void setFlagged(boolean flag) {
		flagged = flag;
	}

	public ItemModel(SelectableGrid grid, Object objects[]) {
		items = null;
		selected = null;
		enabled = false;
		font = null;
		foreground = null;
		background = null;
		flagged = false;
		owner = grid;
		items = objects;
	}

	public ItemModel(SelectableGrid grid, Object objects[], Object selectedObject) {
		items = null;
		selected = null;
		enabled = false;
		font = null;
		foreground = null;
		background = null;
		flagged = false;
		owner = grid;
		items = objects;
		selected = selectedObject;
	}

}
