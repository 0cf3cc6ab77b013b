/*
 * Applet that shows a ServiceActionPanel, built on the inherited engine, on a white background.
 * createConfig creates one ApplicationTheme on first call and returns that same instance
 * afterward.
 */
package com.calvavex.esd.cs;

import java.awt.Color;
import java.awt.Component;

import unnamed.AppletSupport;
import unnamed.ServiceActionPanel;
import unnamed.ApplicationTheme;
import unnamed.Presentable;

public class LogicalViewApplet extends AppletSupport {
    public Presentable theme = null;
    public void init() {
        super.init();
        setBackground(Color.white);
    }
    public Component createContent() {
        return new ServiceActionPanel(engine);
    }
    public Presentable createConfig() {
        if(theme==null) theme = new ApplicationTheme();
        return theme;
    }
}
