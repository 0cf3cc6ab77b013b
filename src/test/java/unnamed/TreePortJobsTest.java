/*
 * Opens each port or layer-2 job from its tree leaf, finds the form with waitFor, and drives it
 * with row clicks, choices and its dialog's buttons. It then checks the device's objects through
 * port(), findPort() and named(), and checks the rows the forms show again. Wizards advance by
 * nextButton, and each step waits on wizard.page, because a refused step leaves the page
 * unchanged. Several tests chain jobs: one job saves, then the summary or delete form finds the
 * saved object. For that reason each form is closed and awaited off screen before the next leaf
 * opens.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.util.Map;

import org.junit.Test;

/**
 * The navigation tree's port and layer-2 jobs, each opened from its leaf's FORM
 * action and driven through its dialog's own buttons against the stand-in.
 */
public class TreePortJobsTest extends NavigationTreeSupport {

  /**
   * The path of the device's port objects, which holds ports, aggregates and failover pairs alike,
   * so findPort and named search one list.
   */
  static final String PORTS = "/as/lanPorts";

  @Test
  public void portSetupSavesMediaAndSpanningTreeAndRefusesMixedModes() throws Exception {
    openLeaf("PORT_SETUP");
    PortTableForm table = waitFor(PortTableForm.class);
    // Row 0 is port 1, whose device object port(1) is checked after the save.
    selectRow(table.view, 0);
    press(table, "edit");
    PortSetupPanel setup = waitFor(PortSetupPanel.class);
    // Mode label 6 is picked; the save shows up as adminMedia "6" on port 1, and the table then
    // shows the FDX_100 text.
    pick(setup.adminModeChoice, setup.getModeLabel(6));
    onEdt(() -> { setup.spanTreeCheckbox.setState(false); return null; });
    click(formDialog(setup).okButton);
    waitUntil("port 1 is not saved", () -> "6".equals(port(1).get("adminMedia"))
        && "0".equals(port(1).get("spanningTreeEnabled")));
    // The table's display is awaited separately from the device write.
    waitUntil("the table does not show port 1's new media and spanning tree", () -> onEdt(() -> {
      Object[] row = table.view.getRow(0).getItems();
      return table.bundle.getString("FDX_100").equals(row[2])
          && table.bundle.getString("DISABLED").equals(row[4]);
    }));

    // Ports 1 and 2 now have different media: the form asks for one and refuses the placeholder.
    selectRow(table.view, 0);
    // Ctrl adds port 2 to the selection. Because the ports' media 6 and 2 differ, OK is refused,
    // the form stays open, and port 2 keeps "2".
    clickRow(table.view, 1, InputEvent.CTRL_MASK);
    press(table, "edit");
    PortSetupPanel both = waitFor(PortSetupPanel.class);
    click(formDialog(both).okButton);
    assertTrue(shownMessage().contains(both.bundle.getString("SELECT_ADMIN_MODE")));
    assertTrue(onEdt(() -> both.isShowing()));
    assertEquals("2", port(2).get("adminMedia"));
    click(formDialog(both).cancelButton);
    // The setup table is closed and gone before the summary opens, since the summary is found by
    // the same type.
    click(dialogView(table).closeButton);
    waitUntil("the port table stays open", () -> onEdt(() -> !table.isShowing()));

    openLeaf("PORT_SUMMARY");
    PortTableForm summary = waitFor(PortTableForm.class);
    // The summary is a second PortTableForm, showing port 1's saved media and disabled spanning
    // tree in columns 2 and 4.
    Object[] row = onEdt(() -> summary.view.getRow(0).getItems());
    assertEquals(summary.bundle.getString("FDX_100"), row[2]);
    assertEquals(summary.bundle.getString("DISABLED"), row[4]);
  }

  @Test
  public void aDoubleClickOnAPortSetupRowOpensThatPortsForm() throws Exception {
    openLeaf("PORT_SETUP");
    PortTableForm table = waitFor(PortTableForm.class);
    // Row 3 is selected first, then a lone MOUSE_CLICKED with count 2 acts as the double click.
    // Row 3 is port 4, hence the label's trailing " 4".
    selectRow(table.view, 3);
    Rectangle r = onEdt(() -> table.view.getRowBounds(3));
    java.awt.EventQueue.invokeLater(() -> table.view.dispatchEvent(mouse(table.view,
        java.awt.event.MouseEvent.MOUSE_CLICKED, r.x + 5, r.y + r.height / 2, InputEvent.BUTTON1_MASK, 2)));
    PortSetupPanel setup = waitFor(PortSetupPanel.class);
    assertTrue(onEdt(() -> setup.selectedPortsLabel.getText()).endsWith(" 4"));
  }

