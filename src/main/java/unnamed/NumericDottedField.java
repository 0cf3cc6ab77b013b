package unnamed;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

public class NumericDottedField extends BorderedPanel {
	public final EditField[] fields = new EditField[4];
	public final LabelComponent[] dots = new LabelComponent[3];
	/**
	 * The ready flag stays false until the constructor has created and added every part, so a
	 * setFont or getFont call made before then works on the panel alone and never reaches null
	 * array entries.
	 */
	public boolean ready = false;
	
	public void setValue(String value) {
		// All four fields are cleared first so that a shorter value leaves no stale parts behind.
		for (int i = 0; i<4; i++) {
			fields[i].setText(null);
		}
		if (value!=null) {
			// Dots and spaces both act as separators and empty tokens are skipped, so "10..2"
			// fills fields 0 and 1 with 10 and 2, and any token after the fourth is ignored.
			StringTokenizer st = new StringTokenizer(value, ". ");
			for (int i = 0; st.hasMoreTokens() && i<4; ) {
				fields[i++].setText(st.nextToken());
			}
		}
		invalidate();
		repaint();
	}

	public String getValue() {
		// A separator is written after each of the first three parts even when a part is empty, so
		// the parts 1, empty, 3, empty give "1..3.", and null is returned only when all four are
		// empty.
		StringBuffer buf = new StringBuffer(15);
		boolean is_empty = true;
		for (int i = 0; i<4; i++) {
			String part = fields[i].getContent();
			if (!StringUtil.isEmpty(part)) {
				buf.append(part);
				is_empty = false;
			}
			if (i<3) buf.append('.');
		}
		return is_empty ? null : buf.toString();
	}
	
	public void setFont(Font f) {
		if (ready) {
			for (int i = 0; i<4; i++) {
				fields[i].setFont(f);
			}
			for (int i = 0; i<3; i++) {
				dots[i].setFont(f);
			}
		}
		super.setFont(f);
		invalidate();
		repaint();
	}
	
	public Font getFont() {
		// Once the parts exist this reports the first field's font, since setFont gives the same
		// font to every part.
		return ready ? fields[0].getFont() : super.getFont();
	}
	
	public void setEditable(boolean editable) {
		for (int i = 0; i<4; i++) {
			fields[i].setEditable(editable);
		}
		invalidate();
		repaint();
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (int i = 0; i<4; i++) {
			fields[i].setEnabled(enabled);
		}
		for (int i = 0; i<3; i++) {
			dots[i].setEnabled(enabled);
		}
		invalidate();
		repaint();
	}
	
	public void requestFocus() {
		for (int i = 0; i<4; i++) {
			// Focus goes to the first empty field, or to the first field when all four hold text.
			if (StringUtil.isEmpty(fields[i].getContent())) {
				fields[i].requestFocus();
				return;
			}
		}
		fields[0].requestFocus();
	}

	public void setBackground(Color c) {
		super.setBackground(c);
		for (int i = 0; i<4; i++) {
			fields[i].setBackground(c);
		}
		for (int i = 0; i<3; i++) {
			dots[i].setBackground(c);
		}
		invalidate();
		repaint();
	}

	/**
	 * The panel itself can take focus so that it receives FOCUS_GAINED and hands focus on to a
	 * field.
	 */
	public boolean isFocusTraversable() {
		return true;
	}
	
	public void addNotify() {
		// After the peer is created, each field and dot is invalidated and repainted so its layout
		// is worked out again.
		super.addNotify();
		for (int i = 0; i<4; i++) {
			fields[i].invalidate();
			fields[i].repaint();
			if (i<3) {
				dots[i].invalidate();
				dots[i].repaint();
			}
		}
	}

	public void processFocusEvent(FocusEvent e) {
		switch (e.getID()) {
		case FocusEvent.FOCUS_GAINED:
			requestFocus();
			break;
		}
		super.processFocusEvent(e);
	}
	
	public NumericDottedField() {
		this(null);
	}
	
