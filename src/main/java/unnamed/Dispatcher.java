package unnamed;

/**
 * <p>
 * A Dispatcher runs Runnables on behalf of its callers.
 * </p>
 * 
 */

public interface Dispatcher {

	/**
	 * <p>
	 * Dispatch the given Runnable for execution.
	 * </p>
	 * 
	 * @param runnable		the <code>Runnable</code> to execute
	 */
	public void dispatch(Runnable runnable);

}
