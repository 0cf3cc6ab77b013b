package unnamed;

import java.awt.event.ActionListener;

/**
 * Holds actions and carries them out: an action given this container as its owner reports each
 * use to it.
 */
public interface ActionContainer extends ActionListener {
}
