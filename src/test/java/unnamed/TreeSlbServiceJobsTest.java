/*
 * Checks the tree's virtual service leaves: adding through the multi-page wizard, editing port and
 * profiles from the list, and deleting. The wizardNamed helper opens the wizard on page 1 with a
 * name, and each test then chooses which pages to visit, because the choices decide which pages
 * follow. Results are read back from the device's service, host and application objects by name or
 * id. The assertions expect four starting services, www as service 1 on host 2 (www-vip), and
 * balance profile 2 as "Least connections".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

/**
 * The tree's virtual service leaves (add a service with the wizard, list, modify and delete
 * services), opened through the tree's own dispatch of the leaf's action and driven through their
 * dialogs' buttons against the stand-in.
 */
public class TreeSlbServiceJobsTest extends TreeSlbSupport {

  /**
   * Stored services are read from this path; hosts and applications are read by their literal
   * paths.
   */
  static final String SERVICES = "/oem/application_services";

  /** Opens the wizard and names the service on page 1; returns it on page 1. */
  FormPoster wizardNamed(String name) throws Exception {
    // The wizard opens before its first page, so next moves it to page 1 before the name is typed.
    openLeaf("SLB_SERVICE_ADD");
    FormPoster wizard = waitFor(FormPoster.class);
    next(wizard, 1);
    ServiceWizardForm form = (ServiceWizardForm) wizard.form;
    onEdt(() -> { form.nameField.setText(name); return null; });
    return wizard;
  }

  @Test
  public void aServiceOfAKnownApplicationIsAddedOnANewVirtualAddress() throws Exception {
    FormPoster wizard = wizardNamed("shop");
    ServiceWizardForm form = (ServiceWizardForm) wizard.form;
    next(wizard, 2);
    // The application list fills in the background, so HTTPS is waited for before its row is
    // selected.
    waitUntil("HTTPS is not offered", () -> rowOf(form.appChooser.table, "HTTPS") >= 0);
    selectRow(form.appChooser.table, rowOf(form.appChooser.table, "HTTPS"));
    // A known application needs no protocol page, so the page after 2 is expected to be 4.
    next(wizard, 4);
    // An existing address is picked first, then the user comes back and enters a new one instead.
    pick(form.vipChoice, "www-vip (192.168.30.10)");
    next(wizard, 5);
    click(wizard.backButton);
    waitUntil("the wizard is not back on page 4", () -> onEdt(() -> wizard.page == 4));
    // Coming back and ticking a new address must replace the www-vip picked first, as the summary
    // and stored host show.
    check(form.newVipChoice);
    onEdt(() -> { form.ipField.setValue("192.168.30.20"); form.hostField.setText("shop-vip"); return null; });
    next(wizard, 5);
    // Without advanced options the wizard goes from page 5 to the summary on page 8.
    next(wizard, 8);
    String summary = onEdt(() -> wizard.texts[8].text);
    assertTrue(summary, summary.contains("HTTPS (TCP:443)") && summary.contains("192.168.30.20 (shop-vip)"));
    click(wizard.finishButton);

    waitUntil("the service is not added", () -> named(SERVICES, "shop") != null);
    Map<String, String> shop = named(SERVICES, "shop");
    // The stored values follow HTTPS: application 2 on port 443, with balance profile 1 as the
    // default.
    assertEquals("3", shop.get("serviceType"));
    assertEquals("2", shop.get("applicationRef"));
    assertEquals("443", shop.get("actualCodepoint"));
    assertEquals("1", shop.get("balanceSpecRef"));
    // hostRef points at a host created for the new address, not at www-vip.
    Map<String, String> vip = device.object("/oem/hosts", Integer.parseInt(shop.get("hostRef")));
    assertEquals("192.168.30.20", vip.get("firstIp"));
    assertEquals("shop-vip", vip.get("name"));
    waitUntil("the wizard stays open", () -> onEdt(() -> !wizard.isShowing()));
  }

