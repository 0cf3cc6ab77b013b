/*
 * Checks the tree's server and cache leaves: adding hosts, assigning them to a service, and
 * listing and deleting them. Each test opens a leaf, waits for its form or table, sets fields on
 * the event thread, presses the dialog buttons and polls the device's host and service lists. The
 * refusal helper pairs a button click with the message it shows and checks that the form stays
 * open, so several invalid inputs can be tried one after another on the same form. The assertions
 * expect five starting hosts and four starting services.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.util.Map;

import org.junit.Test;

/**
 * The tree's server and cache leaves (add, assign to a service, list and delete),
 * opened through the tree's own dispatch of the leaf's action and driven through their dialogs'
 * buttons against the stand-in.
 */
public class TreeSlbHostJobsTest extends TreeSlbSupport {

  static final String HOSTS = "/oem/hosts", SERVICES = "/oem/application_services";

  /** The message the form's dialog shows on the button, after pressing its OK; the form stays open. */
  static String refusal(Container form, BevelButton button) throws InterruptedException {
    // The message is read right after the click, and then the form is checked to make sure a
    // refused OK did not close it.
    click(button);
    String message = shownMessage();
    assertTrue("the form closed", onEdt(() -> form.isShowing()));
    return message;
  }

  @Test
  public void aServerAndACacheAreAddedOnTheirSubnet() throws Exception {
    openLeaf("SLB_SERVER_ADD");
    PhysicalHostEditPanel server = waitFor(PhysicalHostEditPanel.class);
    assertEquals("192.168.40.1", onEdt(() -> server.ipField.getValue()));
    onEdt(() -> { server.ipField.setValue("192.168.40.13"); server.nameField.setText("web3"); return null; });
    click(formDialog(server).doneButton);
    waitUntil("the server is not added", () -> named(HOSTS, "web3") != null);
    // The origin codes are pinned as stored: 3 for the server added here and 4 for the cache
    // below.
    assertEquals("3", named(HOSTS, "web3").get("origin"));
    assertEquals("192.168.40.13", named(HOSTS, "web3").get("firstIp"));
    waitUntil("the server form stays open", () -> onEdt(() -> !server.isShowing()));

    openLeaf("CACHE_ADD");
    PhysicalHostEditPanel cache = waitFor(PhysicalHostEditPanel.class);
    // Ticking the proxy choice is what makes the device store cacheType 2 for this cache.
    onEdt(() -> { cache.ipField.setValue("192.168.50.22"); cache.proxyChoice.setState(true); return null; });
    click(formDialog(cache).doneButton);
    // A cache added without a name is looked up by its address.
    waitUntil("the cache is not added", () -> named(HOSTS, "192.168.50.22") != null);
    Map<String, String> added = named(HOSTS, "192.168.50.22");
    assertEquals("4", added.get("origin"));
    assertEquals("2", added.get("cacheType"));
  }

  @Test
  public void theServerFormRefusesAMissingOrBadAddressOrALongName() throws Exception {
    openLeaf("SLB_SERVER_ADD");
    PhysicalHostEditPanel form = waitFor(PhysicalHostEditPanel.class);
    FormDialog dialog = formDialog(form);
    // A null address gives "Missing IP Address.", which is a different message from the malformed
    // address tried next.
    onEdt(() -> { form.ipField.setValue((String) null); form.nameField.setText("web3"); return null; });
    assertTrue(refusal(form, dialog.addButton).contains("Missing IP Address."));
    onEdt(() -> { form.ipField.setValue("192.168.40.300"); return null; });
    assertTrue(refusal(form, dialog.addButton).contains("Invalid IP Address: "));
    onEdt(() -> { form.ipField.setValue("192.168.40.13"); form.nameField.setText("a-server-name-of-21-c"); return null; });
    assertTrue(refusal(form, dialog.addButton).contains("Name should be 20 characters or less."));
    // Still five hosts: none of the three refused adds was posted.
    assertEquals(5, device.objects(HOSTS).size());
  }

