/*
 * Opens the logical view's three matrix forms from its buttons: permissions, server assignment and
 * cache assignment. openMatrix waits for the button to enable, the dialog to appear and the form's
 * loading flag to clear. selectCell finds a row by exact rowValue and a column by a prefix of
 * columnValue, then selects that grid cell. cellImage reads the icon of the focused cell. After
 * each menu choice the test polls the device, using assignment to find application services, and
 * then polls the cell icon, so the device and the grid must agree.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

/**
 * The logical view's matrices, opened by its buttons: permissions (allow / deny), servers
 * and caches assigned to services (assign, advanced assign, enable, disable, no new
 * connections, unassign), against the stand-in.
 */
public class LogicalViewMatrixTest extends LogicalViewSupport {

  /** Presses the view's button and waits for the matrix it opens, loaded. */
  static <T extends ServiceListForm> T openMatrix(BevelButton button, Class<T> type) throws InterruptedException {
    // A disabled button ignores the click, so the test waits for it to enable before pressing.
    waitUntil("the button stays disabled", () -> onEdt(() -> button.isEnabled()));
    click(button);
    java.awt.Dialog dialog = waitForDialogWith(type);
    T form = onEdt(() -> findAll(dialog, type).get(0));
    waitUntil("the matrix does not load", () -> onEdt(() -> !form.loading));
    return form;
  }

  /** A user's click on the cell of the row (service) and column (user group, server or cache). */
  static void selectCell(ServiceListForm form, String row, String column) {
    onEdt(() -> {
      int x = -1, y = -1;
      // Rows match by exact value and the last match wins. If none matches, x stays -1 and is
      // passed on as it is.
      for (int i = 0; i < form.rows.size(); i++) if (row.equals(form.rowValue((Identifiable) form.rows.get(i)))) x = i;
      // Columns match by the start of their text, so "web" would pick whichever web column comes
      // last; the last match wins here too.
      for (int j = 0; j < form.columns.size(); j++) if (String.valueOf(form.columnValue((Identifiable) form.columns.get(j))).startsWith(column)) y = j;
      // x is the row (service) index and y the column index.
      form.grid.selectCell(x, y);
      return null;
    });
  }

  static Object cellImage(ServiceListForm form) {
    // The focused cell's Pair holds the icon as its first element; an empty cell gives null.
    return onEdt(() -> { Pair cell = form.grid.getCell(form.grid.getFocus()); return cell == null ? null : cell.getFirst(); });
  }

  /** The one service of the type on the host (assignment), or null. */
  static Map<String, String> assignment(String serviceType, String hostId) {
    // Scans every application service and returns the first one whose serviceType and hostRef both
    // match. It returns null while none exists, which the waits rely on.
    for (Map<String, String> s : device.objects("/oem/application_services"))
      if (serviceType.equals(s.get("serviceType")) && hostId.equals(s.get("hostRef"))) return s;
    return null;
  }

  @Test
  public void permissionsAreAllowedAndDeniedInTheMatrix() throws Exception {
    ServiceActionPanel view = openLogicalView();
    PermissionsForm form = openMatrix(view.permissionsButton, PermissionsForm.class);
    selectCell(form, "www", "Guests");
    assertSame(StatusIcons.accessDeniedIcon, cellImage(form));
    choose(form, "Allow access");
    // The www/Guests cell is stored as access_maps object 2, and www/Staff as object 1.
    waitUntil("access is not allowed", () -> "1".equals(device.object("/oem/access_maps", 2).get("accessLevel")));
    waitUntil("the cell does not show it", () -> cellImage(form) == StatusIcons.accessAllowedIcon);

    selectCell(form, "www", "Staff");
    choose(form, "Deny access");
    waitUntil("access is not denied", () -> "2".equals(device.object("/oem/access_maps", 1).get("accessLevel")));
    waitUntil("the cell does not show it", () -> cellImage(form) == StatusIcons.accessDeniedIcon);

    // A change made on the device reaches the open matrix.
    deviceRequest("op=set&object=/oem/access_maps&_iid=1&_iaccessLevel=1");
    // Setting map 1 back to level 1 on the device must turn the Staff cell to allowed again.
    waitUntil("the matrix does not follow the device", () -> cellImage(form) == StatusIcons.accessAllowedIcon);
  }

