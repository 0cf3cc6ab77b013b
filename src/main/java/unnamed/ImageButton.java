package unnamed;

import java.awt.AWTEventMulticaster;
import java.awt.Image;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * A clickable button component with an image and text.  Text and an image may
 * be displayed in a button.  The corresponding parameters passed to the
 * constructor are optional if the image and/or text are subsequently assigned
 * using <code>setImage()</code> or <code>setText()</code>.
 * <code>ActionEvent</code>s are sent to attached listeners when the button is
 * activated.
 */
public class ImageButton extends SizedComponent {

   /** Image shown on the button */
   public Image image = null;
   
   /** Image for the button drawn when disabled */
   public Image disabledImage = null;
   
   /** Text drawn on the button */
   public String text = null;

   /** Renderer for visual button content */
   public final LabelContent textPainter = new LabelContent();

   /** Pressed state of the button */
   public boolean pressed = false;

   /** Command string sent with action events */
   public String actionCommand = null;

   /** Separation zone between button edge and image/text content */
   public Insets margin = null;

   /** Set while the left mouse button is held after pressing on the button */
   public boolean armed = false;
   
   /** Listener for button actions */
   public ActionListener actionListener = null;

   /**
    * Keyboard mnemonic of the button.  It is only stored.
    */
   public int mnemonic = 0;

   /**
    * Creates a new button with both text and an image.  Both attributes may be
    * <code>null</code>.
    * @param image Image painted on to button.
    * @param text Label drawn on to button.
    */
   public ImageButton(Image image, String text) {
      // Either value may be null; painting and sizing treat null as absent content.
      this.image = image;
      this.text = text;
      setForeground(SystemColor.controlText);
      // Event masks are enabled so the process methods receive input without any listener being
      // registered.
      enableEvents(
         MouseEvent.MOUSE_EVENT_MASK |
         MouseEvent.MOUSE_MOTION_EVENT_MASK |
         KeyEvent.KEY_EVENT_MASK
      );
   }

   /**
    * No-argument constructor creates an image-less, text-less button.
    */
   public ImageButton() {
      this(null, null);
   }

   /**
    * Enables or disables this component.  On a state change the component is
    * invalidated and repainted, and a disabled button holding the focus
    * passes it on.
    * @param enabled Flag indicating new state.
    */
   public void setEnabled(boolean enabled) {
      // Only a real change does work, so repeated calls cause no repaint.
      if ( enabled != isEnabled() ) {
         super.setEnabled(enabled);
         // A disabled button passes the focus on so keyboard input does not stay on a control that
         // ignores it.
         if ( !enabled && hasFocus() )
            transferFocus();

         invalidate();
         repaint();
      }
   }

   /**
    * Assign new image for graphic component of button.  The button will
    * reformat and repaint to show the new image, if different from the
    * previous image.
    * @param image The new image, or <code>null</code> for imageless.
    */
   public void setImage(Image image) {
      // Compared by reference; a different Image object counts as a change even if it shows the
      // same picture.
      if ( this.image != image ) {
         this.image = image;
         // The cached grayscale copy belongs to the old image and is rebuilt on demand for the new
         // one.
         disabledImage = null;
         invalidate();
         repaint();
      }
   }

   /**
    * Return the image shown in the graphic portion of this button.
    * @return The preassigned image of the button, or <code>null</code> for
    * none.
    */
   public Image getImage() {
      return image;
   }

   /**
    * Return a disabled version of the image assigned to this component,
    * creating it on first use.
    * @return The disabled version of the image, or <code>null</code> if the
    * button has no image.
    */
   public Image getDisabledImage() {
      // Created lazily and cached until setImage replaces the image; stays null when there is no
      // image.
      if ( disabledImage == null && image != null )
         disabledImage = ImageTools.grayscale(image);
      
      return disabledImage;
   }

   /**
    * Assign new text for label of button.  The button will reformat and
    * repaint to show the new text, if different from the previous text. 
    * @param text The new text, or <code>null</code> for textless.
    */
   public void setText(String text) {
      // Identical references are skipped early; the equals check then avoids a relayout when only
      // a different but equal string arrives.
      if ( text != this.text ) {
         String oldText = this.text;
         this.text = text;

         // A change to or from null always counts as different, and this also keeps equals off a
         // null value.
         if ( text == null || oldText == null || !text.equals(oldText) ) {
            invalidate();
            repaint();
         }
      }
   }

   /**
    * Obtain the text currently shown in the button.
    * @return The preassigned text of the button or <code>null</code> for no
    * text label.
    */
   public String getText() {
      return text;
   }

   /**
    * Set the pressed/depressed state of the button.  This is done
    * automatically when it is clicked or activated by keyboard, but it is
    * available for use programmatically as well.  Other than calling
    * <code>invalidate</code> and <code>repaint</code> on a state change,
    * <code>setPressed()</code> performs no additional functional or GUI
    * effects other than adjusting the internal state variable.
    * @param enable New pressed state for the button.  A <code>true</code>
    * indicates depression and <code>false</code> indicates release.
    */
   public void setPressed(boolean enable) {
      // Repaints only on a real state change, so dragging across the button does not repaint on
      // every motion event.
      if ( pressed != enable ) {
         pressed = enable;
         invalidate();
         repaint();
      }
   }

