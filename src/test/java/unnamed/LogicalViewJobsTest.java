/*
 * Opens the logical view through LogicalViewSupport and exercises its lists, status panel and
 * buttons. The user groups list is userGroupPanel, services are in serverPanel, servers in
 * serviceGroupPanel and caches in cachePanel. Each test changes the device either through a list
 * menu and its confirmation dialog, or directly with deviceRequest. It then polls both the device
 * objects and the rendered rows until they agree. The status helper turns the status panel's
 * labels into searchable text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.Map;

import org.junit.Test;

/**
 * The logical view's own list jobs (overview and live updates, delete user groups, delete
 * servers and caches, modify a service, delete services, a service's status), driven
 * from logical.htm through the lists' menus against the stand-in.
 */
public class LogicalViewJobsTest extends LogicalViewSupport {

  /**
   * Joins the text of each status panel component, one per line. Every component is cast to
   * MultiLineLabel, so any other component type there would throw ClassCastException.
   */
  static String status(ServiceActionPanel view) {
    return onEdt(() -> {
      StringBuilder b = new StringBuilder();
      for (Component c : view.statusPanel.getComponents()) b.append(((MultiLineLabel) c).text).append('\n');
      return b.toString();
    });
  }

  @Test
  public void theListsShowTheDeviceAndFollowItsChanges() throws Exception {
    ServiceActionPanel view = openLogicalView();
    // rows renders a list as comma-separated entries; servers, services and caches add their
    // address in parentheses.
    assertEquals("Staff, Guests", rows(view.userGroupPanel));
    assertEquals("www (192.168.30.10)", rows(view.serverPanel));
    assertEquals("web1 (192.168.40.11), web2 (192.168.40.12)", rows(view.serviceGroupPanel));
    assertEquals("cache1 (192.168.50.21)", rows(view.cachePanel));
    assertEquals("2 servers", onEdt(() -> view.serviceGroupPanel.footerLabel.getText()));
    String status = status(view);
    // The initial device has the www service up and one of its host mappings down; both lines must
    // appear.
    assertTrue(status, status.contains("Service \"www\" is up.") && status.contains("www running on web2 is down."));
    // With services, servers and caches all present, the three matrix buttons start enabled.
    assertTrue(onEdt(() -> view.permissionsButton.isEnabled() && view.serverAssignButton.isEnabled()
        && view.cacheAssignButton.isEnabled()));

    // Changes made on the device reach each list through the event socket.
    deviceRequest("op=set&object=/oem/user_groups&_iid=1&_Wname=Office");
    // The host added with _iorigin=3 must show among the servers. Deleting host 5 must empty the
    // cache list, so host 5 is cache1.
    deviceRequest("op=add&object=/oem/hosts&_Wname=web3&_nfirstIp=192.168.40.13&_nlastIp=192.168.40.13&_iorigin=3&_iadminStatus=1");
    // Setting operStatus 2 on service 1 must turn its status line to down.
    deviceRequest("op=set&object=/oem/application_services&_iid=1&_ioperStatus=2");
    deviceRequest("op=del&object=/oem/hosts&_iid=5");
    waitUntil("the user group is not renamed", () -> rows(view.userGroupPanel).equals("Office, Guests"));
    waitUntil("the server is not added", () -> rows(view.serviceGroupPanel).endsWith("web3 (192.168.40.13)"));
    waitUntil("the cache is not removed", () -> rows(view.cachePanel).isEmpty());
    waitUntil("the service is not shown down", () -> status(view).contains("Service \"www\" is down."));
    // A non-null font on the service row is what the test takes as the row marking the changed
    // state.
    assertTrue(onEdt(() -> view.serverPanel.table.getRow(0).getFont() != null));
    assertTrue(status(view).contains("Click on \"Caches\" to add a cache."));
    // With no cache left, cache assignment is disabled while server assignment stays enabled, and
    // the status suggests adding a cache.
    assertTrue(onEdt(() -> !view.cacheAssignButton.isEnabled() && view.serverAssignButton.isEnabled()));

    // Refresh lists what the events did not report (here: the hosts table's registrations are gone).
    for (Map<String, String> r : device.objects("/etc/listeners/registrations"))
      if ("13".equals(r.get("tableId"))) deviceRequest("op=del&object=/etc/listeners/registrations&_iid=" + r.get("id"));
    // The hosts table's registrations (tableId "13") were removed above, so no event reports web4;
    // only the Refresh reload can list it.
    deviceRequest("op=add&object=/oem/hosts&_Wname=web4&_nfirstIp=192.168.40.14&_nlastIp=192.168.40.14&_iorigin=3&_iadminStatus=1");
    choose(view.serviceGroupPanel, "Refresh");
    // The wait needs both the loaded flag cleared and all four servers listed in device order.
    waitUntil("the refreshed list misses the server", () -> onEdt(() -> !view.serviceGroupPanel.loaded)
        && rows(view.serviceGroupPanel).equals("web1 (192.168.40.11), web2 (192.168.40.12), web3 (192.168.40.13), web4 (192.168.40.14)"));
  }

  @Test
  public void userGroupsAreDeletedAfterTheConfirmation() throws Exception {
    ServiceActionPanel view = openLogicalView();
    // Passing 1 selects the row with a single click; the status test passes 2 for a double click.
    clickRow(view.userGroupPanel, "Guests", 1);
    choose(view.userGroupPanel, "Delete");
    assertEquals("Are you sure you want to delete the selected user group?", waitForMessage());
    answer("Yes");
    // Guests is user_groups object 2; the list and its footer count must both drop it.
    waitUntil("the user group is not deleted", () -> device.object("/oem/user_groups", 2) == null);
    waitUntil("the list still shows it", () -> rows(view.userGroupPanel).equals("Staff"));
    assertEquals("1 user group", onEdt(() -> view.userGroupPanel.footerLabel.getText()));
  }

