/*
 * Covers the device setup leaves: the getting started wizard, system information, IP setup, unit
 * name, unit notepad, and the admin and monitor passwords. Each form is opened through openLeaf,
 * filled through onEdt, and submitted with its dialog's OK or the wizard's Finish. The test then
 * polls info() or hashesOf until the device holds the values, and reopens the leaf with
 * waitForNew, passing the earlier page, to check that the new form reads them back. A refusal
 * leaves the form showing and the device values as seeded, and a change of primary address raises
 * a confirmation before the values are stored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

/**
 * The navigation tree's device setup jobs, each opened by its leaf's FORM action as a
 * click on the leaf runs it, driven through its dialog's own buttons against the stand-in.
 */
public class TreeSystemJobsTest extends TreeSystemSupport {

  @Test
  public void gettingStartedWizardStoresItsValues() throws Exception {
    openLeaf("GETTING_STARTED_WIZARD");
    FormPoster poster = waitFor(FormPoster.class);
    ConfigWizardPage wizard = (ConfigWizardPage) poster.form;
    // next moves the wizard to the page given. This path skips pages 3, 5, 7 and 9, which only the
    // redundant test below reaches.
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
    // Enabling NAT enables the alias field, so the alias is set only after that wait.
    check(wizard.natEnableCheckbox);
    waitUntil("the alias field is not enabled", () -> onEdt(() -> wizard.aliasAField.isEnabled()));
    onEdt(() -> { wizard.aliasAField.setValue("192.168.10.9"); return null; });
    next(poster, 8);
    onEdt(() -> {
      wizard.newPasswordField.setText("s3cret");
      wizard.confirmPasswordField.setText("s3cret");
      return null;
    });
    // Finish on page 11 posts the values; because the primary address changes, a confirmation
    // comes first.
    next(poster, 11);
    click(poster.finishButton);
    // The primary address changes: the wizard asks first.
    assertTrue(waitForMessage().contains(wizard.bundle.getString("CONFIRM_PRIMARY_ADDRESS_CHANGE")));
    answer("Yes");

    waitUntil("the wizard's values are not stored", () -> "edge-2".equals(info().get("sysName")));
    Map<String, String> info = info();
    assertEquals("Ops", info.get("sysContact"));
    assertEquals("Rack 9", info.get("sysLocation"));
    // The mask is not changed here, so the stored address keeps the seeded /24.
    assertEquals("192.168.10.7/24", info.get("primaryIpA"));
    assertEquals("192.168.10.254", info.get("defaultRouter"));
    assertEquals("1", info.get("natEnabled"));
    assertEquals("192.168.10.9", info.get("natAliasA"));
    // On the path without the redundant box, redundancyType stays 1.
    assertEquals("1", info.get("redundancyType"));
    // User 1 is the admin and user 2 the monitor, as the two password leaves in the password test
    // show.
    waitUntil("the admin password is not stored", () -> hashesOf(1).equals(hashes("s3cret")));
    // A new password sends the browser to the login page.
    waitUntil("the index page is not opened", () -> viewer.document != null
        && viewer.document.getPath().equals("/index_dv.htm"));
  }

  @Test
  public void gettingStartedWizardRefusesARouterOffTheSubnetAndPasswordsThatDiffer() throws Exception {
    openLeaf("GETTING_STARTED_WIZARD");
    FormPoster poster = waitFor(FormPoster.class);
    ConfigWizardPage wizard = (ConfigWizardPage) poster.form;
    next(poster, 1);
    next(poster, 2);
    next(poster, 4);
    onEdt(() -> { wizard.routerField.setValue("10.1.1.1"); return null; });
    click(poster.nextButton);
    String message = shownMessage();
    assertTrue(message, message.contains(wizard.bundle.getString("INVALID_ROUTER_ADDRESS")));
    assertEquals(4, (int) onEdt(() -> poster.page));

    onEdt(() -> { wizard.routerField.setValue("192.168.10.1"); return null; });
    next(poster, 6);
    next(poster, 8);
    onEdt(() -> {
      wizard.newPasswordField.setText("one");
      // one and two differ, so page 8 refuses them, and the device router below is still its
      // seeded 192.168.10.1.
      wizard.confirmPasswordField.setText("two");
      return null;
    });
    click(poster.nextButton);
    message = shownMessage();
    assertTrue(message, message.contains("don't match"));
    assertEquals(8, (int) onEdt(() -> poster.page));
    assertEquals("192.168.10.1", info().get("defaultRouter"));
  }

