/*
 * Opens each page through the example host and checks that the applet's first child is that page's
 * panel class and that at least one such panel sits under the viewer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import example.AppletViewer;

/** Each applet, started through the example host against the stand-in, shows its content. */
public class AppletStartTest extends ConsoleTestSupport {

  @Test
  public void eachAppletShowsItsContent() throws Exception {
    assertContent("device.htm", DeviceUpgradePanel.class);
    assertContent("tree.htm", TreePanel.class);
    assertContent("logical.htm", ServiceActionPanel.class);
  }

  void assertContent(String page, Class type) throws Exception {
    AppletViewer viewer = open(page);
    // The child is read on the event queue, because the applet fills itself there.
    assertEquals(type, onEdt(() -> viewer.applet.getComponent(0).getClass()));
    assertFalse(findAll(viewer, type).isEmpty());
  }
}
