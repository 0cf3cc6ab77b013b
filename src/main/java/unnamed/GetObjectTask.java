package unnamed;

/**
 * Represents a task to fetch an object through the cache.
 */
public class GetObjectTask extends Task {
    public final int objectType;
    public final int objectId; // id of object for cache entry.

    public GetObjectTask(AppContext service, Marker owner, Callback callback,
                         int id, int objectType) {
        super(service, owner, callback);
        this.objectId = id;
        this.objectType = objectType;
    }

    public void execute(AppContext session, RecordLoader ssp) throws InterruptedException {
        // Status 1 is set while the lookup runs; finally sets it back to 0 on every path.
        session.onStatus(1);
        try {
            // Look up Object
            Identifiable entity = ssp.getCache().loadRecord(objectType, objectId, ssp);
            // Send to listener.
            ResultUtil.notifyListener(session, callback,
                    entity);
        } catch (ServerIOException e) {
            ResultUtil.notifyError(session, callback, e);
        } catch (Throwable t) {
            ResultUtil.notifyError(session, callback, t);
        } finally {
            session.onStatus(0);
        }
    }
}
