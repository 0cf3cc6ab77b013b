/*
 * An event object that carries only its source and no upgrade data.
 */
package unnamed;

import java.util.EventObject;

public class UpgradeEvent extends EventObject {

  public UpgradeEvent(Object source) {
    super(source);
  }

}
