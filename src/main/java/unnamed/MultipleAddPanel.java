/*
 * Builds a dialog body with an empty central content panel for callers to fill and a button row
 * below it holding Add, Done and Cancel. Each button gets a component name and an action command.
 * No listeners are attached here, so the owner must wire them up and tell the buttons apart by
 * command. The three shown buttons are registered in one StrutLayout size group.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;

public class MultipleAddPanel extends BorderedPanel implements ButtonStyle {

	public static final Dimension BUTTON_WIDTH = new Dimension(70, 0);

	public static final Dimension BUTTON_MAX_SIZE =
		new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);

	public final AppContext context;

	public final MessageBundle bundle;

	public BevelButton cancelButton;

	public BevelButton doneButton;

	public BevelButton addButton;

	public BevelButton helpButton;

	public BorderedPanel contentPanel;

	public MultipleAddPanel(AppContext context) {

		this.context = context;

		setName("MultipleAddPanelUI");
		setBorder(Borders.createInsets(10, 10, 10, 10));
		// The 20-pixel vertical gap of the BorderLayout separates the content panel from the
		// button row.
		setLayout(new BorderLayout(0, 20));
		// Child components that set no font of their own inherit this application font.
		setFont(context.getAppInfo().getFont());

		bundle =
			new MessageBundle("bundles.MultipleAddPanelBundle",
				context.getLocale());

		contentPanel = new BorderedPanel();
		contentPanel.setName("contentPanel");
		contentPanel.setLayout(new BorderLayout(0, 0));
		// Left empty here with a zero-gap BorderLayout; callers add their content into it.
		add(contentPanel, BorderLayout.CENTER);

		StrutLayout buttonLayout = new StrutLayout();
		buttonLayout.setGap(3);

		Container buttonPanel = new BorderedPanel();
		buttonPanel.setLayout(buttonLayout);
		add(buttonPanel, BorderLayout.SOUTH);

		// Add button.
		addButton = new BevelButton(bundle.getString("ADD"));
		addButton.setName("addButton");
		addButton.setActionCommand("add");
		addButton.setMargin(BUTTON_INSETS);
		addButton.setMinimumSize(BUTTON_WIDTH);
		addButton.setMaximumSize(BUTTON_MAX_SIZE);
		buttonPanel.add(addButton);

		StrutLayout.StrutConstraint constraint = null;

		// Done button.
		doneButton = new BevelButton(bundle.getString("DONE"));
		doneButton.setName("doneButton");
		doneButton.setActionCommand("done");
		doneButton.setMargin(BUTTON_INSETS);
		doneButton.setMinimumSize(BUTTON_WIDTH);
		doneButton.setMaximumSize(BUTTON_MAX_SIZE);
		// Done is positioned relative to Add, and Cancel relative to Done, so the row depends on
		// Add being added to the panel first.
		constraint =
			new StrutLayout.StrutConstraint(addButton, StrutLayout.MID_RIGHT, StrutLayout.MID_LEFT, StrutLayout.EAST, 5);
		buttonPanel.add(doneButton, constraint);

		// Cancel button.
		cancelButton = new BevelButton(bundle.getString("CANCEL"));
		cancelButton.setName("cancelButton");
		cancelButton.setActionCommand("cancel");
		cancelButton.setMargin(BUTTON_INSETS);
		cancelButton.setMinimumSize(BUTTON_WIDTH);
		cancelButton.setMaximumSize(BUTTON_MAX_SIZE);
		constraint =
			new StrutLayout.StrutConstraint(doneButton, StrutLayout.MID_RIGHT, StrutLayout.MID_LEFT, StrutLayout.EAST, 5);
		buttonPanel.add(cancelButton, constraint);

		// Help button (created but not added to the panel).
		helpButton = new BevelButton(bundle.getString("HELP"));
		helpButton.setName("helpButton");
		helpButton.setActionCommand("help");
		helpButton.setMargin(BUTTON_INSETS);
		helpButton.setMinimumSize(BUTTON_WIDTH);
		helpButton.setMaximumSize(BUTTON_MAX_SIZE);

		// Help is left out of the size group as well as the panel.
		StrutLayout.SizeGroup buttonGroup = buttonLayout.createSizeGroup();
		buttonGroup.add(addButton, StrutLayout.BOTH);
		buttonGroup.add(doneButton, StrutLayout.BOTH);
		buttonGroup.add(cancelButton, StrutLayout.BOTH);
	}

}
