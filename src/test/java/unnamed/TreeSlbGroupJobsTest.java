/*
 * Checks the tree's user group, address range and permissions leaves end to end: each test opens a
 * leaf, waits for its form, fills it on the Swing event thread, clicks the dialog's buttons and
 * then polls the device's object lists for the result. Every test expects the device to start with
 * the two groups Staff and Guests and five hosts, and tests do not depend on one another's
 * changes. Any update made off the event thread or read from the device is wrapped in waitUntil,
 * because the forms post in the background.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.util.Map;

import org.junit.Test;

/**
 * The tree's user group leaves (add a user group and its address ranges, list and delete
 * user groups, add an address range, list and delete address ranges, permissions, whose
 * allow and deny LogicalViewMatrixTest drives),
 * opened through the tree's own dispatch of the leaf's action and driven through their dialogs'
 * buttons against the stand-in.
 */
public class TreeSlbGroupJobsTest extends TreeSlbSupport {

  /**
   * Device object paths that the tests read back with named, objects and object.
   */
  static final String GROUPS = "/oem/user_groups", HOSTS = "/oem/hosts";

  @Test
  public void aUserGroupIsAddedThenGivenAnAddressRange() throws Exception {
    // Adding a group ends in a question, and answering Yes opens the range form with the new group
    // offered in its choice.
    openLeaf("USER_GROUP_ADD");
    UserGroupNameForm form = waitFor(UserGroupNameForm.class);
    FormDialog dialog = formDialog(form);
    onEdt(() -> { form.nameField.setText("Partners"); return null; });
    // Done saves the name and closes the form, which then leads to the question about ranges.
    click(dialog.doneButton);

    String message = waitForMessage();
    // By the time the question shows, the group must already be stored, so the named lookup on the
    // next line needs no wait.
    assertTrue(message, message.contains("add IP address ranges now?"));
    assertNotNull("the group is not added", named(GROUPS, "Partners"));
    answer("Yes");

    AddressRangeAddForm ranges = waitFor(AddressRangeAddForm.class);
    onEdt(() -> {
      ranges.userGroupChoice.select("Partners");
      ranges.firstField.setValue("192.168.20.100");
      ranges.lastField.setValue("192.168.20.120");
      return null;
    });
    click(formDialog(ranges).doneButton);
    // The device names a range as "first -> last", so this lookup only succeeds once both
    // addresses have been saved.
    waitUntil("the range is not added", () -> named(HOSTS, "192.168.20.100 -> 192.168.20.120") != null);
    Map<String, String> range = named(HOSTS, "192.168.20.100 -> 192.168.20.120");
    assertEquals("1", range.get("origin"));
    assertEquals("192.168.20.120", range.get("lastIp"));
    // The range points at the new group by the group's id, not by its name.
    assertEquals(named(GROUPS, "Partners").get("id"), range.get("userGroupRef"));
    // Done closes the range form after a successful add, unlike Add.
    waitUntil("the range form stays open", () -> onEdt(() -> !ranges.isShowing()));
  }

  @Test
  public void anEmptyOrTooLongGroupNameIsRefused() throws Exception {
    openLeaf("USER_GROUP_ADD");
    UserGroupNameForm form = waitFor(UserGroupNameForm.class);
    FormDialog dialog = formDialog(form);
    // With an empty name, Add shows a refusal and posts nothing.
    click(dialog.addButton);
    assertTrue(shownMessage().contains("Missing user group name."));

    // This name is exactly 20 characters, the longest the form accepts.
    onEdt(() -> { form.nameField.setText("A name of twenty-one"); return null; });
    click(dialog.addButton);
    waitUntil("the 20 character name is not added", () -> named(GROUPS, "A name of twenty-one") != null);
    // After a successful Add the form stays open with an emptied name field, ready for the next
    // group.
    waitUntil("the form is not reset", () -> onEdt(() -> form.nameField.getText().isEmpty()));

    // This name has 21 characters because of the closing "!", one past the limit.
    onEdt(() -> { form.nameField.setText("A name of twenty-two!"); return null; });
    click(dialog.doneButton);
    assertTrue(shownMessage().contains("Name should be 20 characters or less."));
    assertTrue(onEdt(() -> form.isShowing()));
    // Three groups means the two the device started with plus the 20-character one; the
    // 21-character name was not stored.
    assertEquals(3, device.objects(GROUPS).size());

    // the group added before Cancel still brings the offer of address ranges
    click(dialog.cancelButton);
    // Cancel closes the form, but one group has already been added, so the offer of ranges still
    // appears.
    assertTrue(waitForMessage().contains("add IP address ranges now?"));
    answer("No");
  }

  @Test
  public void userGroupsAreListedAndOneIsDeleted() throws Exception {
    openLeaf("USER_GROUP_DELETE");
    UserGroupTableForm table = waitFor(UserGroupTableForm.class);
    // The table fills in the background, so the test waits until both starting groups are listed.
    waitUntil("the groups are not listed", () -> onEdt(() -> table.view.getRowCount() == 2));
    // The row order is not assumed: the test picks whichever row shows Guests in its first column.
    int guests = onEdt(() -> "Guests".equals(table.view.getRow(0).getItems()[0]) ? 0 : 1);
    selectRow(table.view, guests);
    press(table, "delete");
    String message = waitForMessage();
    assertTrue(message, message.contains("delete the selected user group"));
    answer("Yes");
    // The test expects Guests to be stored under instance id 2, so that id disappears once the
    // delete is confirmed.
    waitUntil("the group is not deleted", () -> device.object(GROUPS, 2) == null);
    waitUntil("the row stays", () -> onEdt(() -> table.view.getRowCount() == 1));
    // Only Staff is left, and the table drops the row without being reopened.
    assertEquals("Staff", onEdt(() -> table.view.getRow(0).getItems()[0]));
  }

