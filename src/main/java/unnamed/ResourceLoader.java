package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;
import java.net.URL;
import java.util.HashMap;

/**
 * Shared UI helper: images from the classpath, the busy cursor, spacer components and the
 * window, frame or dialog that holds a component.
 */
public class ResourceLoader {

  /**
   * Maps each path to its loaded image. It is guarded by loadImage's class lock and never emptied.
   */
  public static final HashMap images = new HashMap();

  /**
   * The image at the classpath path (e.g. "/resources/Error.gif"), loaded fully; null if there is
   * none. Each path is loaded once.
   */
  public static synchronized Image loadImage(String path) {
    if (path == null)
      return null;
    Image image = (Image) images.get(path);
    if (image != null)
      return image;
    URL url = ResourceLoader.class.getResource(path);
    if (url == null)
      return null;
    image = Toolkit.getDefaultToolkit().createImage(url);
    // MediaTracker needs a component; this empty one only serves as its owner.
    MediaTracker tracker = new MediaTracker(new Component() {});
    tracker.addImage(image, 0);
    try {
      tracker.waitForID(0);
    } catch (InterruptedException e) {
      // Restores the interrupt flag so the caller can still see it.
      Thread.currentThread().interrupt();
    }
    // Failed images are not cached, so each later call tries the path again.
    if (tracker.isErrorID(0))
      return null;
    images.put(path, image);
    return image;
  }

  /**
   * Shows the wait cursor over the window that holds component while work runs for it.
   */
  public static void showBusy(AppContext context, Component component) {
    setCursor(component, Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  }

  /**
   * Puts back the normal cursor that showBusy replaced.
   */
  public static void hideBusy(AppContext context, Component component) {
    setCursor(component, Cursor.getDefaultCursor());
  }

  /**
   * Set on the window as well, so the cursor shows across the whole window and not only over
   * component. A null component does nothing.
   */
  public static void setCursor(Component component, Cursor cursor) {
    if (component == null)
      return;
    Window window = getWindow(component);
    if (window != null)
      window.setCursor(cursor);
    component.setCursor(cursor);
  }

  /**
   * An empty component of size x size pixels that keeps others apart.
   */
  public static Component createSpacer(int size) {
    return new Spacer(size, size);
  }

  /**
   * An empty component size pixels high and none wide.
   */
  public static Component createVerticalSpacer(int size) {
    return new Spacer(0, size);
  }

  public static class Spacer extends Component {
    public final Dimension size;

    public Spacer(int width, int height) {
      this.size = new Dimension(width, height);
    }

    public Dimension getPreferredSize() {
      // Dimension is mutable, so a copy is returned to keep the spacer's size fixed.
      return new Dimension(size);
    }

    public Dimension getMinimumSize() {
      return new Dimension(size);
    }
  }

  /**
   * The window that holds component (the component itself if it is one); null if none does.
   */
  public static Window getWindow(Component component) {
    for (Component c = component; c != null; c = c.getParent())
      if (c instanceof Window)
        return (Window) c;
    return null;
  }

  /**
   * The frame that holds component, or null.
   */
  public static Frame getFrame(Component component) {
    for (Component c = component; c != null; c = c.getParent())
      if (c instanceof Frame)
        return (Frame) c;
    return null;
  }

  /**
   * The frame that holds component; with create, OptionPane's shared hidden frame when there is
   * none, so a dialog always has an owner.
   */
  public static Frame getFrame(Component component, boolean create) {
    Frame frame = getFrame(component);
    if (frame == null && create)
      frame = OptionPane.getSharedFrame();
    return frame;
  }

  /**
   * The dialog that holds component, or null.
   */
  public static Dialog getDialog(Component component) {
    for (Component c = component; c != null; c = c.getParent())
      if (c instanceof Dialog)
        return (Dialog) c;
    return null;
  }
}
