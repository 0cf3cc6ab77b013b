package unnamed;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.SystemColor;

/**
 * The window of the toolkit's dialogs: an AWT dialog in the control colour whose content pane is
 * the dialog itself.
 */
public class ModalDialog extends Dialog {

  public ModalDialog(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    setBackground(SystemColor.control);
  }

  /**
   * Returns the dialog itself, so code that calls getContentPane().add(...) adds straight to the
   * dialog.
   */
  public Container getContentPane() {
    return this;
  }
}