  @Test
  public void anAddressRangeFormRefusesNoGroupAndBadAddresses() throws Exception {
    openLeaf("ADDRESS_RANGE_ADD");
    AddressRangeAddForm form = waitFor(AddressRangeAddForm.class);
    FormDialog dialog = formDialog(form);
    onEdt(() -> { form.firstField.setValue("192.168.20.100"); form.lastField.setValue("192.168.20.120"); return null; });
    click(dialog.addButton);
    // The group check comes first, so valid addresses are still refused when no group is chosen.
    assertTrue(shownMessage().contains("You must select a User Group."));

    // 300 is above 255, so the first address is refused and the message is tagged "(First) ".
    onEdt(() -> { form.userGroupChoice.select("Guests"); form.firstField.setValue("192.168.20.300"); return null; });
    click(dialog.addButton);
    String message = shownMessage();
    assertTrue(message, message.contains("(First) "));

    // A three-part address is refused for the last field, which the message marks with "(Last) ".
    onEdt(() -> { form.firstField.setValue("192.168.20.100"); form.lastField.setValue("192.168.20"); return null; });
    click(dialog.addButton);
    message = shownMessage();
    assertTrue(message, message.contains("(Last) "));
    // Five hosts means none of the three refused attempts reached the device.
    assertEquals(5, device.objects(HOSTS).size());

    // Add keeps the form open for the next range
    onEdt(() -> { form.lastField.setValue("192.168.20.120"); return null; });
    click(dialog.addButton);
    waitUntil("the range is not added", () -> named(HOSTS, "192.168.20.100 -> 192.168.20.120") != null);
    // Guests is group id 2, so the range refers to it.
    assertEquals("2", named(HOSTS, "192.168.20.100 -> 192.168.20.120").get("userGroupRef"));
    // The reset may leave the address field either null or empty, so both count.
    waitUntil("the form is not reset", () -> onEdt(() -> form.firstField.getValue() == null || form.firstField.getValue().isEmpty()));
    assertTrue(onEdt(() -> form.isShowing()));
  }

  @Test
  public void aGroupsAddressRangesAreListedAndOneIsDeleted() throws Exception {
    openLeaf("ADDRESS_RANGE_DELETE");
    AddressRangeTable table = waitFor(AddressRangeTable.class);
    // No range is shown until a group is picked in the choice.
    assertEquals(0, (int) onEdt(() -> table.view.getRowCount()));
    pick(table.rangeChoice, "Staff");
    waitUntil("Staff's range is not listed", () -> onEdt(() -> table.view.getRowCount() == 1));
    assertEquals("192.168.20.10", onEdt(() -> table.view.getRow(0).getItems()[0]));
    assertEquals("192.168.20.99", onEdt(() -> table.view.getRow(0).getItems()[1]));
    selectRow(table.view, 0);
    press(table, "delete");
    waitForMessage();
    answer("Yes");
    waitUntil("the range is not deleted", () -> device.object(HOSTS, 1) == null);
    waitUntil("the row stays", () -> onEdt(() -> table.view.getRowCount() == 0));
  }

  @Test
  public void thePermissionsLeafOpensTheMatrixOfServicesAndGroups() throws Exception {
    // The grid has one row per service and one column per group; cell (0,0) and cell (0,1) are www
    // for each of the two groups.
    openLeaf("PERMISSIONS");
    PermissionsForm form = waitFor(PermissionsForm.class);
    // row www (service 1) holds an access map for each of the two groups
    waitUntil("the permissions are not shown", () -> onEdt(() -> form.grid.getCell(new Point(0, 0)) != null
        && form.grid.getCell(new Point(0, 1)) != null));
  }

  @Test
  public void withoutUserGroupsThePermissionsAskForOneFirst() throws Exception {
    openLeaf("USER_GROUP_SUMMARY");
    UserGroupTableForm table = waitFor(UserGroupTableForm.class);
    // Both groups are deleted directly on the device, and the open summary is expected to drop its
    // rows.
    for (int id = 1; id <= 2; id++)
      deviceRequest("op=del&object=/oem/user_groups&_iid=" + id);
    waitUntil("the summary still lists groups", () -> onEdt(() -> table.view.getRowCount() == 0));
    // The summary is closed so that only the later permissions windows are searched.
    click(dialogView(table).closeButton);
    waitUntil("the summary stays open", () -> onEdt(() -> !table.isShowing()));

    openLeaf("PERMISSIONS");
    // With no groups left, the permissions leaf shows this exact error instead of opening its
    // form.
    assertEquals("Error: No user group defined. Create a user group first.", shownMessage());
    // Every showing window is searched to prove that no permissions form opened behind the error.
    assertTrue("the permissions open", onEdt(() -> {
      for (java.awt.Window w : java.awt.Window.getWindows())
        if (w.isShowing() && !findAll(w, PermissionsForm.class).isEmpty()) return false;
      return true;
    }));
  }
}
