/*
 * Draws a centered panel image with fourteen port tile slots over it, reloads the port list on a
 * timer, and opens context menus on left clicks. paint recomputes the image offset, the hit
 * rectangles and the slot bounds every time. mousePressed relies on the values from the last paint
 * to map a click to a slot or to the image. Slots are assigned by counting ports of type 1 in list
 * order, both when drawing and in portAtSlot. A RefreshTimer created in addNotify and dropped in
 * removeNotify fires actionPerformed, which reloads the ItemListModel.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

public class MimicPanel extends BorderedPanel
    implements Marker2,
               NumberConstants,
               Sentinel,
               MouseListener,
               ActionListener
{

    public AppContext context;
    /**
     * Top-left corner of the centered image, recomputed on every paint; it is negative when the
     * panel is smaller than the image.
     */
    public int        offsetX;
    public int        offsetY;
    /**
     * Origin of the two six-tile rows, 19 and 55 pixels into the image.
     */
    public int        buttonX;
    public int        buttonY;
    /**
     * Origin of the two wide slots, 130 and 72 pixels into the image.
     */
    public int        footerX;
    public int        footerY;
    /**
     * Hit areas from the last paint that mousePressed tests; they are null until the panel has
     * painted once.
     */
    public Rectangle  imageRect;
    public Rectangle  buttonRect;
    public Rectangle  footerRect;
    public Image      image;
    /**
     * Ports from the ItemListModel; only entries whose port type is 1 take a slot.
     */
    public List       tiles;
    /**
     * Fourteen slot rectangles rebuilt by layoutTiles on each paint, indexed by slot number.
     */
    public ArrayList  tileBounds = null;
    public PopupMenu  popupMenu = null;
    /**
     * Port chosen by the last tile click; it is cleared when the image outside the tile areas is
     * clicked.
     */
    public LanPort       selected = null;
    /**
     * True after a click on the image outside the tile areas, which makes paint frame the whole
     * image.
     */
    public boolean    pressed = false;
    public final int  constA = 0;
    public final int  constB = 1;
    public final int  constC = 2;
    public final int  constD = 0;
    public final int  constE = 1;
    public RefreshTimer
                       timer;
    /**
     * Refresh period in seconds; the timer is given milliseconds.
     */
    public int        delay;
    public ItemListModel
                       controller = null;
    /**
     * When false, the next timer tick stops the timer instead of reloading.
     */
    public boolean    useController = true;

    /**
     * The timer is created only once the panel has a peer, using the stored delay, so setDelay
     * calls made before this point only record the value.
     */
    public void addNotify() {
        super.addNotify();
        this.timer = new RefreshTimer(this.context, 0, this);
        this.timer.setDelay(getDelay() * 1000);
        this.timer.start();
    }

    /**
     * Stops and drops the timer so no reload fires after the panel leaves the display; addNotify
     * makes a fresh timer if the panel is shown again.
     */
    public void removeNotify() {
        super.removeNotify();
        this.timer.stop();
        this.timer = null;
    }

    public Dimension getPreferredSize() {
        if (this.image != null) {
            int width = this.image.getWidth(null);
            int height = this.image.getHeight(null);

            // Image dimensions are negative while the image is still loading, so the size falls
            // back to zero until it has loaded.
            if (width <= 0 || height <= 0) {
                width = 0;
                height = 0;
            }

            return new Dimension(width, height);
        }
        return new Dimension(0, 0);
    }

    public void paint(Graphics graphics) {
        Dimension dim = getSize();

        // Nothing is drawn or laid out for an empty panel, so the hit rectangles keep their
        // previous values.
        if (dim.width == 0 || dim.height == 0) {
            return;
        }

        Dimension size = this.getPreferredSize();

        // Centers the image: a 400x200 panel and a 200x100 image give offset (100, 50).
        this.offsetX = (dim.width - size.width) / 2;
        this.offsetY = (dim.height - size.height) / 2;
        graphics.drawImage(this.image, this.offsetX, this.offsetY, null);
        this.imageRect = new Rectangle(this.offsetX, this.offsetY,
            this.image.getWidth(null), this.image.getHeight(null));
        this.layoutTiles(this.offsetX, this.offsetY);
        // This rectangle spans both six-tile rows: six tiles 17 pixels apart end 101 pixels
        // across, and rows starting at 55 and 72 end at 88.
        this.buttonX = this.offsetX + 19;
        this.buttonY = this.offsetY + 55;
        this.buttonRect = new Rectangle(this.buttonX, this.buttonY, 101, 33);
        // Starts at the first of the two wide slots.
        this.footerX = this.offsetX + 130;
        this.footerY = this.offsetY + 72;
        this.footerRect = new Rectangle(this.footerX, this.footerY, 64, 16);

        // One-based slot counter; each type-1 port is drawn in slot onSeq - 1.
        int onSeq = 1;

        for (ListIterator list = this.tiles.listIterator(); list.hasNext(); ) {
            LanPort port = (LanPort)list.next();

            if (port.getPortType() != 1) {
                continue;
            }

            // first row of six uses one image variant, the second row the other
            if (onSeq < 7) {
                port.setImageVariant(0);
            }
            else if (onSeq >= 7 && onSeq <= 12) {
                port.setImageVariant(1);
            }

            // Ports in slots 13 and 14 get no setImageVariant call here.
            Image    tile      = port.getPortImage();
            Rectangle rectangle = (Rectangle)this.tileBounds.get(onSeq - 1);

            graphics.drawImage(tile, rectangle.x, rectangle.y, null);
            ++onSeq;
        }

        if (this.selected != null) {
            // The frame is placed by the port's own number, not by its position among type-1
            // ports: port 3 is framed in slot index 2.
            int        seqno     = this.selected.getPortNumber() - 1;
            Rectangle rectangle = (Rectangle)this.tileBounds.get(seqno);

            BevelPainter.drawDottedFrame(graphics, rectangle.x, rectangle.y,
                rectangle.width, rectangle.height);
        }

        if (this.pressed) {
            BevelPainter.drawDottedFrame(graphics, this.imageRect.x,
                this.imageRect.y, this.imageRect.width, this.imageRect.height);
        }
    }

    /**
     * Zero stops a running timer, a positive value restarts it with the new period, and a negative
     * value is only stored. Without a timer the value waits for addNotify. For example, 15
     * restarts the timer at 15000 ms.
     */
    public void setDelay(int delay) {
        this.delay = delay;
        if (delay == 0 && this.timer != null) {
            this.timer.stop();
        }
        else
        if (delay > 0 && this.timer != null) {
            this.timer.stop();
            this.timer.setDelay(delay * 1000);
            this.timer.start();
        }
    }

    public int getDelay() {
        return this.delay;
    }

    /**
     * Reloads the port list through the controller; it is also called after the Setup dialog
     * opens.
     */
    public void advance() {
        this.controller.load();
    }

    /**
     * Builds 14 slots relative to the image origin: six 16x16 tiles per row, 17 pixels apart, at
     * y+55 and y+72, then two 32x16 slots 33 pixels apart at x+130, y+72. With x = 100 the first
     * row starts at 119, 136, 153.
     */
    public void layoutTiles(int x, int y) {
        this.tileBounds = null;
        this.tileBounds = new ArrayList(14);

        int x0 = x + 19;
        int y0 = y + 55;

        for (int seq = 0; seq < 6; ++seq) {
            this.tileBounds.add(seq, new Rectangle(x0, y0, 16, 16));
            x0 += 17;
        }

        x0 = x + 19;
        y0 = y + 72;

        for (int seq = 6; seq < 12; ++seq) {
            this.tileBounds.add(seq, new Rectangle(x0, y0, 16, 16));
            x0 += 17;
        }

        x0 = x + 130;
        y0 = y + 72;

        for (int seq = 12; seq < 14; ++seq) {
            this.tileBounds.add(seq, new Rectangle(x0, y0, 32, 16));
            x0 += 33;
        }
    }

    /**
     * Reuses one PopupMenu, attached to the panel on first use and emptied on later calls. panelNo
     * 1 gives the port menu, 0 gives the unit menu, and any other value shows an empty menu.
     */
    public void showPopupMenu(int x, int y, int panelNo) {
        if (this.popupMenu == null) {
            this.popupMenu = new PopupMenu();
            this.add(this.popupMenu);
        }
        else {
            this.popupMenu.removeAll();
        }
        if (panelNo == 1) {
            MenuItem mimicSetup = new MenuItem("Setup");

            mimicSetup.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    HashMap  parm = new HashMap(4);
                    ArrayList list = new ArrayList(4);

                    // The parameter list holds the selected port, or is empty when nothing is
                    // selected.
                    if (MimicPanel.this.selected != null) {
                        list.add(0, MimicPanel.this.selected);
                    }

                    parm.put(VALUE_9, list);

                    PortSetupLauncher launcher =
                                      new PortSetupLauncher(MimicPanel.this.context, MimicPanel.this, parm);

                    launcher.open();
                    MimicPanel.this.advance();
                }

            });

            MenuItem mimicStatistics = new MenuItem("Statistics");

            mimicStatistics.addActionListener(new MimicController(this));

            this.popupMenu.add(mimicSetup);
            this.popupMenu.add(mimicStatistics);
        }
        else if (panelNo == 0) {
            MenuItem mimicName = new MenuItem("Name");

            mimicName.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    AddressSaver unitName =
                        new AddressSaver(MimicPanel.this.context,
                                         MimicPanel.this);

                    unitName.applyAddress();
                }

            });

            MenuItem mimicNotepad = new MenuItem("Notepad");

            mimicNotepad.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    NetworkSaver notepad =
                        new NetworkSaver(MimicPanel.this.context,
                                         MimicPanel.this);

                    notepad.applyNetwork();
                }

            });

            MenuItem mimicSummary = new MenuItem("Summary");

            mimicSummary.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    SubnetTypeListPanel summary =
                                      new SubnetTypeListPanel(MimicPanel.this.context, MimicPanel.this);

                    summary.loadSubnetTypes();
                }

            });

            MenuItem mimicGettingStarted = new MenuItem("Setup");

            mimicGettingStarted.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    SummaryPageLoader wizard =
                                      new SummaryPageLoader(MimicPanel.this.context, MimicPanel.this);

                    wizard.loadSummary();
                }

            });
            this.popupMenu.add(mimicName);
            this.popupMenu.add(mimicNotepad);
            this.popupMenu.add(mimicSummary);
            this.popupMenu.add(mimicGettingStarted);
        }

        // Repaints the parent before showing the menu, then releases the borrowed Graphics.
        Graphics graphics = this.getParent().getGraphics();

        this.getParent().update(graphics);
        graphics.dispose();
        this.popupMenu.show(this, x, y);
    }

    /**
     * Returns the slot-th port of type 1 in list order, or null when there are fewer such ports.
     * For example, with types 1, 2, 1, slot 1 is the third port.
     */
    private LanPort portAtSlot(int slot) {
        int seq = 0;

        for (ListIterator list = this.tiles.listIterator(); list.hasNext(); ) {
            LanPort port = (LanPort)list.next();

            if (port.getPortType() != 1) {
                continue;
            }
            if (seq == slot) {
                return port;
            }
            ++seq;
        }
        return null;
    }

    public void mousePressed(MouseEvent event) {
        int     cursorX = event.getX();
        int     cursorY = event.getY();

        // left mouse button only
        if (event.getModifiers() == MouseEvent.BUTTON1_MASK) {
            // The equality test also rejects left clicks made with a modifier key held, since
            // those add bits to the mask. Each accepted press first clears the image frame and the
            // previous highlight.
            this.pressed = false;
            if (this.selected != null) {
                this.selected.setHighlighted(false);
            }
            // A press inside the tile areas is matched against all fourteen slots; one landing
            // between slots selects nothing new and leaves selected as it was, without a
            // highlight.
            if (this.buttonRect.contains(cursorX, cursorY)
                || this.footerRect.contains(cursorX, cursorY)) {
                int onSeq = 0;

                for (ListIterator bounds = this.tileBounds.listIterator();
                         bounds.hasNext(); ++onSeq) {
                    Rectangle rectangle = (Rectangle)bounds.next();

                    // The slot index counts type-1 ports in list order, the same way paint
                    // assigns slots.
                    if (rectangle.contains(cursorX, cursorY)) {
                        this.selected = this.portAtSlot(onSeq);
                        if (this.selected != null) {
                            this.selected.setHighlighted(true);
                            this.showPopupMenu(cursorX, cursorY, 1);
                        }
                    }
                }
            }
            else if (this.imageRect.contains(cursorX, cursorY)) {
                // A press elsewhere on the image drops the selection and opens the unit menu.
                this.selected = null;
                this.pressed = true;
                this.showPopupMenu(cursorX, cursorY, 0);
            }
        }
    }

    public void mouseClicked(MouseEvent event) {
    }

    public void mouseReleased(MouseEvent event) {
    }

    public void mouseEntered(MouseEvent event) {
        // The hand cursor appears only once a port list exists.
        if (this.tiles != null) {
            this.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
    }

    public void mouseExited(MouseEvent event) {
        this.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Runs on each timer tick.
     */
    public void actionPerformed(ActionEvent event) {
        if (this.useController) {
            this.controller.load();
        }
        else {
            this.timer.stop();
        }
    }

    /**
     * The delay is set before any timer exists, so it is only stored; addNotify later starts the
     * timer at 30 seconds.
     */
    public MimicPanel(AppContext context) {
        this.context     = context;
        this.image      = ResourceLoader.loadImage("/resources/mimic.gif");
        this.controller = new ItemListModel(context, this);
        this.tiles      = this.controller.getItems();
        this.addMouseListener(this);
        this.setDelay(30);
    }

}
