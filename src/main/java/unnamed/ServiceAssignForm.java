package unnamed;

import java.awt.Image;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JOptionPane;

/**
 * The assignment matrix: the virtual services down the side, the servers (type 0) or caches
 * (type 1) along the top, and in each cell the server or cache service that runs the virtual
 * service on that host, drawn by its state. The cell menu assigns, enables, disables, drains and
 * unassigns.
 */
public class ServiceAssignForm extends ServiceListForm implements Sentinel, NumberConstants {

  /** 0 for servers, 1 for caches. */
  public final int formType;

  /** The service type of the assignments: 1 server, 2 cache. */
  public final int serviceType;

  /**
   * Builds the server (type 0) or cache (type 1) assignment form. The parameters hold the
   * services under KEY_SERVERS and the servers or caches under KEY_ASSIGNMENT_TARGETS.
   */
  public static ServiceAssignForm create(AppContext context, HashMap parameters, int type) {
    String bundle;
    switch (type) {
      case 0:
        bundle = "bundles.ServiceServerFormBundle";
        break;
      case 1:
        bundle = "bundles.ServiceCacheFormBundle";
        break;
      // Only types 0 and 1 have a bundle; any other type fails here, before a form is built.
      default:
        throw new IllegalArgumentException("Invalid formType: " + type);
    }
    return new ServiceAssignForm(context, bundle,
        (ArrayList) parameters.get(KEY_SERVERS),
        (ArrayList) parameters.get(KEY_ASSIGNMENT_TARGETS), type);
  }

  public Object rowValue(Identifiable obj) {
    return ((ApplicationService) obj).getName();
  }

  public Object columnValue(Identifiable obj) {
    return ((Host) obj).getDisplayName();
  }

  /**
   * Admin status 3 takes no new connections; otherwise the operational status shows up (1) or
   * down.
   */
  public Object cellImage(Identifiable obj) {
    ApplicationService assignment = (ApplicationService) obj;
    if (assignment.getAdminStatus() == 3)
      return StatusIcons.serviceStandbyIcon;
    return assignment.getOperStatus() == 1 ? StatusIcons.serviceUpIcon
                                           : StatusIcons.serviceDownIcon;
  }

  public Object emptyImage() {
    return StatusIcons.noMappingIcon;
  }

  /**
   * The row of the assignment's virtual service and the column of its host; assignments of the
   * other kind have no cell.
   */
  public Point cellPosition(Identifiable obj) {
    ApplicationService assignment = (ApplicationService) obj;
    // An assignment of the other service type gets (-1, -1), which showAssignment treats as having
    // no cell.
    if (assignment.getServiceType() != serviceType)
      return new Point(-1, -1);
    // indexOf gives -1 for a service or host not in the grid, so such an assignment is also left
    // out.
    return new Point(rows.indexOf(assignment.getVirtualService()),
                     columns.indexOf(assignment.getHost()));
  }

  /**
   * A new assignment of the host to the virtual service, as AssignFormDialog writes it.
   */
  public ApplicationService newAssignment(ApplicationService service, Host host, int port,
                                          int weight) {
    // The id -1 marks the assignment as not yet stored, which makes runRequest send it with create
    // instead of apply.
    ApplicationService assignment = new ApplicationService(session, -1);
    // For example, service "web" on host "h1" is named "web running on h1".
    assignment.setName(service.getName() + " running on " + host.getName());
    assignment.setServiceType(serviceType);
    assignment.setApplication(service.getApplication());
    assignment.setHost(host);
    assignment.setActualCodepoint(port);
    assignment.setVirtualService(service);
    // A new assignment starts enabled.
    assignment.setAdminStatus(1);
    assignment.setWeight(weight);
    return assignment;
  }

