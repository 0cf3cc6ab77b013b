/*
 * Collects a balance or cache profile through a multi-page wizard and sends it to the request
 * queue as a create or apply. The constructor builds four panels of AWT fields and, when a profile
 * is passed in, fills them from it. The wizard host calls validatePage once per panel, which
 * copies that panel's fields into the value fields. getNextPage then uses stickyMode and
 * healthCheckType, read on page 1, to skip panels 2 to 4. getSummary and save read only the values
 * of the panels those same codes reach, so page 1 must be validated before either gives a
 * meaningful result.
 */
package unnamed;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

/**
 * Wizard that adds or modifies a balance profile (form type 0) or a cache profile (form type 1):
 * general info, cookie stickiness (sticky mode "Cookies" only), health check timing (all health
 * checks but "None"), the URI to check ("HTTP URI" only), and the summary. Given a profile under
 * KEY_PROFILE it modifies that profile, otherwise it adds a new one.
 */
public class CookieSpecWizardForm implements SpecWizardPage, NumberConstants, Sentinel {

  /**
   * Caps the width of the instruction label that createPage puts at the top of every panel.
   */
  public static final int WIDTH = 350;

  public final AppContext context;
  public final MessageBundle strings;
  public final MessageBundle constants;

  /** 0 balance profile, 1 cache profile. */
  public final int formType;

  /** The profile being modified, or null when adding one. */
  public final BalanceSpec profile;

  /**
   * Stays null until setContainer runs; save passes it to the BackgroundTask as its parent.
   */
  public Container parent = null;

  public final BorderedPanel page1;
  public final BorderedPanel page2;
  public final BorderedPanel page3;
  public final BorderedPanel page4;

  public final TextField nameField;
  public final Choice algorithmChoice;
  public final Choice stickyChoice;
  public final Choice healthChoice;

  public final Checkbox byNameChoice;
  public final Checkbox byOffsetChoice;
  public final TextField cookieNameField;
  public final TextField offsetField;
  public final TextField lengthField;
  public final TextField durationField;

  public final TextField periodField;
  public final TextField retriesField;
  public final TextField timeoutField;

  public final TextField uriField;

  // The values read by validatePage; codes count from 1, as the constants bundle's keys do.
  public String name;
  /**
   * Code 1 to 7, the selected index plus one, matching the order the constructor adds the items
   * in.
   */
  public int algorithm;
  public int stickyMode;
  public int healthCheckType;
  public int cookieCompareAlgorithm;
  public String cookieText;
  /**
   * These stay null until their page is validated; save and getSummary only read the ones the
   * chosen modes use.
   */
  public Integer cookieOffset;
  public Integer cookieLength;
  public Integer cookieDuration;
  public Integer healthPeriod;
  public Integer healthRetries;
  public Integer healthTimeout;
  public String healthUri;

  /** Page 1: the name (at most 20 characters) and the three choices. */
  public void readGeneral() throws ValidationException {
    // Trimming comes first, so "  abc  " counts as 3 characters and blanks alone count as empty.
    String text = nameField.getText().trim();
    if (StringUtil.isEmpty(text))
      throw new ValidationException(strings.getString("MISSING_NAME"));
    // TextField(20) only sets the visible width and does not limit input, so this check is what
    // enforces the 20-character limit.
    if (text.length() > 20)
      throw new ValidationException(strings.getString("NAME_TOO_LONG"));
    name = text;
    // Index 0 becomes code 1, so the code is the one whose label the user saw.
    algorithm = algorithmChoice.getSelectedIndex() + 1;
    stickyMode = stickyChoice.getSelectedIndex() + 1;
    healthCheckType = healthChoice.getSelectedIndex() + 1;
  }

