package unnamed;

import java.awt.Point;
import java.util.ArrayList;

/**
 * Bar chart plot area whose bars are drawn with a projected depth of depthX by depthY pixels,
 * taken off the usable plot size.
 */
public class BarChart extends PlotArea
{
    public static BarChart create(Chart layout, PlotContainer container)
    { return new BarChart(layout, container); }

    public float getDepthX() { return this.depthX; }
    public float getDepthY() { return this.depthY; }
    
    /**
     * The depth offset and one extra pixel are subtracted so the projected side of the last bar
     * stays inside the plot.
     */
    public float getPlotWidth() { return super.getPlotWidth() - this.depthX - 1; }
    public float getPlotHeight() 
    { 
        getInsets();
        return super.getPlotHeight() - this.depthY - 1; 
    }
    
    /**
     * Hit testing assumes equal-width bars laid out side by side from the first bar, so the index
     * is computed directly instead of testing each bar.
     */
    public LabeledGraphic findObjectAt(Point pt)
    {
        if (this.plotObjects.size() == 0)
            return null;
            
        LabeledGraphic[] objects = new LabeledGraphic[this.plotObjects.size()];
        this.plotObjects.toArray(objects);
        
        int first = 0;
        while ((first < objects.length) && (objects[first] == null))
            first++;
        if (first == objects.length)
            return null;
        
        Bar3D bar0 = (Bar3D)objects[first];
        float pitch = bar0.getWidth() + 1;
        float x0 = bar0.getX() - first * pitch;
        
        // The span covers size() slots of the bar width plus the one-pixel gap between bars.
        if ((pt.x >= x0) && (pt.x < (x0 + this.plotObjects.size() * pitch)))
        {
            // Example: x0 = 10, width 8, pt.x = 30 gives index (30 - 10) / (8 + 1) = 2.
            int index = (int)((pt.x - x0) / pitch);
            if ((index >= 0) && (index < this.plotObjects.size()))
                return (Bar3D)objects[index];
            else
                return null;
        }
        else 
            return null;
    }
    
    public float getBaseOffset() { return 0; }
    
    /**
     * Projects the depth length padding along angles in degrees; 0.0174532... is pi/180. Example:
     * padding 10, angles 0 and 90 give round(10 * 1 * 1) = 10.
     */
    public float projectX(int padding, int width, int height)
    { return Math.round(padding * Math.cos(0.017453292519943295 * width) * Math.sin(0.017453292519943295 * height)); }
    
    public float projectY(int padding, int width, int height)
    { return Math.round(padding * Math.cos(0.017453292519943295 * width) * Math.cos(0.017453292519943295 * height)); }
    
    
    /**
     * Bars always start at zero, so the value axis minimum is fixed at 0.
     */
    public float computeMinValue()
    { return 0; }
    
    public LabelComponent createLabel(String text)
    {
        LabelComponent label = new LabelComponent(text);
        label.setAlignment(4);
        return label;
    }

    /**
     * Rebuilds every bar from the data model; series are grouped per category, so bar order is
     * category-major.
     */
    public void layoutContents()
    {
        plotObjects.clear();
        
        if (dataModel == null)
            return;
            
        int seriesCount = dataModel.getSeriesCount();
        int count = dataModel.getCount();
        int barCount = count * seriesCount;
            
        float rawValue = 0;
        float value = 0;
        
        float totalWidth = getPlotWidth();
        // Reserves 20 pixels on each side. Example: width 400, 4 categories of 2 series gives
        // floor(360 / 8) = 45.
        float barWidth = (float)Math.floor((totalWidth - 20 - 20) / barCount);
        float baseY = getPlotBottom();
        
        // Centres the bar group, leaving room for the depth offset.
        float barX = getPlotLeft() + Math.round((totalWidth - barWidth * barCount - this.depthX) / 2);
        
        int chartType = settings.getChartType();
        Bar3D bar = null;
        
        for (int i = 0; i < count; i++)
        {
            for (int j = 0; j < seriesCount; j++)
            {           
                // A missing value leaves this slot empty
                bar = null;
                Number number = (Number)dataModel.getValue(i, j);
                if (number != null)
                {
                    rawValue = number.floatValue();
                    value = rawValue;
                    // Chart type 1 plots log10 of the value; a zero or negative value is drawn
                    // at zero height.
                    if (chartType == 1)
                        value = logValue(rawValue);
                    
                    bar = new Bar3D(this, barX, baseY, barWidth, Math.round(pixelsPerUnit * value), rawValue);
                    String seriesName = dataModel.getLabel(j);        
                    bar.setColor(settings.colorFor(seriesName));
                    bar.setLabel(seriesName);
                }
                
                // A missing value adds a null here, which findObjectAt treats as an empty slot.
                this.plotObjects.add(bar);
                // Bars are separated by one pixel, advanced even when the slot is empty.
                barX = barX + barWidth + 1;
            }
        }
    }
    
    /**
     * The depth offsets depend only on the layout and are fixed at construction.
     */
    public BarChart(Chart layout, PlotContainer container)
    {
        super(layout, container);
        this.depthX = projectX(layout.getPadding(), layout.getAxisWidth(), layout.getAxisHeight());
        this.depthY = projectY(layout.getPadding(), layout.getAxisWidth(), layout.getAxisHeight());
        this.plotObjects = new ArrayList();
    }
}
