package unnamed;

/**
 * Represents a task to refresh an object in the cache and
 * fetch it.
 */
public class RefreshObjectTask extends Task {
    public final int objectType;
    public final int objectId; // id of object for cache entry.

    public RefreshObjectTask(AppContext service, Marker owner, Callback callback,
                             int id, int objectType) {
        super(service, owner, callback);
        this.objectId = id;
        this.objectType = objectType;
    }

    public void execute(AppContext session, RecordLoader ssp)
            throws InterruptedException {
        session.onStatus(1);
        try {
            // Expire Cache
            ssp.clearCache();
            // Refresh Object
            Identifiable entity = ssp.getCache().refreshRecord(objectType, objectId, ssp);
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
