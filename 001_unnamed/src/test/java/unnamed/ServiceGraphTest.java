package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * T41, the tree's Real-Time Service Graph: it charts the physical services of the first virtual
 * service, and when a device counter grows between two polls its legend shows the rate per second.
 */
public class ServiceGraphTest extends ConsoleTestSupport {

  @After
  public void close() {
    closeWindows();
  }

  /** The legend's texts: the x axis label, then one entry per physical service. */
  static List legendTexts(Chart chart) {
    return onEdt(() -> {
      List texts = new ArrayList();
      for (LabelComponent label : findAll(chart.plotArea.legend, LabelComponent.class))
        texts.add(label.getText());
      return texts;
    });
  }

  /** Waits up to 15 seconds for the legend to read as expected. */
  static void assertLegend(Chart chart, List expected) throws InterruptedException {
    long end = System.currentTimeMillis() + 15000;
    while (!expected.equals(legendTexts(chart)) && System.currentTimeMillis() < end)
      Thread.sleep(50);
    assertEquals(expected, legendTexts(chart));
  }

  @Test
  public void graphShowsCounterRatePerSecond() throws Exception {
    TreePanel tree = (TreePanel) open("tree.htm").applet.getComponent(0);
    onEdt(() -> { tree.openAction("RT_SERVICE_GRAPH"); return null; });
    Chart chart = waitFor(Chart.class);

    // two polls (2 seconds apart) give the first rates: the seed counters stand still
    assertLegend(chart, Arrays.asList("Physical Services",
        "www running on web1: 0 Total Sessions/Sec", "www running on web2: 0 Total Sessions/Sec"));

    // web1's service gains 40 sessions before the next poll
    InputStream in = new URL("http://127.0.0.1/data.kb?op=set&object=/oem/application_services"
        + "&_iid=2&_CtotalConnections=1840").openStream();
    in.close();

    assertLegend(chart, Arrays.asList("Physical Services",
        "www running on web1: 20 Total Sessions/Sec", "www running on web2: 0 Total Sessions/Sec"));
  }
}
