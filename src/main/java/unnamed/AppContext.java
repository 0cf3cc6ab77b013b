package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

/**
 * The services an applet's parts reach: the device's address, the request queue, the locale and
 * the shared bundle, the page and help windows;
 * dispatch runs a Runnable on the AWT event queue.
 */
public interface AppContext extends Dispatcher {
  public void start(ChangeListener callback);
  public ConnectionManager getRequestQueue();
  public String getHost();
  /**
   * Throws when the host name cannot be resolved.
   */
  public InetAddress getAddress() throws UnknownHostException;
  public String getAuthHeader();
  public Presentable getAppInfo();
  public Locale getLocale();
  public MessageBundle getUiBundle();
  public void onStatus(int code);
  public void showPage(String page, String window);
  public void showHelp(String helpId);
  public int nextInstanceId();
  public void shutdown();
}
