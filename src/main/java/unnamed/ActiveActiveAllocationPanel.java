/*
 * Fills a two-column grid from the host list and copies each host's primary position into a
 * positions array that stays index-aligned with hosts. The Device A and Device B buttons change
 * only that array and the grid's second cell for the selected rows, so the Host objects keep their
 * loaded positions. save compares the two and sends changed copies through the request queue.
 * Nothing reaches the device until the form is saved.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Form listing the virtual hosts of an active-active pair (the hosts passed under PARAM_ROLES)
 * with the device each one is primary on; the buttons move the selected hosts to device A
 * (primaryPosition 1) or device B (2), and OK saves the hosts that moved.
 */
public class ActiveActiveAllocationPanel extends BorderedPanel implements SavableForm, ButtonStyle, Constants, NumberConstants, ActionListener {
  public final AppContext context;
  public final MessageBundle bundle;

  /**
   * The hosts as loaded.
   */
  public final ArrayList hosts;

  /**
   * Primary position shown for each host, in the order of hosts.
   */
  public final int[] positions;

  public SelectableGrid hostTable;
  public BevelButton deviceAButton;
  public BevelButton deviceBButton;

  public ActiveActiveAllocationPanel(AppContext context, HashMap map) {
    this.context = context;
    this.bundle = new MessageBundle("bundles.ActiveActiveAllocationFormBundle", context.getLocale());
    // The map must hold the list under PARAM_ROLES: its size is read on the next line, and every
    // element is cast to Host below.
    this.hosts = (ArrayList) map.get(PARAM_ROLES);
    // positions[i] belongs to hosts.get(i). actionPerformed writes it at the index that indexOf
    // finds, and save reads it in the same order.
    this.positions = new int[hosts.size()];

    setLayout(new BorderLayout(0, 8));
    setBorder(Borders.createInsets(8, 8, 8, 8));

    BorderedPanel instructionPanel = new BorderedPanel();
    instructionPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    add(instructionPanel, BorderLayout.NORTH);

    MultiLineLabel instructionsLabel = new MultiLineLabel(bundle.getString("INSTRUCTIONS"));
    instructionsLabel.setMaxWidth(350);
    instructionPanel.add(instructionsLabel);

    hostTable = new SelectableGrid();
    // Several hosts can be moved at once.
    hostTable.setSelectionMode(1);
    hostTable.setColumns(new Segment[] {
      new Segment("Virtual Host", 250),
      new Segment("Primary Device", 100)
    });
    hostTable.setFixedSize(new Dimension(360, 150));
    ScrollContainer scroller = new ScrollContainer();
    scroller.getView().setContent(hostTable);
    scroller.getColumnHeader().setContent(hostTable.getHeader());
    add(scroller, BorderLayout.CENTER);

    BorderedPanel buttonPanel = new BorderedPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
    add(buttonPanel, BorderLayout.SOUTH);

    deviceAButton = new BevelButton("Device A");
    deviceAButton.setMargin(BUTTON_INSETS);
    deviceAButton.setActionCommand("deviceA");
    deviceAButton.addActionListener(this);
    buttonPanel.add(deviceAButton);

    deviceBButton = new BevelButton("Device B");
    deviceBButton.setMargin(BUTTON_INSETS);
    deviceBButton.setActionCommand("deviceB");
    deviceBButton.addActionListener(this);
    buttonPanel.add(deviceBButton);

    ItemModel[] rows = new ItemModel[hosts.size()];
    for (int i = 0; i < rows.length; i++) {
      Host host = (Host) hosts.get(i);
      positions[i] = host.getPrimaryPosition();
      // The host is attached to its row so that actionPerformed can find it in hosts again with
      // indexOf instead of relying on the row index.
      rows[i] = new ItemModel(hostTable, new Object[] { host.getDisplayName(), describePosition(positions[i]) }, host);
    }
    hostTable.addRows(rows);
  }

  /**
   * Maps 1 and 2 to the button labels. Any other position, such as 0, shows an empty cell.
   */
  public String describePosition(int position) {
    switch (position) {
      case 1:
        return "Device A";
      case 2:
        return "Device B";
      default:
        return "";
    }
  }

  /**
   * Moves the selected hosts to the device of the pressed button.
   */
  public void actionPerformed(ActionEvent e) {
    String cmd = e.getActionCommand();
    int position;
    if ("deviceA".equals(cmd)) {
      position = 1;
    }
    else if ("deviceB".equals(cmd)) {
      position = 2;
    }
    else {
      // Any other action command changes nothing.
      return;
    }

    int[] selected = hostTable.getSelectedIndices();
    for (int i = 0; i < selected.length; i++) {
      ItemModel row = hostTable.getRow(selected[i]);
      int index = hosts.indexOf(row.getSelected());
      // A row whose object is not in hosts, where indexOf returns -1, is skipped.
      if (index >= 0) {
        positions[index] = position;
        // The new label goes into the row's item array, and the grid repaints once after the loop
        // rather than once per row.
        row.getItems()[1] = describePosition(position);
      }
    }
    hostTable.repaint();
  }

  /**
   * No checks are made, so any mix of positions is accepted, including none changed.
   */
  public void validateInput() throws ValidationException {
  }

  /**
   * Sends copies of the hosts whose device changed; with none changed the form closes at once.
   */
  public void save(Callback callback) {
    ArrayList changed = new ArrayList();
    for (int i = 0; i < hosts.size(); i++) {
      Host host = (Host) hosts.get(i);
      // The comparison is against the host itself, which the buttons never change. A host loaded
      // on A, moved to B and back to A ends with positions 1 again and is not sent.
      if (host.getPrimaryPosition() != positions[i]) {
        Host copy = new Host(context, host.getId());
        // A copy is sent so the loaded host keeps its old position. setPrimaryPosition comes after
        // copyFrom so that the copied value does not overwrite the new one.
        copy.copyFrom(host);
        copy.setPrimaryPosition(positions[i]);
        changed.add(copy);
      }
    }

    if (changed.size() == 0) {
      // Finishes with a null result and makes no request.
      callback.onResult(null);
      return;
    }

    BackgroundTask task = new BackgroundTask(context, callback, this, 2);
    task.addCancelable(context.getRequestQueue().apply(changed, task));
  }

  public Component getComponent() {
    return this;
  }

  public String getTitle() {
    return bundle.getString("ACTIVE_ACTIVE_ALLOCATION_TITLE");
  }

  public String getHelpId() {
    return null;
  }

  public boolean isPadded() {
    return true;
  }
}
