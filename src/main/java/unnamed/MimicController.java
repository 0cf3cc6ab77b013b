/*
 * Reacts to an action on the mimic panel by querying statistics for the panel's selected port. On
 * success it launches the port statistics view with a one-element list. The busy indicator is
 * shown after the query is queued and hidden in both callbacks, before the launcher runs or the
 * error dialog opens.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JOptionPane;

public class MimicController implements ActionListener {

	public final MimicPanel panel;

	public void actionPerformed(ActionEvent actionevent) {
		final MimicController controller = this;
		final MimicPanel panel = controller.panel;
		Callback callback = new Callback() {

			public void onResult(Object object) {
				ArrayList arraylist = new ArrayList();
				arraylist.add((LanPortStatistics) object);
				HashMap hashmap = new HashMap(4);
				ResourceLoader.hideBusy(panel.context, panel);
				hashmap.put(NumberConstants.PORT_STATS_LIST, arraylist);
				new PortStatsLauncher(panel.context, panel, hashmap).execute();
			}

			public void onError(Throwable throwable) {
				ResourceLoader.hideBusy(panel.context, panel);
				if (!(throwable instanceof DataFormatException)) {
					OptionPane.showMessageDialog(
						panel,
						new StringBuffer().append("Error: ").append(
							throwable.getMessage()).toString(),
						"Load Error",
						JOptionPane.ERROR_MESSAGE);
				}
			}

		};
		BackgroundTask backgroundtask =
			new BackgroundTask(panel.context, callback, panel, 1);
		// The filter is built from the selected port number, so port 3 gives "_iportNumber=3";
		// panel.selected must be non-null when the action fires.
		backgroundtask.addCancelable(panel.context.getRequestQueue().query(10,
			new StringBuffer().append("_iportNumber=").append(
				panel.selected.getPortNumber()).toString(),
			backgroundtask));
		ResourceLoader.showBusy(panel.context, panel);
	}

	public MimicController(MimicPanel mimicpanel) {
		panel = mimicpanel;
	}

}
