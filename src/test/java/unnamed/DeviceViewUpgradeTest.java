package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/**
 * The device view's upgrade box: an upgrade started on the stand-in shows its progress
 * and its end (completion or failure) in the panel, and [Cancel] stops it on the device.
 */
public class DeviceViewUpgradeTest extends DeviceViewSupport {

  /**
   * Set only by softwareImage and deleted after each test. Null when the test made no file.
   */
  File image;

  @After
  public void deleteImage() {
    if (image != null) image.delete();
  }

  /** Starts a transfer of the file on the stand-in, as the tree's upgrade form or another console would. */
  void startUpgrade(String path) throws Exception {
    // The path is URL-encoded so its slashes and any spaces survive in the query string.
    deviceRequest("op=add&object=/etc/software_upgrade&_nserverIp=127.0.0.1&_iprotocol=2&_WversionName="
        + URLEncoder.encode(path, "UTF-8"));
  }

  File softwareImage() throws Exception {
    image = File.createTempFile("software", ".img");
    // The file holds 40000 zero bytes.
    Files.write(image.toPath(), new byte[40000]);
    return image;
  }

  static java.awt.Rectangle box(DeviceUpgradePanel panel) {
    // The box starts at 0,0, in the same coordinates as the children's bounds it must contain.
    return new java.awt.Rectangle(panel.progressPanel.getSize());
  }

  static boolean showsProgress(DeviceUpgradePanel panel) {
    // Shown as the user sees it: laid out in the panel with room for its label and [Cancel].
    return onEdt(() -> panel.progressPanel.isShowing() && panel.progressLabel.getHeight() > 0
        && panel.cancelButton.getWidth() > 0 && box(panel).contains(panel.progressLabel.getBounds())
        && box(panel).contains(panel.cancelButton.getBounds()) && panel.progressLabel.getText().matches("Upgrade in Progress\\.\\.\\. [0-9]+%"));
  }

  @Test
  public void anUpgradeShowsItsProgressAndItsCompletion() throws Exception {
    DeviceUpgradePanel panel = openDeviceView();
    startUpgrade(softwareImage().getPath());
    waitUntil("no progress is shown", () -> showsProgress(panel));
    String message = waitForMessage();
    assertTrue(message, message.contains("The software upgrade has completed"));
    // The device's upgrade record ends with status "3" after completion. Cancel leaves "6".
    assertEquals("3", device.objects("/etc/software_upgrade").get(0).get("status"));
    assertTrue("the progress box stays", onEdt(() -> !panel.progressPanel.isVisible()));
    answer("OK");
  }

  @Test
  public void aFailedUpgradeShowsTheDevicesReason() throws Exception {
    DeviceUpgradePanel panel = openDeviceView();
    // The device cannot find this path, so the upgrade fails with the path named in the message.
    startUpgrade("/no/such/software.img");
    String message = shownMessage();
    assertTrue(message, message.contains("File not found: /no/such/software.img"));
    assertTrue("the progress box stays", onEdt(() -> !panel.progressPanel.isVisible()));
  }

  @Test
  public void cancelStopsTheRunningUpgrade() throws Exception {
    DeviceUpgradePanel panel = openDeviceView();
    startUpgrade(softwareImage().getPath());
    waitUntil("no progress is shown", () -> showsProgress(panel));
    // [Cancel] is clicked only once showsProgress has found it laid out inside the box.
    click(panel.cancelButton);
    String message = shownMessage();
    assertTrue(message, message.contains("successfully cancelled"));
    assertEquals("6", device.objects("/etc/software_upgrade").get(0).get("status"));
    waitUntil("the progress box stays", () -> onEdt(() -> !panel.progressPanel.isVisible()));
  }
}
