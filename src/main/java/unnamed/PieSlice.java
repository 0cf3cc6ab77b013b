package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Arc2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 *  Represents a labeled slice of a pie. Uses an arc to represent the slice.
 *
 *  A pie slice is part of a pie. Each slice has an associated label and is rendered with
 *  a specific color.
 */
public class PieSlice implements LabeledGraphic {

  /**
   *  The arc which is used to render the slice
   */
  public Arc2D.Float arc;

  /**
   *  The color of the pie slice
   */
  public Color color;

  /**
   *  The label used to identify the slice in a legend
   */
  public String label;

  /**
   *  The size of the slice in relation to the whole pie
   */
  public float fraction;


  /**
   *  Renders the slice to the given graphic context.
   */
  public void paint(Graphics g) {
    // The caller must pass a Graphics2D, or the cast throws ClassCastException.
    Graphics2D g2 = (Graphics2D) g;


    // The outline is drawn before the fill, so the fill covers the inside half of the stroke.
    g2.draw(arc);


    Color oldColor = g2.getColor();


    g2.setColor(this.color);
    g2.fill(arc);
    // Restores the caller's color so later painting is unaffected.
    g2.setColor(oldColor);
  }

  /**
   *  Sets the color for the slice.
   *
   *  @param color  the color used to fill the slice
   */
  public void setColor(Color color) {
    this.color = color;
  }

  /**
   *  Sets the label associated with the slice.
   *
   *  @param label  the slice's label
   */
  public void setLabel(String label) {
    this.label = label;
  }

  /**
   *  Returns the label associated with the slice.
   *
   *  @return the slice's label
   */
  public String getLabel() {
    return label;
  }

  /**
   *  Determines whether the slice contains the specified point.
   *
   *  @return {@code true} if the given point is contained within the slice.
   */
  public boolean contains(Point p) {
    // Hit testing uses the pie-shaped arc, so only points inside the wedge count.
    return arc.contains(new Point2D.Float(p.x, p.y));
  }


  /*------------------------------------------------+
  |                                                 |
  |                 Class Construction              |
  |                                                 |
  +------------------------------------------------*/


  /**
   *  Creates a new slice of a pie.
   *
   *  @param bounds the {@code Rectangle2D} which binds the pie
   *  @param start  the slice's starting angle
   *  @param span   the angle subtended by the slice
   */
  public PieSlice(Rectangle2D.Float bounds, float start, float span) {
    this.arc = new Arc2D.Float(bounds, start, span, Arc2D.PIE);
    this.label = "";
    // Fraction of the full circle; a span of 90 degrees gives 0.25.
    this.fraction = (span / 360.0f);
  }
}
