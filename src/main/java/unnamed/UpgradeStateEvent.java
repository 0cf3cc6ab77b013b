/*
 * A plain event object that holds just its source and no state data.
 */
package unnamed;

import java.util.EventObject;

public class UpgradeStateEvent extends EventObject {

  public UpgradeStateEvent(Object source) {
    super(source);
  }

}
