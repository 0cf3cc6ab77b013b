package unnamed;

import java.awt.event.ActionListener;
import java.util.EventListener;

/**
 * What every action keeps: the container that owns it and the listeners told when its state
 * (name, image, enabled) changes.
 */
public abstract class BaseAction {

  public ActionContainer owner = null;
  public final ListenerList stateListeners = new ListenerList();

  public abstract void addActionListener(ActionListener l);

  /**
   * The owner hears each use of this action from now on.
   */
  public void setOwner(ActionContainer owner) {
    this.owner = owner;
    addActionListener(owner);
  }

  public ActionContainer getOwner() {
    return owner;
  }

  public void addStateListener(UpgradeEventListener l) {
    stateListeners.addListener(l);
  }

  public void fireStateChanged() {
    EventListener[] list = stateListeners.getListeners();
    if (list == null)
      return;
    UpgradeEvent event = new UpgradeEvent(this);
    for (int i = 0; i < list.length; i++)
      ((UpgradeEventListener) list[i]).onEvent(event);
  }
}
