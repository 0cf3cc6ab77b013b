/*
 * Data set that also supplies a chart title and axis labels.
 */
package unnamed;

public interface ChartModel extends DataSet
{
	public String getTitle();
	public String getXAxisLabel();
	public String getYAxisLabel();
}
