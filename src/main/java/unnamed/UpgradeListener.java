package unnamed;

import java.util.EventListener;

/**
 * Receives upgrade start, stop and progress notifications carrying an EntityChangeEvent.
 */
public interface UpgradeListener extends EventListener {
  public void onStart(EntityChangeEvent event);
  public void onStop(EntityChangeEvent event);
  public void onProgress(EntityChangeEvent event);
}
