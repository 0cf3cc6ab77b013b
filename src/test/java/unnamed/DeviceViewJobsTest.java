/*
 * Exercises the device view's jobs through the DeviceUpgradePanel that openDeviceView returns.
 * Tests change a port on the device with deviceRequest, then use waitUntil to poll for up to 30
 * seconds until the mimic shows the change, because its refresh arrives asynchronously. Every read
 * of mimic or form state goes through onEdt. The polling-interval tests drive the form dialog's OK
 * button and read the saved setting back from the device.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The device view's own jobs: the front panel of the stand-in's ports, refreshed on its
 * timer and by [Poll Now], the polling interval form and the colour key, through the panel's buttons.
 */
public class DeviceViewJobsTest extends DeviceViewSupport {

  /** The mimic's port of that number (on the event queue). */
  static LanPort port(MimicPanel mimic, int number) {
    // This is a linear search of the tiles that returns null when no tile has the number, so waits
    // check for null before reading a port's state.
    for (Object o : mimic.tiles) if (((LanPort) o).getPortNumber() == number) return (LanPort) o;
    return null;
  }

  /** The image the mimic last drew for the port (on the event queue). */
  static java.awt.Image drawn(MimicPanel mimic, int number) {
    // There is no null guard here, so this is only safe for ports known to be on the mimic.
    return port(mimic, number).portImage;
  }

  @Test
  public void frontPanelShowsThePortsStatesAndRefreshesOnItsTimer() throws Exception {
    MimicPanel mimic = openDeviceView().deviceView;
    List<Map<String, String>> ports = device.objects("/as/lanPorts");
    for (Map<String, String> p : ports) {
      LanPort tile = onEdt(() -> port(mimic, Integer.parseInt(p.get("portNumber"))));
      // Each port the device lists must show its operState on the tile with the same portNumber,
      // and the port's name labels any failure.
      assertEquals(p.get("name"), Integer.parseInt(p.get("operState")), tile.getOperState());
    }
    // Enabled and up, enabled and down; top row t-, bottom row b- art.
    assertSame(ResourceLoader.loadImage("/resources/t-3-16.gif"), onEdt(() -> drawn(mimic, 1)));
    // assertSame expects loadImage to hand back the same Image object for a given path on every
    // call.
    assertSame(ResourceLoader.loadImage("/resources/t-2-16.gif"), onEdt(() -> drawn(mimic, 4)));
    assertSame(ResourceLoader.loadImage("/resources/b-2-16.gif"), onEdt(() -> drawn(mimic, 10)));

    // Port 1 goes down on the device; the timer (here every second) brings it to the panel.
    deviceRequest("op=set&object=/as/lanPorts&_iid=1&_ioperState=2");
    // The delay is in seconds: getDelay of 60 goes with a timer delay of 60000 below, so 1 gives a
    // one-second timer.
    onEdt(() -> { mimic.setDelay(1); return null; });
    waitUntil("the timer did not show port 1 down", () -> onEdt(() -> port(mimic, 1) != null
        && port(mimic, 1).getOperState() == 2 && drawn(mimic, 1) == ResourceLoader.loadImage("/resources/t-2-16.gif")));
  }

  @Test
  public void pollNowShowsTheDevicesCurrentPortStates() throws Exception {
    DeviceUpgradePanel panel = openDeviceView();
    // Port 4 is set to state 1 on the device first, so the wait succeeds only once a refresh shows
    // port 4 as 1.
    deviceRequest("op=set&object=/as/lanPorts&_iid=4&_ioperState=1");
    click(panel.pollNowButton);
    waitUntil("poll now did not show port 4 up", () -> onEdt(() -> port(panel.deviceView, 4) != null
        && port(panel.deviceView, 4).getOperState() == 1));
  }

  @Test
  public void aChangedPollingIntervalIsSavedAndTimesTheMimic() throws Exception {
    DeviceUpgradePanel panel = openDeviceView();
    click(panel.pollingIntervalButton);
    PollingIntervalPanel form = waitFor(PollingIntervalPanel.class);
    // The form opens showing the device's current interval, 30.
    assertEquals("30", onEdt(() -> form.intervalField.getText()));
    onEdt(() -> { form.intervalField.setText("60"); return null; });
    click(waitFor(FormDialog.class).okButton);
    waitUntil("the interval is not saved", () -> "60".equals(device.object("/oem/settings", 1).get("mimicPollInterval")));
    // A delay of 60 seconds must be 60000 milliseconds on the mimic's timer, and the form must
    // have closed.
    waitUntil("the mimic does not poll every 60 s", () -> onEdt(() -> panel.deviceView.getDelay() == 60
        && panel.deviceView.timer.delay == 60000 && !form.isShowing()));
  }

  @Test
  public void anEmptyOrOutOfRangeIntervalIsRefusedWithTheFormsMessage() throws Exception {
    DeviceUpgradePanel panel = openDeviceView();
    click(panel.pollingIntervalButton);
    PollingIntervalPanel form = waitFor(PollingIntervalPanel.class);
    FormDialog dialog = waitFor(FormDialog.class);
    // Each pair holds an entry and a part of the expected message: empty, 200 and 5 are each
    // refused.
    for (String[] entry : new String[][] {{"", "Missing polling interval."}, {"200", "Invalid polling interval: 200"},
        {"5", "Invalid polling interval: 5"}}) {
      onEdt(() -> { form.intervalField.setText(entry[0]); return null; });
      click(dialog.okButton);
      // shownMessage presses the box's OK and waits for it to go before the next entry is typed.
      String message = shownMessage();
      assertTrue(message, message.contains(entry[1]));
    }
    // After all three refusals the form is still showing, and the device setting and the mimic's
    // delay are both still 30.
    assertTrue("the form closed", onEdt(() -> form.isShowing()));
    assertEquals("30", device.object("/oem/settings", 1).get("mimicPollInterval"));
    assertEquals(30, (int) onEdt(() -> panel.deviceView.getDelay()));
  }

  @Test
  public void colorKeyShowsTheThreePortStates() throws Exception {
    DeviceUpgradePanel panel = openDeviceView();
    click(panel.colorKeyButton);
    ColorKeyContent key = waitFor(ColorKeyContent.class);
    // Labels are checked by position, in the depth-first order that findAll returns them.
    List<LabelComponent> labels = onEdt(() -> findAll(key, LabelComponent.class));
    assertEquals("Port is Disabled and Down", labels.get(0).getText());
    assertEquals("Port is Enabled and Down", labels.get(1).getText());
    assertEquals("Port is Enabled and Up", labels.get(2).getText());
    assertSame(ResourceLoader.loadImage("/resources/b-0-16.gif"), labels.get(0).content.image);
    java.awt.Dialog dialog = waitForDialogWith(ColorKeyContent.class);
    DialogView view = onEdt(() -> findAll(dialog, DialogView.class).get(0));
    // The key is closed with its DialogView's own close button, as a user would close it.
    click(view.closeButton);
    waitUntil("the colour key stays open", () -> onEdt(() -> !key.isShowing()));
  }
}
