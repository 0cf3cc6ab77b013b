/*
 * Offers "Linear" and "Log" checkboxes and turns each selection into a display mode on the
 * ChartControl: "Linear" sets 0, and any other label sets 1.
 */
package unnamed;

import java.util.HashMap;

public class ScaleChartControl extends CheckboxGroupPanel {

  private class ScaleListener implements CheckboxGroupPanel.Listener {
    // Handle scale selection
    public void onSelect(String selected) {
      if( selected.equals("Linear") ) {
        ScaleChartControl.getController(ScaleChartControl.this)
                .setDisplayMode(0);
      }
      else {
        ScaleChartControl.getController(ScaleChartControl.this)
                .setDisplayMode(1);
      }
    }
  }

  static public ChartControl getController(ScaleChartControl scale) {
    return scale.controller;
  }

  public ScaleChartControl() {
    super("Scale:",
          new String[]{"Linear", "Log"},
          1);

    // Tag default scale as selected:
    setChecked(SlbChartDefaults.chartProperties.getProperty("defaultScale"),
               true);


    // The controller comes from setInput, which must run before the first selection reaches this
    // listener.
    addListener(new ScaleListener());
  }

  /**
   * Takes a ChartControl itself or a HashMap holding one under "controller".
   */
  public void setInput(Object input) {
    if( input instanceof ChartControl )
      controller = (ChartControl)input;
    else
      controller = (ChartControl)((HashMap)input).get("controller");
  }

  public ChartControl controller;
}
