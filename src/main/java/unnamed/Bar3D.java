package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 *  Represents the graphics required to draw a bar with 3D borders.
 *
 *  The side facing forwards is called the front face, the side
 *  pointing to the right is called the side face and the side pointing
 *  upwards is called the top face.
 */
public class Bar3D implements LabeledGraphic {
  public float barWidth = 0.0F;
  public float barHeight = 0.0F;

  public final float depthX;

  public final float depthY;

  public GeneralPath topFace;

  public GeneralPath sideFace;

  public GeneralPath frontFace;

  public final PlotArea metrics;

  public Color color;

  /**
   *  The x position of the lower left corner
   */
  public float x;

  /**
   *  The y position of the lower left corner
   */
  public float y;

  /**
   *  The bar's skew along the z axis
   */
  public float depth;

  public String label;

  public String tooltip = null;


  /**
   *  Sets the label associated with the bar.
   *
   *  @param label  the bar's label
   */
  public void setLabel(String label) {
    this.label = label;
  }

  /**
   *  Returns the label associated with the bar.
   */
  public String getLabel() {
    return label;
  }

  /**
   * Rebuilds all three face outlines for the given size, with (x, y) as the lower left of the
   * front face and y growing downwards.
   */
  public void computeFaces(float w, float h) {
    this.barWidth = w;
    this.barHeight = h;


    this.topFace = new GeneralPath();


    // Top face is a parallelogram from the front top edge, shifted by depthX right and depthY up.
    this.topFace.moveTo(this.x, this.y - h);


    this.topFace.lineTo(this.x + this.depthX, this.y - h - this.depthY);


    this.topFace.lineTo(this.x + this.depthX + w, this.y - h - this.depthY);


    this.topFace.lineTo(this.x + w, this.y - h);


    this.topFace.closePath();


    this.sideFace = new GeneralPath();


    // Side face joins the front right edge to the same edge shifted by the depth.
    this.sideFace.moveTo(this.x + w, this.y);


    this.sideFace.lineTo(this.x + w, this.y - h);


    this.sideFace.lineTo(this.x + w + this.depthX, this.y - h - this.depthY);


    this.sideFace.lineTo(this.x + w + this.depthX, this.y - this.depthY);


    this.sideFace.closePath();


    this.frontFace = new GeneralPath();


    this.frontFace.moveTo(this.x, this.y);
    this.frontFace.lineTo(this.x, this.y - h);
    this.frontFace.lineTo(this.x + w, this.y - h);
    this.frontFace.lineTo(this.x + w, this.y);


    this.frontFace.closePath();
  }

  public void setColor(Color c) {
    this.color = c;
  }

  public float getWidth() {
    return this.barWidth;
  }

  public float getX() {
    return this.x;
  }

  public void paint(Graphics g) {
    // Negative sizes draw nothing; zero sizes still go through the fill and outline calls.
    if ((this.barWidth < 0.0F) || (this.barHeight < 0.0F)) {
      return;
    }


    Color oldcolor = g.getColor();


    g.setColor(this.color);


    Graphics2D g2 = (Graphics2D) g;


    // Front fill comes first, then the brighter top and darker side for shading, then black
    // outlines over all three faces.
    g2.fill(this.frontFace);


    g.setColor(this.color.brighter());
    g2.fill(this.topFace);


    g.setColor(this.color.darker());
    g2.fill(this.sideFace);


    g.setColor(Color.black);
    g2.draw(this.frontFace);
    g2.draw(this.topFace);
    g2.draw(this.sideFace);


    g.setColor(oldcolor);
  }


  /*------------------------------------------------+
  |                                                 |
  |                  Bar3D Implementation           |
  |                                                 |
  +------------------------------------------------*/


  /**
   *
   *  @param metrics  the plot area used to adjust the scaling the bar's metrics
   *  @param x  the x position of the bar's lower left corner
   *  @param y  the y position of the bar's lower left corner
   *  @param w  the bar's width
   *  @param h  the bar's height
   *  @param z_skew the bar's skew along the z axis
   */
  public Bar3D(PlotArea metrics, float x, float y, float w, float h, float z_skew) {
    this.metrics = metrics;

    this.x = x;
    this.y = y;

    this.depth = z_skew;

    // Depth offsets come from the plot area, so every bar on the same plot gets the same skew.
    this.depthX = metrics.getDepthX();
    this.depthY = metrics.getDepthY();


    computeFaces(w, h);
  }
}
