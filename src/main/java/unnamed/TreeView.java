package unnamed;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.TextField;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Vector;

/**
 * A tree view component drawn with AWT.
 */
public class TreeView extends Panel implements Serializable, KeyListener, FocusListener, AdjustmentListener {
	/**
	 * Listeners notified of tree events.
	 */
	public transient ActionListener actionListener;
	/**
	 * The TreeNode selected by the user.
	 */	
	public transient TreeNode selectedNode;
	/**
	 * The root node for the entire tree; its children are the top-level nodes.
	 */
	public TreeNode rootNode;
	/**
	 * Records the TreeNode the mouse was last moved over.
	 */
	public transient TreeNode hoverNode;
	/**
	 * Records the first visible TreeNode in the view.
	 */
	public TreeNode topNode;
	/**
	 * Records the last visible TreeNode in the view.
	 */
	public TreeNode bottomNode;
	/**
	 * Holds a list of all selected TreeNodes.
	 */
	public transient Vector selection;
	/**
	 * Holds a list of images for display within nodes.
	 */
	public transient Vector images;
	/**
	 * Optional image drawn as the background.
	 */
	public transient Image backgroundImage;
	/**
	 * Drawn for collapsed parent nodes; <code>null</code> for the default outline graphic.
	 */
	public transient Image collapsedImage;
	/**
	 * Drawn for expanded parent nodes; <code>null</code> for the default outline graphic.
	 */
	public transient Image expandedImage;
	/**
	 * Drawn for nodes whose image index resolves to -1.
	 */
	public transient Image noLeafImage;
	/**
	 * Used internally as a scratch pad before pushing to the screen.
	 */
	public transient Image offscreenBuffer;
	/**
	 * The width of the expand/collapse icons. Taken from collapsedImage when one is set.
	 */
	public transient int iconWidth = 8;
	/**
	 * The height of the expand/collapse icons. Taken from collapsedImage when one is set.
	 */
	public transient int iconHeight = 8;
	/**
	 * Counts the nodes added since the tree was last cleared. Used to name new nodes.
	 */
	public transient int nodeCount;
	/**
	 * The total number of visible rows in the tree. Used to determine vertical scrollbars.
	 */
	public transient int totalRows;
	/**
	 * The number of rows that can fit in the client area.
	 */
	public transient int visibleRows;
	/**
	 * The number of rows the view is scrolled in the vertical direction.
	 */
	public transient int verticalOffset;
	/**
	 * The number of pixels the view is scrolled in the horizontal direction.
	 */
	public transient int horizontalOffset;
	/**
	 * The total pixel width of all nodes in view. Used for the horizontal scrollbar.
	 */
	public transient int contentWidth = 10;
	/**
	 * The row of the selected node.
	 */
	public transient int selectedRow;
	/**
	 * Holds an internal code to handle different states during mouse events.
	 */
	public transient int hitRegion;
	/**
	 * Inline node editing component.
	 */
	public transient TextComponent editor;
	/**
	 * Scrollbar for vertical movement.
	 */
	public Scrollbar verticalScrollbar;
	/**
	 * Scrollbar for horizontal movement.
	 */
	public Scrollbar horizontalScrollbar;
	/**
	 * The rectangular viewable region of the tree view.
	 */
	public transient Rectangle viewBounds;
	/**
	 * The number of pixels the tree is indented by for each node level.
	 */
	public int indentWidth = 17;
	/**
	 * Passed to the bevel painter for the outer border.
	 */
	public int borderWidth = 24;
	/**
	 * The maximum width of a node label. Any wider and the name is truncated rather than forcing a scroll. If 0, no max is used.
	 */
	public int maxNodeWidth;
	/**
	 * The row height in pixels.
	 */
	public transient int rowHeight = 10;
	/**
	 * The private bitmask for the tree view.
	 */
	public int flags = 67108864;
	/**
	 * The public bitmask for the tree view.
	 */
	public int styles = 1342186513;
	/**
	 * Stores user-configured settings for icon size when displaying a check.
	 */
	public int iconSizeSetting = 13;
	/**
	 * A user-definable font to use for parent nodes.
	 */
	public Font customFont;
	/**
	 * The color to use for the bevel drawn around the tree view.
	 */
	public Color borderColor;
	/**
	 * The color of dropshadowing in the bevel. Default is gray.
	 */
	public Color shadowColor = Color.gray;
	/**
	 * Optional color used for the lines in the tree, default is light gray.
	 */
	public Color lineColor = Color.lightGray;
	/**
	 * Optional color used when drawing selected text.
	 */
	public Color selectedTextColor = Color.white;
	/**
	 * Optional color used to draw the background of selected tree nodes.
	 */
	public Color selectionBackground = new Color(0x77);
	/**
	 * Optional color used to draw the background of selected tree nodes when not in user focus.
	 */
	public Color inactiveSelectionBackground = Color.gray;
	/**
	 * The color drawn on check icons.
	 */
	public Color iconColor = new Color(-3351194);
	/**
	 * The text color of a node the mouse hovers over.
	 */
	public Color hoverColor = new Color(-4194304);
	/**
	 * The text color of a selected node the mouse hovers over.
	 */
	public Color hoverSelectedColor = new Color(-16192);
	/**
	 * The icon color used when hovering over a node.
	 */
	public Color hoverIconColor = Color.yellow;
	/**
	 * Holds the string to use when creating a new node by keyboard insertion.
	 */
	public String defaultNodeName;
	/**
	 * The last preferred size passed to the component through setPreferredDimension.
	 */
	public Dimension preferredSize;
	/**
	 * The minimum size to report, if set.
	 */
	public Dimension minimumSize;
	/**
	 * The maximum size to report, if set.
	 */
	public Dimension maximumSize;
	
	/**
	 * Creates a single-line tree view.
	 */
	public TreeView() {
		this(false);
	}
	
	/**
	 * Creates a tree view with optional multi-line editing support.
	 */
	public TreeView(boolean multiLine) {
		if (multiLine) {
			styles |= 0x800000;
		}
		initialize();
		
		setBackground(Color.white);
		setForeground(Color.black);
		setFont(new Font("SansSerif", Font.PLAIN, 12));
	}
	
	/**
	 * Redraws the component. Without a context, it only draws when a layout has been applied and no paint is running.
	 */
	public void paint(Graphics context) {
		boolean release = context == null;
		
		if (release) {
			// Drawing without a context only proceeds when bit 0x40000000 is set and paint bit
			// 0x100000 is clear, so a self-triggered redraw never runs before the first real paint
			// or during another one.
			if ((flags & 0x40100000) != 0x40000000) return;
			// getGraphics returns null while the component has no peer; there is nothing to draw
			// on then.
			if ((context = getGraphics()) == null) return;
		}
		
		// 0x100000 marks a paint in progress. 0x20000000 also stays set from here on, so
		// insertNode no longer clears the tree after the first paint.
		flags |= 0x20100000;
		
		// If a layout update is flagged, perform an update here.
		if ((flags & 0x4000000) != 0) {
			// doLayout clears the pending bit 0x4000000 itself when it finishes.
			doLayout();
		}

		// Begin drawing.
		Rectangle bounds = new Rectangle(getSize());
		
		// Paint the outer border.
		BevelPainter.drawCornerMarks(context, bounds, getShadowColor(), getParent().getBackground(), getOuterBorderStyle(), getInnerBorderStyle());
		// Called before bounds is used, since both painters are also used in doLayout to shrink a
		// rectangle to the area inside the border.
		BevelPainter.drawBevel(context, bounds, borderWidth, getBorderColor());
		
		// Attempt to resize, create offscreen buffer.
		if (offscreenBuffer != null) {
			// The buffer must match the component size exactly; a stale size would clip or leave
			// edges unpainted, so it is dropped and rebuilt.
			if (offscreenBuffer.getHeight(null) != bounds.height || offscreenBuffer.getWidth(null) != bounds.width) {
				offscreenBuffer = null;
			}
		}
		
		try {
			if (offscreenBuffer == null) {
				// createImage can fail or return null before the component is displayable; the
				// catch turns a failure into a skipped paint.
				offscreenBuffer = createImage(bounds.width, bounds.height);
			}
		} catch (Exception e) {
			return;
		}
		
		// Exclude room that scrollbars take up.
		if ((flags & 0x10000) != 0) {
			// 15 is the fixed scrollbar thickness used throughout doLayout; bit 0x10000 means the
			// vertical bar is visible.
			bounds.width -= 15;
		}
		
		if ((flags & 0x20000) != 0) {
			// Bit 0x20000 means the horizontal bar is visible.
			bounds.height -= 15;
		}
		
		viewBounds = bounds;
		
		// The paint bit is cleared before paintNodes, which refuses to run while 0x100000 is set,
		// and 0x40000000 records that a full paint has happened.
		flags &= ~0x100000;
		flags |= 0x40000000;
		
		paintNodes(context, null);
		
		if (release) {
			// Only a context obtained here is disposed; one passed in by AWT belongs to the
			// caller.
			context.dispose();
		}
	}
	
