/*
 * Builds a form that shows a service and a server or cache host, with fields for a port and a
 * weight, and saves them as a new assignment. The constructor fills the fields with defaults.
 * validateInput must run before save, since save uses the port and weight it stores. save asks the
 * matrix for an assignment object and sends it through the request queue as a background task.
 * When the result is an ApplicationService, the matrix shows it before the caller's callback gets
 * the result. A matrix.formType of 0 selects the server texts, and any other value the cache
 * texts.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.TextField;

/**
 * Assigns a server or cache to a service with a chosen server port and weight; opened from the
 * assignment matrix's cell menu.
 */
public class PhysicalHostAssignAdvancedForm extends BorderedPanel
    implements SavableForm, Sentinel, Constants {

  public final AppContext context;
  public final MessageBundle bundle;
  public final ServiceAssignForm matrix;
  public final ApplicationService service;
  public final Host host;

  public final TextField portField;
  public final TextField weightField;

  /** The values read by validateInput. */
  public int port = 0;
  public int weight = 0;

  public void validateInput() throws ValidationException {
    // The port must be 1 to 65535 and the weight 1 to 255, and the first invalid field stops
    // validation with its bundle message; for example, a port of 70000 reports INVALID_PORT_VALUE
    // with 70000, 1 and 65535.
    port = bundle.readNumber(portField, "PORT", 1, 65535);
    weight = bundle.readNumber(weightField, "WEIGHT", 1, 255);
  }

  public void save(final Callback cb) {
    ApplicationService assignment = matrix.newAssignment(service, host, port, weight);
    // The matrix shows the new assignment as soon as the device has added it.
    Callback done = new Callback() {
      public void onResult(Object result) {
        // Other results go to the caller without updating the matrix, and errors are passed
        // straight on.
        if (result instanceof ApplicationService)
          matrix.showAssignment((ApplicationService) result, false);
        cb.onResult(result);
      }

      public void onError(Throwable t) {
        cb.onError(t);
      }
    };
    BackgroundTask task = new BackgroundTask(context, done, this, 2);
    // The request is registered with the task, so that cancelling the task can also cancel the
    // request.
    task.addCancelable(context.getRequestQueue().create(assignment, task));
  }

  public Component getComponent() {
    return this;
  }

  public String getTitle() {
    return bundle.getString(matrix.formType == 0 ? "TITLE_SERVER" : "TITLE_CACHE");
  }

  public String getHelpId() {
    return null;
  }

  public boolean isPadded() {
    return true;
  }

  public PhysicalHostAssignAdvancedForm(AppContext context, ServiceAssignForm matrix,
                                        ApplicationService service, Host host) {
    this.context = context;
    this.matrix = matrix;
    this.service = service;
    this.host = host;
    bundle = new MessageBundle("bundles.PhysicalHostAssignAdvancedFormBundle",
                               context.getLocale());

    setLayout(new BorderLayout(0, 3));
    setBorder(Borders.createInsets(7, 7, 7, 7));

    String text = bundle.getString("INSTRUCTIONS");
    // The instructions row is added only when the bundle gives non-empty text.
    if (!StringUtil.isEmpty(text)) {
      Container north = new BorderedPanel();
      north.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
      MultiLineLabel instructions = new MultiLineLabel(text);
      instructions.setMaxWidth(300);
      north.add(instructions);
      add(north, BorderLayout.NORTH);
    }

    Container container = new BorderedPanel();
    container.setLayout(new TableLayout("cols=2, padx=3, pady=3, halign=left"));
    add(container, BorderLayout.CENTER);

    container.add(new LabelComponent(bundle.getString("SERVICE")));
    container.add(new LabelComponent(service.getName()));

    container.add(new LabelComponent(bundle.getString(matrix.formType == 0 ? "SERVER" : "CACHE")));
    container.add(new LabelComponent(host.getDisplayName()));

    // The port starts at the service's own port and the weight at 1, as a plain assignment has.
    container.add(new LabelComponent(bundle.getString("SERVER_PORT")));
    portField = new TextField(Integer.toString(service.getActualCodepoint()), 5);
    container.add(portField);

    container.add(new LabelComponent(bundle.getString("WEIGHT")));
    weightField = new TextField("1", 3);
    container.add(weightField);
  }
}
