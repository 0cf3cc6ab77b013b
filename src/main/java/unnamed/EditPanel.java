/*
 * Lays out a generic edit panel: a content area filling the centre and a row of OK and Cancel
 * buttons along the bottom, with captions taken from the locale's bundle. Callers fill
 * contentPanel and listen on the public button fields. They tell the buttons apart by the action
 * commands "ok", "cancel" and "help".
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;

public class EditPanel extends BorderedPanel implements ButtonStyle {
    /**
     * 32767 equals Short.MAX_VALUE, the usual Swing value for an unbounded size, so the layout may
     * stretch the buttons freely.
     */
    public static final Dimension maxButtonSize = new Dimension(32767, 32767);
    /**
     * Keeps each button at least 70 pixels wide; the height of 0 sets no lower limit.
     */
    public static final Dimension minButtonSize = new Dimension(70, 0);
    public final AppContext context;
    public BevelButton cancelButton;
    public BorderedPanel contentPanel;
    public BevelButton helpButton;
    public BevelButton okButton;
    public final MessageBundle bundle;

    public EditPanel(AppContext appContext) {
        setName("EditPanelUI");
        this.context = appContext;
        setBorder(Borders.createInsets(10, 10, 10, 10));
        // The vertical gap of 20 separates the content area from the button row.
        setLayout(new BorderLayout(0, 20));
        setFont(appContext.getAppInfo().getFont());
        this.bundle = new MessageBundle("bundles.EditPanelBundle", appContext.getLocale());
        this.contentPanel = new BorderedPanel();
        this.contentPanel.setName("contentPanel");
        this.contentPanel.setLayout(new BorderLayout(0, 0));
        add(this.contentPanel, "Center");
        StrutLayout strutLayout = new StrutLayout();
        strutLayout.setGap(3);
        BorderedPanel borderedPanel = new BorderedPanel();
        borderedPanel.setLayout(strutLayout);
        add(borderedPanel, "South");
        this.okButton = new BevelButton(this.bundle.getString("OK"));
        this.okButton.setName("okButton");
        this.okButton.setActionCommand("ok");
        this.okButton.setMargin(ButtonStyle.BUTTON_INSETS);
        this.okButton.setMinimumSize(minButtonSize);
        this.okButton.setMaximumSize(maxButtonSize);
        borderedPanel.add(this.okButton);
        this.cancelButton = new BevelButton(this.bundle.getString("CANCEL"));
        this.cancelButton.setName("cancelButton");
        this.cancelButton.setActionCommand("cancel");
        this.cancelButton.setMargin(ButtonStyle.BUTTON_INSETS);
        this.cancelButton.setMinimumSize(minButtonSize);
        this.cancelButton.setMaximumSize(maxButtonSize);
        // Cancel is placed relative to the OK button with a distance of 5 rather than on its own,
        // so moving or replacing okButton changes where Cancel appears.
        borderedPanel.add(this.cancelButton, new StrutLayout.StrutConstraint(this.okButton, StrutLayout.MID_RIGHT, StrutLayout.MID_LEFT, StrutLayout.EAST, 5));
        this.helpButton = new BevelButton(this.bundle.getString("HELP"));
        this.helpButton.setName("helpButton");
        this.helpButton.setActionCommand("help");
        this.helpButton.setMargin(ButtonStyle.BUTTON_INSETS);
        this.helpButton.setMinimumSize(minButtonSize);
        this.helpButton.setMaximumSize(maxButtonSize);
        // OK and Cancel join one size group with BOTH, so they are sized together in both
        // dimensions whatever their caption lengths.
        StrutLayout.SizeGroup createSizeGroup = strutLayout.createSizeGroup();
        createSizeGroup.add(this.okButton, StrutLayout.BOTH);
        createSizeGroup.add(this.cancelButton, StrutLayout.BOTH);
    }
}
