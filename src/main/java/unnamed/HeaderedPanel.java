/*
 * Builds a raised panel with a colored, bevelled title bar, a scrolling single-column grid and a
 * footer label below. Pressing the left mouse button on the title label asks the popup provider
 * for a menu and shows it at the pointer. Subclasses fill table and change the title and footer
 * texts through setTitle and setFooter.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.PopupMenu;
import java.awt.SystemColor;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Provides a decorated and titled grid panel.
 */
public class HeaderedPanel extends BorderedPanel implements StatusIcons, ButtonStyle {
   
   public final SelectableGrid table;
   public final LabelComponent titleLabel;
   public final LabelComponent footerLabel;
   public final AppContext context;
   
   /**
    * Null means pressing the title shows no menu.
    */
   public PopupMenuProvider popupProvider = null;
   
   private void showPopup(MouseEvent event) {
      if (popupProvider != null) {
         PopupMenu menu = popupProvider.createPopupMenu();
         // Null or empty menus are not shown.
         if (menu != null && menu.getItemCount() > 0) {
            // An AWT PopupMenu needs a parent component before show can place it.
            add(menu);
            menu.show(HeaderedPanel.this, event.getX(), event.getY());
         }
      }
   }
   
   public void setTitle(String value) {
      titleLabel.setText(value);
   }
   
   public void setFooter(String value) {
      footerLabel.setText(value);
   }

   public void setPopupProvider(PopupMenuProvider provider) {
      this.popupProvider = provider;
   }
   
   public HeaderedPanel(AppContext c, Color titleColor) {
      super();
      context = c;
      
      Presentable presentable = context.getAppInfo();

      setLayout(new BorderLayout(0, 0));
      
      BorderedPanel mainPanel = new BorderedPanel(new BorderLayout(0, 0));
      mainPanel.setBorder(RAISED_BORDER);
      add(mainPanel, BorderLayout.CENTER);
      
      BorderedPanel titlePanel = new BorderedPanel();
      titlePanel.setLayout(new BorderLayout(0, 0));
      titlePanel.setOpaque(true);
      titlePanel.setBackground(titleColor);

      // A bevel in the title color wrapped around 1 pixel insets.
      titlePanel.setBorder(Borders.createLayered(
         Borders.createBevel(0,
            SystemColor.controlLtHighlight, titleColor,
            SystemColor.controlDkShadow, SystemColor.controlShadow),
         Borders.createInsets(1, 1, 1, 1)));
      mainPanel.add(titlePanel, BorderLayout.NORTH);
      
      titleLabel = new LabelComponent();
      titleLabel.setFont(new Font(presentable.getFontName(), Font.BOLD, presentable.getFontSize()));
      titleLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      titleLabel.addMouseListener(new MouseAdapter() {
         // show popup menu on the
         // title label component only
         public void mousePressed(MouseEvent event) {
            // Left button only; a press on the title label opens the menu.
            if ((event.getModifiers() & InputEvent.BUTTON1_MASK) != 0) {
               if (titleLabel.contains(event.getX(), event.getY()))
                  showPopup(event);
            }
         }
      });
      titlePanel.add(titleLabel, BorderLayout.CENTER);
      
      ScrollContainer scroller = new ScrollContainer();
      mainPanel.add(scroller, BorderLayout.CENTER);
      
      table = new SelectableGrid();
      Segment[] columns = {
         new Segment("Name", 0),
      };
      table.setColumns(columns);
      // The grid has only the Name column, set collapsed.
      table.getColumn(0).setCollapsed(true);
      table.setAlternateRowColor((Color)null);
      scroller.getView().setContent(table);
      
      footerLabel = new LabelComponent();
      // The footer sits outside the raised border, under the grid.
      add(footerLabel, BorderLayout.SOUTH);
   }
}
