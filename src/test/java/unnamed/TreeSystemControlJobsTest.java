/*
 * Runs the system control leaves of the tree: reboot, factory reset, software upgrade, event log
 * clearing, attack filters, redundancy settings and active-active allocation. Each test opens its
 * leaf with openLeaf, waits for the form by class, fills it through onEdt and presses OK on the
 * form's dialog. The effect is then read from the device's objects and log, through info(),
 * attack() and device. Refusals and warnings are read with shownMessage and leave the form as it
 * was.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;

/**
 * The navigation tree's system control jobs, each opened by its leaf's FORM action as
 * a click on the leaf runs it, driven through its dialog's own buttons against the stand-in.
 */
public class TreeSystemControlJobsTest extends TreeSystemSupport {

  @Test
  public void rebootIsSentAndTheTreeNoticesTheReboot() throws Exception {
    openLeaf("D_SYSTEM_CONTROL_REBOOT");
    RebootForm form = waitFor(RebootForm.class);
    click(formDialog(form).okButton);
    // The wait watches bootSequence reach 2 as the sign that the reboot reached the device.
    waitUntil("no reboot is sent", () -> "2".equals(info().get("bootSequence")));
    // The tree's reboot monitor finds the device gone on echo, then back with a new boot sequence.
    // (It echoes every 4 s with a 2 s timeout, so this takes up to 10 s after the reboot.)
    String message = shownMessage();
    assertTrue(message, message.contains("has rebooted"));
    // After it notices the reboot, the tree loads /index.htm into the _top target, replacing the
    // whole page.
    waitUntil("the index page is not opened", () -> viewer.document != null
        && viewer.document.getPath().equals("/index.htm") && "_top".equals(viewer.target));
  }

  @Test
  public void factoryResetIsSent() throws Exception {
    // The device holds a changed name, which the reset puts back.
    deviceRequest("op=set&object=/oem/subsystem_info&_iid=1&_WsysName=changed");
    openLeaf("D_SYSTEM_CONTROL_INITIALIZE");
    FactoryResetForm form = waitFor(FactoryResetForm.class);
    click(formDialog(form).okButton);
    waitUntil("no factory reset is sent", () -> "2".equals(info().get("bootSequence")));
    // The reset puts back the seeded name slb-1, counts as a boot like the reboot, and writes its
    // own log entry.
    assertEquals("slb-1", info().get("sysName"));
    assertTrue(device.log().toString(), device.log().contains("reset to factory defaults"));
  }

  @Test
  public void softwareUpgradeIsStarted() throws Exception {
    // The form is given a real file path; the file holds 4096 zero bytes, and only its path is
    // checked on the device.
    File image = File.createTempFile("upgrade", ".img");
    image.deleteOnExit();
    Files.write(image.toPath(), new byte[4096]);
    openLeaf("D_SYSTEM_CONTROL_SOFTWARE_UPGRADE");
    UpgradeForm form = waitFor(UpgradeForm.class);
    onEdt(() -> {
      form.pathField.setText(image.getPath());
      form.ipAddressField.setValue("127.0.0.1");
      return null;
    });
    click(formDialog(form).okButton);
    // Starting an upgrade adds one /etc/software_upgrade object, which records the path as
    // versionName, the server address as serverIp, and autoReset 1.
    waitUntil("no upgrade is started", () -> device.objects("/etc/software_upgrade").size() == 1);
    Map<String, String> upgrade = device.objects("/etc/software_upgrade").get(0);
    assertEquals(image.getPath(), upgrade.get("versionName"));
    assertEquals("127.0.0.1", upgrade.get("serverIp"));
    assertEquals("1", upgrade.get("autoReset"));
  }

  @Test
  public void eventLogIsCleared() throws Exception {
    // A change the device logs.
    deviceRequest("op=set&object=/oem/subsystem_info&_iid=1&_WsysContact=someone");
    // The log must hold an entry first; otherwise the clearing wait below would pass without the
    // form doing anything.
    assertTrue(!device.log().isEmpty());
    openLeaf("CLEAR_LOG");
    ClearLogPanel panel = waitFor(ClearLogPanel.class);
    click(formDialog(panel).okButton);
    waitUntil("the log is not cleared", () -> device.log().isEmpty());
  }