  /** Page 2: the cookie value by name (one wildcard at most) or by offset and length. */
  public void readCookie() throws ValidationException {
    if (byNameChoice.getState()) {
      String text = cookieNameField.getText().trim();
      if (StringUtil.isEmpty(text))
        throw new ValidationException(strings.getString("MISSING_NAME"));
      // The two indexes differ only with two or more stars: "ab*" gives 2 and 2 and passes, "a*b*"
      // gives 1 and 3 and fails, and no star gives -1 and -1.
      if (text.indexOf('*') != text.lastIndexOf('*'))
        throw new ValidationException(strings.getString("TOO_MANY_*"));
      // Code 1 means match by name and 2 by offset; save and getSummary branch on it.
      cookieCompareAlgorithm = 1;
      cookieText = text;
    }
    else {
      // cookieText keeps any earlier value here, but save sends null text for code 2.
      cookieCompareAlgorithm = 2;
      // The offset may start at 0 while the length must start at 1; both are read with 255 as the
      // upper bound.
      cookieOffset = new Integer(strings.readNumber(offsetField, "OFFSET", 0, 255));
      cookieLength = new Integer(strings.readNumber(lengthField, "LENGTH", 1, 255));
    }
    // Read in both modes; the summary shows it in minutes.
    cookieDuration = new Integer(strings.readNumber(durationField, "DURATION", 1, 1440));
  }

  /** Page 3: the health check timing. */
  public void readTiming() throws ValidationException {
    // The summary shows the period and the timeout in seconds.
    healthPeriod = new Integer(strings.readNumber(periodField, "PERIOD", 1, 3600));
    healthRetries = new Integer(strings.readNumber(retriesField, "RETRIES", 1, 10));
    healthTimeout = new Integer(strings.readNumber(timeoutField, "TIMEOUT", 1, 60));
  }

  /** Page 4: the URI portion of the URL to check. */
  public void readUri() throws ValidationException {
    String text = uriField.getText().trim();
    if (StringUtil.isEmpty(text))
      throw new ValidationException(strings.getString("MISSING_URI"));
    healthUri = text;
  }

  //-------------------------
  //
  //         SPEC PAGE
  //

  public int getPageCount() {
    // Pages 0 and 5 show only text; pages 1 to 4 are the panels built in the constructor.
    return 6;
  }

  /**
   * A String makes the host show a text page, while a panel is shown as is. The page 0 key ends in
   * the form type, for example PAGE0_INSTRUCTIONS1 for a cache profile.
   */
  public Object getPageContent(int i) {
    switch (i) {
      case 0: return strings.getString("PAGE0_INSTRUCTIONS" + formType);
      case 1: return page1;
      case 2: return page2;
      case 3: return page3;
      case 4: return page4;
      case 5: return strings.getString("PAGE5_INSTRUCTIONS");
      default: return null;
    }
  }

  public String getPageTitle(int i) {
    // For example, form type 1 on page 2 gives the TITLE1 text, " - ", then the PAGE2_TITLE text;
    // pages 0 and 5 get the base title alone.
    String base = strings.getString("TITLE" + formType);
    if (i >= 1 && i <= 4)
      return base + " - " + strings.getString("PAGE" + i + "_TITLE");
    return base;
  }

  public String getPageNote(int i) {
    return null;
  }

  /**
   * Pages 0 and 5 hold only text, so they have nothing to read and pass unchecked.
   */
  public void validatePage(int i) throws ValidationException {
    switch (i) {
      case 1: readGeneral(); break;
      case 2: readCookie(); break;
      case 3: readTiming(); break;
      case 4: readUri(); break;
    }
  }

  /**
   * The cookie page only for sticky mode 3 (cookies), the timing page for every health check but
   * 4 (none), the URI page only for health check 3 (HTTP URI).
   */
  public int getNextPage(int page) {
    // Trace: with sticky mode 1 and health check 4, page 1 falls through to case 2 and goes to 5.
    // With sticky mode 3 and health check 3, the path is 1, 2, 3, 4, then 5 through the default.
    switch (page) {
      case 1:
        if (stickyMode == 3)
          return 2;
        // fall through
      case 2:
        // Health check 4 has no timing, so it skips straight to the summary page.
        return healthCheckType != 4 ? 3 : 5;
      case 3:
        // Only health check 3 needs a URI; any other check goes from timing to the summary.
        return healthCheckType == 3 ? 4 : 5;
    }
    return page + 1;
  }