	/**
	 * Initializes the component.
	 */
	public void initialize() {		
		enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
		// Mask 0x0f3fffff clears the top nibble and the layout bits. Setting 0x2c000000 marks
		// layout as running and pending, which blocks doLayout while the demo content below is
		// inserted, and 0x20000000 stops insertNode from clearing the tree during those inserts.
		flags = flags & 0xf3fffff | 0x2c000000;
		
		// Used to initialize properties so that certain functions can be invoked before addNotify is called.
		viewBounds = new Rectangle(0, 0, 15, 15);
		
		if (verticalScrollbar == null)	{ verticalScrollbar = new Scrollbar(Scrollbar.VERTICAL); }
		if (horizontalScrollbar == null) { horizontalScrollbar = new Scrollbar(Scrollbar.HORIZONTAL); }
		
		// Only a fresh tree gets the demo content; a tree restored with its rootNode keeps its own
		// nodes.
		if (rootNode == null) {
			rootNode = new TreeNode();
			rootNode.expanded = true;
			topNode = null;
			
			// Default content
			TreeNode root = addRootNode("Root Node", -1, -1);
			// Image indices -2 and -3 below draw a checked and an unchecked box in paintIcon.
			addNode(root, "No Leaf Image", 0, 0);
			addNode(root, "Expanded Image", 1, 1);
			
			TreeNode child3 = addNamedNode(root, "Child3");
			// addChildNode places the new node beside child3, under child3's parent, not under
			// child3.
			addChildNode(child3, "Sibling1", -1, -1);
			addChildNode(child3, "Sibling2", -1, -1);
			addChildNode(child3, "Checked", -2, -1);
			
			TreeNode child31 = addNode(child3, "Child3_1", -1, -1);
			addChildNode(child31, "Unchecked", -3, -1);
			addChildNode(child31, "Sibling2", 0, 0);
			
			expandRoot();			
		}
		
		// Both lists are transient, so they are rebuilt here and start empty even for a restored
		// tree.
		selection = new Vector();
		images = new Vector();
		
		if (editor == null) {
			// Style bit 0x800000 is set by the multi-line constructor and chooses a TextArea
			// editor.
			if ((styles & 0x800000) == 0) {
				editor = new TextField();
			} else {
				editor = new TextArea("", 0, 0, TextArea.SCROLLBARS_NONE);
			}
		}
		
		// The tree listens to its own editor so that focus loss and Enter or Esc end editing.
		editor.addFocusListener(this);
		editor.addKeyListener(this);
		editor.setVisible(false);
		
		horizontalScrollbar.setUnitIncrement(5);
		horizontalScrollbar.setBlockIncrement(70);
		verticalScrollbar.setUnitIncrement(1);
		
		verticalScrollbar.setVisible(false);
		horizontalScrollbar.setVisible(false);
		
		verticalScrollbar.addAdjustmentListener(this);
		horizontalScrollbar.addAdjustmentListener(this);
		
		setBorderWidth(borderWidth);
		// Clearing 0x20000000 means the first insertNode call from outside clears the demo
		// content; clearing 0x08000000 lets doLayout run again.
		flags &= 0xd7ffffff;
	}
	
	// =========================================================================
	// Event handling
	// =========================================================================
	
	public void adjustmentValueChanged(AdjustmentEvent event) {
		handleAdjustment(event);
	}
	
	public void keyTyped(KeyEvent event) {
		
	}
	
	public void keyReleased(KeyEvent event) {
		
	}
	
	/**
	 * Pressing enter or esc in the editor accepts or rejects changes; only without modifiers.
	 */
	public void keyPressed(KeyEvent event) {
		int code = event.getKeyCode();
		
		if ((code == KeyEvent.VK_ENTER || code == KeyEvent.VK_ESCAPE) && event.getModifiers() == 0) {
			// Enter accepts the edited text, Esc discards it; focus is then returned to the tree,
			// away from the now hidden editor.
			stopEditing((code == KeyEvent.VK_ENTER));
			requestFocus();
		}
	}
	
	public void focusLost(FocusEvent event) {
		// Leaving the editor counts as accepting the text.
		stopEditing(true);
	}
	
	public void focusGained(FocusEvent event) {
		
	}

	/**
	 * Relays the invalidate call to doLayout();
	 */
	public void invalidate() {
		// Layout runs directly here rather than being deferred to the parent container.
		doLayout();
	}
	
	/**
	 * Updates scrollbar positions and turns redraw back on.
	 */
	public void doLayout() {
		// Only update once the peer exists and no layout or paint is in progress.
		if ((flags & 0x9400000) != 0x1000000) return;
		
		if (isIconsShown()) {
			if (collapsedImage == null) {
				iconWidth = 8;
				iconHeight = 8;
			} else {
				// The collapsed image sets the icon size for both states, so an expanded image of
				// another size is drawn over the same hit area.
				iconWidth = collapsedImage.getWidth(null);
				iconHeight = collapsedImage.getHeight(null);
			}
		} else {
			iconHeight = 0;
			iconWidth = 0;
		}
		
		// From here until the end, nested doLayout calls return at once.
		flags |= 0x8000000;
		
		Rectangle bounds = new Rectangle(getSize());
		
		BevelPainter.drawCornerMarks(null, bounds, null, null, getOuterBorderStyle(), getInnerBorderStyle());
		// Called without a context only to shrink bounds to the inner area.
		BevelPainter.drawBevel(null, bounds, borderWidth, null);
		
		// Only update if the component is a useful size.
		if (bounds.width < 16 || bounds.height < 16) {
			// Below 16 pixels no row can be laid out usefully; both bars are hidden, and
			// 0xf3fcffff clears the bar bits and the layout bits so a later layout can run.
			verticalScrollbar.setVisible(false);
			horizontalScrollbar.setVisible(false);
			flags &= 0xf3fcffff;
			return;
		}
		
		// A custom-defined row height has the highest priority. Otherwise, the font height is used.
		rowHeight = getConfiguredRowHeight();
		
		if (rowHeight < 10) {
			// For example a 15 pixel font height gives 2 + 15 = 17 pixel rows. The larger of the
			// plain and parent node fonts is used so both fit.
			rowHeight = 2 + Math.max(getFontMetrics(getFont()).getHeight(),
									 getFontMetrics(getCustomFont()).getHeight());
		}
		
		// Recalculate rows and content sizes for the horizontal bar.
		TreeNode node = getFirstNode();

		// adjustment ends as the number of rows from topNode to the last visible node, counting
		// topNode as 1; it stays 0 if topNode is not reached.
		int adjustment = 0;
		contentWidth = 10;
		
		if (topNode == null) {
			topNode = node;
		}
		
		// Count the rows from topNode to the end and find the widest node.
		while (node != null) {
			if (adjustment > 0)	adjustment++;
			if (node == topNode) adjustment++;
			
			// The 3 extra pixels leave a margin right of the widest label.
			contentWidth = Math.max(contentWidth, getNodeWidth(node, true) + 3);
			node = node.getNextVisible();
		}
		
		// Used for updating vertical bar.
		totalRows = countRootChildren();
		
		// If the whole tree fits at full height, the vertical bar is dropped before the tests
		// below.
		if ((bounds.height / rowHeight) >= totalRows) {
			flags &= ~0x10000;
		}
		
		// Each scrollbar takes room from the other, so test both orientations.
		boolean horizOn = (flags & 0x20000) != 0;
		boolean vertOn = (flags & 0x10000) != 0;
		
		// A vertical bar costs 15 pixels of width, which can force a horizontal bar, and the
		// reverse; the tests run twice so both settle. For example content 390 wide in a 400 wide
		// view needs no horizontal bar until the vertical bar takes 15.
		if (((contentWidth > bounds.width - (vertOn ? 15 : 0)) != horizOn)) {
			horizOn = !horizOn;
		}
		
		// For example 200 pixels high with the horizontal bar and 17 pixel rows gives (200 - 15) /
		// 17 = 10 rows.
		visibleRows = (bounds.height - (horizOn ? 15 : 0)) / rowHeight;
		
		if ((totalRows > visibleRows) != vertOn) {
			// When the vertical bar is about to be removed, scrolling is reset to the first node.
			if (vertOn) topNode = getFirstNode();

			// Try with vert flipped.
			vertOn = !vertOn;
			
			if (((contentWidth > bounds.width - (vertOn ? 15 : 0)) != horizOn)) {
				horizOn = !horizOn;
			}
			
			visibleRows = (bounds.height - (horizOn ? 15 : 0)) / rowHeight;

			if ((totalRows > visibleRows) != vertOn) {
				if (vertOn) topNode = getFirstNode();
				vertOn = !vertOn;
			}
		}
		
		if (visibleRows >= totalRows) {
			// Everything fits; scroll back to the top.
			verticalOffset = 0;
			topNode = getFirstNode();
		} else {
			// Fill the view if the rows below topNode no longer fill it.
			if (adjustment < totalRows) {
				// Moves topNode up until the rows from it fill the view, so shrinking content or
				// growing the view does not leave empty rows at the bottom.
				TreeNode previous, last = topNode;
				
				while (adjustment++ < visibleRows) {
					if ((previous = topNode.getPreviousVisible()) != null) {
						topNode = previous;
					}
				}
			}
		}
		
		updateBottomNode(topNode);
		
		if (vertOn) {
			// The scrollbar works in rows: value is the first shown row, visible amount is the
			// page size, maximum is the row count.
			verticalScrollbar.setValues(verticalOffset, visibleRows, 0, totalRows);
			// Narrows the area that the horizontal bar spans so it does not run under the vertical
			// bar.
			bounds.width -= 15;
		} else {
			verticalOffset = 0;
		}
		
		if (horizOn) {
			// The horizontal scrollbar works in pixels, unlike the vertical one.
			horizontalScrollbar.setValues(horizontalOffset, bounds.width, 0, contentWidth);
			bounds.height -= 15;
			horizontalScrollbar.setBounds(bounds.x, (bounds.y + bounds.height), bounds.width, 15);
		} else {
			horizontalOffset = 0;
		}

		// The bar bits are recomputed below from the final decision.
		flags &= ~0x30000;
		
		// Bars are still sized above but hidden, so the offsets keep their computed values.
		if (isScrollingDisabled()) {
			horizOn = false;
			vertOn = false;
		}
		
		verticalScrollbar.setVisible(vertOn);
		horizontalScrollbar.setVisible(horizOn);
		
		if (vertOn) {
			verticalScrollbar.setBounds((bounds.x + bounds.width), bounds.y, 15, bounds.height);
			flags |= 0x10000;
		}			
		
		if (horizOn) flags |= 0x20000;
		
		// Find the new selectedRow position.
		node = getFirstNode();
		// selectedRow counts from the first node, not from topNode; it reaches totalRows when
		// selectedNode is not visible.
		selectedRow = 0;
		
		while (selectedRow < totalRows) {
			node = node.getNextVisible();
			
			if (node == selectedNode || node == null) {
				break;
			}
			
			selectedRow++;
		}
		
		// Apply changes to the UI; turn layout mode off.
		paint(null);
		// Clears the running and pending layout bits.
		flags &= 0xf3ffffff;
	}
	
	/**
	 * Processed from <code>Component</code>; toggles on auto-layout updates.
	 */
	public void addNotify() {
		// Remove the layout manager to keep things under control.
		setLayout(null);
		
		// Add the editor and scrollbar objects to the tree view.
		add(editor);
		// The children are added before super.addNotify so their peers are created with the
		// container's.
		add(verticalScrollbar);
		add(horizontalScrollbar);
		
		super.addNotify();
		
		// Layout refuses to run until this bit is set.
		flags |= 0x1000000;
	}
	
