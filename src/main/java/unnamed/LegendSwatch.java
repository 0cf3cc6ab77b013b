/*
 * Draws a square legend swatch: a one-pixel outline in the component's foreground color around a
 * fill of the swatch color, either into a new size-by-size image or onto a given Graphics.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

public class LegendSwatch implements SwatchSource {

  public Color color;
  public int size;

  public LegendSwatch() {
    this(Color.white, 0);
  }

  public LegendSwatch(Color color, int size) {
    setColor(color);
    setSize(size);
  }

  public void setColor(Color color) {
    this.color = color;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public Image createImage(Component c, Graphics g) {
    Image image = c.createImage(size, size);
    drawSwatch(c, image.getGraphics(), 0, 0);
    image.flush();
    return image;
  }

  public void drawSwatch(Component c, Graphics g, int x, int y) {
    Color oldColor = g.getColor();
    g.setColor(c.getForeground());
    // For size 12 the outline covers 0 to 11, and the fill is a 10 by 10 square at 1,1.
    g.drawRect(x, y, size - 1, size - 1);
    g.setColor(color);
    g.fillRect(x + 1, y + 1, size - 2, size - 2);
    g.setColor(oldColor);
  }

}
