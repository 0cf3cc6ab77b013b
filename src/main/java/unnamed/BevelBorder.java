package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

/**
 *  A simple 3D bevel border.
 */
public class BevelBorder extends AbstractBorder {

  public int style;

  public Color lightColor;

  public Color darkColor;


  /**
   *  Returns the highlight color, falling back to a brighter shade
   *  of the component's background.
   *
   *  @param c  the component for which this border is being painted
   *  @return   the light color
   */
  public Color getLightColor(Component c) {
    return (lightColor != null) ? lightColor : c.getBackground().brighter();
  }

  /**
   *  Returns the shadow color, falling back to a darker shade
   *  of the component's background.
   *
   *  @param c  the component for which this border is being painted
   *  @return   the dark color
   */
  public Color getDarkColor(Component c) {
    return (darkColor != null) ? darkColor : c.getBackground().darker();
  }

  /**
   * {@inheritDoc}
   *
   *  @param c  the component for which this border is being drawn
   *
   *  @return the border insets instance
   */
  public Insets getBorderInsets(Component c) {
    return new Insets(2, 2, 2, 2);
  }

  /**
   * {@inheritDoc}
   *
   *  @param c  the component for which this border is being drawn
   *  @param insets the insets object to fill in
   *
   *  @return the border insets instance
   */
  public Insets getBorderInsets(Component c, Insets insets) {
    // Fills the caller's object with 2 on every side, matching getBorderInsets(Component), so no
    // new Insets is allocated.
    insets.bottom = (insets.right = (insets.top = (insets.left = 2)));

    return insets;
  }

  /**
   * Draws a two-pixel bevel; style 1 puts the dark color outside and the light color inside, any
   * other style the reverse.
   */
  public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {

    g.translate(x, y);


    /** Outer Border */
    g.setColor((style == 1 ? getDarkColor(c) : getLightColor(c)));
    // The outer rectangle stops at w - 2 and h - 2, leaving the last row and column for the inner
    // shadow lines below.
    g.drawRect(0, 0, w - 2, h - 2);


    /** Inner Border */
    g.setColor((style == 1 ? getLightColor(c) : getDarkColor(c)));
    // The left and top inner edges sit one pixel inside the outer rectangle.
    g.drawLine(1, h - 3, 1, 1);
    g.drawLine(1, 1, w - 3, 1);

    // The bottom and right edges are drawn on the outermost row and column, inside the 2-pixel
    // insets reported above.
    g.drawLine(0, h - 1, w - 1, h - 1);
    g.drawLine(w - 1, h - 1, w - 1, 0);


    // Undoes the translate so the caller's graphics origin is unchanged.
    g.translate(-x, -y);
  }


  /*------------------------------------------------+
  |                                                 |
  |                 Object Implementation           |
  |                                                 |
  +------------------------------------------------*/


  public BevelBorder() {
    // The default style is 1.
    this(1);
  }

  /**
   *  Creates a beveled border of the specified type.
   *
   *  @param _style   the border style; 1 swaps the light and dark colors
   */
  public BevelBorder(int _style) {
    this(_style, null, null);
  }

  /**
   *  Creates a bevel border with the specified type, highlight and shadow colors.
   *
   *  @param _style             the border style; 1 swaps the light and dark colors
   *  @param newHighlightColor  the color to use for the bevel highlight
   *  @param newShadowColor     the color to use for the bevel shadow
   */
  public BevelBorder(int _style, Color newHighlightColor, Color newShadowColor) {
    this.style = _style;

    this.lightColor = newHighlightColor;
    this.darkColor = newShadowColor;
  }
}
