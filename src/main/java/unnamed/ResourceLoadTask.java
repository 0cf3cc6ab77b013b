/*
 * Loads a named resource from the server, parses its stream into a map, and reports either the map
 * or the failure to the task's callback. The model's status is set to busyState while the load
 * runs and is reset to 0 in the finally block, whichever path is taken.
 */
package unnamed;

import java.util.HashMap;

public class ResourceLoadTask extends Task {
	public final int busyState;
	public final String resourceName;
	
	public void execute(AppContext model, RecordLoader server) throws InterruptedException {
		model.onStatus(busyState);
		try {
			HashMap data = StreamParser.parse(server.openConnection2(resourceName).getInputStream());
			ResultUtil.notifyListener(model, callback, data);
		} catch (ServerIOException e) {
			ResultUtil.notifyError(model, callback, e);
		} catch (Throwable t) {
			System.err.println(t);
			t.printStackTrace();
			ResultUtil.notifyError(model, callback, t);
		} finally {
			model.onStatus(0);
		}
	}
	
	public ResourceLoadTask(AppContext model, Marker owner, Callback caller, int busyState, String resourceName) {
		super(model, owner, caller);
		this.busyState = busyState;
		this.resourceName = resourceName;
	}
}
