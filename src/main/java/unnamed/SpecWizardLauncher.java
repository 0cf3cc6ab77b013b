package unnamed;

import java.awt.Component;
import java.util.HashMap;

/**
 * Opens the profile wizard that adds a balance profile (form type 0) or a cache profile
 * (form type 1).
 */
public class SpecWizardLauncher implements NumberConstants {
  public final AppContext context;
  public final Component parent;

  /**
   * formType is stored as an Integer under KEY_FORM_TYPE. Each call builds a new form and dialog.
   */
  public void open(int formType) {
    HashMap args = new HashMap(5);
    // No profile is passed, so the wizard adds a new one.
    args.put(KEY_FORM_TYPE, new Integer(formType));
    CookieSpecWizardForm form = new CookieSpecWizardForm(context, args);
    FormPoster poster = new FormPoster(context, form);
    poster.showDialog(parent, false);
  }

  public SpecWizardLauncher(AppContext context, Component parent) {
    this.context = context;
    this.parent = parent;
  }
}