  @Test
  public void serversAreAssignedEnabledDisabledAndUnassigned() throws Exception {
    ServiceActionPanel view = openLogicalView();
    deviceRequest("op=add&object=/oem/hosts&_Wname=web3&_nfirstIp=192.168.40.13&_nlastIp=192.168.40.13&_iorigin=3&_iadminStatus=1");
    waitUntil("the new server is not listed", () -> rows(view.serviceGroupPanel).contains("web3"));
    // The new host is the sixth entry (index 5) of the hosts list; its id is read rather than
    // assumed.
    String web3 = device.objects("/oem/hosts").get(5).get("id");
    ServiceAssignForm form = openMatrix(view.serverAssignButton, ServiceAssignForm.class);

    selectCell(form, "www", "web3");
    assertSame(StatusIcons.noMappingIcon, cellImage(form));
    choose(form, "Assign server to service");
    // A server assignment is an application service with serviceType "1" and hostRef set to the
    // host's id.
    waitUntil("the server is not assigned", () -> assignment("1", web3) != null);
    Map<String, String> added = assignment("1", web3);
    // The new mapping is named "<service> running on <host>". It refers to service 1, copies the
    // service's port 80 and starts with adminStatus "1".
    assertEquals("www running on web3", added.get("name"));
    assertEquals("1", added.get("virtualServiceRef"));
    assertEquals("80", added.get("actualCodepoint"));
    assertEquals("1", added.get("adminStatus"));
    waitUntil("the cell does not show it up", () -> cellImage(form) == StatusIcons.serviceUpIcon);
    choose(form, "Show status");
    assertEquals("Service \"www running on web3\" is up.", shownMessage());
    waitClosed(OptionPane.class);
    choose(form, "Show properties");
    String properties = waitForMessage();
    // The properties text must contain the service name and the port, each followed by a newline,
    // and the host's name.
    assertTrue(properties, properties.contains("www\n") && properties.contains("web3") && properties.contains("80\n"));
    answer("OK");
    waitClosed(OptionPane.class);

    // Each pair is a menu item and the adminStatus it must write. Enable comes last, so the cell
    // ends up showing the service up.
    String[][] steps = { { "Disable now", "2" }, { "No new connections", "3" }, { "Enable", "1" } };
    // Each step waits for the device before the next choice, so a later item cannot overtake an
    // earlier one.
    for (String[] step : steps) {
      choose(form, step[0]);
      waitUntil(step[0] + " does not reach the device", () -> step[1].equals(assignment("1", web3).get("adminStatus")));
    }
    waitUntil("the cell does not show it up", () -> cellImage(form) == StatusIcons.serviceUpIcon);

    choose(form, "Delete");
    waitForMessage();
    answer("Yes");
    // Unassigning removes the application service, and the cell falls back to the no-mapping icon.
    waitUntil("the server is not unassigned", () -> assignment("1", web3) == null);
    waitUntil("the cell does not show it", () -> cellImage(form) == StatusIcons.noMappingIcon);
  }

  @Test
  public void theAdvancedAssignTakesThePortAndWeightAndRefusesABadWeight() throws Exception {
    ServiceActionPanel view = openLogicalView();
    // Deleting service 2 leaves www without a mapping on web1 (host 3), the cell assigned below.
    deviceRequest("op=del&object=/oem/application_services&_iid=2");
    ServiceAssignForm form = openMatrix(view.serverAssignButton, ServiceAssignForm.class);
    selectCell(form, "www", "web1");
    choose(form, "Assign server to service (Advanced)...");
    java.awt.Dialog window = waitForDialogWith(PhysicalHostAssignAdvancedForm.class);
    FormDialog dialog = onEdt(() -> findAll(window, FormDialog.class).get(0));
    PhysicalHostAssignAdvancedForm advanced = (PhysicalHostAssignAdvancedForm) dialog.form;

    onEdt(() -> { advanced.portField.setText("8080"); advanced.weightField.setText("300"); return null; });
    click(dialog.okButton);
    String message = shownMessage();
    // A weight of 300 is refused, with a message naming both 300 and 255.
    assertTrue(message, message.contains("300") && message.contains("255"));
    waitClosed(OptionPane.class);
    // The refusal must not create the mapping.
    assertNull(assignment("1", "3"));

    onEdt(() -> { advanced.weightField.setText("5"); return null; });
    click(dialog.okButton);
    waitUntil("the server is not assigned", () -> assignment("1", "3") != null);
    assertEquals("8080", assignment("1", "3").get("actualCodepoint"));
    // The accepted mapping carries the advanced form's port 8080 and weight 5.
    assertEquals("5", assignment("1", "3").get("weight"));
    waitClosed(PhysicalHostAssignAdvancedForm.class);
    waitUntil("the cell does not show it", () -> cellImage(form) == StatusIcons.serviceUpIcon);
  }

  @Test
  public void cachesAreAssignedToCacheableServicesAndUnassigned() throws Exception {
    ServiceActionPanel view = openLogicalView();
    // cache2 is added with _iorigin=4, and a "mail" service with application 4 is added alongside
    // it.
    deviceRequest("op=add&object=/oem/hosts&_Wname=cache2&_nfirstIp=192.168.50.22&_nlastIp=192.168.50.22&_iorigin=4&_icacheType=1&_iadminStatus=1");
    deviceRequest("op=add&object=/oem/application_services&_Wname=mail&_iserviceType=3&_iapplicationRef=4&_nhostFirstIp=192.168.30.12&_iactualCodepoint=25&_iadminStatus=1");
    waitUntil("the new cache is not listed", () -> rows(view.cachePanel).contains("cache2"));
    waitUntil("the new service is not listed", () -> rows(view.serverPanel).contains("mail"));
    String cache2 = device.objects("/oem/hosts").get(5).get("id");
    ServiceAssignForm form = openMatrix(view.cacheAssignButton, ServiceAssignForm.class);
    // Only www qualifies as a row, so mail's application is not cacheable.
    assertEquals("only the service with a cacheable application is a row", 1, form.rows.size());

    selectCell(form, "www", "cache2");
    choose(form, "Assign cache to service");
    // A cache assignment is stored with serviceType "2" and refers back to service 1.
    waitUntil("the cache is not assigned", () -> assignment("2", cache2) != null);
    assertEquals("1", assignment("2", cache2).get("virtualServiceRef"));

    selectCell(form, "www", "cache1");
    // The existing www/cache1 assignment is application service 4, and Disable must write
    // adminStatus "2" to it.
    choose(form, "Disable now");
    waitUntil("the assignment is not disabled", () -> "2".equals(device.object("/oem/application_services", 4).get("adminStatus")));
    waitUntil("the cell does not show it down", () -> cellImage(form) == StatusIcons.serviceDownIcon);
    choose(form, "Delete");
    waitForMessage();
    answer("Yes");
    // After the confirmation, service 4 must be gone from the device.
    waitUntil("the cache is not unassigned", () -> device.object("/oem/application_services", 4) == null);
  }
}
