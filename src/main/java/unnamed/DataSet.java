/*
 * Table of values by row and column, with labels by index.
 */
package unnamed;

public interface DataSet
{
	public int getCount();
	public int getSeriesCount();
	public String getLabel(final int index);
	public Object getValue(final int row, final int col);
} // DataSet
