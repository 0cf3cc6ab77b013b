/*
 * A listener with a single callback, onEvent, that receives an UpgradeEvent.
 */
package unnamed;

import java.util.EventListener;

public interface UpgradeEventListener extends EventListener {

  public abstract void onEvent(UpgradeEvent event);

}
