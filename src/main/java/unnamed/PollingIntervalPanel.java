package unnamed;

import java.awt.Component;
import java.util.HashMap;

/**
 * Provides a form to configure polling interval for mimic display.
 *
 * @see Settings
 */
public class PollingIntervalPanel extends PollingIntervalBasePanel implements SavableForm, Sentinel, Constants, NumberConstants, PollingConstants {
  /**
   * Mimic polling interval in seconds.
   */
  public int pollingInterval;

  /**
   * Settings used to get mimic polling interval.
   */
  public Settings settings;

  /**
   * Constructs a form for setting polling interval.
   *
   * @param context Application context.
   * @param settings Parameters holding the settings to edit.
   */
  public PollingIntervalPanel(AppContext context, HashMap settings) {
    super(context);

    // A missing entry or one that is not a Settings leaves the form unchanged, and settings stays
    // null.
    setSettings(settings.get(SETTINGS_CONTEXT));
  }

  /**
   * Sets settings for form. This updates the component based on the
   * mimic polling interval in the settings.
   *
   * @param o Settings to take polling interval from.
   */
  public void setSettings(Object o) {
    if ((o != null) && (o instanceof Settings)) {
      this.settings = (Settings) o;

      pollingInterval = settings.getMimicPollInterval();

      // Accepted values are 0 or 10 to 180 seconds. Anything else is shown as 0, for example 5
      // becomes 0.
      if ((pollingInterval >= 10 &&
         pollingInterval <= 180) || pollingInterval == 0) {
                                                      intervalField.setText(Integer.toString(this.pollingInterval));
                                                 }
      else {
        pollingInterval = 0;
        intervalField.setText(Integer.toString(this.pollingInterval));
      }
    }
  }

  /**
   * Sets polling interval value for form.
   * @param pollingInterval New polling interval.
   */
  public void setPollingInterval(int pollingInterval) {
    this.pollingInterval = pollingInterval;
  }

  /**
   * Returns polling interval currently set on the form.
   *
   * @return Form polling interval setting.
   */
  public int getPollingInterval() {
    return this.pollingInterval;
  }

  /**
   * Check if the fields are in a valid state for saving.
   *
   * @throws ValidationException If any of the fields are not in a valid
   * state.
   */
  public void validateInput() throws ValidationException {
    if (StringUtil.isEmpty(intervalField.getText())){
      throw new ValidationException(bundle.getString("MISSING_POLLING_INTERVAL"));
    }
    else {
      try {
        int interval = Integer.parseInt(intervalField.getText());
        // The range failure is sent through NumberFormatException so that non-numeric text and
        // out-of-range values get the same message. "200" and "abc" both fail, while "0" and "30"
        // pass.
        if ((interval < 10 || interval > 180) && interval != 0) throw new NumberFormatException();
      }
      catch (NumberFormatException e) {
        Object[] args = {
          intervalField.getText(),
          new Integer(10),
          new Integer(180),
          new Integer(0)
        };

        throw new ValidationException(
          bundle.getString("INVALID_POLLING_INTERVAL", args));
      }
    }
  }

  /**
   * Save components to record. Creates an operation task and submits
   * request to broker.
   *
   * @param bridge Callback to invoke after operation.
   */
  public void save(Callback bridge) {
    // A copy is saved so the loaded settings are not changed before the server confirms the save.
    // This path assumes setSettings found a Settings object.
    Settings temp =
      new Settings(super.context, settings.getId());
    temp.copyFrom(settings);

    // This assumes validateInput has already passed; otherwise parseInt throws.
    temp.setMimicPollInterval(Integer.parseInt(intervalField.getText()));
    setPollingInterval(Integer.parseInt(intervalField.getText()));

    BackgroundTask operation =
      new BackgroundTask(
        super.context,
        bridge,
        this,
        2);
    operation.addCancelable(
      super.context.getRequestQueue().apply(temp, operation));


  }

  /**
   * Returns component to display for the panel.
   * @return Component to place on dialog.
   */
  public Component getComponent() {
    return this;
  }

  /**
   * Title for dialog or window box.
   * @return Dialog or window title.
   */
  public String getTitle() {
    return bundle.getString("POLLING_INTERVAL_TITLE");
  }

  /**
   * Help category to you when launching help for form.
   * @return Helpset category to open.
   */
  public String getHelpId() {
    return null;
  }

  /**
   * Checks whether form should have empty space around border.
   *
   * @return <code>true</code> if there should be padding. Otherwise
   * returns <code>false</code>.
   */
  public boolean isPadded() {
    return true;
  }
}
