package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;

/**
 * A clickable button component with a bevelled frame.
 */
public class BevelButton extends ImageButton {

   /** Area inside the bevel edge, recorded on each paint for the focus frame */
   public final Rectangle bounds = new Rectangle();

   /** Whether the bevelled frame is drawn */
   public boolean borderPainted = true;

   public void setBorderPainted(boolean painted) {
      borderPainted = painted;
      repaint();
   }

   /**
    * Let the button carry out action: a click performs it, and the button is enabled as the
    * action is.
    */
   public void setAction(ActionModel action) {
      addActionListener(action);
      setEnabled(action.isEnabled());
   }

   /**
    * Constructor for a button without text or image.
    */
   public BevelButton() {
      this(null, null);
   }

   /**
    * Simple constructor for a textual button.
    */
   public BevelButton(String text) {
      this(null, text);
   }

   /**
    * Constructor for text and/or image content.
    */
   public BevelButton(Image image, String text) {
      super(image, text);
      textPainter.alignment = 0;
   }

   /**
    * Indicate a size that fits the button for its content.
    * @return A default size for a <code>BevelButton</code>.
    */
   public Dimension getPreferredSize() {
      textPainter.image = getImage();
      textPainter.text = getText();
      
      // Content size plus 7 per axis for the bevel overhead; e.g. a 40x12 content yields 47x19
      // before the margin is added.
      Dimension dimension = textPainter.getPreferredSize(getFontMetrics(getFont()));
      dimension.width += 7;
      dimension.height += 7;
      
      // A null margin counts as zero, matching the paint path.
      Insets insets = getMargin();
      if ( insets != null ) {
         dimension.width += insets.left + insets.right;
         dimension.height += insets.top + insets.bottom;
      }

      return dimension;
   }

   /**
    * Paint a bevelled frame and draw text/graphic content with a bit of extra
    * effort to give the text a shadowed look when the button is disabled.
    * @param graphics Graphics context to use for drawing.
    */
   public void paint(Graphics graphics) {
      Dimension size = getSize();
      // A zero-sized component has nothing to draw, so painting stops before any geometry is
      // derived.
      if ( (size.width == 0) || (size.height == 0) )
         return;
      
      // Clear content area except border
      if ( isOpaque() && (size.width > 4) && (size.height > 4) ) {
         graphics.setColor(getBackground());
         graphics.fillRect(2, 2, size.width - 4, size.height - 4); 
      }

      // Discover text area (margin plus overhead for bevel edge)
      Insets insets = getMargin();
      // Inset by 3 on each side, 6 in all, so content sits inside the bevel; a 50x20 button gives
      // a 44x14 area at (3,3).
      Rectangle rectangle = new Rectangle(3, 3, size.width - 6, size.height - 6);
      // Recorded before the margin is applied, so the focus frame hugs the bevel rather than the
      // content.
      bounds.setBounds(rectangle);

      // Adjust for margin
      if ( insets != null ) {
         rectangle.x += insets.left;
         rectangle.y += insets.top;
         rectangle.width -= insets.left + insets.right;
         rectangle.height -= insets.top + insets.bottom;
      }

      // Draw text and/or image
      if ( (rectangle.width > 0) && (rectangle.height > 0) ) {
         textPainter.image = isEnabled() ? getImage() : getDisabledImage();
         textPainter.text = getText();
         // Shifting content one pixel down-right while pressed mimics the frame sinking.
         if ( isPressed() ) {
            rectangle.x++;
            rectangle.y++;
         }

         // Normal state
         graphics.setFont(getFont());
         if ( isEnabled() ) {
            graphics.setColor(getForeground());
            textPainter.paint(graphics, rectangle.x, rectangle.y, rectangle.width, rectangle.height);

            // Dotted frame for focus
            if ( hasFocus() ) {
               graphics.setColor(Color.black);
               BevelPainter.drawDottedFrame(graphics, bounds.x, bounds.y, bounds.width, bounds.height);
            }
         }

         // Disabled and shadowed
         else {
            // The highlight copy is drawn first, one pixel offset, so the shadow-colored copy
            // painted over it leaves an embossed edge.
            graphics.setColor(SystemColor.controlLtHighlight);
            textPainter.paint(graphics, rectangle.x + 1, rectangle.y + 1, rectangle.width, rectangle.height);

            graphics.setColor(SystemColor.controlShadow);
            textPainter.paint(graphics, rectangle.x, rectangle.y, rectangle.width, rectangle.height);
         }
      }

      // Draw bevelled frame using system colors
      if ( !borderPainted ) {
      }
      else if ( isPressed() ) {
         BevelPainter.drawBevelFrame(
            graphics, 0, 0, size.width, size.height,
            SystemColor.controlShadow, SystemColor.controlDkShadow,
            SystemColor.controlHighlight, SystemColor.controlLtHighlight
         );
      }

      // Normal state
      else {
         BevelPainter.drawBevelFrame(
            graphics, 0, 0, size.width, size.height,
            SystemColor.controlLtHighlight, SystemColor.controlHighlight,
            SystemColor.controlShadow, SystemColor.controlDkShadow
         );
      }
   }
}
