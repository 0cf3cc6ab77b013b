/*
 * Keeps an ordered list of EventListener objects in an array that this class replaces, rather than
 * modifies, on each add or remove. Writers hold the object's monitor. Readers take the volatile
 * reference with no lock, so an array returned by getListeners keeps its contents while it is
 * iterated, even if another thread adds or removes a listener. When there are no listeners the
 * field is null, not an empty array.
 */
package unnamed;

import java.util.EventListener;

public class ListenerList {
    // Copy-on-write array of listeners; null when there are none.
    public volatile EventListener[] listeners = null;

    /**
     * Nothing stops duplicates: adding the same listener twice stores two entries, and two
     * removals are needed.
     */
    public void addListener(EventListener listener) {
        synchronized (this) {
            if (listeners == null) listeners = (new EventListener[]{listener});
            else {
                EventListener[] newBuffer = new EventListener[listeners.length + 1];
                System.arraycopy(listeners, 0, newBuffer, 0, listeners.length);
                newBuffer[listeners.length] = listener;
                listeners = newBuffer;
            }
        }
    }

    public void removeListener(EventListener listener) {
        synchronized (this) {
            if (listeners == null || listeners.length == 0) {
                return;
            }
            // Check to see if present
            boolean present = false;
            int pos = -1;
            // Searches from the end and matches by identity, so only the last occurrence goes. For
            // example, [a, b, a] minus a becomes [a, b].
            for (int i = listeners.length - 1; i >= 0; --i) {
                if (listeners[i] == listener) {
                    pos = i;
                    present = true;
                    break;
                }
            }
            if (!present) return;
            // Removing the only entry puts the field back to null, which keeps size and
            // getListeners reporting an empty list the usual way.
            if (listeners.length == 1) {
                listeners = null;
                return;
            }
            EventListener[] newBuffer = new EventListener[listeners.length - 1];

            if (pos == 0)
                System.arraycopy(listeners, 1, newBuffer, 0, listeners.length - 1);
            else {
                // Example: for length 4 and pos 1, index 0 is copied, then indices 2 and 3 move to
                // 1 and 2.
                System.arraycopy(listeners, 0, newBuffer, 0, pos);
                if (pos < listeners.length - 1) {
                    System.arraycopy(listeners, pos + 1, newBuffer,
                            pos, listeners.length - pos - 1);
                }
            }
            this.listeners = newBuffer;
        }
    }

    /**
     * Returns the shared live array, or null when empty. Callers must not write into it, since
     * later readers see the same array.
     */
    public EventListener[] getListeners() {
        return listeners;
    }

    public int size() {
        // Reads the volatile field once, so the null check and the length come from the same
        // array.
        EventListener[] l = listeners;
        return l != null ? l.length : 0;
    }
}
