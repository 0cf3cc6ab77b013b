package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ItemEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import example.AppletViewer;

/**
 * The navigation tree's device and system jobs (T1 to T13), each opened by its leaf's FORM action
 * as a click on the leaf runs it, driven through its dialog's own buttons against the stand-in.
 */
public class TreeSystemJobsTest extends ConsoleTestSupport {

  static final String INFO = "/oem/subsystem_info", USERS = "/manage/users";

  AppletViewer viewer;
  TreePanel tree;

  @Before
  public void openTree() throws Exception {
    viewer = open("tree.htm");
    tree = onEdt(() -> findAll(viewer, TreePanel.class).get(0));
  }

  @After
  public void close() {
    closeWindows();
  }

  // ------------------------------------------------------------------------------------- T1

  @Test
  public void gettingStartedWizardStoresItsValues() throws Exception {
    leaf("GETTING_STARTED_WIZARD");
    FormPoster poster = waitFor(FormPoster.class);
    ConfigWizardPage wizard = (ConfigWizardPage) poster.form;
    next(poster, 1);
    onEdt(() -> {
      wizard.nameField.setText("edge-2");
      wizard.contactField.setText("Ops");
      wizard.locationField.setText("Rack 9");
      return null;
    });
    next(poster, 2);
    next(poster, 4);
    onEdt(() -> {
      wizard.ipField.setValue("192.168.10.7");
      wizard.routerField.setValue("192.168.10.254");
      return null;
    });
    next(poster, 6);
    check(wizard.natEnableCheckbox);
    waitUntil("the alias field is not enabled", () -> onEdt(() -> wizard.aliasAField.isEnabled()));
    onEdt(() -> { wizard.aliasAField.setValue("192.168.10.9"); return null; });
    next(poster, 8);
    onEdt(() -> {
      wizard.newPasswordField.setText("s3cret");
      wizard.confirmPasswordField.setText("s3cret");
      return null;
    });
    next(poster, 11);
    click(poster.finishButton);
    // The primary address changes: the wizard asks first.
    assertTrue(waitForMessage().contains(wizard.bundle.getString("CONFIRM_PRIMARY_ADDRESS_CHANGE")));
    answer("Yes");

    waitUntil("the wizard's values are not stored", () -> "edge-2".equals(info().get("sysName")));
    Map<String, String> info = info();
    assertEquals("Ops", info.get("sysContact"));
    assertEquals("Rack 9", info.get("sysLocation"));
    assertEquals("192.168.10.7/24", info.get("primaryIpA"));
    assertEquals("192.168.10.254", info.get("defaultRouter"));
    assertEquals("1", info.get("natEnabled"));
    assertEquals("192.168.10.9", info.get("natAliasA"));
    assertEquals("1", info.get("redundancyType"));
    waitUntil("the admin password is not stored", () -> hashesOf(1).equals(hashes("s3cret")));
    // A new password sends the browser to the login page.
    waitUntil("the index page is not opened", () -> viewer.document != null
        && viewer.document.getPath().equals("/index_dv.htm"));
  }

  @Test
  public void gettingStartedWizardRefusesARouterOffTheSubnetAndPasswordsThatDiffer() throws Exception {
    leaf("GETTING_STARTED_WIZARD");
    FormPoster poster = waitFor(FormPoster.class);
    ConfigWizardPage wizard = (ConfigWizardPage) poster.form;
    next(poster, 1);
    next(poster, 2);
    next(poster, 4);
    onEdt(() -> { wizard.routerField.setValue("10.1.1.1"); return null; });
    click(poster.nextButton);
    String message = waitForMessage();
    assertTrue(message, message.contains(wizard.bundle.getString("INVALID_ROUTER_ADDRESS")));
    answer("OK");
    assertEquals(4, (int) onEdt(() -> poster.page));

    onEdt(() -> { wizard.routerField.setValue("192.168.10.1"); return null; });
    next(poster, 6);
    next(poster, 8);
    onEdt(() -> {
      wizard.newPasswordField.setText("one");
      wizard.confirmPasswordField.setText("two");
      return null;
    });
    click(poster.nextButton);
    message = waitForMessage();
    assertTrue(message, message.contains("don't match"));
    answer("OK");
    assertEquals(8, (int) onEdt(() -> poster.page));
    assertEquals("192.168.10.1", info().get("defaultRouter"));
  }