  /**
   * Adds the profile, or sends the changes of the one being modified.
   */
  public void save(Callback callback) {
    // A new profile gets id -1. copyFrom carries over the fields this wizard does not edit, and
    // the setters below then overwrite the edited ones.
    BalanceSpec spec = new BalanceSpec(context, profile != null ? profile.getId() : -1);
    if (profile != null)
      spec.copyFrom(profile);
    spec.setName(name);
    spec.setAlgorithm(algorithm);
    spec.setStickyMode(stickyMode);
    // balance profiles are headerTranslation 2, cache profiles 1
    spec.setHeaderTranslation(formType == 0 ? 2 : 1);
    // With another sticky mode the cookie setters are skipped, so a modified profile keeps the
    // cookie values it already had.
    if (stickyMode == 3) {
      spec.setCookieCompareAlgorithm(cookieCompareAlgorithm);
      // The values of the unused match mode are sent as null, so leftovers from switching modes in
      // the wizard never reach the profile.
      spec.setCookieText(cookieCompareAlgorithm == 1 ? cookieText : null);
      spec.setCookieOffset(cookieCompareAlgorithm == 2 ? cookieOffset : null);
      spec.setCookieLength(cookieCompareAlgorithm == 2 ? cookieLength : null);
      spec.setCookieDuration(cookieDuration);
    }
    spec.setHealthCheckType(healthCheckType);
    // Like the cookie block, timing is left as copied when no health check runs.
    if (healthCheckType != 4) {
      spec.setHealthPeriod(healthPeriod);
      spec.setHealthRetries(healthRetries);
      spec.setHealthTimeout(healthTimeout);
    }
    if (healthCheckType == 3)
      spec.setHealthUri(healthUri);

    BackgroundTask task = new BackgroundTask(context, callback, parent, 2);
    // The task is the request's callback. A missing profile means create, an existing one means
    // apply with its id.
    if (profile == null)
      task.addCancelable(context.getRequestQueue().create(spec, task));
    else
      task.addCancelable(context.getRequestQueue().apply(spec, task));
  }

  public Image getPageImage(int i) {
    return context.getAppInfo().getIcon();
  }

  public Color getPageBackground(int i) {
    return context.getAppInfo().getColor();
  }

  /**
   * Writes the label text on one line and the value on the next, indented four spaces. For
   * example, key S7 with value 30 and unit MINUTES gives the S7 text, a newline, then "    30"
   * plus a space and the MINUTES text.
   */
  public void append(StringBuffer b, String key, Object value, String unit) {
    b.append(strings.getString(key)).append('\n').append("    ").append(value);
    if (unit != null)
      b.append(' ').append(strings.getString(unit));
    b.append('\n');
  }

  /**
   * Its conditions mirror save, so the summary lists exactly the values that would be sent.
   */
  public String getSummary() {
    StringBuffer b = new StringBuffer(256);
    append(b, "S0", name, null);
    // The constants bundle gives the same labels the choices show.
    append(b, "S1", RowFormatter.formatAlgorithm(algorithm, constants), null);
    append(b, "S2", RowFormatter.formatStickyMode(stickyMode, constants), null);
    append(b, "S3", RowFormatter.formatHealthCheck(healthCheckType, constants), null);
    if (stickyMode == 3) {
      if (cookieCompareAlgorithm == 1)
        append(b, "S4", cookieText, null);
      else {
        append(b, "S5", cookieOffset, null);
        append(b, "S6", cookieLength, null);
      }
      append(b, "S7", cookieDuration, "MINUTES");
    }
    if (healthCheckType != 4) {
      append(b, "S8", healthPeriod, "SECONDS");
      append(b, "S9", healthRetries, null);
      append(b, "S10", healthTimeout, "SECONDS");
    }
    if (healthCheckType == 3)
      append(b, "S11", healthUri, null);
    return b.toString();
  }

  public void setContainer(Container parent) {
    this.parent = parent;
  }

