/*
 * Drives the device view's popup menus the way a user would and checks what each item opens or
 * saves. Port tiles are reached by number through choosePortMenu, and the panel background through
 * chooseBackgroundMenu. Both go through the shared choose helper, which clicks again if a click
 * lands while the ports reload. Forms are then located with waitFor, and their dialog buttons are
 * clicked. After a save, or after a refused entry, the test reads the device's objects through the
 * shared device field to confirm the change arrived or that the stored value stayed as it was.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

/**
 * The front panel's menus: a port tile's Setup and Statistics, and the background's
 * Name, Notepad, Summary and Setup (the getting-started wizard), chosen as a user would. The
 * background's forms are the tree's, whose tests drive them through; here they
 * open, and refuse the too long entries those tests do not try.
 */
public class DeviceViewMenuJobsTest extends DeviceViewSupport {

  /**
   * Takes the port's 1-based number (1..12 on the front, 13 and 14 in the footer) and returns the
   * Setup form once it is shown. Tests call it again to reopen the form and read back what was
   * saved.
   */
  static PortSetupPanel openPortSetup(MimicPanel mimic, int port) throws Exception {
    choosePortMenu(mimic, port, "Setup");
    return waitFor(PortSetupPanel.class);
  }

  @Test
  public void aPortsSetupIsSavedAndShownAgain() throws Exception {
    MimicPanel mimic = openDeviceView().deviceView;
    PortSetupPanel form = openPortSetup(mimic, 3);
    // The label ends with the port number, which proves the form opened for port 3 and not a
    // neighbour. The default values checked next are the ones the change below must differ from.
    assertTrue(onEdt(() -> form.selectedPortsLabel.getText()).endsWith(" 3"));
    assertEquals("Autosense", onEdt(() -> form.adminModeChoice.getSelectedItem()));
    assertTrue(onEdt(() -> form.spanTreeCheckbox.getState()));
    // AWT components are changed on the event thread; the lambda returns null only because onEdt
    // expects a value.
    onEdt(() -> { form.adminModeChoice.select("fdx100"); form.spanTreeCheckbox.setState(false); return null; });
    click(waitFor(FormDialog.class).okButton);
    // Saving happens asynchronously, so the test polls the device. Choosing fdx100 is expected to
    // store adminMedia "6" and clearing the checkbox spanningTreeEnabled "0", both on lanPorts
    // object 3.
    waitUntil("the port setup is not saved", () -> "6".equals(device.object("/as/lanPorts", 3).get("adminMedia"))
        && "0".equals(device.object("/as/lanPorts", 3).get("spanningTreeEnabled")));
    // The message is the failure text: the dialog must close once the save succeeds.
    waitUntil("the setup stays open", () -> onEdt(() -> !form.isShowing()));

    // A fresh form loads from the device, so it must show the saved values and not the defaults.
    PortSetupPanel again = openPortSetup(mimic, 3);
    assertEquals("fdx100", onEdt(() -> again.adminModeChoice.getSelectedItem()));
    assertFalse(onEdt(() -> again.spanTreeCheckbox.getState()));
    // Port 2 still holds adminMedia "2", so the save touched only the port it was opened for.
    assertEquals("2", device.object("/as/lanPorts", 2).get("adminMedia"));
  }

  @Test
  public void aPortsStatisticsAreShown() throws Exception {
    MimicPanel mimic = openDeviceView().deviceView;
    choosePortMenu(mimic, 5, "Statistics");
    PortStatsPanel stats = waitFor(PortStatsPanel.class);
    // The table fills after its request returns; one row is expected for the one chosen port.
    waitUntil("no statistics row", () -> onEdt(() -> stats.portTable.getRowCount() == 1));
    Object[] row = onEdt(() -> stats.portTable.getRow(0).getItems());
    Map<String, String> port5 = device.object("/as/lan_port_statistics", 5);
    assertEquals("5", row[0]);
    assertEquals("Port 5", row[1]);
    // Table cells are compared with port 5's device counters at indexes 2, 4, 7 and 8; the other
    // columns are not checked.
    assertEquals(port5.get("ifInUcastPkts"), row[2]);
    assertEquals(port5.get("ifInOctets"), row[4]);
    assertEquals(port5.get("ifOutOctets"), row[7]);
    assertEquals(port5.get("txCollisions"), row[8]);
  }

