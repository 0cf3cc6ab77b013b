/*
 * Weak reference carrying a key, so once cleared and queued it still names the map entry to
 * remove.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class KeyedWeakReference extends WeakReference {

    public final Object key;

    public Object getKey() {
      return this.key;
    }

    public KeyedWeakReference(Object referant, ReferenceQueue q, Object key) {
      super(referant, q);
      this.key = key;
    }
  }
