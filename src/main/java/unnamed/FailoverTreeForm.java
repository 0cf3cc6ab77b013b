package unnamed;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JOptionPane;

/**
 * Shows ports grouped under their LAG in a tree. The user can select and delete LAG nodes.
 */
public class FailoverTreeForm extends BaseTreeForm implements Sentinel,
    Constants, NumberConstants {

  public final MessageBundle bundle;

  /**
   * Fills out the rest of the page when a Port collection
   * is passed in, formatting the collection into a TreeNode
   * representation of the Link Aggregation Groups.
   * This data is added to the Form and shown to a user.
   * 
   * @param data - A collection of Port objects.
   */
  public void setData(Object data) {
    // Anything other than a non-null ArrayList is ignored, and the tree stays unbuilt.
    if ((data != null) && (data instanceof ArrayList)) {
      buildTree((ArrayList) data);
    }
  }

  /**
   * Builds the tree: a root node with one node per LAG port and,
   * under each LAG node, the ports that are members of it.
   * 
   * @param items - the ports to show in the tree.
   */
  public void buildTree(ArrayList items) {
    tree.setMultiSelect(true);
    tree.setPreferredSize(new Dimension(100, 200));

    // Images are registered in this order, so each image index used by addRootNode and addNode
    // depends on this list not changing.
    tree.addImage(ResourceLoader.loadImage("/resources/f-1.gif"));
    tree.addImage(ResourceLoader.loadImage("/resources/f-0.gif"));
    tree.addImage(ResourceLoader.loadImage("/resources/r0.gif"));
    tree.addImage(ResourceLoader.loadImage("/resources/r1.gif"));
    tree.addImage(ResourceLoader.loadImage("/resources/document.gif"));
    tree.addImage(ResourceLoader.loadImage("/resources/u-0.gif"));

    TreeNode rootNode = tree.addRootNode(bundle.getString("ROOT_NODE_TEXT"),
        3, 3);
    rootNode.setExpanded(true);

    // Add children
    for (int i = 0; i < items.size(); i++) {
      LanPort item = (LanPort) items.get(i);
      // Only type 3 ports (LAGs) become nodes under the root. Their member ports appear only as
      // children of those nodes.
      if (item.getPortType() == 3) {
        TreeNode treeItem = tree.addNode(rootNode, item.getName(), 0, 1);
        treeItem.setUserData(item);

        // Find all ports that are members of the 
        // current LAG port.
        ArrayList children = findChildren(item, items);
        for (int j = 0; j < children.size(); j++) {
          LanPort lagMember = (LanPort) children.get(j);
          TreeNode laggedPort = null;
          // The LAG's primary member gets index -2 for both images. The other members are added as
          // named nodes.
          if (ResultUtil.equalsNullSafe(item.getPrimary(), lagMember)) {
            laggedPort = tree.addNode(treeItem, lagMember.getName(), -2, -2);
          } else {
            laggedPort = tree.addNamedNode(treeItem, lagMember.getName());
          }

          laggedPort.setUserData(lagMember);

          // If a LAG has a member with id 13 or 14, the whole LAG node is tagged with the
          // CANNOT_BE_DELETED message. deleteAction checks for this tag.
          if ((lagMember.getId() == 13) || (lagMember.getId() == 14)) {
            treeItem.setId(bundle.getString("CANNOT_BE_DELETED"));
          }
        }
      }
    }
  }

  /**
   * Given a Port and an ArrayList of Ports in the context
   * this will scan for ports which have the port
   * that was passed in as a memberOf field.  This is used
   * when looking for LagMembers.
   * 
   * @param port - The port used as a filter.
   * @param items - the list being filtered
   * @return An array of Ports that were filters members.
   */
  public ArrayList findChildren(LanPort port, ArrayList items) {
    ArrayList children = new ArrayList();
    // A type 1 port never has children here, so the list scan is skipped.
    if (port.getPortType() == 1) {
      return children;
    }

    // Find each child for this parent
    for (int i = 0; i < items.size(); i++) {
      LanPort current = (LanPort) items.get(i);
      if (ResultUtil.equalsNullSafe(port, current.getMemberOf())) {
        children.add(current);
      }
    }

    return children;
  }

  /**
   * Overrides the base getTitle().
   * 
   * @return the summary title when no ActionModels were passed in,
   *         the delete title for a single delete ActionModel,
   *         otherwise the base title.
   */
  public String getTitle() {
    // No action models means summary mode. A single model of type 2 means delete mode.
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
   * Handles deleting trunk/LAG ports by first converting the selected
   * tree nodes to Port objects and then calling deleteItems
   * which will delete the Ports and update this form.
   */
  public void deleteAction() {
    ArrayList ports = new ArrayList();
    ArrayList nodes = new ArrayList();
    TreeNode treeItem;
    String namesString = "";

    // Protected nodes only trigger a message; every other selected node is collected for one
    // shared confirmation.
    for (int i = 0; i < tree.selection.size(); ++i) {
      treeItem = (TreeNode) tree.selection.elementAt(i);

      // Can't delete these ports
      if (StringUtil.equalsNullSafe(treeItem.getId(), bundle
          .getString("CANNOT_BE_DELETED"))) {
        Object args[] = { treeItem.getName() };
        OptionPane.showMessageDialog(this, bundle.getString("CANNOT_DELETE", args),
            bundle.getString("CANNOT_DELETE_TITLE"),
            JOptionPane.ERROR_MESSAGE);
      } else {
        nodes.add(treeItem);
        LanPort nextPort = (LanPort) treeItem.getUserData();
        ports.add(nextPort);
        // The first name starts the list; each later one is appended after a comma.
        if (StringUtil.equalsNullSafe(namesString, "")) {
          namesString = new StringBuffer(" ").append(treeItem.getName())
              .toString();
        } else {
          namesString = new StringBuffer().append(namesString).append(", ").append(
              treeItem.getName()).toString();
        }
      }
    }

    // Lastly confirm that they want to delete items and then delete them
    if (nodes.size() != 0) {
      Object args[] = { namesString };
      // Deletion goes ahead only when the confirm dialog returns 0.
      if (OptionPane.showConfirmDialog(this, bundle.getString(
          "CONFIRM_DELETE_MESSAGE", args), bundle
          .getString("CONFIRM_DELETE_TITLE"), 0) == OptionPane.YES) {
        deleteItems(ports, nodes);
      }
    }

    ports = null;
    nodes = null;
    treeItem = null;
  }

  /**
   * Calls down to the service to delete the Ports and then updates
   * the tree appropriately by removing items that were deleted.
   * 
   * @param list - the Ports to delete
   * @param nodes - the tree nodes of those Ports
   */
  public void deleteItems(ArrayList list, final ArrayList nodes) {
    Callback callback = new Callback() {

      
      // Only the nodes whose Ports the service reports as deleted are removed, so anything the
      // service did not delete stays in the tree.
      public void onResult(Object result) {
        ArrayList deletedList = (ArrayList) result;
        LanPort deletedItem;
        TreeNode treeItem;

        for (int i = 0; i < deletedList.size(); ++i) {
          deletedItem = (LanPort) deletedList.get(i);
          for (int j = 0; j < nodes.size(); ++j) {
            treeItem = (TreeNode) nodes.get(j);
            if (ResultUtil.equalsNullSafe((LanPort) treeItem.getUserData(),
                deletedItem)) {
              tree.removeFromSelection(treeItem);
              tree.removeNode(treeItem);
            }
          }
        }
        FailoverTreeForm.super.updateItemStates();
        // The busy indicator is hidden on both success and error, matching the showBusy call made
        // when the delete starts.
        ResourceLoader.hideBusy(context, FailoverTreeForm.this);
      }

      
      public void onError(Throwable caught) {
        ResourceLoader.hideBusy(context, FailoverTreeForm.this);

        // A DataFormatException is not shown in a dialog here; every other error is shown.
        if (!(caught instanceof DataFormatException)) {
          OptionPane.showMessageDialog(FailoverTreeForm.this,
              ResultUtil.buildErrorMessage("Error: ", caught), "Delete Error",
              JOptionPane.ERROR_MESSAGE);
        }
      }
    };

    BackgroundTask operation = new BackgroundTask(context, callback, this,
        3);
    operation.addCancelable(context.getRequestQueue().delete(list, operation));
    ResourceLoader.showBusy(context, this);
  }

  /**
   * Lets a user select LAG nodes but not the root node or nodes
   * without children such as the AggregationMember ports.
   * 
   * @param e
   */
  
  public void actionPerformed(ActionEvent e) {

    if (e instanceof TreeEvent) {
      // consume events on the root node and on nodes without children
      TreeEvent te = (TreeEvent) e;
      TreeNode node = te.getNode();
      // The root node and leaf member ports cannot be acted on, so only LAG nodes respond to
      // events.
      if ((node == null) || (te.getNode().equals(tree.getFirstNode()))
          || (node.childCount() == 0)) {
        te.setConsumed(true);
      } else {
        switch (te.getID()) {
          // With no action models, events with ID 50 are consumed.
          case 50:
            if (items.size() == 0) { // no items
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

  public FailoverTreeForm(AppContext newContext, HashMap args) {
    this(newContext, args, "bundles.FailoverTreeFormBundle");
  }

  /**
   * @param bundleName - the bundle of the titles and messages (AggregateTreeForm has its own)
   */
  public FailoverTreeForm(AppContext newContext, HashMap args, String bundleName) {
    // ACTION_MODELS must be set before items is read below, because the base constructor receives
    // it.
    super(newContext, (ActionModel[]) args.get(ACTION_MODELS));

    bundle = new MessageBundle(bundleName, newContext
        .getLocale());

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

    setData(args.get(PORTS));
  }
}
