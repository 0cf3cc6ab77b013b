/*
 * Shared push-button constants: margins of 2 pixels top and bottom and 6 pixels left and right,
 * plus raised and sunken bevel painters built from system control colors.
 */
package unnamed;

import java.awt.Insets;
import java.awt.SystemColor;

public interface ButtonStyle {

  public static final Insets BUTTON_INSETS = new Insets(2, 6, 2, 6); //  dimesions for pusbutton insets

  public static final BorderPainter RAISED_BORDER = Borders.createBevel(1, SystemColor.controlLtHighlight, SystemColor.controlHighlight, SystemColor.controlDkShadow, SystemColor.controlShadow);

  public static final BorderPainter SUNKEN_BORDER = Borders.createBevel(0, SystemColor.controlHighlight, SystemColor.controlLtHighlight, SystemColor.controlDkShadow, SystemColor.controlShadow);
}