  public Component getPageComponent(int page) {
    switch (page) {
      case 1: return nameField;
      // Focus goes to the first enabled field of the chosen cookie mode.
      case 2: return byNameChoice.getState() ? cookieNameField : offsetField;
      case 3: return periodField;
      case 4: return uriField;
    }
    return null;
  }

  /** Only the fields of the chosen way to find the cookie value take input. */
  public void updateFieldStates() {
    // Runs on every radio change and once at the end of the constructor.
    boolean byName = byNameChoice.getState();
    cookieNameField.setEnabled(byName);
    offsetField.setEnabled(!byName);
    lengthField.setEnabled(!byName);
  }

  //-------------------------
  //
  //       CONSTRUCTION
  //

  public static BorderedPanel createPage(String instructions) {
    BorderedPanel page = new BorderedPanel();
    // A single column stacks the instructions above the rows that callers add later.
    page.setLayout(new TableLayout("cols=1, padx=0, pady=3, halign=left"));
    MultiLineLabel l = new MultiLineLabel(instructions);
    l.setMaxWidth(WIDTH);
    page.add(l);
    return page;
  }

  /** A row of label, field and trailing note. */
  public static BorderedPanel createRow(Container page, String label, Component field,
                                       String note) {
    // No gaps in the FlowLayout; the 5-wide spacers alone separate label, field and note.
    BorderedPanel row = new BorderedPanel();
    row.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    row.add(new LabelComponent(label));
    row.add(ResourceLoader.createSpacer(5));
    row.add(field);
    if (note != null) {
      row.add(ResourceLoader.createSpacer(5));
      row.add(new LabelComponent(note));
    }
    page.add(row);
    return row;
  }

  /**
   * Turns a null profile value into an empty field instead of passing null to setText.
   */
  public static String text(Object value) {
    return value != null ? value.toString() : "";
  }

  public static void select(Choice choice, int code) {
    // Codes outside 1 to the item count leave the choice as it was, so an unknown code cannot
    // throw.
    if (code >= 1 && code <= choice.getItemCount())
      choice.select(code - 1);
  }

