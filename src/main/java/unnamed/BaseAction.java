package unnamed;

import java.awt.event.ActionListener;
import java.util.EventListener;

/**
 * What every action keeps: the listeners told when its state (name, image, enabled) changes; the
 * container that owns it hears each use of it.
 */
public abstract class BaseAction {

  public final ListenerList stateListeners = new ListenerList();

  public abstract void addActionListener(ActionListener l);

  /**
   * The owner hears each use of this action from now on.
   */
  public void setOwner(ActionContainer owner) {
    // The owner is added as an ActionListener for this action.
    addActionListener(owner);
  }

  public void addStateListener(UpgradeEventListener l) {
    stateListeners.addListener(l);
  }

  public void fireStateChanged() {
    EventListener[] list = stateListeners.getListeners();
    // With no listeners, no event is built.
    if (list == null)
      return;
    // One event object goes to every listener in turn.
    UpgradeEvent event = new UpgradeEvent(this);
    for (int i = 0; i < list.length; i++)
      ((UpgradeEventListener) list[i]).onEvent(event);
  }
}
