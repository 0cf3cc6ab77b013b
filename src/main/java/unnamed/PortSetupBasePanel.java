package unnamed;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Container;
import java.awt.FlowLayout;

/**
 * Provides panel to edit various port parameters.
 */
public class PortSetupBasePanel extends BorderedPanel implements ButtonStyle {
  /**
   * Application context.
   */
  public AppContext context;

  /**
   * Resources for looking up text.
   */
  public MessageBundle bundle;

  /**
   * LabelComponent representing port IDs of the port selected. It is populated
   * in the panel
   */
  public LabelComponent selectedPortsLabel;

  /**
   * Choice box of all possible port types.
   */
  public Choice adminModeChoice;

  /**
   * Checkbox used to disable spanning tree on the ports selected..
   */
  public Checkbox spanTreeCheckbox;

  /**
   * Constructs panel with components to editing various port parameters.
   *
   * @param context Application context.
   */
  public PortSetupBasePanel(AppContext context) {
    this.context = context;
    this.bundle =
      new MessageBundle(
        "bundles.PortSetupFormBundle",
        this.context.getLocale()
      );

    // Eight pixels of vertical gap separate the instructions, the table and the border.
    setLayout(new BorderLayout(0, 8));
    setBorder(Borders.createInsets(8, 8, 8, 8));

    {
      Container p = new BorderedPanel();

      p.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
      add(p, BorderLayout.NORTH);

      MultiLineLabel l =
        new MultiLineLabel(bundle.getString("INSTRUCTIONS"));
      l.setColumns(35);
      p.add(l);
    }

    {
      Container tablePanel = new BorderedPanel();
      TableLayout layout   = new TableLayout("cols=2, padx=2, pady=2");
      tablePanel.setLayout(layout);

      add(tablePanel, BorderLayout.CENTER);

      // The label begins with the bundle heading, and the subclass appends port IDs to it.
      this.selectedPortsLabel = new LabelComponent(bundle.getString("SELECTED_PORTS"));
      tablePanel.add(selectedPortsLabel, "halign=left, colspan=2");


      tablePanel.add(new LabelComponent(bundle.getString("ADMIN_MODE")), "halign=left");
      // The choice starts empty; the subclass fills it according to the selected ports.
      this.adminModeChoice = new Choice();
      tablePanel.add(adminModeChoice, "halign=fill");

      this.spanTreeCheckbox       = new Checkbox(bundle.getString("SPAN_TREE"));
      tablePanel.add(spanTreeCheckbox, "halign=left, colspan=2");
    }
  }
}
