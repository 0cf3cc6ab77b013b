/*
 * Assembles a NamedControlPanel from a chart properties resource. The "components" property lists
 * control names split by the "delimiter" property, and "pnut" holds the TableLayout spec. Each
 * named control is created, given the input and added with the colspan read from its own property.
 */
package unnamed;

import java.awt.Component;

public class PanelBuilder {
  public PropertyFile config;
  public String delimiter;

  public Component buildPanel(Object input) {
    Component p = null;
    boolean multComponents = input instanceof Object[];
    String[] propertyList =
            StringUtil.splitTokens(config.getProperty("components"),
                                   delimiter);

    // No component list means no panel, and the caller receives null.
    if( null == propertyList ){
      return null;
    }
    String tableProperties = config.getProperty("pnut");
    NamedControlPanel newPanel = new NamedControlPanel();
    TableLayout tl = new TableLayout(tableProperties);
    newPanel.setLayout(tl);

    int propertiesLength = propertyList.length;
    LabeledControl cc;

    for( int i = 0; i < propertiesLength; ++i ) {
      String columnSpan =
              StringUtil.getValueAfter(config.getProperty(propertyList[i]),
                                       "colspan",
                                       delimiter);
      cc = createControl(propertyList[i]);

      // With several inputs, each control gets its own element wrapped
      // in an array
      if( multComponents ) {
        Object[] newInput = new Object[1];
        // The input array needs one element per listed control, in list order.
        newInput[0] = ((Object[]) input)[i];
        cc.setInput(newInput);
      }
      else {
        cc.setInput(input);
      }

      // A colspan value of 2 gives "padx=2,valign=top,colspan=2".
      StringBuffer stringBuffer =
              new StringBuffer("padx=2,valign=top,colspan=")
                      .append(columnSpan);
      newPanel.addNamed(cc, stringBuffer.toString());
      newPanel.setBorder(new BevelBorder(1));

    }
    p = newPanel;
    return p;
  }

  /**
   * Names match without regard to case. Both "OrdinateChartControl" and
   * "IndependantVariableChartControl" give a SessionCountSelectorPanel, and an unknown name gives
   * null.
   */
  private LabeledControl createControl(String controlName) {
    LabeledControl cl = null;
    if( controlName.equalsIgnoreCase("TypeChartControl") )
      cl = new TypeChartControl();
    else if( controlName.equalsIgnoreCase("ScaleChartControl") )
      cl = new ScaleChartControl();
    else if( controlName.equalsIgnoreCase("BasicChartControl") )
      cl = new ChartToolbarPanel();
    else if( controlName.equalsIgnoreCase("AppTypeChartControl") )
      cl = new ItemSelectorPanel();
    else if( controlName.equalsIgnoreCase("OrdinateChartControl") )
      cl = new SessionCountSelectorPanel();
    else if( controlName.equalsIgnoreCase("IndependantVariableChartControl") )
      cl = new SessionCountSelectorPanel();
    else if( controlName.equalsIgnoreCase("AutoResizeChartControl") )
      cl = new AutoResizePanel();
    else {
      cl = null;
    }
    return cl;
  }

  public PanelBuilder(String fileName) {
    config = PropertyFile.load(fileName);
    // This one delimiter is used both to split the component list and in each colspan lookup.
    delimiter = config.getProperty("delimiter");
  }
}
