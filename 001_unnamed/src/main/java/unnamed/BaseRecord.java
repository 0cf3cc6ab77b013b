package unnamed;

import java.util.EventListener;

/**
 * The part all records share: the key the record cache holds them under, the listeners told when
 * a record's values change, and the order records are listed in (by name, alphanumerically, then
 * by id).
 */
public abstract class BaseRecord implements Identifiable, Comparable, Constants {

    public Object key;
    public final ListenerList changeListeners = new ListenerList();

    public void setKey(Object key) {
        this.key = key;
    }

    /** Takes the values of a newer copy of the same record, as loaded from the device. */
    public void update(Identifiable newer) {
        copyFrom(newer);
    }

    /** The name the record is listed and sorted by; records without one return null. */
    public String getName() {
        return null;
    }

    public void addChangeListener(ChangeListener listener) {
        changeListeners.addListener(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        changeListeners.removeListener(listener);
    }

    /** Tells the change listeners that the record's values changed. */
    public void fireChanged() {
        EventListener[] listeners = changeListeners.getListeners();
        if (listeners == null)
            return;
        UpgradeStateEvent event = new UpgradeStateEvent(this);
        for (int i = 0; i < listeners.length; i++)
            ((ChangeListener) listeners[i]).changed(event);
    }

    public int compareTo(Object obj) {
        BaseRecord other = (BaseRecord) obj;
        int result = DEFAULT_COMPARATOR.compare(getName(), other.getName());
        return result != 0 ? result : Integer.compare(getId(), other.getId());
    }
}
