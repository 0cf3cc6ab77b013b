/*
 * Exercises the subnet leaves: the add wizard for server and cache subnets, the server subnet
 * delete table, and the local subnets summary. Each is checked against the /oem/local_ip_subnets
 * objects the device holds. wizardWithAddress opens a wizard and fills its first page; the tests
 * then step on with next, press Finish, and look up the new object with subnet by address and
 * prefix length. The device starts with three subnets (one server, one cache, one primary), and
 * the row and object counts here depend on that.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The tree's subnet leaves (add a server / cache subnet with the wizard, list and delete,
 * the local subnets summary), opened through the tree's own dispatch of the leaf's action and
 * driven through their dialogs' buttons against the stand-in.
 */
public class TreeSubnetJobsTest extends NavigationTreeSupport {

  /** Opens the add wizard of the leaf, fills page 1 (address and mask) and presses Next. */
  FormPoster wizardWithAddress(String leaf, String address, String mask) throws Exception {
    openLeaf(leaf);
    FormPoster wizard = waitFor(FormPoster.class);
    SubnetAddWizardPage form = (SubnetAddWizardPage) wizard.form;
    // next moves the wizard to the page given; page 1 takes address A and the mask.
    next(wizard, 1);
    onEdt(() -> { form.ipAddressA.setValue(address); form.subnetMask.setValue(mask); return null; });
    // Next is clicked directly rather than through next, because a bad address keeps the wizard on
    // page 1 and the caller then reads the refusal.
    click(wizard.nextButton);
    return wizard;
  }

  @Test
  public void serverAndCacheSubnetsAreAddedThroughTheWizard() throws Exception {
    // Each case holds the leaf, address A, floating address A, the expected lan port group role,
    // and the summary leaf of the same kind.
    String[][] cases = { { "SERVER_SUBNET_ADD", "192.168.60.1", "192.168.60.254", "2", "SERVER_SUBNET_SUMMARY" },
        { "CACHE_SUBNET_ADD", "192.168.70.1", "192.168.70.254", "3", "CACHE_SUBNET_SUMMARY" } };
    for (String[] c : cases) {
      FormPoster wizard = wizardWithAddress(c[0], c[1], "255.255.255.0");
      SubnetAddWizardPage form = (SubnetAddWizardPage) wizard.form;
      waitUntil("the wizard is not on the floating address page", () -> onEdt(() -> wizard.page == 2));
      onEdt(() -> { form.floatingAddressAField.setValue(c[2]); return null; });
      // Floating address B stays unset on this path; only the redundant test fills it, on page 3.
      next(wizard, 4);
      click(wizard.finishButton);
      waitUntil("the " + c[0] + " subnet is not added", () -> subnet(c[1] + "/24") != null);
      Map<String, String> added = subnet(c[1] + "/24");
      assertEquals(c[2], added.get("floatingAddressA"));
      // lanPortGroupRef holds the id of the port group object, so it is parsed to fetch that
      // object and read its role.
      assertEquals(c[3], device.object("/as/lan_port_groups", Integer.parseInt(added.get("lanPortGroupRef"))).get("role"));
      waitUntil("the wizard stays open", () -> onEdt(() -> !wizard.isShowing()));

      // The summary of that kind lists the seeded subnet and the new one, no other kind's.
      openLeaf(c[4]);
      SubnetTablePanel table = waitFor(SubnetTablePanel.class);
      // Two rows are expected: the one seeded subnet of that kind plus the new one, and no subnet
      // of the other kind.
      waitUntil(c[4] + " does not list the two subnets", () -> onEdt(() -> table.view.getRowCount() == 2));
      // This check does not fix the row order, so either row may hold the new address.
      assertTrue(onEdt(() -> c[1].equals(table.view.getRow(0).getItems()[0]) || c[1].equals(table.view.getRow(1).getItems()[0])));
      click(waitFor(DialogView.class).closeButton);
      waitUntil("the summary stays open", () -> onEdt(() -> !table.isShowing()));
    }
  }

