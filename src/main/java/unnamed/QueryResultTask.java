package unnamed;

import java.util.Arrays;
import java.util.List;

public class QueryResultTask extends Task {

    /**
     * The table index of the requested query.
     */
    public final int tableIndex;

    /**
     * The filter of the query.
     */
    public final String filter;

    /**
     * The list that is managed in the context of the dispatch thread.
     */
    public final List results;

    /**
     * The dispatch mode of the work.
     */
    public final int mode;

    /**
     * The done flag.
     */
    public volatile boolean done = false;

    /**
     * Runs the query and passes the result to the listener.
     */
    @Override
    public void execute(AppContext context, RecordLoader conn)
            throws InterruptedException {
        try {
            // The cache is cleared first so that refreshRecord reloads every record instead of
            // reusing stale ones.
            conn.clearCache();

            // Progress is reset to 0 in finally on every exit path.
            context.onStatus(1);
            int[] ids = conn.fetchIds(tableIndex, filter);
            Identifiable[] records = new Identifiable[ids.length];
            RecordCache cache = conn.getCache();
            for (int i = 0; i < ids.length; i++) {
                // Interruption is checked only while bit 0x100 of the index is set, for example at
                // i=256..511, which keeps the per-record cost low.
                if ((i & 0x100) != 0 && Thread.interrupted()) {
                    throw new InterruptedException("Query canceled.");
                }
                records[i] = cache.refreshRecord(tableIndex, ids[i], conn);
            }

            // Notify the listener.
            if (mode == 3) {
                // Mode 3 delivers only the first record, or null, and skips the results list
                // entirely.
                ResultUtil.notifyListener(
                        context,
                        super.callback,
                        records.length > 0 ? records[0] : null);
            } else {
                // One last cancellation check runs before the list is handed to the dispatch
                // thread.
                if (records.length > 0) {
                    if (Thread.interrupted()) {
                        throw new InterruptedException("Query canceled.");
                    }
                    // Dispatch the list update.
                    dispatch(records);
                } else if (mode == 1) {
                    results.clear();
                }
                // The listener may run before the dispatched update has been applied to results.
                ResultUtil.notifyListener(context, super.callback, results);
            }
        } catch (ServerIOException ex) {
            ResultUtil.notifyError(context, super.callback, ex);
        }// Pass InterruptedException to the executor thread.
        catch (InterruptedException ex) {
            throw ex;
        }// Pass other exceptions to the listener.
        catch (Throwable ex) {
            ResultUtil.notifyError(context, super.callback, ex);
        } finally {
            context.onStatus(0);
        }
    }

    /**
     * Dispatches the update of the list through the connection.
     */
    public void dispatch(final Identifiable[] records) {
        Runnable task = new Runnable() {
            final Identifiable[] captured = records;

            @Override
            public void run() {
                // Modes other than 0, 1 and 2 apply no change to the list.
                switch (mode) {
                case 0:
                    replace(captured);
                    break;
                case 1:
                    merge(captured);
                    break;
                case 2:
                    append(captured);
                    break;
                }
            }
        };
        // The task runs later on the connection's dispatch thread, which owns results.
        super.connection.dispatch(task);
    }

    /**
     * Merge the records with the list. The list stays in its original
     * ordering.
     */
    public void merge(Identifiable[] records) {
        // Remove the entries that are not among the records.
        int last = records.length - 1;
        List list = results;
        // The loop walks backwards so that removing index i does not shift elements that have not
        // been checked yet.
        for (int i = list.size() - 1; i >= 0; i--) {
            Object current = list.get(i);
            boolean found = false;
            // Removal and membership both rely on record equals. This is an O(n·m) scan.
            for (int j = last; j >= 0; j--) {
                if (records[j].equals(current)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                list.remove(i);
            }
        }

        // Add the records that are not yet in the list.
        for (int i = 0; i < records.length; i++) {
            // New records are appended at the end, so existing entries keep their order.
            if (!list.contains(records[i])) {
                list.add(records[i]);
            }
        }
    }

    /**
     * Replaces the current list with the new entries.
     * 
     * @param records The new entries.
     */
    public void replace(Identifiable[] records) {
        // Copy the new record data.
        results.clear();
        results.addAll(Arrays.asList(records));
    }

    /**
     * Append the entries to the list.
     * 
     * @param records The entries to append.
     */
    public void append(Identifiable[] records) {
        // Copy the new record data.
        results.addAll(Arrays.asList(records));
    }

    /**
     * Constructs new task for the given table, filter, list and mode.
     */
    public QueryResultTask(
            AppContext context,
            Marker marker,
            Callback callback,
            int tableIndex,
            String filter,
            List results,
            int mode) {
        super(context, marker, callback);
        this.tableIndex = tableIndex;
        this.filter = filter;
        this.results = results;
        this.mode = mode;
    }

}
