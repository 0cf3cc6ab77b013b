/*
 * Polls an application database on a timer and charts traffic counters of the physical services
 * behind one selected virtual service in a dialog window. Each tick of CMActionListener sends
 * queries. The service-list results go to VirtServiceMethodMonitor, and the counter results go to
 * PhysServiceMethodMonitor, which turns them into per-second values in physicalNames and
 * physicalValues for the chart model. previousSamples keeps the last counter sample for the
 * selected service, so each new sample can be turned into a rate. Control changes pause the
 * refresh timer, recompute the series and resume it.
 */
package unnamed;

import include.ui.db.type.IntegerType;
import include.ui.db.type.LongType;
import include.ui.db.type.WideString;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JOptionPane;

public class ServiceChart implements Constants, ChartControl
{
    /**
     * Receives the virtual service list; the first non-empty list selects its first entry and
     * opens the chart.
     */
    private class VirtServiceMethodMonitor implements Callback
    {
        public void onResult(Object newValue)
        {
            // The list is rebuilt from scratch on every result, so services removed on the device
            // disappear here too.
            getVirtualServices(ServiceChart.this).clear();
            // The result map holds parallel arrays; nameArray[i] is taken as the name of
            // idArray[i].
            IntegerType idArray[] = (IntegerType[])((HashMap)newValue).get("id");
            WideString nameArray[] = (WideString[])((HashMap)newValue).get("name");
            if (idArray != null && idArray.length > 0)
            {
                for (int i = 0; i < idArray.length; ++i)
                {
                    ServerStats vs = new ServerStats();
                    vs.name = nameArray[i].toString();
                    vs.index = idArray[i].intValue();
                    getVirtualServices(ServiceChart.this).add(vs);
                }
                // serviceNames is replaced by a new array rather than reused, so its length always
                // matches the latest list.
                setServiceNames(ServiceChart.this, new String[idArray.length]);
                for (int i = 0; i < idArray.length; ++i)
                {
                    getServiceNames(ServiceChart.this)[i] = ((ServerStats)getVirtualServices(ServiceChart.this).get(i)).name;
                }
                // The chart is only built while no chart panel exists: on the first non-empty
                // result, or after the window has been closed and the timer runs again.
                if (getChartPanel(ServiceChart.this) == null)
                {
                    selectVirtualService(getServiceNames(ServiceChart.this)[0]);
                    buildChart();
                }
            } else
            {
                // With no virtual services there is nothing to poll, so ticks stop until something
                // resumes the timer.
                getRefreshTimer(ServiceChart.this).pause();
                String text = "The device";
                try
                {
                    // If the device name can't be read, the exception is ignored and the name part
                    // is skipped, giving "The device has no virtual services" instead of "The
                    // device: NAME, has no virtual services".
                    text += ": " + getDatabase(ServiceChart.this).getAppInfo().getName() + ",";
                }
                catch (Exception exception)
                {
                }
                finally
                {
                    text += " has no virtual services";
                }
                OptionPane.showMessageDialog(getContainer(ServiceChart.this), text, "Connection Error", JOptionPane.ERROR_MESSAGE);
            }
        }

        public void onError(Throwable exception)
        {
            // Pausing stops further ticks from stacking up more error dialogs for the same
            // failure.
            getRefreshTimer(ServiceChart.this).pause();
            String text = exception.getMessage();
            if (text == null || text.equals(""))
                text = "Unable to retrieve service names - check existence of services";
            OptionPane.showMessageDialog(getContainer(ServiceChart.this), text, "DB Error", JOptionPane.ERROR_MESSAGE);
        }

        public VirtServiceMethodMonitor()
        {
        }
    }