  @Test
  public void aServiceOnAnyPortOfAProtocolIsAddedOnAnExistingAddress() throws Exception {
    FormPoster wizard = wizardNamed("dns-alt");
    ServiceWizardForm form = (ServiceWizardForm) wizard.form;
    // Choosing a new application brings page 3, where the protocol and port are entered.
    check(form.newAppChoice);
    next(wizard, 3);
    onEdt(() -> { form.protocolChoice.select("UDP"); form.portField.setText("5353"); return null; });
    next(wizard, 4);
    pick(form.vipChoice, "www-vip (192.168.30.10)");
    next(wizard, 5);
    // Advanced options bring page 6, where the balance profile can be chosen.
    check(form.doAdvancedChoice);
    next(wizard, 6);
    onEdt(() -> { form.balanceChoice.select("Least connections"); return null; });
    next(wizard, 8);
    String summary = onEdt(() -> wizard.texts[8].text);
    assertTrue(summary, summary.contains("(UDP:5353)") && summary.contains("Least connections"));
    click(wizard.finishButton);

    waitUntil("the service is not added", () -> named(SERVICES, "dns-alt") != null);
    Map<String, String> service = named(SERVICES, "dns-alt");
    // A service on any port of a protocol refers to the application named after the protocol, here
    // UDP.
    assertEquals("UDP", device.object("/oem/applications", Integer.parseInt(service.get("applicationRef"))).get("name"));
    assertEquals("5353", service.get("actualCodepoint"));
    // hostRef 2 is the existing www-vip, so no host was added.
    assertEquals("2", service.get("hostRef"));
    // Balance profile 2 is the "Least connections" chosen on page 6.
    assertEquals("2", service.get("balanceSpecRef"));
  }

  @Test
  public void theWizardRefusesABadNameNoApplicationABadPortOrAddress() throws Exception {
    // An empty name gives "Missing Name." on page 1.
    FormPoster wizard = wizardNamed("");
    ServiceWizardForm form = (ServiceWizardForm) wizard.form;
    assertTrue(refusal(wizard).contains("Missing Name."));
    onEdt(() -> { form.nameField.setText("a-service-name-of-21c"); return null; });
    assertTrue(refusal(wizard).contains("Name should be 20 characters or less."));

    onEdt(() -> { form.nameField.setText("web"); return null; });
    next(wizard, 2);
    // Page 2 will not go on until an application row is selected.
    assertTrue(refusal(wizard).contains("No application selected."));

    // The test goes back to page 1 and takes the new application path instead.
    click(wizard.backButton);
    waitUntil("the wizard is not back on page 1", () -> onEdt(() -> wizard.page == 1));
    check(form.newAppChoice);
    next(wizard, 3);
    // 70000 is above the largest port number, 65535, so it is refused.
    onEdt(() -> { form.portField.setText("70000"); return null; });
    String message = refusal(wizard);
    assertTrue(message, message.contains("Invalid Port value: 70000"));
    onEdt(() -> { form.portField.setText("8080"); return null; });
    next(wizard, 4);
    check(form.newVipChoice);
    // 256 is out of range for one part of an IPv4 address, so it is refused.
    onEdt(() -> { form.ipField.setValue("192.168.30.256"); return null; });
    message = refusal(wizard);
    assertTrue(message, message.contains("Invalid Virtual IP Address: "));
    // Still four services: every refused page kept the wizard from finishing.
    assertEquals(4, device.objects(SERVICES).size());
  }

