package unnamed;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;

/**
 * Image helpers for the buttons.
 */
public class ImageTools {

  /**
   * A grey, lightened copy of image, as shown on a disabled button.
   */
  public static Image grayscale(Image image) {
    RGBImageFilter filter = new RGBImageFilter() {
      {
        // Allowed since filterRGB ignores x and y, so an indexed image is filtered once per
        // palette colour.
        canFilterIndexColorModel = true;
      }

      public int filterRGB(int x, int y, int rgb) {
        int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
        // The weights sum to 100, keeping gray within 0 to 255. Pure red gives 76, lightened below
        // to 166.
        int gray = (r * 30 + g * 59 + b * 11) / 100;
        // lighten halfway to white
        gray = 255 - (255 - gray) / 2;
        return (rgb & 0xff000000) | (gray << 16) | (gray << 8) | gray;
      }
    };
    return Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(image.getSource(), filter));
  }
}
