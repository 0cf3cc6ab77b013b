package unnamed;

import java.awt.Image;

/**
 * The segment of a segment bar-- provide support for a graphical label object
 * with an optional image and text. The segment may be marked as pressed, which
 * simply means it will get drawn sunken instead of raised.
 */
public class Segment {

/**
 * The graphical label content of this segment-- this object defines an image
 * and a text string that form a compound content.
 */
public final LabelContent label = new LabelContent();

/**
 * The width of this segment.
 */
public int width = 0;

/**
 * Enabled state of this segment.
 */
public boolean enabled = false;

/**
 *  True if this segment should be displayed.
 */
public boolean visible = true;

/**
 * True if this segment is currently pressed.
 */
public boolean pressed = false;

/**
 * True if this segment should react to a mouse pressed event.
 */
public boolean clickable = true;

/**
 * True if this segment is collapsed.
 */
public boolean collapsed = false;

/**
 * Anchor location of this segment.
 */
public int anchor = Integer.MIN_VALUE;

/**
 * Priority attached to this segment (controls sort order).
 */
public int priority = 0;

/**
 * Set the new text for this segment.
 *
 * @param text The segment label.
 */
public void setText(String text)
	{
	label.text = text; // set new text
	}

/**
 * Set the new image for this segment.
 *
 * @param image The segment image.
 */
public void setImage(Image image)
	{
	label.image = image; // set new image
	}

/**
 * Set the new width for this segment.
 *
 * @param width The new segment width.
 */
public void setWidth(int width)
	{
	// Widths below 10, including zero and negatives, become 10.
	if (width < 10) width = 10; // enforce minimum
	this.width = width; // set new width
	}

/**
 * Get the current width for this segment.
 *
 * @return The current segment width.
 */
public int getWidth()
	{
	return width; // get current width
	}

/**
 * Get the visible status for this segment.
 *
 * @return The current visible status.
 */
public boolean isVisible()
	{
	return visible; // get current status
	}

/**
 * Get the clickable state of this segment.
 *
 * @return True for clickable (the default value).
 */
public boolean isClickable()
	{
	return clickable;
	}

/**
 * Set the new collapse for this segment.
 *
 * @param collapsed True for collapsed, false for not collapsed.
 */
public void setCollapsed(boolean collapsed)
	{
	this.collapsed = collapsed; // set new collapse
	// Collapsing forces the width to 10; expanding again leaves it at 10 until a new width is set.
	if (collapsed)
		width = 10;
	}

/**
 * Get the collapsed status for this segment.
 *
 * @return The current collapsed status.
 */
public boolean isCollapsed()
	{
	return collapsed; // get current status
	}

/**
 * Get the value of the anchor point for this segment.
 *
 * @return The anchor location of this segment.
 */
public int getAnchor()
	{
	return anchor; // get anchor point
	}

/**
 * Set the priority for the segment.
 *
 * @param value The new priority value.
 */
public void setPriority(int value)
	{
	priority = value; // set new priority
	}

/**
 * Get the priority for the segment.
 *
 * @return The current priority value.
 */
public int getPriority()
	{
	return priority; // get priority
	}

/**
 * Construct a segment for initialization.
 *
 * @param label The text to be set on the label.
 * @param width The initial width of the segment.
 */
public Segment(String label, int width)
	{
	// The segment starts with no image.
	this(null,label,width);
	}

/**
 * Construct a segment for initialization.
 *
 * @param image The image for the label.
 * @param text The text to be set on the label.
 * @param width The initial width of the segment.
 */
public Segment(Image image, String text, int width)
	{
	setImage(image); // set new image
	setText(text); // set new text
	setWidth(width); // set requested width
	}
}
