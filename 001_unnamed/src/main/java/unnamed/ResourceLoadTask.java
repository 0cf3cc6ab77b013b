package unnamed;

import java.util.HashMap;

public class ResourceLoadTask extends Task {
	public final int busyState;
	public final String resourceName;
	
	/**
	 * The busy state is set before the request and always reset to 0 in finally, even when the
	 * request fails or the thread is interrupted.
	 */
	public void execute(AppContext model, RecordLoader server) throws InterruptedException {
		model.onStatus(busyState);
		try {
			HashMap data = StreamParser.parse(server.openConnection2(resourceName).getInputStream());
			ResultUtil.notifyListener(model, context, data);
		} catch (ServerIOException e) {
			ResultUtil.notifyError(model, context, e);
		} catch (Throwable t) {
			System.err.println(t);
			t.printStackTrace();
			ResultUtil.notifyError(model, context, t);
		} finally {
			model.onStatus(0);
		}
	}
	
	public ResourceLoadTask(AppContext model, Marker context, Callback caller, int busyState, String resourceName) {
		super(model, context, caller);
		this.busyState = busyState;
		this.resourceName = resourceName;
	}
}
