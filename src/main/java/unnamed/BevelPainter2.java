/*
 * Paints a vertical gradient of horizontal bands, filled from a split row both upward and downward
 * and darkening at each step; the type chooses the split row and the final darkness.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Paints a shaded bevel gradient.
 */
public class BevelPainter2 {

    // Static helper methods
    public static void paintBevel(Graphics graphics, int x, int y,
        int width, int height, Color colour, int type)
    {
        if (graphics == null) {
            return;
        }

        if (colour == null) {
            colour = Color.white;
        }

        int offset = 0;
        int quadrant = 0;

        // type % 3 sets the split row at 11/16, 1/4 or 7/16 of height; height 64 with type 0 gives
        // 704 >>> 4 = 44.
        switch (type % 3) {
            case 0:
                quadrant = offset + (height * 11 >>> 4);

                break;

            case 1:
                quadrant = offset + (height >>> 2);

                break;

            default:
                quadrant = offset + (height * 7 >>> 4);

                break;
        }

        // Band height is about a sixteenth of the longer side of the split: quadrant 44 of height
        // 64 gives size 44, inc 3, steps 15.
        int size = (quadrant << 1) > height ? quadrant : height - quadrant;
        int inc = (size >> 4) + 1;
        int steps = (size / inc) + 1;
        int maxColour = colour.getRGB();
        int blue = maxColour & 0xff;
        int green = (maxColour >> 8) & 0xff;
        int red = (maxColour >> 16) & 0xff;
        int dy = quadrant;
        int by = dy + inc;
        // At the last step each channel loses shade/3 of itself, so shade 3 ends at black.
        int shade = ((type - 1) / 3) + 1;

        if (shade < 1) {
            shade = 1;
        }
        
        if (shade > 3) {
            shade = 3;
        }

        // Type 2 draws a flat full-colour band, two bands tall, at the split.
        if ((type % 3) == 2) {
            graphics.setColor(colour);
            graphics.fillRect(x, dy + y, width, inc << 1);
            dy -= inc;
            by += inc;
        }

        for (int i = 0; i <= steps; i++) {
            graphics.setColor(new Color(
                red - ((red * shade * i) / steps / 3),
                green - ((green * shade * i) / steps / 3),
                blue - ((blue * shade * i) / steps / 3)));

            if ((dy + inc) >= 0) {
                graphics.fillRect(x, dy + y, width, inc);
                dy = dy - inc;
            }

            if (by < height) {
                graphics.fillRect(x, by + y, width, inc);
                by = by + inc;
            }
        }
    }
}