    /**
     * Receives counter samples for the selected virtual service's physical services, updates the
     * series and grows the window to fit when auto-resize is on.
     */
    private class PhysServiceMethodMonitor implements Callback
    {
        public void onResult(Object newValue)
        {
            // Cleared before the id check, so an empty result leaves the list empty, and
            // updateSeries then shows the "No Physical Services" placeholder.
            getPhysicalServices(ServiceChart.this).clear();
            HashMap h = (HashMap)newValue;
            IntegerType idArray[] = (IntegerType[])h.get("id");
            if (idArray != null && idArray.length > 0)
            {
                // The counter arrays are kept in fields and read by index in step with idArray, so
                // each must have at least idArray.length entries.
                names = (WideString[])h.get("name");
                clientByteCounts = (LongType[])h.get("clientByteCount");
                serverByteCounts = (LongType[])h.get("serverByteCount");
                clientPacketCounts = (LongType[])h.get("clientPktCount");
                serverPacketCounts = (LongType[])h.get("serverPktCount");
                currentConnections = (LongType[])h.get("currentConnections");
                totalConnections = (LongType[])h.get("totalConnections");
                for (int i = 0; i < idArray.length; ++i)
                {
                    ServerStats vs = new ServerStats();
                    vs.name = names[i].toString();
                    vs.index = idArray[i].intValue();
                    vs.clientBytes = clientByteCounts[i].longValue();
                    vs.serverBytes = serverByteCounts[i].longValue();
                    vs.clientPackets = clientPacketCounts[i].longValue();
                    vs.serverPackets = serverPacketCounts[i].longValue();
                    vs.currentSessions = currentConnections[i].longValue();
                    vs.totalSessions = totalConnections[i].longValue();
                    getPhysicalServices(ServiceChart.this).add(vs);
                }

            }
            // The series is recomputed before the panel gets new data, so setData sees the current
            // names and values.
            updateSeries();
            Window window = ResourceLoader.getWindow(getChart(ServiceChart.this));
            Rectangle bounds = window.getBounds();
            // lastSize keeps the chart size before any auto-resize; componentResized compares
            // against it to detect a shrink by the user.
            lastSize = getChart(ServiceChart.this).getSize();
            // Window size minus chart size gives the space taken by the frame. For example, a
            // window of 820x640 around a chart of 800x600 gives 20x40.
            Dimension frameOverhead = new Dimension(bounds.width - lastSize.width, bounds.height - lastSize.height);
            if (getChartPanel(ServiceChart.this) != null)
                getChartPanel(ServiceChart.this).setData(new SelectionEvent(getChartModel(ServiceChart.this)));
            if (isAutoResize(ServiceChart.this))
            {
                Dimension prefSize = getChart(ServiceChart.this).getPreferredSize();
                // The window only grows, never shrinks, and only when the chart is smaller than
                // its preferred size in either direction.
                if (lastSize.width < prefSize.width || lastSize.height < prefSize.height)
                {
                    // Twice the frame overhead is added. With 20x40 overhead and a preferred size
                    // of 900x700, the window becomes 940x780.
                    prefSize.width += 2 * frameOverhead.width;
                    prefSize.height += 2 * frameOverhead.height;
                    window.setSize(prefSize);
                    // Half the height change is shifted into y to keep the window's vertical
                    // centre. Going from 640 to 780 gives (640 - 780) / 2 = -70, so the window
                    // moves up 70 pixels.
                    int yDelta = (bounds.height - prefSize.height) / 2;
                    window.setBounds(bounds.x, bounds.y + yDelta, prefSize.width, prefSize.height);
                    window.validate();
                }
            }
        }

