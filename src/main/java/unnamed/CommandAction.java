package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;
import java.util.HashMap;

public class CommandAction extends BaseAction implements ActionModel {
  public final HashMap properties = new HashMap(23);
  public boolean enabled = true;
  public final ListenerList listeners = new ListenerList();
  public ActionEvent event = null;

  /** The type of this command action. */
  public final int type;

  public void actionPerformed (ActionEvent evt) {
    fireActionPerformed();
  }

  /**
   * Returns the value in the property map based on the given key.
   *
   * @param key - String value
   */
  public Object getProperty (String key)
  {
    return properties.get(key);
  }
  
  /**
   * Associates the given value with the given key.
   *
   * @param key - String name
   * @param value - Object value
   */
  public void putProperty (String key, Object value)
  {
    properties.put(key, value);
  }

  /**
   * Sets whether or not this item is enabled.
   * 
   * @param state - true if item is enabled. false otherwise.
   */
  public void setEnabled (boolean state) {

    // Listeners are notified only on an actual change, so setting the same state twice fires
    // nothing.
    if (enabled != state) {
      enabled = state;
      fireStateChanged();
    }
  }

  /** 
   * Returns whether or not this item is enabled.  By default, all items 
   * start out being enabled.
   *
   * @return true if item is enabled, false otherwise.
   */
  public boolean isEnabled () {
    return enabled;
  } 
  
  /**
   * Returns the type of this command.
   */
   public int getType () { return type; }

  /**
   * Adds an ActionListener to the model's notification list.
   *
   * @param l - ActionListener
   * @see ActionEvent
   * @see ActionListener
   */
  public void addActionListener (ActionListener l)
  {
    listeners.addListener(l);
  }

  /**
   * Notifies all ActionListeners registered with this model that the
   * the action it represents has been performed.  The notification is
   * performed by calling the actionPerformed method.
   */
  public void fireActionPerformed ()
  {
    EventListener[] list = listeners.getListeners();
    if ((list == null) || (list.length == 0))
      return;

    // The event is built once and cached, so later changes to "ActionCommandKey" do not reach
    // listeners after the first fire.
    if (event == null)
      event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, 
                              (String)getProperty("ActionCommandKey")); 

    // Notify the listeners in LIFO order.
    for (int i=list.length-1; i>=0; i--) {
      ActionListener l = (ActionListener)list[i];
      l.actionPerformed(event);
    }
  }

  public CommandAction () { this(0); }
  public CommandAction (int type) {
    this.type = type; 
  }
}
