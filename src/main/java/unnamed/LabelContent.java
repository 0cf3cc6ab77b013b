package unnamed;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.image.ImageObserver;

/**
 * Draws an optional image followed by optional text, separated by gap pixels, inside a clipped
 * box. Alignment 0 centers, 4 right-aligns, anything else left-aligns.
 */
public class LabelContent implements ButtonStyle, LabelPainter {
   
   public String text = null;
   public Image  image = null;
   public int    alignment = 2;
   public int    gap = 0x04;

   /**
    * Width is text width plus image width, plus gap only when both are present; height is the
    * larger of the two. A negative image size, reported while the image is still loading, counts
    * as zero.
    */
   public Dimension getPreferredSize(FontMetrics metrics) {
      int size = 0;
      int height = 0;
      if (text != null) {
         // create size for text painting area
         size += (metrics.stringWidth(text));
         height = Math.max(height, metrics.getAscent() + metrics.getDescent());
      }
      if (image != null) {
         // create size for image painting area
         size += Math.max(0, image.getWidth(null));
         height = Math.max(height, Math.max(0, image.getHeight(null)));
         if (text != null)
            size += gap;
      }
      return (new Dimension(size, height));
   }
   
   public String toString() {return text;}
   
   public void paint(Graphics g, int x, int y, int width, int height) {
      paint(g, x, y, width, height, null);
   }
   
   /**
    * Returns without touching the clip when there is neither text nor image. Otherwise the
    * caller's clip is restored at the end.
    */
   public void paint(Graphics g, int x, int y, int width, int height, ImageObserver observer) {
      if (text == null && image == null)
         return;
      int w = 0;
      int tw = 0, th = 0 , iw = 0, ih = 0;
      
      // create the paint clip
      Shape oldClip = g.getClip();
      // clipRect intersects with the current clip, so nothing is drawn outside the given box.
      g.clipRect(x, y, width, height);

      FontMetrics metrics = g.getFontMetrics();
      if (image != null) {
         // create size data for image painting area
         iw = Math.max(0, image.getWidth(observer));
         ih = Math.max(0, image.getHeight(observer));
         w += iw;
      }
      if (text != null && text.length() > 0) {
         // create size data for text painting area
         tw = metrics.stringWidth(text);
         th = metrics.getAscent() + metrics.getDescent();
         w += tw;
         if (image != null)
            w += gap;
      }
      
      // align the image and text painting area: 0 centers, 4 aligns right, any other value aligns left
      int hOffs = x, vOffs;
      switch (alignment) {
         case 0:
           // Centering: with width 100 and content 60, the content starts at x + 20. When the
           // content is wider than the box the offset goes left of x.
           hOffs = x + ((width - w) / 2);
           break;
         case 4:
            hOffs = x + width - w;
            break;
      }
      
      // paint the image if defined
      if (image != null) {
         // center the image vertically
         vOffs = y + ((height - ih) / 2);
         // A negative start is pulled to zero only when an image is drawn, and zero is the
         // graphics origin, not x.
         if (hOffs < 0) hOffs = 0;
         // use observer only if supported by graphics context
         if (observer != null && g instanceof Graphics2D)
            ((Graphics2D)g).drawImage(image, hOffs, vOffs, observer);
         else // no observer available
            g.drawImage(image, hOffs, vOffs, observer);
      }
      
      // paint the text if defined
      if (text != null && text.length() > 0) {
         int textWidth = tw;
         int textOffset = hOffs;
         
         // get the offset of text
         if (image != null)
            textOffset += iw + gap;
         
         // compute x,y coordinates for the text
         y += ((height - th) / 2) + metrics.getAscent();
         String paintText = text;
         
         // crop the text if it exceeds the available width
         int widthLimit = (x + width) - textOffset;
         if (widthLimit < textWidth) {
            int limitAppend = metrics.stringWidth("...");
            // If even "..." does not fit in the remaining width, only "..." is drawn and the clip
            // cuts it.
            if (limitAppend < widthLimit) {
               // reserve the width of the appendix "..."
               widthLimit -= limitAppend;
               // compute the nearest index of limited text
               int offset = (text.length() * widthLimit) / textWidth;
               String limitText = text.substring(0, offset);
               boolean fits = metrics.stringWidth(limitText) <= widthLimit;
               paintText   = null;
               // step the index until the limited text crosses the width limit
               int length = text.length();
               // Steps up while the prefix fits and down while it does not, stopping where fit
               // changes. paintText keeps the longest prefix found to fit, or null if none did.
               while (true) {
                  if (fits) {
                     offset++;
                     paintText = limitText;
                  } else
                     offset--;
                  // The full length is never tried, because the whole text is already known not to
                  // fit.
                  if (offset < 0 || offset >= length)
                     break;
                  limitText = text.substring(0, offset);
                  boolean previous = fits;
                  fits = metrics.stringWidth(limitText) <= widthLimit;
                  if (fits == previous)
                     continue;
                  if (fits)
                     paintText = limitText;
                  break;
               }
               // append "..." to the limited text if text has a content
               paintText = (paintText != null ? (paintText + "...") : "...");
            } else // set text data to an appendix "..."
               paintText = "...";
         }
         // paint the text
         g.drawString(paintText, textOffset, y);
      }
      // restore old clipping
      g.setClip(oldClip);
   }
}
