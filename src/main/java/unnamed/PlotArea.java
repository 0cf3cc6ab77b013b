/*
 * Base for chart plot panels drawn with a pseudo-3D depth offset. A rebuild runs on a size change
 * once notified, or on each data-change event. It removes all children, builds the value axis and
 * its tick labels from the data model's range, traces the floor and then calls the subclass's
 * layoutContents. Painting fills the back wall and floor, draws tick marks and grid lines, then
 * paints the objects in plotObjects. The axis is built before the floor because the plot's left
 * edge is measured from the first tick label.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import javax.swing.SwingConstants;

public abstract class PlotArea extends BorderedPanel implements ChartListener {

  static public class CreateException extends Exception {
  }

  static public final double logOfTen = Math.log(10.0);

  /** What the log chart (type 1) plots for a value: its base-10 log, or 0 for a zero or negative value. */
  static public float logValue(float value) {
    return (float)(value > 0 ? Math.log(value) / logOfTen : 0);
  }

  static public final Color darkGridColor = new Color(128, 128, 128);
  static public final Color mediumGridColor = new Color(160, 160, 160);
  static public final Color lightGridColor = new Color(192, 192, 192);
  static public final Color lightestGridColor = new Color(224, 224, 224);

  static public final Stroke thinStroke =
          new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
  static public final Stroke thickStroke =
          new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);

  public final Chart settings;
  public final PlotContainer plotConfig;

  /**
   * Offsets of the depth effect; at 0 and 0 the back wall and floor flatten into lines.
   */
  public float depthX = 0;
  public float depthY = 0;
  public ChartModel dataModel = null;
  /**
   * Tick labels from the bottom of the axis upward. buildAxis refills this list and may swap in a
   * thinned copy, and its first entry sets the plot's left edge.
   */
  public ArrayList labels = new ArrayList(20);
  /**
   * Pixels between neighbouring ticks; 0 means no axis was built, and then only the frame is
   * drawn.
   */
  public float tickSpacing;
  public float minScale;
  public float pixelsPerUnit = 0.0f;

  public GeneralPath backWall = null;
  public GeneralPath floor = null;
  public Collection plotObjects = null;

  /**
   * Every labelStep-th tick keeps a label and gets a grid line; the ticks between get short marks
   * only.
   */
  public int labelStep = 1;

  public final int bottomMargin;
  public final Line2D.Float reusableLine = new Line2D.Float();

  abstract public void layoutContents();

  /**
   * Names match without regard to case. An unknown name, a factory that returns null or any
   * exception from a factory all end in a CreateException that carries no cause.
   */
  static public PlotArea createPlotArea(String plotName,
                                        Chart settings,
                                        PlotContainer plotConfig)
          throws CreateException {
    try {
      PlotArea plotArea = null;
      if( plotName.equalsIgnoreCase("PiePlotArea") )
        plotArea = BarChartPlot.create(settings, plotConfig);
      else if( plotName.equalsIgnoreCase("BarPlotArea") )
        plotArea = BarChart.create(settings, plotConfig);
      else if( plotName.equalsIgnoreCase("LinePlotArea") )
        plotArea = LineChart.create(settings, plotConfig);

      if( null != plotArea ) {
        return plotArea;
      }
      else {
        throw new CreateException();
      }
    }
    catch( Exception e ) {
      throw new CreateException();
    }
  }

  public float getDepthX() {
    return depthX;
  }

  public float getDepthY() {
    return depthY;
  }

  public void setDataModel(ChartModel aModel) {
    dataModel = aModel;
  }

  public void setBounds(int x, int y, int w, int h) {
    // Only a change of width or height rebuilds, and only once isNotified is true; moving the
    // panel keeps the current layout.
    boolean changed = (w != getWidth()) || (h != getHeight());

    super.setBounds(x, y, w, h);

    if( changed ) {
      if( isNotified() ) rebuild();
    }
  }

  /**
   * The default is a sixth of the screen each way, and a taller legend raises the height to the
   * legend's height plus 20. For example, a screen height of 1200 gives 200, and a 260-pixel
   * legend makes it 280.
   */
  public Dimension getPreferredSize() {
    Dimension defaultSize =
      new Dimension(SlbChartDefaults.screenSize.width / 6,
                    SlbChartDefaults.screenSize.height / 6);
    Dimension legendSize = plotConfig.legend.getPreferredSize();
    if( (null != legendSize) &&
        (defaultSize.height < legendSize.height) ) {
      defaultSize.height = legendSize.height + 20;
    }
    return defaultSize;
  }

  public float getPlotWidth() {
    Insets insets = getInsets();
    return getWidth() - getPlotLeft() - insets.left - insets.right;
  }

  public float getPlotHeight() {
    Insets insets = getInsets();
    return getPlotBottom() - insets.top;
  }

  /**
   * Six pixels right of the first tick label's right edge. All labels share one x and one width,
   * so this clears them all. With no labels, it is six pixels past the base offset.
   */
  public float getPlotLeft() {
    if( 0 < labels.size() ) {
      LabelComponent cmp = (LabelComponent)labels.get(0);
      return cmp.getX() + cmp.getWidth() + 6;
    }
    else {
      return getBaseOffset() + 6;
    }
  }

  public float getPlotBottom() {
    Insets insets = getInsets();
    return getHeight() - insets.bottom - bottomMargin;
  }

  public float getBaseOffset() {
    return 0;
  }

  public void rebuild() {
    removeAll();
    tickSpacing = 0;

    // With no area there is nothing to lay out: the children are gone, tickSpacing is 0, and the
    // back wall and floor keep their previous paths.
    if( 0 < getWidth() && 0 < getHeight() ) {
      buildAxis();
      createFloor();
      layoutContents();
    }
  }

  public void createFloor() {
    float bottom = getPlotBottom();
    float left = getPlotLeft();
    float w = getPlotWidth();

    floor = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 4);
    floor.moveTo(left, bottom);
    floor.lineTo(left + w, bottom);
    floor.lineTo(left + w + depthX, bottom - depthY);
    floor.lineTo(left + depthX, bottom - depthY);
    floor.closePath();
  }

  public void buildAxis() {
    float bottom = getPlotBottom();
    float h = getPlotHeight();

    if( null != dataModel ) {
      float maxValue = computeMaxValue();
      float minValue = computeMinValue();

      //Divide displayed data by 20 ticks
      float tickCount = h / 20;
      float rawStep = h;

      removeAll();
      labels.clear();
      if( 0 < tickCount ) {
        // tickCount is one per 20 pixels of height. For example, h 200 gives 10 ticks; with min 0
        // and max 500 the step is 50, ceilToStep keeps 50, tickSpacing is 200*50/500 = 20 pixels
        // and pixelsPerUnit is 0.4. The step never drops below one data unit.
        float trueStep = (maxValue - minValue) / tickCount;
        if( trueStep < 1.0f ) {
          trueStep = 1.0f;
        }

        minScale = ceilToStep(trueStep);
        tickSpacing = rawStep * minScale / (maxValue - minValue);
        pixelsPerUnit = h / (maxValue - minValue);

        labels.ensureCapacity((int)((h + tickSpacing - 1) / tickSpacing));

        float value = minValue;
        float x = getBaseOffset();
        int maxTickWidth = 0;
        int maxTickHeight = 0;
        NumberFormat numFormatter = NumberFormat.getInstance();

        //Time to create and layout labels
        LabelComponent label;
        Dimension size;
        // Labels run upward from the plot bottom in steps of tickSpacing until y passes depthY,
        // and each label is minScale above the last.
        for( float y = bottom; y >= depthY; y -= tickSpacing ) {
          // On the log chart the axis value is an exponent, so the label shows the power of ten;
          // for example, 2 is shown as 100.
          if( settings.getChartType() == 1 ) {
            label = createLabel(
                    numFormatter.format(Math.rint(Math.pow(10.0, value))));
          }
          else {
            label = createLabel(
                    numFormatter.format(value));
          }

          // The label is measured before it is added, so it takes the plot's font to measure with.
          label.setFont(getFont());
          size = label.getPreferredSize();
          if( size.width > maxTickWidth ) maxTickWidth = size.width;
          if( size.height > maxTickHeight ) maxTickHeight = size.height;

          // A label exactly at depthY hangs below its y, the bottom label sits above it, and every
          // other label is centred on its tick.
          if( y == depthY ) {
            label.setBounds((int)x, (int)y, maxTickWidth, size.height);
          }
          else if( y == getPlotBottom() ) {
            label.setBounds((int)x, (int)(y - size.height), maxTickWidth, size.height);
          }
          else {
            label.setBounds((int)x, (int)(y - size.height / 2), maxTickWidth, size.height);
          }

          labels.add(label);
          value += minScale;
        }

        // All labels get the widest width and the tallest height, so they line up right-aligned in
        // one column.
        for( int i = labels.size() - 1; i >= 0; --i ) {
          label = (LabelComponent)labels.get(i);
          label.setSize(maxTickWidth, maxTickHeight);
        }

        //Now we have more than one tick per label, so we have to trim out
        //the extra labels
        maxTickHeight += 5; //Margin it with a few white pixels
        labelStep = 1;
        // Labels taller than the tick spacing would overlap, so only every labelStep-th label is
        // kept. For example, with tickSpacing 12 and a padded height of 20, labelStep is int(20/12
        // + 1) = 2, and labels 0, 2 and 4 remain.
        if( maxTickHeight > tickSpacing ) {
          labelStep = (int)((maxTickHeight / tickSpacing) + 1);
          int sz = labels.size();
          ArrayList list = new ArrayList(sz);
          for( int i = 0; i < sz; i += labelStep ) {
            list.add(labels.get(i));
          }
          labels = list;
        }

        int sz = labels.size();
        for( int i = 0; i < sz; ++i ) {
          add((LabelComponent)labels.get(i));
        }
      }
      else {
        tickSpacing = 0;
      }
    }
    else {
      tickSpacing = 0;
    }

    float left = getPlotLeft();
    // A vertical wall at the plot's left edge, pushed back by the depth offset.
    backWall = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 4);
    backWall.moveTo(left, bottom);
    backWall.lineTo(left, bottom - h);
    backWall.lineTo(left + depthX, bottom - h - depthY);
    backWall.lineTo(left + depthX, bottom - depthY);
    backWall.closePath();
  }

  public LabelComponent createLabel(String text) {
    LabelComponent c = new LabelComponent(text);
    c.setAlignment(SwingConstants.RIGHT);
    return c;
  }

  /**
   * Rounds up to a multiple of the value's leading power of ten: 47 gives 50 and 0.23 gives 0.3.
   * The logarithm needs a positive value, and every caller passes one.
   */
  public final float ceilToStep(float value) {
    double tenPower = Math.pow(10, Math.floor(Math.log(value) / logOfTen));
    return (float)(tenPower * Math.ceil(value / tenPower));
  }

  public final float floorToStep(float value) {
    double tenPower = Math.pow(10, Math.floor(Math.log(value) / logOfTen));
    return (float)(tenPower * Math.floor(value / tenPower));
  }

  //////////////////////////////////////////////////////////////////////////
  //   Drawing code
  //////////////////////////////////////////////////////////////////////////

  public void paint(Graphics g) {
    super.paint(g);
    paintPlot(g);
  }

  /**
   * Color, stroke and rendering hints are restored afterwards, so the caller's Graphics is left as
   * it came. The walls are drawn first, the ticks over them and the plot objects on top.
   */
  public void paintPlot(Graphics g) {
    Color oldFG = g.getColor();
    Graphics2D g2 = (Graphics2D)g;
    Stroke oldStroke = g2.getStroke();

    RenderingHints oldRH = g2.getRenderingHints();
    g2.setRenderingHints(settings.getRenderingHints());

    drawBackground(g2);
    drawTicks(g2);
    drawPlotObjects(g2);

    g2.setStroke(oldStroke);
    g2.setRenderingHints(oldRH);
    g.setColor(oldFG);
  }

  /**
   * Fills both shapes, then outlines them in the foreground color so the edges stay visible over
   * the fills.
   */
  public void drawBackground(Graphics2D g) {
    g.setStroke(thinStroke);
    if( null != backWall ) {
      g.setColor(darkGridColor);
      g.fill(backWall);
    }
    if( null != floor ) {
      g.setColor(lightestGridColor);
      g.fill(floor);
    }
    g.setColor(getForeground());
    if( null != backWall ) g.draw(backWall);
    if( null != floor ) g.draw(floor);
  }

  public void drawTicks(Graphics2D g) {
    g.setStroke(thinStroke);
    Line2D.Float line = reusableLine;

    final float bottom = getPlotBottom();
    final float left = getPlotLeft();
    final float h = getPlotHeight();
    final float w = getPlotWidth();
    if( tickSpacing > 0 ) {
      final float lblLeft = 2;
      final float lblRight = 2;

      g.setColor(getForeground());
      // Counting starts one spacing above the bottom and stops at the plot top. For example, with
      // labelStep 2, ticks 2, 4 and 6 get a depth diagonal and a grid line across the back wall,
      // which match kept labels 2, 4 and 6; ticks 1, 3 and 5 get a four-pixel mark on the axis.
      float tY = bottom - tickSpacing;
      float tLeft = left - lblLeft;
      float tRight = left + lblRight;
      float bottomY = bottom - h;
      int p = labelStep;
      int counter = 1;
      while( tY > bottomY ) {
        float y = Math.round(tY);
        if( counter == p ) {
          p += labelStep;
          line.x1 = left;
          line.y1 = y;
          line.x2 = left + depthX;
          line.y2 = y - depthY;
          g.draw(line);

          line.x1 = left + depthX;
          line.y1 = y - depthY;
          line.x2 = line.x1 + w;
          line.y2 = line.y1;
          g.draw(line);
        }
        else {
          line.x1 = tLeft;
          line.y1 = y;
          line.x2 = tRight;
          line.y2 = y;
          g.draw(line);
        }
        ++counter;

        tY -= tickSpacing;
      }
    }

    // Thick top edge of the back wall, then its right edge down to the floor's back line.
    g.setStroke(thickStroke);
    line.x1 = left + depthX;
    line.y1 = bottom - h - depthY;
    line.x2 = line.x1 + w;
    line.y2 = line.y1;
    g.draw(line);
    line.x1 = line.x2;
    line.y1 = line.y2;
    line.x2 = line.x1;
    line.y2 = bottom - depthY;
    g.draw(line);
  }

  public void drawPlotObjects(Graphics2D g) {
    g.setStroke(thinStroke);
    if( null == plotObjects ) {
      return;
    }

    int plotObjectCount = plotObjects.size();
    // Works on an array copy of the collection; null entries are skipped, and every other entry
    // must be a LabeledGraphic.
    Object[] objectsArray = plotObjects.toArray();
    for( int i = 0; i < plotObjectCount; ++i ) {
      LabeledGraphic obj = (LabeledGraphic)objectsArray[i];
      if( null != obj ) obj.paint(g);
    }
  }

  /**
   * Scans every series and point, skipping null values and comparing logs on the log chart. A
   * positive minimum is floored, so 47 becomes 40, while zero or a negative minimum stays as is.
   * With no non-null value the result is positive infinity.
   */
  public float computeMinValue() {
    float minValue = Float.POSITIVE_INFINITY;
    Number curValue = null;
    float curFloat = 0;
    int chartType = settings.getChartType();
    for( int i = dataModel.getSeriesCount() - 1; i >= 0; --i ) {
      for( int j = dataModel.getCount() - 1; j >= 0; --j ) {
        curValue = (Number)dataModel.getValue(j, i);
        if( curValue != null ) {
          curFloat = curValue.floatValue();
          if( chartType == 1 ) {
            curFloat = logValue(curFloat);
          }
          if( curFloat < minValue ) minValue = curFloat;
        }
      }
    }
    if( minValue > 0 ) minValue = floorToStep(minValue);
    return minValue;
  }

  /**
   * Mirror of computeMinValue: a maximum above 1 is rounded up, so 47 becomes 50. With no non-null
   * value the result is negative infinity.
   */
  public float computeMaxValue() {
    float maxValue = Float.NEGATIVE_INFINITY;
    Number curValue = null;
    float curFloat = 0;
    int chartType = settings.getChartType();
    for( int i = dataModel.getSeriesCount() - 1; i >= 0; --i ) {
      for( int j = dataModel.getCount() - 1; j >= 0; --j ) {
        curValue = (Number)dataModel.getValue(j, i);
        if( curValue != null ) {
          curFloat = curValue.floatValue();
          if( chartType == 1 ) {
            curFloat = logValue(curFloat);
          }
          if( curFloat > maxValue ) maxValue = curFloat;
        }
      }
    }
    if( maxValue > 1 ) maxValue = ceilToStep(maxValue);
    return maxValue;
  }

  // ChartListener Interface

  public void onDataChanged(SelectionEvent event) {
    rebuild();
    repaint();
  }

  /**
   * Returns no object here; a subclass that overrides it enables the right-click report to the
   * data source.
   */
  public LabeledGraphic findObjectAt(Point p) {
    return null;
  }

  public PlotArea(Chart settings, PlotContainer plotConfig) {
    this.settings = settings;
    this.plotConfig = plotConfig;

    setForeground(Color.black);
    // The tick labels are placed by hand in buildAxis, so no layout may move them.
    setLayout(null);
    bottomMargin = 5;

    // Checked once at construction, so a data source set later gets no click listener.
    if( null != this.settings.dataSource ) {
      // A right click sends the label of the object under the pointer to the data source. With the
      // default findObjectAt, which returns null, nothing is sent.
      addMouseListener(
              new MouseAdapter() {
                // Hands the outer panel to the anonymous listener and returns the listener for
                // addMouseListener.
                MouseAdapter init(PlotArea plotArea) {
                  this.plotArea = plotArea;
                  return this;
                }

                public void mousePressed(MouseEvent e) {
                  if( (e.getModifiers() & MouseEvent.BUTTON3_MASK) ==
                          MouseEvent.BUTTON3_MASK ) {
                    LabeledGraphic object = plotArea.findObjectAt(e.getPoint());
                    if( null != object )
                      plotArea.settings.dataSource.handleClick(object.getLabel(),
                                                               e.getX(),
                                                               e.getY());
                  }
                }

                private PlotArea plotArea;
              }.init(this));
    }
  }

}