  /**
   * Shows an added, changed or removed assignment at once, without waiting for its
   * notification.
   */
  public void showAssignment(ApplicationService assignment, boolean removed) {
    // The old cell is cleared first, so a moved or deleted assignment does not stay in its
    // previous cell.
    Point old = findCell(assignment.getId());
    if (old != null)
      grid.setCell(createEmptyCell(), old.x, old.y);
    Point p = cellPosition(assignment);
    // A removed assignment, or one with no cell, is only cleared.
    if (!removed && p.x >= 0 && p.y >= 0)
      grid.setCell(new Pair(cellImage(assignment), assignment), p.x, p.y);
  }

  /**
   * Runs one request on the queue with the busy state; errors are shown under the given title.
   */
  public void runRequest(final int mode, final ApplicationService assignment,
                         final String errorTitle) {
    Callback cb = new Callback() {
      public void onResult(Object result) {
        ResourceLoader.hideBusy(session, ServiceAssignForm.this);
        // When the reply carries an assignment, that one is drawn; otherwise the one sent is drawn
        // as it was. Mode 3 is a delete, so its cell is only cleared.
        if (result instanceof ApplicationService)
          showAssignment((ApplicationService) result, mode == 3);
        else
          showAssignment(assignment, mode == 3);
      }

      public void onError(Throwable t) {
        ResourceLoader.hideBusy(session, ServiceAssignForm.this);
        // A DataFormatException ends the request without a dialog.
        if (t instanceof DataFormatException)
          return;
        OptionPane.showMessageDialog(ServiceAssignForm.this,
            ResultUtil.buildErrorMessage("Error: ", t), errorTitle, JOptionPane.ERROR_MESSAGE);
      }
    };

    BackgroundTask task = new BackgroundTask(session, cb, this, mode);
    ConnectionManager queue = session.getRequestQueue();
    // Mode 3 deletes; any other mode creates an assignment whose id is -1 and applies the changes
    // to one that is already stored.
    if (mode == 3)
      task.addCancelable(queue.delete(assignment, task));
    else if (assignment.getId() == -1)
      task.addCancelable(queue.create(assignment, task));
    else
      task.addCancelable(queue.apply(assignment, task));
    ResourceLoader.showBusy(session, this);
  }

  /** Assigns the host to the service on the service's port, with weight 1. */
  public void assign(ApplicationService service, Host host) {
    // Mode 2 with a new assignment becomes a create in runRequest, because its id is -1.
    runRequest(2, newAssignment(service, host, service.getActualCodepoint(), 1),
               resources.getString("M1"));
  }

  /** Opens the form that asks for the port and weight of a new assignment. */
  public void assignAdvanced(ApplicationService service, Host host) {
    PhysicalHostAssignAdvancedForm form =
        new PhysicalHostAssignAdvancedForm(session, this, service, host);
    new FormDialog(session, form).showDialog(this);
  }

  /** Sets the admin status of a copy of the assignment: 1 enabled, 2 disabled, 3 draining. */
  public void setAdminStatus(ApplicationService assignment, int status) {
    // The new status is set on a separate object with the same id, so the assignment in the cell
    // keeps its old state until the reply redraws it.
    ApplicationService a = new ApplicationService(session, assignment.getId());
    a.copyFrom(assignment);
    a.setAdminStatus(status);
    runRequest(2, a, resources.getString("M4"));
  }

  public void unassign(ApplicationService assignment) {
    int answer = OptionPane.showConfirmDialog(this, assignment.getName(),
        resources.getString("M2"), 0);
    // Any answer but YES leaves the assignment in place.
    if (answer == OptionPane.YES)
      runRequest(3, assignment, resources.getString("M3"));
  }

  public void showStatus(ApplicationService assignment) {
    MultiLineLabel label = new MultiLineLabel(assignment.describeStatus());
    label.setMaxWidth(300);
    OptionPane.showMessageDialog(this, label, assignment.getName(), JOptionPane.INFORMATION_MESSAGE);
  }