  @Test
  public void portStatisticsTableThenOnePortsDetails() throws Exception {
    openLeaf("PORT_STATS");
    PortStatsStep stats = waitFor(PortStatsStep.class);
    // The table fills after it opens, so 14 rows are awaited before any cell is read.
    waitUntil("the statistics table is not filled", () -> onEdt(() -> stats.view.getRowCount() == 14));
    // Port 1: 9000 + 150 packets in, 8000 + 120 out.
    assertEquals("17270", onEdt(() -> stats.view.getRow(0).getItems()[2]));
    selectRow(stats.view, 0);
    // The Details button is found by its text from the context's UI bundle, not by a command name
    // as with edit.
    press(stats, context().getUiBundle().getString("DETAILS_ACTION"));
    PortStatsPanel details = waitFor(PortStatsPanel.class);
    Object[] row = onEdt(() -> details.portTable.getRow(0).getItems());
    assertEquals("1", row[0]);
    // The details for port 1 show 9000 in column 2, one of the four counts summed to 17270 in the
    // table.
    assertEquals("9000", row[2]);
    assertEquals("1543000", row[4]);
  }

  @Test
  public void lanPortRoleChosenFromTheMenuIsSaved() throws Exception {
    openLeaf("SETUP_LAN_PORT_ROLES");
    LanPortRolesPanel roles = waitFor(LanPortRolesPanel.class);
    selectRow(roles.portTable, 0);
    // The menu choice alone saves the role, with no dialog button pressed: "Server Access" appears
    // as lanPortGroupMemberRef "2".
    choose(roles, "Server Access");
    waitUntil("port 1's role is not saved", () -> "2".equals(port(1).get("lanPortGroupMemberRef")));
    waitUntil("the table does not show port 1's new role",
        () -> onEdt(() -> "Server Access".equals(roles.portTable.getRow(0).getItems()[1])));
  }

  @Test
  public void aggregateAddedListedAndDeleted() throws Exception {
    openLeaf("ADD_LINK_AGGREGATE");
    FormPoster wizard = waitFor(FormPoster.class);
    AggregateAddWizardPage form = (AggregateAddWizardPage) wizard.form;
    // Page 0 needs no input; page 1 lists the ports.
    click(wizard.nextButton);
    waitUntil("the wizard does not show the ports", () -> wizard.page == 1);
    selectRow(form.portTable, 0);
    // A single selected port is refused with SELECT_TWO_OR_FOUR_PORTS and the wizard stays on page
    // 1. Ctrl-clicking row 1 then adds port 2.
    click(wizard.nextButton);
    assertTrue(shownMessage().contains(form.bundle.getString("SELECT_TWO_OR_FOUR_PORTS")));
    assertEquals(1, wizard.page);
    clickRow(form.portTable, 1, InputEvent.CTRL_MASK);
    click(wizard.nextButton);
    waitUntil("the wizard does not show the role", () -> wizard.page == 2);
    pick(form.roleChoice, form.bundle.getString("SERVER_ACCESS"));
    click(wizard.nextButton);
    waitUntil("the wizard does not show its end page", () -> wizard.page == 3);
    click(wizard.finishButton);
    // The new aggregate is the first port object with portType "2". Its member refs are 1 and 2,
    // and port 1 joins it through memberOf, gets role ref "2" from SERVER_ACCESS, and has spanning
    // tree off.
    waitUntil("the aggregate is not added", () -> findPort("2") != null);
    Map<String, String> aggregate = findPort("2");
    assertEquals("1", aggregate.get("aggregate1Ref"));
    assertEquals("2", aggregate.get("aggregate2Ref"));
    // Port 2's memberOf is awaited, because the members join after the aggregate object appears.
    waitUntil("the members are not joined", () -> aggregate.get("id").equals(port(2).get("memberOf")));
    assertEquals(aggregate.get("id"), port(1).get("memberOf"));
    assertEquals("2", port(1).get("lanPortGroupMemberRef"));
    assertEquals("0", port(1).get("spanningTreeEnabled"));
    waitUntil("the wizard stays open", () -> onEdt(() -> !wizard.isShowing()));

    // A member of an aggregate cannot take the management role.
    openLeaf("SETUP_LAN_PORT_ROLES");
    LanPortRolesPanel roles = waitFor(LanPortRolesPanel.class);
    selectRow(roles.portTable, 0);
    // Port 1 is now an aggregate member, so Management Access is refused and its role stays "2".
    choose(roles, "Management Access");
    assertEquals(roles.bundle.getString("CANNOT_CHANGE_TO_MANAGEMENT_ACCESS"), shownMessage());
    assertEquals("2", port(1).get("lanPortGroupMemberRef"));
    click(dialogView(roles).closeButton);
    waitUntil("the roles stay open", () -> onEdt(() -> !roles.isShowing()));

    openLeaf("SUMMARY_LINK_AGGREGATE");
    AggregateTreeForm summary = waitFor(AggregateTreeForm.class);
    // The aggregate is the first child of the summary's first node, with its member ports below it
    // as Port 1 and Port 2.
    TreeNode node = onEdt(() -> summary.tree.getFirstNode().firstChild);
    assertEquals(aggregate.get("name"), node.getName());
    assertEquals("Port 1", node.firstChild.getName());
    assertEquals("Port 2", node.firstChild.nextSibling.getName());
    click(dialogView(summary).closeButton);
    waitUntil("the summary stays open", () -> onEdt(() -> !summary.isShowing()));

    openLeaf("DELETE_LINK_AGGREGATE");
    AggregateTreeForm delete = waitFor(AggregateTreeForm.class);
    clickNode(delete.tree, onEdt(() -> delete.tree.getFirstNode().firstChild));
    press(delete, "delete");
    // After the confirmation, the aggregate object is gone and port 1 no longer has a memberOf.
    answer("Yes");
    waitUntil("the aggregate is not deleted", () -> findPort("2") == null);
    assertNull(port(1).get("memberOf"));
  }

