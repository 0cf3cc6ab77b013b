/*
 * Wraps a DialogContent in the standard ViewPanel layout and shows it either in a dialog or in a
 * top-level frame. The constructor puts the content's component in the centre of the content panel
 * and sends both buttons through one listener that tells them apart by action command. Both show
 * methods add this view to the window's content pane, pack, and then size the window from the
 * view's preferred size plus the window insets. They also route the window's close box to close(),
 * so close() is the one path that hides and disposes the window.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class DialogView extends ViewPanel {
	public final DialogContent content; 
	
	public DialogView(AppContext model, DialogContent content) {
		super(model);
		this.content = content;
		Component comp = content.getComponent();
		if (content.isPadded()) this.contentPanel.setBorder(Borders.getEmpty());  
		this.contentPanel.add(comp, BorderLayout.CENTER);
		
		// handle UI interaction
		ActionListener actionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String cmd = e.getActionCommand();
				// Commands are compared with ==, so a match depends on getActionCommand returning
				// the same string instances that ViewPanel set on the buttons.
				if (cmd=="close") {
					close();
				} else if (cmd=="help") {
					onHelp();
				}
			}
		};
		// One listener serves both buttons, and a help command reaches onHelp, which does nothing
		// unless a subclass overrides it.
		closeButton.addActionListener(actionListener);
		helpButton.addActionListener(actionListener);
		
	}
	
	
	// =========================================================================
	// (+) Dialog activity
	
	/**
	 * Default behaviour on close
	 */
	public void close() {
		// Both the close button and the window's close box call close, so overriding it changes
		// what each of them does.
		closeWindow();
	}
	
	public void onHelp() {
		// do nothing
	}
	
	/**
	 * The default implementation:
	 * - looks up the parent window
	 * - hides and disposes it
	 */
	private void closeWindow() {
		// Walks up to the window that holds this view, and a null result leaves everything as it
		// is.
		Window w = ResourceLoader.getWindow(this);
		if (w != null) {
			w.setVisible(false);
			w.dispose();
		}
	}

	
	// ========================================================================
	// (+) Dialog showing
	
	public void showModal(Component parent) {
		// Passes false, which showDialog uses only to turn resizing off, because the ModalDialog
		// is created with true either way.
		showDialog(parent, false);
	}
	
	public void showDialog(Component parent, boolean is_modal) {
		final DialogView view = this;
		Frame frame = ResourceLoader.getFrame(parent, true);
		ModalDialog dialog = new ModalDialog(frame, content.getTitle(), true);
		dialog.getContentPane().setLayout(new BorderLayout());
		dialog.getContentPane().add(this, BorderLayout.CENTER);
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				view.close();
			}
		});
		// Packing first gives the window real insets, and the size is then set explicitly from the
		// view's preferred size.
		dialog.pack();
		// calculate dialog size
		Dimension viewSize = this.getPreferredSize();
		Insets insets = dialog.getInsets();
		// For a 300x200 view in a window with insets of 30 top and 5 on each other side, the
		// window becomes 310x235.
		dialog.setSize(viewSize.width + insets.left + insets.right, viewSize.height + insets.top + insets.bottom);
		// Here is_modal only decides whether the user can resize the dialog.
		dialog.setResizable(is_modal);
		dialog.setLocationRelativeTo(parent);
		dialog.show();
	}

	public void showFrame(Component parent, boolean is_resizable) {
		final DialogView view = this;
		AppFrame frame = new AppFrame(content.getTitle());
		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(this, BorderLayout.CENTER);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				view.close();
			}
		});
		frame.pack();
		// calculate dialog size
		Dimension viewSize = this.getPreferredSize();
		Insets insets = frame.getInsets();
		frame.setSize(viewSize.width + insets.left + insets.right, viewSize.height + insets.top + insets.bottom);
		frame.setResizable(is_resizable);
		// Without a parent the frame keeps its default location.
		if (parent != null) {
			frame.setLocationRelativeTo(parent);
		}
		frame.show();
	}

}