  @Test
  public void inRedundantModeTheWizardAlsoTakesThePeerAndFloatingAddressB() throws Exception {
    // redundancyType 3 is set before the leaf opens, so the wizard also asks for the peer address
    // and floating address B.
    deviceRequest("op=set&object=/oem/subsystem_info&_iid=1&_iredundancyType=3");
    openLeaf("SERVER_SUBNET_ADD");
    FormPoster wizard = waitFor(FormPoster.class);
    SubnetAddWizardPage form = (SubnetAddWizardPage) wizard.form;
    next(wizard, 1);
    onEdt(() -> { form.ipAddressA.setValue("192.168.60.2"); form.peerIpAddress.setValue("192.168.60.3");
      form.subnetMask.setValue("255.255.255.0"); return null; });
    next(wizard, 2);
    onEdt(() -> { form.floatingAddressAField.setValue("192.168.60.253"); return null; });
    next(wizard, 3);
    onEdt(() -> { form.floatingAddressBField.setValue("192.168.60.254"); return null; });
    next(wizard, 4);
    click(wizard.finishButton);
    waitUntil("the subnet is not added", () -> subnet("192.168.60.2/24") != null);
    Map<String, String> added = subnet("192.168.60.2/24");
    // The peer address entered on page 1 is stored as addressB.
    assertEquals("192.168.60.3", added.get("addressB"));
    assertEquals("192.168.60.253", added.get("floatingAddressA"));
    assertEquals("192.168.60.254", added.get("floatingAddressB"));
  }

  @Test
  public void aBadAddressOrMaskIsRefusedWithTheWizardsMessage() throws Exception {
    FormPoster wizard = wizardWithAddress("SERVER_SUBNET_ADD", "192.168.300.1", "255.255.255.0");
    String message = shownMessage();
    assertTrue(message, message.contains("Invalid IP address: "));

    SubnetAddWizardPage form = (SubnetAddWizardPage) wizard.form;
    onEdt(() -> { form.ipAddressA.setValue("192.168.60.1"); form.subnetMask.setValue("255.0.255.0"); return null; });
    click(wizard.nextButton);
    message = shownMessage();
    assertTrue(message, message.contains("Invalid subnet mask: "));
    assertEquals("the wizard left page 1", 1, (int) onEdt(() -> wizard.page));
    // The device still holds the three seeded subnets, so neither refusal posted anything.
    assertEquals(3, device.objects("/oem/local_ip_subnets").size());
  }

  @Test
  public void serverSubnetsAreListedAndOneIsDeleted() throws Exception {
    openLeaf("SERVER_SUBNET_DELETE");
    SubnetTablePanel table = waitFor(SubnetTablePanel.class);
    waitUntil("the server subnet is not listed", () -> onEdt(() -> table.view.getRowCount() == 1));
    assertEquals("192.168.40.1", onEdt(() -> table.view.getRow(0).getItems()[0]));
    // Column 0 holds the address and column 2 the mask.
    assertEquals("255.255.255.0", onEdt(() -> table.view.getRow(0).getItems()[2]));

    selectRow(table.view, 0);
    press(table, "delete");
    // Delete asks for confirmation first, and object 1 is removed only after the Yes answer.
    String message = waitForMessage();
    assertTrue(message, message.contains("the selected server subnet will be deleted"));
    answer("Yes");
    waitUntil("the subnet is not deleted", () -> device.object("/oem/local_ip_subnets", 1) == null);
    waitUntil("the row stays", () -> onEdt(() -> table.view.getRowCount() == 0));
    // Only the server subnet is removed; the cache and primary subnets remain.
    assertEquals(2, device.objects("/oem/local_ip_subnets").size());
  }

  @Test
  public void theLocalSubnetsSummaryListsEverySubnetWithItsRole() throws Exception {
    openLeaf("LOCAL_SUBNETS_SUMMARY");
    LocalSubnetTablePanel table = waitFor(LocalSubnetTablePanel.class);
    waitUntil("the subnets are not listed", () -> onEdt(() -> table.view.getRowCount() == 3));
    List<String> rows = onEdt(() -> {
      List<String> shown = new ArrayList<String>();
      for (int i = 0; i < table.view.getRowCount(); i++) {
        Object[] items = table.view.getRow(i).getItems();
        // Joining address, mask and role into one string lets contains check each row without
        // relying on row order.
        shown.add(items[0] + " " + items[1] + " " + items[2]);
      }
      return shown;
    });
    assertTrue(rows.toString(), rows.contains("192.168.40.1 255.255.255.0 Servers"));
    assertTrue(rows.toString(), rows.contains("192.168.50.1 255.255.255.0 Caches"));
    assertTrue(rows.toString(), rows.contains("192.168.20.1 255.255.255.0 Primary"));
  }

  static Map<String, String> subnet(String addressA) {
    for (Map<String, String> s : device.objects("/oem/local_ip_subnets"))
      if (addressA.equals(s.get("addressA"))) return s;
    return null;
  }
}
