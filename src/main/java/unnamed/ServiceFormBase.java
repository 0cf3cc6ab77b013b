/*
 * Builds the seven AWT panels of a multi-page service form from the lists and defaults in the
 * datamap given to the constructor, and offers helpers that turn widget selections back into data
 * objects. The constructor sorts the balance specs, cache specs and VIPs before filling the
 * matching Choices, so a Choice index can be used directly as a list position (shifted by one for
 * the VIP placeholder). Listeners on the VIP radio buttons and the VIP Choice keep the IP and host
 * fields in step with the chosen mode. Subclasses read the public widgets and call the helpers to
 * validate each page.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Base class for the forms used to create an SLB service.
 */

public class ServiceFormBase implements ButtonStyle, NumberConstants, Sentinel, Constants {

  //-------------------------
  //
  //      STATIC DATA
  //
  public static final int[] PROTOCOLS = {
    1,
    2
  };

  //-------------------------
  //
  //        FIELDS
  //

  public final int WIDTH = 320;

  /**
   * context supplies the locale, fonts, font size and application info used throughout
   * construction; strings is the localized bundle that every label and message on the pages comes
   * from.
   */
  public final AppContext context;
  public final MessageBundle strings;

  //--Pages
  public BorderedPanel page1, page2, page3, page4, page5, page6, page7;

  //--Widgets
  public TextField portField;        //port chooser page
  public TextField hostField;        //VIP chooser page
  /**
   * Separate from portField: portField sits on page 3, while this one sits on page 7 and is read
   * on a different path through the pages.
   */
  public TextField advancedPortField;//advanced port chooser page
  public TextField nameField;        //service name
  /**
   * Editable only while newVipChoice is selected (see updateFieldStates); otherwise it shows the
   * address of the chosen existing VIP.
   */
  public NumericDottedField ipField; //VIP IP

  /**
   * Radio pair in one CheckboxGroup with adlChoice selected at start, so exactly one of the two
   * reports true.
   */
  public Checkbox adlChoice;
  public Checkbox newAppChoice;

  /**
   * Radio pair whose state decides whether vipChoice or the ipField/hostField pair is active;
   * existingVipChoice starts selected.
   */
  public Checkbox existingVipChoice;
  public Checkbox newVipChoice;

  /**
   * Radio pair on page 5; skipAdvancedChoice starts selected.
   */
  public Checkbox skipAdvancedChoice;
  public Checkbox doAdvancedChoice;

  public ApplicationChooser appChooser;
  /**
   * Items are added in PROTOCOLS order, so the selected index maps straight back to a protocol
   * code in getProtocol.
   */
  public Choice protocolChoice;
  /**
   * Item 0 is a "select one" placeholder; item i+1 shows vips.get(i).
   */
  public Choice vipChoice;

  /**
   * Items follow the sorted order of balanceSpecs and cacheSpecs, which is what lets the select
   * and get helpers use indexes on both sides.
   */
  public Choice balanceChoice;
  public Choice cacheChoice;

  //--Data
  public final ArrayList applicationList;
  /**
   * These are the datamap's own list objects, so the sorting in the constructor also reorders them
   * for any other holder of the datamap.
   */
  public final ArrayList balanceSpecs;
  public final ArrayList cacheSpecs;
  public final ArrayList vips;
  public final SubsystemInfo defaults;

  /**
   * Switches page 4 between its two modes: existing VIP enables the Choice and makes the IP and
   * host fields read-only with a control-coloured background; new VIP does the reverse with a
   * window-coloured background. If neither radio is selected nothing changes. It must run after
   * all VIP widgets exist, and it runs again after any state change the radio listener does not
   * see.
   */
  public void updateFieldStates() {
    if (existingVipChoice.getState()) {
      vipChoice.setEnabled(true);
      
      // The fields are locked but not cleared, so values copied in from the selected VIP stay
      // visible.
      ipField.setEditable(false);
      ipField.setBackground(SystemColor.control);
      hostField.setEditable(false);
      hostField.setBackground(SystemColor.control);
    }
    else if (newVipChoice.getState()) {
      vipChoice.setEnabled(false);
      
      ipField.setEditable(true);
      ipField.setBackground(SystemColor.window);
      hostField.setEditable(true);
      hostField.setBackground(SystemColor.window);
    }
  }