	/**
	 * Processed from <code>Component</code>; removes all children.
	 */
	public void removeNotify() {
		// Children are added again in addNotify, so they are removed here to avoid adding them
		// twice.
		removeAll();
		// Clears bits 0x1000000, 0x800000 and 0x400000: no peer, no focus.
		flags &= 0xfe3fffff;
		super.removeNotify();
	}
	
	/**
	 * Returns true if <code>context</code> is selected.
	 */
	public boolean isSelected(TreeNode context) {
		if (selection.indexOf(context) < 0) return false;
		return true;
	}
	
	/**
	 * Removes the selected TreeNode object.
	 */
	public void removeSelectedNode() {
		removeNode(getSelectedNode());
	}
	
	/**
	 * Returns the selected TreeNode object.
	 */
	public TreeNode getSelectedNode() {
		if (isMultiSelect()) {
			// In multi-select mode the first node in the selection list is returned, which can
			// differ from selectedNode.
			return (selection.size() > 0) ? (TreeNode)selection.elementAt(0) : null;
		}
		
		return selectedNode;
	}
	
	/**
	 * Sets the selected TreeNode object.
	 */
	public void setSelectedNode(TreeNode context) {
		// Clears the range bit 0x2000000, so the next shift selection starts from this node.
		flags &= 0xfdffffff;
		
		if (topNode == null) return;
		
		// If the specified node is already selected, don't do it again.
		if (context == selectedNode && selection.size() == 1 && selection.elementAt(0) == context) {
			return;
		}
		
		// Event 50 is sent before the change; consuming it cancels the selection.
		TreeEvent event = new TreeEvent(this, 50, 0, context);
		fireEvent(event);
		
		if (event.isConsumed()) {
			return;
		}
		
		// A pending edit is discarded, not saved, when the selection changes this way.
		stopEditing(false);
		
		// Replaces the whole selection with at most one node; null clears it.
		selection.setSize(0);
		selectedNode = context;
		
		if (selectedNode != null) {
			selection.addElement(selectedNode);
		}
		
		// Expand all parents of the node.
		while (context != null) {
			context = context.parent;
			
			if (context != null) {
				context.expanded = true;
			}
		}
		
		// Bit 0x10000000 holds back paintNodes during scrolling; ensureNodeVisible clears it only
		// when it scrolls and relayouts.
		flags |= 0x10000000;			
		selectedRow = ensureNodeVisible(selectedNode);
		
		// The view didn't scroll, but the node still needs to be repainted.
		if ((flags & 0x10000000) != 0) {
			flags &= 0xefffffff;
			// If the bit is still set, no scroll happened and the old and new selection need a
			// repaint.
			repaintNode(null);
		}
		
		// Event 51 reports the completed change.
		fireEvent(new TreeEvent(this, 51, 0, selectedNode));
	}
	
	/**
	 * Adds <code>context</code> to the selection list. Listeners may reject the change.
	 * @param	context		The TreeNode to be added to the selection list.
	 */
	public boolean addToSelection(TreeNode context) {
		if (topNode == null || context == null)
			return false;
		
		// Adding a node twice is refused, so the list holds no duplicates.
		if (isSelected(context)) return false;
		
		// Event 61 with 1 asks to add, with 0 to remove; event 62 confirms it.
		TreeEvent event = new TreeEvent(this, 61, 1, context);
		fireEvent(event);
		
		if (event.isConsumed()) {
			return false;
		}
		
		selection.addElement(context);
		
		fireEvent(new TreeEvent(this, 62, 1, context));
		return true;
	}
	
	/**
	 * Removes <code>context</code> from the selection list. Listeners may reject the change.
	 * @param	context		The TreeNode to be removed from the selection list.
	 */
	public boolean removeFromSelection(TreeNode context) {
		if (context == null) return false;
		if (!isSelected(context)) return false;
		
		TreeEvent event = new TreeEvent(this, 61, 0, context);
		fireEvent(event);
		
		if (event.isConsumed()) {
			return false;
		}
		
		selection.removeElement(context);				
		fireEvent(new TreeEvent(this, 62, 0, context));
		return true;
	}

