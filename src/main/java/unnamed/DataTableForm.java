package unnamed;

import java.util.ArrayList;
import javax.swing.JOptionPane;

/** 
 * DataTableForm is the base class of panels which display
 * a list of managed objects loaded from the DataService. This class
 * handles the following:  
 * <li> Displays the list of managed objects with the given actions
 * <li> Supports subclass customization
 */
public abstract class DataTableForm extends ActionListPanel 
implements UpgradeListener 
{ 

  /** Data type:  the type used for this form. */
  public final int dataType;  

  /** Instructions passed with the load request. */
  public String instructions;

  public final ArrayList items = new ArrayList(16);	
  public boolean loading = false;
  public ArrayList pendingChanges = null;

  /**
   * Sets instructions for this form.  This method should be called
   * before this component was added to the container.  
   */
  public void setInstructions (String s)
  {
    instructions = s;
  }

  /** 
   * Overrides the addNotify to register this object as the receiver of the
   * DataService and load the items.
   * @see DataService
   */
  public void addNotify ()
  {
    super.addNotify();

    // Registering before loading means changes that arrive during the load are queued in
    // pendingChanges instead of being lost.
    context.getRequestQueue().register(this, dataType);
    loadItems();
  }

  /**
   * Overrides the removeNotify to unregister this object from the DataService.
   * @see DataService
   */
  public void removeNotify ()
  {
    super.removeNotify();
    context.getRequestQueue().unregister(this, dataType);
  }

  /**
   * Loads a collection of items in this form.  This method will send a LOAD
   * request to the DataService to retrieve the available objects for this form.
   */
  public void loadItems ()
  {
    items.clear();
    view.clearRows();

    Callback loadCB = new Callback() {
      public void onResult(Object ret) {
        DataTableForm.this.loading = false;
        ResourceLoader.hideBusy(context, DataTableForm.this);
        DataTableForm.this.setItems((ArrayList)ret);
        DataTableForm.this.applyPendingChanges();
      }

      public void onError(Throwable t) {
        DataTableForm.this.loading = false;
        ResourceLoader.hideBusy(context, DataTableForm.this);
        // On failure the queued changes are dropped, since there is no loaded list to apply them
        // to.
        if (pendingChanges != null)
          pendingChanges.clear();
        if (t instanceof DataFormatException)
          return;
        String title = "Load Error";
        String caption = "Error: " + t.getMessage();
        OptionPane.showMessageDialog(DataTableForm.this, caption, title,
          JOptionPane.ERROR_MESSAGE);
      }
    };
                                                                                
    // Do a load request
    BackgroundTask task = new BackgroundTask(context, loadCB, this, 1);
    task.addCancelable(context.getRequestQueue().query(dataType, 
      instructions, new ArrayList(16), 0, task)); 

    // The flag is set after the request is queued; if the callback ran synchronously before this
    // line, loading would stay true, so this order relies on the task running later.
    loading = true;
    ResourceLoader.showBusy(context, this);
  }

  /**
   * Initializes the view using the given collection of managed objects.
   * This method will iterate through the collection and create the
   * data rows using the createRow method.
   *
   * @see #createRow
   */
  public void setItems (ArrayList list)
  {
    int size = list.size();
    // An empty result adds no rows, and the view was already cleared by loadItems.
    if (size <= 0)
      return;

    final ArrayList savedList = items;
    final ItemModel[] rows = new ItemModel[size];

    for (int i=0; i<size; i++) {
      Identifiable item = (Identifiable)list.get(i);
      rows[i] = createRow(item);
      // A null row from createRow drops the object, so items and the view stay in step.
      if (rows[i] != null)
        savedList.add(item);
    }

    view.addRows(rows);
  }

  /** 
   * This method will process all the pending changes that were 
   * queued in the pendingChanges ArrayList.  It will iterate
   * through the ArrayList and apply the change based on the event
   * type.
   */
  private void applyPendingChanges () 
  {
    if ((pendingChanges == null) || (pendingChanges.size() == 0))
      return;

    // apply to the list
    int size = pendingChanges.size();
    for (int i=0; i<size; i++) {
      EntityChangeEvent evt = (EntityChangeEvent)pendingChanges.get(i);
                                                                           
      switch (evt.getKind()) {
        case 0:
          // Check if the item is in the list
          if (items.indexOf(evt.getTarget()) == -1) 
            this.onStart(evt);
          break;
        case 1:
          // Stop and progress events are replayed as they are; a stop for an id that is no longer
          // in the list finds nothing.
          this.onStop(evt);
          break;
        case 2:
          this.onProgress(evt);
          break;
      }
    }

    // clear
    pendingChanges.clear();
  }

  /**
   * Creates a row of data that will display data in this item based on the
   * given object.  This method is called from the setItems to create an
   * array of ItemModels that will be added to the view.
   *
   * @see #setItems
   */
  public abstract ItemModel createRow (Identifiable obj);

  /**
   * Updates the ItemModel with the current data in the selected object
   * for the ItemModel.  This method is called from onProgress
   * after the ItemModel has been found in the view.
   */
  public abstract void updateRow (ItemModel item);

  /**
   * Deletes the selected rows in the view.
   */
  public void deleteSelected ()
  {
    int[] indices = view.getSelectedIndices();
    if (indices.length == 0)
      return;

    ArrayList list = new ArrayList(indices.length);
    // The list is built in reverse selection order; the rows are removed later through stop
    // events, not here.
    for (int i=indices.length-1; i>=0; i--) {
      ItemModel item = view.getRow(indices[i]);
      list.add(item.getSelected());
    }

    Callback cb = new Callback() {
      public void onResult(Object ret) {
        ResourceLoader.hideBusy(context, DataTableForm.this);
        updateActionStates();
      }

      public void onError(Throwable t) {
        ResourceLoader.hideBusy(context, DataTableForm.this);
        if (t instanceof DataFormatException)
          return;
        Object msgText = ResultUtil.buildErrorMessage("Error: ", t);
        OptionPane.showMessageDialog(DataTableForm.this, msgText,
            "Delete Error", JOptionPane.ERROR_MESSAGE);
      }
    };

    BackgroundTask task = new BackgroundTask(context, cb, this, 3);
    task.addCancelable(context.getRequestQueue().delete(list, task));
    ResourceLoader.showBusy(context, this);
  }

  /**
   * Processes a new START event by adding a row for the given
   * target in the event.
   *
   * @param e - EntityChangeEvent with target as instance of Identifiable
   */
  public void onStart (EntityChangeEvent e)
  {
    // This form is in the middle of load request
    if (this.loading) {
      if (pendingChanges == null)
        pendingChanges = new ArrayList(1);
      pendingChanges.add(e);
      return;
    }

    Identifiable obj = e.getTarget();
    ItemModel item = createRow(obj);
                                                                               
    if (item != null) {
      items.add(obj);
      view.addRow(item);
    }
  }

  /**
   * Processes a new STOP event by removing the row where an id of
   * the removed object matches the id of the object represented by
   * the row.
   */
  public void onStop (EntityChangeEvent e)
  {
    // This form is in the middle of load request
    if (this.loading) {
      if (pendingChanges == null)
        pendingChanges = new ArrayList(1);
      pendingChanges.add(e);
      return;
    }

    int targetId = e.getNewValue();
    ArrayList list = this.items;

    // Find the target id from the items
    for (int i=list.size()-1; i>=0; i--) {
      Identifiable obj = (Identifiable)list.get(i);
      // Matching is by id rather than by identity, because the event carries only the removed id
      // in getNewValue.
      if (obj.getId() == targetId) {
        list.remove(i);
        view.removeRowByKey(obj);
        updateActionStates();
        // Only the first match found from the end is removed.
        break;
      }
    }
  }

  /**
   * Processes a PROGRESS event by updating the row for the
   * given target object.
   *
   * @param e - EntityChangeEvent
   */
  public void onProgress (EntityChangeEvent e)
  {
    // This form is in the middle of load request
    if (this.loading) {
      if (pendingChanges == null)
        pendingChanges = new ArrayList(1);
      pendingChanges.add(e);
      return;
    }

    Identifiable obj = e.getTarget();
    // The row is found by its object key; an unknown object is ignored.
    ItemModel item = view.getRowByKey(obj);

    if (item != null) {
      updateRow(item);
      view.repaintRow(item);
    }
  }

  /**
   * Creates an instance of this panel with the given actions, data type
   * and instructions.
   */
  public DataTableForm (AppContext ctx, ActionModel[] actions, 
                           int dataType, String instructions) 
  {
    this(ctx, actions, null, dataType, instructions);
  }

  /**
   * Creates an instance of this panel with the given actions, view,
   * data type and instructions.
   */
  public DataTableForm (AppContext ctx, ActionModel[] actions, 
                           SelectableGrid view, int dataType,
                           String instructions) 
  {
    super(ctx, actions, view); 
    this.dataType = dataType;
    // A null here means the load is sent without instructions unless a subclass calls
    // setInstructions before addNotify.
    setInstructions(instructions);
  }
}
