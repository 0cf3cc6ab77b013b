package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The add-failover-pair wizard around the pages of FailoverPortsPage: page 1 selects the 2 member
 * ports, page 2 the primary port, page 3 the role. Saving adds the pair port (type 3) with its
 * primary and secondary, then makes both members (and the members of a member aggregate) take
 * the pair's role, with spanning tree off.
 */
public class FailoverAddWizardPage extends FailoverPortsPage implements SpecWizardPage {

  /** Every port, as loaded, for the members of member aggregates. */
  public final ArrayList allPorts;

  /** The LAN port groups, one per role. */
  public final ArrayList groups;

  /**
   * Set through setContainer. save uses it as the owner of the confirm dialog and of the task.
   */
  public Container container = null;

  /** The two member ports chosen on page 1. */
  public ArrayList members = new ArrayList(2);

  /**
   * The LAN port group of the chosen role (user, server or cache access are roles 1 to 3), or
   * null if the device has none.
   */
  public AsLanPortGroup getSelectedGroup() {
    // The choice index plus one gives the role, so index 1, the server entry, asks for role 2.
    return AsLanPortGroup.forRole(groups, roleChoice.getSelectedIndex() + 1);
  }

  public LanPort getPrimary() {
    return (LanPort) members.get(primaryChoice.getSelectedIndex());
  }

  public LanPort getSecondary() {
    // primaryChoice lists the members in the same order, so for index 1 the primary is members[1]
    // and the secondary is members[1 - 1], members[0].
    return (LanPort) members.get(1 - primaryChoice.getSelectedIndex());
  }

  /**
   * Takes the two selected ports and offers them as the primary port.
   */
  public void validateMembers() throws ValidationException {
    int[] selected = portTable.getSelectedIndices();
    // The count is checked here because a pair needs exactly two ports.
    if (selected.length != 2) {
      throw new ValidationException(bundle.getString("SELECT_TWO_PORTS"));
    }
    // Both lists are rebuilt each time page 1 is left, so going back and choosing other ports
    // replaces the earlier pair and primary entries.
    members = new ArrayList(2);
    primaryChoice.removeAll();
    for (int i = 0; i < selected.length; i++) {
      LanPort port = (LanPort) portTable.getRow(selected[i]).getSelected();
      members.add(port);
      primaryChoice.add(port.getName());
    }
  }

  // - SpecWizardPage: ----------------------------------------------------

  /**
   * Pages: 0 start, 1 member ports, 2 primary port, 3 role, 4 end.
   */
  public int getPageCount() {
    return 5;
  }

  public Object getPageContent(int page) {
    switch (page) {
      case 0:
        return bundle.getString("PAGE0_INSTRUCTIONS");
      case 1:
        return mainPanel;
      case 2:
        return primaryPanel;
      case 3:
        return rolePanel;
      case 4:
        return bundle.getString("PAGE4_INSTRUCTIONS");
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
      case 3:
        return title + " - " + bundle.getString("PAGE3_TITLE");
    }
    return title;
  }

  public String getPageNote(int page) {
    return null;
  }

  public void validatePage(int page) throws ValidationException {
    switch (page) {
      case 1:
        validateMembers();
        break;
    }
  }

  /**
   * Asks to confirm, adds the pair, then joins its members to it.
   * The console links the members (memberOf): every set of a port sends its memberOf, so the
   * link is the port record's, written here, not one the device makes on the add.
   */
  public void save(Callback callback) {
    MultiLineLabel message = new MultiLineLabel(bundle.getString("CONFIRM_ADD"));
    message.setMaxWidth(400);
    if (OptionPane.showConfirmDialog(container, message, bundle.getString("TITLE"), 0) != OptionPane.YES) {
      // A no answer ends the save through onError, and nothing is sent to the device.
      callback.onError(new DataFormatException("SILENT EXCEPTION: User chose not to add the Failover Pair."));
      return;
    }

    final AsLanPortGroup group = getSelectedGroup();
    final BackgroundTask task = new BackgroundTask(context, callback, container, 2);

    // Id -1 marks a record not yet on the device. create answers with the stored pair, which is
    // used below as newPair.
    LanPort pair = new LanPort(context, -1);
    // For ports 5 and 9 with 5 as primary, the name is "Failover Pair 5, 9".
    pair.setName("Failover Pair " + getPrimary().getId() + ", " + getSecondary().getId());
    pair.setPortType(3);
    pair.setAdminMedia(getPrimary().getAdminMedia());
    pair.setSpanningTreeEnabled(false);
    pair.setLanPortGroupMember(group);
    pair.setPrimary(getPrimary());
    pair.setSecondary(getSecondary());
    pair.setPrimaryPriority(primaryCheckbox.getState());

    Callback added = new Callback() {
      public void onResult(Object result) {
        LanPort newPair = (LanPort) result;
        ArrayList changes = new ArrayList(4);
        for (int i = 0; i < members.size(); i++) {
          LanPort member = (LanPort) members.get(i);
          // Each change is a new record filled by copyFrom, and only these records get the new
          // fields set.
          LanPort record = new LanPort(context, member.getId());
          record.copyFrom(member);
          record.setMemberOf(newPair);
          record.setLanPortGroupMember(group);
          record.setSpanningTreeEnabled(false);
          changes.add(record);

          // The ports of a member aggregate take the role too.
          for (int j = 0; j < allPorts.size(); j++) {
            LanPort port = (LanPort) allPorts.get(j);
            // allPorts is the unfiltered list, so aggregate members hidden from page 1 are still
            // found here.
            if (ResultUtil.equalsNullSafe(member, port.getMemberOf())) {
              record = new LanPort(context, port.getId());
              record.copyFrom(port);
              record.setLanPortGroupMember(group);
              changes.add(record);
            }
          }
        }
        // Member records are sent only after the create succeeds, since they must point at
        // newPair. One apply carries them all.
        task.addCancelable(context.getRequestQueue().apply(changes, task));
      }

      public void onError(Throwable t) {
        task.onError(t);
      }
    };
    task.addCancelable(context.getRequestQueue().create(pair, added));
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
    summary.append(bundle.getString("PRIMARY")).append('\n');
    summary.append("    ").append(getPrimary().getName()).append('\n');
    summary.append(bundle.getString("SECONDARY")).append('\n');
    summary.append("    ").append(getSecondary().getName()).append('\n');
    if (primaryCheckbox.getState()) {
      summary.append(bundle.getString("PRIMARY_CHECKBOX")).append('\n');
    }
    summary.append(bundle.getString("ROLE")).append('\n');
    summary.append("    ").append(roleChoice.getSelectedItem());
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
        return primaryChoice;
      case 3:
        return roleChoice;
    }
    return null;
  }

  /**
   * @param context - Application Context
   * @param args - the ports under PORTS, the LAN port groups under PARAM_VALUES
   */
  public FailoverAddWizardPage(AppContext context, HashMap args) {
    super(context, args);
    allPorts = (ArrayList) args.get(PORTS);
    groups = (ArrayList) args.get(PARAM_VALUES);
  }
}
