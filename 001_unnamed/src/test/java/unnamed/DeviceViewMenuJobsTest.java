package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.After;
import org.junit.Test;

/**
 * The front panel's menus (D7 to D12): a port tile's Setup and Statistics, and the background's
 * Name, Notepad, Summary and Setup (the getting-started wizard), chosen as a user would.
 */
public class DeviceViewMenuJobsTest extends DeviceViewSupport {

  @After
  public void close() {
    closeWindows();
  }

  static PortSetupPanel openPortSetup(MimicPanel mimic, int port) throws Exception {
    choosePortMenu(mimic, port, "Setup");
    return waitFor(PortSetupPanel.class);
  }

  @Test
  public void aPortsSetupIsSavedAndShownAgain() throws Exception {
    MimicPanel mimic = openDeviceView().deviceView;
    PortSetupPanel form = openPortSetup(mimic, 3);
    assertTrue(onEdt(() -> form.selectedPortsLabel.getText()).endsWith(" 3"));
    assertEquals("Autosense", onEdt(() -> form.adminModeChoice.getSelectedItem()));
    assertTrue(onEdt(() -> form.spanTreeCheckbox.getState()));
    onEdt(() -> { form.adminModeChoice.select("fdx100"); form.spanTreeCheckbox.setState(false); return null; });
    click(waitFor(FormDialog.class).okButton);
    waitUntil("the port setup is not saved", () -> "6".equals(device.object("/as/lanPorts", 3).get("adminMedia"))
        && "0".equals(device.object("/as/lanPorts", 3).get("spanningTreeEnabled")));
    waitUntil("the setup stays open", () -> onEdt(() -> !form.isShowing()));

    PortSetupPanel again = openPortSetup(mimic, 3);
    assertEquals("fdx100", onEdt(() -> again.adminModeChoice.getSelectedItem()));
    assertFalse(onEdt(() -> again.spanTreeCheckbox.getState()));
    assertEquals("2", device.object("/as/lanPorts", 2).get("adminMedia"));
  }

  @Test
  public void aPortsStatisticsAreShown() throws Exception {
    MimicPanel mimic = openDeviceView().deviceView;
    choosePortMenu(mimic, 5, "Statistics");
    PortStatsPanel stats = waitFor(PortStatsPanel.class);
    waitUntil("no statistics row", () -> onEdt(() -> stats.portTable.getRowCount() == 1));
    Object[] row = onEdt(() -> stats.portTable.getRow(0).getItems());
    Map<String, String> port5 = device.object("/as/lan_port_statistics", 5);
    assertEquals("5", row[0]);
    assertEquals("Port 5", row[1]);
    assertEquals(port5.get("ifInUcastPkts"), row[2]);
    assertEquals(port5.get("ifInOctets"), row[4]);
    assertEquals(port5.get("ifOutOctets"), row[7]);
    assertEquals(port5.get("txCollisions"), row[8]);
  }

  static UnitNameStep openName(MimicPanel mimic) throws Exception {
    chooseBackgroundMenu(mimic, "Name");
    return waitFor(UnitNameStep.class);
  }

  @Test
  public void theUnitNameIsSavedAndShownAgain() throws Exception {
    MimicPanel mimic = openDeviceView().deviceView;
    UnitNameStep form = openName(mimic);
    assertEquals("Unit A", onEdt(() -> form.nameField.getText()));
    onEdt(() -> { form.nameField.setText("Lab unit"); return null; });
    click(waitFor(FormDialog.class).okButton);
    waitUntil("the name is not saved", () -> "Lab unit".equals(device.object("/oem/subsystem_info", 1).get("deviceNameA")));
    waitUntil("the form stays open", () -> onEdt(() -> !form.isShowing()));
    UnitNameStep again = openName(mimic);
    assertEquals("Lab unit", onEdt(() -> again.nameField.getText()));
  }

  @Test
  public void anEmptyOrTooLongUnitNameIsRefusedWithTheFormsMessage() throws Exception {
    UnitNameStep form = openName(openDeviceView().deviceView);
    FormDialog dialog = waitFor(FormDialog.class);
    for (String[] entry : new String[][] {{"", "Please enter a unit name."},
        {"Unit name of 21 chars", "The unit name you have entered is too long."}}) {
      onEdt(() -> { form.nameField.setText(entry[0]); return null; });
      click(dialog.okButton);
      String message = waitForMessage();
      assertTrue(message, message.contains(entry[1]));
      answer("OK");
      waitUntil("the message stays", () -> onEdt(() -> !DeviceViewJobsTest.anyMessageShown()));
    }
    assertTrue("the form closed", onEdt(() -> form.isShowing()));
    assertEquals("Unit A", device.object("/oem/subsystem_info", 1).get("deviceNameA"));
  }

  static NotepadStep openNotepad(MimicPanel mimic) throws Exception {
    chooseBackgroundMenu(mimic, "Notepad");
    return waitFor(NotepadStep.class);
  }

