/*
 * Caches records under Long keys built from the server address, type and id, and holds them only
 * through weak references. loadRecord and refreshRecord look first in the weak map, then in
 * pending, which holds records still being filled. Only after both miss do they create a record
 * via RecordFactory and have the RecordLoader fill it. getCached and putCache each drain
 * staleQueue, dropping map entries whose records were collected.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

public class RecordCache {

  public final HashMap referenceMap = new HashMap(503);
  /**
   * Records created but still being filled; a repeat request for the same key gets this partly
   * filled object back instead of starting another fetch.
   */
  public final HashMap pending = new HashMap(19);
  public final AppContext server;
  public final ReferenceQueue staleQueue = new ReferenceQueue();
  /**
   * Resolved on the first makeKey call; if the address is null or unknown it stays null and is
   * tried again on the next call.
   */
  public byte[] addressBytes;

  public Object makeKey(int id, int type) {
    long addrBits = 0;
    if(addressBytes == null) {
      try {
        InetAddress address = server.getAddress();
        addressBytes = address != null? address.getAddress() : null; 
      }
      catch(UnknownHostException uhe) {
      }
    }
    if(addressBytes != null) {
      for(int b = addressBytes.length - 1; b >= 0; b--) {
        addrBits <<= 8;
        addrBits |= addressBytes[b];
      }
    }
    // Layout: address bits, then 12 bits for type, then 20 for id; with no address, type 3 and id
    // 5 give (3 << 20) | 5.
    long keyBits = addrBits;
    keyBits <<= 12;
    keyBits |= type;
    keyBits <<= 20;
    keyBits |= id;
    return new Long(keyBits);
  }

  /** Returns the cached record identified by <code>type</code> and <code>id</code>. If no
   * such record exists, <code>null</code> is returned. */
  public Identifiable lookup(int type, int id) {
    Identifiable found = null;
    Object key = makeKey(id, type);

    // check cache for a copy of the record
    found = getCached(key);
    if(found != null) {
      return found;
    }
    return null;
  }

  public Identifiable loadRecord(int type, int id, RecordLoader loader) throws ServerIOException {
    Identifiable found = null;
    Object key = makeKey(id, type);

    // check cache for a copy of the record
    found = getCached(key);
    if(found != null) {
      return found;
    }
    found = (Identifiable)this.pending.get(key);
    if(found != null) {
      return found;
    }

    found = RecordFactory.createRecord(server, type, id);
    found.setKey(key);
    this.pending.put(key, found);

    // The finally block always clears pending, and only a successful fill puts the record in the
    // cache, so a failed fetch leaves no entry.
    boolean success = false;
    try {
      this.fetchRecord(found, loader);
      success = true;
      return found;
    }
    finally {
      this.pending.remove(key);
      if(success) {
        putCache(key, found);
      }
    }
  }

  public Identifiable refreshRecord(int type, int id, RecordLoader loader) throws ServerIOException {
    Identifiable found;
    Identifiable oldRecord = null;
    Object key = makeKey(id, type);

    // check if record is already loaded
    oldRecord = getCached(key);
    if(oldRecord == null) {
      found = (Identifiable)this.pending.get(key);
      if(found != null) {
        return found;
      }

      found = RecordFactory.createRecord(this.server, type, id);
      found.setKey(key);
      this.pending.put(key, found);
    }
    else {
      // A record is already cached, so the fresh copy is not put in pending and the cached object
      // keeps its identity.
      found = RecordFactory.createRecord(this.server, type, id);
      found.setKey(key);
    }            
    boolean success = false;
    try {
      this.fetchRecord(found, loader);
      success = true;

      // Callers keep the cached object; the server, cast to Dispatcher, runs DoUpdate, which
      // passes the fresh record to its update method.
      if(oldRecord != null) {
        ((Dispatcher)this.server).dispatch(this.new DoUpdate(oldRecord, found));
        return oldRecord;
      }
      return found;
    }
    finally {
      this.pending.remove(key);
      if(success && oldRecord == null) {
        putCache(key, found);
      }
    }            
  }

  public void fetchRecord(Identifiable record, RecordLoader loader) throws ServerIOException {
    loader.fillRecord(record);
  }

  private void purgeStale() {
    KeyedWeakReference ref;
    while((ref = (KeyedWeakReference)this.staleQueue.poll()) != null) {
      this.referenceMap.remove(ref.getKey());
    }
  }

  private Identifiable getCached(Object key) {
    // A null result comes from a missing entry or a collected record; either way the caller
    // creates a new one.
    Reference ref = (KeyedWeakReference)this.referenceMap.get(key);
    Identifiable record = ref == null? null : (Identifiable)ref.get();
    this.purgeStale();
    return record;
  }

  private void putCache(Object key, Identifiable record) {
    this.purgeStale();
    this.referenceMap.put(key, new KeyedWeakReference(record, this.staleQueue, key));
  }

  /** Constructs a cache object for <code>server</code>. */
  public RecordCache(AppContext server) {
    this.server = server;
  }

  protected class DoUpdate implements Runnable {
    public Identifiable oldRecord;
    public Identifiable newRecord;
    
    public DoUpdate(Identifiable oldRecord, Identifiable newRecord) {
      this.oldRecord = oldRecord;
      this.newRecord = newRecord;
    }

    public void run() {
      oldRecord.update(newRecord);
    }
  }
}
