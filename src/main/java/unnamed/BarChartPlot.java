/*
 * Lays out a pie chart. It fits a square box into the centre of the plot area and cuts it into one
 * slice per series, each slice's angle proportional to the absolute scaled value in row 0 of that
 * series. Slices are coloured by label or by position, depending on the chart settings, and
 * findObjectAt hit-tests them against a point. The axis and tick hooks are left empty.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

public class BarChartPlot extends PlotArea
{
	public static BarChartPlot create(Chart chart, PlotContainer container) {
		return new BarChartPlot(chart,container);
	}

	public void createFloor() {}

	public void buildAxis() {}

	public void drawTicks(Graphics2D g) {}

	public float total;

	/**
	 * Pre- lay out the points, and where they will be during drawing
	 */
    public void layoutContents() {

        Rectangle2D.Float bBox;

    	Insets insets = getInsets();
   	//use the smaller plot dimension so the pie fits into a square box
        int axisSize = Math.round(getPlotHeight());

	if( axisSize > getPlotWidth() ) axisSize = Math.round(getPlotWidth());
        //make the axis dimension = the padded dimensions
	axisSize-=settings.padding;
        //center the axis in the plot area
        int axisPosX = insets.left + Math.round( (getPlotWidth()-axisSize)/2.0f );
        int axisPosY = insets.top + Math.round( (getPlotHeight()-axisSize)/2.0f );

        bBox = new Rectangle2D.Float(axisPosX,axisPosY,axisSize,axisSize);



        int numPoints = dataModel.getSeriesCount();
        PieSlice slice = null;

        this.total = 0.0f;

	//calculate the total
        for(int i=0;i<numPoints;i++)total+=Math.abs(scaleValue(((Number)dataModel.getValue(0,i)).floatValue()));

        float degree=0.0f, endDegree = 0.0f;

		plotObjects = new ArrayList();
        for(int i=0;i<numPoints;i++)
        {
        	// Values 1 and 3 give a total of 4 and angles of 90 and 270; when the total is 0,
        	// every slice gets an equal share of 360.
        	if(total>0)degree = Math.abs(scaleValue(((Number)dataModel.getValue(0,i)).floatValue())/total*360.0f);
        	else degree = 360.0f/numPoints;

        	plotObjects.add((slice = new PieSlice(bBox, endDegree, degree)));
        	String label = dataModel.getLabel(i);
        	if(label.equals("No Data")) slice.setColor(settings.getBackground());
        	else if(settings.namedColoring) slice.setColor(settings.colorFor( label ));
        	else slice.setColor(settings.colorAt( i ));
        	slice.setLabel(label);
        	endDegree+=degree;
        }
	}

	// chart type 1 scales values logarithmically
	private float scaleValue(float value) {
		if(settings.getChartType() == 1) {
			// Type 1 replaces values above 1 by their logarithm; values of 1 or less become 0, so
			// no slice gets a negative size.
			if(value > 1) value = (float)(Math.log(value)/logOfTen);
			else value = 0;
		}
		return value;
	}

	public LabeledGraphic findObjectAt(Point p) {
		if(plotObjects.size()==0) return null;
		LabeledGraphic[] objects = new LabeledGraphic[plotObjects.size()];
		plotObjects.toArray(objects);
		// The first slice in layout order that contains the point wins.
		for(int i=0;i<objects.length;i++) if(((PieSlice)objects[i]).contains(p)) return objects[i];
		return null;
	}

	public BarChartPlot(Chart chart, PlotContainer container) {
		super(chart, container);
	}

}