  /**
   * Turns the Choice position into a protocol code through PROTOCOLS; for example, selecting the
   * second item, "UDP", gives index 1 and returns 2.
   */
  public int getProtocol() {
    int index = protocolChoice.getSelectedIndex();
    int proto = PROTOCOLS[index];
    return proto;
  }

  /**
   * Used both to label protocolChoice and to print the protocol in summaries; any code other than
   * 1 or 2 prints as "Unknown".
   */
  public String getProtocolName(int proto) {
    switch (proto) {
      case 1:
        return "TCP";
      case 2:
        return "UDP";
      default:
        return "Unknown";
    }
  }

  /**
   * Index 0 is the placeholder and gives null; index 3 gives vips.get(2).
   */
  public Host getSelectedVip() {
    int index = vipChoice.getSelectedIndex();
    if (index > 0)
      return (Host)vips.get(index-1);
    return null;
  }

  /**
   * Uses indexOf, which goes by equals; a spec that is not in the list leaves the current Choice
   * selection as it is.
   */
  public void selectBalanceSpec(BalanceSpec spec) {
    int index = balanceSpecs.indexOf(spec);
    if (index != -1)
      balanceChoice.select(index);
  }

  /**
   * Relies on balanceChoice having been filled from balanceSpecs in the same order, so index n is
   * the nth spec.
   */
  public BalanceSpec getSelectedBalanceSpec() {
    int index = balanceChoice.getSelectedIndex();
    return (BalanceSpec)balanceSpecs.get(index);
  }

  /**
   * A null spec returns early and keeps the current selection; otherwise it works like
   * selectBalanceSpec, but on the cache list.
   */
  public void selectCacheSpec(BalanceSpec spec) {
    if (spec == null)
      return;
    int index = cacheSpecs.indexOf(spec);
    if (index != -1)
      cacheChoice.select(index);
  }

  /**
   * Same index-to-list mapping as getSelectedBalanceSpec, applied to cacheSpecs.
   */
  public BalanceSpec getSelectedCacheSpec() {
    int index = cacheChoice.getSelectedIndex();
    return (BalanceSpec)cacheSpecs.get(index);
  }

  //-------------------------
  //
  //       CONSTRUCTOR
  //