  @Test
  public void failoverPairAddedListedAndDeleted() throws Exception {
    openLeaf("ADD_FAST_FAILOVER_PAIR");
    FormPoster wizard = waitFor(FormPoster.class);
    FailoverAddWizardPage form = (FailoverAddWizardPage) wizard.form;
    click(wizard.nextButton);
    waitUntil("the wizard does not show the ports", () -> wizard.page == 1);
    // Rows 0, 1 and 2 are selected, three ports, which SELECT_TWO_PORTS refuses. A second
    // Ctrl-click on row 2 then deselects it, leaving ports 1 and 2.
    selectRow(form.portTable, 0);
    clickRow(form.portTable, 1, InputEvent.CTRL_MASK);
    clickRow(form.portTable, 2, InputEvent.CTRL_MASK);
    click(wizard.nextButton);
    assertTrue(shownMessage().contains(form.bundle.getString("SELECT_TWO_PORTS")));
    assertEquals(1, wizard.page);
    clickRow(form.portTable, 2, InputEvent.CTRL_MASK);
    click(wizard.nextButton);
    waitUntil("the wizard does not show the primary port", () -> wizard.page == 2);
    // Port 2 is picked as primary; the pair then reads "Failover Pair 2, 1", with primaryRef 2 and
    // secondaryRef 1.
    pick(form.primaryChoice, "Port 2");
    onEdt(() -> { form.primaryCheckbox.setState(true); return null; });
    click(wizard.nextButton);
    waitUntil("the wizard does not show the role", () -> wizard.page == 3);
    pick(form.roleChoice, form.bundle.getString("CACHE_ACCESS"));
    click(wizard.nextButton);
    waitUntil("the wizard does not show its end page", () -> wizard.page == 4);
    click(wizard.finishButton);
    answer("Yes");
    // Pairs are found by name among the port objects. Port 1 joins through memberOf and gets role
    // ref "3" from CACHE_ACCESS.
    waitUntil("the pair is not added", () -> named(PORTS, "Failover Pair 2, 1") != null);
    Map<String, String> pair = named(PORTS, "Failover Pair 2, 1");
    assertEquals("2", pair.get("primaryRef"));
    assertEquals("1", pair.get("secondaryRef"));
    assertEquals("1", pair.get("primaryPriority"));
    waitUntil("the members are not joined", () -> pair.get("id").equals(port(2).get("memberOf")));
    assertEquals(pair.get("id"), port(1).get("memberOf"));
    assertEquals("3", port(1).get("lanPortGroupMemberRef"));
    waitUntil("the wizard stays open", () -> onEdt(() -> !wizard.isShowing()));

    openLeaf("SUMMARY_FAST_FAILOVER_PAIR");
    FailoverTreeForm summary = waitFor(FailoverTreeForm.class);
    // after the factory-configured pair of the footer ports 13 and 14
    TreeNode node = onEdt(() -> summary.tree.getFirstNode().firstChild.nextSibling);
    assertEquals(pair.get("name"), node.getName());
    assertEquals(2, node.childCount());
    click(dialogView(summary).closeButton);
    waitUntil("the summary stays open", () -> onEdt(() -> !summary.isShowing()));

    openLeaf("DELETE_FAST_FAILOVER_PAIR");
    FailoverTreeForm delete = waitFor(FailoverTreeForm.class);
    // The first pair is the one of ports 13 and 14, which delete refuses with CANNOT_DELETE. The
    // new pair, its next sibling, gets the confirmation instead.
    clickNode(delete.tree, onEdt(() -> delete.tree.getFirstNode().firstChild));
    press(delete, "delete");
    assertEquals(delete.bundle.getString("CANNOT_DELETE", new Object[] {"Failover Pair 13, 14"}), shownMessage());
    clickNode(delete.tree, onEdt(() -> delete.tree.getFirstNode().firstChild.nextSibling));
    press(delete, "delete");
    assertEquals(delete.bundle.getString("CONFIRM_DELETE_MESSAGE", new Object[] {" " + pair.get("name")}),
        waitForMessage());
    answer("Yes");
    waitUntil("the pair is not deleted", () -> named(PORTS, pair.get("name")) == null);
    assertNull(port(2).get("memberOf"));
    // The older pair remains, so port 13 keeps memberOf "15".
    assertEquals("15", port(13).get("memberOf"));
  }

