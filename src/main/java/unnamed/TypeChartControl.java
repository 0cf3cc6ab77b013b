/*
 * Drop-down of the chart types Bar, Line and Pie, with the label above it; a selection passes the
 * chosen name to the controller's selectPlotArea.
 */
package unnamed;

import java.util.HashMap;

public class TypeChartControl extends ChoiceControl {

  private class TypeListener implements ChoiceControl.Listener {
    // Handle chart type selection
    public void onSelect(String selected) {
      TypeChartControl.getController(TypeChartControl.this)
              .selectPlotArea(selected);
    }
  }

  static public final String[] typeNames = {"Bar", "Line", "Pie"};

  static public ChartControl getController(TypeChartControl chart) {
    return chart.controller;
  }

  public TypeChartControl() {
    super("Chart Type", TypeChartControl.typeNames, 0);
  }

  /**
   * Takes a HashMap with the controller under "controller", or the ChartControl itself. The
   * selection listener is registered only here, so earlier selections reach no controller.
   */
  public void setInput(Object input) {
    if( input instanceof HashMap ) {
      controller = (ChartControl)((HashMap)input).get("controller");
    }
    else {
      // Assume ChartControl input
      controller = (ChartControl)input;
    }
    choice.select(controller.getChartType());
    addListener(new TypeListener());
  }

  public ChartControl controller;
}
