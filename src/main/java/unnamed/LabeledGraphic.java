package unnamed;

import java.awt.Graphics;

/**
 *  Represents a graphic image along with an associated label.
 */
public abstract interface LabeledGraphic {

  /**
   *  Renders the image using the given graphics context.
   */
  public abstract void paint(Graphics g);

  /**
   *  Returns the label associated with the graphic.
   */
  public abstract String getLabel();
}
