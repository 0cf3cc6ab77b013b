package unnamed;

import java.awt.Container;
import java.awt.Frame;
import java.awt.SystemColor;

/**
 * A top-level window for a view shown apart from its page; its content pane is the frame itself.
 */
public class AppFrame extends Frame {

  public AppFrame(String title) {
    super(title);
    // Uses the system control colour as the background.
    setBackground(SystemColor.control);
  }

  public Container getContentPane() {
    return this;
  }
}
