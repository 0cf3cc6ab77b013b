package unnamed;

import java.util.EventListener;

/**
 * Receives upgrade start, stop and progress notifications carrying an UpgradeChange.
 */
public interface UpgradeListener extends EventListener {
  public void onStart(UpgradeChange event);
  public void onStop(UpgradeChange event);
  public void onProgress(UpgradeChange event);
}