  // ------------------------------------------------------------------------------------- T2

  @Test
  public void systemInformationIsSavedAndShownAgain() throws Exception {
    leaf("D_SYSTEM_MANAGEMENT_SETUP");
    SystemInfoPage page = waitFor(SystemInfoPage.class);
    assertEquals("slb-1", onEdt(() -> page.nameField.getText()));
    onEdt(() -> {
      page.nameField.setText("core-lb");
      page.contactField.setText("NOC");
      page.locationField.setText("Hall B");
      return null;
    });
    click(formDialog(page).okButton);
    waitUntil("the system information is not saved", () -> "core-lb".equals(info().get("sysName"))
        && "NOC".equals(info().get("sysContact")) && "Hall B".equals(info().get("sysLocation")));
    // A new name reloads the top frame.
    waitUntil("the top frame is not reloaded", () -> viewer.document != null
        && viewer.document.getPath().equals("/top-dv.htm") && "top".equals(viewer.target));

    leaf("D_SYSTEM_MANAGEMENT_SETUP");
    SystemInfoPage again = waitForNew(SystemInfoPage.class, page);
    assertEquals("core-lb", onEdt(() -> again.nameField.getText()));
    assertEquals("NOC", onEdt(() -> again.contactField.getText()));
    assertEquals("Hall B", onEdt(() -> again.locationField.getText()));
  }

  // ------------------------------------------------------------------------------------- T3

  @Test
  public void ipSetupIsSavedAndShownAgain() throws Exception {
    leaf("IP_SETUP");
    IpAddressPage page = waitFor(IpAddressPage.class);
    assertEquals("192.168.10.2", onEdt(() -> page.ipField.getValue()));
    onEdt(() -> {
      page.ipField.setValue("10.20.0.5");
      page.maskField.setValue("255.255.0.0");
      page.routerField.setValue("10.20.0.1");
      return null;
    });
    click(formDialog(page).okButton);
    assertTrue(waitForMessage().contains(page.bundle.getString("CONFIRM_PRIMARY_ADDRESS_CHANGE")));
    answer("Yes");
    waitUntil("the IP setup is not saved", () -> "10.20.0.5/16".equals(info().get("primaryIpA"))
        && "10.20.0.1".equals(info().get("defaultRouter")));

    leaf("IP_SETUP");
    IpAddressPage again = waitForNew(IpAddressPage.class, page);
    assertEquals("10.20.0.5", onEdt(() -> again.ipField.getValue()));
    assertEquals("255.255.0.0", onEdt(() -> again.maskField.getValue()));
    assertEquals("10.20.0.1", onEdt(() -> again.routerField.getValue()));
  }

  @Test
  public void ipSetupRefusesABadAddressAndARouterOffTheSubnetAndOpensAgainWithNoRouter() throws Exception {
    leaf("IP_SETUP");
    IpAddressPage page = waitFor(IpAddressPage.class);
    FormDialog dialog = formDialog(page);
    onEdt(() -> { page.ipField.setValue("300.1.2.3"); return null; });
    click(dialog.okButton);
    String message = waitForMessage();
    assertTrue(message, message.contains(page.bundle.getString("INVALID_IPADDRESS")));
    answer("OK");
    onEdt(() -> { page.ipField.setValue("192.168.10.2"); page.routerField.setValue("192.168.11.1"); return null; });
    click(dialog.okButton);
    message = waitForMessage();
    assertTrue(message, message.contains(page.bundle.getString("INVALID_ROUTER_ADDRESS")));
    answer("OK");
    assertTrue("the form closed", onEdt(() -> page.isShowing()));
    assertEquals("192.168.10.1", info().get("defaultRouter"));

    // No router at all is taken, and the form opens again on it.
    onEdt(() -> { page.routerField.setValue(""); return null; });
    click(dialog.okButton);
    waitUntil("the form does not close", () -> onEdt(() -> !page.isShowing()));
    leaf("IP_SETUP");
    IpAddressPage again = waitForNew(IpAddressPage.class, page);
    assertEquals("192.168.10.2", onEdt(() -> again.ipField.getValue()));
  }

  // ------------------------------------------------------------------------------------- T4, T5

