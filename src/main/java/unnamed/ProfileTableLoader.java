/*
 * Fetches the balance and cache profile lists in parallel. Once both have arrived, it opens a
 * service port edit dialog with the two lists and the stored settings. Both queries report to one
 * counting callback that expects two results, and that callback feeds the background task. The
 * busy indicator shown at the end is hidden on both success and error.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JOptionPane;

public class ProfileTableLoader
  implements Sentinel, NumberConstants
{
  public final AppContext session;
  public final Component owner;
  public final ApplicationService settings;


  public void loadTables()
  {
    final ArrayList balanceProfiles = new ArrayList(8);
    final ArrayList cacheProfiles = new ArrayList(8);

    Callback targetCallback = new Callback()
    {

      public void onResult(Object event)
      {
        submitTables(balanceProfiles, cacheProfiles);
        ResourceLoader.hideBusy(session, owner);

      }

      public void onError(Throwable ex)
      {
        ResourceLoader.hideBusy(session, owner);
        // A DataFormatException only clears the busy indicator; any other failure is shown to the
        // user in a dialog.
        if (!(ex instanceof DataFormatException))
        {
          OptionPane.showMessageDialog(owner, ResultUtil.buildErrorMessage("Error: ", ex),
                                       "Load Error",
                                       JOptionPane.ERROR_MESSAGE);
        }
      }

    };
    BackgroundTask task = new BackgroundTask(session, targetCallback, owner, 1);
    // The count of 2 matches the two queries below and must change if a query is added or removed.
    CountingCallback succListener = new CountingCallback(task, 2);

    Marker balanceRequest = session.getRequestQueue().query(16, "headerTranslation=2",
        balanceProfiles, 0,
        succListener);
    Marker cacheRequest = session.getRequestQueue().query(16, "headerTranslation=1",
        cacheProfiles, 0,
        succListener);

    task.addCancelable(balanceRequest);
    task.addCancelable(cacheRequest);

    ResourceLoader.showBusy(session, owner);
  }


  public void submitTables(ArrayList balanceProfiles, ArrayList cacheProfiles)
  {
    HashMap args = new HashMap(5);
    args.put(KEY_SETTINGS, settings);
    args.put(KEY_BALANCE_PROFILES, balanceProfiles);
    args.put(KEY_CACHE_PROFILES, cacheProfiles);
    ServicePortEditPanel panel = new ServicePortEditPanel(session, args);
    FormDialog dialog = new FormDialog(session, panel);
    dialog.showDialog(owner, false);

  }


  public ProfileTableLoader(AppContext session,
                            Component owner,
                            ApplicationService settings)
  {
    this.session = session;
    this.owner = owner;
    this.settings = settings;

  }
}
