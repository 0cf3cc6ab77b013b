package unnamed;

import java.util.ArrayList;

/**
 * A list of items of one type loaded through the application client. Change
 * notifications keep it current and are passed on to the registered
 * listeners; notifications received while loading are replayed afterwards.
 */
public class ItemList implements UpgradeListener, Constants {

/**
 * The type of element stored in this list.
 */
public final int type;

/**
 * Container for the listeners associated with this model.
 */
public final ArrayList listeners = new ArrayList(1);

/**
 * Container for the items of this list.
 */
public final ArrayList items = new ArrayList(16);

/**
 * True if this list is being loaded.
 */
public boolean loading = false;

/**
 * Events received while loading, replayed once loading completes.
 */
public ArrayList pending = null;

/**
 * The application context associated with this list.
 */
public final AppContext model;

/**
 * Subscribe to notifications for this list type and load the list.
 *
 * @param callback The callback informed when loading ends.
 */
public void load(Callback callback)
	{
	model.getRequestQueue().register(this,type); // subscribe to notifications
	refresh(callback); // populate the list
	}

/**
 * Add a listener to this model.
 *
 * @param listener The listener to be added.
 */
public void addListener(UpgradeListener listener)
	{
	listeners.add(listener); // register listener
	}

/**
 * Reload all items of this list's type.
 *
 * @param callback The callback informed when loading ends.
 */
public void refresh(Callback callback)
	{
	items.clear(); // clear existing items
	final Callback next = callback;
	final Callback wrapper = new Callback()
		{
		public void onResult(Object result)
			{
			// Loading is cleared before the replay, because onStart, onStop and onProgress queue
			// events again while loading is set.
			ItemList.setLoading(ItemList.this,false);
			ItemList.flushPending(ItemList.this);
			// The caller receives the live items list, not a copy.
			next.onResult(ItemList.this.items);
			}

		public void onError(Throwable error)
			{
			ItemList.setLoading(ItemList.this,false);
			// Events queued during a failed load are dropped.
			if (ItemList.getPending(ItemList.this) != null)
				ItemList.getPending(ItemList.this).clear();
			next.onError(error);
			}
		};
	// The loading flag is set after the fetch call; if the fetch finishes at once, loading is left
	// true and all later events queue until another refresh.
	model.getRequestQueue().query(type,null,items,0,wrapper);
	loading = true;
	}


/**
 * Replay the events received while the list was loading, in the order they
 * were received.
 */
private void applyPending()
	{
	if (pending == null || pending.size() == 0)
		return; // nothing to do
	final int countPend = pending.size(); // number of pending items
	for (int scan = 0; scan < countPend; ++scan)
		{
		final EntityChangeEvent event = (EntityChangeEvent)pending.get(scan);
		switch (event.getKind())
			{
			case 0: // start-- only added if not "already there"
				// A start event is skipped if the loaded list already holds the same target
				// object, so an item does not appear twice.
				if (items.indexOf(event.getTarget()) == -1)
					onStart(event);
				break;
			case 1: onStop(event); break; // stop
			case 2: onProgress(event); break; // progress
			}
		}
	pending.clear(); // clear old content
	}

/**
 * Fire the addition of an element to the list. A notification will be sent to
 * the event listeners (in reverse order) attached to this model.
 *
 * @param event The state change to be sent onward.
 */
public void fireAdded(EntityChangeEvent event)
	{
	// Listeners added last hear first.
	for (int scan = listeners.size() - 1; scan >= 0; --scan)
		((UpgradeListener)listeners.get(scan)).onStart(event);
	}

/**
 * Fire the removal of an element from the list. A notification will be sent to
 * the event listeners (in reverse order) attached to this model.
 *
 * @param event The state change to be sent onward.
 */
public void fireRemoved(EntityChangeEvent event)
	{
	for (int scan = listeners.size() - 1; scan >= 0; --scan)
		((UpgradeListener)listeners.get(scan)).onStop(event);
	}

/**
 * Fire the update of an element in the list. A notification will be sent to
 * the event listeners (in reverse order) attached to this model.
 *
 * @param event The state change to be sent onward.
 */
public void fireUpdated(EntityChangeEvent event)
	{
	for (int scan = listeners.size() - 1; scan >= 0; --scan)
		((UpgradeListener)listeners.get(scan)).onProgress(event);
	}

/**
 * Add an item to this list, and fire changes to the listeners. While the
 * list is loading, the event is queued instead.
 *
 * @param event The upgrade event being processed.
 */
public void onStart(EntityChangeEvent event)
	{
	if (loading) // still refreshing...
		{
		if (pending == null) // allocate if needed
			pending = new ArrayList(1);
		pending.add(event); // update pending changes
		return;
		}
	final Identifiable item = event.getTarget(); // target
	items.add(item); // append this item
	fireAdded(event); // pass the "add" event onward
	}

/**
 * Remove an item from this list, and fire changes to the listeners. While
 * the list is loading, the event is queued instead.
 *
 * @param event The upgrade event being processed.
 */
public void onStop(EntityChangeEvent event)
	{
	// nothing to remove-- still loading (update in queue)
	if (loading) // still refreshing...
		{
		if (pending == null) // allocate if needed
			pending = new ArrayList(1);
		pending.add(event); // update pending changes
		return;
		}

	// remove the item with the event's id from the model
	final ArrayList list = items; // list
	final int id = event.getNewValue(); // id
	// Only the last matching entry is removed and reported; an unknown id produces no event.
	for (int scan = list.size() - 1; scan >= 0; --scan)
		if (((Identifiable)list.get(scan)).getId() == id)
			{
			list.remove(scan); // remove element
			fireRemoved(event); // pass removal onward
			break; // only one entry possible
			}
	}

/**
 * Pass an item update on to the listeners. While the list is loading, the
 * event is queued instead.
 *
 * @param event The upgrade event being processed.
 */
public void onProgress(EntityChangeEvent event)
	{
	// still loading (update in queue)
	if (loading) // still refreshing...
		{
		if (pending == null) // allocate if needed
			pending = new ArrayList(1);
		pending.add(event); // update pending changes
		return;
		}
	fireUpdated(event); // pass the "update" event onward
	}

/**
 * Setter for the loading flag.
 *
 * @param owner The list to be updated.
 * @param loading The new loading state.
 */
public static void setLoading(ItemList owner, boolean loading)
	{
	owner.loading = loading;
	}

/**
 * Flush the pending event values.
 *
 * @param owner The list to be flushed.
 */
public static void flushPending(ItemList owner)
	{
	owner.applyPending();
	}

/**
 * Getter for pending list (which may be null).
 *
 * @param owner The list to be queried.
 * @return The pending events of the list.
 */
public static ArrayList getPending(ItemList owner)
	{
	return owner.pending;
	}

/**
 * Constructor for initialization.
 *
 * @param model The application context associated with this model.
 * @param type The type of element stored in this list.
 */
public ItemList(AppContext model, int type)
	{
	this.model = model; // application context
	this.type = type; // list item type
	}
}