  @Test
  public void unitNameIsSavedAndShownAgainAndAnEmptyNameIsRefused() throws Exception {
    leaf("UNIT_NAME_FORM");
    UnitNameStep step = waitFor(UnitNameStep.class);
    assertEquals("Unit A", onEdt(() -> step.nameField.getText()));
    onEdt(() -> { step.nameField.setText(""); return null; });
    click(formDialog(step).okButton);
    String message = waitForMessage();
    assertTrue(message, message.contains(step.bundle.getString("MISSING_UNIT_NAME")));
    answer("OK");
    assertTrue("the form closed", onEdt(() -> step.isShowing()));

    onEdt(() -> { step.nameField.setText("Left unit"); return null; });
    click(formDialog(step).okButton);
    waitUntil("the unit name is not saved", () -> "Left unit".equals(info().get("deviceNameA")));
    waitUntil("the form does not close", () -> onEdt(() -> !step.isShowing()));
    leaf("UNIT_NAME_FORM");
    UnitNameStep again = waitForNew(UnitNameStep.class, step);
    assertEquals("Left unit", onEdt(() -> again.nameField.getText()));
  }

  @Test
  public void unitNotepadIsSavedAndShownAgain() throws Exception {
    leaf("UNIT_NOTEPAD");
    NotepadStep step = waitFor(NotepadStep.class);
    assertEquals("Installed in rack 1.", onEdt(() -> step.textArea.getText()));
    onEdt(() -> { step.textArea.setText("Moved to rack 4.\nFan replaced."); return null; });
    click(formDialog(step).okButton);
    waitUntil("the notepad is not saved", () -> "Moved to rack 4.\nFan replaced.".equals(info().get("notepad")));
    waitUntil("the form does not close", () -> onEdt(() -> !step.isShowing()));
    leaf("UNIT_NOTEPAD");
    NotepadStep again = waitForNew(NotepadStep.class, step);
    assertEquals("Moved to rack 4.\nFan replaced.", onEdt(() -> again.textArea.getText()));
  }

  // ------------------------------------------------------------------------------------- T6

  @Test
  public void adminAndMonitorPasswordsAreSaved() throws Exception {
    setPassword("MODIFY_ADMIN_USER", "adm1n-new");
    waitUntil("the admin password is not stored", () -> hashesOf(1).equals(hashes("adm1n-new")));
    waitUntil("the index page is not opened", () -> viewer.document != null
        && viewer.document.getPath().equals("/index_dv.htm"));
    setPassword("MODIFY_MONITOR_USER", "watch");
    waitUntil("the monitor password is not stored", () -> hashesOf(2).equals(hashes("watch")));
    assertEquals(hashes("adm1n-new"), hashesOf(1));
  }

  @Test
  public void passwordsThatDifferAreRefused() throws Exception {
    leaf("MODIFY_ADMIN_USER");
    PasswordPage page = waitFor(PasswordPage.class);
    onEdt(() -> { page.newPasswordField.setText("abc"); page.confirmPasswordField.setText("abd"); return null; });
    click(formDialog(page).okButton);
    String message = waitForMessage();
    assertTrue(message, message.contains("don't match"));
    answer("OK");
    assertTrue("the form closed", onEdt(() -> page.isShowing()));
    assertEquals(hashes("admin"), hashesOf(1));
  }

  void setPassword(String form, String password) throws Exception {
    leaf(form);
    PasswordPage page = waitFor(PasswordPage.class);
    onEdt(() -> { page.newPasswordField.setText(password); page.confirmPasswordField.setText(password); return null; });
    click(formDialog(page).okButton);
    waitUntil("the password form does not close", () -> onEdt(() -> !page.isShowing()));
  }

  // ------------------------------------------------------------------------------------- T7, T8 (and T0's reboot notice)

  @Test
  public void rebootIsSentAndTheTreeNoticesTheReboot() throws Exception {
    leaf("D_SYSTEM_CONTROL_REBOOT");
    RebootForm form = waitFor(RebootForm.class);
    click(formDialog(form).okButton);
    waitUntil("no reboot is sent", () -> "2".equals(info().get("bootSequence")));
    // The tree's reboot monitor finds the device gone on echo, then back with a new boot sequence.
    // (It echoes every 4 s with a 2 s timeout, so this takes up to 10 s after the reboot.)
    String message = waitForMessage();
    assertTrue(message, message.contains("has rebooted"));
    answer("OK");
    waitUntil("the index page is not opened", () -> viewer.document != null
        && viewer.document.getPath().equals("/index.htm") && "_top".equals(viewer.target));
  }