        /**
         * Turns the current sample into physicalNames and physicalValues by comparing it with the
         * sample stored for the selected virtual service.
         */
        public void updateSeries()
        {
            int mySize = getPhysicalServices(ServiceChart.this).size();
            if (mySize > 0)
            {
                // The copy is stored and the previous copy returned in one step. The stored copy
                // is separate, so the next result can't change it by refilling physicalServices.
                ArrayList oldServices = (ArrayList)getPreviousSamples(ServiceChart.this).put(getSelectedVirtualService(ServiceChart.this), cloneServices(ServiceChart.this, getPhysicalServices(ServiceChart.this)));
                // On the first sample after a service switch there is nothing to compare against,
                // so the old names and values stay as they are.
                if (oldServices != null)
                {
                    // If the number of physical services changed, the samples can't be paired by
                    // index, and the series is left as it was for this tick.
                    if (mySize != oldServices.size())
                        return;
                    setPhysicalNames(ServiceChart.this, new String[mySize]);
                    setPhysicalValues(ServiceChart.this, new long[mySize]);
                    ServerStats oldVs = null;
                    ServerStats newVs = null;
                    for (int i = 0; i < mySize; ++i)
                    {
                        newVs = (ServerStats)getPhysicalServices(ServiceChart.this).get(i);
                        oldVs = (ServerStats)oldServices.get(i);
                        getPhysicalNames(ServiceChart.this)[i] = newVs.name;
                        // Rates are rounded to whole units per second. For example, client bytes
                        // going from 10000 to 15000 over a 5-second interval give 1000.
                        getPhysicalValues(ServiceChart.this)[i] = Math.round(computeMetric(newVs, oldVs));
                    }

                }
            } else
            {
                // Only the label changes here. The chart model's label and axis methods check
                // index 0 for this text.
                getPhysicalNames(ServiceChart.this)[0] = "No Physical Services";
            }
        }

        // Per-second rate between two samples, except current sessions which is taken as is
        private double computeMetric(ServerStats next, ServerStats prev)
        {
            // An unknown metric name gives 0 for every service.
            double result = 0D;
            // Each rate is the counter difference divided by intervalSeconds. "Total Byte Count"
            // uses the server byte counters.
            if (getMetric(ServiceChart.this).equals("Client Byte Count"))
                result = (double)(next.clientBytes - prev.clientBytes) / intervalSeconds;
            else
            if (getMetric(ServiceChart.this).equals("Client Packet Count"))
                result = (double)(next.clientPackets - prev.clientPackets) / intervalSeconds;
            else
            if (getMetric(ServiceChart.this).equals("Total Byte Count"))
                result = (double)(next.serverBytes - prev.serverBytes) / intervalSeconds;
            else
            if (getMetric(ServiceChart.this).equals("Server Packet Count"))
                result = (double)(next.serverPackets - prev.serverPackets) / intervalSeconds;
            else
            if (getMetric(ServiceChart.this).equals("Current Sessions"))
                result = next.currentSessions;
            else
            if (getMetric(ServiceChart.this).equals("Total Sessions"))
                result = (double)(next.totalSessions - prev.totalSessions) / intervalSeconds;
            return result;
        }

        public void onError(Throwable exception)
        {
            getRefreshTimer(ServiceChart.this).pause();
            String text = exception.getMessage();
            if (text == null || text.equals(""))
            {
                text = "Error retrieving data on currently selected service";
                // The service name is added only when one is selected, so a failure before the
                // first selection still gives a readable message.
                if (getSelectedVirtualService(ServiceChart.this) != null)
                    text += ": " + getSelectedVirtualService(ServiceChart.this).name;
            }
            OptionPane.showMessageDialog(getContainer(ServiceChart.this), text, "DB Error", JOptionPane.ERROR_MESSAGE);
        }

        /**
         * Whole seconds between ticks, from integer division of the millisecond interval. For
         * example, 5000 ms gives 5 and 1500 ms gives 1.
         */
        public int intervalSeconds;
        public boolean ready;
        public WideString names[];
        public LongType clientByteCounts[];
        public LongType serverByteCounts[];
        public LongType clientPacketCounts[];
        public LongType serverPacketCounts[];
        public LongType currentConnections[];
        public LongType totalConnections[];
        /**
         * Chart size as of the last counter result, before any auto-resize of the window.
         */
        public Dimension lastSize;

        public PhysServiceMethodMonitor()
        {
            intervalSeconds = ServiceChart.getTimerInterval() / 1000;
            ready = false;
        }
    }


