package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JOptionPane;

/**
 * The LAN port roles editor: the physical ports with their roles. Clicking a port opens a menu of
 * the roles; the chosen role is written to the device at once, for the port or, when the port is
 * a member of an aggregate or a failover pair, for the whole group.
 */
public class LanPortRolesPanel extends BorderedPanel implements ButtonStyle, Sentinel,
    NumberConstants, PopupMenuProvider, ActionListener {

  /** Names of the roles 1 to 5, as in the legend of LanPortRolesFormPanel. */
  public static final String[] ROLE_NAMES = { "User Access", "Server Access", "Cache Access",
      "Management Access", "Redundant Link" };

  public final AppContext context;
  public final MessageBundle bundle;

  /** Every port: the physical ports, aggregates and failover pairs. */
  public final ArrayList ports;

  /** The LAN port groups, one per role. */
  public final ArrayList groups;

  /** Redundant Link is offered only when the device runs redundant. */
  public final boolean redundantMode;

  public final SelectableGrid portTable;
  public final ScrollContainer portScroller;

  /** The role of the port (the role of its LAN port group), 0 for none. */
  public int getRole(LanPort port) {
    return (port.getLanPortGroupMember() != null) ? port.getLanPortGroupMember().getRole() : 0;
  }

  public String getRoleName(int role) {
    // Role 0 or any number outside 1 to 5 gives an empty name.
    return ((role >= 1) && (role <= ROLE_NAMES.length)) ? ROLE_NAMES[role - 1] : "";
  }


  /** The aggregate or failover pair at the top of the port's membership, or the port itself. */
  public LanPort findTop(LanPort port) {
    LanPort top = port;
    // The memberOf chain must end in null, or this loop never ends.
    while (top.getMemberOf() != null) {
      top = top.getMemberOf();
    }
    return top;
  }

  /** Adds the port and every port that is a member of it, at any depth. */
  public void addWithMembers(LanPort port, ArrayList list) {
    list.add(port);
    for (int i = 0; i < ports.size(); i++) {
      LanPort member = (LanPort) ports.get(i);
      // Ports already in the list are skipped, so no port is added twice and a member that points
      // back does not recurse again. Each level scans all ports.
      if (ResultUtil.equalsNullSafe(port, member.getMemberOf()) && !list.contains(member)) {
        addWithMembers(member, list);
      }
    }
  }

  public void showError(String key) {
    MultiLineLabel message = new MultiLineLabel(bundle.getString(key));
    message.setMaxWidth(400);
    OptionPane.showMessageDialog(this, message, bundle.getString("UNABLE_TO_CHANGE_PORT_ROLE"), JOptionPane.ERROR_MESSAGE);
  }

  public boolean confirm(String key, String titleKey) {
    MultiLineLabel message = new MultiLineLabel(bundle.getString(key));
    message.setMaxWidth(400);
    // Any answer other than YES, including closing the dialog, counts as no.
    return OptionPane.showConfirmDialog(this, message, bundle.getString(titleKey), 0) == OptionPane.YES;
  }

  /**
   * Checks the change of the port to the role, asks where the bundle asks, and saves it.
   */
  public void changeRole(LanPort port, int role) {
    // An unchanged role returns before any dialog or save.
    if (getRole(port) == role) {
      return;
    }

    ArrayList changed = new ArrayList(4);
    LanPort top = findTop(port);
    // A port inside an aggregate or failover pair cannot take roles 4 or 5. Any other role is
    // applied to the whole group, from the top down, once the user confirms.
    if (top != port) {
      if (role == 4) {
        showError("CANNOT_CHANGE_TO_MANAGEMENT_ACCESS");
        return;
      }
      if (role == 5) {
        showError("CANNOT_CHANGE_TO_REDUNDANT_LINK");
        return;
      }
      // A top of port type 3 gets the failover wording, and any other type gets the aggregate
      // wording.
      boolean failover = (top.getPortType() == 3);
      if (!confirm(failover ? "CHANGING_ROLE_WITHIN_FAILOVER_LINK" : "CHANGING_ROLE_WITHIN_AGGREGATE",
          failover ? "CHANGING_WITHIN_FAILOVER_LINK_TITLE" : "CHANGING_WITHIN_AGGREGATE_TITLE")) {
        return;
      }
      addWithMembers(top, changed);
    } else {
      changed.add(port);
    }

    // Only one Redundant Link may exist. Ports in the group being changed do not count, so
    // re-saving within that group is allowed.
    if (role == 5) {
      for (int i = 0; i < ports.size(); i++) {
        LanPort other = (LanPort) ports.get(i);
        if ((getRole(other) == 5) && !changed.contains(other)) {
          OptionPane.showMessageDialog(this, bundle.getString("REDUNDANT_LINK_ALREADY_EXISTS"),
              bundle.getString("REDUNDANT_LINK_ALREADY_EXISTS_TITLE"), JOptionPane.ERROR_MESSAGE);
          return;
        }
      }
    }

    if ((role == 4) && !confirm("MAY_LOSE_MANAGEMENT_ACCESS", "MAY_LOSE_MANAGEMENT_ACCESS_TITLE")) {
      return;
    }

    save(changed, AsLanPortGroup.forRole(groups, role));
  }

  /**
   * Writes the new LAN port group of each port to the device; once done, the ports shown take it.
   */
  public void save(final ArrayList changed, final AsLanPortGroup group) {
    // The device is sent copies. The shown ports keep their old group until onResult, so a failed
    // save leaves the table unchanged.
    ArrayList records = new ArrayList(changed.size());
    for (int i = 0; i < changed.size(); i++) {
      LanPort port = (LanPort) changed.get(i);
      LanPort record = new LanPort(context, port.getId());
      record.copyFrom(port);
      record.setLanPortGroupMember(group);
      records.add(record);
    }

    Callback callback = new Callback() {
      public void onResult(Object result) {
        for (int i = 0; i < changed.size(); i++) {
          ((LanPort) changed.get(i)).setLanPortGroupMember(group);
        }
        updateRows();
        ResourceLoader.hideBusy(context, LanPortRolesPanel.this);
      }

      public void onError(Throwable t) {
        ResourceLoader.hideBusy(context, LanPortRolesPanel.this);
        // No dialog is shown here for a DataFormatException.
        if (!(t instanceof DataFormatException)) {
          OptionPane.showMessageDialog(LanPortRolesPanel.this,
              ResultUtil.buildErrorMessage("Error: ", t), "Save Error", JOptionPane.ERROR_MESSAGE);
        }
      }
    };

    BackgroundTask task = new BackgroundTask(context, callback, this, 2);
    task.addCancelable(context.getRequestQueue().apply(records, task));
    // The busy state is cleared in both onResult and onError.
    ResourceLoader.showBusy(context, this);
  }

  /** Shows each port's current role. */
  public void updateRows() {
    for (int i = 0; i < portTable.getRowCount(); i++) {
      ItemModel row = portTable.getRow(i);
      // Column 1 holds the role name. Each row's selected object is its LanPort.
      row.getItems()[1] = getRoleName(getRole((LanPort) row.getSelected()));
      portTable.repaintRow(row);
    }
  }

  // - PopupMenuProvider: -------------------------------------------------

  public boolean isPopupTrigger(MouseEvent event) {
    return event.isPopupTrigger();
  }

  /** The roles the selected port can be given. */
  public PopupMenu createPopupMenu() {
    // A menu is only offered for exactly one selected port. Null means no menu.
    if (portTable.getSelectedCount() != 1) {
      return null;
    }
    PopupMenu menu = new PopupMenu();
    // Without redundancy, role 5 (Redundant Link, the last name) is left out of the menu.
    int count = redundantMode ? 5 : 4;
    for (int role = 1; role <= count; role++) {
      MenuItem item = new MenuItem(getRoleName(role));
      // The role number travels as the action command and is parsed back in actionPerformed.
      item.setActionCommand(Integer.toString(role));
      item.addActionListener(this);
      menu.add(item);
    }
    return menu;
  }

  /** A role was chosen from the menu. */
  public void actionPerformed(ActionEvent e) {
    int index = portTable.getLastSelectedIndex();
    if (index == -1) {
      return;
    }
    LanPort port = (LanPort) portTable.getRow(index).getSelected();
    changeRole(port, Integer.parseInt(e.getActionCommand()));
  }

  /**
   * @param context - Application Context
   * @param settings - the ports under PARAM_ITEMS, the LAN port groups under PARAM_VALUES and
   *        the subsystem info under VALUE_4
   */
  public LanPortRolesPanel(AppContext context, HashMap settings) {
    this.context = context;
    bundle = new MessageBundle("bundles.LanPortRolesFormBundle", context.getLocale());
    ports = (ArrayList) settings.get(PARAM_ITEMS);
    groups = (ArrayList) settings.get(PARAM_VALUES);
    // Redundancy type 1 is single (no redundancy)
    redundantMode = ((SubsystemInfo) settings.get(VALUE_4)).getRedundancyType() != 1;

    setBorder(RAISED_BORDER);
    setLayout(new BorderLayout(0, 0));

    portScroller = new ScrollContainer();
    portScroller.setName("scroller");
    add(portScroller, BorderLayout.CENTER);

    portTable = new SelectableGrid();
    portTable.setSelectionMode(0);
    portTable.setColumns(new Segment[] {
        new Segment("Port", 100),
        new Segment("Role", 150) });
    portTable.setFixedSize(new Dimension(270, 220));
    portTable.setPopupProvider(this);
    portScroller.getView().setContent(portTable);
    portScroller.getColumnHeader().setContent(portTable.getHeader());

    ArrayList rows = new ArrayList(ports.size());
    for (int i = 0; i < ports.size(); i++) {
      LanPort port = (LanPort) ports.get(i);
      // Only the physical ports are shown; aggregates and failover pairs change with them.
      if (port.getPortType() == 1) {
        rows.add(new ItemModel(portTable, new Object[] { port.getName(),
            getRoleName(getRole(port)) }, port));
      }
    }
    portTable.addRows((ItemModel[]) rows.toArray(new ItemModel[rows.size()]));

    // A left click on a port opens the roles menu as well.
    portTable.addMouseListener(new MouseAdapter() {
        public void mouseReleased(MouseEvent e) {
          // The check covers the left button only, not a platform popup trigger, and only over a
          // row.
          if (((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0) && !e.isPopupTrigger()
              && (portTable.rowAt(e.getPoint()) != -1)) {
            portTable.showPopup(e);
          }
        }
      });
  }
}
