package unnamed;

/**
 * Represents a task to be performed.
 */
public abstract class Task implements Constants {
    /**
     * The owner given when the task was built. execute receives its session separately.
     */
    public final AppContext connection;
    public final Marker owner;
    public final Callback callback;

    public Task(AppContext service, Marker owner, Callback callback) {
        this.connection = service;
        this.owner = owner;
        this.callback = callback;
    }

    public Marker getOwner() {return owner;}

    /**
     * Runs the work and reports the outcome through callback; exceptions are handed to the
     * callback, not thrown.
     */
    public abstract void execute(AppContext session, RecordLoader ssp)
            throws InterruptedException;
}
