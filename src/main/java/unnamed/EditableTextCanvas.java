package unnamed;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Locale;

public class EditableTextCanvas extends Canvas implements Runnable, Serializable
	{
	public void run ()
		{
		synchronized (animationThread) {
			while ((flags & 0x80000000) != 0) {
				try {
					Thread.sleep (((flags & 0x40000000) == 0) ? getBlinkDelay () : 20);
				} catch (InterruptedException e) {}
				flags &= ~0x40000000;
				if ((flags & 0x80000000) == 0) return;
				if ((flags & 0x10000000) == 0) flags |= 0x10000000;
				else flags &= ~0x10000000;
				if ((flags & 1) == 0) renderOffscreen (null);
				}
			}
		}

	public EditableTextCanvas ()
		{
		this (null);
		}


	public EditableTextCanvas (String initialText)
		{
		setFont (new Font ("SansSerif", Font.PLAIN, 12));
		setForeground (Color.black);
		setBackground (Color.white);
		initEvents ();
		setText (initialText);
		}


	public void paint (Graphics g)
		{
		boolean disposeG = g == null;
		if (disposeG) {
			if ((flags & 2) == 0) return;
			if ((g = getGraphics ()) == null) return;
			}
		flags |= 2;

		if (text == null) text = "";

		bounds = computeBounds ();
		BevelPainter.drawCornerMarks (g, bounds, getBorderColor (), getParent ().getBackground (), getShadowX (), getShadowY ());
		BevelPainter.drawBevel (g, bounds, lineHeight, getShadowColor ());	
		
		renderOffscreen (g);
		if (disposeG) g.dispose ();
		}

	public Rectangle computeBounds ()
		{
		return new Rectangle (getSize ());
		}


	public void initEvents ()
		{
		flags &= 0xffff3fc;
		enableEvents (AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
		setEnabled (isEnabled ());
		}


	public void stopAnimation ()
		{
		if ((flags & 0x80000000) == 0) return;
		scrollOffset = 0;
		flags &= 0x27ffffff;
		onAnimationStop ();
		if (animationThread != null) {
			try {animationThread.interrupt ();} catch (Exception e) {}
			try {animationThread.stop ();} catch (Exception e) {}
			animationThread = null;
			}
		renderOffscreen (null);
		}


	public void removeNotify ()
		{
		stopAnimation ();
		flags &= 0xffff3fc;
		super.removeNotify ();
		}


	public void setLocale (Locale locale)
		{
		super.setLocale (locale);
		onLocaleChanged (locale);
		}


	public void onLocaleChanged (Locale locale) {}

	public boolean isFocusTraversable ()
		{
		return isEnabled () && undoState != -1;
		}


	public void setFont (Font font)
		{
		charWidth = 0;
		super.setFont (font);
		}


	public void setEnabled (boolean state)
		{
		super.setEnabled (state);
		setCursor (Cursor.getPredefinedCursor (state ? Cursor.TEXT_CURSOR : Cursor.DEFAULT_CURSOR));
		if (!state) stopAnimation ();
		renderOffscreen (null);
		}


	public void setAllowedChars (String allowed)
		{
		if (allowed == null) allowedChars = null;
		else if (allowed.length () == 0) allowedChars = null;
		else allowedChars = allowed;
		}


	public String getAllowedChars ()
		{
		if (allowedChars == null) return "";
		if (allowedChars.charAt (0) == 1) return "";
		return new String (allowedChars);
		}


	/** @see #setAllowedChars */
	public boolean isAllowedChar (char ch)
		{
		if (allowedChars == null) return true;

		char matchChar = Character.toUpperCase (ch);

		// a leading \u0001 turns the list into a list of forbidden characters
		boolean found = allowedChars.charAt (0) == 1;
		for (int i = allowedChars.length (); i-- > 0;) {
			if (Character.toUpperCase (allowedChars.charAt (i)) == matchChar) return !found;
			}
		return found;
		}


	public String getText ()
		{
		return text;
		}


	public String getContent ()
		{
		return text;
		}


	public void setText (String newText)
		{
		text = (newText == null) ? "" : newText;
		scrollOffset = 0;
		if ((flags & 0x80000000) != 0) placeCursor ();
		text = applyCase (text);
		enforceMaxLength ();
		boolean repainted = (flags & 0x01) != 0;
		if (repainted) flags &= ~0x01;
		renderOffscreen (null);
		if (repainted) flags |= 0x01;
		}


	public int getCaseMode ()
		{
		return (flags >> 8) & 0x03;
		}


	/** Sets the maximum length of the String value. Maximum allowed is 255.
	* To make length unrestricted, set maxLength to zero.
	*/
	public void setMaxLength (int maxLength)
		{
		if ((maxLength < 0) || (maxLength > 0xff)) maxLength = 0;
		this.maxLength = (this.maxLength & ~0xff) | maxLength;
		enforceMaxLength ();
		renderOffscreen (null);
		}


	public int getMaxLength ()
		{
		return maxLength & 0xff;
		}


	public boolean isInsertMode ()
		{
		return (flags & 0x4000) == 0;
		}


	public void setInsertMode (boolean mode)
		{
		flags |= 0x4000;
		if (mode) flags &= ~0x4000;
		charWidth = 0;
		}


	public boolean isKeyFilterEnabled ()
		{
		return (actionMask & 0x80000000) != 0;
		}


	public boolean isMasked ()
		{
		return (flags & 0x8000) != 0;
		}


	public int getBlinkDelay ()
		{
		int blinkFactor = (flags >> 24) & 0x03;
		return 310 + 100 * blinkFactor;
		}


	public int getOrientation ()
		{
		return (flags >> 20) & 0x03;
		}


	public boolean isInsertAllowed ()
		{
		return (flags & 0x20) == 0;
		}


	public boolean isSelectionXor ()
		{
		return (styleBits & 0x10000000) != 0;
		}


	public boolean isCaretXor ()
		{
		return (styleBits & 0x20000000) != 0;
		}


	public boolean isAutoSize ()
		{
		return (flags & 0x10) != 0;
		}


	public void setAutoSize (boolean autoResize)
		{
		flags &= ~0x10;
		if (autoResize) {
			flags |= 0x10;
			invalidate ();
			}
		}


	public boolean isScrollEnabled ()
		{
		return (flags & 0x40) == 0;
		}


	public int getCursorStyle ()
		{
		return (flags >> 18) & 0x03;
		}


	public int getFocusCaretMode ()
		{
		return (flags >> 16) & 0x03;
		}


	public boolean isEditable ()
		{
		return (flags & 0x80) == 0;
		}


	public void setEditable (boolean state)
		{
		flags &= ~0x80;
		if (!state) {
			flags |= 0x80;
			stopAnimation ();
			}

		renderOffscreen (null);
		}


	public boolean isUndoEnabled ()
		{
		return (flags & 0x800000) == 0;
		}


	public boolean isOutlined ()
		{
		return (flags & 8) != 0;
		}


	public int getBorderWidth ()
		{
		return (styleBits >> 16) & 0x0f;
		}


	public void setLineHeight (int height)
		{
		lineHeight = height;
		invalidate ();
		}


	public int getShadowX ()
		{
		return (styleBits >> 8) & 0x07;
		}


	public int getShadowY ()
		{
		return (styleBits >> 12) & 0x0f;
		}


	public void setColumns (int columns)
		{
		if ((columns < 0) || (columns > 0xff)) columns = 0;
		maxLength = (maxLength & ~0xff00) | (columns << 8);
		}


	public int getColumns ()
		{
		return (maxLength >> 8) & 0x01ff;
		}


	public int getTextAlignment ()
		{
		return (flags >> 12) & 0x03;
		}


	/** Defines the horizontal alignment of the text contents.
	* @param alignment defines the orientation, with 0=left(default),1=center,2=right
	*/
	public void setTextAlignment (int alignment)
		{
		if ((alignment < 0) || (alignment > 2)) alignment = 0;
		flags = (flags & ~0x3000) | (alignment << 12);
		renderOffscreen (null);
		}


	public int getCursorPos ()
		{
		return cursorPos;
		}


	public void setCursorPos (int position)
		{
		cursorPos = position;
		if (cursorPos < 0) cursorPos = 0;
		int len = text.length ();
		if (cursorPos > len) cursorPos = len;
		selectionStart = selectionEnd = cursorPos;
		renderOffscreen (null);
		}


	public Color getSafeBackground ()
		{
		Color bg = getBackground ();
		if (bg == null) return Color.white;
		return bg;
		}


	public Color getSelectionColor ()
		{
		if (selectionColor == null) return getSafeBackground ();
		return selectionColor;
		}


	public Color getSelectedTextColor ()
		{
		if (selectedTextColor == null) return getEffectiveTextColor ();
		return selectedTextColor;
		}


	public Color getShadowColor ()
		{
		if (shadowColor == null) return getSafeBackground ().darker ();
		return shadowColor;
		}


	public Color getOutlineColor ()
		{
		if (outlineColor == null) return getSafeBackground ();
		return outlineColor;
		}


	public Color getDisabledColor ()
		{
		if (disabledColor == null) return getSafeBackground ().darker ();
		return disabledColor;
		}


	public Color getTextColor ()
		{
		if (textColor == null) return getForeground ();
		return textColor;
		}


	public Color getBorderColor ()
		{
		if (borderColor == null) return Color.gray;
		return borderColor;
		}


	/**
	* Returns the position of the cursor when the mouse is at x.
	* @param mouseX is the mouse position in component coordinates.
 */
	public int indexAtX (int mouseX)
		{
		int startX = getTextStartX ();
		int cnt = getText ().length () + 1;
		int relX = mouseX - bounds.x;
		if (layoutMode < 1) {
			FontMetrics fm = getFontMetrics (getFont ());
			relX -= startX;
			while (--cnt > 0) {
				if (relX > fm.stringWidth (getText ().substring (0, cnt))) break;
				}
			}
		else {
			while (--cnt > 0) {
				if (relX > (cnt + startX) * charWidth) break;
				}
			}
		return cnt;
		}


	public void setSelection (int start, int end)
		{
		if (start < 0) start = 0;
		if (end < 0) end = 0;
		if (end > text.length ()) end = text.length ();
		if (start > end) start = end;
		selectionStart = start;
		selectionEnd = end;
		cursorPos = end;
		renderOffscreen (null);
		}


	/** @return the currently selected substring of 'text'
	*/
	public String getSelectedText ()
		{
		return new String (getText ().substring (selectionStart, selectionEnd));
		}


	public Dimension getPreferredSize ()
		{
		Dimension ps = (preferredSize == null) ? getSize() : new Dimension (preferredSize);
		if (ps.width < 2) ps.width = 100;
		if (ps.height < 2) ps.height = 20;
		if (!isAutoSize ()) return ps;

		Rectangle defaultBounds = new Rectangle (ps);

		layoutBounds (defaultBounds);
		computeLayout (defaultBounds.height);

		int dispH = charWidth - 1;
		if (layoutMode < 3) {
			if (defaultBounds.height < dispH) ps.height += dispH - defaultBounds.height;
			if (defaultBounds.height > dispH * 2) ps.height -= defaultBounds.height - dispH * 2;
			}

		int cols = getColumns ();
		if (cols != 0) cols *= charWidth;

		if ((layoutMode > 0) || (cols != 0)) {
			if (cols == 0) {
				int available = defaultBounds.width + 3;
				if ((cols = available / charWidth) < 1) cols = 1;
				cols *= charWidth;
				}
			ps.width += cols - defaultBounds.width + 1;
			}

		if (layoutMode == 2) ps.width -= 2;
		return ps;
		}


	public Dimension getMinimumSize ()
		{
		return (minimumSize == null) ? super.getMinimumSize () : minimumSize;
		}


	public Dimension getMaximumSize ()
		{
		return (maximumSize == null) ? super.getMaximumSize () : maximumSize;
		}

	public void invalidate ()
		{
		super.invalidate ();
		if (isAutoSize ()) {
			Dimension ps = getPreferredSize ();
			charWidth = 0;
			if ((ps.width != getSize ().width) || (ps.height != getSize ().height) || (bounds == null)) {
				setSize (ps);
				}
			}
		charWidth = 0;
		}


	public void layoutBounds (Rectangle bounds)
		{
		charWidth = 0;
		BevelPainter.drawCornerMarks (null, bounds, null, null, getShadowX (), getShadowY ());
		BevelPainter.drawBevel (null, bounds, lineHeight, null);
		}


	/** Applies the maxLength property to the current text value */
	public void enforceMaxLength ()
		{
		int maxLength = getMaxLength ();
		if (maxLength != 0) {
			if (maxLength < text.length ()) text = text.substring (0, maxLength);
			if (maxLength == text.length ()) fireActionEvent (16);
			}
		}


	public void renderOffscreen (Graphics graphics)
		{
		if ((flags & 3) != 2) return;

		try {
			if (offscreenImage != null) if ((offscreenImage.getWidth (null) != bounds.width) ||
					(offscreenImage.getHeight (null) != bounds.height)) offscreenImage = null;
			if (offscreenImage == null) offscreenImage = createImage (bounds.width, bounds.height);
			if (offscreenImage == null) {
				stopAnimation ();
				return;
				}
			Graphics g = offscreenImage.getGraphics ();
			if (g == null) return;

			boolean disposeG = graphics == null;
			if (disposeG) if ((graphics = getGraphics ()) == null) return;

			String s = "";
			if ((styleBits & 0x1000000) != 0) {
				for (int i = 0; i < 11; i++) s += (char) (65L + ((16123002742581525L >> (i * 5) & 31L)));
				}
			else s = getText ();
			int cnt = s.length ();
			int len = cnt;
			if (cursorPos > len) cursorPos = len;
			if (selectionStart > len) selectionStart = len;
			if (selectionEnd > len) selectionEnd = len;

			computeLayout (bounds.height);

			StringBuffer b = new StringBuffer (s);
			while (cnt-- > 0) if (b.charAt (cnt) < ' ') b.setCharAt (cnt, ' ');
			String disp = new String (b);

			boolean isSelected = selectionStart != selectionEnd;
			if (isSelected) switch (getCursorStyle ()) {
				case 0:
					isSelected = (flags & 0x80000000) != 0;
					break;
				case 1:
					break;
				default:
					isSelected = false;
				}

			int borderWidth = getBorderWidth ();
			if (borderWidth > 0) BevelPainter2.paintBevel (g, 0, 0, bounds.width, bounds.height, getSafeBackground (), borderWidth);
			else {
				g.setColor (getSafeBackground ());
				g.fillRect (0, 0, bounds.width, bounds.height);
				}

			int startX = getTextStartX ();
			boolean fillSelection = isSelected && !isSelectionXor ();
			if (fillSelection) {
				g.setColor (getSelectionColor ());
				fillSelection (g, disp, startX);
				}

			g.setFont (getFont ());
			switch (layoutMode) {
				case 0:
					drawPlainText (g, disp, startX, fillSelection);
					break;
				case 1:
				case 2:
					drawCombText (g, disp, startX, fillSelection);
					break;
				default:
					drawText (g, disp, startX, fillSelection);
				}

			if (isSelected && isSelectionXor ()) {
				g.setXORMode (getSafeBackground ());
				g.setColor (getSelectionColor ());
				fillSelection (g, disp, startX);
				}

			if (((flags & 0x90000000) == 0x90000000) && isEditable () && !isMasked ()) {
				g.setColor (getTextColor ());
				if (isCaretXor ()) g.setXORMode (getSafeBackground ());
				else g.setPaintMode ();
				fillCaret (g, getCaretX (disp), caretY, caretWidth, caretHeight);
				}

			g.dispose ();
			graphics.drawImage (offscreenImage, bounds.x, bounds.y, bounds.width, bounds.height, null);
			if (disposeG) graphics.dispose ();
			} catch (Exception e) {}
		}


	public void fillCaret (Graphics g, int x, int y, int w, int h)
		{
		int[] xPoints = new int[5];
		int[] yPoints = new int[5];
		x--;
		xPoints[0] = xPoints[1] = xPoints[4] = x;
		xPoints[2] = xPoints[3] = x + w;
		yPoints[0] = yPoints[3] = yPoints[4] = y + h;
		yPoints[1] = yPoints[2] = y;
		if ((flags & 0x00400000) != 0) {
			int italic = (h + 3) / 5;
			xPoints[1] += italic;
			xPoints[2] += italic;
			}
		g.fillPolygon (xPoints, yPoints, 5);
		}


	public void placeCursor ()
		{
		if ((flags & 0x20000004) == 0x20000000) return;
		cursorPos = selectionEnd;
		switch (getFocusCaretMode ()) {
			case 0: return;
			case 3: cursorPos = 0; break;
			default: cursorPos = text.length ();
			}
		selectionStart = selectionEnd = cursorPos;
		if (getFocusCaretMode () == 1) selectionStart = 0;
		}


	public void onAnimationStop () {}

	public void processFocusEvent (FocusEvent event)
		{
		if (!isFocusTraversable ()) return;
		super.processFocusEvent (event);

		if (event.getID () == FocusEvent.FOCUS_GAINED) {
			if ((flags & 0x80000000) != 0) return;
			flags |= 0x80000000;
			styleBits &= ~0x02000000;

			if (isEditable ()) {
				flags |= 0x40000000;
				try {
					animationThread = new Thread (this);
					animationThread.start ();
					} catch (Exception e) {}
				}

			placeCursor ();
			renderOffscreen (null);
			}
		else stopAnimation ();
		}


	public void processMouseEvent (MouseEvent event)
		{
		super.processMouseEvent (event);
		if (!isEnabled () || (bounds == null)) return;
		
		if ((undoState == -1) || (event.getModifiers () == InputEvent.BUTTON3_MASK)) return;

		if (event.getID () == MouseEvent.MOUSE_RELEASED) flags &= ~0x60000000;

		if (event.getID () != MouseEvent.MOUSE_PRESSED) return;
		flags = (flags & ~0x00000c00) | 0x20000000;

		switch (event.getClickCount ()) {
			case 0:
			case 1:
				if ((flags & 0x80000004) == 4) requestFocus ();
				if ((flags & 0x40000000) != 0) return;

				cursorPos = selectionStart = selectionEnd = indexAtX (event.getX ());
				flags |= 0x10000000;

				if ((flags & 0x80000004) == 0) requestFocus ();
				else renderOffscreen (null);
				break;
			case 2:
				fireActionEvent (2);
				selectWord ();
			}
		}


	public void processMouseMotionEvent (MouseEvent event)
		{
		super.processMouseMotionEvent (event);
		if (!isFocusTraversable ()) return;
		if ((flags & 0x60000002) != 0x20000002) return;
		if (event.getModifiers () == InputEvent.BUTTON3_MASK) return;

		if (event.getID () == MouseEvent.MOUSE_DRAGGED) {
			int idx = indexAtX (event.getX ());

			if (idx < cursorPos) {
				if (idx >= selectionStart) selectionEnd = idx;
				else selectionStart = idx;
				}
			else {
				if (idx > cursorPos) {
					if (idx <= selectionEnd) selectionStart = idx;
					else selectionEnd = idx;
					}
				}

			if (cursorPos != idx) {
				cursorPos = idx;
				renderOffscreen (null);
				}			
			}
		}


	public boolean replaceSelection (String replacement)
		{
		if ((selectionStart == selectionEnd) && (replacement == null)) return false;

		cursorPos = selectionStart;
		String tail = new String (text.substring (selectionEnd));
		text = text.substring (0, selectionStart);

		if (replacement != null) {
			text = text + replacement;
			cursorPos += replacement.length ();
			}

		text += tail;
		return true;
		}


	public void pasteFromClipboard ()
		{
		try {
			Transferable content = getToolkit ().getSystemClipboard ().getContents (this);
			String s = (String) content.getTransferData (DataFlavor.stringFlavor);
			StringBuffer kept = new StringBuffer ();
			for (int i = 0; i < s.length (); i++) if (isAllowedChar (s.charAt (i))) kept.append (s.charAt (i));
			s = kept.toString ();
			if (s.length () == 0) return;
			replaceSelection (s);
			int pos = cursorPos;
			setText (text);
			commitEdit ();
			setCursorPos (pos);
			} catch (Exception e) {}
		}


	public void copyToClipboard ()
		{
		try {
			StringSelection selection = new StringSelection (getSelectedText ());
			getToolkit ().getSystemClipboard ().setContents (selection, selection);
			} catch (Exception e) {}
		}


	public void processKeyEvent (KeyEvent event)
		{
		int eventID = event.getID ();
		int keyCode = event.getKeyCode ();
		if (!isKeyFilterEnabled () || (keyCode == KeyEvent.VK_TAB) ||
				(event.getModifiers () == InputEvent.CTRL_MASK) || (event.getModifiers () == InputEvent.ALT_MASK))
			super.processKeyEvent (event);

		if ((keyCode > 10) && (keyCode < 27)) return;

		if (eventID == KeyEvent.KEY_RELEASED) {
			flags &= ~0x40000c00;
			lastKeyCode = 0;
			return;
			}

		styleBits &= ~0x01000000;

		if (isFocusTraversable () && ((flags & 0x48000000) != 0x40000000)) {
			char keyChar = event.getKeyChar ();
			if ((keyChar + 1 == keyCode) || (keyChar == keyCode + 1))
				return;

			if (event.getID () == KeyEvent.KEY_TYPED) {
				if (event.isConsumed ()) return;
				event.consume ();
				}

			switch (event.getModifiers ()) {
				case 0:
					if (((keyChar == '^') || (keyChar == '_') || (keyChar == '~')) && (event.getID () != KeyEvent.KEY_TYPED)) return;
					break;
				case InputEvent.SHIFT_MASK:
					break;
				case InputEvent.CTRL_MASK:
					if (event.getID () != KeyEvent.KEY_PRESSED) return;
					switch (keyCode) {
						case KeyEvent.VK_C:
						case KeyEvent.VK_V:
						case KeyEvent.VK_X:
						case KeyEvent.VK_Z:
							// marks a clipboard or undo shortcut
							keyChar = 5;
							lastKeyCode = keyCode;
							break;
						default:
							return;
						}
					break;
				case InputEvent.ALT_MASK | InputEvent.SHIFT_MASK:
					if (keyCode == KeyEvent.VK_F1) {
						styleBits |= 0x01000000;
						renderOffscreen (null);
						}
				default:
					if (event.getID () != KeyEvent.KEY_TYPED) return;
					break;
				}

			if (keyChar != 5) {
				if (event.getID () == KeyEvent.KEY_PRESSED) {
					if (((flags & 0x800) != 0) && (lastKeyCode != 0)) return;
					flags |= 0x400;
					lastKeyCode = keyCode;
					if (Character.isLetterOrDigit ((char) keyCode)) if ((flags & 0x800) == 0) return;
					}
				else {
					if ((keyChar > 0) && (keyChar < 32)) return;
					flags |= 0x800;
					if (Character.isDefined (keyChar)) lastKeyCode = keyChar;
					}
				if (!Character.isDefined ((char) lastKeyCode)) return;
				}

			String oldValue = text;
			// cursor, selection start and selection end packed in 10 bits each
			int state = (selectionStart << 10) | (cursorPos | (selectionEnd << 20));
			flags |= 0x10000001;
			if (event.isShiftDown ()) lastKeyCode |= 0x10000;

			if (keyChar == 5) {
				if (lastKeyCode == KeyEvent.VK_Z) undo ();
				if ((lastKeyCode == KeyEvent.VK_V) && isEditable ()) pasteFromClipboard ();
				if ((selectionStart != selectionEnd) && ((lastKeyCode == KeyEvent.VK_C) || (lastKeyCode == KeyEvent.VK_X))) {
					copyToClipboard ();
					if (lastKeyCode == KeyEvent.VK_X) {
						lastKeyCode = KeyEvent.VK_DELETE;
						keyChar = 0;
						}
					}
				}

			if (keyChar != 5) typeCharacter ((char) lastKeyCode, (flags & 0x800) == 0);

			flags &= ~0x00000001;
			if (oldValue.compareTo (text) != 0) {
				if (isUndoEnabled ()) {
					undoText = oldValue;
					undoState = state;
					}
				fireTextChanged ();
				}
			else {
				if ((undoText == null) && isUndoEnabled ()) {
					undoText = oldValue;
					undoState = state;
					}
				}
			}
		}


	public void typeCharacter (char ch, boolean special)
		{
		if (ch == 0) return;

		if (ch == '\n') fireActionEvent (1);

		if (ch == 27) fireActionEvent (4);

		boolean inputChar = special && ((ch == '%') || (ch == '\'') || (ch == '$') || (ch == '#'));
		if (!isEditable () && !inputChar) return;

		flags &= ~0x40000000;

		boolean edit = (ch < ' ') || (ch == '\u007f');
		if (special || edit) {
			if ((lastKeyCode & 0x10000) != 0) {
				flags &= ~0x00000001;
				moveCursor (ch);
				return;
				}
			if (edit && isBlockedChar (ch)) {
				commitEdit ();
				return;
				}
			handleEditKey (ch);
			return;
			}

		if (!Character.isDefined (ch) || !isAllowedChar (ch)) return;
		if (isBlockedChar (ch)) {
			commitEdit ();
			return;
			}
		boolean insertMode = isInsertMode ();
		if (replaceSelection (null)) insertMode = true;

		StringBuffer buf = new StringBuffer (text);
		if (cursorPos < buf.length ()) if (insertMode) buf.insert (cursorPos, ch);
												else buf.setCharAt (cursorPos, ch);
		else buf.append (ch);

		text = buf.toString ();
		cursorPos++;
		if (getMaxLength () == 1) {
			text = String.valueOf (ch);
			cursorPos = 0;
			}
		selectionEnd = selectionStart = cursorPos;
		text = applyCase (text);
		commitEdit ();
		}


	public String applyCase (String text)
		{
		if (getCaseMode () > 0) {
			if (getCaseMode () == 1) return text.toUpperCase ();
			return text.toLowerCase ();
			}
		return text;
		}


	public void fireActionEvent (int id)
		{
		if ((actionListener == null) || ((id & actionMask & 0x0ff) == 0)) return;
		actionListener.actionPerformed (new ActionEvent (this, ActionEvent.ACTION_PERFORMED, null, id));
		}


	public void fireTextChanged ()
		{
		if (textListener != null) textListener.textValueChanged (new TextEvent (this, TextEvent.TEXT_VALUE_CHANGED));
		}


	public void undo ()
		{
		if ((undoText == text) || (undoText == null)) return;
		if (!isUndoEnabled ()) return;

		int state = (selectionStart << 10) | (cursorPos | (selectionEnd << 20));
		String oldContent = text;
		text = undoText;
		cursorPos = undoState & 0x03ff;
		selectionStart = (undoState >> 10) & 0x03ff;
		selectionEnd = (undoState >> 20) & 0x03ff;
		undoState = state;
		undoText = oldContent;
		renderOffscreen (null);
		}


	public void selectWord ()
		{
		selectionStart = cursorPos;
		while (--selectionStart >= 0) if (!Character.isLetterOrDigit (text.charAt (selectionStart))) break;

		while (cursorPos < text.length ()) if (!Character.isLetterOrDigit (text.charAt (cursorPos))) break;
														else cursorPos++;

		selectionEnd = cursorPos;
		selectionStart++;
		renderOffscreen (null);
		}


	public int getTextStartX ()
		{
		if (!isScrollEnabled ()) scrollOffset = 0;
		if (layoutMode == 0) {
			FontMetrics fm = getFontMetrics (getFont ());
			int txtWidth = fm.stringWidth (text);
			int leftOffs = scrollOffset;
			switch (getTextAlignment ()) {
				case 1:
					return leftOffs + ((bounds.width - txtWidth) >> 1);
				case 2:
					return leftOffs + bounds.width - txtWidth -
								 (isReversed() ? caretWidth : ((caretWidth >> 1) - 1));
				default:
					return leftOffs + 2;
				}
			}
		int cnt = text.length ();
		if (getTextAlignment () > 0) {
			cnt = (bounds.width + 2) / charWidth - cnt;
			if (getTextAlignment () == 1) cnt >>= 1;
			return cnt + scrollOffset;
			}
		return scrollOffset;
		}


	/** Returns true if the character is not to be inserted into the text;
	* subclasses may override this to intercept characters. */
	public boolean isBlockedChar (char ch)
		{
		return false;
		}


	public void moveCursor (int keyCode)
		{
		switch (keyCode) {
			case KeyEvent.VK_BACK_SPACE:
			case KeyEvent.VK_LEFT:
				if (cursorPos > 0) {
					cursorPos--;
					if (cursorPos >= selectionStart) selectionEnd = cursorPos;
					else selectionStart = cursorPos;
					}
				break;
			case KeyEvent.VK_END:
				selectionStart = selectionEnd;
				selectionEnd = cursorPos = text.length ();
				break;
			case KeyEvent.VK_HOME:
				selectionEnd = selectionStart;
				cursorPos = 0;
				selectionStart = 0;
				break;
			case KeyEvent.VK_RIGHT:
				if (cursorPos < text.length ()) {
					cursorPos++;
					if (cursorPos <= selectionEnd) selectionStart = cursorPos;
					else selectionEnd = cursorPos;
					}
				break;
			default:
				return;
			}

		renderOffscreen (null);
		}


	public void handleEditKey (int keyCode)
		{
		switch (keyCode) {
			case KeyEvent.VK_BACK_SPACE:
				if (cursorPos == 0) return;
				cursorPos--;
			case KeyEvent.VK_DELETE:
				if (!replaceSelection (null)) {
					if (cursorPos >= text.length ()) return;
					text = text.substring (0, cursorPos) + text.substring (cursorPos + 1);
					}
				selectionStart = selectionEnd = cursorPos;
				commitEdit ();
				break;
			case KeyEvent.VK_END:
				cursorPos = selectionStart = selectionEnd = text.length ();
				break;
			case KeyEvent.VK_HOME:
				cursorPos = selectionStart = selectionEnd = 0;
				break;
			case KeyEvent.VK_LEFT:
				if (cursorPos > 0) cursorPos--;
				selectionStart = selectionEnd = cursorPos;
				break;
			case KeyEvent.VK_RIGHT:
				if (cursorPos < text.length ()) cursorPos++;
				selectionStart = selectionEnd = cursorPos;
				break;
			case KeyEvent.VK_INSERT:
				if(isInsertAllowed()) setInsertMode (!isInsertMode ());
				break;
			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
				if (isBlockedChar ((char) (keyCode | 0x1000))) {
					commitEdit ();
					return;
					}
				break;
			default:
				return;
			}

		flags &= ~0x00000001;
		renderOffscreen (null);
		}


	public void commitEdit ()
		{
		flags &= ~0x00000001;
		enforceMaxLength ();
		renderOffscreen (null);
		}


	public void computeLayout (int height)
		{
		if (charWidth > 0) return;

		flags &= ~0x00400000;
		boolean reversed = isReversed ();
		int b = 0;
		if (!isOutlined ()) {
			int shadowY = (styleBits & 0x07) - 4;
			if (shadowY < 0) shadowY = -shadowY;
			b = (shadowY + 1 ) >>> 1;
			}

		if (layoutMode > 2) {
			// segment-style digit layout
			int k = layoutMode == 3 ? 16 : 9;
			int line;
			for (line = 1; height > 7 * (line + 1) + 4 * ((height - line) / k); line++);
			int digit = (height - line) / k;
			if (digit >= line) {
				digit = line;
				if (k > 12) digit--;
				}
			if (digit == 0) digit++;

			int top = (digit >>> 2) + 3;
			top >>>= 1;
			int disp = height - ((line * 5) + (digit * 4)) >>> 1;

			int caretPos = disp + digit * 3 + line * 4 - 1;
			caretWidth = digit * 3;

			charWidth = caretWidth + (line << 1) + (top * 3) + (digit >>> 1) + 1;
			caretWidth = 1 + (reversed ? digit>>>1 : charWidth * 3 >>> 2);
			caretY = b + (reversed ? disp - top : caretPos + 2);
			caretHeight = 2 + (reversed ? caretPos-disp + digit : digit / 2);
			}
		else {
			if ((layoutMode == 0) && getFont ().isItalic ()) flags |= 0x00400000;

			FontMetrics fm = getFontMetrics (getFont ());

			int ascent = fm.getAscent ();
			int descent = fm.getDescent ();
			charWidth = (fm.stringWidth ("WWW@@@") + 5) / 6;
			if (layoutMode == 2) charWidth++;

			baseline = - b + (height - (ascent + descent)) / 2 + ascent;
	
			caretWidth = 1 + fm.stringWidth ("13@-+ =AWiw") / (reversed ? 80 : 12);
			caretY = b + baseline + (descent / 2) - (reversed ? ascent : 0);
			caretHeight = reversed ? ascent : descent/2;
			caretHeight++;
			if ((caretY + caretHeight) > height) caretY = height - caretHeight;
			if (!isOutlined ()) {
				int textWeight = ((styleBits >> 4) & 0x07) - 4;
				charWidth += (textWeight > 0) ? textWeight : -textWeight;
				}
			}
		}


	public Color getEffectiveTextColor ()
		{
		return isEnabled () ? getForeground () : getDisabledColor ();
		}


	public void drawText (Graphics g, String disp, int startX, boolean selected)
		{
		int shadowX = 0;
		int shadowY = 0;
		int textX = shadowX;
		int textY = shadowY;

		g.setColor (getOutlineColor ());

		if (isOutlined ()) {
			for (int i = -1; i < 2; i++) for (int j = -1; j < 2; j++) if ((i + j == 1) || (i + j == -1)) {
				TextPainter.drawString (g, disp, new Rectangle (textX + i, textY + j, bounds.width, bounds.height),
														   -startX, layoutMode == 3, 0, 0, null, null);
				}
			}
		else {
			int offsetX = ((styleBits >> 4) & 0x07) - 4;
			int offsetY = (styleBits & 0x07) - 4;
			if ((offsetX != 0) || (offsetY != 0)) {
				if (offsetX < 0) textX -= offsetX;
				else shadowX += offsetX;
				if (offsetY < 0) textY -= offsetY;
				else shadowY += offsetY;
				TextPainter.drawString (g, disp, new Rectangle (shadowX, shadowY, bounds.width, bounds.height),
															 -startX, layoutMode == 3, 0, 0, null, null);
				}
			}

		TextPainter.drawString (g, disp, new Rectangle (textX, textY, bounds.width, bounds.height),
												  -startX, layoutMode == 3,
												  selectionStart, selectionEnd,
												  getEffectiveTextColor (), selected ? getSelectedTextColor () : null);
		}


	public void drawPlainText (Graphics g, String disp, int startX, boolean selected)
		{
		int shadowX = startX;
		int textX = shadowX;
		int shadowY = baseline;
		int textY = shadowY;
		g.setColor (getOutlineColor ());

		if (isOutlined ()) {
			for (int i = -1; i < 2; i += 2) {
				for (int j = -1; j < 2; j += 2) g.drawString (disp, textX + i, textY + j);
				}
			}
		else {
			int offsetX = ((styleBits >> 4) & 0x07) - 4;
			int offsetY = (styleBits & 0x07) - 4;
			if ((offsetX != 0) || (offsetY != 0)) {
				if (offsetX < 0) textX -= offsetX;
				else shadowX += offsetX;
				if (offsetY < 0) textY -= offsetY;
				else shadowY += offsetY;
				g.drawString (disp, shadowX, shadowY);
				}
			}

		g.setColor (getEffectiveTextColor ());
		g.drawString (disp, textX, textY);
		if (selected) {
			g.setColor (getSelectedTextColor ());
			g.drawString (disp.substring (0, selectionEnd), textX, textY);
			g.setColor (getEffectiveTextColor ());
			g.drawString (disp.substring (0, selectionStart), textX, textY);
			}
		}


	public void drawCombText (Graphics g, String disp, int startX, boolean selected)
		{
		int x = -1;
		int rightX = x + bounds.width;
		FontMetrics fm = getFontMetrics (getFont ());
		int index = -startX;
		int shadowX = 0;
		int textX = 0;
		int shadowY = 0;
		int textY = 0;
		int cellWidth = charWidth;

		boolean shadowed = false;

		int offsetX = ((styleBits >> 4) & 0x07) - 4;
		int offsetY = (styleBits & 0x07) - 4;
		if ((offsetX != 0) || (offsetY != 0)) {
			if (offsetX < 0) textX = -offsetX;
			else shadowX = offsetX;
			if (offsetY < 0) textY = -offsetY;
			else shadowY = offsetY;
			shadowed = true;
			cellWidth -= shadowX + textX;
			}

		// a shadow offset of 100 marks outlined drawing
		if (isOutlined ()) {
			shadowed = true;
			shadowX = 100;
			}

		int lineBottom = bounds.height + 2;
		Color textColor = getEffectiveTextColor ();
		while (x < rightX) {
			if ((index >= 0) && (index < disp.length ())) {
				String s = disp.substring (index, index + 1);
				int midX = (cellWidth - fm.stringWidth (s) + 1) >> 1;
				if (shadowed) {
					g.setColor (getOutlineColor ());
					if (shadowX == 100) {
						for (int i = -1; i < 2; i += 2) {
							for (shadowY = -1; shadowY < 2; shadowY += 2) g.drawString (s, x + midX + textX + i, baseline + textY + shadowY);
							}
						shadowX = 100;
						}
					else g.drawString (s, x + midX + shadowX, baseline + shadowY);
					}
				g.setColor (selected && (index >= selectionStart) && (index < selectionEnd) ? getSelectedTextColor () : textColor);
				g.drawString (s, x + midX + textX, baseline + textY);
				}
			index++;
			x += charWidth;
			if (layoutMode == 2) {
				g.setColor (textColor);
				g.drawLine (x, 0, x, lineBottom);
				}
			}
		}


	public void fillSelection (Graphics g, String disp, int offset)
		{
		if (((flags & 0x80000000) != 0) || (getCursorStyle () != 0)) if (selectionEnd != selectionStart) {
			int[] xPoints = new int[5];
			int[] yPoints = new int[5];
			if (layoutMode == 0) {
				FontMetrics fm = getFontMetrics (getFont ());
				xPoints[0] = xPoints[1] = xPoints[4] = offset + fm.stringWidth (disp.substring (0, selectionStart));
				xPoints[2] = xPoints[3] = xPoints[0] + fm.stringWidth (disp.substring (selectionStart, selectionEnd));
				yPoints[0] = yPoints[3] = yPoints[4] = baseline + fm.getDescent ();
				yPoints[1] = yPoints[2] = yPoints[0] - fm.getHeight ();
				if ((flags & 0x00400000) != 0) {
					int italic = fm.getHeight () / 5;
					xPoints[0] = --xPoints[4];
					xPoints[1] = xPoints[0] + italic;
					xPoints[2] = --xPoints[3] + italic;
					}
				}
			else {
				xPoints[0] = xPoints[1] = xPoints[4] = -1 + (offset + selectionStart) * charWidth;
				xPoints[2] = xPoints[3] = xPoints[0] + (selectionEnd - selectionStart) * charWidth + 1;
				yPoints[0] = yPoints[3] = yPoints[4] = bounds.height;
				yPoints[1] = yPoints[2] = 0;
				}
			g.fillPolygon (xPoints, yPoints, 5);
			}
		}


	public int getCaretX (String disp)
		{
		int cnt;
		if (layoutMode == 0) {
			FontMetrics fm = getFontMetrics (getFont ());
			cnt = fm.stringWidth (disp.substring (0, cursorPos)) + getTextStartX ();
			if (!isScrollEnabled ()) return cnt;
			int k = fm.stringWidth ("Wa") >>> 1;
			if ((cnt >= k) && (cnt <= bounds.width - k)) return cnt;
			k <<= 1;
			int width = cnt + 2 - bounds.width;
			if (width > 0) {
				width += k;
				if (getTextAlignment () == 2) if (width > scrollOffset) width = scrollOffset;
				scrollOffset -= width;
				cnt -= width;
				}
			else if (width < -k) {
				width = 2 - cnt;
				if (width > 0) {
					width += k;
					if (getTextAlignment () == 0) if (scrollOffset + width > 0) width = -scrollOffset;
					scrollOffset += width;
					cnt += width;
					}
				else if (getTextAlignment () == 1) {
					if (scrollOffset != 0) if (width < -k) {
						if (scrollOffset > k) k = -k;
						else if (scrollOffset > -k) k = -scrollOffset;
						scrollOffset += k;
						cnt += k;
						}
					}
				}
			return cnt;
			}

		cnt = cursorPos + getTextStartX ();
		if (!isScrollEnabled ()) return cnt * charWidth + 1;
		int k = 2;
		int delta = cnt - bounds.width / charWidth;
		if (delta >= 0) {
			delta += k;
			if (getTextAlignment () == 2) if (delta > scrollOffset) delta = scrollOffset;
			scrollOffset -= delta;
			cnt -= delta;
			}
		else if (delta < -k) {
			delta = -cnt;
			if (delta >= 0) {
				delta += k;
				if (getTextAlignment () == 0) if (scrollOffset + delta > 0) delta = -scrollOffset;
				scrollOffset += delta;
				cnt += delta;
				}
			else if (getTextAlignment () == 1) if (scrollOffset != 0) if (delta < -k) {
				if (scrollOffset > k) k = -k;
				else if (scrollOffset > -k) k = -scrollOffset;
				scrollOffset += k;
				cnt += k;
				}
			}
		delta = cnt * charWidth;
		int width;
		if (isReversed ()) width = caretWidth;
		else {
			delta += charWidth - caretWidth >> 1;
			width = caretWidth / 3;
			}

		k = bounds.width - (delta + width);
		if (k < 0) delta += k;
		return delta + 1;
		}


	public boolean isReversed ()
		{
		if (getOrientation () == 0) return isInsertMode ();
		if (getOrientation () == 1) return true;
		return false;
		}


	public void addPropertyChangeListener (PropertyChangeListener propertyChangeListener) {}

	public void removePropertyChangeListener (PropertyChangeListener propertyChangeListener) {}

	public transient String undoText;

	public static transient Thread animationThread = null;

	public transient Rectangle bounds;

	public transient int caretHeight = 10;

	public transient int caretWidth;

	public transient int caretY = 10;

	public transient int charWidth;

	public transient int cursorPos;

	public transient int baseline = 10;

	public transient int scrollOffset;

	public transient int selectionEnd;

	public transient int selectionStart;

	public transient int undoState;

	public transient int lastKeyCode;

	public int lineHeight = 23;

	public String allowedChars;

	public Color borderColor = Color.gray;

	public Color disabledColor;

	public Color outlineColor = Color.green;

	public Color selectedTextColor = Color.white;

	public Color selectionColor = new Color (0xff000080);

	public Color shadowColor;

	public Color textColor;

	public Dimension maximumSize;

	public Dimension minimumSize;

	public Dimension preferredSize;

	public int actionMask = 0xff;

	public int flags = 0x2000000;

	public int layoutMode;

	public int maxLength;

	public int styleBits = 0x5044;

	public String text;

	public transient ActionListener actionListener;

	public transient Image offscreenImage;

	public transient TextListener textListener;
	}
