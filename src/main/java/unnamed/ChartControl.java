/*
 * Operations that a chart's footer controls call to change display mode, plot area, metric,
 * resizing and refresh, and to read chart type and title.
 */
package unnamed;

public interface ChartControl
{
    public abstract void setDisplayMode(int i);

    public abstract void selectPlotArea(String s);

    public abstract void setMetric(String s);

    public abstract void setAutoResize(boolean flag);

    public abstract String getChartType();

    public abstract void setEnabled(boolean flag);

    public abstract void stopRefresh();

    public abstract String getTitle();
}
