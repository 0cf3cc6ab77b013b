/*
 * Builds a legend column: a header label with the model's x-axis label, then one entry per series,
 * each a color swatch image beside the series label and tied below the entry before it through a
 * StrutLayout. The entries are rebuilt from scratch on setData and on every data-change event.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;

public class LegendPanel extends BorderedPanel implements ChartListener {

  public ChartModel data;
  public Chart settings;

  public LegendPanel(Chart settings) {
    this.settings = settings;
    this.setBorder(Borders.createInsets(10, 10, 10, 10));
  }

  public void setData(ChartModel data) {
    this.data = data;
    rebuildEntries();
  }

  public void rebuildEntries() {
    Graphics g = this.getGraphics();
    LabelComponent component = null;
    LabelComponent prevComponent = null;
    // The swatch images need a Graphics, and getGraphics gives null until the panel can supply
    // one; until then the legend is left unchanged.
    if( g == null ) {
      return;
    }
    removeAll();
    StrutLayout layout = new StrutLayout();
    layout.setGap(7);
    setLayout(layout);
    if( data != null ) {
      String seriesLabel = "";
      component = new LabelComponent(data.getXAxisLabel());
      prevComponent = component;
      add(component);
      for( int i = 0, count = data.getSeriesCount(); i < count; i++ ) {
        seriesLabel = data.getLabel(i);
        Color color;
        // The color comes from the series label when named coloring is on, and otherwise from the
        // series index.
        if( seriesLabel.equals("No Data") ) {
          // The "No Data" entry takes the background color
          color = settings.getBackground();
        }
        else {
          if( settings.namedColoring ) {
            color = settings.colorFor(seriesLabel);
          }
          else {
            color = settings.colorAt(i);
          }
        }
        LegendSwatch swatch = new LegendSwatch(color, 12);
        component = new LabelComponent(seriesLabel,
                                       swatch.createImage(this, g),
                                       1);

        add(component,
            new StrutLayout.StrutConstraint(prevComponent,
                                            StrutLayout.BOTTOM_LEFT,
                                            StrutLayout.TOP_LEFT,
                                            StrutLayout.SOUTH,
                                            5));

        prevComponent = component;
      }
    }
    validate();
    // Released here because it came from getGraphics, after every swatch image has been drawn.
    g.dispose();
  }

  public void onDataChanged(SelectionEvent event) {
    rebuildEntries();
  }
}
