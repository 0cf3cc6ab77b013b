/*
 * Applet that shows a DeviceUpgradePanel, built on the engine inherited from AppletSupport, on a
 * white background. createConfig creates one ApplicationTheme on first call and reuses it.
 */
package com.calvavex.esd.cs;

import java.awt.Color;
import java.awt.Component;

import unnamed.AppletSupport;
import unnamed.DeviceUpgradePanel;
import unnamed.ApplicationTheme;
import unnamed.Presentable;

public class DeviceViewApplet extends AppletSupport {
    public Presentable theme = null;
    public void init() {
        super.init();
        setBackground(Color.white);
    }
    public Component createContent() {
        return new DeviceUpgradePanel(engine);
    }
    public Presentable createConfig() {
        if(theme==null) theme = new ApplicationTheme();
        return theme;
    }
}
