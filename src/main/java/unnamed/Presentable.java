/*
 * Read access to an item's display name, font, font name and size, icon and color.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;

public interface Presentable {
	public String getName();
	public Font getFont();
	public String getFontName();
	public int getFontSize();
	public Image getIcon();
        public Color getColor();
}