  /** The service, host, port and weight of the assignment, under the advanced form's labels. */
  public void showProperties(ApplicationService assignment) {
    // The advanced form's bundle supplies the labels, so this dialog uses the same wording as that
    // form.
    MessageBundle labels = new MessageBundle("bundles.PhysicalHostAssignAdvancedFormBundle",
                                             session.getLocale());
    StringBuffer b = new StringBuffer(128);
    b.append(labels.getString("SERVICE")).append(' ')
     .append(assignment.getVirtualService().getName()).append('\n');
    b.append(labels.getString(formType == 0 ? "SERVER" : "CACHE")).append(' ')
     .append(assignment.getHost().getDisplayName()).append('\n');
    b.append(labels.getString("SERVER_PORT")).append(' ')
     .append(assignment.getActualCodepoint()).append('\n');
    b.append(labels.getString("WEIGHT")).append(' ').append(assignment.getWeight());
    MultiLineLabel label = new MultiLineLabel(b.toString());
    label.setMaxWidth(300);
    OptionPane.showMessageDialog(this, label, assignment.getName(), JOptionPane.INFORMATION_MESSAGE);
  }

  public MenuItem createItem(String key, String command, ActionListener listener) {
    MenuItem item = new MenuItem(resources.getString(key));
    item.setActionCommand(command);
    item.addActionListener(listener);
    return item;
  }

  /**
   * An empty cell offers the two ways to assign; a cell with an assignment offers its status,
   * its properties, the admin states it is not in, and delete.
   */
  public PopupMenu createPopupMenu() {
    final ApplicationService service = (ApplicationService) getFocusedRow();
    final Host host = (Host) getFocusedColumn();
    // Without a focused row and column there is no menu.
    if (service == null || host == null)
      return null;

    Pair cell = grid.getCell(grid.getFocus());
    final ApplicationService assignment =
        (cell == null) ? null : (ApplicationService) cell.getSecond();

    // The listener keeps the service, host and assignment of the cell that was focused when the
    // menu was built.
    ActionListener act = new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        String cmd = evt.getActionCommand();
        // The commands are compared with ==, so each must be the same string literal that is
        // passed to createItem below.
        if (cmd == "assign")
          assign(service, host);
        else if (cmd == "advanced")
          assignAdvanced(service, host);
        else if (cmd == "status")
          showStatus(assignment);
        else if (cmd == "properties")
          showProperties(assignment);
        else if (cmd == "enable")
          setAdminStatus(assignment, 1);
        else if (cmd == "disable")
          setAdminStatus(assignment, 2);
        else if (cmd == "drain")
          setAdminStatus(assignment, 3);
        else if (cmd == "delete")
          unassign(assignment);
      }
    };

    PopupMenu popup = new PopupMenu();
    if (assignment == null) {
      popup.add(createItem("I1", "assign", act));
      popup.add(createItem("I5", "advanced", act));
      return popup;
    }

    popup.add(createItem("I2", "status", act));
    popup.add(createItem("I8", "properties", act));
    popup.addSeparator();
    // Only the admin states the assignment is not already in are offered.
    int status = assignment.getAdminStatus();
    if (status != 1)
      popup.add(createItem("I6", "enable", act));
    if (status != 2)
      popup.add(createItem("I3", "disable", act));
    if (status != 3)
      popup.add(createItem("I7", "drain", act));
    popup.addSeparator();
    popup.add(createItem("I4", "delete", act));
    return popup;
  }

  public ServiceAssignForm(AppContext context, String bundle, ArrayList services,
                           ArrayList targets, int formType) {
    super(context, bundle, services, targets, 15, "_iserviceType=" + (formType + 1));
    this.formType = formType;
    // Form type 0 gives service type 1 and type 1 gives 2, the same value the query filter above
    // uses.
    this.serviceType = formType + 1;

    // the legend, one line per cell state
    Image[] icons = { StatusIcons.noMappingIcon, StatusIcons.serviceUpIcon,
                      StatusIcons.serviceDownIcon, StatusIcons.serviceStandbyIcon };
    // The legend labels S0 to S3 follow the order of the icons.
    for (int i = 0; i < icons.length; i++)
      sidePanel.add(new LabelComponent(resources.getString("S" + i), icons[i], 2));
  }
}
