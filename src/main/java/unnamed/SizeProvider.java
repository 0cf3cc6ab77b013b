/*
 * Lets a component report a fixed size; SelectableGrid returns whatever setFixedSize stored,
 * possibly null.
 */
package unnamed;

import java.awt.Dimension;

public interface SizeProvider {
    Dimension getFixedSize();
}