  @Test
  public void factoryResetIsSent() throws Exception {
    deviceRequest("op=set&object=/oem/subsystem_info&_iid=1&_WsysName=changed");
    leaf("D_SYSTEM_CONTROL_INITIALIZE");
    FactoryResetForm form = waitFor(FactoryResetForm.class);
    click(formDialog(form).okButton);
    waitUntil("no factory reset is sent", () -> "2".equals(info().get("bootSequence")));
    assertEquals("slb-1", info().get("sysName"));
    assertTrue(device.log().toString(), device.log().contains("reset to factory defaults"));
  }

  // ------------------------------------------------------------------------------------- T9

  @Test
  public void softwareUpgradeIsStarted() throws Exception {
    File image = File.createTempFile("upgrade", ".img");
    image.deleteOnExit();
    Files.write(image.toPath(), new byte[4096]);
    leaf("D_SYSTEM_CONTROL_SOFTWARE_UPGRADE");
    UpgradeForm form = waitFor(UpgradeForm.class);
    onEdt(() -> {
      form.pathField.setText(image.getPath());
      form.ipAddressField.setValue("127.0.0.1");
      return null;
    });
    click(formDialog(form).okButton);
    waitUntil("no upgrade is started", () -> device.objects("/etc/software_upgrade").size() == 1);
    Map<String, String> upgrade = device.objects("/etc/software_upgrade").get(0);
    assertEquals(image.getPath(), upgrade.get("versionName"));
    assertEquals("127.0.0.1", upgrade.get("serverIp"));
    assertEquals("1", upgrade.get("autoReset"));
    waitUntil("the upgrade does not complete", () -> "3".equals(device.objects("/etc/software_upgrade").get(0).get("status")));
  }

  // ------------------------------------------------------------------------------------- T10

  @Test
  public void eventLogIsCleared() throws Exception {
    deviceRequest("op=set&object=/oem/subsystem_info&_iid=1&_WsysContact=someone");
    assertTrue(!device.log().isEmpty());
    leaf("CLEAR_LOG");
    ClearLogPanel panel = waitFor(ClearLogPanel.class);
    click(formDialog(panel).okButton);
    waitUntil("the log is not cleared", () -> device.log().isEmpty());
  }

  // ------------------------------------------------------------------------------------- T11

  @Test
  public void attackFiltersAreSaved() throws Exception {
    leaf("ATTACK_FILTERS_MODIFY");
    ServiceOptionsPage page = waitFor(ServiceOptionsPage.class);
    assertTrue(onEdt(() -> page.optionTwo.getState() && !page.optionFour.getState()));
    click(page.clearAllButton);
    waitUntil("Clear All leaves a filter on", () -> onEdt(() -> !page.optionOne.getState() && !page.optionTwo.getState()));
    check(page.optionFour);
    click(formDialog(page).okButton);
    waitUntil("the filters are not saved", () -> "1".equals(attack().get("ftpRestrictedPortFilter"))
        && "0".equals(attack().get("smurfFilter")));
    Map<String, String> a = attack();
    for (String off : new String[] {"lanDFilter", "fraggleFilter", "ftpBounceFilter", "ipSrcRouteFilter", "ipOptionsFilter"})
      assertEquals(off, "0", a.get(off));
    assertEquals("untouched by the form", "1", a.get("synFloodMitigation"));
  }

  // ------------------------------------------------------------------------------------- T12

  @Test
  public void redundancySettingsAreSavedAndAVridOutOfRangeIsRefused() throws Exception {
    leaf("REDUNDANCY_SETTINGS");
    RedundancySettingsPanel panel = waitFor(RedundancySettingsPanel.class);
    assertEquals("1", onEdt(() -> panel.vridAField.getText()));
    onEdt(() -> { panel.vridAField.setText("7"); panel.vridBField.setText("300"); return null; });
    click(formDialog(panel).okButton);
    String message = waitForMessage();
    assertTrue(message, message.contains("Invalid virtual router ID B: 300"));
    answer("OK");
    assertTrue("the form closed", onEdt(() -> panel.isShowing()));

    onEdt(() -> { panel.vridBField.setText("8"); return null; });
    click(formDialog(panel).okButton);
    waitUntil("the VRIDs are not saved", () -> "7".equals(info().get("vridA")) && "8".equals(info().get("vridB")));
  }

