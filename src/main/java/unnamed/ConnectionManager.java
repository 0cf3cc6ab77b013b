package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The request queue: one worker thread runs the queued tasks in order against the device over
 * one RecordLoader, and the tasks hand their results back on the AWT event queue. Each request
 * returns the Marker its task carries, which cancel takes. It also keeps the event socket that
 * selectDevice opens, and the listeners registered on it.
 */
public class ConnectionManager implements Runnable {
  public final AppContext context;
  public final LinkedList queue = new LinkedList();
  public Thread worker;
  public Task current;
  public RemoteEventClient eventClient;

  public ConnectionManager(AppContext context) {
    this.context = context;
  }

  public synchronized void start() {
    if (worker == null) {
      worker = new Thread(this, "RequestQueue");
      worker.setDaemon(true);
      worker.start();
    }
  }

  public void stop() {
    Thread thread;
    synchronized (this) {
      thread = worker;
      worker = null;
      queue.clear();
      notifyAll();
    }
    // The interrupt is sent outside the lock, after the queue has already been cleared under it.
    if (thread != null) {
      thread.interrupt();
    }
    if (eventClient != null) {
      eventClient.stop();
    }
  }

  public void run() {
    RecordLoader loader = null;
    while (true) {
      Task task;
      synchronized (this) {
        current = null;
        // Clears any interrupt left by a cancel that came after its task had finished, so it
        // cannot hit the next task.
        Thread.interrupted();
        // stop sets worker to null and calls notifyAll, which ends this wait; the check below then
        // makes the thread return.
        while (worker == Thread.currentThread() && queue.isEmpty()) {
          try {
            wait();
          }
          catch (InterruptedException ex) {
          }
        }
        if (worker != Thread.currentThread()) {
          return;
        }
        task = (Task) queue.removeFirst();
        current = task;
      }
      try {
        // The loader is created lazily on the worker thread and reused for every later task.
        if (loader == null) {
          loader = new RecordLoader(context);
        }
        task.execute(context, loader);
      }
      catch (InterruptedException ex) {
        // the task was canceled, or the queue stopped
      }
      catch (Exception ex) {
        // Any other failure goes to the task's own callback. A canceled task ends by
        // InterruptedException and reports nothing.
        ResultUtil.notifyError(context, task.callback, ex);
      }
    }
  }

  public Marker submit(Task task) {
    synchronized (this) {
      queue.addLast(task);
      notifyAll();
    }
    // The Marker returned is the task's owner, which is what cancel matches against.
    return task.getOwner();
  }

  /** Drops the queued tasks of this request and interrupts it if it is running. */
  public synchronized void cancel(Marker request) {
    // The loop runs backwards so that a removal does not shift the entries still to be checked.
    for (int i = queue.size() - 1; i >= 0; i--) {
      if (((Task) queue.get(i)).getOwner() == request) {
        queue.remove(i);
      }
    }
    // Once stop has cleared worker, nothing is interrupted here.
    if (current != null && current.getOwner() == request && worker != null) {
      worker.interrupt();
    }
  }

  /** Lists the objects of a type, or those the filter selects, into results (see QueryResultTask's modes). */
  public Marker query(int type, String filter, List results, int mode, Callback callback) {
    return submit(new QueryResultTask(context, new Marker(), callback, type, filter, results, mode));
  }

  /** Passes on the first object the filter selects, or null. */
  public Marker query(int type, String filter, Callback callback) {
    return query(type, filter, new ArrayList(1), 3, callback);
  }

  /** Passes on the object, from the cache when it holds it. */
  public Marker fetchObject(int id, int type, Callback callback) {
    return submit(new GetObjectTask(context, new Marker(), callback, id, type));
  }

  /** Reads the object from the device again and passes it on. */
  public Marker refreshObject(int id, int type, Callback callback) {
    return submit(new RefreshObjectTask(context, new Marker(), callback, id, type));
  }

  /** Sends a request string of data.kb and passes on the reply's values. */
  public Marker send(String request, Callback callback) {
    return submit(new ResourceLoadTask(context, new Marker(), callback, 2, request));
  }

  /** Adds the object on the device and passes on the added object with its new id. */
  public Marker create(Identifiable target, Callback callback) {
    return submit(new AddTask(context, new Marker(), callback, target));
  }

  /** Sends the object's changes to the device. */
  public Marker apply(Identifiable target, Callback callback) {
    return submit(new ApplyChangeTask(context, new Marker(), callback, target));
  }

  /** Sends the changes of each object; the callback hears once, with all results. */
  public Marker apply(List targets, Callback callback) {
    // All tasks share one Marker, so a single cancel drops every change still queued. With an
    // empty list nothing is queued.
    Marker request = new Marker();
    Callback counter = new CountingCallback(callback, targets.size());
    for (int i = 0; i < targets.size(); i++) {
      submit(new ApplyChangeTask(context, request, counter, (Identifiable) targets.get(i)));
    }
    return request;
  }

  /** Deletes the object on the device. */
  public Marker delete(Identifiable target, Callback callback) {
    return submit(new DeleteTask(context, new Marker(), callback, target));
  }

  /** Deletes each object on the device and passes on the list of deleted ones. */
  public Marker delete(List targets, Callback callback) {
    return submit(new DeleteObjectsTask(context, new Marker(), callback, targets));
  }

  /** Opens the event socket of the device's listener. */
  public void selectDevice(Listener listener) {
    RemoteEventClient client = new RemoteEventClient(context, listener);
    eventClient = client;
    client.start();
  }

  /** Sends the device's change events for objects of this type to the listener. */
  public void register(UpgradeListener listener, int type) {
    // Listeners registered before selectDevice are ignored.
    if (eventClient != null) {
      eventClient.addListener(listener, type);
    }
  }

  public void unregister(UpgradeListener listener, int type) {
    if (eventClient != null) {
      eventClient.removeListener(listener, type);
    }
  }
}
