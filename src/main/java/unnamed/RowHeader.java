/*
 * Paints one label per grid column across a horizontal strip, with each label's text turned a
 * quarter turn. renderImages draws each label flat onto one scratch image, and rotateImage copies
 * it out turned. The results are cached in images, and setLabels clears that cache so the next
 * paint rebuilds it. paint then draws only the cached images for the columns visible within the
 * parent, with each image sized to the grid's cellWidth plus columnSpacing.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

public class RowHeader
			 extends SizedComponent	{
	/** Row headers.
	 */
	public Object[] labels = null;

	/** Grid this header belongs to.
	 */
	public final CellGrid grid;

	public static final Insets insets = new Insets(2, 4, 2, 4);

	/** Rendered and rotated header images.
	 */
	public Image[] images = null;

    /** Renders the contents of headers.
     */
    public final LabelContent renderer = new LabelContent();

    public Dimension getPreferredSize() {
		if (labels == null) {
            return new Dimension(0, 0);
		}
        // Width and height are swapped compared with ColumnHeader: there is one column slot per
        // label across, and the widest label plus insets down, because the labels are shown
        // turned.
        return new Dimension(labels.length*(grid.cellWidth+grid.columnSpacing),
                             insets.left+getLabelWidth()+insets.right);
	}

    public int getLabelWidth() {
		FontMetrics fm = getFontMetrics(getFont());
		int max = 0;

        for (int i=labels.length-1; i >= 0; --i) {
            Object label = labels[i];
            if (label == null)
                continue;
            int width;
            if (label instanceof LabelPainter)
                width = ((LabelPainter)label).getPreferredSize(fm).width;
            else {
                renderer.text = label.toString();
                width = renderer.getPreferredSize(fm).width;
            }

			if (width > max)
				max = width;
		}
		return max;
	}

	public void setLabels(Object[] rows) {
        labels = rows;
        images = null;
        repaint();
	}

	/** Draws each header horizontally into an image and stores it rotated.
	 */
	public void renderImages() {
        if (labels == null || labels.length == 0) {
            images = new Image[0];
            return;
		}

        Object[] rows = labels;
        images = new Image[rows.length];
        // imageHeight is the scratch image's horizontal size and imageWidth its vertical size.
        // After rotation they become the finished image's height and width.
        int imageHeight = insets.left+getLabelWidth()+insets.right;
        int imageWidth = grid.cellWidth+grid.columnSpacing;

        Image image = createImage(imageHeight, imageWidth);
		Graphics g = image.getGraphics();
		getFontMetrics(getFont());
		int x = insets.left;
		int y = 0;

        Color foreground = getForeground();
        Color background = getBackground();

		g.setFont(getFont());
		for (int j = rows.length-1; j >= 0; --j) {
            // One scratch image is reused for every label, so it is blanked first. rotateImage
            // copies the pixels out, so later drawing leaves earlier results unchanged.
            g.setColor(background);
            g.fillRect(0, 0, imageHeight, imageWidth); // blank out image
            g.setColor(foreground);

            Object label = rows[j];
            if (label != null) {
                if (label instanceof LabelPainter) {
                    ((LabelPainter)label).paint(g, x, y,
                                                imageHeight,
                                                imageWidth);
                } else {
                    renderer.text = label.toString();
                    renderer.paint(g, x, y,
                                      imageHeight,
                                      imageWidth);
                }
            }
			drawBevel(g, 0, 0, imageHeight, imageWidth,
				SystemColor.controlLtHighlight, SystemColor.controlHighlight,
				SystemColor.controlShadow, SystemColor.controlDkShadow);
			images[j] = rotateImage(image, imageHeight, imageWidth);
		}
		g.dispose();
	}

	/**
	 * The light colors go on the top and right edges. After rotateImage's quarter turn, the right
	 * edge lands on top and the top edge on the left, so the light edges end up top and left.
	 */
	public void drawBevel(Graphics g, int x, int y, int width, int height,
                          Color bgColor, Color hiColor, Color dimColor, Color shadowColor) {
        Color savedColor = g.getColor();
        g.translate(x, y);
        // top + right
        g.setColor(bgColor);
        g.drawLine(width-1, 0, width-1, height-1);
        g.drawLine(1, 0, width-2, 0);
        g.setColor(hiColor);
        g.drawLine(width-2, 1, width-2, height-3);
        g.drawLine(2, 1, width-3, 1);
        // bottom + left
        g.setColor(shadowColor);
        g.drawLine(0, height-1, width-1, height-1);
        g.drawLine(0, 0, 0, height-1);
        g.setColor(dimColor);
        g.drawLine(1, height-2, width-3, height-2);
        g.drawLine(1, 1, 1, height-2);
        g.translate(-x, -y);
        g.setColor(savedColor);
    }

	/**
	 * Turns counterclockwise: source pixel (x, y) moves to (y, width-x-1) in an image that is
	 * height wide and width tall. With width 3 and height 2, (2, 0) becomes (0, 0). Returns null
	 * after a message if the pixel grab is interrupted or aborted.
	 */
	public Image rotateImage(Image src, int width, int height) {
		int[] srcData = new int[width*height];
		PixelGrabber pg = new PixelGrabber(src, 0, 0, width, height, srcData, 0, width);
		try {
			pg.grabPixels();
		} catch (InterruptedException e) {
			System.err.println("interrupted waiting for pixels!");
			return null;
		}
		if ((pg.getStatus() & ImageObserver.ABORT) != 0) {
			System.err.println("image fetch aborted or errored");
			return null;
		}
		int[] destData = new int[width*height];
		for (int y = 0; y < height; ++y) {
			for (int x = 0; x < width; ++x) {
				int srcIndex = x+y*width;
				int destX = y;
				int destY = width-x-1;
				int destIndex = destX+destY*height;
				destData[destIndex] = srcData[srcIndex];
			}
		}
		return createImage(new MemoryImageSource(height, width, destData, 0, height));
	}

    public void paint(Graphics g) {
        if (getParent() == null) {
            return;
        }
        Dimension size = getSize();
        if (size.width == 0 || size.height == 0)
        	return;
        if (images == null) {
        	renderImages();
        }
        // The first visible column comes from this component's location, which is negative once
        // scrolled. The last adds the visible width rounded up to whole columns, capped at the
        // last image. With a 21-pixel slot, x at -50, 100 visible pixels and at least 8 labels,
        // columns 2 to 7 are drawn.
        int cellSize = grid.cellWidth+grid.columnSpacing;
        int firstColumn = Math.max(-getLocation().x/cellSize, 0);
        Dimension vpSize = getParent().getSize();
        int width = Math.min(size.width, vpSize.width);
        int lastColumn = Math.min(firstColumn+(width+cellSize-1)/cellSize, images.length-1);
		int x = firstColumn*cellSize;
		int y = 0;
		int height = size.height;
        int lineWidth = grid.cellWidth+grid.columnSpacing;
		for (int i = firstColumn; i <= lastColumn; ++i) {
			g.drawImage(images[i], x, y, lineWidth, height, null);
			x += lineWidth;
		}
	}

	public RowHeader(CellGrid g, LabelPainter[] labels) {
        this.grid = g;
		if (labels != null)
            this.labels = labels;
        setBackground(SystemColor.control);
	}
};
