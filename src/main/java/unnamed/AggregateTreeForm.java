package unnamed;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the top-level link aggregates with their member ports in a tree. The user can select and
 * delete aggregate nodes. Titles, selection and the delete itself are those of FailoverTreeForm.
 */
public class AggregateTreeForm extends FailoverTreeForm {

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

    // The image numbers here and below follow the order of the addImage calls above, so reordering
    // those calls changes the icons.
    TreeNode rootNode = tree.addRootNode(bundle.getString("ROOT_NODE_TEXT"), 3, 3);
    rootNode.setExpanded(true);

    for (int i = 0; i < ports.size(); i++) {
      LanPort item = (LanPort) ports.get(i);
      // Only unowned type-2 ports get their own node. A port that belongs to another port shows up
      // only as a child, and other port types are left out.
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
   * Asks to confirm the delete of the selected aggregates, then deletes them.
   */
  public void deleteAction() {
    ArrayList ports = new ArrayList();
    ArrayList nodes = new ArrayList();
    StringBuffer names = new StringBuffer();

    // Every selected node is collected, member nodes too. Names are joined with ", ", so "a" and
    // "b" give "a, b".
    for (int i = 0; i < tree.selection.size(); ++i) {
      TreeNode treeItem = (TreeNode) tree.selection.elementAt(i);
      nodes.add(treeItem);
      ports.add(treeItem.getUserData());
      if (names.length() > 0) {
        names.append(", ");
      }
      names.append(treeItem.getName());
    }

    // With an empty selection no dialog is shown and nothing is deleted.
    if (nodes.size() != 0) {
      Object args[] = { names.toString() };
      if (OptionPane.showConfirmDialog(this,
          bundle.getString("CONFIRM_DELETE_MESSAGE", args),
          bundle.getString("CONFIRM_DELETE_TITLE"), 0) == OptionPane.YES) {
        // ports and nodes are parallel lists: index i of each comes from the same selected node.
        deleteItems(ports, nodes);
      }
    }
  }

  /**
   * The bundle name picks this form's own titles and messages; the failover form's selection and
   * delete logic stay as they are.
   */
  public AggregateTreeForm(AppContext context, HashMap args) {
    super(context, args, "bundles.AggregateTreeFormBundle");
  }
}
