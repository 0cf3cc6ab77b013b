/*
 * Supplies fixed presentation values: the display name, a plain 11-point SansSerif font, an icon
 * image and an accent color with RGB values 0, 189, 189.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;

public class ApplicationTheme implements Presentable
{
  public static final Font  sansFont       = new Font( "SansSerif", Font.PLAIN, 11 );

  /**
   * Loaded once when the class initializes, so every getIcon call returns this same image.
   */
  public static final Image wizardImage    = ResourceLoader.loadImage("/resources/wizard.gif");

  public static final Color accentColor    = new Color(0, 189, 189);

  public String getName ( ) { return "Server Load Balancer"; }
  public String getFontName ( ) { return "SansSerif"; }
  /**
   * The point size, 11, matching sansFont.
   */
  public int    getFontSize ( ) { return 11; }
  public Font   getFont ( ) { return sansFont; }
  public Image  getIcon ( ) { return wizardImage; }

  public Color  getColor ( ) { return accentColor ; }
}
