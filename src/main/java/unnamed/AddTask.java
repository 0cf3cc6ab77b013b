/*
 * Sends an add request for the record in result, reads the new record's id from the server's
 * reply, then reloads that record through the cache and passes it to the callback. The work has
 * two phases. Each phase reports a status code through session.onStatus and resets it to 0 in a
 * finally block. Failures in either phase go to the callback through ResultUtil.notifyError and
 * are not thrown, and the second phase runs only if the first produced a usable id.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URLConnection;

/**
 * Represents a task to add an object.
 */
public class AddTask extends Task {
    /**
     * Holds the record to add. On success it is replaced by whatever refreshRecord returns for the
     * new id, so after execute it may be a different instance.
     */
    public Identifiable result;

    public AddTask(AppContext service, Marker owner, Callback callback,
                   Identifiable result) {
        super(service, owner, callback);
        this.result = result;
    }

    public void execute(AppContext session, RecordLoader ssp)
            throws InterruptedException {
        // Every catch branch returns, so this is always assigned when the id check is reached.
        int particularId;
        session.onStatus(2);
        try {
            // Passing true adds every field to the query, along with the object path and an _iid
            // value that is empty while the id is -1.
            String myQueryString = result.toQueryString(true);
            URLConnection conn =
                    ssp.openConnection2("?op=add&" + myQueryString);
            particularId = StreamParser.integerAt(
                    StreamParser.parse(conn.getInputStream()).get("id"), 0);
        } catch (MalformedURLException e) {
            // Only the exception's message is carried into the ServerIOException.
            ResultUtil.notifyError(session, callback,
                    new ServerIOException(e.getMessage()));
            return;
        } catch (IOException e) {
            ResultUtil.notifyError(session, callback,
                    new ServerIOException(e.getMessage()));
            return;
        } catch (Throwable t) {
            // Any other failure reaches the callback unchanged.
            ResultUtil.notifyError(session, callback,
                    t);
            return;
        } finally {
            // Runs on the early returns too, so the status is back at 0 before the id check or the
            // refresh phase.
            session.onStatus(0);
        }
        // -1 is also the value that toQueryString treats as having no id, so it cannot name the
        // new record.
        if (particularId == -1) {
            ResultUtil.notifyError(session, callback,
                    new ServerIOException("Invalid id"));
            return;
        }
        session.onStatus(1);
        try {
            // Retrieve the Server Object for this entity.
            result = ssp.getCache().refreshRecord(result.getObjectType(),
                    particularId, ssp);
            // The callback gets the refreshed record, not the instance that was submitted.
            ResultUtil.notifyListener(session, callback,
                    result);
        } catch (ServerIOException e) {
            ResultUtil.notifyError(session, callback,
                    e);
        } catch (Throwable t) {
            ResultUtil.notifyError(session, callback,
                    t);
        } finally {
            session.onStatus(0);
        }
    }
}