  @Test
  public void gettingStartedWizardAsksBeforeChangingDeviceAOnTheRedundantPath() throws Exception {
    openLeaf("GETTING_STARTED_WIZARD");
    FormPoster poster = waitFor(FormPoster.class);
    ConfigWizardPage wizard = (ConfigWizardPage) poster.form;
    next(poster, 1);
    next(poster, 2);
    // Checking redundant adds pages 3, 5, 7 and 9 to the sequence, which are taken in turn below.
    check(wizard.redundantCheckbox);
    next(poster, 3);
    next(poster, 5);
    onEdt(() -> {
      wizard.ipAddressAField.setValue("10.44.0.2");
      wizard.peerIpAddressField.setValue("10.44.0.3");
      wizard.peerRouterField.setValue("10.44.0.1");
      return null;
    });
    next(poster, 7);
    next(poster, 8);
    next(poster, 9);
    next(poster, 11);
    click(poster.finishButton);
    assertTrue(waitForMessage().contains(wizard.bundle.getString("CONFIRM_PRIMARY_ADDRESS_CHANGE")));
    answer("No");
    // Waiting for the option pane to close lets the No take effect before the device is read.
    waitClosed(OptionPane.class);
    assertEquals("192.168.10.2/24", info().get("primaryIpA"));
  }

  @Test
  public void systemInformationIsSavedAndShownAgain() throws Exception {
    openLeaf("D_SYSTEM_MANAGEMENT_SETUP");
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

    openLeaf("D_SYSTEM_MANAGEMENT_SETUP");
    // waitForNew is given the first page, so it returns the page of the reopened dialog.
    SystemInfoPage again = waitForNew(SystemInfoPage.class, page);
    assertEquals("core-lb", onEdt(() -> again.nameField.getText()));
    assertEquals("NOC", onEdt(() -> again.contactField.getText()));
    assertEquals("Hall B", onEdt(() -> again.locationField.getText()));
  }

  @Test
  public void ipSetupIsSavedAndShownAgain() throws Exception {
    openLeaf("IP_SETUP");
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

    openLeaf("IP_SETUP");
    IpAddressPage again = waitForNew(IpAddressPage.class, page);
    assertEquals("10.20.0.5", onEdt(() -> again.ipField.getValue()));
    assertEquals("255.255.0.0", onEdt(() -> again.maskField.getValue()));
    assertEquals("10.20.0.1", onEdt(() -> again.routerField.getValue()));
  }

  @Test
  public void ipSetupRefusesABadAddressAndARouterOffTheSubnetAndOpensAgainWithNoRouter() throws Exception {
    openLeaf("IP_SETUP");
    IpAddressPage page = waitFor(IpAddressPage.class);
    FormDialog dialog = formDialog(page);
    onEdt(() -> { page.ipField.setValue("300.1.2.3"); return null; });
    click(dialog.okButton);
    String message = shownMessage();
    assertTrue(message, message.contains(page.bundle.getString("INVALID_IPADDRESS")));
    onEdt(() -> { page.ipField.setValue("192.168.10.2"); page.routerField.setValue("192.168.11.1"); return null; });
    click(dialog.okButton);
    message = shownMessage();
    assertTrue(message, message.contains(page.bundle.getString("INVALID_ROUTER_ADDRESS")));
    assertTrue("the form closed", onEdt(() -> page.isShowing()));
    assertEquals("192.168.10.1", info().get("defaultRouter"));

    // No router at all is taken, and the form opens again on it.
    onEdt(() -> { page.routerField.setValue(""); return null; });
    click(dialog.okButton);
    // The address is back to its seeded value, and no confirmation is answered before the form
    // closes.
    waitUntil("the form does not close", () -> onEdt(() -> !page.isShowing()));
    openLeaf("IP_SETUP");
    IpAddressPage again = waitForNew(IpAddressPage.class, page);
    assertEquals("192.168.10.2", onEdt(() -> again.ipField.getValue()));
  }

