/*
 * Shows the assignment screen: four list panels (user groups, services, caches, and the group list
 * held in serviceGroupPanel), arrow images, a status panel and a column of three action buttons,
 * all placed by hand in doLayout. Each list panel gets this panel as its parent, and
 * UserGroupTablePanel calls updateButtonStates whenever its title is refreshed, so the buttons
 * follow the row counts. Buttons here only carry action commands; ServiceActionPanel adds the
 * listeners that open the forms.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.SystemColor;
import java.util.ArrayList;

public class AssignmentPanel extends BorderedPanel implements StatusIcons, Constants, Sentinel, ButtonStyle {

   /**
    * Loaded once when the class initializes and shared by both left and right arrow images.
    */
   public static final Image flowArrowIcon =
         ResourceLoader.loadImage("/resources/flowRightArrow.gif");
   
   /**
    * Drawn between the service list and the cache list below it.
    */
   public static final Image upDownIcon =
         ResourceLoader.loadImage("/resources/upDownArrows.gif");

   public final AppContext context;
   public final UserGroupTablePanel userGroupPanel;
   public final ServiceListPanel serverPanel;
   public final CacheListPanel cachePanel;
   public final ServerListPanel serviceGroupPanel;
   public final ImagePanel leftArrowLabel;
   public final ImagePanel rightArrowLabel;
   public final ImagePanel arrowLabel;
   public final BevelButton permissionsButton;
   public final BevelButton serverAssignButton;
   public final BevelButton cacheAssignButton;
   public final BorderedPanel buttonPanel;
   
   public final StatusPanel statusPanel;

   /**
    * Each action button needs rows on both sides it links. Cache assignment counts only services
    * whose application is cacheable.
    */
   public void updateButtonStates() {
      
      int userCount = userGroupPanel.getRowCount();
      int serverCount = serverPanel.getRowCount();
      int serviceCount = serviceGroupPanel.getRowCount();
      int cacheCount = cachePanel.getRowCount();
      
      // Permissions links services to user groups, so both lists must have rows.
      permissionsButton.setEnabled(serverCount > 0 && userCount > 0);

      serverAssignButton.setEnabled(serverCount > 0 && serviceCount > 0);

      // Uses countActiveEntries rather than serverCount, because the cache form receives only
      // cacheable services, as ServiceActionPanel passes getActiveEntries.
      cacheAssignButton.setEnabled(cacheCount > 0 && countActiveEntries() > 0);
   }

   /**
    * Applies the same cacheable test as getActiveEntries to a copy of the service rows; walking
    * backward does not change the count.
    */
   public int countActiveEntries() {
      ArrayList serverList = serverPanel.getRowsCopy();
      int count = 0;
      for (int i = serverList.size() - 1; i >= 0; i--) {
         ApplicationService entry = (ApplicationService)serverList.get(i);
         if (entry.getApplication().isCacheable())
            count++;
      }
      return (count);
   }

   /**
    * Keeps the table order of the services whose application is cacheable. The result is a new list the caller may change.
    */
   public ArrayList getActiveEntries() {
      ArrayList serverList = serverPanel.getRowsCopy();
      int serverCount = serverList.size();

      // Sized for the worst case, where every service is cacheable.
      ArrayList serviceList = new ArrayList(serverCount);
      for (int i = 0; i < serverCount; i++) {
         ApplicationService entry = (ApplicationService)serverList.get(i);
         if (entry.getApplication().isCacheable())
            serviceList.add(entry);
      }
      return (serviceList);
   }
   
   /**
    * Three equal columns with an arrow gap after the first and second; each column holds a top
    * panel and a bottom panel split by the center arrow row.
    */
   public void doLayout() {
      Dimension size = getSize();
      Insets insets = getInsets();

      Dimension leftSize = leftArrowLabel.getPreferredSize();
      Dimension centerSize = arrowLabel.getPreferredSize();
      // The left arrow width is taken off twice, once per arrow gap; with a 640 wide panel, zero
      // insets and a 20 wide arrow, width is 600 and w is 200.
      int width = size.width - insets.left - insets.right - leftSize.width - leftSize.width;
      int w = width / 3;
      // The height left after the center arrow row is shared by the top and bottom rows; with
      // height 400 and a 32 high arrow, h is 184.
      int h = (size.height - insets.top - insets.bottom - centerSize.height) / 2;
      int x = insets.left;
      int y = insets.top;
      // m is the top of the bottom row, below the center arrow row (216 in the example above).
      int m = y + h + centerSize.height;

      // user group table panel
      userGroupPanel.setBounds(x, y, w, h);
      // The status panel is 20 wider than its column and is refreshed on every layout pass.
      statusPanel.setBounds(x, m, w + 20, h);
      statusPanel.refreshStatus();
      
      // left arrow panel
      x += w;
      // Arrows sit 5 below the top, at their preferred size.
      leftArrowLabel.setBounds(x, y + 5, leftSize.width, leftSize.height);
      
      // server table panel
      x += 40;
      // The step after the arrow is a fixed 40, not the arrow's measured width.
      serverPanel.setBounds(x, y, w, h);
      
      // center arrow panel
      arrowLabel.setBounds(x + (w - centerSize.width) / 2, y + h, centerSize.width, centerSize.height);
      
      // cache table panel
      cachePanel.setBounds(x, y + h + centerSize.height, w, h);
      
      // right arrow panel
      x += w;
      Dimension rightSize = rightArrowLabel.getPreferredSize();
      rightArrowLabel.setBounds(x, y + 5, rightSize.width, rightSize.height);
      
      // service group table panel
      x += 40;
      serviceGroupPanel.setBounds(x, y, w, h);

      // button panel
      buttonPanel.setBounds(x, y + h + centerSize.height, w, h);
   }
   
   public AssignmentPanel(AppContext context) {
      this.context = context;
      Presentable presentable = context.getAppInfo();

      setFont(presentable.getFont());
      // With no layout manager, doLayout sets every child's bounds.
      setLayout(null);
      
      userGroupPanel = new UserGroupTablePanel(context, this);
      add(userGroupPanel);
      
      StrutLayout panelLayout = new StrutLayout();
      panelLayout.setGap(8);

      statusPanel = new StatusPanel(context);
      add(statusPanel);
      
      leftArrowLabel = new ImagePanel(flowArrowIcon);
      add(leftArrowLabel);
      
      serverPanel = new ServiceListPanel(context, this);
      add(serverPanel);
      
      arrowLabel = new ImagePanel(upDownIcon);
      add(arrowLabel);
      
      cachePanel = new CacheListPanel(context, this);
      add(cachePanel);
      
      rightArrowLabel = new ImagePanel(flowArrowIcon);
      add(rightArrowLabel);
      
      serviceGroupPanel = new ServerListPanel(context, this);
      add(serviceGroupPanel);
      
      // The three buttons are stacked: each constraint ties a button's top-left to the bottom-left
      // of the one above.
      panelLayout = new StrutLayout();
      panelLayout.setGap(8);
      buttonPanel = new BorderedPanel();
      buttonPanel.setLayout(panelLayout);
      add(buttonPanel);
      
      permissionsButton = new BevelButton("Permissions...");
      permissionsButton.setMargin(BUTTON_INSETS);
      permissionsButton.setBackground(SystemColor.control);
      permissionsButton.setBorderPainted(true);
      permissionsButton.setActionCommand("permissions");
      buttonPanel.add(permissionsButton);
      
      serverAssignButton = new BevelButton("Server Assignments...");
      serverAssignButton.setMargin(BUTTON_INSETS);
      serverAssignButton.setBackground(SystemColor.control);
      serverAssignButton.setBorderPainted(true);
      serverAssignButton.setActionCommand("serverAssign");
      buttonPanel.add(serverAssignButton,
            new StrutLayout.StrutConstraint(permissionsButton, StrutLayout.BOTTOM_LEFT, StrutLayout.TOP_LEFT, StrutLayout.SOUTH, 1));
         
      cacheAssignButton = new BevelButton("Cache Assignments...");
      cacheAssignButton.setMargin(BUTTON_INSETS);
      cacheAssignButton.setBackground(SystemColor.control);
      cacheAssignButton.setBorderPainted(true);
      cacheAssignButton.setActionCommand("cacheAssign");
      buttonPanel.add(cacheAssignButton,
            new StrutLayout.StrutConstraint(serverAssignButton, StrutLayout.BOTTOM_LEFT, StrutLayout.TOP_LEFT, StrutLayout.SOUTH, 1));

      // The size group binds the three buttons with BOTH so StrutLayout sizes them together.
      StrutLayout.SizeGroup sizer = panelLayout.createSizeGroup();
      sizer.add(permissionsButton,    StrutLayout.BOTH);
      sizer.add(serverAssignButton,   StrutLayout.BOTH);
      sizer.add(cacheAssignButton,    StrutLayout.BOTH);
      
      // Run once all panels exist; the user-group list only fills after addNotify, so Permissions
      // starts disabled.
      updateButtonStates();
   }
}
