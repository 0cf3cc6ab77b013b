/*
 * Hosts a chart panel: a PlotContainer in the centre, an optional footer below, and the colour
 * scheme that plot code asks for. Colours come either by index, where a custom colour overrides
 * the cycled default list, or by label from a pool when the namedColoring property is true. In the
 * pool case each new label takes the next free colour, and setData returns the colours of labels
 * that left the model. The panel shows a wait cursor from construction until the first setData
 * call. Its model is passed on to the plot container, which updates its labels, legend and plot.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.HashMap;

public class Chart extends BorderedPanel
	implements Cloneable, DialogContent
{
	/**
	 * One third of the screen size in each dimension, computed once when the class is loaded.
	 */
	public static final Dimension defaultSize = computeDefaultSize();

	public static final Dimension computeDefaultSize () {
		Dimension d = new Dimension(SlbChartDefaults.screenSize);
		d.width /= 3;
		d.height /= 3;
		return d;
	}

	// Color Stuff
    public final Color defaultColors[] = {
	    new Color(0xff,0x0,0x0),
	    new Color(0x66,0x66,0xff),
	    new Color(0xff,0x7f,0x0),
	    new Color(0x80,0x0,0x80),
	    new Color(0x0,0x80,0x0),
	    new Color(0xff,0x99,0x0),
	    new Color(0x99,0x33,0x66),
	    new Color(0x33,0x33,0x99),
	    new Color(0xff,0xff,0x0),
	    new Color(0x99,0xcc,0x0),
	    new Color(0xff,0x66,0x0),
	    new Color(0x96,0x96,0x96),
	    new Color(0xcc,0xff,0xcc),
	    new Color(0xff,0x0,0xff),
	    new Color(0x0,0x80,0x80),
	    new Color(0x0,0x0,0x80),
	    new Color(0x0,0xcc,0xff),
	    new Color(0x80,0x80,0x80),
	    new Color(0x80,0x0,0x0),
	    new Color(0x0,0x33,0x66),
	    new Color(0x80,0x80,0x0),
	    new Color(0x33,0x33,0x33)
	};

    public Color customColors[] = new Color[10];

    // this is for the named color scheme
    public HashMap colorByName;
    public ArrayList availableColors;

	public Component footer;

	public ChartDataSource dataSource;

	public int chartType = 0;

	public ChartModel model = null;

	public final boolean namedColoring;

	public final PlotContainer plotArea;

	public int padding = 15;
	public int axisWidth = 45;
	public int axisHeight = 45;

	public final RenderingHints renderingHints;

	public Component getFooter() {return footer;}

	// blank space kept around the chart's contents
	public void setPadding(BorderPainter padding) {
		setBorder(padding);
	}

	public void setModel(ChartModel model) {
		this.model = model;
		plotArea.setModel(model);
	}

	public void setChartType(int type) {
		if(type!=0
			&& type!=1)
			throw new IllegalArgumentException("Only BAR_CHART type supported.");
		chartType = type;
	}

    public int getChartType() {
        return chartType;
    }

	public int getPadding() {
		return padding;
	}

	public int getAxisWidth() {
		return axisWidth;
	}

	public int getAxisHeight() {
		return axisHeight;
	}

	public RenderingHints getRenderingHints() {
		return renderingHints;
	}

    ////////////////////////////////////////////////////////////////
	//get colors
	public Color colorFor(String name) {
		Color c = (Color)colorByName.get(name);
		if(c == null) {
		    // Only usable with named colouring, since the map and a filled pool exist only then; a
		    // new label arriving when all 22 pool colours are taken makes remove(0) throw
		    // IndexOutOfBoundsException.
		    c = (Color)availableColors.remove(0);

		   colorByName.put(name, c);
		}
	   return c;
	}

	public Color colorAt(int idx) {
		Color c = null;
		if(idx < customColors.length) c = customColors[idx];
		// With 22 defaults, index 23 falls back to the second default colour; index 3 uses
		// customColors[3] only if it was set.
		if(c==null) c = defaultColors[idx%defaultColors.length];
		return c;
	}

    // return colors of labels no longer in the model to the pool
    public void releaseUnusedColors() {
		int size = model.getSeriesCount();
	    String key = null;
	    Object[] oldKeys = new Object[colorByName.size()];
	    // Keys are copied to an array first so that removing entries inside the loop does not
	    // disturb iteration over the map's key set.
	    colorByName.keySet().toArray(oldKeys);
	    int n = oldKeys.length;
	    boolean keyInUse;
	    for(int i=0;i<n;i++) {
	    	key = (String)oldKeys[i];
	    	keyInUse = false;
	    	for(int j=0;j<size;j++) {
	    		String currentKey = model.getLabel(j);
	    		if(key.equals(currentKey)) {
	    			keyInUse = true;
	    			break;
	    		}
	    	}
	    	if(!keyInUse) {
	    		Object c = colorByName.remove(key);
	    		availableColors.add(c);
	    	}
	    }
    }
    /////////////////////////////////////////////////////////////////////////
	public void setData(SelectionEvent event) {
		// Freeing colours before the plot sees the event puts them back in the pool for the labels
		// the event brings.
		if(namedColoring) releaseUnusedColors();
		plotArea.setData(event);
		validate();
	    if (getCursor().equals(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)))
		setCursor(Cursor.getDefaultCursor());
	}

	/////////////////////////////////////////////////////////////////////////
	// DialogContent Implementation
	public boolean isPadded() {
	    return true;
	}

	public String getHelpId() {
	    return null;
	}

	public String getTitle() {
	    return "Virtual Services Monitor";
	}

	public Component getComponent() {
	    return this;
	}

	/////////////////////////////////////////////////////////////////////////
	// Constructors
public Chart() {
    this("Bar",null);
}

public Chart(String name, Component footer) {
    this(name,null,footer,null);
}

public Chart( String name, ChartModel model, Component footer, ChartDataSource dataSource) {

	this.dataSource = dataSource;

    // Boolean parsing yields true only for the text true in any case; a missing property gives
    // false.
    namedColoring = new Boolean(SlbChartDefaults.chartProperties.getProperty("namedColoring")).booleanValue();
    availableColors = new ArrayList();
    if(namedColoring){
	    colorByName = new HashMap();
	    for(int i=0;i<defaultColors.length;i++) availableColors.add(defaultColors[i]);
    }

    setLayout(new BorderLayout(3,2));

	renderingHints = new RenderingHints(
			RenderingHints.KEY_ANTIALIASING,
			RenderingHints.VALUE_ANTIALIAS_ON );
	renderingHints.put( RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY );

	// The container reads chart.model while it is built, and that is still null here, so its
	// labels get the model only through the setModel call after it.
	plotArea = new PlotContainer(this, name+"PlotArea");
	setModel(model);
	add(plotArea, BorderLayout.CENTER);

	if(footer!=null) {
		this.footer = footer;
		add(footer, BorderLayout.SOUTH);
	}

	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
}

} // Chart
