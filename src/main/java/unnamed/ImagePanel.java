package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A component displaying a single image centered inside its area.
 */
public class ImagePanel extends Component {

/**
 * The image displayed by this component. If no image is defined, the width
 * and height attributes will be both be zero and only the background color
 * will be displayed of this panel, otherwise the image will be displayed
 * centered inside area.
 */
public Image image = null;

/**
 * Opaque state flag-- opaque if true.
 */
public boolean opaque = false;

/**
 * Setter for the image attached to this panel-- redraw if the new image is
 * a different object.
 *
 * @param image The new image for this panel.
 */
public void setImage(Image image)
	{
	final Image old = this.image; // save old
	this.image = image; // set new
	if (old != image)
		{
		invalidate(); // reset any size caching
		repaint(); // get redrawn
		}
	}

/**
 * Getter for opaque state.
 *
 * @return True if opaque.
 */
public boolean isOpaque()
	{
	return opaque; // return flag
	}

/**
 * Set the opaque state for this image panel.
 *
 * @param opaque The new opaque state.
 */
public void setOpaque(boolean opaque)
	{
	this.opaque = opaque; // set flag
	}

/**
 * Get the preferred size of the panel-- this will be the image size. If any
 * size returns a non-positive value, then a zero size will be applied both
 * vertically and horizontally (for both width and height).
 *
 * @return The preferred image panel size.
 */
 public Dimension getPreferredSize()
 	{
 	if (image != null)
 		{
 		int dx = image.getWidth(this); // size
 		int dy = image.getHeight(this); // size
 		// An image still loading reports -1, giving a zero size and a panel that paints only its
 		// background.
 		if (dx <= 0 || dy <= 0)
 			dx = dy = 0; // both must be positive
 		return new Dimension(dx,dy); // image size
 		}
 	return new Dimension(0,0); // no image-- no size
 	}

/**
 * Set the background color for this panel.
 *
 * @param color The new background color.
 */
public void setBackground(Color color)
	{
	final Color old = getBackground(); // old background
	// Same object or equal color does nothing, avoiding a property change and repaint.
	if (old == color)
		return; // simple no-op
	if (color == null || old == null || !color.equals(old))
		super.setBackground(color); // set new background
	}

/**
 * Paint this panel component. If the image is paintable, it will be displayed
 * centered; if the panel is opaque, the area around the image is filled with
 * the background color.
 *
 * @param gc The graphics context to be updated.
 */
public void paint(Graphics gc)
	{
	final Dimension sz = getSize(); // size of the component
	if (sz.width == 0 || sz.height == 0)
		return; // nothing is visible yet
	final Dimension isz = getPreferredSize(); // image size
	if (isz.width == 0 || isz.height == 0)
		{ // nothing to display
		if (isOpaque())
			{
			gc.setColor(getBackground()); // set background
			gc.fillRect(0,0,sz.width,sz.height); // cover with background
			}
		return; // nothing to draw
		}

	// initialize the image display position
	final int ax = (sz.width - isz.width) / 2; // left initial display position
	final int ay = (sz.height - isz.height) / 2; // top initial display position

	// paint any bounding areas required (only for opaque)
	if (isOpaque())
		{
		// paint the bounding regions with background color
		gc.setColor(getBackground()); // set background
		gc.fillRect(0,0,sz.width,ay); // top region
		gc.fillRect(0,ay,ax,isz.height); // left region (no overlap)
		// The right strip reuses ax as its width, so with an odd spare width one pixel column is
		// left unfilled, for example width 101 and image 50 give ax 25 covering 75 to 99.
		gc.fillRect(ax+isz.width,ay,ax,isz.height); // right region
		// The bottom strip reuses ay as its height, leaving one row unfilled when the spare height
		// is odd.
		gc.fillRect(0,ay+isz.height,sz.width,ay); // bottom region
		}

	// draw the image centered
	gc.drawImage(image,(sz.width - isz.width) / 2,
	    (sz.height - isz.height) / 2,this);
	}

/**
 * Construct an image panel (containing a single image).
 *
 * @param image The initial image from which to construct this panel.
 */
public ImagePanel(Image image)
	{
	this.image = image; // default image
	}

/**
 * Construct an empty image panel.
 */
public ImagePanel()
	{}
}
