/*
 * Applet that shows a TreePanel, given both the inherited engine and this applet, and keeps the
 * default background. createConfig creates one ApplicationTheme lazily and caches it.
 */
package com.calvavex.esd.cs;

import java.awt.Component;

import unnamed.AppletSupport;
import unnamed.TreePanel;
import unnamed.ApplicationTheme;
import unnamed.Presentable;

public class NavigationTreeApplet extends AppletSupport
{

   public Presentable theme = null;

   public void init()
   {
      super.init();
   }


   public Component createContent()
   {
      return new TreePanel(engine, this);
   }

   public Presentable createConfig()
   {
      if(theme==null) theme = new ApplicationTheme();
      return theme;
   }

}