  // ------------------------------------------------------------------------------------- T13

  @Test
  public void activeActiveAllocationIsSaved() throws Exception {
    deviceRequest("op=set&object=/oem/subsystem_info&_iid=1&_iredundancyType=3");
    leaf("ACTIVE_ACTIVE_ALLOCATION");
    ActiveActiveAllocationPanel panel = waitFor(ActiveActiveAllocationPanel.class);
    assertEquals(1, (int) onEdt(() -> panel.hostTable.getRowCount()));
    selectRow(panel.hostTable, 0);
    click(panel.deviceBButton);
    waitUntil("the host is not moved to device B", () -> onEdt(() -> "Device B".equals(panel.hostTable.getRow(0).getItems()[1])));
    click(formDialog(panel).okButton);
    waitUntil("the allocation is not saved", () -> "2".equals(device.object("/oem/hosts", 2).get("primaryPosition")));
  }

  @Test
  public void activeActiveAllocationWarnsWhenTheDeviceIsNotActiveActive() throws Exception {
    leaf("ACTIVE_ACTIVE_ALLOCATION");
    String message = waitForMessage();
    assertTrue(message, message.contains("can only be performed when the system is configured to be redundant and active-active"));
    answer("OK");
    assertTrue(onEdt(() -> findAll(viewer, ActiveActiveAllocationPanel.class).isEmpty()));
  }

  // ------------------------------------------------------------------------------------- helpers

  /** Runs the FORM action of the page's leaf, as a click on that leaf does. */
  void leaf(String form) {
    String action = onEdt(() -> {
      for (Object node : tree.nodesById.values())
        if (form.equals(((TreeNode) node).getUserData())) return form;
      throw new AssertionError("tree.htm has no leaf for " + form);
    });
    EventQueue.invokeLater(() -> tree.openAction(action));
  }

  static void next(FormPoster poster, int page) throws InterruptedException {
    click(poster.nextButton);
    waitUntil("the wizard does not go to page " + page, () -> onEdt(() -> poster.page == page));
  }

  /** A user's click on the checkbox: its state turns and its listeners hear of it. */
  static void check(Checkbox box) {
    EventQueue.invokeLater(() -> {
      box.setState(!box.getState());
      box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box.getLabel(),
          box.getState() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
    });
  }

  static FormDialog formDialog(Component form) {
    return (FormDialog) SwingUtilities.getAncestorOfClass(FormDialog.class, form);
  }

  /** Waits for a shown component of the type other than the old one (a form opened again). */
  static <T> T waitForNew(Class<T> type, Object old) throws InterruptedException {
    Object[] found = new Object[1];
    waitUntil("no new " + type.getSimpleName() + " is shown", () -> onEdt(() -> {
      for (java.awt.Window w : java.awt.Window.getWindows())
        if (w.isShowing())
          for (T c : findAll(w, type))
            if (c != old && ((Component) c).isShowing()) { found[0] = c; return true; }
      return false;
    }));
    return type.cast(found[0]);
  }

  static Map<String, String> info() {
    return device.object(INFO, 1);
  }

  static Map<String, String> attack() {
    return device.object("/etc/attack_mitigation", 1);
  }

  static List<String> hashesOf(int user) {
    Map<String, String> u = device.object(USERS, user);
    return List.of(u.get("hash1"), u.get("hash2"), u.get("hash3"), u.get("hash4"), u.get("hash5"));
  }

  static List<String> hashes(String password) {
    long[] h;
    try { h = Sha1Hash.sha1Words(password); } catch (java.security.NoSuchAlgorithmException e) { throw new AssertionError(e); }
    return List.of(Long.toString(h[0]), Long.toString(h[1]), Long.toString(h[2]), Long.toString(h[3]), Long.toString(h[4]));
  }

  static void deviceRequest(String query) throws Exception {
    try (InputStream in = new URL("http://127.0.0.1/data.kb?" + query).openStream()) {
      String reply = new String(in.readAllBytes(), "ISO-8859-1");
      if (reply.contains("status=failure")) throw new AssertionError(reply);
    }
  }
}
