package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;

/**
 * An action event fired by the tree for a node.  Listeners can mark
 * the event as consumed.
 */
public class TreeEvent extends ActionEvent
  {
  public transient TreeNode node;
  public transient boolean consumed = false;


  /** construct a tree event */
  public TreeEvent(Component source, int id, int modifiers, TreeNode nNode)
    {
    // no action command
    super(source, id, null, modifiers);
    node = nNode;
    }


  /**
   * Retrieves the node this event refers to.
   */
  public TreeNode getNode()
    {
    return node;
    }


  /**
   * Returns whether this event was consumed by anyone or not.
   */
  public boolean isConsumed()
    {
    return consumed;
    }

  /** sets the consumed flag */
  public void setConsumed(boolean consumed)
    {
    this.consumed = consumed;
    }
  }