  @Test
  public void attackFiltersAreSaved() throws Exception {
    openLeaf("ATTACK_FILTERS_MODIFY");
    ServiceOptionsPage page = waitFor(ServiceOptionsPage.class);
    // The filters start with smurf on and FTP restricted port off.
    assertTrue(onEdt(() -> page.smurfFilterBox.getState() && !page.ftpRestrictedPortBox.getState()));
    // Clear All unchecks every box, and FTP restricted port is then checked on its own.
    click(page.clearAllButton);
    waitUntil("Clear All leaves a filter on", () -> onEdt(() -> !page.lanDFilterBox.getState() && !page.smurfFilterBox.getState()));
    check(page.ftpRestrictedPortBox);
    click(formDialog(page).okButton);
    waitUntil("the filters are not saved", () -> "1".equals(attack().get("ftpRestrictedPortFilter"))
        && "0".equals(attack().get("smurfFilter")));
    Map<String, String> a = attack();
    for (String off : new String[] {"lanDFilter", "fraggleFilter", "ftpBounceFilter", "ipSrcRouteFilter", "ipOptionsFilter"})
      assertEquals(off, "0", a.get(off));
    // synFloodMitigation is not on the form, so the save keeps its seeded 1.
    assertEquals("untouched by the form", "1", a.get("synFloodMitigation"));
  }

  @Test
  public void redundancySettingsAreSavedAndAVridOutOfRangeIsRefused() throws Exception {
    openLeaf("REDUNDANCY_SETTINGS");
    RedundancySettingsPanel panel = waitFor(RedundancySettingsPanel.class);
    assertEquals("1", onEdt(() -> panel.vridAField.getText()));
    // VRID B of 300 is outside the accepted range, so the whole form is refused and A's 7 is not
    // saved either.
    onEdt(() -> { panel.vridAField.setText("7"); panel.vridBField.setText("300"); return null; });
    click(formDialog(panel).okButton);
    String message = shownMessage();
    assertTrue(message, message.contains("Invalid virtual router ID B: 300"));
    assertTrue("the form closed", onEdt(() -> panel.isShowing()));

    // With B at 8, both IDs are stored on the next OK.
    onEdt(() -> { panel.vridBField.setText("8"); return null; });
    click(formDialog(panel).okButton);
    waitUntil("the VRIDs are not saved", () -> "7".equals(info().get("vridA")) && "8".equals(info().get("vridB")));
  }

  @Test
  public void activeActiveAllocationIsSaved() throws Exception {
    // The device runs active-active (as the wizard's redundant path leaves it), set before the form reads it.
    deviceRequest("op=set&object=/oem/subsystem_info&_iid=1&_iredundancyType=3");
    openLeaf("ACTIVE_ACTIVE_ALLOCATION");
    ActiveActiveAllocationPanel panel = waitFor(ActiveActiveAllocationPanel.class);
    // There is one host row; pressing Device B changes its second column in the panel before
    // anything is saved.
    assertEquals(1, (int) onEdt(() -> panel.hostTable.getRowCount()));
    selectRow(panel.hostTable, 0);
    click(panel.deviceBButton);
    waitUntil("the host is not moved to device B", () -> onEdt(() -> "Device B".equals(panel.hostTable.getRow(0).getItems()[1])));
    click(formDialog(panel).okButton);
    // The host in that row is device object 2, and its primaryPosition becomes 2 once the
    // allocation is saved.
    waitUntil("the allocation is not saved", () -> "2".equals(device.object("/oem/hosts", 2).get("primaryPosition")));
  }

  @Test
  public void activeActiveAllocationWarnsWhenTheDeviceIsNotActiveActive() throws Exception {
    // redundancyType is left at its seeded value here, so the leaf shows a warning instead of the
    // panel, and findAll over the viewer finds no panel.
    openLeaf("ACTIVE_ACTIVE_ALLOCATION");
    String message = shownMessage();
    assertTrue(message, message.contains("can only be performed when the system is configured to be redundant and active-active"));
    assertTrue(onEdt(() -> findAll(viewer, ActiveActiveAllocationPanel.class).isEmpty()));
  }
}
