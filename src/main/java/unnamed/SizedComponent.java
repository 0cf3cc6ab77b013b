package unnamed;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.FocusEvent;

/**
 * Base component with optional fixed minimum and maximum sizes and with
 * focused, active and opaque flags.
 */
public class SizedComponent extends Component implements ButtonStyle {


/**
 * The stored constant value to be returned by the <code>getMinimumSize</code>
 * method. If null, then this value is ignored and the super-class is invoked.
 */
public Dimension minimumSize = null;

/**
 * The stored constant value to be returned by the <code>getMaximumSize</code>
 * method. If null, then this value is ignored and the super-class is invoked.
 */
public Dimension maximumSize = null;

/**
 * The focused state-- set true if this component is focused, false otherwise.
 */
public boolean focused = false;

/**
 * The active state-- set true if this component is active, false otherwise.
 */
public boolean active = false;

/**
 * The opaque state-- set true if this component should be filled.
 */
public boolean opaque = false;

/**
 * Simple setter for the minimum size constant value, the value returned by
 * the getMinimumSize method. If the parameter is null, then the minimum size
 * returned will come from the super class.
 *
 * @param size The constant size to be returned (may be null).
 */
public void setFixedMinimumSize(Dimension size)
	{
	minimumSize = size; // set new fixed size
	}

/**
 * Getter for the minimum size-- returns the stored size value or the base
 * value if the stored value is null.
 *
 * @return The stored minimum size value.
 */
public Dimension getMinimumSize()
	{
	if (minimumSize != null)
		return new Dimension(minimumSize);
	return super.getMinimumSize();
	}

/**
 * Simple setter for the maximum size constant value, the value returned by
 * the getMaximumSize method. If the parameter is null, then the maximum size
 * returned will come from the super class.
 *
 * @param size The constant size to be returned (may be null).
 */
public void setFixedMaximumSize(Dimension size)
	{
	maximumSize = size; // set new fixed size
	}

/**
 * Getter for the maximum size-- returns the stored size value or the base
 * value if the stored value is null.
 *
 * @return The stored maximum size value.
 */
public Dimension getMaximumSize()
	{
	if (maximumSize != null)
		return new Dimension(maximumSize);
	return super.getMaximumSize();
	}

/**
 * Setter for active flag.
 *
 * @param active The new active flag.
 */
public void setActive(boolean active)
	{
	this.active = active;
	}

/**
 * Getter for active flag.
 *
 * @return True if button is active.
 */
public boolean isActive()
	{
	return active;
	}

/**
 * Getter for focus flag.
 *
 * @return True if button is focused.
 */
public boolean hasFocus()
	{
	// This reports the flag kept by processFocusEvent rather than the focus manager's state.
	return focused;
	}

/**
 * Getter for opaque flag.
 *
 * @return True if button is opaque (fill background).
 */
public boolean isOpaque()
	{
	return opaque;
	}

/**
 * Setter for opaque flag.
 *
 * @param flag The new opaque flag.
 */
public void setOpaque(boolean flag)
	{
	opaque = flag; // set as requested
	}

/**
 * Process a focus event detected by this component. On focus, ensure that the
 * focused flag is set. On loss-of-focus, clear the flag.
 *
 * @param event The focus event received.
 */
public void processFocusEvent(FocusEvent event)
	{
	switch (event.getID())
		{
		case FocusEvent.FOCUS_GAINED:
			focused = true;
			repaint();
			break;
		case FocusEvent.FOCUS_LOST:
			focused = false;
			repaint();
			break;
		}
	// The superclass call lets registered focus listeners still receive the event.
	super.processFocusEvent(event);
	}

/**
 * Constructor for construction.
 */
public SizedComponent()
	{
	// Focus events are enabled so processFocusEvent runs without any listener attached.
	enableEvents(AWTEvent.FOCUS_EVENT_MASK);
	}
}
