/*
 * Collects three pieces of device data in parallel, one fetched object and two queried lists, and
 * opens a configuration wizard once all three have answered. After showDialog returns, it checks
 * the panel: a set password reloads the whole top window from the index page, and a changed name
 * reloads only the top frame. The busy indicator covers the requests and is cleared on success or
 * failure.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JOptionPane;

public class SummaryPageLoader
  implements Sentinel, NumberConstants
{
  public final AppContext session;
  public final Component owner;


  public void loadSummary()
  {
    final ArrayList instanceSubs = new ArrayList(4);
    final ArrayList linkSubs = new ArrayList(4);

    Callback ioHandler = new Callback()
    {

      public void onResult(Object event)
      {
        SubsystemInfo device = null;
        // The event is treated as an array holding the gathered results.
        Object[] settings = (Object[]) event;
        // The scan runs backwards and keeps the last SubsystemInfo in the result array; if none is
        // present, null is passed on.
        for (int ii = settings.length - 1; ii >= 0; ii--)
        {
          if (settings[ii] instanceof SubsystemInfo)
          {
            device = (SubsystemInfo) settings[ii];
            break;
          }
        }

        submitSummary(device, instanceSubs, linkSubs);
        ResourceLoader.hideBusy(session, owner);

      }

      public void onError(Throwable ex)
      {
        ResourceLoader.hideBusy(session, owner);
        if (!(ex instanceof DataFormatException))
        {
          OptionPane.showMessageDialog(owner, ResultUtil.buildErrorMessage("Error: ", ex),
                                       "Load Error",
                                       JOptionPane.ERROR_MESSAGE);
        }
      }
    };
    BackgroundTask opHandler = new BackgroundTask(session, ioHandler, owner, 1);
    // The count of 3 matches the three requests below and must change with them.
    CountingCallback listener = new CountingCallback(opHandler, 3);

    // make the request to the device for the current values
    Marker physicalPortSub = session.getRequestQueue().fetchObject(1,
                                                              1,
                                                              listener);

    Marker iAmSub = session.getRequestQueue().query(28, null,
                                                      instanceSubs, 0,
                                                      listener);

    Marker linkTest = session.getRequestQueue().query(2, null,
                                                       linkSubs, 0,
                                                       listener);

    opHandler.addCancelable(physicalPortSub);
    opHandler.addCancelable(iAmSub);
    opHandler.addCancelable(linkTest);

    // let the user know we're in the middle of something
    ResourceLoader.showBusy(session, owner);

  }


  public void submitSummary(SubsystemInfo settings, ArrayList instanceSubs, ArrayList linkSubs)
  {
    HashMap args = new HashMap(5);
    args.put(KEY_NODE_SETTINGS, settings);
    args.put(KEY_INSTANCES, instanceSubs);
    args.put(KEY_LINKS, linkSubs);

    ConfigWizardPage panel = new ConfigWizardPage(session, args);
    FormPoster poster = new FormPoster(session, panel);
    poster.showDialog(owner, false);

    // A set password takes precedence; the name change is checked only when no password was set.
    if (panel.isPasswordSet())
    {
      session.showPage("/index_dv.htm", "_top");
    }
    else if (panel.isNameChanged())
    {
      // Each call gets a fresh id, so ids 0 and then 1 give "/top-dv.htm?0" and "/top-dv.htm?1",
      // and the URL differs on every reload.
      int instance = session.nextInstanceId();
      // reload the top frame, made unique by the instance id
      session.showPage("/top-dv.htm?" + Integer.toString(instance), "top");
    }

  }


  public SummaryPageLoader(AppContext session, Component owner)
  {
    this.session = session;
    this.owner = owner;
  }
}