  @Test
  public void theNotepadIsSavedAndShownAgain() throws Exception {
    MimicPanel mimic = openDeviceView().deviceView;
    NotepadStep form = openNotepad(mimic);
    assertEquals("Installed in rack 1.", onEdt(() -> form.textArea.getText()));
    onEdt(() -> { form.textArea.setText("Moved to rack 2.\nSpare PSU fitted."); return null; });
    click(waitFor(FormDialog.class).okButton);
    waitUntil("the notepad is not saved",
        () -> "Moved to rack 2.\nSpare PSU fitted.".equals(device.object("/oem/subsystem_info", 1).get("notepad")));
    waitUntil("the form stays open", () -> onEdt(() -> !form.isShowing()));
    NotepadStep again = openNotepad(mimic);
    assertEquals("Moved to rack 2.\nSpare PSU fitted.", onEdt(() -> again.textArea.getText()));
  }

  @Test
  public void aNotepadOverItsLimitIsRefusedWithTheFormsMessage() throws Exception {
    NotepadStep form = openNotepad(openDeviceView().deviceView);
    onEdt(() -> { form.textArea.setText(new String(new char[513]).replace('\0', 'x')); return null; });
    click(waitFor(FormDialog.class).okButton);
    String message = waitForMessage();
    assertTrue(message, message.contains("You have entered 513 characters into the Notepad"));
    answer("OK");
    assertTrue("the form closed", onEdt(() -> form.isShowing()));
    assertEquals("Installed in rack 1.", device.object("/oem/subsystem_info", 1).get("notepad"));
  }

  @Test
  public void thePortSummaryListsThePorts() throws Exception {
    MimicPanel mimic = openDeviceView().deviceView;
    chooseBackgroundMenu(mimic, "Summary");
    PortTableForm table = waitFor(PortTableForm.class);
    waitUntil("the summary lists no 12 ports", () -> onEdt(() -> table.view.getRowCount() == 12));
    assertEquals("Ethernet Port Summary", onEdt(() -> table.getTitle()));
    Object[] port1 = onEdt(() -> table.view.getRow(0).getItems());
    Object[] port4 = onEdt(() -> table.view.getRow(3).getItems());
    String group1 = device.object("/as/lan_port_groups", 1).get("name");
    assertEquals("Port 1 | " + group1 + " | Autosense | fdx100 | Enabled", String.join(" | ", (String[]) strings(port1)));
    assertEquals("Port 4 | " + group1 + " | Autosense | Disabled | Enabled", String.join(" | ", (String[]) strings(port4)));
  }

  static String[] strings(Object[] items) {
    String[] s = new String[items.length];
    for (int i = 0; i < items.length; i++) s[i] = String.valueOf(items[i]);
    return s;
  }

  static FormPoster openWizard(MimicPanel mimic) throws Exception {
    chooseBackgroundMenu(mimic, "Setup");
    return waitFor(FormPoster.class);
  }

  static void next(FormPoster wizard, int page) throws InterruptedException {
    click(wizard.nextButton);
    waitUntil("the wizard did not go on to page " + page, () -> onEdt(() -> wizard.page == page));
  }

  @Test
  public void theGettingStartedWizardSavesTheUnitsSetup() throws Exception {
    FormPoster wizard = openWizard(openDeviceView().deviceView);
    ConfigWizardPage form = (ConfigWizardPage) wizard.form;
    next(wizard, 1);
    assertEquals("slb-1", onEdt(() -> form.nameField.getText()));
    onEdt(() -> { form.nameField.setText("slb-lab"); form.contactField.setText("Lab team"); return null; });
    next(wizard, 2);
    next(wizard, 4);
    assertEquals("192.168.10.2", onEdt(() -> form.ipField.getValue()));
    next(wizard, 6);
    next(wizard, 8);
    next(wizard, 11);
    click(wizard.finishButton);
    waitUntil("the wizard's setup is not saved", () -> "slb-lab".equals(device.object("/oem/subsystem_info", 1).get("sysName")));
    Map<String, String> unit = device.object("/oem/subsystem_info", 1);
    assertEquals("Lab team", unit.get("sysContact"));
    assertEquals("Rack 1", unit.get("sysLocation"));
    assertEquals("1", unit.get("redundancyType"));
    assertEquals("192.168.10.2/24", unit.get("primaryIpA"));
    waitUntil("the wizard stays open", () -> onEdt(() -> !wizard.isShowing()));
  }

  @Test
  public void theWizardRefusesATooLongSystemNameOnItsPage() throws Exception {
    FormPoster wizard = openWizard(openDeviceView().deviceView);
    ConfigWizardPage form = (ConfigWizardPage) wizard.form;
    next(wizard, 1);
    onEdt(() -> { form.nameField.setText("a system name of 21ch"); return null; });
    click(wizard.nextButton);
    String message = waitForMessage();
    assertTrue(message, message.contains("The system name you have entered is too long."));
    answer("OK");
    assertEquals(1, (int) onEdt(() -> wizard.page));
    assertEquals("slb-1", device.object("/oem/subsystem_info", 1).get("sysName"));
  }
}