	public NumericDottedField(String value) {
		for (int i = 0; i<4; i++) {
			// Each field keeps its index so its key handling can reach its neighbours in the
			// fields array.
			fields[i] = new EditField(i, null);
			fields[i].setAutoSize(true);
			fields[i].setMaxLength(3);
			fields[i].setColumns(4);
			fields[i].setTextAlignment(1);
			fields[i].setLineHeight(0);
			fields[i].setAllowedChars("0 1 2 3 4 5 6 7 8 9");
		}
		for (int i = 0; i<3; i++) {
			dots[i] = new LabelComponent(".");
		}
		setOpaque(true);
		// The panel takes a field's background so the gaps between the parts match the fields.
		setBackground(fields[0].getBackground());
		setBorder(Borders.createBevel(1, SystemColor.controlLtHighlight, SystemColor.controlHighlight, SystemColor.controlDkShadow, SystemColor.controlShadow));
		setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		for (int i = 0; i<4; i++) {
			add(fields[i]);
			if (i<3) add(dots[i]);
		}
		// The flag is set only after every part exists and has been added, so the setFont call
		// that follows reaches all fields and dots.
		ready = true;
		setFont(new Font("Courier", Font.PLAIN, 11));
		// Focus events are enabled so that processFocusEvent runs even when no focus listener is
		// registered.
		enableEvents(AWTEvent.FOCUS_EVENT_MASK);
	}
	
	protected class EditField extends EditableTextCanvas {
		public int index;
		/**
		 * Arrow-key jumps clear selectOnFocus so the jump places a cursor instead of selecting the
		 * text, and each focus gain sets it back to true.
		 */
		public boolean selectOnFocus;
		
		public EditField(int index, String text) {
			super(text);
			this.selectOnFocus = true;
			this.index = index;
		}
		
		public void processFocusEvent(FocusEvent e) {
			super.processFocusEvent(e);
			switch (e.getID()) {
			case FocusEvent.FOCUS_GAINED:
				if (selectOnFocus) {
					String content = getContent();
					if (!StringUtil.isEmpty(content)) {
						setSelection(0, content.length());
					}
				}
				selectOnFocus = true;
				break;
			}
		}
		
		public void processKeyEvent(KeyEvent e) {
			// The selection is read before super.processKeyEvent runs, so the dot test below sees
			// it as it was when the key arrived.
			boolean is_sel = !StringUtil.isEmpty(fields[index].getSelectedText());
			// a full field ignores further allowed characters unless part of it is selected
			if (e.getID()!=KeyEvent.KEY_TYPED || is_sel || fields[index].getAllowedChars().indexOf(e.getKeyChar())==-1 || fields[index].getContent().length()!=fields[index].getMaxLength()) {
				boolean skip_processing = false;
				// A space ends the handling here for every event type, so spaces never reach the
				// field.
				switch (e.getKeyChar()) {
				case ' ':
					skip_processing = true;
					break;
				}
				if (skip_processing) return;
				switch (e.getKeyCode()) {
				case KeyEvent.VK_RIGHT:
					// Right arrow at the end of the text moves to the next field with the cursor
					// at its start, and the last field, at index 3, has no neighbour to move to.
					if (e.getID()==KeyEvent.KEY_PRESSED && index<3 && fields[index].getCursorPos()==fields[index].getContent().length()) {
						fields[index+1].selectOnFocus = false;
						fields[index+1].requestFocus();
						if (!StringUtil.isEmpty(fields[index+1].getContent())) {
							fields[index+1].setCursorPos(0);
						}
					}
					break;
				case KeyEvent.VK_LEFT:
					// Left arrow at position 0 moves to the previous field with the cursor after
					// its last character.
					if (e.getID()==KeyEvent.KEY_PRESSED && index>0 && fields[index].getCursorPos()==0) {
						fields[index-1].selectOnFocus = false;
						fields[index-1].requestFocus();
						String previous = fields[index-1].getContent();
						if (!StringUtil.isEmpty(previous)) {
							fields[index-1].setCursorPos(previous.length());
						}
					}
					break;
				}
				super.processKeyEvent(e);
				// move on to the next field once this one is full or a dot is typed
				if (e.getID()==KeyEvent.KEY_TYPED && index<3) {
					// With a maximum length of 3, typing the third digit of 255 with the cursor at
					// the end gives a length of 3 and a cursor at 3, so focus moves on and any
					// text in the next field is selected for overwriting.
					if (fields[index].getAllowedChars().indexOf(e.getKeyChar())!=-1 && fields[index].getContent().length()==fields[index].getMaxLength() && fields[index].getCursorPos()==fields[index].getMaxLength()) {
						fields[index+1].requestFocus();
						String next = fields[index+1].getContent();
						if (!StringUtil.isEmpty(next)) {
							fields[index+1].setSelection(0, next.length());
						}
					} else if (e.getKeyChar() == '.') {
						String current = fields[index].getContent();
						// A dot moves on only if this field already holds text and nothing was
						// selected when the key arrived, so a dot typed into an empty field does
						// not move focus.
						if (current != null && current.length()>0 && !is_sel) {
							fields[index+1].requestFocus();
							String content = fields[index+1].getContent();
							if (!StringUtil.isEmpty(content)) {
								fields[index+1].setSelection(0, content.length());
							}
							
						}
					}
				}
			}
		}		
	}
}
