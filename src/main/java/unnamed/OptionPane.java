/*
 * Builds and shows small modal message and question dialogs. Every static show method funnels into
 * openDialog. openDialog wraps a new OptionPane in a ModalDialog owned by the parent's frame or by
 * a lazily created shared frame, shows it, and returns the pane's result. The pane lays out an
 * icon chosen by messageType, the message, and a button row chosen by optionType. Each button's
 * listener stores its option code in the pane and hides the enclosing dialog. The result starts at
 * -1, and closing the window sets it back to -1.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.SystemColor;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JOptionPane;

public class OptionPane extends Container implements ButtonStyle {

	public final static int YES = 0;

	public final static int NO = 1;

	public final static int CANCEL = 2;

	/**
	 * OK shares YES's code 0, so a result of 0 means either button, depending on which set the
	 * dialog showed.
	 */
	public final static int OK = YES;

	public static final Dimension BUTTON_MIN_SIZE = new Dimension(45, 0);

	public static final Dimension BUTTON_MAX_SIZE =
		new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);

	public static Frame sharedFrame = null;

	public int result = -1;

	public Image icon;

	public Object message;

	public int messageType;

	public int optionType;

	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}

	public static void showMessageDialog(
		Component parent,
		Object message,
		String title,
		int messageType) {
		showMessageDialog(parent, message, title, messageType, null);
	}

	public static void showMessageDialog(
		Component parent,
		Object message,
		String title,
		int messageType,
		Image icon) {
		// Option type -1 falls to the default branch of createButtonPanel, so message dialogs show
		// only OK, and the result is discarded.
		openDialog(parent, message, title, -1, messageType, icon);
	}

	public static int showConfirmDialog(
		Component parent,
		Object message,
		String title,
		int optionType) {
		// Confirm dialogs always use the question message type and its icon.
		return showOptionDialog(parent, message, title, optionType, JOptionPane.QUESTION_MESSAGE);
	}

	public static int showOptionDialog(
		Component parent,
		Object message,
		String title,
		int optionType,
		int messageType) {
		return showOptionDialog(
			parent,
			message,
			title,
			optionType,
			messageType,
			null);
	}

	public static int showOptionDialog(
		Component parent,
		Object message,
		String title,
		int optionType,
		int messageType,
		Image icon) {
		return openDialog(parent, message, title, optionType, messageType,
			icon);
	}

	public static int openDialog(
		Component parent,
		Object message,
		String title,
		int optionType,
		int messageType,
		Image icon) {
		final OptionPane optionPane =
			new OptionPane(message, messageType, optionType, icon);
		// ResourceLoader.getFrame supplies the owner; when it returns none, the shared frame is
		// brought to front and used so the dialog still has an owner.
		Frame frame = ResourceLoader.getFrame(parent);
		if (frame == null) {
			frame = getSharedFrame();
			frame.toFront();
		}
		final ModalDialog modalDialog = new ModalDialog(frame, title, true);
		Container container = modalDialog.getContentPane();
		container.setLayout(new BorderLayout());
		container.add(optionPane, BorderLayout.CENTER);
		container.setBackground(SystemColor.control);
		modalDialog.pack();
		// Closing through the window frame counts as no choice: the result is forced to -1 before
		// the dialog is disposed.
		modalDialog.addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent windowevent) {
				optionPane.setResult(-1);
				modalDialog.setVisible(false);
				modalDialog.dispose();
			}

		});
		// Centred relative to the parent; by the AWT Window rule a null parent centres it on the
		// screen.
		modalDialog.setLocationRelativeTo(parent);
		modalDialog.show();
		// Read after show() returns; it holds a button's option code only if a button listener ran
		// before the dialog closed.
		return optionPane.getResult();
	}

	public void buildLayout() {
		setLayout(new BorderLayout());

		BorderedPanel container = new BorderedPanel();
		add(container);
		container.setLayout(new BorderLayout(10, 10));
		container.setBorder(Borders.createInsets(10, 10, 10, 10));

		// Icon goes west, message in the centre and buttons south, inside a 10-pixel inset with
		// 10-pixel gaps.
		container.add(createIconPanel(), BorderLayout.WEST);
		container.add(createMessagePanel(), BorderLayout.CENTER);
		container.add(createButtonPanel(), BorderLayout.SOUTH);
	}

	public Container createIconPanel() {
		Container container = new BorderedPanel();
		container.setLayout(new BorderLayout());
		Image image = loadMessageIcon();
		if (image != null) {
			container.add(new LabelComponent(image));
		}
		return container;
	}

	public Container createMessagePanel() {
		Container container = new BorderedPanel();
		container.setLayout(new BorderLayout());

		// A Component message is embedded as it is, anything else is shown through its toString(),
		// and a null message leaves the panel empty.
		if (message != null) {
			if (message instanceof Component) {
				container.add((Component) message);
			} else {
				container.add(new LabelComponent(message.toString()));
			}
		}
		return container;
	}

	public Container createButtonPanel() {
		Container container = new BorderedPanel();
		StrutLayout strutlayout = new StrutLayout();
		strutlayout.setGap(8);
		container.setLayout(strutlayout);
		BevelButton yesButton = null;
		BevelButton noButton = null;
		BevelButton cancelButton = null;
		BevelButton okButton = null;

		// Ok button.
		okButton = new BevelButton("OK");
		okButton.addActionListener(new ButtonActionListener(OK));
		okButton.setMargin(ButtonStyle.BUTTON_INSETS);
		okButton.setMinimumSize(BUTTON_MIN_SIZE);
		okButton.setMaximumSize(BUTTON_MAX_SIZE);

		// Cancel button.
		cancelButton = new BevelButton("Cancel");
		cancelButton.addActionListener(new ButtonActionListener(CANCEL));
		cancelButton.setMargin(ButtonStyle.BUTTON_INSETS);
		cancelButton.setMinimumSize(BUTTON_MIN_SIZE);
		cancelButton.setMaximumSize(BUTTON_MAX_SIZE);

		// No button.
		noButton = new BevelButton("No");
		noButton.addActionListener(new ButtonActionListener(NO));
		noButton.setMargin(ButtonStyle.BUTTON_INSETS);
		noButton.setMinimumSize(BUTTON_MIN_SIZE);
		noButton.setMaximumSize(BUTTON_MAX_SIZE);

		// Yes button.
		yesButton = new BevelButton("Yes");
		yesButton.addActionListener(new ButtonActionListener(YES));
		yesButton.setMargin(ButtonStyle.BUTTON_INSETS);
		yesButton.setMinimumSize(BUTTON_MIN_SIZE);
		yesButton.setMaximumSize(BUTTON_MAX_SIZE);

		StrutLayout.StrutConstraint strutconstraint;
		StrutLayout.SizeGroup sizegroup;
		// For example, optionType 1 gives Yes, No, Cancel; 0 gives Yes, No; 2 gives OK, Cancel;
		// any other value, including -1, gives OK alone.
		switch (optionType) {
			case YES:
				// Yes and No buttons.
				container.add(yesButton);
				strutconstraint =
					new StrutLayout.StrutConstraint(yesButton, StrutLayout.MID_RIGHT, StrutLayout.MID_LEFT, StrutLayout.EAST, 5);
				container.add(noButton, strutconstraint);
				sizegroup = strutlayout.createSizeGroup();
				sizegroup.add(yesButton, StrutLayout.BOTH);
				sizegroup.add(noButton, StrutLayout.BOTH);
				break;
			case NO:
				container.add(yesButton);
				strutconstraint =
					new StrutLayout.StrutConstraint(yesButton, StrutLayout.MID_RIGHT, StrutLayout.MID_LEFT, StrutLayout.EAST, 5);
				container.add(noButton, strutconstraint);
				strutconstraint =
					new StrutLayout.StrutConstraint(noButton, StrutLayout.MID_RIGHT, StrutLayout.MID_LEFT, StrutLayout.EAST);
				container.add(cancelButton, strutconstraint);
				sizegroup = strutlayout.createSizeGroup();
				sizegroup.add(yesButton, StrutLayout.BOTH);
				sizegroup.add(noButton, StrutLayout.BOTH);
				sizegroup.add(cancelButton, StrutLayout.BOTH);
				break;
			case CANCEL:
				// OK button.
				container.add(okButton);
				strutconstraint =
					new StrutLayout.StrutConstraint(okButton, StrutLayout.MID_RIGHT, StrutLayout.MID_LEFT, StrutLayout.EAST);
				container.add(cancelButton, strutconstraint);
				sizegroup = strutlayout.createSizeGroup();
				sizegroup.add(okButton, StrutLayout.BOTH);
				sizegroup.add(cancelButton, StrutLayout.BOTH);
				break;
			default:
				container.add(okButton);
				break;
		}
		return container;
	}

	/**
	 * <p>
	 * Load the image for the dialog pane's icon.
	 * Message types: 0 error, 1 information, 2 warning, 3 question.
	 * </p>
	 * 
	 * @return	an <code>Image</code> for dialog box's icon;
	 * 			<code>null</code> if not found/loaded
	 */

	public Image loadMessageIcon() {
		// Values outside 0 to 3, such as the -1 default, return null, and createIconPanel then
		// leaves the icon area empty.
		if (messageType < 0 || messageType > 3) {
			return null;
		}
		switch (messageType) {
			case 0:
				return ResourceLoader.loadImage("/resources/Error.gif");
			case 1:
				return ResourceLoader.loadImage("/resources/Inform.gif");
			case 2:
				return ResourceLoader.loadImage("/resources/Warn.gif");
			case 3:
				return ResourceLoader.loadImage("/resources/Question.gif");
			default:
				return null;
		}
	}

	/** Shared invisible Frame used when the parent has no enclosing frame. */

	public static Frame getSharedFrame() {
		// Created on first use and then reused for every parentless dialog, since the field is
		// static.
		if (sharedFrame == null) {
			sharedFrame = new Frame();
		}
		return sharedFrame;
	}

	/** Hide the closest enclosing dialog. */

	public void hideDialogFor(Component component) {
		// ResourceLoader.getDialog finds the dialog holding the component; if it finds none,
		// nothing happens.
		Dialog dialog = ResourceLoader.getDialog(component);
		if (dialog != null) {
			dialog.setVisible(false);
			dialog.dispose();
		}
	}

	public OptionPane() {
		// The no-argument form uses message type -1 and option type -1, so it has no icon and a
		// single OK button.
		this("JOptionPane message");
	}

	public OptionPane(Object message) {
		this(message, -1);
	}

	public OptionPane(Object message, int messageType) {
		this(message, messageType, -1);
	}

	public OptionPane(Object message, int messageType, int optionType) {
		this(message, messageType, optionType, null);
	}

	public OptionPane(
		Object message,
		int messageType,
		int optionType,
		Image icon) {
		this.message = message;
		this.icon = icon;
		this.messageType = messageType;
		this.optionType = optionType;
		// buildLayout runs last because the panels it creates read message, messageType and
		// optionType.
		buildLayout();
	}

	public class ButtonActionListener implements ActionListener {

		public int option;

		public void actionPerformed(ActionEvent actionevent) {
			// setResult targets the enclosing OptionPane and is called before hiding, so
			// openDialog sees the code once show() returns.
			setResult(option);
			hideDialogFor((Component) actionevent.getSource());
		}

		public ButtonActionListener(int option) {
			this.option = option;
		}

	}

}
