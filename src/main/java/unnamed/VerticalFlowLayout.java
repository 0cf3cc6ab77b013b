package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/** Provides a FlowLayout in the vertical. Places components in a column,
    flowing into a new column to the right when out of vertical space.
 */
public class VerticalFlowLayout
             extends FlowLayout {

    /** How components are aligned vertically within a column.
    */
   public int align;

   /** Horizontal gap between columns and at the container's left and right
       edges.
   */
   public int hgap;

   /** Vertical gap between components and at the container's top and bottom.
   */
   public int vgap;

   /** Whether components are stretched to the full available width.
   */
   public boolean stretch;

   public Dimension preferredLayoutSize(Container target) {
       Dimension dim = new Dimension(0,0);

       for (int i=0; i < target.countComponents(); i++) {
           Component m = target.getComponent(i);
           if (!m.isVisible()) continue;
           Dimension d = m.preferredSize();
           // Width is the maximum width of the components.
           dim.width = Math.max( dim.width, d.width );
           // Height is sum of heights, with vgap between each row.
           if (i > 0) dim.height += vgap;
           dim.height += d.height;
       }
       Insets insets = target.insets();
       dim.width += insets.left + insets.right + hgap*2;
       dim.height += insets.top + insets.bottom + vgap*2;

       return dim;
   }

   public Dimension minimumLayoutSize(Container target) {
       Dimension dim = new Dimension(0,0);

       for (int i=0; i < target.countComponents(); i++) {
           Component m = target.getComponent(i);
           if (!m.isVisible()) continue;
           Dimension d = m.minimumSize();
           // Width is the maximum width of the components.
           dim.width = Math.max( dim.width, d.width );
           // Height is sum of heights, with vgap between each row.
           if (i > 0) dim.height += vgap;
           dim.height += d.height;
       }

       Insets insets = target.insets();
       dim.width += insets.left + insets.right + hgap*2;
       dim.height += insets.top + insets.bottom + vgap*2;

       return dim;
   }

   private void placeColumn(Container target,
           int cellX, int cellY, int cellWidth, int spare,
           int colStart, int colEnd) {
       // Adjust y according to alignment.
       if (align == CENTER) { // Center.
           // CENTER and RIGHT are reused here as vertical centre and bottom alignment within the
           // column.
           cellY += spare/2;
       } else if (align == RIGHT) {
           cellY += spare;
       }
       for (int row = colStart; row < colEnd; ++row) {
           Component component = target.getComponent(row);
           Dimension d = component.size();
           if (component.isVisible()) {
               // Each component is centred horizontally within the column width.
               int x = cellX + (cellWidth-d.width)/2;
               component.move(x, cellY);
               cellY += vgap+d.height;
           }
       }
   }

   public void layoutContainer(Container target) {
       // Get overall container bounds minus margins.
       Insets insets = target.insets();
       int cellHeight = target.size().height
                      - (insets.top+insets.bottom+vgap*2);
       int cellY = vgap;
       cellY += insets.top;
       int pageWidth = target.size().width
                     - (insets.left+insets.right+hgap*2);
       int columnX = insets.left + hgap;
       int count = target.countComponents();

       int columnHeight = 0; // will hold the height of the current column.
       int columnWidth = 0; // will hold the width of its widest component.
       int colStart = 0;
       // For each item in the container, check where it will go.
       for (int i = 0; i < count; ++i) {

           Component m = target.getComponent(i);
           if (!m.isVisible())
               continue; // Skip invisible components.

           Dimension pref = m.preferredSize();
           Dimension dim = pref;
           if (stretch) {
               // With stretch on, every component takes the full inner width, so the columns
               // overlap if the layout spills into more than one.
               m.resize(pageWidth, dim.height);
               dim.width = pageWidth;
           } else {
               m.resize(dim.width, dim.height);
           }

           // The overflow test includes the current component, so a column is closed before
           // this component would push it past the bottom.
           if (columnHeight > 0
                   && columnHeight + vgap + dim.height > cellHeight) { // If this column won't fit...
               // Lay out the finished column according to the current
               // alignment and start a new one with this component.
               placeColumn(target, columnX, cellY, columnWidth, cellHeight - columnHeight,
                           colStart, i);
               columnHeight = dim.height;
               columnX += hgap+columnWidth;
               columnWidth = dim.width;
               colStart = i;
           } else {
               if (columnHeight > 0)
                   columnHeight += vgap;
               columnHeight += dim.height;
               columnWidth = Math.max(columnWidth, dim.width);
           }
       }
       // Lay out the last column.
       placeColumn(target, columnX, cellY, columnWidth, cellHeight - columnHeight,
                   colStart, count);
   }

   public VerticalFlowLayout() {
       // The defaults are CENTER alignment, 5-pixel gaps and stretching.
       this(CENTER,5,5,true);
   }

   public VerticalFlowLayout(int align, int hgap, int vgap) {
       this(align, hgap, vgap, false);
   }


   public VerticalFlowLayout(int align, int hgap, int vgap, boolean stretch) {
       this.align = align;
       this.hgap = hgap;
       this.vgap = vgap;
       this.stretch = stretch;
   }
}
