/*
 * Holds one content component inside a null-layout pane and scrolls it by placing the component at
 * the negative of a view offset. The owning ScrollContainer is revalidated after content changes,
 * and requests to reveal a rectangle are passed on to it.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class ContentPane extends BorderedPanel {

    /**
     * Container that is validated after each content change and that performs scrolling for
     * revealRect.
     */
    public final ScrollContainer host;
    public Component     content = null;
    public Point         viewOffset = null;

    /**
     * Replaces any previous child with the new one and resets the offset to the origin, so
     * doLayout has an offset to read after this call. Validating the host then lays everything out
     * again.
     */
    public void setContent(Component component) {
        this.content = component;
        this.viewOffset = new Point(0, 0);

        this.removeAll();
        this.add(component);
        this.host.validate();
    }

    public Component getContent() {
        return this.content;
    }

    public Dimension getPreferredSize() {
        return this.content != null ? content.getPreferredSize() : new Dimension(0, 0);
    }

    public void setViewOffset(Point point) {
        this.viewOffset = point;
    }

    public Point getViewOffset() {
        return this.viewOffset;
    }

    public Dimension getContentSize() {
        return this.content != null ? this.content.getSize() : new Dimension(0, 0);
    }

    /**
     * For a 200x100 pane, a 300x50 preferred size and offset (40, 0), the content gets bounds
     * (-40, 0, 300, 100).
     */
    public void doLayout() {
        if (this.content != null) {
            // the content is shifted by the scroll offset and never smaller than the pane
            Dimension size      = this.getSize();
            Dimension contsize  = this.content.getPreferredSize();
            int width     = Math.max(size.width, contsize.width);
            int height    = Math.max(size.height, contsize.height);

            this.content.setBounds(-this.viewOffset.x, -this.viewOffset.y,
                              width, height);
        }
    }

    public void revealRect(final Rectangle rect) {
        this.host.scrollToVisible(rect);
    }

    public ContentPane(ScrollContainer host) {
        this.host      = host;
        this.setLayout(null);
    }

}
