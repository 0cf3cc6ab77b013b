package unnamed;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the top-level link aggregates with their member ports in a tree. The user can select and
 * delete aggregate nodes.
 */
public class AggregateTreeForm extends BaseTreeForm implements Sentinel,
    Constants, NumberConstants {

  public final MessageBundle bundle;

  /**
   * Builds the tree when a Port collection is passed in.
   *
   * @param data - A collection of Port objects.
   */
  public void setData(Object data) {
    if ((data != null) && (data instanceof ArrayList)) {
      buildTree((ArrayList) data);
    }
  }

  /**
   * Builds the tree: a root node with one node per top-level aggregate port (type 2, member of
   * no other port) and, under each, the ports that are members of it.
   *
   * @param ports - the ports to show in the tree.
   */
  public void buildTree(ArrayList ports) {
    tree.setMultiSelect(true);
    tree.setPreferredSize(new Dimension(100, 200));

    // Same image order as the failover tree: folder closed/open, root images, document.
    tree.addImage(ResourceLoader.loadImage("/resources/f-1.gif"));
    tree.addImage(ResourceLoader.loadImage("/resources/f-0.gif"));
    tree.addImage(ResourceLoader.loadImage("/resources/r0.gif"));
    tree.addImage(ResourceLoader.loadImage("/resources/r1.gif"));
    tree.addImage(ResourceLoader.loadImage("/resources/document.gif"));
    tree.addImage(ResourceLoader.loadImage("/resources/u-0.gif"));

    TreeNode rootNode = tree.addRootNode(bundle.getString("ROOT_NODE_TEXT"), 3, 3);
    rootNode.setExpanded(true);

    for (int i = 0; i < ports.size(); i++) {
      LanPort item = (LanPort) ports.get(i);
      if ((item.getPortType() == 2) && (item.getMemberOf() == null)) {
        TreeNode treeItem = tree.addNode(rootNode, item.getName(), 0, 1);
        treeItem.setUserData(item);

        ArrayList children = findChildren(item, ports);
        for (int j = 0; j < children.size(); j++) {
          LanPort member = (LanPort) children.get(j);
          TreeNode memberNode = tree.addNamedNode(treeItem, member.getName());
          memberNode.setUserData(member);
        }
      }
    }
  }

  /**
   * The ports whose memberOf is the given aggregate.
   */
  public ArrayList findChildren(LanPort port, ArrayList ports) {
    ArrayList children = new ArrayList();
    for (int i = 0; i < ports.size(); i++) {
      LanPort current = (LanPort) ports.get(i);
      if (ResultUtil.equalsNullSafe(port, current.getMemberOf())) {
        children.add(current);
      }
    }
    return children;
  }

  /**
   * The summary title with no actions, the delete title for a single delete action, otherwise
   * the base title.
   */
  public String getTitle() {
    if (items.size() == 0) {
      return bundle.getString("SUMMARY_TITLE");
    } else if (items.size() == 1) {
      ActionModel actionModel = (ActionModel) items.get(0);
      switch (actionModel.getType()) {
        case 2:
          return bundle.getString("DELETE_TITLE");
      }
    }
    return super.getTitle();
  }

  /**
   * Asks to confirm the delete of the selected aggregates, then deletes them.
   */
  public void deleteAction() {
    ArrayList ports = new ArrayList();
    ArrayList nodes = new ArrayList();
    StringBuffer names = new StringBuffer();

    for (int i = 0; i < tree.selection.size(); ++i) {
      TreeNode treeItem = (TreeNode) tree.selection.elementAt(i);
      nodes.add(treeItem);
      ports.add(treeItem.getUserData());
      if (names.length() > 0) {
        names.append(", ");
      }
      names.append(treeItem.getName());
    }

    if (nodes.size() != 0) {
      Object args[] = { names.toString() };
      if (OptionPane.showConfirmDialog(this,
          bundle.getString("CONFIRM_DELETE_MESSAGE", args),
          bundle.getString("CONFIRM_DELETE_TITLE"), 0) == 0) {
        deleteItems(ports, nodes);
      }
    }
  }

  /**
   * Deletes the aggregates on the device and removes the nodes of those deleted from the tree.
   *
   * @param list - the Ports to delete
   * @param nodes - the tree nodes of those Ports
   */
  public void deleteItems(ArrayList list, final ArrayList nodes) {
    Callback callback = new Callback() {
      public void onResult(Object result) {
        ArrayList deletedList = (ArrayList) result;
        for (int i = 0; i < deletedList.size(); ++i) {
          LanPort deletedItem = (LanPort) deletedList.get(i);
          for (int j = 0; j < nodes.size(); ++j) {
            TreeNode treeItem = (TreeNode) nodes.get(j);
            if (ResultUtil.equalsNullSafe((LanPort) treeItem.getUserData(), deletedItem)) {
              tree.removeFromSelection(treeItem);
              tree.removeNode(treeItem);
            }
          }
        }
        updateItemStates();
        ResourceLoader.hideBusy(context, AggregateTreeForm.this);
      }

      public void onError(Throwable caught) {
        ResourceLoader.hideBusy(context, AggregateTreeForm.this);
        if (!(caught instanceof DataFormatException)) {
          OptionPane.showMessageDialog(AggregateTreeForm.this,
              ResultUtil.buildErrorMessage("Error: ", caught), "Delete Error", 0);
        }
      }
    };

    BackgroundTask operation = new BackgroundTask(context, callback, this, 3);
    operation.addCancelable(context.getRequestQueue().delete(list, operation));
    ResourceLoader.showBusy(context, this);
  }

  /**
   * Lets a user select aggregate nodes but not the root node or the member ports.
   */
  public void actionPerformed(ActionEvent e) {
    if (e instanceof TreeEvent) {
      TreeEvent te = (TreeEvent) e;
      TreeNode node = te.getNode();
      if ((node == null) || (node.equals(tree.getFirstNode()))
          || (node.childCount() == 0)) {
        te.setConsumed(true);
      } else {
        switch (te.getID()) {
          // a summary has no selection
          case 50:
            if (items.size() == 0) {
              te.setConsumed(true);
            }
            break;
          case 51:
            updateItemStates();
            break;
          case 52:
            te.setConsumed(true);
            break;
          case 61:
          case 62:
            updateItemStates();
            break;
        }
      }
    } else {
      super.actionPerformed(e);
    }
  }

  public AggregateTreeForm(AppContext context, HashMap args) {
    super(context, (ActionModel[]) args.get(PARAM_ACTIONS));

    bundle = new MessageBundle("bundles.AggregateTreeFormBundle", context.getLocale());

    helpLabel.setMaxWidth(290);

    if (items.size() == 0) {
      setTitle(bundle.getString("SUMMARY_HELP_TEXT"));
    } else if (items.size() == 1) {
      ActionModel actionModel = (ActionModel) items.get(0);
      switch (actionModel.getType()) {
        case 2:
          setTitle(bundle.getString("DELETE_HELP_TEXT"));
          break;
      }
    }

    setData(args.get(PARAM_ITEMS));
  }
}