  @Test
  public void serversAndCachesAreDeletedAfterTheConfirmation() throws Exception {
    ServiceActionPanel view = openLogicalView();
    clickRow(view.serviceGroupPanel, "web2", 1);
    choose(view.serviceGroupPanel, "Delete");
    waitForMessage();
    answer("Yes");
    // web2 is host 4; only web1 must remain listed.
    waitUntil("the server is not deleted", () -> device.object("/oem/hosts", 4) == null);
    waitUntil("the list still shows it", () -> rows(view.serviceGroupPanel).equals("web1 (192.168.40.11)"));

    clickRow(view.cachePanel, "cache1", 1);
    choose(view.cachePanel, "Delete");
    waitForMessage();
    // The No answer must leave cache1 in place.
    answer("No");
    waitClosed(OptionPane.class);
    // A fixed pause gives a wrongly sent delete time to reach the device, because no wait can
    // prove that nothing happened.
    Thread.sleep(300);
    assertEquals("a No deletes the cache", "cache1", device.object("/oem/hosts", 5).get("name"));
    // The row is still selected from the earlier click, so Delete is chosen again without a new
    // click.
    choose(view.cachePanel, "Delete");
    answer("Yes");
    waitUntil("the cache is not deleted", () -> device.object("/oem/hosts", 5) == null);
    waitUntil("the list still shows it", () -> onEdt(() -> "No cache defined".equals(view.cachePanel.footerLabel.getText())));
  }

  @Test
  public void servicesAreDeletedAfterTheConfirmation() throws Exception {
    ServiceActionPanel view = openLogicalView();
    clickRow(view.serverPanel, "www", 1);
    choose(view.serverPanel, "Delete");
    waitForMessage();
    answer("Yes");
    waitUntil("the service is not deleted", () -> device.object("/oem/application_services", 1) == null);
    waitUntil("the list still shows it", () -> onEdt(() -> "No service defined".equals(view.serverPanel.footerLabel.getText())));
    // With no service left, both the permissions button and the server assignment button are
    // disabled.
    assertTrue(onEdt(() -> !view.permissionsButton.isEnabled() && !view.serverAssignButton.isEnabled()));
  }

  @Test
  public void aServicesStatusIsShownFromTheMenuAndOnADoubleClick() throws Exception {
    ServiceActionPanel view = openLogicalView();
    clickRow(view.serverPanel, "www", 1);
    choose(view.serverPanel, "Show status");
    assertEquals("Service \"www\" is up.", shownMessage());
    waitClosed(OptionPane.class);

    // A down reason is set along with operStatus 2, so the status message must carry a reason
    // text.
    deviceRequest("op=set&object=/oem/application_services&_iid=1&_ioperStatus=2&_idownReason=2");
    waitUntil("the service is not shown down", () -> onEdt(() -> view.serverPanel.table.getRow(0).getFont() != null));
    clickRow(view.serverPanel, "www", 2);
    String message = waitForMessage();
    // The prefix "Service \"www\" is down: " is 23 characters, so a length above 25 requires at
    // least three characters of reason after it.
    assertTrue(message, message.startsWith("Service \"www\" is down: ") && message.length() > 25);
  }

  @Test
  public void aServicesProfilesAndPortAreModified() throws Exception {
    ServiceActionPanel view = openLogicalView();
    // The new "Weighted" spec is later expected as balanceSpecRef "4", so it is balance_specs
    // object 4.
    deviceRequest("op=add&object=/oem/balance_specs&_Wname=Weighted&_ialgorithm=3&_iheaderTranslation=2&_ihealthCheckType=1");
    clickRow(view.serverPanel, "www", 1);
    choose(view.serverPanel, "Modify...");
    FormDialog dialog = (FormDialog) findAll(waitForDialogWith(ServicePortEditPanel.class), FormDialog.class).get(0);
    ServicePortEditPanel form = (ServicePortEditPanel) dialog.form;
    assertEquals("80", onEdt(() -> form.portField.getText()));

    // A profile gone from the device meanwhile: the device's refusal is shown and the form stays open.
    // (The form's own check of the port is tried with the tree's service list.)
    deviceRequest("op=del&object=/oem/balance_specs&_iid=2");
    onEdt(() -> { form.portField.setText("8080"); form.balanceChoice.select("Least connections"); return null; });
    click(dialog.okButton);
    String message = shownMessage();
    assertTrue(message, message.contains("balance_specs"));
    waitClosed(OptionPane.class);
    // After the refusal the service's port is still "80" on the device, and the dialog stays open
    // for a second try.
    assertEquals("80", device.object("/oem/application_services", 1).get("actualCodepoint"));

    onEdt(() -> { form.balanceChoice.select("Weighted"); return null; });
    click(dialog.okButton);
    waitUntil("the service is not changed", () -> "8080".equals(device.object("/oem/application_services", 1).get("actualCodepoint")));
    // The successful save refers to the new spec 4, and the cache profile reference is expected as
    // "3".
    assertEquals("4", device.object("/oem/application_services", 1).get("balanceSpecRef"));
    assertEquals("3", device.object("/oem/application_services", 1).get("cacheSpecRef"));
    // The edit dialog closes only after a successful save.
    waitClosed(ServicePortEditPanel.class);
  }
}
