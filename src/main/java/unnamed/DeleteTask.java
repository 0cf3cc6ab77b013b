package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Task runnable to perform object delete.
 */
public class DeleteTask extends Task {


    public final Identifiable target;


    /**
     * Create task.
     *
     * @param context source origin context.
     * @param token the component that requested this task.
     * @param callback an optional callback object.
     * @param target target object to delete.
     */
    public DeleteTask(
            AppContext context,
            Marker token,
            Callback callback,
            Identifiable target) {

        super(context, token, callback);

        this.target = target;
    }


    /**
     * Execute this task.
     *
     * @param context application context.
     * @param conn connection to server.
     */
    public void execute(AppContext context, RecordLoader conn)
        throws InterruptedException {

        // A null target skips the request but still notifies the listener, so callers always hear
        // back.
        if (target == null) {
            ResultUtil.notifyListener(context, super.callback, target);
            return;
        }

        // Busy is set to 2 here and reset to 0 in finally, so it is cleared on success and on
        // every error path.
        context.onStatus(2);

        try {
            StringBuffer query = new StringBuffer(512);
            query.append("?op=del&object=");
            // The request names the object by its type header and its id.
            query.append(RecordFactory.headerFor(target.getObjectType()));
            query.append("&_iid=");
            query.append(target.getId());

            // submit request
            StreamParser.parse(
                    conn.openConnection2(query.toString()).getInputStream());

            // report results to callback listener
            ResultUtil.notifyListener(context, super.callback, target);

        } catch (MalformedURLException e) {
            ResultUtil.notifyError(context, super.callback, e);

        } catch (IOException e) {
            ResultUtil.notifyError(context, super.callback, e);

        } catch (Throwable e) {
            ResultUtil.notifyError(context, super.callback, e);

        } finally {
            context.onStatus(0);
        }
    }

}
