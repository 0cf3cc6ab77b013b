package unnamed;

/**
 * Represents a task to fetch an object through the cache.
 */
public class GetObjectTask extends Task {
    public final int objectType;
    public final int objectId; // id of object for cache entry.

    public GetObjectTask(SlbOwner service, Marker owner, Callback context,
                         int id, int objectType) {
        super(service, owner, context);
        this.objectId = id;
        this.objectType = objectType;
    }

    public void execute(SlbOwner session, ServerClient ssp) throws InterruptedException {
        // Status 1 is set while the lookup runs; finally sets it back to 0 on every path.
        session.setStatus(1);
        try {
            // Look up Object
            SlbEntity entity = ssp.getCache().getObject(objectType, objectId, ssp);
            // Send to listener.
            ResultUtil.notifyListener(session, context,
                    entity);
        } catch (ServerIOException e) {
            ResultUtil.notifyError(session, context, e);
        } catch (Throwable t) {
            ResultUtil.notifyError(session, context, t);
        } finally {
            session.setStatus(0);
        }
    }
}
