/*
 * Reads event lines from a TCP socket on a daemon thread, parses each into a table hash, a type
 * letter and an id, and notifies the listeners registered for that hash. addListener and
 * removeListener keep a map from hash to ListenerInfo under lock, asking the dispatcher to create
 * a registration when the first listener for a hash arrives and to delete it when the last one
 * leaves. For add and update events the reader thread blocks on a request-queue refresh through
 * WaitMethodMonitor, then hands the event to config.dispatch. start must be called to begin
 * reading; stop interrupts the thread, waits up to a second and closes the socket.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.EventListener;
import java.util.HashMap;

public class RemoteEventClient implements Runnable, Constants {

  /**
   * Listener registrations keyed by table id
   */
  public final HashMap listeners = new HashMap(53);

  public final Listener endpoint;

  public final ConnectionManager dispatcher;

  public Thread thread;

  /**
   * Its starting value is never read; each user sets it right before a lookup or removal.
   */
  public final ValueHolder listenerKey = new ValueHolder(0);

  /**
   * Guards listeners and listenerKey, which the caller threads and the reader thread all touch.
   */
  public final Object lock = new Object();

  /**
   * Assigned by run on the reader thread and closed by stop from another thread.
   */
  public Socket socket = null;

  /**
   * Volatile so the reader thread's InterruptedException handler sees the value stop writes.
   */
  public volatile boolean stopped = false;

  public final AppContext config;


  /**
   * Per-hash state: the local listeners and the registration returned by the dispatcher, which
   * removeListener needs for the delete request.
   */
  protected class ListenerInfo {

    public final ListenerList listenerList;

    /**
     * Stays null until the create callback's onResult runs; if the last listener leaves before
     * then, no delete is sent.
     */
    public ListenerRegistration pendingRequest;


    public ListenerInfo() {
      this.listenerList = new ListenerList();
      this.pendingRequest = null;
    }
  }

  /**
   * Lets requestAdd and requestUpdate block until the request queue calls back; done turns true on
   * errors as well, so the waiter wakes with a null result.
   */
  protected class WaitMethodMonitor implements Callback {

    public Identifiable result;

    public boolean done;


    public WaitMethodMonitor() {
      this.result = null;
      this.done = false;
    }

    /**
     * Setting done and notifying inside the same monitor means a waiter cannot miss the wakeup.
     */
    public void onResult(Object object) {
      synchronized (this) {
        this.result = (Identifiable) object;
        this.done = true;


        notifyAll();
      }
    }

    public void onError(Throwable error) {
      synchronized (this) {
        this.done = true;


        notifyAll();
      }
    }

    public Identifiable getResult() {
      return this.result;
    }

    public boolean isDone() {
      return this.done;
    }
  }


  /**
   * Starts the thread built in the constructor; stop sets thread to null, so this must come before
   * stop.
   */
  public void start() {
    this.thread.start();
  }

  /**
   *  Registers a new change listener.
   */
  public void addListener(final UpgradeListener l, int nameHash) {
    if (l == null) {
      return;
    }

    // True only for the first listener of a hash, so the dispatcher gets one create request per
    // hash.
    boolean addEvent = (false);
    ListenerInfo info;


    synchronized (this.lock) {
      // listenerKey is one shared object reused for the map lookups, so every use of it must hold lock.
      this.listenerKey.setValue(nameHash);


      ListenerInfo existing = (ListenerInfo) this.listeners.get(this.listenerKey);


      if (existing != null) {
        info = existing;
      } else {
        info = this.new ListenerInfo();


        // A holder of its own is stored as the map key; listenerKey is only for lookups.
        this.listeners.put(new ValueHolder(nameHash), info);


        addEvent = (true);
      }
    }


    // Done after releasing lock, so run may briefly find this entry with no listeners; its
    // empty-list check skips such lines.
    info.listenerList.addListener(l);


    if (addEvent) {
      // The registration carries this client's endpoint and the hash; the dispatcher's response
      // object replaces it as pendingRequest.
      ListenerRegistration lr = new ListenerRegistration(this.config, -1);


      lr.setListener(endpoint);
      lr.setTableId(nameHash);


      Callback responseHandler = new Callback() {
        public void onResult(Object response) {
          info.pendingRequest = (ListenerRegistration) response;
        }

        // Errors are ignored, leaving pendingRequest null, so removing the last listener later
        // sends no delete.
        public void onError(Throwable error) {
        }
      };
      this.dispatcher.create(lr, responseHandler);
    }
  }

  /**
   *  Removes a given change listener.
   */
  public void removeListener(UpgradeListener l, int nameHash) {
    if (l == null) {
      return;
    }

    boolean removeEvent = (false);
    ListenerInfo info;


    synchronized (this.lock) {
      this.listenerKey.setValue(nameHash);


      info = (ListenerInfo) this.listeners.get(this.listenerKey);


      if (info != null) {
        info.listenerList.removeListener(l);


        // The entry leaves the map only when its last listener is gone; a later addListener then
        // creates a fresh registration.
        if (info.listenerList.size() == 0) {
          removeEvent = (true);


          this.listeners.remove(this.listenerKey);
        }
      }
    }


    // Run outside lock, and only when the create response has already arrived.
    if ((removeEvent) && (info.pendingRequest != null)) {
      this.dispatcher.delete(info.pendingRequest, null);
    }
  }

  public void stop() {
    // Set before interrupting so an InterruptedException in run ends the loop instead of being
    // ignored.
    this.stopped = (true);


    if ((this.thread != null) && (this.thread.isAlive())) {
      this.thread.interrupt();
      try {
        this.thread.join(1000L);
      } catch (InterruptedException e) {
      }


      // Closing the socket makes a readLine blocked on it throw IOException, which ends the loop.
      if (this.socket != null) {
        try {
          this.socket.close();
        } catch (Throwable t) {
        }
      }


      this.thread = null;
    }
  }

  /**
   * Runs through config.dispatch rather than on the reader thread; listeners are called from last
   * to first, as in both fire methods below.
   */
  public void fireRemoved(EntityChangeEvent change, EventListener[] listeners) {
    this.config.dispatch(new Runnable() {
      public void run() {
        for (int i = listeners.length - 1; i >= 0; i--) {
          ((UpgradeListener) listeners[i]).onStop(change);
        }
      }
    });
  }

  public void fireAdded(EntityChangeEvent change, EventListener[] listeners) {
    this.config.dispatch(new Runnable() {
      public void run() {
        for (int i = listeners.length - 1; i >= 0; i--) {
          ((UpgradeListener) listeners[i]).onStart(change);
        }
      }
    });
  }

  public void fireUpdated(EntityChangeEvent change, EventListener[] listeners) {
    this.config.dispatch(new Runnable() {
      public void run() {
        for (int i = listeners.length - 1; i >= 0; i--) {
          ((UpgradeListener) listeners[i]).onProgress(change);
        }
      }
    });
  }

  /**
   * Same steps as requestAdd: the refresh takes the id then the hash, and the wait loop also
   * covers a callback that finished before wait was reached.
   */
  public Identifiable requestUpdate(int hash, int listenerHash)
    throws InterruptedException {

    WaitMethodMonitor monitor = this.new WaitMethodMonitor();

    config.getRequestQueue()
      .refreshObject(hash, listenerHash, monitor);

    synchronized (monitor) {

      while (!(monitor.isDone())) {

        monitor.wait();

      }
    }


    return monitor.getResult();
  }

  public Identifiable requestAdd(int hash, int listenerHash)
    throws InterruptedException {

    WaitMethodMonitor monitor = this.new WaitMethodMonitor();

    config.getRequestQueue()
      .refreshObject(hash, listenerHash, monitor);

    synchronized (monitor) {

      while (!(monitor.isDone())) {

        monitor.wait();

      }
    }


    return monitor.getResult();
  }


  /*------------------------------------------------+
  |                                                 |
  |                  Runnable Implementation        |
  |                                                 |
  +------------------------------------------------*/


  /**
   * Executed by the event handling thread to read and dispatch events coming
   * from the host system.
   *
   */
  public void run() {
    // Expected line shape, as parsed below: text, a colon, the hash, then the type letter and the
    // id, separated by commas or spaces, e.g. "EVT: 42, A, 7" gives hash 42, type 'A', id 7.
    BufferedReader reader = null;


    try {
      // A failed connect leaves reader null and the thread ends with no retry.
      this.socket =
        new Socket(config.getHost(),
          this.endpoint.getTcpPort());
      reader = new BufferedReader(new InputStreamReader(this.socket.getInputStream()));
    } catch (UnknownHostException e) {
    } catch (IOException e) {
    }


    if (reader == null) {
      return;
    }


    while (true) {
      try {
        String data;
        int i = 0;
        int length;


        data = reader.readLine();

        // The device closed the event socket.
        if (data == null) {
          break;
        }

        // Checked only after a line arrives; Thread.interrupted also clears the flag.
        if (Thread.interrupted()) {
          break;
        }


        if (StringUtil.isEmpty(data)) {
          continue;
        }


        i = 0;
        length = data.length();


        // Skips past the first colon; without one, i reaches length and the hash stays 0.
        while ((i < length) && (data.charAt(i++) != ':')) {
        }


        while ((i < length) && (data.charAt(i) == ' ')) {
          i++;
        }


        char ch;


        int hash = 0;


        // The test consumes the character that ends the digits too, so "42," leaves i just past
        // the comma.
        while ((i < length) && ((ch = data.charAt(i++)) >= '0') && (ch <= '9')) {
          hash = hash * 10 + (ch - '0');
        }


        ListenerInfo info;


        synchronized (this.lock) {
          this.listenerKey.setValue(hash);


          info = (ListenerInfo) this.listeners.get(this.listenerKey);
        }


        EventListener[] listeners;


        // Lines for hashes nobody listens to are dropped before the rest is parsed.
        if ((info == null) || (((listeners = info.listenerList.getListeners()) == null) || (listeners.length == 0))) {
          continue;
        }


        while ((i < length) && (((ch = data.charAt(i)) == ',') || (ch == ' '))) {
          i++;
        }


        if (i == length) {
          continue;
        }


        ch = data.charAt(i++);


        // Lower-case letters act like upper-case ones.
        int type = Character.toUpperCase(ch);

        Identifiable response = null;

        while ((i < length) && (((ch = data.charAt(i)) == ',') || (ch == ' '))) {
          i++;
        }


        int id = 0;


        while ((i < length) && ((ch = data.charAt(i++)) >= '0') && (ch <= '9')) {
          id = id * 10 + (ch - '0');
        }


        // A zero hash or id is taken as missing, e.g. a line with no colon.
        if ((hash == 0) || (id == 0)) {
          continue;
        }


        // 65, 68 and 85 are 'A' (added), 'D' (removed) and 'U' (updated); other letters are
        // ignored.
        switch (type) {
          case 65:
            // Blocks the reader thread until the request queue answers, so later lines wait.
            response = requestAdd(id, hash);
            fireAdded(new EntityChangeEvent(this, 0, hash, id, response), listeners);


            break;
          case 68:
            fireRemoved(new EntityChangeEvent(this, 1, hash, id, null), listeners);


            break;
          case 85:
            response = requestUpdate(id, hash);
            fireUpdated(new EntityChangeEvent(this, 2, hash, id, response), listeners);


            break;
        }

      } catch (IOException e) {
        // I/O errors end the loop; interrupt errors keep it reading unless stop was requested.
        break;
      } catch (InterruptedException e) {
        // An interrupt with stopped still false leaves the loop reading.
        if (this.stopped) {
          break;
        }
      }
    }
  }


  /*------------------------------------------------+
  |                                                 |
  |                Construction Aids                |
  |                                                 |
  +------------------------------------------------*/


  public RemoteEventClient(AppContext config, Listener listener) {
    this.config = config;
    this.endpoint = listener;

    // The same queue that requestAdd and requestUpdate send their refreshes to.
    this.dispatcher = config.getRequestQueue();


    this.thread = new Thread(this, "RemoteListener");
    // A daemon thread does not keep the JVM running.
    this.thread.setDaemon(true);
  }
}
