package unnamed;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The add-aggregate wizard: page 1 selects the 2 or 4 member ports, page 2 the role of the
 * aggregate. Saving adds the aggregate port (type 2) with its members as aggregate1..4, then makes
 * each member a member of it with the aggregate's role and spanning tree off.
 */
public class AggregateAddWizardPage implements SpecWizardPage, ButtonStyle, Sentinel,
    NumberConstants {

  public final AppContext context;
  public final MessageBundle bundle;

  /**
   * This is the wrap width for the instructions on pages 1 and 2.
   */
  public final int width = 320;

  /** Ports that can join an aggregate: physical ports that belong to no other port. */
  public ArrayList ports;

  /** The LAN port groups, one per role. */
  public ArrayList groups;

  public Container container = null;

  public BorderedPanel portsPanel;
  public BorderedPanel rolePanel;

  public SelectableGrid portTable;
  public ScrollContainer portScroller;
  public LabelComponent selectedPortsField;
  public Choice roleChoice;

  /** The member ports chosen on page 1. */
  public ArrayList members = new ArrayList(4);

  /**
   * The ports that are not aggregates or failover pairs themselves and belong to none.
   */
  public ArrayList filterPorts(ArrayList ports) {
    ArrayList newPorts = new ArrayList();
    for (int i = 0; i < ports.size(); i++) {
      LanPort port = (LanPort) ports.get(i);
      // An aggregate made by save() has type 2, and its members get memberOf set, so neither shows
      // up here again.
      if ((port.getPortType() == 1) && (port.getMemberOf() == null)) {
        newPorts.add(port);
      }
    }
    return newPorts;
  }

  /**
   * The LAN port group of the chosen role (the choice lists user, server and cache access, roles
   * 1 to 3), or null if the device has none.
   */
  public AsLanPortGroup getSelectedGroup() {
    // Index 0 asks for role 1. For example, cache access at index 2 asks for role 3.
    return AsLanPortGroup.forRole(groups, roleChoice.getSelectedIndex() + 1);
  }

  /**
   * The ids of the selected ports, comma separated.
   */
  public String getMemberIds() {
    // Members with ids 3 and 5 give "3, 5". save() names that aggregate "Aggregate 3, 5".
    StringBuffer ids = new StringBuffer();
    for (int i = 0; i < members.size(); i++) {
      if (i > 0) {
        ids.append(", ");
      }
      ids.append(((LanPort) members.get(i)).getId());
    }
    return ids.toString();
  }

  public void validateMembers() throws ValidationException {
    int[] selected = portTable.getSelectedIndices();
    // Only 2 or 4 ports are accepted. save() fills aggregate1 and aggregate2, plus aggregate3 and
    // aggregate4 when there are four, so any other count would not fit the slots.
    if ((selected.length != 2) && (selected.length != 4)) {
      throw new ValidationException(bundle.getString("SELECT_TWO_OR_FOUR_PORTS"));
    }
    // A new list on each check means going back and re-selecting replaces the members rather than
    // appending.
    members = new ArrayList(4);
    for (int i = 0; i < selected.length; i++) {
      // Members follow the order of the selected indices, which sets which port becomes
      // aggregate1.
      members.add(portTable.getRow(selected[i]).getSelected());
    }
  }

  // - SpecWizardPage: ----------------------------------------------------

  /**
   * Pages: 0 start, 1 member ports, 2 role, 3 end.
   */
  public int getPageCount() {
    return 4;
  }

  public Object getPageContent(int page) {
    switch (page) {
      case 0:
        return bundle.getString("PAGE0_INSTRUCTIONS");
      case 1:
        return portsPanel;
      case 2:
        return rolePanel;
      case 3:
        return bundle.getString("PAGE3_INSTRUCTIONS");
    }
    return null;
  }

  public String getPageTitle(int page) {
    String title = bundle.getString("TITLE");
    switch (page) {
      case 1:
        return title + " - " + bundle.getString("PAGE1_TITLE");
      case 2:
        return title + " - " + bundle.getString("PAGE2_TITLE");
    }
    return title;
  }

  public String getPageNote(int page) {
    return null;
  }

  public void validatePage(int page) throws ValidationException {
    switch (page) {
      // Page 2 needs no check, because an AWT Choice with items always has one selected.
      case 1:
        validateMembers();
        break;
    }
  }

  /**
   * Adds the aggregate, then joins its members to it.
   * The console links the members (memberOf): every set of a port sends its memberOf, so the
   * link is the port record's, written here, not one the device makes on the add.
   */
  public void save(Callback callback) {
    final AsLanPortGroup group = getSelectedGroup();
    final BackgroundTask task = new BackgroundTask(context, callback, container, 2);

    // -1 marks a port not yet created.
    LanPort aggregate = new LanPort(context, -1);
    aggregate.setName("Aggregate " + getMemberIds());
    aggregate.setPortType(2);
    // The media is taken from the first member only.
    aggregate.setAdminMedia(((LanPort) members.get(0)).getAdminMedia());
    aggregate.setSpanningTreeEnabled(false);
    aggregate.setLanPortGroupMember(group);
    aggregate.setAggregate1((LanPort) members.get(0));
    aggregate.setAggregate2((LanPort) members.get(1));
    if (members.size() == 4) {
      aggregate.setAggregate3((LanPort) members.get(2));
      aggregate.setAggregate4((LanPort) members.get(3));
    }

    // The members are changed only after the add succeeds, since each must point at the returned
    // aggregate.
    Callback added = new Callback() {
      public void onResult(Object result) {
        LanPort newAggregate = (LanPort) result;
        ArrayList changes = new ArrayList(members.size());
        for (int i = 0; i < members.size(); i++) {
          LanPort member = (LanPort) members.get(i);
          // Each member is sent as a new record with the same id. The loaded port object is left
          // unchanged.
          LanPort record = new LanPort(context, member.getId());
          record.copyFrom(member);
          record.setMemberOf(newAggregate);
          record.setLanPortGroupMember(group);
          record.setSpanningTreeEnabled(false);
          changes.add(record);
        }
        // Errors from this step go to the same task, so the caller's callback sees a failure from
        // either step.
        task.addCancelable(context.getRequestQueue().apply(changes, task));
      }

      public void onError(Throwable t) {
        // A failed add goes to the task's error path, and no member is changed.
        task.onError(t);
      }
    };
    task.addCancelable(context.getRequestQueue().create(aggregate, added));
  }

  public Image getPageImage(int page) {
    return context.getAppInfo().getIcon();
  }

  public Color getPageBackground(int page) {
    return context.getAppInfo().getColor();
  }

  public int getNextPage(int page) {
    return page + 1;
  }

  public String getSummary() {
    StringBuffer summary = new StringBuffer(128);
    for (int i = 0; i < members.size(); i++) {
      // Keys are AGGREGATE1 to AGGREGATE4, by member position. Two members give AGGREGATE1 and
      // AGGREGATE2.
      summary.append(bundle.getString("AGGREGATE" + (i + 1)));
      summary.append('\n');
      summary.append("    ");
      summary.append(((LanPort) members.get(i)).getName());
      summary.append('\n');
    }
    summary.append(bundle.getString("ROLE"));
    summary.append('\n');
    summary.append("    ");
    // The summary shows the role's display text, not its number.
    summary.append(roleChoice.getSelectedItem());
    return summary.toString();
  }

  public void setContainer(Container container) {
    this.container = container;
  }

  public Component getPageComponent(int page) {
    switch (page) {
      case 1:
        return portTable;
      case 2:
        return roleChoice;
    }
    return null;
  }

  // - Constructor: -------------------------------------------------------

  /**
   * @param context - Application Context
   * @param args - the ports under PARAM_ITEMS, the LAN port groups under PARAM_VALUES
   */
  public AggregateAddWizardPage(AppContext context, HashMap args) {
    this.context = context;
    bundle = new MessageBundle("bundles.AggregateAddWizardFormBundle", context.getLocale());

    // The map must hold the ports under PARAM_ITEMS, because filterPorts iterates them.
    ports = filterPorts((ArrayList) args.get(PARAM_ITEMS));
    groups = (ArrayList) args.get(PARAM_VALUES);

    // Page 1: the member ports
    portsPanel = new BorderedPanel();
    portsPanel.setLayout(new TableLayout("cols=1, padx=2, pady=2"));

    BorderedPanel panel = new BorderedPanel();
    panel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
    portsPanel.add(panel);
    MultiLineLabel instructions = new MultiLineLabel(bundle.getString("PAGE1_INSTRUCTIONS"));
    instructions.setMaxWidth(width);
    panel.add(instructions);

    BorderedPanel table = new BorderedPanel();
    table.setBorder(RAISED_BORDER);
    table.setLayout(new BorderLayout(0, 0));
    portsPanel.add(table);

    portScroller = new ScrollContainer();
    portScroller.setName("scroller");
    table.add(portScroller, BorderLayout.CENTER);

    portTable = new SelectableGrid();
    // Mode 1 allows several rows at once, as 2 or 4 ports are needed.
    portTable.setSelectionMode(1);
    portTable.setColumns(new Segment[] {
        new Segment(bundle.getString("PORT_ID"), 50),
        new Segment(bundle.getString("PORT_NAME"), 100),
        new Segment(bundle.getString("PORT_ROLE"), 100) });
    portTable.setFixedSize(new Dimension(250, 220));
    portScroller.getView().setContent(portTable);
    portScroller.getColumnHeader().setContent(portTable.getHeader());
    // With no free ports the table stays empty, and page 1 cannot pass validation.
    if (ports.size() > 0) {
      ItemModel[] rows = new ItemModel[ports.size()];
      for (int i = 0; i < rows.length; i++) {
        LanPort port = (LanPort) ports.get(i);
        rows[i] = new ItemModel(portTable, new Object[] {
            Integer.toString(port.getId()),
            port.getName(),
            port.getLanPortGroupMember().getName() }, port);
      }
      portTable.addRows(rows);
    }

    panel = new BorderedPanel();
    panel.setLayout(new BorderLayout(8, 0));
    portsPanel.add(panel, "halign=fill");
    panel.add(new LabelComponent(bundle.getString("SELECTED_PORTS")), BorderLayout.WEST);
    selectedPortsField = new LabelComponent("");
    panel.add(selectedPortsField, BorderLayout.CENTER);
    // The label lists the ids of the selected ports as the selection changes.
    portTable.addSelectionListener(new ListChangeListener() {
        public void onChange(ListChangeEvent e) {
          int[] selected = portTable.getSelectedIndices();
          StringBuffer label = new StringBuffer();
          for (int i = 0; i < selected.length; i++) {
            if (i > 0) {
              label.append(", ");
            }
            label.append(((LanPort) portTable.getRow(selected[i]).getSelected()).getId());
          }
          selectedPortsField.setText(label.toString());
        }
      });

    // Page 2: the role
    rolePanel = new BorderedPanel();
    rolePanel.setLayout(new BorderLayout(0, 8));

    panel = new BorderedPanel();
    panel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
    rolePanel.add(panel, BorderLayout.NORTH);
    instructions = new MultiLineLabel(bundle.getString("PAGE2_INSTRUCTIONS"));
    instructions.setMaxWidth(width);
    panel.add(instructions);

    panel = new BorderedPanel();
    panel.setLayout(new TableLayout("cols=2, padx=2, pady=2"));
    rolePanel.add(panel, BorderLayout.CENTER);
    panel.add(new LabelComponent(bundle.getString("ROLE")), "halign=left");
    roleChoice = new Choice();
    panel.add(roleChoice, "halign=left");
    // Indexes 0, 1 and 2 stand for roles 1 (user), 2 (server) and 3 (cache).
    roleChoice.add(bundle.getString("USER_ACCESS"));
    roleChoice.add(bundle.getString("SERVER_ACCESS"));
    roleChoice.add(bundle.getString("CACHE_ACCESS"));
  }
}
