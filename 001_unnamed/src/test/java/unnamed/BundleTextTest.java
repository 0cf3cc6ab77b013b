package unnamed;

import static org.junit.Assert.assertEquals;

import java.applet.AppletContext;
import java.awt.EventQueue;

import org.junit.Test;

/**
 * The address range form shows the strings of its bundle, bundles.AddressRangeFormBundle, for
 * the session's locale.
 */
@SuppressWarnings("removal")
public class BundleTextTest {

  @Test
  public void theFormShowsItsBundlesText() throws Exception {
    final AddressRangeForm[] form = new AddressRangeForm[1];
    EventQueue.invokeAndWait(new Runnable() {
      public void run() {
        AppletHost host = new AppletHost() {
          public String getParameter(String name) { return null; }
          public AppletContext getAppletContext() { return null; }
          public void dispatch(Runnable task) { EventQueue.invokeLater(task); }
        };
        form[0] = new AddressRangeForm(new AppletSession(host, null, "127.0.0.1", new ApplicationTheme()));
      }
    });
    assertEquals("User group:", form[0].userGroupLabel.getText());
    assertEquals("First IP address:", form[0].firstLabel.getText());
    assertEquals("Last IP address:", form[0].lastLabel.getText());
  }
}