  public CookieSpecWizardForm(AppContext context, HashMap args) {
    this.context = context;
    // strings holds the wizard's labels and messages; constants holds the display names of the
    // numeric codes.
    strings = new MessageBundle("bundles.BalanceSpecWizardFormBundle", context.getLocale());
    constants = new MessageBundle("bundles.BalanceSpecConstantsBundle", context.getLocale());
    // A missing form type throws a NullPointerException on intValue.
    formType = ((Integer) args.get(KEY_FORM_TYPE)).intValue();
    // With no profile under the key this is null, and the wizard adds a new profile.
    profile = (BalanceSpec) args.get(KEY_PROFILE);

    // PAGE 1 : name, algorithm, sticky mode, health check
    page1 = createPage(strings.getString("PAGE1_INSTRUCTIONS" + formType));
    nameField = new TextField(20);
    createRow(page1, strings.getString("NAME"), nameField, null);

    BorderedPanel choices = new BorderedPanel();
    choices.setLayout(new TableLayout("cols=2, padx=3, pady=3, halign=left"));
    page1.add(choices);
    algorithmChoice = new Choice();
    // Seven algorithm codes, 1 to 7; the sticky and health loops below each add four.
    for (int i = 1; i <= 7; i++)
      algorithmChoice.add(RowFormatter.formatAlgorithm(i, constants));
    choices.add(new LabelComponent(strings.getString("ALGORITHM")));
    choices.add(algorithmChoice, "halign=fill");
    stickyChoice = new Choice();
    for (int i = 1; i <= 4; i++)
      stickyChoice.add(RowFormatter.formatStickyMode(i, constants));
    choices.add(new LabelComponent(strings.getString("STICKY_MODE")));
    choices.add(stickyChoice, "halign=fill");
    healthChoice = new Choice();
    for (int i = 1; i <= 4; i++)
      healthChoice.add(RowFormatter.formatHealthCheck(i, constants));
    choices.add(new LabelComponent(strings.getString("HEALTH_CHECK")));
    choices.add(healthChoice, "halign=fill");

    // PAGE 2 : cookie stickiness
    page2 = createPage(strings.getString("PAGE2_INSTRUCTIONS"));
    CheckboxGroup cookieGroup = new CheckboxGroup();
    // Sharing the CheckboxGroup makes the two choices exclusive, and matching by name starts
    // selected.
    byNameChoice = new Checkbox(strings.getString("L1"), cookieGroup, true);
    page2.add(byNameChoice);
    cookieNameField = new TextField(20);
    BorderedPanel row = createRow(page2, strings.getString("COOKIE_NAME"), cookieNameField,
                              strings.getString("WILDCARD"));
    // The left inset of 20 sets the name row under its radio button, like the offset and length
    // rows.
    row.setBorder(Borders.createInsets(0, 20, 0, 0)); //indent
    byOffsetChoice = new Checkbox(strings.getString("L2"), cookieGroup, false);
    page2.add(byOffsetChoice);
    offsetField = new TextField(5);
    row = createRow(page2, strings.getString("OFFSET"), offsetField,
                    strings.getString("OFFSET_ZREO"));
    row.setBorder(Borders.createInsets(0, 20, 0, 0));
    lengthField = new TextField(5);
    row = createRow(page2, strings.getString("LENGTH"), lengthField, null);
    row.setBorder(Borders.createInsets(0, 20, 0, 0));
    durationField = new TextField(5);
    createRow(page2, strings.getString("DURATION"), durationField, strings.getString("MINUTES"));
    // One listener serves both radios, since a change to either switches the mode.
    ItemListener modeListener = new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        updateFieldStates();
      }
    };
    byNameChoice.addItemListener(modeListener);
    byOffsetChoice.addItemListener(modeListener);

    // PAGE 3 : health check timing
    page3 = createPage(strings.getString("PAGE3_INSTRUCTIONS"));
    BorderedPanel timing = new BorderedPanel();
    timing.setLayout(new TableLayout("cols=3, padx=3, pady=3, halign=left"));
    page3.add(timing);
    periodField = new TextField(5);
    timing.add(new LabelComponent(strings.getString("PERIOD")));
    timing.add(periodField);
    timing.add(new LabelComponent(strings.getString("SECONDS")));
    retriesField = new TextField(5);
    timing.add(new LabelComponent(strings.getString("RETRIES")));
    timing.add(retriesField);
    // The empty label fills the third column so the following timeout row starts in column one.
    timing.add(new LabelComponent(""));
    timeoutField = new TextField(5);
    timing.add(new LabelComponent(strings.getString("TIMEOUT")));
    timing.add(timeoutField);
    timing.add(new LabelComponent(strings.getString("SECONDS")));

    // PAGE 4 : URI
    page4 = createPage(strings.getString("PAGE4_INSTRUCTIONS"));
    uriField = new TextField(30);
    createRow(page4, strings.getString("HTTP"), uriField, null);

    // A profile being modified fills the fields with its values.
    if (profile != null) {
      nameField.setText(text(profile.getName()));
      select(algorithmChoice, profile.getAlgorithm());
      select(stickyChoice, profile.getStickyMode());
      select(healthChoice, profile.getHealthCheckType());
      // Otherwise the default of matching by name stays selected.
      if (profile.getCookieCompareAlgorithm() == 2)
        byOffsetChoice.setState(true);
      // Every field is filled whatever the modes, so switching a choice in the wizard shows the
      // profile's stored values.
      cookieNameField.setText(text(profile.getCookieText()));
      offsetField.setText(text(profile.getCookieOffset()));
      lengthField.setText(text(profile.getCookieLength()));
      durationField.setText(text(profile.getCookieDuration()));
      periodField.setText(text(profile.getHealthPeriod()));
      retriesField.setText(text(profile.getHealthRetries()));
      timeoutField.setText(text(profile.getHealthTimeout()));
      uriField.setText(text(profile.getHealthUri()));
    }
    // Needed after setState, because a programmatic setState fires no item event and the listener
    // would not update the fields.
    updateFieldStates();
  }
}