  @Test
  public void aFooterPortsSetupAndStatisticsOpen() throws Exception {
    MimicPanel mimic = openDeviceView().deviceView;
    // Port 13 sits in the footer, and its form opens through the same tile lookup as a front
    // port's.
    PortSetupPanel form = openPortSetup(mimic, 13);
    assertTrue(onEdt(() -> form.selectedPortsLabel.getText()).endsWith(" 13"));
    click(waitFor(FormDialog.class).cancelButton);
    // Cancel must close the form as well; the next menu click may then arrive while the ports
    // reload, which choose retries.
    waitUntil("the setup stays open", () -> onEdt(() -> !form.isShowing()));

    choosePortMenu(mimic, 14, "Statistics");
    PortStatsPanel stats = waitFor(PortStatsPanel.class);
    waitUntil("no statistics row", () -> onEdt(() -> stats.portTable.getRowCount() == 1));
    // Only the first column is read; it must name port 14.
    assertEquals("14", onEdt(() -> stats.portTable.getRow(0).getItems()[0]));
  }

  @Test
  public void theBackgroundMenuOpensTheFormsItSharesWithTheTree() throws Exception {
    // Name, Notepad, Summary and Setup: the tree's tests drive them through.
    MimicPanel mimic = openDeviceView().deviceView;
    chooseBackgroundMenu(mimic, "Name");
    opened(UnitNameStep.class);
    chooseBackgroundMenu(mimic, "Notepad");
    opened(NotepadStep.class);
    chooseBackgroundMenu(mimic, "Setup");
    // The Setup item opens a FormPoster whose inner form must be exactly a ConfigWizardPage.
    assertEquals(ConfigWizardPage.class, opened(FormPoster.class).form.getClass());

    chooseBackgroundMenu(mimic, "Summary");
    PortTableForm table = waitFor(PortTableForm.class);
    // the 12 front ports and the footer ports' pair
    waitUntil("the summary lists no 13 ports", () -> onEdt(() -> table.view.getRowCount() == 13));
    assertEquals("Ethernet Port Summary", onEdt(() -> table.getTitle()));
  }

  @Test
  public void theUnitNameTheNotepadAndTheWizardRefuseTooLongEntries() throws Exception {
    MimicPanel mimic = openDeviceView().deviceView;
    chooseBackgroundMenu(mimic, "Name");
    UnitNameStep name = waitFor(UnitNameStep.class);
    // A 21-character name must be refused with the message below.
    onEdt(() -> { name.nameField.setText("Unit name of 21 chars"); return null; });
    click(formDialog(name).okButton);
    String message = shownMessage();
    assertTrue(message, message.contains("The unit name you have entered is too long."));
    // The failure text reads in reverse: the assertion fails if the form closed after the refusal.
    assertTrue("the form closed", onEdt(() -> name.isShowing()));
    opened(UnitNameStep.class);

    chooseBackgroundMenu(mimic, "Notepad");
    NotepadStep notepad = waitFor(NotepadStep.class);
    // A zero-filled char[513] with each '\0' replaced by 'x' gives 513 characters, and the message
    // must quote that count.
    onEdt(() -> { notepad.textArea.setText(new String(new char[513]).replace('\0', 'x')); return null; });
    click(formDialog(notepad).okButton);
    message = shownMessage();
    assertTrue(message, message.contains("You have entered 513 characters into the Notepad"));
    assertTrue("the form closed", onEdt(() -> notepad.isShowing()));
    opened(NotepadStep.class);

    chooseBackgroundMenu(mimic, "Setup");
    FormPoster wizard = waitFor(FormPoster.class);
    ConfigWizardPage form = (ConfigWizardPage) wizard.form;
    // Moves the wizard to page 1, where its system name field is.
    next(wizard, 1);
    onEdt(() -> { form.nameField.setText("a system name of 21ch"); return null; });
    click(wizard.nextButton);
    message = shownMessage();
    assertTrue(message, message.contains("The system name you have entered is too long."));
    // The wizard must stay on page 1 and not advance after the refusal.
    assertEquals(1, (int) onEdt(() -> wizard.page));

    // None of the three refused entries reached the device: subsystem object 1 keeps its earlier
    // name, notepad and system name.
    Map<String, String> unit = device.object("/oem/subsystem_info", 1);
    assertEquals("Unit A", unit.get("deviceNameA"));
    assertEquals("Installed in rack 1.", unit.get("notepad"));
    assertEquals("slb-1", unit.get("sysName"));
  }
}
