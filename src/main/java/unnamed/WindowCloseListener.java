package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
* Very simple window adapter for doing simple cleanup operations
* when a window closes.
*/
public class WindowCloseListener extends WindowAdapter
{
    public final SlbStatsForm host;
    
    /**
     * Stops the refresh timer and drops the table reference when the window closes, so the timer
     * no longer fires.
     */
    public void windowClosed(WindowEvent evt)
    {
        host.refreshTimer.stop();
        host.table = null;
        System.gc();
    }

    private final void attach(SlbStatsForm form)
    {
        
    }

    public WindowCloseListener(SlbStatsForm form)
    { 
        host = form;
        attach(form);    
    }    
}
