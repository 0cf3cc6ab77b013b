/*
 * Loads the user groups through the request queue in the background. When they arrive, it sorts
 * them and opens an address range add form in a dialog. A busy indicator is shown on the target
 * component after the query is queued and hidden in both callback paths. Errors other than
 * DataFormatException are reported in an error dialog.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import javax.swing.JOptionPane;

public class GroupListController implements Sentinel, NumberConstants {

	public AppContext context;

	public List groups = new ArrayList();

	public void loadGroups(Component component) {
		final GroupListController controller = this;
		final Component target = component;
		Callback callback = new Callback() {

			public void onResult(Object object) {
				controller.showGroups(target, (List) object);
				ResourceLoader.hideBusy(controller.context, target);
			}

			public void onError(Throwable throwable) {
				ResourceLoader.hideBusy(controller.context, target);
				if (!(throwable instanceof DataFormatException)) {
					OptionPane.showMessageDialog(
						target,
						new StringBuffer().append("Error: ").append(
							throwable.getMessage()).toString(),
						"Load Error",
						JOptionPane.ERROR_MESSAGE);
				}
			}

		};

		BackgroundTask backgroundtask =
			new BackgroundTask(context, callback, component, 1);
		backgroundtask.addCancelable(context.getRequestQueue().query(7, null,
			groups, 0, backgroundtask));
		ResourceLoader.showBusy(context, component);
	}

	public void showGroups(Component component, List list) {
		// Sorts in place by natural order, so the elements must be Comparable; the form's choice
		// lists the groups in this order.
		Collections.sort(list);
		HashMap map = new HashMap(5);
		map.put(USER_GROUP_LIST, list);
		AddressRangeAddForm addressrangeaddform =
			new AddressRangeAddForm(context, map);
		FormDialog formdialog = new FormDialog(context, addressrangeaddform);
		formdialog.showDialog(component);
	}

	public GroupListController(AppContext context) {
		this.context = context;
	}

}
