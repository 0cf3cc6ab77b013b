package unnamed;

import java.awt.event.ActionListener;

/**
 * The ActionModel defines the methods that must be provided by
 * actions used by the forms.
 */ 
public interface ActionModel extends ActionListener {

  Object getProperty (String propKey);
  void setEnabled (boolean enable);
  boolean isEnabled ();

  /**
   * Gets the type of this action model.
   *
   * @return The action type.
   */
  int getType ();

  void addStateListener (UpgradeEventListener l);
  void setOwner (ActionContainer owner);
  void addActionListener (ActionListener l);
  void fireActionPerformed ();
}