  @Test
  public void unitNameIsSavedAndShownAgainAndAnEmptyNameIsRefused() throws Exception {
    openLeaf("UNIT_NAME_FORM");
    UnitNameStep step = waitFor(UnitNameStep.class);
    assertEquals("Unit A", onEdt(() -> step.nameField.getText()));
    // An empty unit name is refused with MISSING_UNIT_NAME, and the form stays showing.
    onEdt(() -> { step.nameField.setText(""); return null; });
    click(formDialog(step).okButton);
    String message = shownMessage();
    assertTrue(message, message.contains(step.bundle.getString("MISSING_UNIT_NAME")));
    assertTrue("the form closed", onEdt(() -> step.isShowing()));

    onEdt(() -> { step.nameField.setText("Left unit"); return null; });
    click(formDialog(step).okButton);
    // The unit name is stored as deviceNameA.
    waitUntil("the unit name is not saved", () -> "Left unit".equals(info().get("deviceNameA")));
    waitUntil("the form does not close", () -> onEdt(() -> !step.isShowing()));
    openLeaf("UNIT_NAME_FORM");
    UnitNameStep again = waitForNew(UnitNameStep.class, step);
    assertEquals("Left unit", onEdt(() -> again.nameField.getText()));
  }

  @Test
  public void unitNotepadIsSavedAndShownAgain() throws Exception {
    openLeaf("UNIT_NOTEPAD");
    NotepadStep step = waitFor(NotepadStep.class);
    assertEquals("Installed in rack 1.", onEdt(() -> step.textArea.getText()));
    // The newline survives the save and comes back unchanged in the reopened text area.
    onEdt(() -> { step.textArea.setText("Moved to rack 4.\nFan replaced."); return null; });
    click(formDialog(step).okButton);
    waitUntil("the notepad is not saved", () -> "Moved to rack 4.\nFan replaced.".equals(info().get("notepad")));
    waitUntil("the form does not close", () -> onEdt(() -> !step.isShowing()));
    openLeaf("UNIT_NOTEPAD");
    NotepadStep again = waitForNew(NotepadStep.class, step);
    assertEquals("Moved to rack 4.\nFan replaced.", onEdt(() -> again.textArea.getText()));
  }

  @Test
  public void adminAndMonitorPasswordsAreSaved() throws Exception {
    // The admin change sends the browser to /index_dv.htm, and that is checked before the monitor
    // password is set.
    setPassword("MODIFY_ADMIN_USER", "adm1n-new");
    waitUntil("the admin password is not stored", () -> hashesOf(1).equals(hashes("adm1n-new")));
    waitUntil("the index page is not opened", () -> viewer.document != null
        && viewer.document.getPath().equals("/index_dv.htm"));
    setPassword("MODIFY_MONITOR_USER", "watch");
    waitUntil("the monitor password is not stored", () -> hashesOf(2).equals(hashes("watch")));
    // Changing the monitor password leaves the admin hashes as they were.
    assertEquals(hashes("adm1n-new"), hashesOf(1));
  }

  @Test
  public void passwordsThatDifferAreRefused() throws Exception {
    openLeaf("MODIFY_ADMIN_USER");
    PasswordPage page = waitFor(PasswordPage.class);
    // abc and abd differ, so the form refuses them and the admin keeps its seeded password admin.
    onEdt(() -> { page.newPasswordField.setText("abc"); page.confirmPasswordField.setText("abd"); return null; });
    click(formDialog(page).okButton);
    String message = shownMessage();
    assertTrue(message, message.contains("don't match"));
    assertTrue("the form closed", onEdt(() -> page.isShowing()));
    assertEquals(hashes("admin"), hashesOf(1));
  }

  /**
   * Opens the password leaf, types the same text into both fields, presses OK and waits for the
   * form to close.
   */
  void setPassword(String form, String password) throws Exception {
    openLeaf(form);
    PasswordPage page = waitFor(PasswordPage.class);
    onEdt(() -> { page.newPasswordField.setText(password); page.confirmPasswordField.setText(password); return null; });
    click(formDialog(page).okButton);
    waitUntil("the password form does not close", () -> onEdt(() -> !page.isShowing()));
  }
}
