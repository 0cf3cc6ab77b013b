/*
 * Builds a navigation tree from applet parameters and turns clicks on its leaves into work. The
 * constructor first registers images from the CustomImageN parameters and then builds nodes from
 * the nodeN parameters. Each nodeN string is split into key=value attributes and linked to its
 * parent through nodesById. A released click on a leaf opens its user data: a String names an
 * action that openAction maps to a launcher, and a StringPair is a URL and frame name passed to
 * openLink. Mouse motion mirrors that data in the applet status bar, and actionPerformed filters
 * the tree's own events.
 */
package unnamed;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Besides Container and ActionListener, the implemented interfaces add no members that this
 * class's code uses.
 */
public class TreePanel extends Container implements ActionListener, Constants, TreeMarker, Sentinel, NumberConstants, TreeHandler
  {
  /**
   * Shared with every launcher that openAction creates, and used for page display and request
   * numbering in openLink.
   */
  public final AppContext context;
  /**
   * Source of the CustomImageN and nodeN parameters and target of showStatus, so it must be
   * non-null before the constructor runs.
   */
  public final Applet applet;
  public final TreeView tree;
  /**
   * Maps each node's ID attribute to its TreeNode. A later node with a duplicate ID replaces the
   * earlier entry, so children listed after it attach to the later node.
   */
  public HashMap nodesById = null;
  /**
   * Exists only while the panel has a peer: created in addNotify and stopped and cleared in
   * removeNotify.
   */
  public RebootMonitor refresher = null;

  public TreePanel(AppContext context, Applet applet)
    {
    this.context = context;
    this.applet = applet;

    // With no gaps, the tree placed in CENTER takes the whole panel.
    setLayout(new BorderLayout(0, 0));

    // create and fill the tree, then add it to the center of the panel
    tree = new TreeView();
    // Images are loaded before nodes, so the image list is filled before any node that refers to
    // it by index is created.
    loadCustomImages();
    loadNodes();
    add(tree, BorderLayout.CENTER);
    }

  public void addNotify()
    {
    // The superclass call comes first so the peer exists before the monitor is started.
    super.addNotify();
    // A new monitor is made on every addNotify, so removing and re-adding the panel gives it a
    // fresh one.
    refresher = new RebootMonitor(context, this);
    }

  public void removeNotify()
    {
    super.removeNotify();
    if (refresher != null)
      {
      try
        {
        // The finally block clears the field even if stopping throws, so a later removeNotify will
        // not stop the same monitor twice.
        refresher.stopEchoThread();
        }
      finally
        {
        refresher = null;
        }
      }
    }


  /** load the custom tree images from the CustomImageX applet parameters */
  public void loadCustomImages()
    {
    // Both image lookup and tree.addImage follow this counter, so CustomImageN lands at image
    // index N.
    int index = 0;
    String filename = null;
    Image image = null;

    // we don't need these features, so prevent them from being enabled
    tree.setInsertEnabled(false);
    tree.setDeleteEnabled(false);
    tree.setMultiSelect(false);
    tree.setInsertEditable(false);

    // receive action events from the tree
    tree.addActionListener(this);

    // listen to mouse motion events from the tree - this is used to put
    // any user data associated with the tree nodes in the applet's
    // status panel
    tree.addMouseMotionListener(new MouseMotionListener()
      {
      public void mouseDragged(MouseEvent e) { handleClick(e); }
      public void mouseMoved(MouseEvent e) { handleClick(e); }
      });

    // Handles press and release separately from the motion listener above, which only updates the
    // status text.
    tree.addMouseListener(new TreeMouseListener());

    // we stop looking for more images once a parameter is missing and
    // 5 missing parameters have been seen in total
    int emptyImageCount = 0;
    // Trace: with CustomImage0 to CustomImage2 present, indices 3 to 7 each add a null placeholder
    // and raise the count to 5, and index 8 then ends the loop. A present parameter after a gap
    // keeps the loop going.
    while (((filename = applet.getParameter("CustomImage" + index)) != null) ||
           (emptyImageCount < 5))
      {
      if (filename != null)
        {
        // An image that fails to load still takes its slot as a null, so a bad file shifts no
        // later index.
        if ((image = ResourceLoader.loadImage(filename)) != null)
          tree.addImage(image);

        // add an empty image as a place-holder so that the indices
        // of all subsequent images stay the same
        else
          tree.addImage(null);
        }
      else
        {
        emptyImageCount++;
        tree.addImage(null);
        }

      index++;
      }
    }


  /**
   * Used for root nodes when loaded and for any leaf when the mouse is released, replacing the red
   * of PRESSED_COLOR.
   */
  public static final Color NORMAL_COLOR = SystemColor.textText;
  public static final Color PRESSED_COLOR = Color.red;

  /**
   * Opens a leaf only when press and release hit the same node, so dragging off a leaf before
   * releasing cancels the open.
   */
  protected class TreeMouseListener extends MouseAdapter
    {
    /**
     * The leaf under the last press, or null if the press missed every node. It is not cleared on
     * release.
     */
    public TreeNode pressedNode = null;


    public void mousePressed(MouseEvent e)
      {
      // Only leaves are highlighted; parent nodes are left to the tree's own expand handling.
      if ((pressedNode = tree.getNodeAt(e.getX(), e.getY())) != null)
        if (!pressedNode.hasChildren())
          {
          pressedNode.setForeground(PRESSED_COLOR);
          tree.repaintNode(pressedNode);
          }
      }

    public void mouseReleased(MouseEvent e)
      {
      TreeNode node = null;

      if (pressedNode != null)
        if (!pressedNode.hasChildren())
          {
          // The highlight is removed even when the release is over another node, so a cancelled
          // press still restores the color.
          pressedNode.setForeground(NORMAL_COLOR);
          tree.repaintNode(pressedNode);
          }

      // Reference equality with pressedNode plus the null and leaf checks mean only a complete
      // click on one leaf runs its data; any other user data type is ignored.
      if (((node = tree.getNodeAt(e.getX(), e.getY())) == pressedNode) && (node != null) && !node.hasChildren())
        {
        Object data = node.getUserData();

        if (data instanceof String)
          openAction((String)data);
        else if (data instanceof StringPair)
          openLink((StringPair)data);
        }
      }
    }



  /** load all the nodes from the node? applet parameters */
  public void loadNodes()
    {
    // Node parameters start at node1, while image parameters start at CustomImage0.
    int index = 1;
    String nodeString = null;
    HashMap attribs = null;
    String id = null;
    String parentId = null;
    TreeNode node = null;
    TreeNode parent = null;
    // Declared outside the loop, so a node without NORM_IMAGE or SEL_IMAGE reuses the last value
    // given by an earlier node. Defaults 0 and 1 apply only until some node sets them.
    int normalImage = 0;
    int selectedImage = 1;
    String value = null;

    nodesById = new HashMap();

    // keep trying to load node parameters until a parameter is missing
    // and 5 missing parameters have been seen in total
    int emptyNodeCount = 0;
    // Same stop rule as for images: missing parameters are counted, and the fifth miss ends the
    // loop.
    while (((nodeString = applet.getParameter("node" + index)) != null) || (emptyNodeCount < 5))
      {
      node = null;
      parent = null;

      if (nodeString != null)
        {
        // parse out each attribute and populate the tree
        attribs = parseAttributes(nodeString);

        // every node must have an ID attribute, nodes without one
        // are skipped
        if (attribs.containsKey("ID"))
          {
          id = (String)attribs.get("ID");

          if (attribs.containsKey("NORM_IMAGE"))
            normalImage = Integer.parseInt((String)attribs.get("NORM_IMAGE"));

          if (attribs.containsKey("SEL_IMAGE"))
            selectedImage = Integer.parseInt((String)attribs.get("SEL_IMAGE"));

          // A node with an ID but no NAME is neither added to the tree nor registered in
          // nodesById.
          if (attribs.containsKey("NAME"))
            {
            value = (String)attribs.get("NAME");

            // Parents must come before their children in parameter order, because the parent is
            // looked up by ID at this point; an unknown PARENT_ID passes null to addNode, which
            // puts the node at the top level.
            if (!attribs.containsKey("PARENT_ID"))
              {
              node = tree.addRootNode(value, normalImage, selectedImage);
              // Only root nodes get an explicit foreground here; child nodes keep their default
              // until a click sets NORMAL_COLOR.
              node.setForeground(NORMAL_COLOR);
              nodesById.put(id, node);
              }

            else
              {
              parentId = (String)attribs.get("PARENT_ID");
              parent = (TreeNode)nodesById.get(parentId);
              node = tree.addNode(parent, value, normalImage, selectedImage);
              nodesById.put(id, node);
              }

            if (attribs.containsKey("EXPANDED"))
              node.setExpanded(new Boolean((String)attribs.get("EXPANDED")));

            // if the node is an action node, the user data should
            // contain the name of the action (as a string)
            if (attribs.containsKey("FORM"))
              node.setUserData((String)attribs.get("FORM"));

            // if the node is a link node, the user data should
            // contain the URL to open and the name of the HTML
            // frame the link targets
            else if (attribs.containsKey("URL") && attribs.containsKey("TARGET"))
              node.setUserData(new StringPair((String)attribs.get("URL"), (String)attribs.get("TARGET")));
            }
          }
        }
      else
        emptyNodeCount++;

      // prepare for the next node entry
      index++;
      }
    }


  public void openLink(StringPair stringPair)
    {
    int requestCount = 0;
    String url = null;

    if (stringPair != null)
      {
      url = stringPair.getFirst();

      if (!StringUtil.isEmpty(url))
        {
        // append the request count to URLs that don't start with
        // http:// - as a "count" parameter if the URL already has
        // parameters, otherwise as the query string
        requestCount = context.nextInstanceId();

        if (!url.startsWith("http://"))
          {
          if (url.indexOf('?') >= 0)
            url += "&count=" + Integer.toString(requestCount);
          else
            url += "?" + Integer.toString(requestCount);
          }

        // open the URL in the specified HTML frame
        context.showPage(url, stringPair.getSecond());
        }
      }
    }


  public void openAction(String actionName)
    {
    if (StringUtil.isEmpty(actionName))
      return;

    // Upper-casing makes matching case-insensitive, so "ip_setup" from a FORM attribute still
    // reaches IP_SETUP; names with no match fall through and do nothing.
    actionName = actionName.toUpperCase();

    // For paired names, one launcher class handles several actions: an EditActions edit or delete
    // action picks the modify or delete variant, and its absence picks the summary. The trailing
    // argument is 0 for the server or balance-profile name and 1 for the cache name.
    if (actionName.equals("GETTING_STARTED_WIZARD"))
      new SummaryPageLoader(context, this).loadSummary();
    else if (actionName.equals("USER_GROUP_ADD"))
      (new AddressRangePrompt(context, this)).execute();
    else if (actionName.equals("USER_GROUP_DELETE"))
      new UserGroupTableLauncher(context, EditActions.deleteAction(context), this).execute();
    else if (actionName.equals("PERMISSIONS"))
      new SlbServiceFormLauncher(context, this).launch();
    else if (actionName.equals("USER_GROUP_SUMMARY"))
      new UserGroupTableLauncher(context, this).execute();
    else if (actionName.equals("ADDRESS_RANGE_ADD"))
      (new GroupListController(context)).loadGroups(this);
    else if (actionName.equals("ADDRESS_RANGE_DELETE"))
      new SlbSelectionFormLauncher(context, EditActions.deleteAction(context), this).launch();
    else if (actionName.equals("ADDRESS_RANGE_SUMMARY"))
      new SlbSelectionFormLauncher(context, this).launch();
    else if (actionName.equals("SLB_SERVICE_ADD"))
      (new ResultLoader(context, this)).loadAll();
    else if (actionName.equals("SLB_SERVICE_MODIFY"))
      (new SlbHeaderFormLauncher(context, EditActions.editAction(context), this)).launch();
    else if (actionName.equals("SLB_SERVICE_DELETE"))
      (new SlbHeaderFormLauncher(context, EditActions.deleteAction(context), this)).launch();
    else if (actionName.equals("SLB_SERVICE_SUMMARY"))
      (new SlbHeaderFormLauncher(context, this)).launch();
    else if (actionName.equals("SLB_SERVER_ADD"))
      new SubnetPrompt(context, this).addEntry(0);
    else if (actionName.equals("SLB_SERVER_ASSIGN"))
      (new SlbServerCacheFormLauncher(context, this, 0)).launch();
    else if (actionName.equals("SLB_SERVER_DELETE"))
      new SlbTypedFormLauncher(context, EditActions.deleteAction(context), this).handleSelection(0);
    else if (actionName.equals("SLB_SERVER_SUMMARY"))
      new SlbTypedFormLauncher(context, this).handleSelection(0);
    else if (actionName.equals("CACHE_ADD"))
      new SubnetPrompt(context, this).addEntry(1);
    else if (actionName.equals("CACHE_ASSIGN"))
      (new SlbServerCacheFormLauncher(context, this, 1)).launch();
    else if (actionName.equals("CACHE_DELETE"))
      new SlbTypedFormLauncher(context, EditActions.deleteAction(context), this).handleSelection(1);
    else if (actionName.equals("CACHE_SUMMARY"))
      new SlbTypedFormLauncher(context, this).handleSelection(1);
    else if (actionName.equals("BALANCE_PROFILE_ADD"))
      (new SpecWizardLauncher(context, this)).open(0);
    else if (actionName.equals("BALANCE_PROFILE_MODIFY"))
      (new TableFormLauncher(context, EditActions.editAction(context), this)).select(0);
    else if (actionName.equals("BALANCE_PROFILE_DELETE"))
      (new TableFormLauncher(context, EditActions.deleteAction(context), this)).select(0);
    else if (actionName.equals("BALANCE_PROFILE_SUMMARY"))
      (new TableFormLauncher(context, this)).select(0);
    else if (actionName.equals("CACHE_PROFILE_ADD"))
      (new SpecWizardLauncher(context, this)).open(1);
    else if (actionName.equals("CACHE_PROFILE_MODIFY"))
      (new TableFormLauncher(context, EditActions.editAction(context), this)).select(1);
    else if (actionName.equals("CACHE_PROFILE_DELETE"))
      (new TableFormLauncher(context, EditActions.deleteAction(context), this)).select(1);
    else if (actionName.equals("CACHE_PROFILE_SUMMARY"))
      (new TableFormLauncher(context, this)).select(1);
    else if (actionName.equals("RT_SERVICE_GRAPH"))
      (new ServiceChart(context, this)).startRefresh();
    else if (actionName.equals("SERVICE_TABLE"))
      new SlbStatsForm(context, "SLB Virtual Service Statistics", this).refresh();
    else if (actionName.equals("SERVER_TABLE"))
      new SlbStatsForm(context, "SLB Physical Server Statistics", this).refresh();
    else if (actionName.equals("CACHE_TABLE"))
      new SlbStatsForm(context, "SLB Physical Cache Statistics", this).refresh();
    else if (actionName.equals("UNIT_NAME_FORM"))
      new AddressSaver(context, this).applyAddress();
    else if (actionName.equals("UNIT_NOTEPAD"))
      new NetworkSaver(context, this).applyNetwork();
    else if (actionName.equals("PORT_STATS"))
      {
      // The action's Name property comes from the DETAILS_ACTION string of the UI bundle, so its
      // label follows that bundle.
      CommandAction action = new CommandAction(0);
      action.putProperty("Name", context.getUiBundle().getString("DETAILS_ACTION"));
      new SubnetListPanel(context, action, this).loadSubnets();
      }
    else if (actionName.equals("PORT_SETUP"))
      (new SubnetTypeListPanel(context, EditActions.editAction(context), this)).loadSubnetTypes();
    else if (actionName.equals("PORT_SUMMARY"))
      (new SubnetTypeListPanel(context, this)).loadSubnetTypes();
    else if (actionName.equals("D_SYSTEM_CONTROL_INITIALIZE"))
      (new FactoryResetConfirmAction(context, this)).confirm();
    else if (actionName.equals("D_SYSTEM_CONTROL_REBOOT"))
      (new RebootConfirmAction(context, this)).confirm();
    else if (actionName.equals("D_SYSTEM_CONTROL_SOFTWARE_UPGRADE"))
      (new UpgradeConfirmAction(context, this)).confirm();
    else if (actionName.equals("D_SYSTEM_MANAGEMENT_SETUP"))
      (new DeviceLoader(context, this)).loadDevices();
    else if (actionName.equals("IP_SETUP"))
      (new IpSetup(context, this)).launch();
    else if (actionName.equals("LOCAL_SUBNETS_SUMMARY"))
      (new LocalSubnetsSummary(context, this)).launch();
    else if (actionName.equals("MODIFY_ADMIN_USER"))
      new AccessLevelApplier(context, this, 1).applyAccessLevel();
    else if (actionName.equals("MODIFY_MONITOR_USER"))
      new AccessLevelApplier(context, this, 4).applyAccessLevel();
    else if (actionName.equals("ATTACK_FILTERS_MODIFY"))
      new SettingsSaver(context, this).applySettings();
    else if (actionName.equals("SERVER_SUBNET_ADD"))
      new SubnetTypeSaver(context, this).applySubnetType(0);
    else if (actionName.equals("SERVER_SUBNET_DELETE"))
      new SubnetTableLauncher(context, EditActions.deleteAction(context), this).onSubnetTypeSelected(0);
    else if (actionName.equals("SERVER_SUBNET_SUMMARY"))
      new SubnetTableLauncher(context, this).onSubnetTypeSelected(0);
    else if (actionName.equals("CACHE_SUBNET_ADD"))
      new SubnetTypeSaver(context, this).applySubnetType(1);
    else if (actionName.equals("CACHE_SUBNET_DELETE"))
      new SubnetTableLauncher(context, EditActions.deleteAction(context), this).onSubnetTypeSelected(1);
    else if (actionName.equals("CACHE_SUBNET_SUMMARY"))
      new SubnetTableLauncher(context, this).onSubnetTypeSelected(1);
    else if (actionName.equals("APPLICATION_SUMMARY"))
      new SubnetListLoader(context, this).loadSubnets();
    else if (actionName.equals("COMMUNITY_STRINGS"))
      new CommunityStringsLoader(context, this).load();
    else if (actionName.equals("TRAP_ADDRESS"))
      new RowsRefresher(context, EditActions.editAction(context), this).load();
    else if (actionName.equals("SETUP_LAN_PORT_ROLES"))
        new DeviceAllocationLoader(context, this).load();
    else if (actionName.equals("ADD_LINK_AGGREGATE"))
        new ListLoader(context, this).load();
    else if (actionName.equals("DELETE_LINK_AGGREGATE"))
        new RowLoader(context, EditActions.deleteAction(context), this).load();
    else if (actionName.equals("SUMMARY_LINK_AGGREGATE"))
        new RowLoader(context, this).load();
    else if (actionName.equals("ADD_FAST_FAILOVER_PAIR"))
        new FailoverPairListLoader(context, this).load();
    else if (actionName.equals("DELETE_FAST_FAILOVER_PAIR"))
        new RowListLoader(context, EditActions.deleteAction(context), this).load();
    else if (actionName.equals("SUMMARY_FAST_FAILOVER_PAIR"))
        new RowListLoader(context, this).load();
    else if (actionName.equals("SPANNING_TREE_SETUP"))
        new TrapDestinationLoader(context, this).load();
    else if (actionName.equals("SPANNING_TREE_SUMMARY"))
        new TrapDestinationSaver(context, this).load();
    else if (actionName.equals("CLEAR_LOG"))
        new ConfirmDialog(context, this).show();
    else if (actionName.equals("ACTIVE_ACTIVE_ALLOCATION"))
        new ActiveActiveAllocator(context, this).load();
    else if (actionName.equals("REDUNDANCY_SETTINGS"))
      new ConfigLoader(context, this).loadConfig();
    }


  // HANDLE MOUSE MOTION ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

  /** show the link URL or the name of the node under the mouse in the status bar */
  private void handleClick(MouseEvent e)
    {
    // Called for both drags and moves. Nodes without a String or StringPair user data leave the
    // previous status text in place.
    TreeView treeview = null;
    TreeNode node = null;

    // The source check only decides whether to look up a node; the lookup itself always goes to
    // the panel's own tree.
    if (e.getSource() instanceof TreeView)
      treeview = (TreeView)e.getSource();

    if (treeview != null)
      {
      if ((node = tree.getNodeAt(e.getX(), e.getY())) != null)
        {
        // link nodes show their URL, action nodes show their name
        if (node.getUserData() instanceof StringPair)
          setStatus(((StringPair)node.getUserData()).getFirst());
        else if (node.getUserData() instanceof String)
          setStatus(node.getName());
        }
      }
    }

  /**
   * Last text shown in the status bar, so repeated motion over the same node does not call
   * showStatus again.
   */
  public String statusText = null;

  private void setStatus(String text)
    {
    // Compared before assignment so that the first non-null text, after the field's initial null,
    // is always shown.
    if (!StringUtil.equalsNullSafe(statusText, text))
      {
      statusText = text;
      applet.showStatus(text);
      }
    }



  /**
   * Example: "ID=a, NAME=Root,URL=x?p=1,EXPANDED=" gives ID "a", NAME "Root", URL "x?p=1" and
   * EXPANDED "". Only the first "=" splits a pair, but a value can never hold a comma.
   */
  public HashMap parseAttributes(String nodeString)
    {
    HashMap attribs = null;
    StringTokenizer tok = null;
    String pair = null;
    int index = 0;

    // A later duplicate key replaces the earlier one, and keys stay case-sensitive, so loadNodes
    // only finds upper-case names such as ID.
    attribs = new HashMap(17);
    tok = new StringTokenizer(nodeString, ",");

    while (tok.hasMoreTokens())
      {
      // Tokens without "=" or starting with "=" have no key and are dropped.
      pair = tok.nextToken().trim();

      // if the attribute's value is empty, then index+1 will == pair.length()
      if (((index = pair.indexOf("=")) > 0))
        attribs.put(pair.substring(0, index).trim(), (pair.length() > (index + 1) ? pair.substring(index + 1).trim() : ""));
      }

    return attribs;
    }


  // HANDLE TREE EVENTS ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

  /** handle tree events */
  public void actionPerformed(ActionEvent event)
    {
    TreeEvent e = null;
    TreeNode node = null;

    // Plain ActionEvents from other sources are ignored and left unconsumed.
    if (!(event instanceof TreeEvent))
      return;

    e = (TreeEvent)event;

    // An event without a node is always consumed, so nothing else acts on it.
    if ((node = e.getNode()) != null)
      {
      // don't allow any user interaction while the applet is busy ...
      if (ResourceLoader.getWindow(this).getCursor().equals(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)) ||
          e.getNode().equals(tree.getFirstNode()))
        e.setConsumed(true);
      else
        {
        // Event IDs other than 50 and 52 are left unconsumed.
        switch (e.getID())
          {
          case 50:
            // Leaves still pass through this case and are consumed, but their expansion is not
            // changed.
            if (node.hasChildren())
              {
              if (node.isExpanded())
                node.setExpanded(false);
              else
                node.setExpanded(true);
              }

            // The layout is redone after toggling so newly shown or hidden children change the
            // visible rows. Clearing the selection keeps no node highlighted after a toggle.
            tree.doLayout();
            e.setConsumed(true);
            tree.setSelectedNode(null);
            break;

          case 52:
            e.setConsumed(true);
            break;
          }
        }
      }
    else
      e.setConsumed(true);
    }
  }