    /**
     * Creates the chart model, footer controls, chart panel and dialog, then attaches the
     * listeners that manage resizing and closing. onResult calls it once a virtual service is
     * selected.
     */
    public void buildChart()
    {
        // The model reads ServiceChart's fields on every call, so updating physicalNames and
        // physicalValues is enough to change what is drawn.
        chartModel = new AbstractDataModel() {

            // One data point per series: each physical service is a separate series with a single
            // value.
            public int getCount()
            {
                return 1;
            }

            // Before names exist, a single series is reported, matching the one-entry placeholder
            // array.
            public int getSeriesCount()
            {
                return getPhysicalNames(ServiceChart.this) != null ? getPhysicalNames(ServiceChart.this).length : 1;
            }

            public Object getValue(int dim, int index)
            {
                // The series index picks the value, and the dimension is ignored. Zero is returned
                // until the first rates exist.
                return getPhysicalValues(ServiceChart.this) != null ? new Long(getPhysicalValues(ServiceChart.this)[index]) : new Long(0L);
            }

            public String getLabel(int index)
            {
                // Either placeholder text gives "No Data". Otherwise the label looks like "web1:
                // 1,000 " followed by the unit of the current metric, with the number formatted
                // for the default locale.
                return !getPhysicalNames(ServiceChart.this)[index].equals("Loading Data Please Wait.") && !getPhysicalNames(ServiceChart.this)[0].equals("No Physical Services") ? getPhysicalNames(ServiceChart.this)[index] + ": " + nf.format(getPhysicalValues(ServiceChart.this)[index]) + getYAxisLabel() : "No Data";
            }

            public String getTitle()
            {
                return "Virtual Service: " + getSelectedVirtualService(ServiceChart.this).name;
            }

            public String getXAxisLabel()
            {
                // Index 0 tells the state: the loading text, "Physical Services" when there is
                // data, or "Service Inactive" when none exist.
                return getPhysicalNames(ServiceChart.this)[0].equals("Loading Data Please Wait.") ? "Loading Data Please Wait." : !getPhysicalNames(ServiceChart.this)[0].equals("No Physical Services") ? "Physical Services" : "Service Inactive";
            }

            public String getYAxisLabel()
            {
                // The leading space separates the unit from the number in getLabel.
                return " " + ServerStats.getUnit(getMetric(ServiceChart.this));
            }

            public NumberFormat nf;

            
            {
                nf = NumberFormat.getInstance();
            }
        };
        // PanelBuilder builds the footer controls from the properties file, bound to this object
        // and the service list.
        HashMap controlBindings = new HashMap();
        // The "Services" control starts on index 0, which matches the first service that onResult
        // selects.
        Object ctrData[] = {
            "Services", serviceNames, new Integer(0)
        };
        controlBindings.put("ctrData", ctrData);
        // The footer controls call back into this object through ChartControl.
        controlBindings.put("controller", this);
        PanelBuilder builder = new PanelBuilder("AppServChartControl.properties");
        Component footer = builder.buildPanel(controlBindings);
        chartPanel = new Chart(chartType, chartModel, footer, null);
        chartPanel.setPadding(new PaddingBorder(margins));
        // The panel starts with display mode 0 whatever chartType says.
        chartPanel.setChartType(0);
        chartPanel.setVisible(true);
        chart = new DialogView(database, chartPanel);
        chart.addComponentListener(new ComponentAdapter() {

            public void componentResized(ComponentEvent e)
            {
                Dimension currentSize = getChart(ServiceChart.this).getSize();
                // This only fires after the mouse has entered the window (resizePending) and the
                // chart became smaller than its last sampled size in either direction. This is
                // taken as the user shrinking the window, so auto-resize is turned off and won't
                // undo the shrink.
                if (getPhysicalMonitor(ServiceChart.this).lastSize != null && currentSize != null && isResizePending(ServiceChart.this) && (getPhysicalMonitor(ServiceChart.this).lastSize.width > currentSize.width || getPhysicalMonitor(ServiceChart.this).lastSize.height > currentSize.height))
                {
                    setAutoResize(ServiceChart.this, false);
                    setResizePending(ServiceChart.this, false);
                    // Keeps the footer's AutoResize control in step with the flag that was just
                    // cleared.
                    setControlProperty(ServiceChart.this, "AutoResize", new Boolean(isAutoResize(ServiceChart.this)));
                }
            }
        });
        chart.showFrame(container, true);
        // The listeners are attached only when a containing window is found.
        final Window window = ResourceLoader.getWindow(chart);
        if (window != null)
        {
            window.addWindowListener(new WindowAdapter() {

                public void windowClosed(WindowEvent event)
                {
                    // Clearing chartPanel lets the next non-empty service list build a fresh
                    // chart, and it stops updates to the closed one.
                    getRefreshTimer(ServiceChart.this).pause();
                    setChartPanel(ServiceChart.this, null);
                    System.gc();
                    // In devmode, closing the chart also ends the whole JVM.
                    if (SlbChartDefaults.chartProperties.getProperty("devmode").equals("true"))
                        System.exit(0);
                }
            });
            window.addMouseListener(new MouseAdapter() {

                public void mouseEntered(MouseEvent event)
                {
                    // Marks that the user is interacting with the window, so size changes after
                    // this can count as manual resizes.
                    setResizePending(ServiceChart.this, true);
                }
            });
        }
    }

