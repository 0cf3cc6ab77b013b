package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;

/**
 *  Base class for applets.  Creates the application context and
 *  places the content supplied by the concrete subclass into the applet.
 */
public abstract
class AppletSupport extends AppletBase
        implements ChangeListener, Constants
{

    /**
     * Construct the Applet 
     */
    public AppletSupport() {
        // Always true, so createEngine always takes the host from the document base.
        useHostName = true;
    }

    /**
     *  Indicates that this component has been created and needs to
     *  initialize itself.
     */
    public void init() {
        // DO NOTHING JUST A HOOK
    }

    /**
     * Creates the engine if there is none yet and starts it asynchronously.
     */
    public void start() {
        // Holding the lock makes the null check and the assignment atomic against destroy and
        // changed, so only one engine is created.
        synchronized(lock) {
            if (engine == null) {
                // Setup everything
                engine = createEngine();
                // The engine is started later through dispatch rather than inside start, so this
                // method returns without waiting for it.
                Runnable x = new Runnable() {
                    public final AppletSupport outer;
                    { attach( outer = AppletSupport.this ); }
                    private final void attach( AppletSupport outer ) {}

                    public void run() {
                        // Takes the same lock as start and destroy; if destroy ran before this
                        // task, engine is null and the start is skipped.
                        synchronized( lockOf(outer) ) {
                            if( outer.engine != null )
                                outer.engine.start( outer );
                        }
                    }
                };
                // Called while the lock is still held; the task itself waits on the same lock
                // before starting the engine.
                dispatch( x );
            }
        }
    }

    /**
     *  Called when the applet is stopped.
     */
    public void stop() {
        // No shutdown logic here, just no-op
    }

    /**
     * Shutdown the engine and any related tasks.
     */
    public void destroy() {
        synchronized(lock) {
            if (engine != null) {
                // The content is cleared before shutdown, and the finally block clears engine even
                // if shutdown throws, so a later start builds a new one.
                asContainer().removeAll();
                try {
                    engine.shutdown();
                }
                finally {
                    engine = null;
                }
            }
        }
    }

    /**
     * Initialize the application in the pre-defined sequence:
     * <ol>
     * <li>Creates configuration data object to control or customize the application
     * <li>Determine location of server from the document base.
     * <li>Create the application context.
     * </ol>
     *
     * @return The initialized engine.
     */
    public AppContext createEngine() {
        // The config is created before the host is read, keeping the documented order.
        Presentable config = createConfig();
        if (useHostName) {
                host = getDocumentBase().getHost();
        }
        // Throws NullPointerException if the document base has no host, because getHost returns
        // null and the session gets a null host.
        return new AppletSession( this, null, host, config );
    }

    /**
     * You must implement this method in the concrete subclass to provide the
     * content for the applet.
     */
    abstract public Component createContent();

    /**
     * You must implement this method in the concrete subclass to provide the
     * configuration data for the applet.
     */
    abstract public Presentable createConfig();


    /**
     * Rebuilds the applet content when the state changes.
     */
    public void changed(UpgradeStateEvent evt) {
        // Under the lock, content is rebuilt only while an engine exists, so events arriving after
        // destroy are ignored.
        synchronized( lock ) {
            if (engine != null) {
                Component ui = createContent();

                if (ui != null) {
                    asContainer().removeAll();
                    asContainer().setLayout(new BorderLayout(0,0));

                    // Create the top most view of the components to swing
                    asContainer().add(ui, BorderLayout.CENTER);
                } else {
                    System.err.println("Error: Applet content is null");
                }
                // Runs even when the content is null, revalidating whatever the container
                // currently holds.
                validate();
            }
        }
    }

    public final boolean useHostName;

    public String host		= null;
    public AppContext engine  = null;
    
    public final Object lock = new Object();

    /**
     * Lets the anonymous start task reach the outer applet's lock.
     */
    public static Object lockOf( AppletSupport outer ) { return( outer.lock ); }
}
