/*
 * Shared colors and status images, reached unqualified by the classes that implement this
 * interface. Each image is loaded once, when the interface first initializes, through
 * ResourceLoader.loadImage from a path under /resources/.
 */
package unnamed;

import java.awt.Color;
import java.awt.Image;

public interface StatusIcons {
   
   /**
    * UserGroupTablePanel passes this color as its title bar color.
    */
   public static final Color greenColor = new Color(0x00c0ffc0);
   public static final Color redColor = new Color(0x00ffc0c0);
   public static final Color cyanColor = new Color(0x00c0ffff);
   public static final Color blueColor = new Color(0x00c0c0ff);
   
   public static final Image noMappingIcon =
         ResourceLoader.loadImage("/resources/" + "noMapping.gif");
   
   public static final Image serviceUpIcon =
         ResourceLoader.loadImage("/resources/" + "serviceUp.gif");

   public static final Image serviceDownIcon =
         ResourceLoader.loadImage("/resources/" + "serviceDown.gif");

   public static final Image serviceStandbyIcon =
         ResourceLoader.loadImage("/resources/" + "serviceStandby.gif");
   
   /**
    * Loads the same file as serviceStandbyIcon.
    */
   public static final Image serviceStandbyAltIcon =
         ResourceLoader.loadImage("/resources/" + "serviceStandby.gif");
   
   public static final Image accessAllowedIcon =
         ResourceLoader.loadImage("/resources/" + "accessAllowed.gif");

   public static final Image accessDeniedIcon =
         ResourceLoader.loadImage("/resources/" + "accessDenied.gif");

}