   /**
    * Return the current pressed/depressed state of the button.
    * @return <code>true</code> if the button is depressed and
    * <code>false</code> otherwise.
    */
   public boolean isPressed() {
      return pressed;
   }

   /**
    * Set the command string sent with action events of this button.
    * @param actionCommand The new command string for the component.
    */
   public void setActionCommand(String actionCommand) {
      this.actionCommand = actionCommand;
   }

   /**
    * The command string sent with action events of this button.
    */
   public String getActionCommand() {
      return actionCommand;
   }

   /**
    * Indicate that this components should be a focal point for keyboard input.
    * @return <code>true</code> to indicate focusability.
    */
   public boolean isFocusTraversable() {
      return true;
   }

   /**
    * Set the margin surrounding the image and/or text to be drawn within the
    * button.
    * @param margin Insets defining the margin between the button's content and
    * its outer bounds.  <code>null</code> implies a margin of zero.
    */
   public void setMargin(Insets margin) {
      this.margin = margin;
   }

   /**
    * Obtain the margin surrounding the image and/or text to be drawn within
    * the button.
    */
   public Insets getMargin() {
      return margin;
   }

   /**
    * Set the keyboard mnemonic to be associated with this button.  For now,
    * this is simply a stored value and does not generate additional effects.
    * @param mnemonic Keyboard mnemonic key used to activate the button.  It
    * should correspond to a <code>KeyEvent.VK_</code> constant.
    */
   public void setMnemonic(int mnemonic) {
      this.mnemonic = mnemonic;
   }

   /**
    * Attach a listener that is notified when the button is activated.
    * @param listener The <code>ActionListener</code> to attach to the list of
    * listeners notified when the button is activated, as indicated by firing
    * an <code>ActionEvent</code> to listeners created when
    * <code>fireActionPerformed()</code> is called.
    */
   public void addActionListener(ActionListener listener) {
      // The multicaster chains listeners in this one field; adding a null listener leaves the
      // chain as it is.
      actionListener = AWTEventMulticaster.add(actionListener, listener);
   }

   /**
    * Notify all of the <code>ActionListener</code>'s attached to this button
    * of an action on the button, for example by pressing the space bar when it
    * is active or by clicking with the pointer, etc.
    */
   public void fireActionPerformed() {
      // No event object is built while no listener is attached; the command may be null.
      if ( actionListener != null ) {
         ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand);
         actionListener.actionPerformed(event);
      }
   }

   /**
    * Activate on input and generate notifications.  This is generally only
    * called by AWT componentry.
    * @param event Event passed along from component listeners.
    */
   public void processMouseEvent(MouseEvent event) {
      // Input is ignored while isActive holds or the button is disabled, but the event still
      // reaches the superclass below.
      if ( !isActive() && isEnabled() ) {
         switch ( event.getID() ) {
            case MouseEvent.MOUSE_PRESSED:
               // Any mouse button takes focus, but only the left button arms and presses.
               if ( !hasFocus() )
                  requestFocus();
   
               // Left button only
               if ( (event.getModifiers() & MouseEvent.BUTTON1_MASK) != 0 ) {
                  armed = true;
                  if ( !isPressed() )
                     setPressed(true);
               }
               break;
   
            // Check if inside, then notify listeners
            case MouseEvent.MOUSE_RELEASED:
               if ( (event.getModifiers() & MouseEvent.BUTTON1_MASK) != 0 ) {
                  // Captured before the state is cleared: an action fires only if the press began
                  // on this button, is still shown pressed and the release is inside its bounds.
                  boolean pressed = isPressed() && armed && contains(event.getX(), event.getY());
                  // Disarmed before notifying, so a listener sees the button released.
                  armed = false;
                  if ( isPressed() )
                     setPressed(false);
                  if ( pressed )
                     fireActionPerformed();
               }
               break;
         }
      }

      super.processMouseEvent(event);
   }

   /**
    * Handle mouse motion when depressing for visual effects.
    * @param event Event passed along from component listeners.
    */
   public void processMouseMotionEvent(MouseEvent event) {
      // While dragging, the pressed look follows whether the pointer is inside, but only after a
      // left press armed the button.
      if ( event.getID() == MouseEvent.MOUSE_DRAGGED )
         setPressed(armed && contains(event.getX(), event.getY()));

      super.processMouseMotionEvent(event);
   }

   /**
    * Handle space bar press and release for depressing and toggling effect,
    * also doing the same with <code>VK_ENTER</code> for keyboard that includes
    * it.
    * @param event Event passed along from component listeners.
    */
   public void processKeyEvent(KeyEvent event) {
      if ( !isActive() && isEnabled() ) {
         int keyCode = event.getKeyCode();
         switch ( event.getID() ) {
            // Visual update on space or enter pressed
            case KeyEvent.KEY_PRESSED:
               if ( keyCode == KeyEvent.VK_SPACE || keyCode == KeyEvent.VK_ENTER )
                  setPressed(true);
               break;

            // Check if released in appropriate state
            case KeyEvent.KEY_RELEASED:
               // Requires the pressed state, so a release without a matching press on this button
               // fires nothing.
               if ( (keyCode == KeyEvent.VK_SPACE || keyCode == KeyEvent.VK_ENTER) && isPressed() ) {
                  // Released before notifying so listeners see the button in its normal state.
                  setPressed(false);
                  fireActionPerformed();
               }
               break;
         }
      }

      super.processKeyEvent(event);
   }
}