  public ServiceFormBase(AppContext context, HashMap datamap) {
    this.context = context;
    // Application info is used below for the font size of the monospaced port fields.
    Presentable p = context.getAppInfo();
    // The bundle is loaded for the context's locale, so every label on the pages follows that
    // locale.
    strings = new MessageBundle("bundles.SLBServiceWizardFormBundle", context.getLocale());

    //--copy
    applicationList = (ArrayList) datamap.get(VALUE_1);
    // Casts only, no new lists: the fields hold the same objects that are in the datamap.
    balanceSpecs = (ArrayList) datamap.get(VALUE_2);
    cacheSpecs = (ArrayList) datamap.get(VALUE_26);
    vips = (ArrayList) datamap.get(VALUE_6);
    defaults = (SubsystemInfo) datamap.get(VALUE_4);

    //--prep some data for display
    Collections.sort(balanceSpecs);
    Collections.sort(cacheSpecs);
    Collections.sort(vips);

    // Shared by portField and advancedPortField.
    Font monoFont = new Font("Monospaced", Font.PLAIN, p.getFontSize());

    //***********************************************************
    //
    //       CONSTRUCTION PAGE 1 : Service Name & ADL
    //

    page1 = new BorderedPanel();
    // A single left-aligned column, so the instructions, name row and application box stack
    // vertically.
    page1.setLayout( new TableLayout("cols = 1, padx=0, pady=3, halign=left") );

    // Wraps the instructions at WIDTH pixels; each later page reuses this variable for its own
    // header label.
    MultiLineLabel l = new MultiLineLabel(strings.getString("PAGE1_INSTRUCTIONS"));
    l.setMaxWidth(WIDTH);
    page1.add(l);

    // Service Name

    Container namePanel = new BorderedPanel();
    namePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    page1.add(namePanel);

    namePanel.add(new LabelComponent(strings.getString("NAME")));
    namePanel.add(ResourceLoader.createSpacer(5));

    nameField = new TextField();
    // The field is not limited to 20 characters here; the label beside it only tells the user, and
    // the length is checked when the page is validated.
    nameField.setColumns(20);
    namePanel.add(nameField);
    namePanel.add(ResourceLoader.createSpacer(5));
    namePanel.add(new LabelComponent(strings.getString("20_CHARS_MAX")));

    //
    // Choose method of choosing app -- ADL, or defining app on the fly.
    //
    BorderedPanel appPanel = new BorderedPanel();
    appPanel.setLayout(new TableLayout("cols = 1, padx=0, pady=0, halign=left"));
    // A titled group box layered over inner insets, so the two radio buttons sit inside a labelled
    // frame.
    GroupBox appBox = Borders.createTitled(Borders.getEmpty(), "Application Definition");
    appBox.setFont(context.getAppInfo().getFont());
    appPanel.setBorder(Borders.createLayered( appBox, Borders.createInsets(5, 10, 5, 10)));
    // Stretches the application box across the column's width.
    page1.add(appPanel, "pady=5, halign=fill, expand=x");

    CheckboxGroup appGroup = new CheckboxGroup();

    // Selected at start, so a user who does not change this page takes the application-chooser
    // path.
    adlChoice = new Checkbox(strings.getString("ADL_CHOICE"), appGroup, true);
    appPanel.add(adlChoice);

    newAppChoice = new Checkbox(strings.getString("NEW_APP_CHOICE"), appGroup, false);
    appPanel.add(newAppChoice);

    //***********************************************************
    //
    //       CONSTRUCTION PAGE 2 : Application Chooser
    //

    page2 = new BorderedPanel();
    page2.setLayout(new BorderLayout(0, 5));

    Container header = new BorderedPanel();
    header.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    page2.add(header, BorderLayout.NORTH);

    l = new MultiLineLabel( strings.getString("PAGE2_INSTRUCTIONS") );
    l.setMaxWidth(WIDTH);
    header.add(l);

    // Gets the same datamap, so it lists from the same data the rest of the form uses.
    appChooser = new ApplicationChooser(context, datamap);
    page2.add(appChooser, BorderLayout.CENTER);

    //***********************************************************
    //
    //       CONSTRUCTION PAGE 3 : Application Criteria
    //

    page3 = new BorderedPanel();
    page3.setLayout(new BorderLayout(0, 2));

    header = new BorderedPanel();
    header.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    page3.add(header, BorderLayout.NORTH);

    l = new MultiLineLabel( strings.getString("PAGE3_INSTRUCTIONS") );
    l.setMaxWidth(WIDTH);
    header.add(l);

    //
    // Protocol & Port Chooser
    //

    BorderedPanel protocolPanel = new BorderedPanel();
    // Two columns, so each label is paired with its widget on one row.
    protocolPanel.setLayout(new TableLayout("cols=2, padx=3, pady=3, halign=left"));
    page3.add( protocolPanel, BorderLayout.CENTER);

    protocolPanel.add( new LabelComponent(strings.getString("PROTOCOL")) );

    protocolChoice = new Choice();
    // Keeps the Choice order equal to PROTOCOLS, which getProtocol depends on.
    for (int i = 0; i < PROTOCOLS.length; i++)
      protocolChoice.add(getProtocolName(PROTOCOLS[i]));
    protocolPanel.add( protocolChoice, "halign=fill" );

    protocolPanel.add(new LabelComponent(strings.getString("PORT")));

    // Five columns are enough for the largest port, 65535.
    portField = new TextField();
    portField.setFont(monoFont);
    portField.setColumns(5);
    protocolPanel.add(portField, "halign=fill");

    //***********************************************************
    //
    //       CONSTRUCTION PAGE 4 : VIP Selection Page
    //

    page4 = new BorderedPanel();
    page4.setLayout(new BorderLayout(0, 5));

    header = new BorderedPanel();
    header.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    page4.add(header, BorderLayout.NORTH);

    l = new MultiLineLabel( strings.getString("PAGE4_INSTRUCTIONS") );
    l.setMaxWidth(WIDTH);
    header.add(l);

    //panel to contain Choices to select existing VIP, or create new one
    BorderedPanel vipPanel = new BorderedPanel();
    vipPanel.setLayout(new TableLayout("cols=1, padx=0, pady=0, halign=left"));
    page4.add(vipPanel, BorderLayout.CENTER);

    CheckboxGroup vipGroup = new CheckboxGroup();

    existingVipChoice = new Checkbox(strings.getString("EXISTING_VIP_CHOICE"), vipGroup, true);
    vipPanel.add(existingVipChoice);
    BorderedPanel vipSub = new BorderedPanel();
    vipSub.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    vipSub.setBorder(Borders.createInsets(0, 20, 0, 0)); //indent
    vipPanel.add(vipSub);
    vipChoice = new Choice();
    // The placeholder comes first, which is why getSelectedVip subtracts one.
    vipChoice.add(strings.getString("SELECT_ONE"));
    // count is reused later for the balance and cache lists.
    int count = vips.size();
    for (int i = 0; i < count; i++)
      vipChoice.add(((Host)vips.get(i)).getDisplayName());
    vipSub.add(vipChoice);

    vipPanel.add(ResourceLoader.createVerticalSpacer(10));

    newVipChoice = new Checkbox(strings.getString("NEW_VIP_CHOICE"), vipGroup, false);
    vipPanel.add(newVipChoice);
    vipSub = new BorderedPanel();
    vipSub.setLayout(new TableLayout("cols=2, padx=2, pady=2, halign=left"));
    vipSub.setBorder(Borders.createInsets(0, 20, 0, 0)); //indent
    vipPanel.add(vipSub);

    vipSub.add( new LabelComponent(strings.getString("IP_ADDRESS")) );
    ipField = new NumericDottedField();
    // When the subsystem defaults have a primary IP, a new VIP starts prefilled with that address.
    if (defaults.getPrimaryIpA() != null)
      ipField.setValue(defaults.getPrimaryIpA().getAddress());
    vipSub.add(ipField);

    vipSub.add( new LabelComponent(strings.getString("HOST")) );
    Container l2 = new BorderedPanel();
    l2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    vipSub.add(l2);
    hostField = new TextField();
    hostField.setColumns(15);
    l2.add(hostField);
    l2.add(ResourceLoader.createSpacer(5));
    l2.add(new LabelComponent(strings.getString("20_CHARS_MAX")));

    //Register for checkbox changes
    ItemListener vipListener = new ItemListener() {
      // Acts only on SELECTED events, so each radio click updates the fields once, for the button
      // just chosen.
      public void itemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED)
          updateFieldStates();
      }
    };
    existingVipChoice.addItemListener(vipListener);
    newVipChoice.addItemListener(vipListener);

    // Sets the starting state: existingVipChoice is selected, so the IP and host fields begin
    // read-only.
    updateFieldStates();

    //Register for choice changes : fill in data fields with VIP info
    ItemListener vipChoiceListener = new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        // Choosing a real VIP copies its first IP and its name into the locked fields; choosing
        // the placeholder clears them both.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
          Host h = getSelectedVip();
          if (h != null) {
            ipField.setValue(h.getFirstIp().toString());
            hostField.setText(h.getName());
          }
          else {
            ipField.setValue(null);
            hostField.setText(null);
          }
        }
      }
    };
    // Registered after updateFieldStates, so the starting prefill from the defaults is kept until
    // the user picks from the Choice.
    vipChoice.addItemListener(vipChoiceListener);

    //***********************************************************
    //
    //       CONSTRUCTION PAGE 5 : Advanced or Skip Selection
    //

    page5 = new BorderedPanel();
    page5.setLayout(new BorderLayout(0, 5));

    header = new BorderedPanel();
    header.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    page5.add(header, BorderLayout.NORTH);

    l = new MultiLineLabel(strings.getString("PAGE5_INSTRUCTIONS"));
    l.setMaxWidth(WIDTH);
    header.add(l);

    BorderedPanel advancedPanel = new BorderedPanel();
    advancedPanel.setLayout(new TableLayout("cols=1, padx=0, pady=0, halign=left"));
    advancedPanel.setBorder(Borders.createInsets(0, 20, 0, 0)); //indent
    page5.add(advancedPanel, BorderLayout.CENTER);

    CheckboxGroup advGroup = new CheckboxGroup();

    // Skipping the advanced pages is the default choice.
    skipAdvancedChoice = new Checkbox(strings.getString("SKIP_ADVANCED_CHOICE"), advGroup, true);
    advancedPanel.add(skipAdvancedChoice);

    doAdvancedChoice = new Checkbox(strings.getString("DO_ADVANCED_CHOICE"), advGroup, false);
    advancedPanel.add(doAdvancedChoice);

    //***********************************************************
    //
    //       CONSTRUCTION PAGE 6 : Advanced Page 1
    //

    StrutLayout strut;

    // StrutLayout places each component relative to another; a gap of 0 leaves the spacing to the
    // per-constraint offsets below.
    strut = new StrutLayout();
    strut.setGap(0);

    page6 = new BorderedPanel();
    page6.setLayout(strut);

    LabelComponent label = new LabelComponent(strings.getString("SELECT_BALANCE_SPEC"));
    page6.add(label);
    BorderedPanel ap2 = new BorderedPanel();
    ap2.setLayout(new BorderLayout(0, 0));
    ap2.setBorder(Borders.createInsets(0, 20, 0, 0)); //indent
    // Places the indented balance panel directly under its label, left edges aligned, 3 pixels
    // down.
    page6.add(ap2, new StrutLayout.StrutConstraint(label, StrutLayout.BOTTOM_LEFT, StrutLayout.TOP_LEFT, StrutLayout.SOUTH, 3));
    balanceChoice = new Choice();
    count = balanceSpecs.size();
    for (int i = 0; i < count; i++)
      balanceChoice.add(((BalanceSpec)balanceSpecs.get(i)).getName());
    ap2.add(balanceChoice, BorderLayout.CENTER);

    label = new LabelComponent(strings.getString("SELECT_CACHE_SPEC"));
    // Puts the cache label 10 pixels below the balance panel, which separates the two groups.
    page6.add(label, new StrutLayout.StrutConstraint( ap2, StrutLayout.BOTTOM_LEFT, StrutLayout.TOP_LEFT, StrutLayout.SOUTH, 10 ));
    BorderedPanel ap3 = new BorderedPanel();
    ap3.setLayout(new BorderLayout(0, 0));
    ap3.setBorder(Borders.createInsets(0, 20, 0, 0)); //indent
    page6.add(ap3, new StrutLayout.StrutConstraint( label, StrutLayout.BOTTOM_LEFT, StrutLayout.TOP_LEFT, StrutLayout.SOUTH, 3 ));
    cacheChoice = new Choice();
    count = cacheSpecs.size();
    for (int i = 0; i < count; i++)
      cacheChoice.add(((BalanceSpec)cacheSpecs.get(i)).getName());
    ap3.add(cacheChoice, BorderLayout.CENTER);

    // The size group gives ap2 and ap3 the same width, so both Choices line up whatever their
    // contents.
    StrutLayout.SizeGroup sizeGroup = strut.createSizeGroup();
    sizeGroup.add(ap2, StrutLayout.WIDTH);
    sizeGroup.add(ap3, StrutLayout.WIDTH);

    //***********************************************************
    //
    //       CONSTRUCTION PAGE 7 : Advanced Page 2
    //

    page7 = new BorderedPanel();
    page7.setLayout(new BorderLayout(0, 10));

    header = new BorderedPanel();
    header.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    page7.add(header, BorderLayout.NORTH);

    l = new MultiLineLabel( strings.getString("PAGE7_INSTRUCTIONS") );
    l.setMaxWidth(WIDTH);
    header.add(l);

    Container portPanel = new BorderedPanel();
    portPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    page7.add(portPanel, BorderLayout.CENTER);

    portPanel.add(new LabelComponent(strings.getString("PORT")));
    portPanel.add(ResourceLoader.createSpacer(5));

    // Filled with the application's default port when an application is chosen on page 2, so page
    // 7 opens with that value.
    advancedPortField = new TextField();
    advancedPortField.setFont(monoFont);
    advancedPortField.setColumns(5);
    portPanel.add(advancedPortField);

  }

}
