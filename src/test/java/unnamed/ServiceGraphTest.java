package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The tree's Real-Time Service Graph: it charts the physical services of the first virtual
 * service, and when a device counter grows between two polls its legend shows the rate per second.
 */
public class ServiceGraphTest extends NavigationTreeSupport {

  /** The legend's texts: the x axis label, then one entry per physical service. */
  static List legendTexts(Chart chart) {
    return onEdt(() -> {
      List texts = new ArrayList();
      for (LabelComponent label : findAll(chart.plotArea.legend, LabelComponent.class))
        texts.add(label.getText());
      return texts;
    });
  }

  @Test
  public void graphShowsCounterRatePerSecond() throws Exception {
    openLeaf("RT_SERVICE_GRAPH");
    Chart chart = waitFor(Chart.class);

    // two polls (2 seconds apart) give the first rates: the seed counters stand still
    List first = Arrays.asList("Physical Services",
        "www running on web1: 0 Total Sessions/Sec", "www running on web2: 0 Total Sessions/Sec");
    waitUntil("the legend does not read " + first, () -> first.equals(legendTexts(chart)));

    // web1's service gains 40 sessions before the next poll
    deviceRequest("op=set&object=/oem/application_services&_iid=2&_CtotalConnections=1840");

    List after = Arrays.asList("Physical Services",
        "www running on web1: 20 Total Sessions/Sec", "www running on web2: 0 Total Sessions/Sec");
    waitUntil("the legend does not read " + after, () -> after.equals(legendTexts(chart)));
  }
}
