package unnamed;

import java.awt.Container;
import java.awt.Frame;

/**
 * A top-level window for a view shown apart from its page; its content pane is the frame itself.
 */
public class AppFrame extends Frame {

  public AppFrame(String title) {
    super(title);
  }

  public Container getContentPane() {
    return this;
  }
}
