/*
 * Builds three separate panels from a context and an argument map: a port-selection panel, a
 * primary-port panel and a role panel. Each panel is kept in a public field and none is added to a
 * parent here. The constructor reads the port list stored under PORTS and narrows it with
 * filterPorts. It then fills one grid with a row per remaining port and stores the LanPort itself
 * on each row. A selection listener on that grid rebuilds a comma-separated list of the selected
 * port ids in the label beside it. All texts come from one message bundle loaded for the context
 * locale.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;

public class FailoverPortsPage implements ButtonStyle, Sentinel,
    NumberConstants {

  public final AppContext context;
  public final MessageBundle bundle;
  public Presentable model;

  /**
   * Maximum width given to each of the three instruction labels.
   */
  public final int width = 320;

  public BorderedPanel mainPanel;

  public BorderedPanel primaryPanel;

  public BorderedPanel rolePanel;

  /**
   * After construction this holds the filtered copy, not the list that was passed in args.
   */
  public ArrayList ports;
  public SelectableGrid portTable;
  public ScrollContainer portScroller;
  public LabelComponent selectedPortsField;

  public Choice primaryChoice;
  public Checkbox primaryCheckbox;
  public Choice roleChoice;

  /**
   * Builds a new list of Ports from the ports param with the ports
   * that cannot fit into a LinkAggregationGroup removed. LAGs and
   * Ports that are already members of a LAG are not displayed.
   * 
   * @param ports - the ports to filter
   * @return ArrayList of Ports
   */
  public ArrayList filterPorts(ArrayList ports) {
    // A fresh list is returned and the argument is only read, so the caller's list is unchanged;
    // with no qualifying ports the result is empty, never null.
    ArrayList newPorts = new ArrayList();

    // The argument must be non-null, since its size is read directly, and each element must be a
    // LanPort or the cast fails.
    for (int i = 0; i < ports.size(); i++) {
      LanPort port = (LanPort) ports.get(i);

      // Both tests must pass: a port with type code 3 is dropped even when it has no group, and a
      // port that reports any group is dropped whatever its type.
      if ((port.getPortType() != 3)
          && (port.getMemberOf() == null)) {
        newPorts.add(port);
      }
    }
    return newPorts;
  }

  public FailoverPortsPage(AppContext thisContext, HashMap args) {
    context = thisContext;
    bundle = new MessageBundle(
        "bundles.FailoverAddWizardFormBundle", context.getLocale());

    model = context.getAppInfo();

    // Initialize
    ports = (ArrayList) args.get(PORTS);
    // The list is replaced by its filtered copy, so from here on ports is not null.
    ports = filterPorts(ports);

    mainPanel = new BorderedPanel();
    mainPanel.setLayout(new TableLayout("cols=1, padx=2, pady=2"));

    // Add page instructions
    BorderedPanel panel = new BorderedPanel();
    panel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
    mainPanel.add(panel);
    MultiLineLabel instructions = new MultiLineLabel(bundle
        .getString("PAGE1_INSTRUCTIONS"));
    instructions.setMaxWidth(width);
    panel.add(instructions);

    panel = new BorderedPanel();
    panel.setLayout(new TableLayout("cols=1, padx=2, pady=2"));
    mainPanel.add(panel);

    BorderedPanel table = new BorderedPanel();
    table.setBorder(ButtonStyle.RAISED_BORDER);
    table.setLayout(new BorderLayout(0, 0));
    panel.add(table);

    portScroller = new ScrollContainer();
    portScroller.setName("scroller");
    table.add(portScroller, BorderLayout.CENTER);

    portTable = new SelectableGrid();
    portTable.setSelectionMode(1);
    // The column widths 50 + 100 + 100 add up to 250, the same width as the fixed grid size set
    // below.
    Segment[] segments = new Segment[3];
    segments[0] = new Segment(bundle.getString("PORT_ID"), 50);
    segments[1] = new Segment(bundle.getString("PORT_NAME"), 100);
    segments[2] = new Segment(bundle.getString("PORT_ROLE"), 100);
    portTable.setColumns(segments);

    portTable.setFixedSize(new Dimension(250, 220));
    portScroller.getView().setContent(portTable);
    // The grid's header is placed separately in the scroller's column-header slot, not together
    // with the rows in the view.
    portScroller.getColumnHeader().setContent(portTable.getHeader());
    // Rows are added only when ports remain after filtering; otherwise the grid keeps its columns
    // and has no rows.
    if ((ports != null) && (ports.size() > 0)) {
      ItemModel[] items = new ItemModel[ports.size()];
      for (int i = 0; i < items.length; i++) {
        LanPort port = (LanPort) ports.get(i);
        // Each row shows the id as text, the port name and the name of the port's group member, so
        // every remaining port must return a non-null group member here.
        items[i] = new ItemModel(portTable, new Object[] {
            Integer.toString(port.getId()),
          port.getName(),
          port.getLanPortGroupMember().getName() });
        // The LanPort is attached to its row so the selection listener can read it back by row
        // index.
        items[i].setSelected(port);
      }
      portTable.addRows(items);
    }

    panel = new BorderedPanel();
    mainPanel.add(panel, "halign=fill");
    panel.setLayout(new BorderLayout(8, 0));
    panel.add(new LabelComponent(bundle.getString("SELECTED_PORTS")),
        BorderLayout.WEST);

    selectedPortsField = new LabelComponent("");
    panel.add(selectedPortsField, BorderLayout.CENTER);
    portTable.addSelectionListener(new ListChangeListener() {// make sure the label gets correct text as ports get selected
        
        // The label is rebuilt from scratch on every change by appending each selected port id in
        // index order; for example, selected rows holding ids 4 and 9 give "4, 9".
        public void onChange(ListChangeEvent e) {
          String label = null;
          int[] selectedIndicies = portTable.getSelectedIndices();
          if (selectedIndicies.length != 0) {
            int index = 0;
            // Clearing first makes the isEmpty test below true for the first id, so only the later
            // ids get a leading comma.
            selectedPortsField.setText(label);
            for (int i = 0; i < selectedIndicies.length; i++) {
              index = selectedIndicies[i];
              LanPort port = (LanPort) portTable.getRow(index).getSelected();
              label = Integer.toString(port.getId());
              if (StringUtil.isEmpty(selectedPortsField.getText())) {
                selectedPortsField.setText(label);
              } else {
                selectedPortsField.setText(selectedPortsField.getText() + ", "
                    + label);
              }
            }
          } else {
            label = null;
            selectedPortsField.setText(label);
          }
        }
      });

    // Initialize primary port panel
    primaryPanel = new BorderedPanel();
    primaryPanel.setLayout(new BorderLayout(0, 8));

    // Add page instructions
    panel = new BorderedPanel();
    panel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
    primaryPanel.add(panel, BorderLayout.NORTH);
    instructions = new MultiLineLabel(bundle.getString("PAGE2_INSTRUCTIONS"));
    instructions.setMaxWidth(width);
    panel.add(instructions);

    panel = new BorderedPanel();
    panel.setLayout(new TableLayout("cols=2, padx=2, pady=2"));
    primaryPanel.add(panel, BorderLayout.CENTER);

    panel.add(new LabelComponent(bundle.getString("PRIMARY")), "halign=left");
    primaryChoice = new Choice();
    panel.add(primaryChoice, "halign=left");
    primaryCheckbox = new Checkbox(bundle.getString("PRIMARY_CHECKBOX"));
    panel.add(primaryCheckbox, "halign=left, colspan=2");

    // Initialize Role Info panel
    rolePanel = new BorderedPanel();
    rolePanel.setLayout(new BorderLayout(0, 8));

    // Add page instructions
    panel = new BorderedPanel();
    panel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
    rolePanel.add(panel, BorderLayout.NORTH);
    instructions = new MultiLineLabel(bundle.getString("PAGE3_INSTRUCTIONS"));
    instructions.setMaxWidth(width);
    panel.add(instructions);

    panel = new BorderedPanel();
    panel.setLayout(new TableLayout("cols=2, padx=2, pady=2"));
    rolePanel.add(panel, BorderLayout.CENTER);

    panel.add(new LabelComponent(bundle.getString("ROLE")), "halign=left");
    roleChoice = new Choice();
    panel.add(roleChoice, "halign=left");
    roleChoice.add(bundle.getString("USER_ACCESS"));
    roleChoice.add(bundle.getString("SERVER_ACCESS"));
    roleChoice.add(bundle.getString("CACHE_ACCESS"));
  }

}
