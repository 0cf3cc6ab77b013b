/*
 * Keeps per-session state for an applet front end: the host, a lazily resolved address, the locale
 * and UI bundle, and the request queue that carries device requests. Call start before using
 * getRequestQueue. start starts the queue and sends an initial request, and both its result and
 * its failure end in notifyClient, which posts a change event through the applet host. shutdown
 * closes the open AWT frames on the event thread and then stops the queue.
 */
package unnamed;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Locale;

public class AppletSession
  implements AppContext, Constants
{
  /**
   * Set once in the constructor to "Basic " plus the trimmed applet parameter. It is null when
   * there is no applet, when the parameter is missing or empty, or when reading it throws.
   */
  public final transient String authHeader;
  public final AppletHost applet;
  public final String host;
  public final Presentable appInfo;
  public final Tagged pageSettings;
  public ConnectionManager requestQueue;
  public CacheState cacheState = null;
  public InetAddress address = null;
  /**
   * Shared by all sessions. nextInstanceId returns the value before incrementing it, so the first
   * call yields 0.
   */
  public static int instanceCount = 0;
  public final HashMap cookies = new HashMap(23);
  public ChangeListener callback;
  public Locale locale = null;
  public MessageBundle uiBundle = null;


  /**
   * The queue is created and started before the job is submitted, so the callbacks can use
   * requestQueue. On success the result goes to selectDevice; on failure that step is skipped, but
   * the client is notified either way.
   */
  public void start(ChangeListener callback)
  {
    this.callback = callback;
    // create a new request queue
    requestQueue = new ConnectionManager(this);
    requestQueue.start();

    // create the initial request job
    Listener job = new Listener(this, -1);
    Callback cb = new Callback()
    {
      public void onResult(Object result)
      {
        requestQueue.selectDevice((Listener) result);
        notifyClient();
      }

      public void onError(Throwable ex)
      {
        notifyClient();
      }

    };
    requestQueue.create(job, cb);

  }


  /**
   * Does nothing until start has set a callback. The event is built and delivered inside the
   * runnable that is handed to the applet host.
   */
  public void notifyClient()
  {
    if (callback != null)
    {
      // run via the applet host
      dispatch(new Runnable()
      {
        public void run()
        {
          callback.changed(new UpgradeStateEvent(AppletSession.this));
        }
      });
    }
  }


  public ConnectionManager getRequestQueue()
  {
    return requestQueue;
  }


  public String getHost()
  {
    return host;
  }


  /**
   * Resolves the host once under the session lock and caches it. A failed lookup throws and leaves
   * address null, so the next call tries again.
   */
  public InetAddress getAddress()
    throws UnknownHostException
  {
    synchronized (this)
    {
      if (address == null)
      {
        address = InetAddress.getByName(host);
      }
      return address;
    }
  }


  public void onStatus(int code)
  {
  }


  public Presentable getAppInfo()
  {
    return appInfo;
  }


  public String getAuthHeader()
  {
    return authHeader;
  }


  /**
   * Off the event thread, invokeAndWait runs closeFrames on the AWT thread and waits for it to
   * finish. Interruption and errors are ignored, and the queue is stopped regardless, so start
   * must have run first.
   */
  public void shutdown()
  {
    // close any dialogs that might be open
    Frame[] frames = Frame.getFrames();
    if (frames != null && frames.length > 0)
    {
      // there is at least one frame
      try
      {
        // dispose of the frames on the AWT thread
        if (EventQueue.isDispatchThread())
        {
          closeFrames();
        }
        else
        {
          EventQueue.invokeAndWait(new Runnable()
          {

            public void run()
            {
              closeFrames();
            }

          });
        }
      }
      catch (InterruptedException ex)
      {
      }
      catch (InvocationTargetException ex)
      {
      }
    }

    requestQueue.stop();

  }


  public void closeFrames()
  {
    Frame[] frames = Frame.getFrames();
    if (frames != null && frames.length > 0)
    {
      for (int ii = frames.length - 1; ii >= 0; ii--)
      {
        // send the shutdown signal to the frame
        Frame frame = frames[ii];
        WindowEvent close = new WindowEvent(frame, WindowEvent.WINDOW_CLOSING);
        frame.dispatchEvent(close);
        frame.dispose();
      }
    }

  }


  public void dispatch(Runnable runnable)
  {
    applet.dispatch(runnable);
  }


  public void showHelp(String helpId)
  {
    if (applet != null && !StringUtil.isEmpty(helpId))
    {

      try
      {
        URL url = new URL("http://" + host + helpId);
        applet.getAppletContext().showDocument(url, "_help");
      }
      catch (MalformedURLException ex)
      {
      }
    }

  }


  public void showPage(String page, String window)
  {
    if (applet != null && !StringUtil.isEmpty(page))
    {
      URL url = null;
      try
      {
        if (page.startsWith("http://") || page.startsWith("https://"))
        {
          url = new URL(page);
        }
        else
        {
          url = new URL("http://" + host + page);
        }

        applet.getAppletContext().showDocument(url, window);
      }
      catch (MalformedURLException ignore)
      {
      }
      catch (Throwable ex)
      {
        System.out.println("url = " + url);

      }
    }

  }


  public Locale getLocale()
  {
    if (locale == null)
    {
      locale = new Locale("en", "US");
    }
    return locale;
  }


  public MessageBundle getUiBundle()
  {
    // Built once, with the locale that is current on the first call, and then kept.
    if (uiBundle == null)
    {
      uiBundle = new MessageBundle("bundles.UIManagerBundle", getLocale());
    }
    return uiBundle;
  }


  public int nextInstanceId()
  {
    return instanceCount++;
  }


  public AppletSession(AppletHost applet, Tagged pageSettings, String host, Presentable appInfo)
  {
    this.applet = applet;
    this.pageSettings = pageSettings;
    this.host = host;
    this.appInfo = appInfo;

    if (applet != null)
    {
      // this is an applet
      String code = null;
      try
      {
        code = applet.getParameter("d1");
      }
      catch (Throwable ex)
      {
        // swallow this error... it just means we won't be using
        // the authHeader
      }

      if (code != null)
      {
        code = code.trim();
      }

      if (!StringUtil.isEmpty(code))
      {
        authHeader = "Basic " + code;
      }
      else
      {
        authHeader = null;
      }
    }
    else
    {
      authHeader = null;
    }
  }

}
