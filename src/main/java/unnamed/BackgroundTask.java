package unnamed;

import java.awt.Component;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.ArrayList;

/**
 * Passes the outcome of queued requests on to a callback for the component that asked for them.
 * The requests given to addCancelable are canceled when that component's window is disposed
 * before they answer, and nothing is passed on after that. The mode the callers give is their kind
 * of work (1 load, 2 save, 3 delete); nothing here depends on it.
 */
public class BackgroundTask implements Callback, HierarchyListener {
  public final AppContext context;
  public final Callback callback;
  public final Component owner;
  public final ArrayList requests = new ArrayList(4);
  public boolean canceled = false;

  public BackgroundTask(AppContext context, Callback callback, Component owner, int mode) {
    this.context = context;
    this.callback = callback;
    this.owner = owner;
    // With a null owner the task never cancels on its own and every outcome is passed on.
    if (owner != null) {
      owner.addHierarchyListener(this);
    }
  }

  public void addCancelable(Marker request) {
    if (request != null) {
      requests.add(request);
    }
  }

  public void hierarchyChanged(HierarchyEvent e) {
    // Only a change that leaves the owner not displayable cancels; other hierarchy changes are
    // ignored.
    if ((e.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) != 0 && !owner.isDisplayable()) {
      canceled = true;
      owner.removeHierarchyListener(this);
      // Requests added after this point are not canceled here.
      for (int i = 0; i < requests.size(); i++) {
        context.getRequestQueue().cancel((Marker) requests.get(i));
      }
    }
  }

  /**
   * The first result or error detaches the listener; once canceled, outcomes are dropped.
   */
  public void onResult(Object result) {
    if (owner != null) {
      owner.removeHierarchyListener(this);
    }
    if (!canceled && callback != null) {
      callback.onResult(result);
    }
  }

  public void onError(Throwable error) {
    if (owner != null) {
      owner.removeHierarchyListener(this);
    }
    if (!canceled && callback != null) {
      callback.onError(error);
    }
  }
}