  @Test
  public void servicesAreListedAndOnesPortAndProfileAreModified() throws Exception {
    openLeaf("SLB_SERVICE_MODIFY");
    SlbServiceTableForm table = waitFor(SlbServiceTableForm.class);
    waitUntil("the virtual service is not listed", () -> onEdt(() -> table.view.getRowCount() == 1));
    assertEquals("www HTTP 192.168.30.10 80 Round robin Cache default", onEdt(() -> {
      StringBuilder b = new StringBuilder();
      // The cells are joined with single spaces to compare the whole row as one string.
      for (Object item : table.view.getRow(0).getItems()) b.append(b.length() > 0 ? " " : "").append(item);
      return b.toString();
    }));
    selectRow(table.view, 0);
    press(table, "edit");
    ServicePortEditPanel edit = waitFor(ServicePortEditPanel.class);
    FormDialog dialog = formDialog(edit);

    // Port 0 is refused, and the dialog stays open for the next try.
    onEdt(() -> { edit.portField.setText("0"); return null; });
    click(dialog.okButton);
    String message = shownMessage();
    assertTrue(message, message.contains("Invalid Port value: 0"));

    onEdt(() -> { edit.portField.setText("8080"); edit.balanceChoice.select("Least connections"); return null; });
    click(dialog.okButton);
    waitUntil("the service is not modified", () -> "8080".equals(device.object(SERVICES, 1).get("actualCodepoint")));
    assertEquals("2", device.object(SERVICES, 1).get("balanceSpecRef"));
    assertEquals("www", device.object(SERVICES, 1).get("name"));
    // Column 3 holds the port, and it updates without the list being reopened.
    waitUntil("the row is not updated", () -> onEdt(() -> "8080".equals(table.view.getRow(0).getItems()[3])));
    waitUntil("the edit form stays open", () -> onEdt(() -> !edit.isShowing()));
  }

  @Test
  public void aServiceWithoutACacheProfileIsModified() throws Exception {
    // as the wizard adds a service of an application with no default cache profile
    deviceRequest("op=add&object=/oem/application_services&_Wname=mail"
        + "&_iserviceType=3&_iapplicationRef=4&_ihostRef=2&_iactualCodepoint=25&_ibalanceSpecRef=2&_iadminStatus=1");
    openLeaf("SLB_SERVICE_MODIFY");
    SlbServiceTableForm table = waitFor(SlbServiceTableForm.class);
    waitUntil("the services are not listed", () -> onEdt(() -> table.view.getRowCount() == 2));
    int mail = rowOf(table.view, "mail");
    // Column 5 is the cache profile, which is null for this service.
    assertEquals(null, onEdt(() -> table.view.getRow(mail).getItems()[5]));
    selectRow(table.view, mail);
    press(table, "edit");
    ServicePortEditPanel edit = waitFor(ServicePortEditPanel.class);
    // With no stored cache profile, the edit form preselects "Cache default".
    assertEquals("Cache default", onEdt(() -> edit.cacheChoice.getSelectedItem()));
    onEdt(() -> { edit.portField.setText("2525"); return null; });
    click(formDialog(edit).okButton);
    waitUntil("the service is not modified", () -> "2525".equals(named(SERVICES, "mail").get("actualCodepoint")));
    assertEquals("2", named(SERVICES, "mail").get("balanceSpecRef"));
    // Saving writes that preselected choice, so the service now refers to cache profile 3 while
    // its balance profile stays 2.
    assertEquals("3", named(SERVICES, "mail").get("cacheSpecRef"));
  }

  @Test
  public void aServiceIsDeletedFromTheList() throws Exception {
    openLeaf("SLB_SERVICE_DELETE");
    SlbServiceTableForm table = waitFor(SlbServiceTableForm.class);
    waitUntil("the virtual service is not listed", () -> onEdt(() -> table.view.getRowCount() == 1));
    selectRow(table.view, 0);
    press(table, "delete");
    String message = waitForMessage();
    // The confirmation is expected to name the service being deleted.
    assertTrue(message, message.contains("the selected load balancing service"));
    answer("Yes");
    waitUntil("the service is not deleted", () -> device.object(SERVICES, 1) == null);
    waitUntil("the row stays", () -> onEdt(() -> table.view.getRowCount() == 0));
  }
}
