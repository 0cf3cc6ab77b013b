package unnamed;

import java.awt.MenuItem;
import java.awt.Rectangle;

import example.AppletViewer;

/**
 * What the device-view job tests share: the device page opened through the example host, its
 * upgrade panel and mimic, clicks on a port tile or on the background, and the popup menu's items.
 */
public abstract class DeviceViewSupport extends ConsoleTestSupport {

  /** Opens device.htm and waits until the mimic holds the stand-in's 14 ports and their pair, and has drawn them. */
  static DeviceUpgradePanel openDeviceView() throws Exception {
    AppletViewer viewer = open("device.htm");
    DeviceUpgradePanel panel = onEdt(() -> findAll(viewer, DeviceUpgradePanel.class).get(0));
    // 15 tiles means the 14 ports and their pair. An image on tile index 11, the twelfth, shows
    // that drawing has reached the front row's end.
    waitUntil("the mimic shows no 14 ports", () -> onEdt(() -> panel.deviceView.tiles.size() == 15
        && ((LanPort) panel.deviceView.tiles.get(11)).portImage != null));
    return panel;
  }

  /** A user's click on the tile of the port (1..12 on the front, 13 and 14 in the footer), then on the item of the tile's menu. */
  static void choosePortMenu(MimicPanel mimic, int portNumber, String label) throws InterruptedException {
    // tileBounds is in port order from 1, so port n sits at index n - 1. The click goes to its
    // centre.
    Rectangle r = onEdt(() -> (Rectangle) mimic.tileBounds.get(portNumber - 1));
    // A port tile's menu has 2 items.
    choose(mimic, () -> click(mimic, r.x + r.width / 2, r.y + r.height / 2), 2, label);
  }

  /** A user's click on the front panel's background (inside the image, off the tiles), then on the menu's item. */
  static void chooseBackgroundMenu(MimicPanel mimic, String label) throws InterruptedException {
    Rectangle r = onEdt(() -> mimic.imageRect);
    // The click lands 20 px in from the image's right edge and 10 px down, a spot that must lie
    // off every tile. The background menu has 4 items.
    choose(mimic, () -> click(mimic, r.x + r.width - 20, r.y + 10), 4, label);
  }

  /** Clicks, waits for the new popup menu of that many items and chooses the item, as a user would. */
  static void choose(MimicPanel mimic, Runnable click, int items, String label) throws InterruptedException {
    // The first item of whatever menu is shown before the click. A menu that still starts with
    // this object is the old one.
    MenuItem before = onEdt(() -> mimic.popupMenu == null || mimic.popupMenu.getItemCount() == 0 ? null : mimic.popupMenu.getItem(0));
    // A click while the ports reload (right after a form closed) finds no tile: the user clicks again.
    for (int attempt = 0; attempt < 3 && !freshMenu(mimic, items, before); attempt++) {
      waitUntil("the mimic shows no 14 ports", () -> onEdt(() -> mimic.tiles.size() == 15));
      click.run();
      for (int i = 0; i < 40 && !freshMenu(mimic, items, before); i++) Thread.sleep(50);
    }
    waitUntil("no menu of " + items + " items is shown", () -> freshMenu(mimic, items, before));
    choose(onEdt(() -> mimic.popupMenu), label);
  }

  static boolean freshMenu(MimicPanel mimic, int items, MenuItem before) {
    // Items are compared by identity, so a rebuilt menu with the same labels still counts as new.
    return onEdt(() -> mimic.popupMenu != null && mimic.popupMenu.getItemCount() == items
        && mimic.popupMenu.getItem(0) != before);
  }
}