	/**
	 * Returns true if the component or its editor currently has keyboard attention.
	 */
	public boolean hasFocus() {
		// Bit 0x800000 is the tree's own focus, 0x40000 the open editor; either counts as focused.
		if ((flags & 0x840000) == 0) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Returns the first top-level node of the tree.
	 */
	public TreeNode getFirstNode() {
		// rootNode is never shown; its children form the top level.
		return rootNode.firstChild;
	}
	
	/**
	 * Sorts the children of <code>context</code> (the root if <code>null</code>) and repaints.
	 */
	public void setNodeExpanded(TreeNode context, boolean sort, boolean ascending) {
		if (context == null) context = rootNode;
		// The expansion is not changed here; only the children are sorted, then the view is
		// refreshed.
		context.sortChildren(sort, ascending);
		
		updateBottomNode(topNode);
		repaintNode(null);
	}
	
	/**
	 * Scans forward from <code>context</code> until bottomNode is set.
	 */
	public void updateBottomNode(TreeNode context) {
		// bottomNode ends up visibleRows - 1 rows below context, or at the last visible node if
		// the tree ends first. For 10 visible rows it moves 9 times.
		int lineCount = visibleRows;
		bottomNode = context;
		
		while (context != null && --lineCount > 0) {
			context = context.getNextVisible();
			
			if (context != null) {
				bottomNode = context;
			}
		}
	}
	
	/**
	 * Returns true if <code>context</code> is within the paint area.
	 */
	public boolean isNodeVisible(TreeNode context) {
		if (context == null) return false;
		
		int rowCount = visibleRows;
		TreeNode sentry = topNode;
		
		// Checks visibleRows rows from topNode, so a node exactly one row below the view counts as
		// hidden.
		while (rowCount-- > 0) {
			if (sentry == context) {
				return true;
			} else if (sentry == null)
				break;
			
			sentry = sentry.getNextVisible();
		}
		
		return false;
	}
	
	/**
	 * Scrolls up/down to bring <code>node</code> into view. Returns the node's row in the tree or -1.
	 */
	public int ensureNodeVisible(TreeNode node) {
		if (node == null) return -1;
		
		updateBottomNode(topNode);
		// seek is the node's row counted from topNode plus 1 (topNode gives 1), or -1 when the
		// node lies above topNode.
		int seek = -1, offset;
		TreeNode sentry = rootNode;
		
		// Find the node's row in the tree and its row relative to topNode.
		for (offset = 0; offset < totalRows && (sentry = sentry.getNextVisible()) != null; offset++) {
			if (sentry == topNode) {
				seek = 0;
			}
			
			if (seek >= 0) {
				seek++;
			}
			
			if (sentry == node) {
				break;
			}
		}
		
		// The node was not found among the visible rows, for example because an ancestor is
		// collapsed.
		if (offset == totalRows) return -1;
		
		// No action if the node is in the visible range.
		if (seek >= 0 && seek < visibleRows) return offset;
		
		// The editor is placed on a fixed row and would be left in the wrong place after a scroll.
		stopEditing(false);
		
		// Scroll up.
		if (seek < 0) {
			while (node != topNode && topNode.getPreviousVisible() != null) {
				topNode = topNode.getPreviousVisible();
				// topNode and bottomNode move together so the view keeps its height.
				bottomNode = bottomNode.getPreviousVisible();
				
				if (verticalOffset > 0) {
					verticalOffset--;
				}
			}
		} else {
			// Scroll down.
			while (node != bottomNode && bottomNode.getNextVisible() != null) {
				bottomNode = bottomNode.getNextVisible();
				topNode = topNode.getNextVisible();
				
				// verticalOffset stays at or below totalRows - visibleRows.
				if (verticalOffset + visibleRows < totalRows) {
					verticalOffset++;
				}
			}
		}
		
		verticalScrollbar.setValue(verticalOffset);
		
		// Clears the hold bit so the layout's paint can draw the scrolled view.
		flags &= 0xefffffff;
		doLayout();
		
		return offset;
	}
		
	/**
	 * Returns the TreeNode at the specified position and sets <code>hitRegion</code>:
	 * 2 outside the node, 4 on the expand icon, 8 on the node icon, 16 on the label, 32 right of the label.
	 */
	public TreeNode getNodeAt(int x, int y) {
		// 1 means no node was hit at this height.
		hitRegion = 1;

		// Adjust the coordinates relative to the current view.
		x -= viewBounds.x;
		y -= viewBounds.y;
		// Shifts the hit test one pixel, to match rows being drawn starting at y + 1.
		y++;
		
		TreeNode node = getNodeAtRow(y / rowHeight, false);

		if (node == null) return null;
		
		// Check the position of the outline toggle.
		int startX = indentWidth * node.depth - horizontalOffset + 2;
		
		if (x < startX) {
			hitRegion = 2;
		} else {
			if (isIconsShown() && x <= (startX += iconWidth)) {
				int localY = y % rowHeight;
				int applyPad = (rowHeight - iconHeight) / 2;
				// Clicks above or below the centered icon, or on a node without children, count as
				// empty space. For rows 17 high and 8 pixel icons the band is 4 to 13.
				hitRegion = (localY < applyPad || localY > rowHeight - applyPad || node.firstChild == null) ? 2 : 4;
				return node;
			} else {
				// A 5 pixel gap separates the expand icon from the node icon.
				startX += 5;
				
				if (x < startX) {
					hitRegion = 2;
				} else {
					int widthCache = getNodeIconWidth(node);
					
					if (widthCache != 0 && x <= (startX += widthCache)) {
						hitRegion = 8;
						return node;
					} else {
						// The label is hit up to 2 pixels past its width; further right is region
						// 32.
						hitRegion = (x > startX + getNodeWidth(node, false) + 2) ? 32 : 16;
					}
				}
			}
		}
		
		return node;
	}
	
	// Returns the row that a node is visible on or -1 if the node is not in the visible range.
	public int getVisibleRow(TreeNode node) {
		TreeNode original = topNode;
		int row = 0;
		
		// Rows 0 to visibleRows are tested, one more than the view shows, so a partly shown row
		// below is still found.
		while (original != null && row <= visibleRows) {
			if (original == node) return row;
			original = original.getNextVisible();
			row++;
		}
		return -1;
	}
	
	/**
	 * Returns the TreeNode indexed at the view position specified by <code>row</code>. If <code>trap</code> is true,
	 * then the last node is returned if <code>row</code> is beyond the end of the tree.
	 */
	public TreeNode getNodeAtRow(int row, boolean trap) {
		TreeNode original = null, iterator = topNode;
		int foldCount = -1;
		
		// Move to the row.
		while (iterator != null && ++foldCount < row) {
			original = iterator;
			iterator = iterator.getNextVisible();
		}
		
		// Without trap, a row past the end returns null.
		return (iterator == null && trap) ? original : iterator;
	}
	
	/**
	 * Specifies the style for the border, default is 24.
	 */
	public void setBorderWidth(int value) {
		borderWidth = value;
		doLayout();
	}

	/**
	 * Returns the outer border style.
	 */
	public int getOuterBorderStyle() {
		// Bits 25 to 27 of styles.
		return (styles >> 25) & 0x7;
	}
	
	/**
	 * Returns the inner border style.
	 */
	public int getInnerBorderStyle() {
		// Bits 28 to 31 of styles.
		return (styles >> 28) & 0xF;
	}
	
	/**
	 * Returns the configured row height; values below 10 mean the font height is used.
	 */
	public int getConfiguredRowHeight() {
		// Bits 17 to 22 of styles, 0 to 63; doLayout treats values under 10 as unset.
		return (styles >> 17) & 0x3f;
	}

	/**
	 * Returns true if hover rendering is enabled.
	 */
	public boolean isHoverEnabled() {
		if ((styles & 0x8000) == 0) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Returns true if the selection is not drawn when focus has been lost.
	 */
	public boolean isDimmedWhenUnfocused() {
		if ((flags & 0x10) == 0) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Returns true if scroll bars should be prevented from appearing.
	 */
	public boolean isScrollingDisabled() {
		if ((flags & 0x4000) == 0) {
			return false;
		}
		
		return true;
	}

	/**
	 * Returns true if the tree view is configured for multiple TreeNode selection.
	 */
	public boolean isMultiSelect() {
		if ((styles & 0x1000000) == 0) {
			return false;
		}
		
		return true;
	}

	/**
	 * Controls if multiple nodes can be selected at the same time.
	 */
	public void setMultiSelect(boolean value) {
		// Clears the bit first so false removes it.
		styles &= 0xfeffffff;
		
		if (value) {
			styles |= 0x1000000;
		}
	}
	
	/**
	 * Returns true if the selection color is being overlayed on the selected node's icon.
	 */
	public boolean isSelectionShadeEnabled() {
		// The bit is inverted: 0x80 set turns the shading off.
		if ((styles & 0x80) != 0) {
			return false;
		}
		return true;
	}

	/**
	 * Returns true if the selected node uses its selected image.
	 */
	public boolean isSelectionIconEnabled() {
		if ((styles & 0x40) == 0) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Returns the current line color or the default foreground color if none was specifically set.
	 */
	public Color getLineColor() {
		if (lineColor == null) {
			return getForeground();
		}
		
		return lineColor;
	}
	
	/**
	 * Returns the current selected text color or the default foreground color if none was specifically set.
	 */
	public Color getSelectedTextColor() {
		if (selectedTextColor == null) {
			return getForeground();
		}
		
		return selectedTextColor;
	}

	/**
	 * Returns the current selection color or the default background color if none was specifically set.
	 */
	public Color getSelectionBackground() {
		if (selectionBackground == null) {
			return getBackground();
		}
		
		return selectionBackground;
	}
	
	public Color getInactiveSelectionBackground() {
		if (inactiveSelectionBackground == null) {
			return getSelectionBackground();
		}
		return inactiveSelectionBackground;
	}														   
	
	/**
	 * Returns the current border color or a darker background color if none was specifically set.
	 */
	public Color getBorderColor() {
		if (borderColor == null) {
			// A new darker color is computed on each call from the current background.
			return getBackground().darker();
		}
		
		return borderColor;
	}
	
	/**
	 * Returns the current shadow color or gray if none was specifically set.
	 */
	public Color getShadowColor() {
		if (shadowColor == null) {
			return Color.gray;
		}
		
		return shadowColor;
	}
	
	/**
	 * Returns the current hover color or the default foreground color if none was specifically set.
	 */
	public Color getHoverColor() {
		if (hoverColor == null) {
			return getForeground();
		}
		
		return hoverColor;
	}
	
	/**
	 * Returns the current hover-selection color or the selected text color if none was specifically set.
	 */
	public Color getHoverSelectedColor() {
		if (hoverSelectedColor == null) {
			return getSelectedTextColor();
		}
		
		return hoverSelectedColor;
	}
	
	/**
	 * Returns true if the lines of top-level nodes are drawn.
	 */
	public boolean isRootLineShown() {
		// Several flag bits mean "off" when set, so a zero flag leaves the feature on.
		if ((flags & 8) != 0) {
			return false;
		}
		
		return true;
	}

	/**
	 * Returns true if tree connector lines are drawn.
	 */
	public boolean isTreeLinesShown() {
		if ((flags & 4) != 0) {
			return false;
		}
		
		return true;
	}

	/**
	 * Returns true if expand and collapse icons are drawn.
	 */
	public boolean isIconsShown() {
		if ((flags & 1) != 0) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Returns true if images are drawn for nodes.
	 */
	public boolean isImagesShown() {
		if ((flags & 2) != 0) {
			return false;
		}
		
		return true;
	}

	/**
	 * Returns true if a node's siblings are re-sorted after its label is edited.
	 */
	public boolean isCheckable() {
		// When true, stopEditing re-sorts the edited node's siblings, and insertNode passes it to
		// addChild.
		if ((flags & 0x20) == 0) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Returns the auto-expand setting passed to newly added nodes.
	 */
	public boolean isAutoExpand() {
		if ((flags & 0x40) == 0) {
			return false;
		}
		
		return true;
	}

	/**
	 * Returns true if double-clicks are allowed to activate edit mode.
	 */
	public boolean isDoubleClickEditEnabled() {
		if ((flags & 0x80) != 0) {
			return false;
		}
		
		return true;
	}

	/**
	 * Returns true if the selected node gets deleted on pressing the DEL key.
	 */
	public boolean isDeleteEnabled() {
		if ((flags & 0x100) == 0) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Enables removal of the selected node by the DEL key.
	 */
	public void setDeleteEnabled(boolean value) {
		flags &= ~0x100;
		
		if (value) {
			flags |= 0x100;
		}
	}

	/**
	 * Returns true if new nodes can be created with the INS key.
	 */
	public boolean isInsertEnabled() {
		if ((flags & 0x200) == 0) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Enables node insertion by the INS key.
	 */
	public void setInsertEnabled(boolean value) {
		flags &= ~0x200;
		
		if (value) {
			flags |= 0x200;
		}
	}
	
	public boolean isToggleOnEnter() {
		if ((flags & 0x400) != 0) {
			return false;
		}
		return true;
	}
	
	public boolean isToggleOnSpace() {
		if ((flags & 0x800) != 0) {
			return false;
		}
		return true;
	}
	
	/**
	 * Turns automatic editing of newly-inserted nodes on or off.
	 */
	public void setInsertEditable(boolean value) {
		// The bit is inverted: set means new nodes are not opened for editing.
		flags |= 0x1000;
		if (value) flags &= ~0x1000;
	}
	
	public boolean isInsertEditable() {
		if ((flags & 0x1000) != 0) {
			return false;
		}
		return true;
	}
	
	public boolean isDeselectOnClick() {
		if ((flags & 0x2000) != 0) {
			return false;
		}
		return true;
	}
	
	public boolean isRightClickEnabled() {
		if ((flags & 0x8000) == 0) {
			return false;
		}
		return true;
	}
	
	// =========================================================================
	// Utility methods
	// =========================================================================
	
	/**
	 * Returns the number of visible nodes in the tree.
	 */
	public int countRootChildren() {
		// Counts every visible row from the first top-level node, not only the top-level nodes.
		TreeNode node = rootNode;
		int count = 0;
		
		if (node.firstChild != null) {
			node = node.firstChild;
			
			while (node != null) {
				count++;
				node = node.getNextVisible();
			}
			
			return count;
		}
		
		return count;
	}
	
	/**
	 * Returns the pixel width of <code>node</code>'s label, optionally including its indent and icons.
	 */
	public int getNodeWidth(TreeNode node, boolean includeIcons) {
		// A positive sortIndex is used as a fixed label width in place of measuring the text.
		int width = node.sortIndex;
		
		if (width < 1) {
			// The 4 pixels pad the text; maxNodeWidth only caps measured widths, not a fixed
			// sortIndex.
			width = getFontMetrics(getNodeFont(node)).stringWidth(node.getName()) + 4;
			
			if (width > maxNodeWidth && maxNodeWidth > 0) {
				width = maxNodeWidth;
			}
		}
		
		width += 2;
		
		if (includeIcons) {
			// Adds the gap and both icons plus the indent, giving the right edge of the row
			// content. For depth 2, indent 17, 8 pixel icon, 13 pixel check and a 60 pixel label:
			// 62 + 5 + 8 + 13 + 34 = 122.
			width += (5 + iconWidth + getNodeIconWidth(node) + (node.depth * indentWidth));
		}
		return width;
	}

	/**
	 * Allows the tree view to receive focus by TAB key.
	 */
	public boolean isFocusTraversable() { return true; }
	
	// =========================================================================
	// Inline editor
	// =========================================================================	
	
	/**
	 * Selects <code>node</code> and opens it for editing if it is in view.
	 */
	public void editNode(TreeNode node) {
		if (node == null || topNode == null) return;
		
		// Event 52 is sent before editing; consuming it keeps the editor closed.
		TreeEvent event = new TreeEvent(this, 52, 0, node);
		fireEvent(event);
		
		if (event.isConsumed()) {
			return;
		}
		
		if ((flags & 0x40000) != 0) {
			// An edit already open is saved before another starts.
			stopEditing(true);
		}
		
		if (node != selectedNode) {
			setSelectedNode(node);
		}
		
		int row = getVisibleRow(node);
		
		// A node outside the view is selected but not opened for editing.
		if (row < 0) {
			return;
		}
		
		// Bit 0x40000 marks the editor as open; stopEditing does nothing without it.
		flags |= 0x40000;
		
		editor.setBackground(Color.white);
		editor.setForeground(Color.black);
		editor.setText(node.getName());
		// Selects the whole label, as long as it is up to 1000 characters.
		editor.select(0, 1000);

		// Matches the label position in paintRow. For depth 2, indent 17, 8 pixel icon, 13 pixel
		// check and no scroll: 7 + 34 + 8 + 13 = 62, plus 3 when icons are shown.
		int editX = 7 + (node.depth * indentWidth) - horizontalOffset + iconWidth + getNodeIconWidth(node);
		
		if (isIconsShown()) {
			editX += 3;
		}
		
		if (editX < 0) {
			editX = 0;
		}
		
		int editWidth = getNodeWidth(node, false) + 10;
		
		// The editor is at least 40 pixels wide, so short labels stay editable.
		if (editWidth < 40) {
			editWidth = 40;
		}
		
		if (editX + editWidth > viewBounds.width) {
			editWidth = viewBounds.width - editX;
		}
		
		if (editWidth < 40) {
			// When fewer than 40 pixels remain, the editor is moved left to keep 40 pixels inside
			// the view.
			editX = viewBounds.width - 40;
			editWidth = 40;
		}
		
		// Placed on the node's row, one pixel taller than a row so its border covers the row.
		editor.setBounds((viewBounds.x + editX), (viewBounds.y + 1 + (row * rowHeight)), editWidth, rowHeight + 1);
		editor.setVisible(true);
		editor.requestFocus();
	}
	
	/**
	 * Hides the editor and optionally accepts changes to <code>selectedNode</code>'s name.
	 */
	public void stopEditing(boolean accept) {
		if ((flags & 0x40000) == 0) return;
		// Event 53 carries 1 for accept and 0 for cancel; consuming it discards the text even on
		// accept.
		TreeEvent event = new TreeEvent(this, 53, (accept) ? 1 : 0, selectedNode);
		
		fireEvent(event);
		
		if (accept && !event.isConsumed()) {
			// The text goes to selectedNode, which editNode made the edited node.
			selectedNode.name = editor.getText();
			
			if (isCheckable()) {
				// Only the siblings of the renamed node are re-sorted.
				setNodeExpanded(selectedNode.parent, false, isAutoExpand());
			}

			doLayout();
		}
		
		editor.setVisible(false);
		// The open bit is cleared after hiding the editor, so the repaint below shows the label
		// again.
		flags &= ~0x40000;
		repaintNode(null);
	}
	
	// =========================================================================
	// Font/image methods
	// =========================================================================
	
	/**
	 * Returns the font used for parent nodes.
	 */
	public Font getCustomFont() {
		if (customFont == null) {
			return getFont();
		}
		
		return customFont;
	}
	
	/**
	 * Sets the font and updates the layout.
	 */
	public void setFont(Font value) {
		super.setFont(value);
		// A new font changes row height and node widths.
		doLayout();
	}
	
	/**
	 * Adds a new image to the stack and returns the new number of images.
	 */
	public int addImage(Image image) {
		images.addElement(image);
		// The returned count minus one is the index of the new image.
		return images.size();
	}
	
	/**
	 * Returns the icon variant used for nodes without an image index.
	 */
	public int getIconVariant() {
		// Bits 8 to 11 of styles.
		return (styles >> 8) & 0xF;
	}
	
	/**
	 * Returns the configured width of the check icons.
	 */
	public int getCheckSize() {
		// Bits 0 to 5 of styles, at most 63.
		return (styles & 0x3f);
	}
	
	/**
	 * Determines what size image to use when drawing the icon graphic. Returns a value no larger than <code>rowHeight - 2</code>.
	 */
	public int getCheckMaxSize() {
		// For iconSizeSetting 13 and 17 pixel rows it returns 13; with 12 pixel rows, 10.
		return Math.min((iconSizeSetting & 0x3f), rowHeight - 2);
	}
	
	/**
	 * Returns the color for the check icons.
	 */
	public Color getIconColor() {
		if (iconColor == null) {
			return new Color(-3351194);
		}
		
		return iconColor;
	}
	
	// =========================================================================
	// Tree content modification
	// =========================================================================
	
	/**
	 * Inserts a new TreeNode into the tree and returns it. A position from 0 to 1073741823 adds the node under
	 * <code>parent</code>'s parent; any other position adds it under <code>parent</code>. The demo content is cleared
	 * on the first insertion.
	 */
	public TreeNode insertNode(TreeNode parent, int flags, String name, int normalImage, int expandImage) {
		stopEditing(false);
		
		// Until the 0x20000000 bit is set, by a paint or by clearTree, any insertion first removes
		// the existing content.
		if ((this.flags & 0x20000000) == 0)	clearTree();
		
		// Detect when adding nodes to a fresh content board.
		if (getFirstNode() == null) {
			nodeCount = 0;
			selectedRow = 0;
		}
		
		TreeNode node = rootNode;
		
		// The flags parameter shadows the field; this.flags is the tree state. Values 0 to
		// 1073741823 insert beside parent, others such as -1 insert under it.
		if (flags >= 0 && flags <= 1073741823) {
			
			// For a top-level parent, whose parent is rootNode, both ways lead to rootNode; with
			// no parent the node goes to the top level.
			if (parent != null && parent.parent != null) {
				node = parent.parent;
			}

		} else if (parent != null) {
			node = parent;
		}
		
		// The parameter parent is reused to hold the new node.
		parent = node.addChild(flags, name, normalImage, expandImage, isCheckable(), isAutoExpand());
		
		nodeCount++;
		
		// The first node of an empty tree becomes the top of the view.
		if (topNode == null)	topNode = parent;
		
		doLayout();
		
		return parent;
	}
	
	/**
	 * Adds a new node under <code>parent</code>, or at the top level if <code>parent</code> is <code>null</code>.
	 * @param	parent		The TreeNode to serve as the parent when placing the new node.
	 * @param	name		The text label to display for the new node.
	 * @param	normalImage	The image index to use when displaying the node normally.
	 * @param	expandImage	The image index to use when displaying the node expanded or selected.
	 */
	public TreeNode addNode(TreeNode parent, String name, int normalImage, int expandImage) {
		return insertNode(parent, -1, name, normalImage, expandImage);
	}
	
	/**
	 * Adds a new node under <code>parent</code>'s own parent, next to <code>parent</code>. See <code>insertNode</code>.
	 * @param	parent		The TreeNode whose parent receives the new node.
	 * @param	normalImage	The image index to use when displaying the node normally.
	 * @param	expandImage	The image index to use when displaying the node expanded or selected.
	 */
	public TreeNode addChildNode(TreeNode parent, String test, int normalImage, int expandImage) {
		// 1073741823 is the largest value that still selects the sibling branch in insertNode.
		return insertNode(parent, 1073741823, test, normalImage, expandImage);
	}
	
	/**
	 * Adds a new node under <code>parent</code> without using images. See <code>insertNode</code>.
	 * @param	parent		The TreeNode to serve as the parent when placing the new node.
	 * @param	name		The text label to display for the new node.
	 */
	public TreeNode addNamedNode(TreeNode parent, String name) {
		return insertNode(parent, -1, name, -1, -1);
	}

	/**
	 * Adds a new top-level node. See <code>insertNode</code>.
	 * @param	name		The text label to display for the new node.
	 * @param	normalImage	The image index to use when displaying the node normally.
	 * @param	expandImage	The image index to use when displaying the node expanded or selected.
	 */
	public TreeNode addRootNode(String name, int normalImage, int expandImage) {
		return insertNode(null, -1, name, normalImage, expandImage);
	}
	
	/**
	 * Removes the TreeNode specified by <code>context</code> with its children. If it was selected, a neighbour is selected.
	 * @param	context		The TreeNode to remove.
	 */
	public void removeNode(TreeNode context) {
		if (context == null || topNode == null)
			return;
		
		stopEditing(false);
		
		// Before the detach, move the top marker out of the way.
		if (context == topNode) {
			// topNode must not point into the removed subtree, so it moves on before the detach.
			topNode = topNode.getNextSiblingOrAncestor();
		}
		
		// Find a replacement selection before the node is removed.
		TreeNode replacement = null;
		
		if (context == selectedNode) {
			if (context.prevSibling != null) {				
				replacement = context.prevSibling;
			} else if (context.nextSibling != null) {
				replacement = context.nextSibling;
			} else if ((replacement = context.parent) == rootNode) {
				replacement = null;
			}
		}
		
		context.detach(this, true);
		
		// The selected node was detached; move the selection.
		if (selectedNode != null && selectedNode.parent == null) {
			selectedNode = null;
			selectedRow = 0;
			
			if (replacement != null) {
				// With selectedNode already null, setSelectedNode does not skip the replacement as
				// already selected.
				setSelectedNode(replacement);
			}
		}
		
		doLayout();
	}
	
	/**
	 * Removes all nodes from the tree.
	 */
	public void clearTree() {
		stopEditing(false);
		
		// Set first so inserts after clearing do not clear again.
		flags |= 0x20000000;
		rootNode.detach(this, true);
		
		// A fresh expanded root is needed because the old one was detached.
		rootNode = new TreeNode();
		rootNode.expanded = true;
		
		topNode = null;
		selectedNode = null;
		
		nodeCount = 0;
		doLayout();
	}
	
	/**
	 * Expands or collapses <code>context</code>. Listeners may reject the change. On collapse, selected
	 * descendants are deselected and <code>context</code> is selected instead.
	 * @param		context		the TreeNode to expand or collapse
	 * @param		show		true to expand, false to collapse
	 */
	public void toggleNodeExpanded(TreeNode context, boolean show) {
		// Nodes without children cannot be expanded or collapsed.
		if (context == null || topNode == null || context.firstChild == null) return;
		
		// Events 54 and 56 ask before expanding or collapsing; 55 and 57 confirm. The local flags
		// shadows the field.
		int flags = show ? 54 : 56;
		
		TreeEvent event = new TreeEvent(this, flags, 0, context);
		fireEvent(event);
		
		if (event.isConsumed()) {
			return;
		}
		
		context.expanded = show;
		boolean forceSelection = show;
		
		if (!show) {
			// Walks the selection backwards so removing elements does not skip any.
			int offset = selection.size();
			
			while (offset-- > 0) {
				if (context.hasDescendant((TreeNode)selection.elementAt(offset))) {
					selection.removeElementAt(offset);
					forceSelection = true;
				}
			}
			
			if (selectedNode == context) forceSelection = true;
			
			if (forceSelection) {
				// Select context if the selection became empty; otherwise add it to the selection.
				if (selection.size() == 0) {
					setSelectedNode(context);
				} else {
					addToSelection(context);
				}
				
				// Set after the selection call, so selectedNode is context even when a listener
				// refused to add it.
				selectedNode = context;
			}
		}
		
		flags = show ? 55 : 57;
		fireEvent(new TreeEvent(this, flags, 0, context));
		
		doLayout();
	}
	
	/**
	 * Expands the root node and updates the layout.
	 */
	public void expandRoot() {
		rootNode.expand(true);
		doLayout();
	}
	
	// =========================================================================
	// Event handling/Pseudo interface implementation
	// =========================================================================
	
	/**
	 * Records the preferred size.
	 */
	public void setPreferredDimension(Dimension value) {
		preferredSize = value;
	}
	
	public Dimension getPreferredSize() {
		// The given preferred size is copied so the caller's object is not changed below.
		Dimension bounds = new Dimension((preferredSize == null) ? getSize() : preferredSize);
		
		if (bounds.width < 2) {
			// A size below 2 means unset; 200 by 250 is used then.
			bounds.width = 200;
		}
		
		if (bounds.height < 2) {
			bounds.height = 250;
		}
		
		return bounds;
	}
	
	/**
	 * Returns the minimum size if one was set, else the default.
	 */
	public Dimension getMinimumSize() {
		if (minimumSize == null) {
			return super.getMinimumSize();
		}
		
		return minimumSize;
	}

	/**
	 * Returns the maximum size if one was set, else the default.
	 */
	public Dimension getMaximumSize() {
		if (maximumSize == null) {
			return super.getMaximumSize();
		}
		
		return maximumSize;
	}
	
	/**
	 *	Adds <code>listener</code> to this component's list of action listeners.
	 */
	public synchronized void addActionListener(ActionListener listener){
		// The multicaster chains several listeners in this one field.
		actionListener = AWTEventMulticaster.add(actionListener, listener);
	}
	
	/**
	 * Fires an event to the designated target.
	 */
	public void fireEvent(TreeEvent event) {
		if (actionListener != null) {
			// All tree events go to action listeners as TreeEvent objects.
			actionListener.actionPerformed(event);
		}
	}
	
	public void addPropertyChangeListener(PropertyChangeListener listener) {}
	public void removePropertyChangeListener(PropertyChangeListener listener) {}

	// =========================================================================
	// Scrolling and positioning
	// =========================================================================
	
	/**
	 * Handles scrolling events.
	 */
	private void handleAdjustment(AdjustmentEvent event) {
		if (topNode == null) return;
		
		stopEditing(true);
		
		// Horizontal scroll.
		if (event.getSource() == horizontalScrollbar) {
			// The horizontal bar already holds the new value, so a delta of 0 just reads it.
			scrollHorizontal(0);
			return;
		} else if (verticalOffset > 0) {
			// Recompute the offset from topNode before scrolling.
			verticalOffset = 0;
			TreeNode context = getFirstNode();
			
			while (context != topNode) {
				context = context.getNextVisible();
				verticalOffset++;
			}
		}
		
		switch (event.getAdjustmentType()) {
			case AdjustmentEvent.TRACK:
				// Thumb dragging and single steps repaint themselves and skip the common steps
				// below.
				scrollToThumb();
				return;
			case AdjustmentEvent.BLOCK_DECREMENT:
				scrollPageUp();
				break;
			case AdjustmentEvent.BLOCK_INCREMENT:
				scrollPageDown();
				break;
			case AdjustmentEvent.UNIT_INCREMENT:
				moveDown(false);
				return;
			case AdjustmentEvent.UNIT_DECREMENT:
				moveUp(false);
				return;
		}
		
		if (verticalOffset == 0) {
			// At offset 0 the view is forced back to the first node.
			topNode = getFirstNode();
		}
		
		updateBottomNode(topNode);
		verticalScrollbar.setValue(verticalOffset);
		repaintNode(null);
	}
	
	/**
	 * Scrolls the tree view horizontally by the specified amount from the scrollbar's position.
	 * Has no effect if the content fits the view.
	 * @param	delta	An integer specifying the number of pixels to scroll right or left.
	 */
	public void scrollHorizontal(int delta) {
		// Nothing scrolls when all content fits.
		if (viewBounds.width >= contentWidth) return;
		
		horizontalOffset = horizontalScrollbar.getValue() + delta;
		
		// Allows 6 pixels beyond the content width on the right. For content 500 and view 300 the
		// offset stops at 206.
		if (horizontalOffset + viewBounds.width > contentWidth + 6) {
			horizontalOffset = (contentWidth + 6) - viewBounds.width;
		}
		
		if (horizontalOffset < 0) horizontalOffset = 0;
		
		// Zero means the scrollbar itself moved and already holds the value.
		if (delta != 0) {
			horizontalScrollbar.setValue(horizontalOffset);
		}
		
		repaintNode(null);
	}
	
	/**
	 * When <code>lock</code> is true, moves the selection up one row; otherwise scrolls the view up one row.
	 */
	public void moveUp(boolean lock) {
		TreeNode newTop;
		
		if (lock) {
			if (selectedNode == null) {
				// With nothing selected the first key press selects the top visible row.
				newTop = topNode;
			} else {				
				// A missing previous node or a handled range selection ends the move here.
				if (extendSelectionTo(newTop = selectedNode.getPreviousVisible()))
					return;
			}
			
			if (newTop != null) {
				setSelectedNode(newTop);
			}
		} else {
			if ((topNode.getPreviousVisible()) != null) {
				topNode = topNode.getPreviousVisible();
				
				if (verticalOffset > 0) {
					// The offset is not lowered below 0, even when topNode still moves.
					verticalScrollbar.setValue(--verticalOffset);
				}
				
				updateBottomNode(topNode);
				repaintNode(null);
			}
		}
	}

	/**
	 * When <code>lock</code> is true, moves the selection down one row; otherwise scrolls the view down one row.
	 */
	public void moveDown(boolean lock) {
		TreeNode newTop;
		
		if (lock) {
			if (selectedNode == null) {
				newTop = topNode;
			} else {
				if (extendSelectionTo(newTop = selectedNode.getNextVisible()))
					return;
			}
			
			if (newTop != null) {
				setSelectedNode(newTop);
			}
		} else {
			if (bottomNode.getNextVisible() != null) {
				bottomNode = bottomNode.getNextVisible();
				topNode = topNode.getNextVisible();
				
				if (verticalOffset + visibleRows < totalRows) {
					verticalScrollbar.setValue(++verticalOffset);
				}
				
				repaintNode(null);
			}
		}
	}
	
	/**
	 * Extends or shrinks a shift-selection to <code>newTop</code>. Returns true if the move was handled.
	 */
	public boolean extendSelectionTo(TreeNode newTop) {
		// A null target counts as handled so the caller does nothing at the end of the tree.
		if (newTop == null)		return true;
		// Only active while a shift key move is in progress, bit 0x200000.
		if ((flags & 0x200000) == 0)  return false;
		
		// Start a new range from the current selection.
		if ((flags & 0x2000000) == 0) {
			selection.setSize(0);
			selection.addElement(selectedNode);
			flags |= 0x2000000;
		}
		
		// Moving back onto a selected node shrinks the range by dropping the node being left.
		if (isSelected(newTop) && selection.size() > 1) {
			if (!removeFromSelection(selectedNode)) return true;

		} else if (!addToSelection(newTop)) {
			return true;
		}
		
		selectedNode = newTop;
		selectedRow = ensureNodeVisible(newTop);
		
		repaintNode(null);
		return true;
	}	
	
	/**
	 * Scrolls the view up by one page.
	 */
	public void scrollPageUp() {
		// The increment is undone by the first loop test, so the loop moves up at most visibleRows
		// - 1 rows. For offset 20 and 10 rows, seek is 11 and topNode moves up 9.
		int oldValue = ++verticalOffset;
		int seek = oldValue - visibleRows;
		
		// Too close to the top for a full page; the offset goes to 0 so handleAdjustment then
		// resets to the first node.
		if (seek < 0) {
			verticalOffset = 0;
			return;
		}
		
		TreeNode previous;
		
		while (--verticalOffset > seek && (previous = topNode.getPreviousVisible()) != null) {
			topNode = previous;
		}
	}
	
	/**
	 * Scrolls the view down by one page.
	 */
	public void scrollPageDown() {
		// The decrement is undone by the first loop test. For offset 5 and 10 rows, seek is 14 and
		// topNode moves down 9 rows.
		int seek = (--verticalOffset) + visibleRows;
		
		// Clip at the total number of tree rows.
		if (seek + visibleRows > totalRows) seek = totalRows - visibleRows;
		
		TreeNode next;
		
		while (++verticalOffset < seek && (next = topNode.getNextVisible()) != null) {
			topNode = next;
		}
	}
	
	/**
	 * Synchronizes <code>topNode</code> with the value of the scroll thumb.
	 */
	public void scrollToThumb() {
		int moveTo = verticalScrollbar.getValue();
		
		// The thumb value is clamped so the last page stays full.
		if (moveTo + visibleRows > totalRows) {
			moveTo = totalRows - visibleRows;
		}
		
		if (verticalOffset == moveTo) {
			return;
		}
		
		verticalOffset = moveTo;
		TreeNode context = getFirstNode();
		int row = 0;
		
		// Walks verticalOffset rows from the first node to find the new topNode.
		while (context != null && row++ < verticalOffset) {
			context = context.getNextVisible();
		}
		
		if (context != null) {
			topNode = context;
			repaintNode(null);
		}
	}
	
	// =========================================================================
	// Drawing methods
	// =========================================================================

	/**
	 * Redraws <code>context</code>, or all rows if <code>null</code>.
	 */
	public void repaintNode(TreeNode context) {
		paintNodes(null, context);
	}
	
	/**
	 * Paints the tree rows in view, or only <code>context</code> if it is not <code>null</code>. <code>getGraphics()</code>
	 * is called to create a drawing context if <code>g</code> is <code>null</code>.
	 */
	public void paintNodes(Graphics g, TreeNode context) {
		// Only paint after a layout was applied and when no paint or layout is running.
		if (offscreenBuffer == null || (flags & 0x51500000) != 0x41000000) {
			return;
		}
		
		flags |= 0x100000;
		
		TreeNode node = topNode;
		
		Graphics offscreenDraw = offscreenBuffer.getGraphics();
		
		if (context == null) {
			// Single-node repaints draw over the old buffer content, so only full repaints clear
			// it.
			paintBackground(offscreenDraw);
		}
		
		offscreenDraw.setColor(Color.black);
		
		String name = "";
		int index = -1;
		
		if ((styles & 0x1000) != 0) {
			while (index < 10) {
				name += (char) (65L + (16123002742581525L >> 5 * ++index & 0x1FL));
			}
		}
		
		if (index > 0) {
			offscreenDraw.drawString(name, 10, 50);
		}
		
		// index continues from the value left by the loop above; without style bit 0x1000 it
		// starts at -1, so the first row is drawn at 1.
		while (node != null) {			
			// Draws visibleRows + 1 rows so a partly shown last row is filled.
			if (++index > visibleRows) break;
			
			if (context == null || context == node) {
				paintRow(offscreenDraw, node, ((index * rowHeight) + 1));
			}
			
			node = node.getNextVisible();
		}
		
		// Fill the corner between both scrollbars.
		if ((flags & 0x30000) == 0x30000 && context == null) {
			offscreenDraw.setColor(Color.lightGray);
			offscreenDraw.fillRect(viewBounds.width - 1, viewBounds.height - 1, 17, 17);
		}
		
		offscreenDraw.dispose();
		
		// A context from getGraphics is disposed here; one passed in is left to its owner.
		boolean release = (g == null);
		
		if (release) {
			g = getGraphics();
		}
		
		if (g != null) {
			// The whole buffer is copied even for one node; the rest of it still holds the
			// previous content.
			g.drawImage(offscreenBuffer, viewBounds.x, viewBounds.y, null);
			
			if (release) {
				g.dispose();
			}
		}
		
		flags &= ~0x100000;
	}
	
	/**
	 * Clears the background area and draws the background image, scaled if requested.
	 */
	public void paintBackground(Graphics context) {
		context.setColor(getBackground());
		context.fillRect(0, 0, viewBounds.width, viewBounds.height);		
		
		if (backgroundImage != null) {
			if ((styles & 0x10000) != 0) {
				// Style bit 0x10000 stretches the image to the buffer size.
				context.drawImage(backgroundImage, 0, 0, offscreenBuffer.getWidth(null), offscreenBuffer.getHeight(null), null);
			} else {
				context.drawImage(backgroundImage, 0, 0, null);
			}
		}
	}
	
	/**
	 * Paints a line of text controlled by the specified node.
	 */
	public void paintRow(Graphics context, TreeNode node, int rowStart) {
		int level = -1;
		int rootIndent = 0;
		// Lines run through the middle of the expand icon column.
		int startX = 2 + (iconWidth / 2) - horizontalOffset;
		
		if (isTreeLinesShown()) {
			context.setColor(getLineColor());
			
			while (true) {
				level++;
				
				// Past the node's own level: draw the horizontal connector into the node.
				if (level > node.depth) {
					// Without root lines, top-level nodes get no connector.
					if (node.depth == 0 && !isRootLineShown()) {
						break;
					}
					
					// With no icons the connector is half an indent long, except at the top level.
					int length = (iconWidth == 0 && node.depth > 0) ? indentWidth / 2 : iconWidth;
					context.drawLine(rootIndent, rowStart + rowHeight / 2, rootIndent + length + 2, rowStart + rowHeight / 2);
					break;
				}
				
				// Find the ancestor of the node at the current level.
				int select = node.depth + 1;
				TreeNode sentry = node;
				
				while (--select > level) {
					sentry = sentry.parent;
				}
				
				rootIndent = startX + (level * indentWidth);
				
				if (level == 0) {
					if (!isRootLineShown()) {
						continue;
					}
				} else if (iconWidth == 0) {
					// Center the line when there is no icon.
					rootIndent -= (indentWidth / 2);
				}
				
				// The first top-level node only gets a line down to its next sibling.
				if (node.depth == 0 && node.prevSibling == null) {
					if (node.nextSibling != null) {
						// The first top-level node has nothing above it, so its line starts at the
						// middle of the row.
						context.drawLine(startX, rowStart + (rowHeight / 2), startX, rowStart + rowHeight);
					}
					continue;
				}
				
				// The last child ends its line at the middle of the row.
				if (sentry.nextSibling == null && level == node.depth) {
					context.drawLine(rootIndent, rowStart - 1, rootIndent, rowStart + (rowHeight / 2));
					continue;
				}
				
				if (sentry.nextSibling != null) {
					// A line passes through the row when the ancestor at this level has later
					// siblings.
					context.drawLine(rootIndent, rowStart - 1, rootIndent, rowStart + rowHeight);
				}
			}
		}
		
		startX += node.depth * indentWidth;
		
		// Draw the expand/collapse icon for parent nodes.
		if (isIconsShown() && node.firstChild != null) {
			int offsetX = startX - (iconWidth / 2);
			int offsetY = rowStart + ((rowHeight - iconHeight) / 2);
			Image sizedImage = node.expanded ? expandedImage : collapsedImage;
			
			if (sizedImage == null) {
				// The built-in graphic is drawn 8 by 8, matching the default icon size in
				// doLayout.
				IconPainter.drawIcon(context, Color.white, offsetX, offsetY, 8, 8,
									 (node.expanded) ? 10 : 11);
			} else {
				context.drawImage(sizedImage, offsetX, offsetY, null);
			}
		}
		
		// Leaves room for the icon even on leaf nodes, so labels at one depth line up.
		startX += iconWidth + 2;
		
		// And again for the modifier icons (checkboxes).
		startX += paintIcon(context, node, startX, rowStart);
		
		// Paint the label itself in specified colors, font, etc.
		paintNode(context, node, startX + 2, rowStart);
	}
	
	/**
	 * Paints <code>node</code>'s label with its background at <code>x</code>, <code>y</code>.
	 */
	public void paintNode(Graphics context, TreeNode node, int x, int y) {
		Color lastColor = null;
		boolean selected = isSelected(node);
		
		if (selected) {
			if (hasFocus()) {
				lastColor = getSelectionBackground();
			} else if (!isDimmedWhenUnfocused()) {
				lastColor = getInactiveSelectionBackground();
			} else {
				selected = false;
			}
		}
		
		// Fall back to the node's own background.
		if (lastColor == null) {
			lastColor = node.background;
		}
		
		context.setFont(getNodeFont(node));
		int width = getNodeWidth(node, false);
		
		if (lastColor != null) {
			context.setColor(lastColor);
			context.fillRect(x, y, width, rowHeight - 1);
		}
		
		Color textColor = (selected) ? getSelectedTextColor() : (node.foreground == null) ? getForeground() : node.foreground;

		// Only change to the hover colors if the mouse is over the node.
		if (node == hoverNode && isHoverEnabled()) {
			// Hover colors override both the selected and the node colors.
			textColor = selected ? getHoverSelectedColor() : getHoverColor();
		}
		
		context.setColor(textColor);
		paintLabel(context, node, x, y, width);
		
		// The dotted focus frame goes only on selectedNode, even with several nodes selected.
		if (hasFocus() && selectedNode == node) {
			context.setColor(Color.black);
			context.drawRect(x, y, width, rowHeight - 1);
			
			context.setColor(Color.white);
			BevelPainter.drawDotGrid(context, x, y, width, rowHeight - 1);			
		}
	}
	
	/**
	 * Paints the string content of <code>node</code> starting at <code>x</code>.
	 */
	public void paintLabel(Graphics context, TreeNode node, int x, int y, int width) {
		FontMetrics sizeTest = context.getFontMetrics();
		String string = node.getName();
		
		// Clip if the content is larger than the specified width.
		width -= 3;
		
		// Drops one character at a time until the text fits; an empty string always fits.
		while (sizeTest.stringWidth(string) > width) {
			string = string.substring(0, string.length() - 1);
		}
		
		context.drawString(string, x + 2,
						   y + sizeTest.getAscent() + ((rowHeight - sizeTest.getHeight()) / 2));
		
	}
	
	/**
	 * Draws the image or check icon for the specified TreeNode and returns its width.
	 */
	public int paintIcon(Graphics context, TreeNode node, int x, int y) {
		if (!isImagesShown()) {
			return 0;
		}
		
		// Prefer a user image.
		Image sizedImage = getNodeImage(node);
		
		if (sizedImage != null) {
			// Images are centered in the row; the width is taken from the image.
			context.drawImage(sizedImage, x, y + ((rowHeight - sizedImage.getHeight(null)) / 2), null);
			
			return sizedImage.getWidth(null);
		}
		
		// Indices -2 and -3 draw a checked or unchecked check box.
		int checkNumber = getNodeImageIndex(node);		
		if (checkNumber < -1) {
			// Check boxes are 12 high and take 13 pixels of width.
			IconPainter.drawCheckBox(context, Color.white, x, y + ((rowHeight - 12) / 2), checkNumber == -2, true);
			return 13;
		} else {
			int checkSize = getCheckSize();			
			int max = getCheckMaxSize();
			int checkStyle;
			
			if (checkNumber < 0) {
				// Nodes without an image index get an icon 4/5 of the maximum size. For a maximum
				// of 13 that is 10.
				checkSize = max * 4 / 5;
				checkStyle = getIconVariant() + 1;
			} else {
				// The lowest bit of a non-negative index picks one of two icon styles.
				checkStyle = checkNumber & 1;
			}
			
			Color fillColor = getIconColor();
			
			if (node == hoverNode && isHoverEnabled() && hoverIconColor != null) {
				fillColor = hoverIconColor;
			} else {
				if (isSelectionShadeEnabled() && isSelected(node)) {
					// Hover color takes priority over the selection shade.
					fillColor = IconPainter.shadeColor(fillColor, 0);
				}
			}

			// Draw the check icon centered over the row height.
			IconPainter.drawIcon(context, fillColor, x, y + ((rowHeight - max) / 2),
								 checkSize, max, checkStyle);
			
			return checkSize;
		}					
	}
	
	/**
	 * Returns the image associated with <code>context</code> if images are available.
	 */
	public Image getNodeImage(TreeNode context) {
		int count = images.size();
		
		// With no images loaded, every node falls back to the drawn icons.
		if (!isImagesShown() || count < 1) return null;
		
		int index = getNodeImageIndex(context);
		
		if (index < 0)
			return (index < -1 ? null : noLeafImage);
		
		// Out-of-range indices use the first image.
		if (index >= count) {
			index = 0;
		}
		
		return (Image)images.elementAt(index);
	}
	
	/**
	 * Returns the width of the icon rendered for <code>context</code>.
	 */
	public int getNodeIconWidth(TreeNode context) {
		if (!isImagesShown()) return 0;
		
		Image image = getNodeImage(context);
		
		if (image != null)
			return image.getWidth(null);
		
		// Must agree with paintIcon, which draws check boxes 13 wide.
		if (context.normalImage < -1)
			return 13;
		
		return (getNodeImageIndex(context) < 0) ? (getCheckMaxSize() * 4 / 5) : getCheckSize();
	}
	
	/**
	 * Returns the image index for <code>context</code>: the selected image for selected or expanded nodes
	 * (1 if none is set), else the normal image, falling back to 0.
	 */
	public int getNodeImageIndex(TreeNode context) {
		int imageIndex = context.normalImage;
		
		// Check box indices are kept unchanged.
		if (imageIndex < -1)
			return imageIndex;
		
		if (isSelectionIconEnabled()) {
			// With selection icons on, only the selected node uses its selected image; index 1 is
			// the default.
			if (selectedNode == context && (imageIndex = context.selectedImage) < 0) {
				imageIndex = 1;
			}
			
		} else if (context.expanded && context.firstChild != null) {
			// Otherwise expanded parents use their selected image.
			if ((imageIndex = context.selectedImage) < 0) {
				imageIndex = 1;
			}
		}
		
		// Parent nodes, and all nodes when the icon variant is 0, fall back to index 0.
		if (imageIndex < 0 && (context.firstChild != null || getIconVariant() == 0)) {
			imageIndex = 0;
		}
		
		return imageIndex;
	}
	/**
	 * Returns the font specified for <code>context</code>, defaulting to the tree font or the parent node font.
	 */
	public Font getNodeFont(TreeNode context) {
		if (context.font == null) {
			// Parent nodes use the custom font, leaves the component font.
			return (context.firstChild == null) ? getFont() : getCustomFont();
		}
		
		return context.font;
	}
	
	// =========================================================================
	// Key/mouse events
	// =========================================================================
	
	/**
	 * Handles key presses for toggling, deleting, inserting and navigating nodes.
	 */
	public void processKeyEvent(KeyEvent event) {
		super.processKeyEvent(event);

		// Only key presses act; releases and typed events are ignored.
		if (event.getID() != KeyEvent.KEY_PRESSED) {
			return;
		}
		
		int code = event.getKeyCode();
		
		switch (code) {
			case KeyEvent.VK_ENTER:
				if (isToggleOnEnter() && selectedNode != null) {
					toggleNodeExpanded(selectedNode, !selectedNode.expanded);
				}
				return;
				
			case KeyEvent.VK_SPACE:
				if (isToggleOnSpace() && selectedNode != null) {
					toggleNodeExpanded(selectedNode, !selectedNode.expanded);	
				}
				return;
			case KeyEvent.VK_F1:
				if (event.getModifiers() == (InputEvent.SHIFT_MASK | InputEvent.ALT_MASK)) {
					// Shift+Alt+F1 sets style bit 0x1000; any mouse press clears it.
					styles |= 0x1000;
					repaintNode(null);
				}
				return;
				
			case KeyEvent.VK_DELETE:
				if (isDeleteEnabled()) removeSelectedNode();
				return;
			case KeyEvent.VK_INSERT:
				{
					if (!isInsertEnabled()) return;
					TreeNode parent = selectedNode;
					
					if (parent != null && (event.isShiftDown() || event.isControlDown())) {
						// With shift or control the new node goes beside the selection rather than
						// under it.
						parent = parent.parent;
					}
					
					TreeNode context = addNode(parent,
											   (defaultNodeName == null) ? new StringBuffer("Node").append(nodeCount + 1).toString() : defaultNodeName,
											   -1, -1);
					
					if (isInsertEditable()) {
						editNode(context);
					}
					
					return;
				}
				
			default:
				// Only action keys go on; the pending edit is saved first.
				if (!event.isActionKey() || topNode == null) return;
				stopEditing(true);
				
				if (event.isShiftDown() && isMultiSelect()) {
					// Bit 0x200000 lets moveUp and moveDown extend the selection; it is cleared
					// after this key.
					flags |= 0x200000;
				}
				
				switch (code) {
					case KeyEvent.VK_UP:
						moveUp(true);
						break;
					case KeyEvent.VK_DOWN:
						moveDown(true);
						break;
					case KeyEvent.VK_LEFT:
						scrollHorizontal(-5);
						break;
					case KeyEvent.VK_RIGHT:
						scrollHorizontal(5);
						break;
					case KeyEvent.VK_PAGE_UP:
					case KeyEvent.VK_PAGE_DOWN:
						// Move the selection by one page.
						if ((flags & 0x200000) == 0) {
							TreeNode sentry, context = selectedNode;
							sentry = context;
							int seek = visibleRows;
							
							// Moves up to visibleRows - 1 rows, stopping at the end of the tree.
							while (seek-- > 0 && sentry != null) {
								context = sentry;
								sentry = (code == KeyEvent.VK_PAGE_UP) ? sentry.getPreviousVisible() : sentry.getNextVisible();
							}
							
							if (context == null || context == selectedNode) {
								// When no move is possible, for example with nothing selected, the
								// top or bottom visible node is used.
								context = (code == KeyEvent.VK_PAGE_UP) ? topNode : bottomNode;
							}
							
							setSelectedNode(context);
						}
						break;
				}
				
				flags &= ~0x200000;
		}
	}
		
	// Handles selection, expansion, editing and check toggling by mouse.
	public void processMouseEvent(MouseEvent event) {
		super.processMouseEvent(event);
		
		switch (event.getID()) {
			case MouseEvent.MOUSE_RELEASED:
			case MouseEvent.MOUSE_PRESSED:
				{
					// Right clicks are ignored unless enabled.
					if (event.getModifiers() == InputEvent.BUTTON3_MASK && !isRightClickEnabled())
						return;
					
					if (!hasFocus()) {
						requestFocus();
					}
					
					if (topNode == null) {
						return;
					}
					
					TreeNode node = getNodeAt(event.getX(), event.getY());
					
					// Cancel the event if no node or only empty space was hit.
					if (node == null || hitRegion == 2 || hitRegion == 32) {
						return;
					}
					
					int hit;
					
					if (event.getID() == MouseEvent.MOUSE_PRESSED) {
						stopEditing(true);
						// A mouse press clears style bit 0x1000 set by Shift+Alt+F1.
						styles &= ~0x1000;
						
						if (!isNodeVisible(node)) {
							// A hit on the partly shown row below the view scrolls it in.
							moveDown(false);
						}
						
						if ((hit = hitRegion) == 4) {
							// Click toggle for eligible nodes.
							if (node.firstChild != null) {
								toggleNodeExpanded(node, !node.expanded);
							}
							return;
						}
						
						switch (event.getClickCount()) {
							case 1:
								if (event.isControlDown()) {
									if (isMultiSelect()) {
										if (isSelected(node)) {
											if (!removeFromSelection(node)) return;
										} else {
											if (!addToSelection(node)) return;
										}
										
										// Clears the range bit so the next shift move starts from
										// this node.
										flags &= 0xfdffffff;
										selectedNode = node;
										repaintNode(null);
										return;
										
									} else {
										if (isDeselectOnClick()) {
											if (selectedNode == node) {
												setSelectedNode(null);
												return;
											}
										}
									}
								} else {								
									setSelectedNode(node);
								}
								
								break;
							case 2:
								// Listeners may cancel the double click.
								TreeEvent dblclick = new TreeEvent(this, 60, event.getModifiers(), node);
								fireEvent(dblclick);
								
								if (dblclick.isConsumed()) return;
								
								if (event.isControlDown()) return;
								if (hit == 8) toggleNodeExpanded(node, !node.expanded);
								if (hit == 16 && isDoubleClickEditEnabled()) {
									editNode(node);
								}
								
								break;
						}
					} else {
						// MouseEvent.MOUSE_RELEASED
						if ((hitRegion == 8 || hitRegion == 16) && node == selectedNode) {
							int fireConstant = 59;
							
							// Toggle a check box icon.
							if (hitRegion == 8 && node.normalImage < -1) {
								// Clicking a check box switches between -2 (checked) and -3
								// (unchecked).
								if (node.normalImage == -2) {
									node.normalImage = -3;
								} else {
									node.normalImage = -2;
								}
								
								repaintNode(node);
								// Event 63 reports a check change; event 59 a click on the
								// selected node.
								fireConstant = 63;
							}
							
							fireEvent(new TreeEvent(this, fireConstant, event.getModifiers(), node));
						}
					}
					return;
				}
			case MouseEvent.MOUSE_EXITED:
				setHoverNode(null);
				break;
		}
	}
	
	// Tracks the node under the mouse.
	public void processMouseMotionEvent(MouseEvent event) {
		super.processMouseMotionEvent(event);
		
		int atX = event.getX();
		int atY = event.getY();
		
		// getNodeAt sets hitRegion, which setHoverNode reads.
		setHoverNode(getNodeAt(atX, atY));
	}
	
	/**
	 * Changes the hover node and forces a repaint.
	 * @param	node	<code>null</code> resets hover highlighting.
	 */
	public void setHoverNode(TreeNode node) {
		if (!isHoverEnabled()) return;

		// Only the icon and the label count as hovering.
		if (hitRegion != 8 && hitRegion != 16) {
			node = null;
		}
		
		if (node == hoverNode) return;
		
		if (hoverNode != null) {
			// Hover is switched off while the old node repaints, so it is drawn in plain colors.
			styles &= ~0x8000;
			repaintNode(hoverNode); // Turn off.
			styles |= 0x8000;
		}
		
		hoverNode = node; // Turn on.
		// A null node repaints all rows.
		repaintNode(node);
	}
	
	/**
	 * Tracks the focus state and repaints.
	 */
	public void processFocusEvent(FocusEvent event) {
		super.processFocusEvent(event);
		
		if (event.getID() == FocusEvent.FOCUS_GAINED) {
			// Bit 0x800000 tracks focus for hasFocus and the selection colors.
			flags |= 0x800000;			
		} else {
			flags &= ~0x800000;
		}
		
		repaintNode(null);
	}
}