  @Test
  public void spanningTreeSetupSavesAndTheSummaryShowsIt() throws Exception {
    openLeaf("SPANNING_TREE_SETUP");
    SpanningTreeSetupForm setup = waitFor(SpanningTreeSetupForm.class);
    assertEquals("32768", onEdt(() -> setup.priorityField.getText()));
    assertEquals("20", onEdt(() -> setup.maxAgeField.getText()));
    onEdt(() -> {
      setup.priorityField.setText("4096");
      setup.maxAgeField.setText("30");
      setup.helloTimeField.setText("11");
      setup.forwardDelayField.setText("20");
      return null;
    });
    FormDialog dialog = formDialog(setup);
    click(dialog.okButton);
    // Hello time 11 is refused, with the message's arguments giving the range 1 to 10; the form
    // stays open and the device still holds "200".
    assertTrue(waitForMessage().contains(
        setup.bundle.getString("INVALID_BRIDGE_HELLO_TIME", new Object[] {"11", 1, 10})));
    answer("OK");
    assertTrue(onEdt(() -> setup.isShowing()));
    assertEquals("200", device.object("/proto/spanningtree/main", 1).get("bridgeHelloTime"));

    onEdt(() -> { setup.helloTimeField.setText("3"); return null; });
    click(dialog.okButton);
    // The device holds the times a hundredfold: max age 30, hello 3 and forward delay 20 arrive as
    // 3000, 300 and 2000, while the priority 4096 is stored as entered.
    waitUntil("the spanning tree is not saved", () -> {
      Map<String, String> main = device.object("/proto/spanningtree/main", 1);
      return "4096".equals(main.get("priority")) && "3000".equals(main.get("bridgeMaxAge"))
          && "300".equals(main.get("bridgeHelloTime")) && "2000".equals(main.get("bridgeForwardDelay"));
    });
    waitUntil("the setup stays open", () -> onEdt(() -> !setup.isShowing()));

    openLeaf("SPANNING_TREE_SUMMARY");
    SpanningTreeSummaryForm summary = waitFor(SpanningTreeSummaryForm.class);
    assertEquals("4096", onEdt(() -> summary.priorityField.getText()));
    // The summary shows the times in the entered units followed by a space and more text, so only
    // the prefix is compared.
    assertTrue(onEdt(() -> summary.bridgeMaxAgeField.getText()).startsWith("30 "));
    assertTrue(onEdt(() -> summary.bridgeHelloTimeField.getText()).startsWith("3 "));
    assertTrue(onEdt(() -> summary.bridgeForwardDelayField.getText()).startsWith("20 "));
  }

  // - helpers: ---------------------------------------------------------------

  AppContext context() {
    // The tree panel's context, whose UI bundle supplies the Details button's text.
    return tree.context;
  }

  Map<String, String> port(int id) {
    // The device's port object with this id, as a map from field name to text.
    return device.object(PORTS, id);
  }

  /** The first port of this port type, or null. */
  Map<String, String> findPort(String portType) {
    // Scans the objects in the device's order and returns the first match.
    for (Map<String, String> p : device.objects(PORTS)) if (portType.equals(p.get("portType"))) return p;
    return null;
  }

  /** A left click on the grid's row, with the modifiers (e.g. CTRL_MASK) held. */
  static void clickRow(SelectableGrid grid, int row, int modifiers) throws InterruptedException {
    Rectangle r = onEdt(() -> grid.getRowBounds(row));
    // Without Ctrl, the row is expected to end up selected. With Ctrl the click toggles it, so a
    // row that is already selected is expected to clear, as row 2 does in the failover test.
    boolean selected = (modifiers & InputEvent.CTRL_MASK) == 0 || !isSelected(grid, row);
    click(grid, r.x + 5, r.y + r.height / 2, modifiers);
    // Waiting for that state keeps the next step from running before the click has taken effect.
    waitUntil("the click does not change row " + row, () -> isSelected(grid, row) == selected);
  }

  static boolean isSelected(SelectableGrid grid, int row) {
    return onEdt(() -> {
      // Checks whether the row is among the selected indices, which are read through onEdt.
      for (int i : grid.getSelectedIndices()) if (i == row) return true;
      return false;
    });
  }
}
