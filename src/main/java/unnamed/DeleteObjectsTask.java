package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

public class DeleteObjectsTask extends Task {
    public final List items;
    
	///////////////////////////////////////////////////////////////////////////
	// Operation performed in background thread
    ///////////////////////////////////////////////////////////////////////////

    public void execute(AppContext ctx, RecordLoader in) throws
        InterruptedException
    {
        /*
         ** A null or empty delete list is passed straight to the listener.
         */
        if ((items == null) || (items.size() == 0)) {
            // A null list is still passed on to the listener, as null, and the busy state is never
            // set for an empty list.
            ResultUtil.notifyListener(ctx, callback, items);
            return;
        }

        // busy
        ctx.onStatus(2);

        List updated = items;
        int count = updated.size();
        Identifiable identifiable;

        try {
            //  Create an array list to hold the deleted objects
            final List added = new ArrayList(count);
            List errors = null;
            //  Issue a delete operation to the server for each item in the list
            for (int i = 0; i < count; i++) {
                identifiable = (Identifiable) updated.get(i);
                //  Build the delete request for this item
                StringBuffer buf = new StringBuffer(512);
                buf.append("?op=del&object=");
                // The request names the object by its type header and its id.
                buf.append(RecordFactory.headerFor(identifiable.getObjectType()));
                buf.append("&_iid=");
                buf.append(identifiable.getId());

                String url = buf.toString();

                // Try to delete the object. If this succeeds we add the object
                // to the deleted list.
                try {
                    // The response is parsed so that a server-side failure is thrown here and the
                    // item is not counted as deleted.
                    StreamParser.parse(in.openConnection2(url).getInputStream());

                    //  add the deleted object to the list
                    added.add(identifiable);
                } catch (MalformedURLException e) {
                    if (errors == null) {
                        errors = new ArrayList(count);
                    }
                    errors.add(e);
                } catch (IOException e) {
                    if (errors == null) {
                        errors = new ArrayList(count);
                    }
                    errors.add(e);
                } catch (Throwable t) {
                    if (errors == null) {
                        errors = new ArrayList();
                    }
                    errors.add(t);
                }
            }
            //  Check to see if there were any errors in the loop. If not send the
            //  deleted list to listeners
            if (errors == null) {
                ResultUtil.notifyListener(ctx, callback, added);
            }
            //  If there was only one error in the loop then send this error to
            //  listeners
            else if (errors.size() == 1) {
                final Throwable result = (Throwable) errors.get(0);
                ResultUtil.notifyError(ctx, callback, result);
            }
            //  If there was more than one error, create a MultiException and
            //  send this error to listeners
            else {
                Throwable[] result = new Throwable[errors.size()];
                errors.toArray(result);

                // Two or more failures are wrapped in one MultiException, in the order they
                // occurred.
                MultiException e = new MultiException(result);
                ResultUtil.notifyError(ctx, callback, e);
            }
        } catch (Throwable t) {
            ResultUtil.notifyError(ctx, callback, t);
        } finally {
            ctx.onStatus(0);
        }
    }

    public DeleteObjectsTask(AppContext context, Marker mark, Callback listener,
        List list) {
        super(context, mark, listener);
        items = list;
    }

}
