/*
 * A lightweight label whose text, image, gap and alignment live in a LabelContent that measures
 * and paints them. Its minimum, maximum and preferred sizes are all the content's preferred size,
 * so layouts never stretch or shrink it. Setters invalidate and repaint only when the value
 * changes.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

public class LabelComponent extends SizedComponent
    implements ButtonStyle, ImageObserver {
   
   public final LabelContent content = new LabelContent();
   
   public Dimension getPreferredSize() {
      // Measured with this component's font, so the font must be set for a useful size.
      return content.getPreferredSize(getFontMetrics(getFont()));
   }
   
   // treat minimum size as preferred
   public Dimension getMinimumSize() {
      return (getPreferredSize());
   }
   
   // treat maximum size as preferred
   public Dimension getMaximumSize() {
      return (getPreferredSize());
   }

   public void setGap(int value) {
      if (content.gap != value) {
         content.gap = value;
         invalidate();
         repaint();
      }
   }
   
   public void setAlignment(int value) {
      if (content.alignment != value) {
         content.alignment = value;
         invalidate();
         repaint();
      }
   }

   public void setText(String value) {
      // Null-safe compare, so setting the same text again, including null, does nothing.
      if (!StringUtil.equalsNullSafe(value, content.text)) {
         content.text = value;
         invalidate();
         repaint();
      }
   }

   public String getText() {
      return (content.text);
   }
   
   public void paint(Graphics g) {
      Dimension size = getSize();
      g.setColor(getForeground());
      content.paint(g, 0, 0, size.width, size.height, this);
   }

   public boolean imageUpdate(Image img, int infoflags,
         int x, int y, int width, int height) {
      // Returning false tells the image producer to stop sending updates while the label is not on
      // screen.
      if (isShowing() == false)
         return (false);
      
      // Repaints once the image is complete or a new animation frame is ready.
      if ((infoflags & ImageObserver.ALLBITS) != 0 ||
            (infoflags & ImageObserver.FRAMEBITS) != 0)
         repaint();

      return (true);
   }
   
   public LabelComponent(String text, Image image, int alignment) {
      content.text = text;
      content.image = image;
      content.alignment = alignment;
   }
   
   public LabelComponent(String text) {
      // Text labels default to alignment 2, which LabelContent paints left aligned; image-only
      // labels use 0, which centers.
      this(text, null, 2);
   }

   public LabelComponent(Image image) {
      this(null, image, 0);
   }

   public LabelComponent() {
      this(null, null, 2);
   }
}
