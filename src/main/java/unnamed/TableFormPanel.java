/*
 * Lays out a bordered form panel with an instructions label across the top, a scroll container in
 * a raised border in the center, and a row of action buttons below it. Subclasses set the
 * scroller's content and call addActionButton, which builds a button from an action's properties,
 * keeps it in step with the action, and chains each new button to the right of the previous one
 * through lastButton and pendingGap.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;

public class TableFormPanel extends BorderedPanel implements ButtonStyle {

    // - Variables:  ---------------------------------------------------------

    public ScrollContainer scroller;
    public BorderedPanel centerPanel;
    public BorderedPanel buttonPanel;
    public MultiLineLabel instructionsLabel = null;
    public StrutLayout buttonLayout;
    /**
     * Most recently added button; each new button is anchored to it, and null means the next
     * button is the first.
     */
    public BevelButton lastButton = null;
    /**
     * Gap before the next chained button; it is reset to 5 after each use, so a larger value set
     * here widens only one gap.
     */
    public int pendingGap = 5;

    // - Constants:  ---------------------------------------------------------

    public static final Dimension strutSize = new Dimension(70, 0);
    /**
     * Short.MAX_VALUE in both directions sets no practical upper bound on button size.
     */
    public static final Dimension maxSize = new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);


    /**
     * Adds an action button.
     *
     * @param action the action model for this button.
     */
    public void addActionButton(final ActionModel action) {
        final BevelButton button = new BevelButton((String)
            action.getProperty("Name"));
        button.setActionCommand((String)
            action.getProperty("ActionCommandKey"));
        button.setImage((Image)action.getProperty("SmallImage"));
        button.setMnemonic(0);
        button.setMargin(BUTTON_INSETS);
        button.setAction(action);
        // Sets a minimum width of 70 with no minimum height.
        button.setMinimumSize(strutSize);
        button.setMaximumSize(maxSize);

        // Keep the button in step with the action's name, image and state.
        action.addStateListener(new UpgradeEventListener() {
                // Each state event refreshes text, image and enabled flag from the action, so
                // changing the action alone is enough to update the button.
                public void onEvent(UpgradeEvent e) {
                    button.setText((String) action.getProperty("Name"));
                    button.setImage((Image) action.getProperty("SmallImage"));
                    button.setEnabled(action.isEnabled());
                }
            });

        // The first button is added without constraints; later ones sit east of lastButton,
        // mid-right to mid-left, pendingGap apart.
        if (lastButton == null) {
            buttonPanel.add(button);
        } else {
            // Place the button next to the previous one.
            buttonPanel.add(button,
                new StrutLayout.StrutConstraint(lastButton,
                StrutLayout.MID_RIGHT, StrutLayout.MID_LEFT, StrutLayout.EAST,
                pendingGap));
            pendingGap = 5;
        }

        lastButton = button;
    }

    public void setInstructionsText(String text) {
        // instructionsLabel is created in the constructor, so this needs no null check unless it is
        // later set to null.
        instructionsLabel.setText(text);
    }

    public TableFormPanel() {
        super();
        setName("TableFormUI");
        setLayout(new BorderLayout(5, 5));
        setBorder(Borders.createInsets(10, 10, 10, 10));

        final Container northPanel = new BorderedPanel();
        northPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        add(northPanel, BorderLayout.NORTH);

        instructionsLabel = new MultiLineLabel();
        instructionsLabel.setMaxWidth(250);
        northPanel.add(instructionsLabel);

        centerPanel = new BorderedPanel();
        centerPanel.setLayout(new BorderLayout(5, 5));
        add(centerPanel, BorderLayout.CENTER);

        final BorderedPanel scrollBorder = new BorderedPanel();
        scrollBorder.setBorder(RAISED_BORDER);
        scrollBorder.setLayout(new BorderLayout(0, 0));
        centerPanel.add(scrollBorder, BorderLayout.CENTER);

        this.scroller = new ScrollContainer();
        this.scroller.setName("scroller");
        scrollBorder.add(this.scroller, BorderLayout.CENTER);

        buttonLayout = new StrutLayout();
        buttonLayout.setGap(7);

        buttonPanel = new BorderedPanel();
        buttonPanel.setLayout(buttonLayout);

        centerPanel.add(buttonPanel, BorderLayout.SOUTH);
    }
}
