/*
 * Draws one scrolling line per data series. Each layoutContents call takes one new point per
 * series from row 0 of the data model and moves a shared x position through 19 steps across the
 * plot width before wrapping to zero. Lines are kept by series name in lines. removeStaleLines
 * gives lines whose series has left the model an end cap and moves them to removedLines, and
 * recycleLine hands these to newly named series once the map already holds seriesCount lines. Each
 * ChartLine keeps its path and points in data coordinates, and layoutContents rebuilds the
 * transform that paint and findObjectAt use to map between data and screen, so layoutContents must
 * run before either.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;

public class LineChart extends PlotArea
{
    /**
     * The x position in data units shared by every line during one layoutContents call, equal to
     * step times one eighteenth of the plot width.
     */
    public float currentX;
    /**
     * Counts from 0 to 18 and then returns to 0, so the x position sweeps the plot width and
     * restarts at the left edge.
     */
    public int step;
    /**
     * Maps data coordinates to screen pixels; it stays null until layoutContents has run with a
     * maximum above negative infinity.
     */
    public AffineTransform transform;
    /**
     * Lines keyed by series name; stale lines stay in this map, and so in plotObjects, until
     * recycleLine lets a new name take them over.
     */
    public HashMap lines;
    /**
     * Lines whose series name is no longer in the data model, each given an end cap once;
     * recycleLine picks from here.
     */
    public ArrayList removedLines;
    
    public static LineChart create(Chart layout, PlotContainer container)
    { return new LineChart(layout, container); }
    
    public LabeledGraphic findObjectAt(Point pt)
    {
        Rectangle2D.Float rect = getHitArea(pt);
        // getHitArea returns null when the transform cannot be inverted or is not yet built, and
        // then no object is hit.
        if (rect == null)
            return null;
        ChartLine[] lines = getLines();
        plotObjects.toArray(lines);
        for (int i = 0; i < lines.length; i++)
        {
            // Paths are stored in data coordinates, which is why the hit rectangle was mapped
            // through the inverse transform before this intersection test.
            if (ChartLine.pathOf(lines[i]).intersects(rect))
                return lines[i];
        }
        return null;
    }
                
    public void layoutContents()
    {
        // Eighteen steps divide the width: for a 360-pixel plot stepX is 20, so step 5 puts every
        // series at x = 100.
        float stepX = getPlotWidth() / 18.0F;
        float rawValue = Float.NEGATIVE_INFINITY;
        float value = Float.POSITIVE_INFINITY;
        
        if (dataModel != null)
        {    
            float minY = Float.NEGATIVE_INFINITY;
            float maxY = Float.POSITIVE_INFINITY;
            ChartLine line = null;
            String name = null;
            float dataY = rawValue;
            
            currentX = step * stepX;
            int seriesCount = dataModel.getSeriesCount();
            
            // Runs before the loop so that series gone from the model are already in removedLines
            // when an unknown name needs a line to take over.
            removeStaleLines();
            
            for (int i = 0; i < seriesCount; i++)
            {
                // Only row 0 is read, so each call adds one point per series rather than plotting
                // the whole model.
                dataY = ((Number)dataModel.getValue(0, i)).floatValue();
                name = dataModel.getLabel(i);
                value = dataY;
                
                if (settings.getChartType() == 1)
                    value = logValue(dataY);
                
                line = (ChartLine)lines.get(name);
                if (line != null)
                {
                    // A series that returns after being marked stale is taken back out of the
                    // recycle list; its end cap stays in caps.
                    removedLines.remove(line);
                    line.addPoint(currentX, value);
                }
                else if (lines.size() < seriesCount)
                {
                    // A new line is created only while the map holds fewer lines than there are
                    // series, and stale lines count toward that size.
                    line = new ChartLine(currentX, value, name);
                    line.setColor(settings.colorFor(name));
                    lines.put(name, line);
                    plotObjects = lines.values();
                }
                else
                {
                    // Otherwise an unknown name takes over a stale line. Example: with lines A and
                    // B, a model now naming A and C marks B stale, the map size 2 is not below 2,
                    // so B is renamed C. If removedLines is empty, recycleLine returns null and
                    // this series gets no point on this call.
                    line = recycleLine(name, currentX, value);
                    if (line != null) 
                    {
                        lines.remove(line.extractName()); // Remove from active list..
                        removedLines.remove(line);        // Remove from recycle bin...
                        // The point starts a new subpath, leaving a gap after the old series, and
                        // the appended name makes extractName report the new name; the begin cap
                        // below marks where the new series starts.
                        line.addPointWithLabel(currentX, value, name);                                        
                        line.setColor(settings.colorFor(name));
                        ChartLine.appendBeginCap(line);
                        lines.put(name, line);
                    }                    
                }
                
                // Chart type 1 holds log10 values, so the printed value is raised back to a power
                // of ten.
                if (settings.getChartType() == 0)
                    System.out.println("name=" + dataModel.getLabel(i) + " ==> x=" + currentX + " y=" + value);
                else
                    System.out.println("name=" + dataModel.getLabel(i) + " ==> x=" + currentX + " y=" + Math.pow(10, value));
                System.out.println("History=" + ChartLine.labelOf(line) + "\n");
            }
            
            // plotObjects becomes the map's live values view, so findObjectAt and the min and max
            // scans see every line in the map, stale ones included.
            plotObjects = lines.values();
            
            // Step 18 is the last position, at the full plot width; the next call starts again at
            // x = 0.
            if (step < 18)
                step++;
            else
                step = 0;
                
            maxY = computeMaxValue();
            minY = computeMinValue();
            
            // No transform is built while the maximum is still negative infinity, which leaves the
            // previous transform, or null, in place.
            if (maxY > Float.NEGATIVE_INFINITY)
            {
                // Screen y = plotBottom + minY * tickSpacing / minScale - y * plotHeight / (maxY -
                // minY); with minY 0, maxY 100 and a 200-pixel plot, y = 50 lands 100 pixels above
                // the bottom.
                transform = new AffineTransform();
                transform.translate(getPlotLeft(), getPlotBottom() + minY * (tickSpacing / minScale));
                // The x scale plotWidth / (18 * stepX) is 1, because stepX came from the same
                // width, so x values are already pixels measured from the plot's left edge.
                transform.scale(getPlotWidth() / (18.0F * stepX), -getPlotHeight() / (maxY - minY));              
            }
        }
    }
    
    public float computeMaxValue() 
    {
        float maxY = super.computeMaxValue();
        // While plotObjects is null, the superclass maximum is returned unchanged.
        if (plotObjects == null)
            return maxY;
            
        ChartLine[] lines = new ChartLine[this.lines.size()];
        this.lines.values().toArray(lines);
        
        float value = maxY;
        
        for (int i = 0; i < lines.length; i++)
        {
            value = lines[i].getMaxY();
            if (value > maxY)
                maxY = value;
        }
            
        // Only maxima above 1 are rounded up by ceilToStep; a maximum of 1 or less is kept as
        // found.
        if (maxY > 1)
            maxY = super.ceilToStep(maxY);
            
        return maxY; 
    }
    
    public float computeMinValue()
    { 
        float minY = super.computeMinValue();
        if (plotObjects == null)
            return minY;
            
        Object[] lines = plotObjects.toArray();
        
        float value = minY;
        
        for (int i = 0; i < lines.length; i++)
        {
            value = ((ChartLine)lines[i]).getMinY();
            if (value < minY)
                minY = value;
        }
            
        // Only positive minima are rounded down by floorToStep; a zero or negative minimum is kept
        // as found.
        if (minY > 0)
            minY = super.floorToStep(minY);
            
        return minY;
    }

    private ChartLine[] getLines()
    {
        ChartLine[] lines = new ChartLine[plotObjects.size()];
        plotObjects.toArray(lines);
        return lines;
    }
    
    private Rectangle2D.Float getHitArea(Point mousePt)
    {
        // The hit square is margin pixels wide, 2 on each side of the mouse point.
        int margin = 4;

        // Screen y grows downward while data y grows upward, so after inversion the y + 2 corner
        // maps to the smaller data y and topLeft becomes the rectangle's minimum corner; the abs
        // calls keep width and height positive.
        Point2D.Float topLeft = new Point2D.Float(mousePt.x - margin / 2, mousePt.y + margin / 2);
        Point2D.Float center = new Point2D.Float(mousePt.x, mousePt.y);
        Point2D.Float bottomRight = new Point2D.Float(mousePt.x + margin / 2, mousePt.y - margin / 2);
        
        try
        {
            AffineTransform trans = transform.createInverse();
            trans.transform(topLeft, topLeft);
            trans.transform(center, center);
            trans.transform(bottomRight, bottomRight);                    
        }
        catch (Exception ex) { return null; }
        
        return new Rectangle2D.Float(topLeft.x, topLeft.y, 
            Math.abs(bottomRight.x - topLeft.x), 
            Math.abs(bottomRight.y - topLeft.y));
    }
    
    private ChartLine recycleLine(String label, float x, float y)
    {
        ChartLine recycled = null;
        Point2D.Float lastPt = null;
        float delta = Float.POSITIVE_INFINITY;
        float smallestDelta = delta;
        int nearestIndex = -1;
        Object[] residue = removedLines.toArray();

        // Chooses the stale line whose last point is vertically closest to the new value and skips
        // lines with no last point. Example: last y values 10 and 40 with a new value of 35 pick
        // the second line.
        for (int i = 0; i < residue.length; i++)
        {
            lastPt = ChartLine.lastPointOf((ChartLine)residue[i]);
            if (lastPt == null)
                continue;
                
            delta = Math.abs(lastPt.y - y);
            if (delta < smallestDelta)
            {
                smallestDelta = delta;
                nearestIndex = i;
            }
        }
        
        // When every stale line was skipped, the most recently added one is used; an empty list
        // yields null.
        if (nearestIndex > -1)
            recycled = (ChartLine)residue[nearestIndex];
        else if (!removedLines.isEmpty())
            recycled = (ChartLine)removedLines.get(removedLines.size() - 1);
        else
            recycled = null;
        
        return recycled;
    }
    
    private void removeStaleLines()
    {
        String[] seriesNames = new String[lines.keySet().size()];
        lines.keySet().toArray(seriesNames);
        
        boolean hasSeries = false;
        ChartLine line = null;
        
        for (int i = 0; i < seriesNames.length; i++)
        {
            hasSeries = false;
            // A stored name counts as present only if it equals one of the model's labels exactly.
            for (int j = 0; j < dataModel.getSeriesCount(); j++)
            {
                if (dataModel.getLabel(j).equals(seriesNames[i]))
                {
                    hasSeries = true;
                    break;
                }
            }
            
            if (!hasSeries)
            {
                line = (ChartLine)lines.get(seriesNames[i]);
                // The contains check keeps a line from getting a second end cap on later calls
                // while it stays stale.
                if (!removedLines.contains(line))
                {
                    ChartLine.appendEndCap(line);
                    removedLines.add(line);
                }
            }
        }
    }
    
    public static AffineTransform getTransform(LineChart chart)
    { return chart.transform; }
    
    public LineChart(Chart layout, PlotContainer container)
    {
        super(layout, container);
        this.currentX = 0;
        this.step = 0;
        this.lines = new HashMap();
        this.removedLines = new ArrayList();
    }
    
    /**
     * One series' polyline. points holds up to 18 data points, path holds the same points as a
     * GeneralPath, and caps holds the begin and end markers; all stay in data coordinates and are
     * mapped to the screen only while painting.
     */
    class ChartLine implements LabeledGraphic
    {
        // "<name>" followed by the point history "x,y;x,y..."
        public String label;
        public GeneralPath path;
        /**
         * The slot the next point is written to; after the constructor, the first point sits at
         * index 0 while this is still 0.
         */
        public int pointCount;
        public Point2D.Float[] points;
        public Color color;
        public ArrayList caps;
        /**
         * The enclosing chart, whose current transform is read at paint time.
         */
        public final LineChart chart;

        public void setColor(Color color) { this.color = color; }
        
        public String getLabel() { return extractName(); }
    
        public void addPoint(float x, float y) 
        { appendPoint(x, y, true); }
        
        /**
         * Appends the new name in angle brackets to the history so that extractName reports it
         * from now on, and starts a new subpath at the point.
         */
        public void addPointWithLabel(float x, float y, String name)
        {
            this.label += "<" + name + ">";
            appendPoint(x, y, false);
        }
        
        public String extractName()
        {
            String name = null;
            // Example: for the history <A>0,5;20,7<C>40,3 the last '<' and '>' enclose C, so C is
            // returned; without both brackets the result is null.
            int startIndex = label.lastIndexOf("<");
            if (startIndex != -1)
            {
                int endIndex = label.lastIndexOf(">");
                if (endIndex != -1)
                    name = label.substring(startIndex + 1, endIndex);
            }
            
            return name;
        }
        
        public void paint(Graphics g) 
        { 
            Graphics2D g2 = (Graphics2D)g;
            
            Color oldColor = g2.getColor();
            g2.setColor(this.color);
            
            // The path is transformed in place for drawing and then replaced by its untransformed
            // clone, so it stays in data coordinates and repeated paints do not stack the
            // transform; the caps are drawn the same way.
            GeneralPath copy = (GeneralPath)this.path.clone();                
            
            this.path.transform(LineChart.getTransform(chart));
            g2.draw(this.path);
            this.path = copy;
            
            LineCap[] graphics = new LineCap[caps.size()];
            caps.toArray(graphics);
            
            for (int i = 0; i < graphics.length; i++)
                graphics[i].draw(LineChart.getTransform(chart), g);
            
            g2.setColor(oldColor);
        }
        
        public float getMaxY()
        {
            // Empty slots are skipped; if none is filled, the result stays negative infinity.
            float maxY = Float.NEGATIVE_INFINITY;
            
            for (int i = 0; i < this.points.length; i++)
            {
                if ((points[i] != null) && (points[i].y > maxY))
                    maxY = points[i].y;    
            }
            
            return maxY;
        }

        public float getMinY()
        {
            float minY = Float.POSITIVE_INFINITY;
            
            for (int i = 0; i < this.points.length; i++)
            {
                if ((points[i] != null) && (points[i].y < minY))
                    minY = points[i].y;    
            }
            
            return minY;
        }
        
        private void appendPoint(float x, float y, boolean addToPath)
        {
            // No separator follows a closing bracket, so a point right after a name reads <C>40,3,
            // while every other point is preceded by ';'.
            if (this.label.charAt(this.label.length() - 1) == '>')
                this.label += x + "," + y;
            else            
                this.label += ";" + x + "," + y;
                
            // Once 18 points are stored, the array, the caps and the path are discarded, and the
            // new point starts a fresh line at index 0 with a new begin cap.
            if (this.pointCount >= 18)
            {
                this.pointCount = 0;
                this.points = new Point2D.Float[18];
                
                for (int i = 0; i < this.points.length; i++)
                    this.points[i] = null;
                    
                this.points[pointCount] = new Point2D.Float(x, y);
                
                this.caps.clear();
                this.caps.add(new BeginCap(points[pointCount]));
                
                this.path.reset();
                this.path.moveTo(points[0].x, points[0].y);
            }
            else
            {
                this.points[pointCount] = new Point2D.Float(x, y);
            
                // With addToPath false, moveTo opens a new subpath, which is how a renamed line
                // shows a gap.
                if (addToPath)
                    this.path.lineTo(points[this.pointCount].x, points[this.pointCount].y);
                else
                    this.path.moveTo(this.points[this.pointCount].x, this.points[this.pointCount].y);
                    
                this.pointCount++;
            }

            for (int i = 0; i < this.pointCount; i++)
            {
            }  
        }
        
        private void addEndCap()
        {
            Point2D.Float pt = getLastPoint();
            if (pt != null)
                caps.add(new EndCap(pt));
        }
        
        private void addBeginCap()
        {
            Point2D.Float pt = getLastPoint();
            if (pt != null)
                caps.add(new BeginCap(pt));
        }
        
        /**
         * Returns the entry before the first empty slot; when all 18 slots are filled it returns
         * null, so no cap is added and recycleLine passes the line over.
         */
        private Point2D.Float getLastPoint()
        {
            for (int i = 0; i < this.points.length; i++)
            {
                if (this.points[i] == null)
                    return this.points[i - 1];
            }
            
            return null;
        }
        
        public ChartLine(float x, float y, String seriesName)
        {
            chart = LineChart.this;
            path = new GeneralPath();
            this.path.moveTo(x, y);
            caps = new ArrayList();
            pointCount = 0;
            // The history starts as <name>x,y, so extractName returns the series name.
            this.label = "<" + seriesName + ">" + x + "," + y;
            points = new Point2D.Float[18];
            points[0] = new Point2D.Float(x, y);
            // Every line starts with a circle marker at its first point.
            caps.add(new BeginCap(points[0]));
        }
        
        /* Customized caps for the line chart. */            
        abstract class LineCap
        {
            public Point2D.Float point;
            public final ChartLine owner;
            
            public void draw(AffineTransform trans, Graphics g)
            {
                // The point is transformed in place for paintCap and then restored from the
                // data-space clone, the same way ChartLine.paint handles its path.
                Point2D.Float copy = (Point2D.Float)point.clone();
                trans.transform(point, point);
                paintCap(g);
                point = copy;
            }
            
            public abstract void paintCap(Graphics g);
    
            public LineCap(Point2D.Float pt)
            {
                owner = ChartLine.this;
                // The cap keeps its own clone of the point, separate from the entry in the line's
                // points array.
                point = (Point2D.Float)pt.clone();
            }
        }
        
        class EndCap extends LineCap
        {
            public void paintCap(Graphics g)
            {
                // Draws an X of two diagonals reaching 3 pixels from the point in each direction.
                g.drawLine(Math.round(point.x) - 3, Math.round(point.y) - 3,
                    Math.round(point.x) + 3, Math.round(point.y) + 3);        
                g.drawLine(Math.round(point.x) + 3, Math.round(point.y) - 3,
                    Math.round(point.x) - 3, Math.round(point.y) + 3);
            }
                
            public EndCap(Point2D.Float pt)
            { super(pt); }
        }
        
        class BeginCap extends LineCap
        {
            public void paintCap(Graphics g)
            {
                // The 6 by 6 bounding box starts 3 pixels up and to the left, which centers the
                // circle on the point.
                g.drawOval(Math.round(point.x) - 3, Math.round(point.y) - 3, 6, 6);        
            }
    
            public BeginCap(Point2D.Float pt)
            { super(pt); }
        }
        
        /**
         * Static accessors through which LineChart reaches a line's path, label and last point and
         * adds its caps.
         */
        public static GeneralPath pathOf(ChartLine line)
        { return line.path; }
        
        public static String labelOf(ChartLine line)
        { return line.label; }
        
        public static Point2D.Float lastPointOf(ChartLine line)
        { return line.getLastPoint(); }
        
        public static void appendEndCap(ChartLine line)
        { line.addEndCap(); }
        
        public static void appendBeginCap(ChartLine line)
        { line.addBeginCap(); }
    }
}
