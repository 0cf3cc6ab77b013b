package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

/**
 * A node of the tree, linked to its parent, its siblings and its children.
 */
public class TreeNode implements Serializable
  {
  public  int depth = -1;
  /**
   * Image indices refer to the images added in loadCustomImages, including null placeholders.
   */
  public  int normalImage = -1;
  public  int selectedImage = -1;

  public TreeNode nextSibling;   // null for the last sibling
  public TreeNode prevSibling;   // null for the first sibling
  public TreeNode firstChild;    // used only in parent-nodes, null otherwise
  public TreeNode lastChild;    // used only in parent-nodes, null otherwise
  public TreeNode parent;        // null if no parent-node (top level)
  public Color  foreground;
  public Color  background;
  public Font   font;
  public String id;
  public String name;
  public boolean expanded = false;
  public Object userData;
  public int sortIndex;


  public TreeNode()
    {
    }


  /** set the text color of the node */
  public void setForeground(Color color)
    {
    foreground = color;
    }


  public void setExpanded(boolean toggle)
    {
    expanded = toggle;
    }

  public boolean isExpanded()
    {
    return expanded;
    }

  /**
   * Expand this node.
   * @param handleChildren if true it expands this node's children recursively
   */
  public void expand(boolean handleChildren)
    {
    setExpandedState(true, handleChildren);
    }


  private void setExpandedState(boolean state, boolean handleChildren)
    {
    TreeNode cur = null;

    expanded = state;

    if (!handleChildren)
      return;

    // apply the state to all descendants
    if ((cur = firstChild) != null)
      while (cur != null)
        {
        cur.setExpandedState(state, handleChildren);
        cur = cur.nextSibling;
        }
    }


  /**
   * Only direct children are checked, by walking the sibling list from firstChild.
   */
  public boolean containsChild(TreeNode potentialChild)
    {
    TreeNode c;

    if ((potentialChild == null) || (firstChild == null))
      return false;

    if ((c = firstChild) == potentialChild)
      return true;

    do
      {
      if (c == null)
        break;
      c = c.nextSibling;

      if (c == potentialChild)
        return true;
      }
    while (c != null);

    return false;
    }


  /** determine if a node is a descendant of this node */
  public boolean hasDescendant(TreeNode potentialChild)
    {
    TreeNode c;

    if ((potentialChild == null) || (firstChild == null))
      return false;

    // search the direct children
    if (containsChild(potentialChild))
      return true;

    c = firstChild;

    do
      {
      if (c.hasDescendant(potentialChild))
        return true;

      c = c.nextSibling;
      }
    while (c != null);

    return false;
    }


  /**
   * Ignores idx when sort is true. An idx of 0 prepends, 0 < idx < childCount inserts before the
   * child at that position, and any other value appends.
   */
  public TreeNode addChild(int idx, String cap, int imgNormal, int imgSelected, boolean sort, boolean caseSensitive)
    {
    TreeNode newnode = new TreeNode();
    newnode.name = cap;
    newnode.normalImage = imgNormal;
    newnode.selectedImage = imgSelected;
    newnode.parent = this;
    newnode.depth = depth+1;

    // add to the children list ...
    if (lastChild == null)
      {
      // was leaf before, makes a parent now
      lastChild = newnode;
      firstChild = lastChild;
      }
    else
      {
      // there are children already: insert sorted, at the given
      // index, or append as last sibling
      if (sort)
        insertSorted(newnode, caseSensitive);
      else
        {
        if (idx == 0)
          {
          firstChild.prevSibling = newnode;
          newnode.nextSibling = firstChild;
          firstChild = newnode;
          }
        else if ((idx > 0) && (idx < childCount()))
          insertChildAt(newnode, idx);
        else
          {
          lastChild.nextSibling = newnode;
          newnode.prevSibling = lastChild;
          lastChild = newnode;
          }
        }
      }

    return newnode;
    }


  /**
   * idx must be at least 1 and below childCount, so the child found always has a previous sibling;
   * 0 would hit a null prevSibling.
   */
  public void insertChildAt(TreeNode node, int idx)
    {
    TreeNode child = firstChild;

    while (idx-- > 0)
      child = child.nextSibling;

    child.prevSibling.nextSibling = node;
    node.prevSibling = child.prevSibling;
    node.nextSibling = child;
    child.prevSibling = node;
    }


  /**
   * The new node goes before the first child that does not sort after it, so equal names keep
   * their insertion order ahead of existing ones.
   */
  public void insertSorted(TreeNode newnode, boolean caseSensitive)
    {
    TreeNode child = null;
    int res = 1;

    if (firstChild == null)
      return;

    child = firstChild;
    while ((child != null) && (res > 0))
      {
      res = caseSensitive ? newnode.getName().compareTo(child.getName()) : newnode.getName().toUpperCase().compareTo(child.getName().toUpperCase());

      // res <= 0 also ends the loop, so the node is linked in only once.
      if (res <= 0)
        if (child.prevSibling == null)  // first child
          {
          child.prevSibling = newnode;
          newnode.nextSibling = child;
          firstChild = newnode;
          }
        else
          {
          child.prevSibling.nextSibling = newnode;
          newnode.prevSibling = child.prevSibling;
          newnode.nextSibling = child;
          child.prevSibling = newnode;
          }

      child = child.nextSibling;
      }

    // if all children sort before the new node, it becomes the last child
    if (res > 0)
      {
      lastChild.nextSibling = newnode;
      newnode.prevSibling = lastChild;
      lastChild = newnode;
      newnode.nextSibling = null;
      }
    }


  /**
   * Detach this node and all of its children, decrementing the node count
   * of the given view for each of them.  If unhookParent is set, then
   * this node is also unlinked from its siblings and parent.
   */
  public void detach(TreeView tree, boolean unhookParent)
    {
    while ((lastChild = firstChild) != null)
      {
      // detach the first child and move on to the next one
      firstChild.detach(tree, false);
      firstChild = firstChild.nextSibling;
      lastChild.nextSibling = null;
      }

    if (unhookParent)
      {
      // disconnect this node from its siblings ... this is done by linking
      // the nextSibling property to the previousSibling property (or by
      // setting the parent nodes firstChild/lastChild pointer to the
      // neighbor (which is then linked back)
      if ((nextSibling != null) && (prevSibling != null))
        {
        nextSibling.prevSibling = prevSibling;
        prevSibling.nextSibling = nextSibling;
        }
      else if (nextSibling != null)
        {
        // first child is removed
        nextSibling.prevSibling = null;

        if ((parent != null) && (parent.firstChild == this))
          parent.firstChild = nextSibling;
        }
      else if (prevSibling != null)
        {
        // last child removed
        prevSibling.nextSibling = null;

        if ((parent != null) && (parent.lastChild == this))
          parent.lastChild = prevSibling;
        }
      else if (parent != null)
        {
        // single child (parent becomes 0-child parent)
        TreeNode pp = parent;

        pp.lastChild = null;
        pp.firstChild = null;
        }
      }

    // clear the links to the previous sibling and the parent
    prevSibling = null;
    parent = null;

    // The node count is decremented once per detached node, this one included.
    --tree.nodeCount;
    }



  /** return the next visible node.  this may or may not be a sibling node */
  public TreeNode getNextVisible()
    {
    if ((firstChild != null) && expanded)
      return (firstChild);

    if (nextSibling != null)
      return nextSibling;

    if (parent == null)
      return null;

    return parent.getNextSiblingOrAncestor();
    }


  public TreeNode getNextSiblingOrAncestor()
    {
    if (nextSibling == null)
      return parent == null ? null : parent.getNextSiblingOrAncestor();

    return nextSibling;
    }


  /**
   * Calling this on a top-level node throws, because it reads parent.parent.
   */
  public TreeNode getPreviousVisible()
    {
    if (prevSibling == null)
      {
      // first child, return parent node if not the top node
      return parent.parent == null ? null : parent;
      }

    return prevSibling.getNextVisibleExcluding(this);
    }


  /**
   * Returns the deepest last visible descendant, or this node when collapsed.
   */
  public TreeNode getNextVisibleExcluding(TreeNode excluded)
    {
    if (!expanded || (lastChild == null))
      return this;

    return lastChild == excluded ? null : lastChild.getNextVisibleExcluding(excluded);
    }


  public boolean hasChildren()
    {
    return firstChild != null;
    }

  public String getName()
    {
    return name != null ? name : "";
    }

  public Object getUserData()
    {
    return userData;
    }

  public void setUserData(Object userData)
    {
    this.userData = userData;
    }

  public String getId()
    {
    return id;
    }

  public void setId(String newId)
    {
    id = newId;
    }


  public int childCount()
    {
    TreeNode child = firstChild;
    int count = 0;

    while (child != null)
      {
      child = child.nextSibling;
      ++count;
      }

    return count;
    }


  /** bubble sort the children of this node, and optionally of all its descendants */
  public boolean sortChildren(boolean recursive, boolean caseSensitive)
    {
    TreeNode prev = null;
    TreeNode here = null;
    TreeNode last = null;
    boolean dirty = true;

    // we must have children
    if (firstChild == null)
      return false;

    // the first child must not have a previous sibling
    if (firstChild.prevSibling != null)
      return false;

    // remember the original last child
    last = lastChild;

    // while dirty ...
    while (dirty)
      {
      dirty = false;

      // rewind the first-child if it's not first-child
      while (firstChild.prevSibling != null)
        firstChild = firstChild.prevSibling;

      // bubble sort the children
      prev = firstChild;
      here = prev.nextSibling;

      // while there is something to compare to ...
      while (here != null)
        {
        int res = (caseSensitive ? prev.getName().compareTo(here.getName()) : prev.getName().toUpperCase().compareTo(here.getName().toUpperCase()));

        if (res > 0)
          {
          swapSiblings(prev, here);
          // After a swap, prev is still the larger node; resetting here makes it the next
          // comparison's left side.
          here = prev;
          dirty = true;   // another pass is needed
          }

        prev = here;
        here = here.nextSibling;
        }
      }

    if (recursive)
      {
      for (prev = firstChild; prev != null; prev = prev.nextSibling)
        prev.sortChildren(recursive, caseSensitive);
      }

    // find the new last child, starting from the original one
    while (last != null)
      {
      lastChild = last;
      last = last.nextSibling;
      }

    return true;
    }


  /** swap the order of node1 and the directly following node2 */
  public void swapSiblings(TreeNode node1, TreeNode node2)
    {
    TreeNode temp1 = node1.prevSibling;
    TreeNode temp2 = node2.nextSibling;

    node2.nextSibling = node1;
    node2.prevSibling = temp1;
    node1.prevSibling = node2;
    node1.nextSibling = temp2;

    if (temp2 != null)
      temp2.prevSibling = node1;

    if (temp1 != null)
      temp1.nextSibling = node2;
    }
  }
