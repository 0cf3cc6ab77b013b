package unnamed;

import java.awt.Component;
import java.util.HashMap;

public class SpanningTreeSetupForm extends SpanningTreeSetupPanel implements
    SavableForm, Sentinel, Constants, NumberConstants {

  public SpanningTreeMain settings;

  // Constants
  public final int minPriority = 0;
  /**
   * The priority range is 0 to 65535, the span of an unsigned 16-bit value.
   */
  public final int maxPriority = 65535;

  public final int minMaxAge = 6;
  public final int maxMaxAge = 40;

  public final int minHelloTime = 1;
  public final int maxHelloTime = 10;

  public final int minForwardDelay = 4;
  public final int maxForwardDelay = 30;

  // temporary values...
  public int priority;
  public int maxAge;
  public int helloTime;
  public int forwardDelay;

  /**
   * Builds the page up once all the data needed to populate the fields has
   * all ready been fetched. This assumes the data is not null otherwise
   * the call is a NOOP.
   * 
   * @param spanningTreeSetup
   */
  public void setData(Object spanningTreeSetup) {
    if ((spanningTreeSetup != null)
        && (spanningTreeSetup instanceof SpanningTreeMain)) {
      settings = (SpanningTreeMain) spanningTreeSetup;
      priorityField.setText(settings.getPriority().toString());
      // Stored times are in hundredths of a second and shown as whole seconds; for example, 2000
      // is shown as 20. Any remainder is dropped.
      maxAgeField.setText(Integer.toString(settings.getBridgeMaxAge()
          .intValue() / 100));
      helloTimeField.setText(Integer.toString(settings.getBridgeHelloTime()
          .intValue() / 100));
      forwardDelayField.setText(Integer.toString(settings.getBridgeForwardDelay()
          .intValue() / 100));
    }
  }

  /**
   * Checks that the Span field values are filled in and within range,
   * otherwise a ValidationException is thrown. Well formed values are
   * kept in the temporary fields for a later save.
   * 
   * @exception ValidationException
   */
  public void validateInput() throws ValidationException {
    if (StringUtil.isEmpty(priorityField.getText())) {
      throw new ValidationException(bundle.getString("MISSING_PRIORITY"));
    }

    try {
      priority = Integer.parseInt(priorityField.getText());
      if (priority < minPriority || priority > maxPriority) {
        // Out-of-range values are routed into the same catch block as unparseable text, so both
        // produce the INVALID message with the bounds.
        throw new NumberFormatException();
      }
    } catch (NumberFormatException e) {
      Object args[] = { priorityField.getText(), new Integer(minPriority),
          new Integer(maxPriority) };
      throw new ValidationException(bundle.getString("INVALID_PRIORITY", args));
    }

    if (StringUtil.isEmpty(maxAgeField.getText())) {
      throw new ValidationException(bundle.getString("MISSING_BRIDGE_MAX_AGE"));
    }

    try {
      maxAge = Integer.parseInt(maxAgeField.getText());
      if (maxAge < minMaxAge || maxAge > maxMaxAge) {
        throw new NumberFormatException();
      }
    } catch (NumberFormatException e) {
      Object args[] = { maxAgeField.getText(), new Integer(minMaxAge),
          new Integer(maxMaxAge) };
      throw new ValidationException(bundle.getString("INVALID_BRIDGE_MAX_AGE",
          args));
    }

    if (StringUtil.isEmpty(helloTimeField.getText())) {
      throw new ValidationException(bundle.getString("MISSING_BRIDGE_HELLO_TIME"));
    }

    try {
      helloTime = Integer.parseInt(helloTimeField.getText());
      if (helloTime < minHelloTime || helloTime > maxHelloTime) {
        throw new NumberFormatException();
      }
    } catch (NumberFormatException e) {
      Object args[] = { helloTimeField.getText(), new Integer(minHelloTime),
          new Integer(maxHelloTime) };
      throw new ValidationException(bundle.getString("INVALID_BRIDGE_HELLO_TIME", args));
    }

    if (StringUtil.isEmpty(forwardDelayField.getText())) {
      throw new ValidationException(bundle
          .getString("MISSING_BRIDGE_FORWARD_DELAY"));
    }

    try {
      forwardDelay = Integer.parseInt(forwardDelayField.getText());
      if (forwardDelay < minForwardDelay || forwardDelay > maxForwardDelay) {
        throw new NumberFormatException();
      }
    } catch (NumberFormatException e) {
      Object args[] = { forwardDelayField.getText(),
          new Integer(minForwardDelay), new Integer(maxForwardDelay) };
      throw new ValidationException(bundle.getString(
          "INVALID_BRIDGE_FORWARD_DELAY", args));
    }
  }

  /**
   * This saves the values the user has entered for the spanning tree setup.
   * The user should have gone through validation this code is trusting that
   * the data is good.
   * 
   * @param callback - Code executed when save returns.
   */
  public void save(Callback callback) {
    SpanningTreeMain newSettings = null;

    // Works on a copy of the loaded settings, so the settings object is not changed until the save
    // succeeds. This needs setData to have run first.
    newSettings = new SpanningTreeMain(context, settings.getId());
    newSettings.copyFrom(settings);

    newSettings.setPriority(new Integer(priority));
    // Converts seconds back to hundredths; for example, 20 is saved as 2000.
    newSettings.setBridgeMaxAge(new Integer(100 * maxAge));
    newSettings.setBridgeHelloTime(new Integer(100 * helloTime));
    newSettings.setBridgeForwardDelay(new Integer(100 * forwardDelay));

    // Requires validateInput to have succeeded, because it saves the fields it set. Otherwise the
    // fields keep their defaults of 0.
    BackgroundTask operation = new BackgroundTask(context, callback, this, 2);
    operation.addCancelable(context.getRequestQueue().apply(newSettings, operation));
  }

  public Component getComponent() {
    return this;
  }

  public String getTitle() {
    return bundle.getString("SPANNING_TREE_SETUP_TITLE");
  }

  public String getHelpId() {
    return null;
  }

  
  public boolean isPadded() {
    return true;
  }

  public SpanningTreeSetupForm(AppContext newContext, HashMap args) {
    super(newContext);
    // If SPANNING_TREE is missing or has another type, the fields stay blank and settings stays
    // null.
    setData(args.get(SPANNING_TREE));
  }

}
