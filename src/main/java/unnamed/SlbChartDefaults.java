/*
 * Constants for implementers: chart properties and screen size, both set once when the interface
 * initializes.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Toolkit;

public interface SlbChartDefaults {

	static PropertyFile chartProperties = PropertyFile.load("chart.properties");

	static final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

}
