package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;

import example.AppletViewer;

/** Each applet, started through the example host against the stand-in, shows its content. */
public class AppletStartTest extends ConsoleTestSupport {

  @After
  public void close() {
    closeWindows();
  }

  @Test
  public void deviceViewShowsTheUpgradePanel() throws Exception {
    assertContent("device.htm", DeviceUpgradePanel.class);
  }

  @Test
  public void navigationTreeShowsTheTree() throws Exception {
    assertContent("tree.htm", TreePanel.class);
  }

  @Test
  public void logicalViewShowsTheServiceActionPanel() throws Exception {
    assertContent("logical.htm", ServiceActionPanel.class);
  }

  void assertContent(String page, Class type) throws Exception {
    AppletViewer viewer = open(page);
    assertEquals(type, onEdt(() -> viewer.applet.getComponent(0).getClass()));
    assertFalse(findAll(viewer, type).isEmpty());
  }
}
