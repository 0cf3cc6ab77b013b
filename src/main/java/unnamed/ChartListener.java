/*
 * Marker listener type with no methods, implemented by PlotContainer.
 */
package unnamed;

import java.util.EventListener;

public interface ChartListener extends EventListener
{
} // ChartListener