    /**
     * Sets a named control in the footer. Failures are only printed to standard output, so callers
     * go on without an exception.
     */
    private void setControlProperty(String propName, Object value)
    {
        try
        {
            // Does nothing before the chart exists or after its window was closed.
            if (chartPanel != null)
                ((NamedControlPanel)chartPanel.getFooter()).setValue(propName, value);
        }
        catch (ClassCastException e)
        {
            System.out.println("Improper controlPanel class");
        }
        catch (NamedControlPanel.NoSuchComponentException noSuchPropName)
        {
            System.out.println((new StringBuilder()).append("No such control: ").append(propName).toString());
        }
    }

    public void setEnabled(boolean enable)
    {
        enabled = enable;
    }

    public String getChartType()
    {
        return chartType;
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * Changes the chart type and recomputes the series with the timer paused, so no tick runs
     * during the change. Does nothing before the chart exists.
     */
    public void setDisplayMode(int newMode)
    {
        if (chartPanel == null)
            return;
        refreshTimer.pause();
        chartPanel.setChartType(newMode);
        physicalMonitor.updateSeries();
        refreshTimer.resume();
    }

    public void setAutoResize(boolean selected)
    {
        autoResize = selected;
    }

    /**
     * The plot name is built from the area. For example, "Bar" selects "BarPlotArea".
     */
    public void selectPlotArea(String area)
    {
        if (chartPanel == null)
        {
            return;
        } else
        {
            refreshTimer.pause();
            chartPanel.plotArea.setPlotName((new StringBuilder()).append(area).append("PlotArea").toString());
            chartPanel.plotArea.plot.setVisible(true);
            physicalMonitor.updateSeries();
            refreshTimer.resume();
            return;
        }
    }

    /**
     * Starts polling: the first tick loads the virtual service list, which opens the chart.
     */
    public void startRefresh()
    {
        refreshTimer.start();
    }

    /**
     * Unlike the pauses in the control methods, this stops the timer, so ticks stop until
     * startRefresh runs again.
     */
    public void stopRefresh()
    {
        refreshTimer.stop();
    }

    public void shutdown()
    {
        stopRefresh();
    }

    /**
     * Makes the named virtual service the one whose physical services are polled and resets the
     * chart to its loading state. An unknown name keeps the current selection but still resets.
     */
    public void selectVirtualService(String name)
    {
        int size = virtualServices.size();
        // With no services loaded there is nothing to select, and the timer is left as it is.
        if (size == 0)
            return;
        refreshTimer.pause();
        Object vs = null;
        for (int i = 0; i < size; ++i)
        {
            vs = (ServerStats)virtualServices.get(i);
            if (((ServerStats) (vs)).name.equals(name))
            {
                selectedVirtualService = ((ServerStats) (vs));
                break;
            }
        }

        // Stored samples are dropped so the first rate after a switch is not taken against an old
        // sample.
        previousSamples.clear();
        if (chartPanel != null)
        {
            // A new one-entry array holds the placeholder that the model's label methods check at
            // index 0.
            physicalNames = new String[1];
            physicalNames[0] = "Loading Data Please Wait.";
            chartPanel.setData(null);
        }
        // Every new selection turns auto-resize back on, and the footer control is updated to
        // match.
        autoResize = true;
        resizePending = false;
        setControlProperty("AutoResize", new Boolean(true));
        refreshTimer.resume();
    }

    /**
     * The metric only changes how the next rates are computed, so the series is recomputed right
     * away from the samples already held.
     */
    public void setMetric(String metric)
    {
        refreshTimer.pause();
        this.metric = metric;
        if (chartPanel != null)
            physicalMonitor.updateSeries();
        refreshTimer.resume();
    }

    /**
     * Copies each ServerStats so stored samples don't share objects with the list that the next
     * result refills. A null list gives null.
     */
    private ArrayList cloneServices(ArrayList services)
    {
        if (services == null)
            return null;
        ArrayList result = new ArrayList();
        for (int i = 0; i < services.size(); ++i)
            result.add(new ServerStats((ServerStats)services.get(i)));

        return result;
    }

    public static int getTimerInterval()
    {
        return timerInterval;
    }

    /**
     * The static accessors below give the inner classes and listeners access to an owner
     * instance's fields.
     */
    public static String[] getPhysicalNames(ServiceChart owner)
    {
        return owner.physicalNames;
    }

    public static long[] getPhysicalValues(ServiceChart owner)
    {
        return owner.physicalValues;
    }

    public static ServerStats getSelectedVirtualService(ServiceChart owner)
    {
        return owner.selectedVirtualService;
    }

    public static String getMetric(ServiceChart owner)
    {
        return owner.metric;
    }

    public static DialogView getChart(ServiceChart owner)
    {
        return owner.chart;
    }

    public static PhysServiceMethodMonitor getPhysicalMonitor(ServiceChart owner)
    {
        return owner.physicalMonitor;
    }

    public static boolean isResizePending(ServiceChart owner)
    {
        return owner.resizePending;
    }

    public static boolean isAutoResize(ServiceChart owner)
    {
        return owner.autoResize;
    }

    public static void setAutoResize(ServiceChart owner, boolean value)
    {
        owner.autoResize = value;
    }

    public static void setResizePending(ServiceChart owner, boolean value)
    {
        owner.resizePending = value;
    }

    public static void setControlProperty(ServiceChart owner, String propName, Object value)
    {
        owner.setControlProperty(propName, value);
    }

    public static RefreshTimer getRefreshTimer(ServiceChart owner)
    {
        return owner.refreshTimer;
    }

    public static Chart getChartPanel(ServiceChart owner)
    {
        return owner.chartPanel;
    }

    public static void setChartPanel(ServiceChart owner, Chart value)
    {
        owner.chartPanel = value;
    }

    public static int getTickCount(ServiceChart owner)
    {
        return owner.tickCount;
    }

    public static void setTickCount(ServiceChart owner, int value)
    {
        owner.tickCount = value;
    }

    public static int getServiceListRefresh()
    {
        return serviceListRefresh;
    }

    public static VirtServiceMethodMonitor getVirtualMonitor(ServiceChart owner)
    {
        return owner.virtualMonitor;
    }

    public static AppContext getDatabase(ServiceChart owner)
    {
        return owner.database;
    }

    public static ArrayList getVirtualServices(ServiceChart owner)
    {
        return owner.virtualServices;
    }

    public static String[] getServiceNames(ServiceChart owner)
    {
        return owner.serviceNames;
    }

    public static void setServiceNames(ServiceChart owner, String value[])
    {
        owner.serviceNames = value;
    }

    public static Container getContainer(ServiceChart owner)
    {
        return owner.container;
    }

    public static ArrayList getPhysicalServices(ServiceChart owner)
    {
        return owner.physicalServices;
    }

    public static ChartModel getChartModel(ServiceChart owner)
    {
        return owner.chartModel;
    }

    public static ArrayList cloneServices(ServiceChart owner, ArrayList services)
    {
        return owner.cloneServices(services);
    }

    public static HashMap getPreviousSamples(ServiceChart owner)
    {
        return owner.previousSamples;
    }

    public static void setPhysicalNames(ServiceChart owner, String value[])
    {
        owner.physicalNames = value;
    }

    public static void setPhysicalValues(ServiceChart owner, long value[])
    {
        owner.physicalValues = value;
    }

    /**
     * Sets up the lists, monitors and timer without sending any query; polling starts with
     * startRefresh.
     */
    public ServiceChart(AppContext db, Container container)
    {
        database = db;
        chartType = defaultType;
        this.container = container;
        tickCount = 0;
        virtualServices = new ArrayList();
        physicalServices = new ArrayList();
        // The timer fires CMActionListener every timerInterval milliseconds.
        refreshTimer = new RefreshTimer(db, getTimerInterval(), new CMActionListener());
        refreshTimer.setDelay(10);
        previousSamples = new HashMap();
        virtualMonitor = new VirtServiceMethodMonitor();
        // Created after the timer interval is known, because its constructor reads
        // getTimerInterval for its rate divisor.
        physicalMonitor = new PhysServiceMethodMonitor();
        // The placeholder keeps index 0 valid for the chart model before any data arrives.
        physicalNames = new String[1];
        physicalNames[0] = "Loading Data Please Wait.";
    }

    /**
     * These defaults are read from chart properties when the class loads. A missing or non-numeric
     * timerInterval or SERVICELIST_REFRESH makes Integer.parseInt throw at that point.
     */
    public static final String defaultType = SlbChartDefaults.chartProperties.getProperty("defaultType");
    public static final int timerInterval = Integer.parseInt(SlbChartDefaults.chartProperties.getProperty("timerInterval"));
    public static final int serviceListRefresh = Integer.parseInt(SlbChartDefaults.chartProperties.getProperty("SERVICELIST_REFRESH"));
    public static final Insets margins = new Insets(4, 4, 4, 4);
    public Container container;
    public Chart chartPanel;
    public ChartModel chartModel;
    public String chartType;
    public String title;
    public String serviceNames[];
    public AppContext database;
    public RefreshTimer refreshTimer;
    public ArrayList virtualServices;
    public ArrayList physicalServices;
    public ServerStats selectedVirtualService;
    public String physicalNames[];
    public long physicalValues[];
    public String metric;
    public DialogView chart;
    public boolean enabled;
    public boolean autoResize;
    public boolean resizePending;
    public HashMap previousSamples;
    public VirtServiceMethodMonitor virtualMonitor;
    public PhysServiceMethodMonitor physicalMonitor;
    /**
     * Counts timer ticks since construction; it selects which ticks also fetch the virtual service
     * list.
     */
    public int tickCount;

    // On each timer tick: refreshes the virtual service list every serviceListRefresh ticks
    // and queries the statistics of the selected virtual service's physical services
    class CMActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            // The count before the increment is tested, so the list is fetched on tick 0 and then
            // every serviceListRefresh ticks. With a value of 10, that is ticks 0, 10, 20 and so
            // on.
            int tickCount = getTickCount(ServiceChart.this);
            setTickCount(ServiceChart.this, tickCount + 1);
            if (tickCount % getServiceListRefresh() == 0)
                getDatabase(ServiceChart.this).getRequestQueue().send("op=get&object=/oem/application_services&_iserviceType=3&want=id&want=name", getVirtualMonitor(ServiceChart.this));
            // Counter queries start only once a virtual service is selected, which happens after
            // the first service list arrives.
            if (getSelectedVirtualService(ServiceChart.this) != null)
            {
                // The selected virtual service's index filters the physical services. The want
                // fields match the map keys that PhysServiceMethodMonitor reads.
                String query = "op=get&object=/oem/application_services&_iserviceType=1&" + "_ivirtualServiceRef=" + getSelectedVirtualService(ServiceChart.this).index + "&want=id&want=name&want=clientByteCount&want=serverByteCount&want=clientPktCount&want=serverPktCount&want=currentConnections&want=totalConnections";
                getDatabase(ServiceChart.this).getRequestQueue().send(query, getPhysicalMonitor(ServiceChart.this));
            }
        }

        public CMActionListener()
        {
        }
    }

}
