/*
 * Carries one change notification: an int kind, an old and a new int value, and the Identifiable
 * the change concerns, with the event source held by EventObject. Every field is final and set
 * only by the constructor.
 */
package unnamed;

import java.util.EventObject;

public class EntityChangeEvent extends EventObject {
    /**
     * The meaning of each kind value is up to whoever fires the event, since nothing here checks
     * it.
     */
    public final int kind;
    public final int oldValue;     /* old value */
    public final int newValue;     /* new value */
    public final Identifiable target; /* the object related to the change */

    public EntityChangeEvent(Object source, int kind, int oldValue, int newValue, Identifiable target) {
        super(source);
        this.kind = kind;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.target = target;
    }

    public int getKind() {
        return kind;
    }

    public int getOldValue() {
        return oldValue;
    }

    public int getNewValue() {
        return newValue;
    }

    public Identifiable getTarget() {
        return target;
    }
}
