package unnamed;

import java.awt.PopupMenu;
import java.awt.event.MouseEvent;

/**
 * Says which mouse events open a popup and builds the menu.
 */
public interface PopupMenuProvider {

   public boolean isPopupTrigger(MouseEvent event);
   public PopupMenu createPopupMenu();
}
