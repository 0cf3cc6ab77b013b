package unnamed;

/**
 * Where a chart's data comes from; it is told which plotted object the user right-clicked.
 */
public interface ChartDataSource
{
	/**
	 * The label is that of the clicked object; x and y are the click point in the plot area.
	 */
	public void handleClick(String label, int x, int y);
}
