package unnamed;

import java.awt.Component;
import java.util.ArrayList;

/**
 * Data model for a list of records that is loaded from the database.
 * <p>
 * The given component is repainted when loading has finished.
 * </p>
 */
public class ItemListModel implements Sentinel {

    /**
     * The current application session.
     */
    public AppContext session;

    /**
     * The component that will be repainted when the list has loaded.
     */
    public Component component;

    /**
     * The loaded list of items to show.
     */
    public ArrayList items;

    /**
     * Loads all items of table 9 from the database into the list.
     */
    public void load() {

        // Load any matching items from the database.
        if (items == null) {
            // An existing list is reused and cleared so that holders of the reference see the
            // reload.
            items = new ArrayList(14);
        } else {
            items.clear();
        }
        // The query fills items and then calls LoadHandler. Until then the list may be empty.
        session.getRequestQueue().query(9, null, items, 0, new LoadHandler());
    }

    /**
     * Get the list of items. Load them if necessary.
     *
     * @return The list of items.
     */
    public ArrayList getItems() {
        // Only the first call triggers a load. The returned list may still be filling when it is
        // returned.
        if (items == null) {
            load();
            return items;
        }
        return items;
    }

    /**
     * Constructs new model instance for the given session with the aid
     * of the given AWT component.
     *
     * @param session The application session to which the model is
     * connected.
     * @param component The AWT component which is repainted when the
     * list has loaded.
     */
    public ItemListModel(AppContext session, Component component) {
        this.session = session;
        this.component = component;
    }

    /**
     * Callback that repaints the component when loading has finished.
     */
    protected class LoadHandler implements Callback {

        /**
         * Creates the handler.
         */
        protected LoadHandler() {
        }

        /**
         * Repaints the component.
         *
         * @param result The result of the load.
         */
        @Override
        public void onResult(final Object result) {
            // Runs on completion only. On error the component is not repainted.
            component.repaint();
        }

        /**
         * Errors are ignored.
         */
        @Override
        public void onError(Throwable ex) {
        }
    }
}
