/*
 * Builds all ten pages of a getting-started wizard as separate panels, entirely inside the
 * constructor. Each page pairs a localized instruction label with a group of inputs: name, contact
 * and location; a redundancy choice; a peer serial-number grid; own and peer IP settings; NAT
 * alias addresses for one or both nodes; a masked password pair; whether to do advanced setup; and
 * active-passive versus active-active mode. Panels and controls are kept in public fields, so
 * callers reach the pages and the entered values through this object after construction. After
 * construction, only natEnabled changes here, and both NAT checkbox listeners write it.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

/**
 * Collection of various panels for getting-started wizard form.
 */
public class GettingStartedWizard
    implements ButtonStyle, NumberConstants, Sentinel {


    public final AppContext context;
    public final MessageBundle bundle;
    public final SubsystemInfo config;

    /**
     * Passed to setMaxWidth on every page's instruction label, so all instruction text wraps at
     * the same 320-pixel width.
     */
    public final int pageWidth = 320;

    /**
     * Starts false, matching the unchecked NAT checkboxes. Both the page-6 and page-7 listeners
     * overwrite it, so it reflects only whichever NAT checkbox was toggled last. For example,
     * checking page 7 and then unchecking page 6 leaves it false.
     */
    public boolean natEnabled;

    public BorderedPanel namePage;
    public BorderedPanel redundancyPage;
    public BorderedPanel serialPage;
    public BorderedPanel ipPage;
    public BorderedPanel peerIpPage;
    public BorderedPanel natPage;
    public BorderedPanel natPeerPage;
    public BorderedPanel passwordPage;
    public BorderedPanel advancedPage;
    public BorderedPanel activePassivePage;

    public TextField nameField;
    public TextField contactField;
    public TextField locationField;

    public Checkbox nonRedundantCheckbox;
    public Checkbox redundantCheckbox;

    public LabelComponent peerSerialLabel;
    /**
     * Final like serialPreview, because both are assigned exactly once in the constructor. The
     * other controls are non-final and can be reassigned.
     */
    public final SelectableGrid serialTable;
    public final UnderlinedLabel serialPreview;

    public NumericDottedField ipField;
    public NumericDottedField subnetField;
    public NumericDottedField routerField;

    public NumericDottedField ipAddressAField;
    public NumericDottedField peerIpAddressField;
    public NumericDottedField peerSubnetField;
    public NumericDottedField peerRouterField;

    public Checkbox natEnableCheckbox;
    public NumericDottedField aliasAField;

    public Checkbox natPeerEnableCheckbox;
    public NumericDottedField peerAliasAField;
    public NumericDottedField aliasBField;

    public TextField newPasswordField;
    public TextField confirmPasswordField;

    public Checkbox skipAdvancedCheckbox;
    public Checkbox doAdvancedCheckbox;

    public Checkbox activePassiveCheckbox;
    public Checkbox activeActiveCheckbox;


    /**
     * Create this wizard.
     *
     * @param context application context.
     */
    public GettingStartedWizard(AppContext context, HashMap map) {
        this.context = context;
        bundle = new MessageBundle(
                "bundles.GettingStartedWizardFormBundle", context.getLocale());

        // Read from the map under VALUE_4 and cast to SubsystemInfo. A value of another type
        // throws ClassCastException, and a missing key leaves config null. The constructor itself
        // never reads config after storing it.
        config = (SubsystemInfo) map.get(NumberConstants.VALUE_4);

        // *** Page 1 **** //
        namePage = new BorderedPanel();
        // Pages 1 to 5 and 8 use this BorderLayout pattern: instructions in NORTH, inputs in
        // CENTER, and a 5-pixel vertical gap between them.
        namePage.setLayout(new BorderLayout(0, 5));

        BorderedPanel namePage1 = new BorderedPanel();
        // The FlowLayout wrapper left-aligns the label at its preferred size rather than
        // stretching it across the NORTH slot.
        namePage1.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
        namePage.add(namePage1, BorderLayout.NORTH);

        // The single label variable is reused for every page, but each assignment creates a new
        // MultiLineLabel. No page shares a label instance with another.
        MultiLineLabel label = new MultiLineLabel(bundle.getString("PAGE1_INSTRUCTIONS"));
        label.setMaxWidth(pageWidth);
        namePage1.add(label, BorderLayout.NORTH);

        BorderedPanel namePage2 = new BorderedPanel();
        // Three columns hold label, field and hint. The name row fills all three; the contact and
        // location rows use colspan=2 so their fields cover columns two and three. Each row
        // therefore adds up to three cells, keeping later labels in column one.
        namePage2.setLayout(
                new TableLayout("cols = 3, padx=2, pady=2, halign=left"));
        namePage.add(namePage2, BorderLayout.CENTER);

        namePage2.add(new LabelComponent(bundle.getString("NAME")));
        nameField = new TextField();
        nameField.setColumns(20);
        // halign=fill stretches the name field across its cell. The contact and location fields
        // below are only column-spanned.
        namePage2.add(nameField, "halign=fill");
        namePage2.add(new LabelComponent(bundle.getString("20_CHARS_MAX")),
                "halign=left");

        namePage2.add(new LabelComponent(bundle.getString("CONTACT")));
        contactField = new TextField();
        contactField.setColumns(20);
        namePage2.add(contactField, "colspan=2");

        namePage2.add(new LabelComponent(bundle.getString("LOCATION")));
        locationField = new TextField();
        locationField.setColumns(20);
        namePage2.add(locationField, "colspan=2");

        // **** Page 2 **** //
        redundancyPage = new BorderedPanel();
        redundancyPage.setLayout(new BorderLayout(0, 5));

        BorderedPanel redundancyPage1 = new BorderedPanel();
        redundancyPage1.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
        redundancyPage.add(redundancyPage1, BorderLayout.NORTH);

        label = new MultiLineLabel(bundle.getString("PAGE2_INSTRUCTIONS"));
        label.setMaxWidth(pageWidth);
        redundancyPage1.add(label);

        BorderedPanel redundancyPage2 = new BorderedPanel();
        redundancyPage2.setLayout(
                new TableLayout("cols = 1, padx=2, pady=2, halign=left"));
        // The 20-pixel left inset indents the radio buttons beneath the instruction text. Pages 9
        // and 10 repeat this.
        redundancyPage2.setBorder(Borders.createInsets(0, 20, 0, 0));
        redundancyPage.add(redundancyPage2, BorderLayout.CENTER);

        // Placing both checkboxes in one CheckboxGroup makes them radio buttons. Non-redundant is
        // created selected, so exactly one choice is set before the user acts.
        CheckboxGroup redundancyGroup = new CheckboxGroup();
        nonRedundantCheckbox = new Checkbox(
                bundle.getString("NON_REDUNDANT_CHOICE"),
                redundancyGroup, true);
        redundancyPage2.add(nonRedundantCheckbox);
        redundantCheckbox = new Checkbox(
                bundle.getString("REDUNDANT_CHOICE"),
                redundancyGroup, false);
        redundancyPage2.add(redundantCheckbox);


        // **** Page 3 **** //
        serialPage = new BorderedPanel();
        serialPage.setLayout(new BorderLayout(0, 5));

        BorderedPanel serialPage1 = new BorderedPanel();
        serialPage1.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
        serialPage.add(serialPage1, BorderLayout.NORTH);

        label = new MultiLineLabel(bundle.getString("PAGE3_INSTRUCTIONS"));
        label.setMaxWidth(pageWidth);
        serialPage1.add(label);

        // The preview font is always bold.
        Presentable appInfo =
                context.getAppInfo();

        BorderedPanel serialPage2 = new BorderedPanel();
        serialPage2.setLayout(
                new TableLayout("cols = 2, padx=2, pady=2, halign=left"));
        serialPage.add(serialPage2, BorderLayout.CENTER);

        serialPreview = new UnderlinedLabel();
        // The preview takes the application's font name and size but forces bold style.
        serialPreview.setFont(new Font(
            appInfo.getFontName(),
            Font.BOLD,
            appInfo.getFontSize()));
        // Spans both columns of the two-column table, so the preview sits alone on the first row
        // above the grid.
        serialPage2.add(serialPreview, "colspan=2, halign=left");

        BorderedPanel gridBorder = new BorderedPanel();
        // The raised border frames the scroll container that holds the serial grid.
        gridBorder.setBorder(ButtonStyle.RAISED_BORDER);
        gridBorder.setLayout(new BorderLayout(0, 0));
        serialPage2.add(gridBorder, "colspan=2, halign=fill");

        ScrollContainer scroller = new ScrollContainer();
        gridBorder.add(scroller, BorderLayout.CENTER);

        serialTable = new SelectableGrid();
        // One 200-pixel column. Each row of this grid shows a single serial number.
        serialTable.setColumns(new Segment[] {
            new Segment(bundle.getString("SERIAL_NUMBER"), 200)
        });
        // single selection
        serialTable.setSelectionMode(0);
        scroller.getView().setContent(serialTable);
        // The grid's header goes into the scroller's column-header area, separate from the rows
        // placed in the view.
        scroller.getColumnHeader().setContent(serialTable.getHeader());

        serialPage2.add(new LabelComponent(
                bundle.getString("SELECTED_PEERS_SERIAL_NUMBER")),
                "halign=left");
        // Starts with empty text, and nothing in this constructor sets it. It sits beside its
        // caption in the second column with halign=fill.
        peerSerialLabel = new LabelComponent("");
        serialPage2.add(peerSerialLabel, "halign=fill");

        // **** Page 4 **** //
        ipPage = new BorderedPanel();
        ipPage.setLayout(new BorderLayout(0, 5));

        BorderedPanel ipPage1 = new BorderedPanel();
        ipPage1.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
        ipPage.add(ipPage1, BorderLayout.NORTH);

        label = new MultiLineLabel(bundle.getString("PAGE4_INSTRUCTIONS"));
        label.setMaxWidth(pageWidth);
        ipPage1.add(label, BorderLayout.NORTH);

        BorderedPanel ipPage2 = new BorderedPanel();
        ipPage2.setLayout(
                new TableLayout("cols = 2, padx=2, pady=2, halign=left"));
        ipPage.add(ipPage2, BorderLayout.CENTER);

        ipPage2.add(new LabelComponent(bundle.getString("IP_ADDRESS")));
        // In the two-column table, each address row is a caption followed by a NumericDottedField.
        // The same pattern repeats for subnet mask and default router, and on page 5.
        ipField = new NumericDottedField();
        ipPage2.add(ipField);

        ipPage2.add(new LabelComponent(bundle.getString("SUBNET_MASK")));
        subnetField = new NumericDottedField();
        ipPage2.add(subnetField);

        ipPage2.add(new LabelComponent(bundle.getString("DEFAULT_ROUTER")));
        routerField = new NumericDottedField();
        ipPage2.add(routerField);

        // **** Page 5 **** //
        peerIpPage = new BorderedPanel();
        peerIpPage.setLayout(new BorderLayout(0, 5));

        BorderedPanel peerIpPage1 = new BorderedPanel();
        peerIpPage1.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
        peerIpPage.add(peerIpPage1, BorderLayout.NORTH);

        label = new MultiLineLabel(bundle.getString("PAGE5_INSTRUCTIONS"));
        label.setMaxWidth(pageWidth);
        peerIpPage1.add(label, BorderLayout.NORTH);

        BorderedPanel peerIpPage2 = new BorderedPanel();
        peerIpPage2.setLayout(
                new TableLayout("cols = 2, padx=2, pady=2, halign=left"));
        peerIpPage.add(peerIpPage2, BorderLayout.CENTER);

        // The peer page holds four dotted fields in caption/field rows: IP address A, peer IP
        // address, subnet mask and default router.
        peerIpPage2.add(new LabelComponent(bundle.getString("IP_ADDRESS_A")));
        ipAddressAField = new NumericDottedField();
        peerIpPage2.add(ipAddressAField);

        peerIpPage2.add(new LabelComponent(bundle.getString("PEER_IP_ADDRESS")));
        peerIpAddressField = new NumericDottedField();
        peerIpPage2.add(peerIpAddressField);

        peerIpPage2.add(new LabelComponent(bundle.getString("SUBNET_MASK")));
        peerSubnetField = new NumericDottedField();
        peerIpPage2.add(peerSubnetField);

        peerIpPage2.add(new LabelComponent(bundle.getString("DEFAULT_ROUTER")));
        peerRouterField = new NumericDottedField();
        peerIpPage2.add(peerRouterField);

        // **** Page 6 **** //
        natPage = new BorderedPanel();
        // Unlike the earlier pages, the NAT page stacks everything in one column: instructions, a
        // 4-pixel spacer, the checkbox, a 2-pixel spacer, then the alias panel.
        natPage.setLayout(new TableLayout("cols=1, padx=2, pady=0, halign=left"));

        label = new MultiLineLabel(bundle.getString("PAGE6_INSTRUCTIONS"));
        label.setMaxWidth(pageWidth);
        natPage.add(label);
        natPage.add(ResourceLoader.createSpacer(4));

        natEnableCheckbox = new Checkbox(bundle.getString("NAT_CHECKBOX_LABEL"));
        natPage.add(natEnableCheckbox, "colspan=2");
        natPage.add(ResourceLoader.createSpacer(2));

        BorderedPanel natAliasPanel = new BorderedPanel();
        // A nested two-column panel keeps the alias caption and field on one row inside the
        // single-column page layout.
        natAliasPanel.setLayout(new TableLayout("cols=2, padx=2, pady=2, halign=left"));
        natPage.add(natAliasPanel);

        natAliasPanel.add(new LabelComponent(bundle.getString("ALIAS_ADDRESS_A_LABEL")));
        aliasAField = new NumericDottedField();
        natAliasPanel.add(aliasAField); 

        // Reads the checkbox's current state rather than the event. Enabled, editable and
        // background are switched together: window color marks the alias field as active, and
        // control color marks it as inactive. The same call also updates the shared natEnabled
        // flag.
        natEnableCheckbox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {              
              if(natEnableCheckbox.getState() == true) {
                aliasAField.setEnabled(true);
                aliasAField.setEditable(true);
                aliasAField.setBackground(SystemColor.window);
                natEnabled = true;
              } else {
                aliasAField.setEnabled(false);
                aliasAField.setEditable(false);
                aliasAField.setBackground(SystemColor.control);
                natEnabled = false;
              }
            }
          });
        /***** Page 7 *****/
        natPeerPage = new BorderedPanel();
        // Same single-column stacking as page 6. The alias panel here holds two rows, alias A and
        // alias B.
        natPeerPage.setLayout(new TableLayout("cols=1, padx=2, pady=0, halign=left"));

        label = new MultiLineLabel(bundle.getString("PAGE7_INSTRUCTIONS"));
        label.setMaxWidth(pageWidth);
        natPeerPage.add(label);
        natPeerPage.add(ResourceLoader.createSpacer(4));

        // Uses the same bundle key as page 6's checkbox, so both NAT pages show the same checkbox
        // label.
        natPeerEnableCheckbox = new Checkbox(bundle.getString("NAT_CHECKBOX_LABEL"));
        natPeerPage.add(natPeerEnableCheckbox, "colspan=2");
        natPeerPage.add(ResourceLoader.createSpacer(2));

        BorderedPanel natPeerAliasPanel = new BorderedPanel();
        natPeerAliasPanel.setLayout(new TableLayout("cols=2, padx=2, pady=2, halign=left"));
        natPeerPage.add(natPeerAliasPanel);

        natPeerAliasPanel.add(new LabelComponent(bundle.getString("ALIAS_ADDRESS_A_LABEL")));
        peerAliasAField = new NumericDottedField();
        natPeerAliasPanel.add(peerAliasAField);
        
        natPeerAliasPanel.add(new LabelComponent(bundle.getString("ALIAS_ADDRESS_B_LABEL")));
        aliasBField = new NumericDottedField();
        natPeerAliasPanel.add(aliasBField);

        // Enables or disables both alias fields as a unit, with the same three settings and colors
        // as page 6. It also writes the same natEnabled field, so toggling here overrides the
        // value last set on page 6.
        natPeerEnableCheckbox.addItemListener(new ItemListener() {
          public void itemStateChanged(ItemEvent e) {              
            if(natPeerEnableCheckbox.getState() == true) {
              peerAliasAField.setEnabled(true);
              peerAliasAField.setEditable(true);
              peerAliasAField.setBackground(SystemColor.window);
              aliasBField.setEnabled(true);
              aliasBField.setEditable(true);
              aliasBField.setBackground(SystemColor.window);
              natEnabled = true;
            } else {
              peerAliasAField.setEnabled(false);
              peerAliasAField.setEditable(false);
              peerAliasAField.setBackground(SystemColor.control);
              aliasBField.setEnabled(false);
              aliasBField.setEditable(false);
              aliasBField.setBackground(SystemColor.control);
              natEnabled = false;
            }
          }
        });
        
        // **** Page 8 **** //
        passwordPage = new BorderedPanel();
        passwordPage.setLayout(new BorderLayout(0, 5));

        BorderedPanel passwordPage1 = new BorderedPanel();
        passwordPage1.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
        passwordPage.add(passwordPage1, BorderLayout.NORTH);

        label = new MultiLineLabel(bundle.getString("PAGE8_INSTRUCTIONS"));
        label.setMaxWidth(pageWidth);
        passwordPage1.add(label, BorderLayout.NORTH);

        BorderedPanel passwordPage2 = new BorderedPanel();
        passwordPage2.setLayout(
                new TableLayout("cols = 2, padx=2, pady=2, halign=left"));
        passwordPage.add(passwordPage2, BorderLayout.CENTER);

        // The caption text gets a colon appended in code, so the bundle strings for these captions
        // carry no trailing colon.
        passwordPage2.add(new LabelComponent(bundle.getString("NEW_PASSWORD") + ":"));
        newPasswordField = new TextField();
        // An echo character of '*' masks what is shown on screen, while getText still returns the
        // typed characters. Both password fields are masked this way and are 15 columns wide.
        newPasswordField.setEchoChar('*');
        newPasswordField.setColumns(15);
        passwordPage2.add(newPasswordField);

        passwordPage2.add(new LabelComponent(bundle.getString("CONFIRM_PASSWORD") + ":"));
        confirmPasswordField = new TextField();
        confirmPasswordField.setEchoChar('*');
        confirmPasswordField.setColumns(15);
        passwordPage2.add(confirmPasswordField);

        // **** Page 9 **** //
        advancedPage = new BorderedPanel();
        advancedPage.setLayout(new BorderLayout(0, 5));

        // Pages 9 and 10 put the instruction label straight into NORTH without a FlowLayout
        // wrapper, so BorderLayout stretches it across the page width.
        label = new MultiLineLabel(bundle.getString("PAGE9_INSTRUCTIONS"));
        label.setMaxWidth(pageWidth);
        advancedPage.add(label, BorderLayout.NORTH);

        BorderedPanel advancedPage1 = new BorderedPanel();
        advancedPage1.setLayout(
                new TableLayout("cols=1, padx=2, pady=2, halign=left"));
        advancedPage1.setBorder(Borders.createInsets(0, 20, 0, 0));
        advancedPage.add(advancedPage1, BorderLayout.CENTER);

        // Radio pair for advanced setup. Skip is created selected, so the default is to leave
        // advanced configuration out.
        CheckboxGroup advancedGroup = new CheckboxGroup();
        skipAdvancedCheckbox = new Checkbox(
                bundle.getString("SKIP_ADVANCED_CHOICE"),
                advancedGroup, true);
        advancedPage1.add(skipAdvancedCheckbox);
        doAdvancedCheckbox = new Checkbox(
                bundle.getString("DO_ADVANCED_CHOICE"),
                advancedGroup, false);
        advancedPage1.add(doAdvancedCheckbox);

        // **** Page 10 **** //
        activePassivePage = new BorderedPanel();
        activePassivePage.setLayout(new BorderLayout(0, 5));

        label = new MultiLineLabel(bundle.getString("PAGE10_INSTRUCTIONS"));
        label.setMaxWidth(pageWidth);
        activePassivePage.add(label, BorderLayout.NORTH);

        BorderedPanel activePassivePage2 = new BorderedPanel();
        activePassivePage2.setLayout(
                new TableLayout("cols=1, padx=3, pady=3, halign=left"));
        activePassivePage2.setBorder(Borders.createInsets(0, 20, 0, 0));
        activePassivePage.add(activePassivePage2, BorderLayout.CENTER);

        CheckboxGroup activePassiveGroup = new CheckboxGroup();
        // Radio pair for the operating mode. Active-passive is created selected, so it is the
        // default until the user picks active-active.
        activePassiveCheckbox = new Checkbox(
                bundle.getString("ACTIVE_PASSIVE_CHOICE"),
                activePassiveGroup, true);
        activePassivePage2.add(activePassiveCheckbox);
        activeActiveCheckbox = new Checkbox(
                bundle.getString("ACTIVE_ACTIVE_CHOICE"),
                activePassiveGroup, false);
        activePassivePage2.add(activeActiveCheckbox);
    }
}
