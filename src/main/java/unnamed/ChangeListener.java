/*
 * Declares the single callback that receives UpgradeStateEvent notifications.
 */
package unnamed;

import java.util.EventListener;

/**
 * A listener of <code>UpgradeStateEvent</code>s.
 */
public abstract interface ChangeListener extends EventListener {

    public abstract void changed(UpgradeStateEvent event);
}