  @Test
  public void withoutACacheSubnetTheCacheFormOffersToDefineOne() throws Exception {
    // Removing local subnet 2 leaves no cache subnet, so the cache leaf asks before showing any
    // form.
    deviceRequest("op=del&object=/oem/local_ip_subnets&_iid=2");
    openLeaf("CACHE_ADD");
    String message = waitForMessage();
    assertTrue(message, message.contains("define at least one cache subnet"));
    // Yes opens the subnet wizard in place of the cache form.
    answer("Yes");
    FormPoster wizard = waitFor(FormPoster.class);
    assertTrue(onEdt(() -> wizard.form instanceof SubnetAddWizardPage));
  }

  @Test
  public void aServerAndACacheAreAssignedToAService() throws Exception {
    // Each case holds the leaf, the host label, the expected hostRef, the expected serviceType and
    // the refusal shown when no host is chosen.
    String[][] cases = { { "SLB_SERVER_ASSIGN", "web2 (192.168.40.12)", "4", "1", "No server selected." },
        { "CACHE_ASSIGN", "cache1 (192.168.50.21)", "5", "2", "No cache selected." } };
    for (String[] c : cases) {
      openLeaf(c[0]);
      AssignFormDialog form = waitFor(AssignFormDialog.class);
      FormDialog dialog = formDialog(form);
      // Choosing only the www service leaves the host unset, which gives the case's own refusal.
      onEdt(() -> { form.cacheChoice.select("www"); return null; });
      assertTrue(refusal(form, dialog.doneButton).contains(c[4]));
      // Index 0 of cacheChoice counts as no service, so with a host now chosen the refusal changes
      // to "No service selected."
      onEdt(() -> { form.serverChoice.select(c[1]); form.cacheChoice.select(0); return null; });
      assertTrue(refusal(form, dialog.doneButton).contains("No service selected."));

      onEdt(() -> { form.cacheChoice.select("www"); return null; });
      click(dialog.doneButton);
      // Four services at the start, so the server case waits for 5 and the cache case, which runs
      // second, waits for 6.
      waitUntil("the " + c[0] + " service is not added", () -> device.objects(SERVICES).size() == (c[3].equals("1") ? 5 : 6));
      // The new service is expected to be the last in the device's list.
      Map<String, String> added = device.objects(SERVICES).get(device.objects(SERVICES).size() - 1);
      assertEquals(c[2], added.get("hostRef"));
      assertEquals("1", added.get("virtualServiceRef"));
      assertEquals(c[3], added.get("serviceType"));
      // Assigning to www copies its port, 80, and its virtual service id, 1.
      assertEquals("80", added.get("actualCodepoint"));
      waitUntil("the form stays open", () -> onEdt(() -> !form.isShowing()));
    }
  }

  @Test
  public void serversAndCachesAreListedAndDeleted() throws Exception {
    // Each case holds the leaf, the row count before deleting, the host name, its device id and a
    // fragment of the confirmation text.
    String[][] cases = { { "SLB_SERVER_DELETE", "2", "web2", "4", "the selected load balancing server" },
        { "CACHE_DELETE", "1", "cache1", "5", "the selected" } };
    for (String[] c : cases) {
      openLeaf(c[0]);
      SlbServerTableForm table = waitFor(SlbServerTableForm.class);
      waitUntil(c[0] + " does not list its hosts", () -> onEdt(() -> table.view.getRowCount() == Integer.parseInt(c[1])));
      int row = onEdt(() -> {
        // Host names are in column 1; if no row matches, -1 is returned.
        for (int i = 0; i < table.view.getRowCount(); i++) if (c[2].equals(table.view.getRow(i).getItems()[1])) return i;
        return -1;
      });
      selectRow(table.view, row);
      press(table, "delete");
      String message = waitForMessage();
      assertTrue(message, message.contains(c[4]));
      answer("Yes");
      waitUntil(c[2] + " is not deleted", () -> device.object(HOSTS, Integer.parseInt(c[3])) == null);
      // The table shrinks by one row without being reopened.
      waitUntil("the row stays", () -> onEdt(() -> table.view.getRowCount() == Integer.parseInt(c[1]) - 1));
      // The list is closed before the next case so that waitFor finds only the next leaf's table.
      click(dialogView(table).closeButton);
      waitUntil("the list stays open", () -> onEdt(() -> !table.isShowing()));
    }
  }
}
