/*
 * Drives the SNMP leaves of the tree: the community strings form, and the trap address table with
 * its edit page. Each test opens its leaf, fills fields through onEdt and presses the dialog's OK.
 * It then polls the device's /app/snmp objects through snmp() or trap(id) until the stored values
 * appear. A refused entry is read with shownMessage and must leave the form showing and the device
 * object unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

/**
 * The tree's SNMP leaves (community strings, trap addresses), opened through the tree's
 * own dispatch of the leaf's action and driven through their dialogs' buttons against the stand-in.
 */
public class TreeSnmpJobsTest extends NavigationTreeSupport {

  /**
   * The first test waits for the earlier page to close before calling this again, so the page that
   * waitFor finds is the newly opened one.
   */
  CommunityStringsPage openCommunityStrings() throws Exception {
    openLeaf("COMMUNITY_STRINGS");
    return waitFor(CommunityStringsPage.class);
  }

  @Test
  public void communityStringsAreSavedAndShownAgainWithSetsOnAndOff() throws Exception {
    CommunityStringsPage page = openCommunityStrings();
    assertEquals("public", onEdt(() -> page.getsCommunityField.getText()));
    assertFalse("sets start disabled", onEdt(() -> page.setsCommunityField.isEnabled()));

    // Enable sets, change both strings, OK.
    check(page.setsEnabledBox);
    // The sets field becomes enabled only after the box is toggled, so both texts are set after
    // this wait.
    waitUntil("the sets field is not enabled", () -> onEdt(() -> page.setsCommunityField.isEnabled()));
    onEdt(() -> { page.getsCommunityField.setText("ro-team"); page.setsCommunityField.setText("rw-team"); return null; });
    click(waitFor(FormDialog.class).okButton);
    // The device stores the sets flag as the string 1 or 0, so these checks compare strings.
    waitUntil("the strings are not saved", () -> "1".equals(snmp().get("enableSets"))
        && "ro-team".equals(snmp().get("getCommString")) && "rw-team".equals(snmp().get("setCommString")));
    waitUntil("the dialog stays open", () -> onEdt(() -> !page.isShowing()));

    // Shown again; disable sets and save.
    CommunityStringsPage again = openCommunityStrings();
    assertEquals("ro-team", onEdt(() -> again.getsCommunityField.getText()));
    assertEquals("rw-team", onEdt(() -> again.setsCommunityField.getText()));
    // On reopening, both the box state and the field's enabled state must come back from the saved
    // flag.
    assertTrue(onEdt(() -> again.setsEnabledBox.getState() && again.setsCommunityField.isEnabled()));
    // The box was on, so toggling it here turns sets off and disables the field.
    check(again.setsEnabledBox);
    waitUntil("the sets field is still enabled", () -> onEdt(() -> !again.setsCommunityField.isEnabled()));
    click(waitFor(FormDialog.class).okButton);
    waitUntil("sets are not disabled", () -> "0".equals(snmp().get("enableSets")));
    // Turning sets off leaves the saved get string ro-team as it was.
    assertEquals("ro-team", snmp().get("getCommString"));
  }

  @Test
  public void anEmptyCommunityIsRefusedWithTheFormsMessage() throws Exception {
    CommunityStringsPage page = openCommunityStrings();
    // The form itself refuses the empty get string: the message shows, the page stays, and the
    // device keeps public.
    onEdt(() -> { page.getsCommunityField.setText(""); return null; });
    click(waitFor(FormDialog.class).okButton);
    String message = shownMessage();
    assertTrue(message, message.contains("Please enter a Get Access Community String"));
    assertTrue("the form closed", onEdt(() -> page.isShowing()));
    assertEquals("public", snmp().get("getCommString"));
  }

  @Test
  public void aTrapAddressIsAddedAndShown() throws Exception {
    openLeaf("TRAP_ADDRESS");
    TrapAddressTableForm table = waitFor(TrapAddressTableForm.class);
    waitUntil("the four trap slots are not listed", () -> onEdt(() -> table.view.getRowCount() == 4));

    // Fill the unused slot 2.
    TrapAddressPage page = editRow(table, 1);
    onEdt(() -> { page.receiverAddressField.setValue("192.168.10.60"); page.communityField.setText("ops"); return null; });
    click(waitFor(FormDialog.class).okButton);
    waitUntil("slot 2 is not saved", () -> "192.168.10.60".equals(trap(2).get("ipAddress"))
        && "ops".equals(trap(2).get("trapCommString")));
    // The table refreshes after the save, so both columns of row 1 are polled rather than asserted
    // once.
    waitUntil("the table does not show the new address", () -> onEdt(() -> "192.168.10.60".equals(
        String.valueOf(table.view.getRow(1).getItems()[1])) && "ops".equals(table.view.getRow(1).getItems()[2])));
  }

  @Test
  public void aBadTrapAddressIsRefusedWithTheFormsMessage() throws Exception {
    openLeaf("TRAP_ADDRESS");
    TrapAddressTableForm table = waitFor(TrapAddressTableForm.class);
    waitUntil("the trap slots are not listed", () -> onEdt(() -> table.view.getRowCount() == 4));
    TrapAddressPage page = editRow(table, 1);
    // 300 is outside an octet's range of 0 to 255, so the form refuses the address and slot 2
    // keeps 0.0.0.0.
    onEdt(() -> { page.receiverAddressField.setValue("300.1.2.3"); return null; });
    click(waitFor(FormDialog.class).okButton);
    String message = shownMessage();
    assertTrue(message, message.contains("An invalid Trap Address was entered."));
    assertTrue("the form closed", onEdt(() -> page.isShowing()));
    assertEquals("0.0.0.0", trap(2).get("ipAddress"));
  }

  /** Selects the row with a click and presses the table's Edit button; returns the edit page. */
  static TrapAddressPage editRow(TrapAddressTableForm table, int row) throws Exception {
    // The row is selected before edit is pressed, since the edit page opens for the selected row.
    selectRow(table.view, row);
    press(table, "edit");
    return waitFor(TrapAddressPage.class);
  }

  static Map<String, String> trap(int id) {
    // Trap ids are the device's object ids under the trap addresses path; the main SNMP settings
    // are the single object 1 of their own path.
    return device.object("/app/snmp/trapAddresses", id);
  }

  static Map<String, String> snmp() {
    return device.object("/app/snmp/main", 1);
  }
}
