/*
 * Keeps a list of entities in step with the grid rows: addNotify registers for change events of
 * this panel's type and calls reload, which queries the request queue and fills both lists in the
 * callback. Start, stop and progress events that arrive while a query is outstanding are buffered
 * and replayed once the result is in. Subclasses supply row creation, row refresh and the title
 * text; deleteSelected sends deletions through a background task and leaves row removal to later
 * stop events.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import javax.swing.JOptionPane;

/**
 * Titled list panel that loads its rows from the data service and
 * follows the changes reported for them.
 */
public abstract class BaseListPanel extends HeaderedPanel
   implements UpgradeListener, Constants {
   
   public final int type;
   public final String title;

   /**
    * Holds only the entities whose createRow result was not null, in the order they were added;
    * getRowCount and getRowsCopy read it.
    */
   public final ArrayList rows = new ArrayList(16);
   /**
    * Despite its name, true while a query is outstanding; the change handlers buffer events
    * instead of touching the table.
    */
   public boolean loaded = false;
   public ArrayList pendingChanges = null;
   
   public int getRowCount() {
      return (rows.size());
   }
   
   public ArrayList getRowsCopy() {
      return (new ArrayList(rows));
   }
   
   public abstract ItemModel createRow(Identifiable entry);
   public abstract void updateRow(ItemModel row);
   public abstract void updateTitle();
   
   public void addNotify() {
      super.addNotify();

      // Registering before reload means events raised during loading reach the buffer rather than
      // being lost.
      context.getRequestQueue().register(this, type);
      reload();
   }
   
   public void reload() {
      // Both lists are cleared together so their contents stay matched before the new rows arrive.
      rows.clear();
      table.clearRows();
      
      Callback callback = new Callback() {

         public void onResult(Object result) {
            // Cleared before replay so the handlers apply buffered changes directly instead of
            // buffering them again.
            loaded = false;
            setRows((ArrayList)result);
            applyPendingChanges();
            updateTitle();
         }
         public void onError(Throwable t) {
            loaded = false;
            // With no list loaded, buffered changes cannot be applied and are dropped.
            if (pendingChanges != null)
               pendingChanges.clear();
            setFooter("Load error");
         }
      };

      context.getRequestQueue().query(type, title, new ArrayList(16), 0, callback);
      // changes arriving before the callback are queued
      loaded = true;
   }
   
   private void setRows(ArrayList entries) {
      int rowCount = entries.size();
      if (rowCount > 0) {
         ItemModel[] rowData = new ItemModel[rowCount];
         for (int i = 0; i < rowCount; i++) {
            Identifiable entry = (Identifiable)entries.get(i);
            rowData[i] = createRow(entry);
            if (rowData[i] != null)
               rows.add(entry);
         }
         table.addRows(rowData);
      }
   }
   
   private void applyPendingChanges() {
      if (pendingChanges != null && pendingChanges.size() > 0) {
         int changesCount = pendingChanges.size();
         for (int i = 0; i < changesCount; i++) {
            EntityChangeEvent change = (EntityChangeEvent)pendingChanges.get(i);
            switch (change.getKind()) {
               case 0:
                  // A start for an entity already in the loaded result is skipped, which avoids a
                  // duplicate row.
                  if (rows.indexOf(change.getTarget()) == -1)
                     onStart(change);
                  break;
               case 1:
                  onStop(change);
                  break;
               case 2:
                  onProgress(change);
                  break;
            }
         }
         // Cleared so a later reload does not replay these events again.
         pendingChanges.clear();
      }
   }
   
   public void deleteSelected() {
      int[] indices = table.getSelectedIndices();
      if (indices.length == 0)
         return;
      
      ArrayList victims = new ArrayList(indices.length);
      // Collects the selected entities last to first; rows stay in the table until stop events
      // remove them.
      for (int i = indices.length - 1; i >= 0; i--) {
         ItemModel row = table.getRow(indices[i]);
         victims.add(row.getSelected());
      }
      
      Callback callback = new Callback() {
         
         public void onResult(Object result) {
            ResourceLoader.hideBusy(context, BaseListPanel.this);
         }
         public void onError(Throwable t) {
            ResourceLoader.hideBusy(context, BaseListPanel.this);
            // DataFormatException failures hide the busy indicator but show no dialog.
            if (!(t instanceof DataFormatException)) {
               OptionPane.showMessageDialog(ResourceLoader.getFrame(BaseListPanel.this),
                     ResultUtil.buildErrorMessage("Error: ", t), "Delete Error", JOptionPane.ERROR_MESSAGE);
            }
         }
      };
      
      BackgroundTask operation = new BackgroundTask(context, callback, this, 3);
      // The delete request is registered with the task so cancelling the task cancels it.
      operation.addCancelable(context.getRequestQueue().delete(victims, operation));
      ResourceLoader.showBusy(context, this);
   }
   
   public void onStart(EntityChangeEvent change) {
      if (loaded) {
         if (pendingChanges == null)
            pendingChanges = new ArrayList(1);
         
         pendingChanges.add(change);
         return;
      }
      
      Identifiable row = change.getTarget();
      ItemModel item = createRow(row);
      if (item != null) {
         rows.add(row);
         table.addRow(item);
         updateTitle();
      }
   }
   
   public void onStop(EntityChangeEvent change) {
      if (loaded) {
         if (pendingChanges == null)
            pendingChanges = new ArrayList(1);
         
         pendingChanges.add(change);
         return;
      }

      ArrayList rowList = rows;
      // Stop events match by the id in getNewValue, not by the target object; the scan from the
      // end removes only the first match, for example the last row whose getId() is 42.
      int key = change.getNewValue();
      for (int index = rowList.size() - 1; index >= 0; index--) {
         Identifiable target = (Identifiable)rowList.get(index);
         if (target.getId() == key) {
            rowList.remove(index);
            table.removeRowByKey(target);
            updateTitle();
            break;
         }
      }
   }
   
   public void onProgress(EntityChangeEvent change) {
      if (loaded) {
         if (pendingChanges == null)
            pendingChanges = new ArrayList(1);
         
         pendingChanges.add(change);
         return;
      }

      Identifiable key = change.getTarget();
      // Only rows already in the table are refreshed; after updateRow the row is repainted and
      // column 0 is refitted to the new text.
      ItemModel row = table.getRowByKey(key);
      if (row != null) {
         updateRow(row);
         table.repaintRow(row);
         table.updateColumnWidth(0);
      }
   }
   
   public BaseListPanel(AppContext context, int type, String title, Color color) {
      super(context, color);
      this.type = type;
      this.title = title;
   }

}
