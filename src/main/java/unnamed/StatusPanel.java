package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;

/**
 * The panel displaying the application status messages. The messages will
 * wrap as required across the status panel. Any messages that overflow the
 * available panel space will be omitted.
 */
public class StatusPanel extends BorderedPanel
                               implements Sentinel, UpgradeListener,
                                          Constants
{

/**
 * The color to use when rendering messages of success.
 */
public static final Color UP_COLOR = new Color(0,192,0);

/**
 * The application data model for this panel.
 */
public final AppContext model;

/**
 * List to track caches.
 */
public final ArrayList caches = new ArrayList(16);

/**
 * List to track cache assignments.
 */
public final ArrayList cacheAssignments = new ArrayList(16);

/**
 * List to track servers.
 */
public final ArrayList servers = new ArrayList(16);

/**
 * List to track server assignments.
 */
public final ArrayList serverAssignments = new ArrayList(16);

/**
 * List to track application services.
 */
public final ArrayList services = new ArrayList(16);

/**
 * List of services and assignments being managed.
 */
public final ItemList serviceList;

/**
 * List of servers and caches being managed.
 */
public final ItemList cacheList;

/**
 * The number of ItemList objects successfully loaded.
 */
public int loadCount = 0;

/**
 * Register with both item lists and load their contents once this panel
 * is added to its parent.
 */
public void addNotify()
	{
	super.addNotify();
	serviceList.addListener(this);
	cacheList.addListener(this);

	// one callback is shared by both lists
	final Callback loader = new Callback()
		{
		public void onResult(Object result)
			{
			// Each list reports once; refreshStatus shows nothing until both have, so the count
			// must reach 2.
			++loadCount;
			final ArrayList list = (ArrayList)result;
			for (int scan = list.size() - 1; scan >= 0; --scan)
				addNode((Identifiable)list.get(scan));
			refreshStatus(); // display changes
			}

		// A failed load never counts, so the panel stays blank for good after one failure.
		public void onError(Throwable error)
			{
			// Do nothing
			}
		};

	// load service-related and cache-related information
	serviceList.load(loader);
	// The cache list is type 13 and the service list type 15; the same values select the branches
	// in onStart and onStop.
	cacheList.load(loader);
	}

/**
 * Add a status node to this panel. The node will be added to the proper list
 * based on its type.
 *
 * @param node The host or service being added.
 */
public void addNode(Identifiable node)
	{
	// Nodes that are neither services nor hosts are dropped without notice.
	if (node instanceof ApplicationService)
		addService((ApplicationService)node);
	else if (node instanceof Host)
		addResource((Host)node);
	}

/**
 * Add a service or assignment to the list matching its service type:
 * server assignment, cache assignment or application service.
 *
 * @param service The service or assignment added.
 */
public void addService(ApplicationService service)
	{
	// Types other than 1, 2 and 3 are ignored.
	switch (service.getServiceType())
		{
		case 2: // cache assignment
		    cacheAssignments.add(service); break;
		case 1: // server assignment
			serverAssignments.add(service); break;
		case 3: // application service
			services.add(service);
		}
	}

/**
 * Add the status result for a given host being managed.
 *
 * @param resource The server or cache being added.
 */
public void addResource(Host resource)
	{
	// Only origins 3 and 4 are kept; other hosts are ignored.
	switch (resource.getOrigin())
		{
		case 3: servers.add(resource); break; // server
		case 4: caches.add(resource); // cache
		}
	}

/**
 * Remove a status node from this panel.
 *
 * @param id The resource id for the target removal.
 */
public void removeResource(int id)
	{
	// Caches are searched before servers; only the first match is removed.
	if (removeById(caches,id))
		return;
	if (removeById(servers,id))
		return;
	}

/**
 * Remove a status service from this panel.
 *
 * @param id The service id for the target removal.
 */
public void removeService(int id)
	{
	if (removeById(services,id))
		return;
	if (removeById(cacheAssignments,id))
		return;
	if (removeById(serverAssignments,id))
		return;
	}

/**
 * Remove the first target, scanning from the end, with the given id from a
 * given list.
 *
 * @param list The list of services to be scanned.
 * @param id The id of the node to remove.
 * @return True if target removed.
 */
public boolean removeById(ArrayList list, int id)
	{
	for (int scan = list.size() - 1; scan >= 0; --scan)
		if (((Identifiable)list.get(scan)).getId() == id)
			{
			list.remove(scan);
			return true;
			}
	return false;
	}


/**
 * Refresh the panel if a change has been made to either of the two lists
 * (resources or services) managed by this panel.
 */
public void refreshStatus()
	{
	// Each call rebuilds all messages from the tracked lists.
	if (loadCount < 2) // not fully loaded yet
		return;
	removeAll(); // clear model

	// check for "no service" condition
	if (services.size() == 0)
		addIfFits(createMessage("Click on \"Services\" to add a service.",
		    0));

	// check for "no server" condition
	if (servers.size() == 0) // no servers
		addIfFits(createMessage("Click on \"Servers\" to add a server.",
		    0));

	// check for "no server assignment" condition
	if (services.size() != 0 && servers.size() != 0 &&
	    serverAssignments.size() == 0)
		addIfFits(createMessage(
		    "Click on \"Server Assignments\" to assign servers to services.",
		     0));

	// check for "no cache" condition
	if (caches.size() == 0) // no caches
		addIfFits(createMessage("Click on \"Caches\" to add a cache.",
		    0));

	// check for "no cache assignment" condition
	if (services.size() != 0 && caches.size() != 0 &&
	    cacheAssignments.size() == 0)
		addIfFits(createMessage(
		    "Click on \"Cache Assignments\" to assign caches to services.",
		    0));

	// scan the application services to detect any services that are down
	final ArrayList badlist = new ArrayList(4);
	int count = services.size();
	for (int scan = 0; scan < count; ++scan)
		{
		final ApplicationService application =
		    (ApplicationService)services.get(scan);
		// An operational status of 2 counts as down; other values count as up.
		if (application.getOperStatus() == 2) // service is down
			badlist.add(application.getName());
		}

	// collect all "good" into a status line, if no bad was found
	if (badlist.size() == 0)
		{
		// With no services, no up or down message is added.
		if (count == 1)
			{
			final ApplicationService application =
			    (ApplicationService)services.get(0);
			addIfFits(createMessage(
			    new StringBuffer().append("Service \"").
			    append(application.getName()).append("\" is up.").toString(),
			    3));
			}
		else if (count >= 2)
			addIfFits(createMessage(
			    new StringBuffer().append(Integer.toString(count)).
			    append(" services are up.").toString(),3));
		}
	else if (badlist.size() == 1) // single service is down
		{
		final String appName = (String)badlist.get(0);
		addIfFits(createMessage(new StringBuffer().append("Service \"").
		    append(appName).append("\" is down.").toString(),1));
		}
	else if (badlist.size() >= 2) // multiple are down
		addIfFits(createMessage(
		    new StringBuffer().append(Integer.toString(badlist.size())).
			    append(" services are down.").toString(),1));

	// scan the server assignments to detect any that are down
	badlist.clear(); // clear the bad list
	count = serverAssignments.size();
	for (int scan = 0; scan < count; ++scan)
		{
		final ApplicationService server =
		    (ApplicationService)serverAssignments.get(scan);
		if (server.getOperStatus() == 2) // server assignment is down
			badlist.add(server.getName());
		}

	// collect all server assignment "good" status items-- no bad assignments
	if (badlist.size() == 0)
		{
		if (count == 1)
			{
			final ApplicationService appSrv =
			    (ApplicationService)serverAssignments.get(0);
			addIfFits(createMessage(
			    new StringBuffer().append(appSrv.getName()).append(" is up.").
			    toString(),3));
			}
		else if (count >= 2)
			addIfFits(createMessage(
			    new StringBuffer().append(Integer.toString(count)).
			    append(" server assigments are up.").toString(),
			    3));
		}
	else if (badlist.size() == 1) // a single server assignment is down
		{
		final String appSrvName = (String)badlist.get(0);
		addIfFits(createMessage(
		    new StringBuffer().append(appSrvName).append(" is down.").
		    toString(),1));
		}
	else if (badlist.size() >= 2) // multiple server asgmnts are down
		addIfFits(createMessage(
		    new StringBuffer().append(Integer.toString(badlist.size())).
		    append(" server assignments are down.").toString(),
		    1));

	// scan the cache assignments to detect any that are down
	badlist.clear(); // clear the bad list
	count = cacheAssignments.size();
	for (int scan = 0; scan < count; ++scan)
		{
		final ApplicationService cache =
		    (ApplicationService)cacheAssignments.get(scan);
		if (cache.getOperStatus() == 2) // cache assignment is down
			badlist.add(cache.getName());
		}

	// collect all good description strings into status lines
	if (badlist.size() == 0)
		{
		if (count == 1)
			{
			final ApplicationService cache =
			    (ApplicationService)cacheAssignments.get(0);
			addIfFits(createMessage(
			    new StringBuffer().append(cache.getName()).
			    append(" is up.").toString(),3));
			}
		else if (count >= 2)
			addIfFits(createMessage(
			    new StringBuffer().append(Integer.toString(count)).
			    append(" cache assignments are up.").toString(),
			    3));
		}
	else if (badlist.size() == 1) // single assignment is down
		{
		final String assignName = (String)badlist.get(0);
		addIfFits(createMessage(
		    new StringBuffer().append(assignName).append(" is down.").
		    toString(),1));
		}
	else if (badlist.size() >= 2) // multiple are down
		addIfFits(createMessage(
		    new StringBuffer().append(Integer.toString(badlist.size())).
		    append(" cache assignments are down.").toString(),
		    1));
	invalidate(); // dimensions changed
	validate(); // get layout updated
	repaint(); // display changes to user
	} // refreshStatus()

/**
 * Attempt to insert a component (message) into the panel. The component is
 * removed again if it doesn't fit inside the available panel height.
 *
 * @param component The component being potentially added.
 * @return True if component added, false if it does not fit within area.
 */
public boolean addIfFits(Component component)
	{
	// The component is added first because the check needs the preferred size with it included;
	// messages added later can still fit if shorter.
	add(component); // add to context
	final Dimension sz = getSize(); // actual panel size

	// check if we just inserted a component that will not fit
	if (getPreferredSize().height > sz.height)
		{
		remove(component); // remove the component just added
		return false; // indicate failure to insert component
		}

	// component fits within available area
	return true;
	}

/**
 * Create a multi-line label that will be used as the host for a given
 * status message. The label will be configured with a bullet using a color
 * based on the severity level passed in: 0 blue, 1 red, 2 yellow, 3 green.
 *
 * @param message The status message text for this label.
 * @param severity The severity for this message.
 * @return The newly created MultiLineLabel.
 */
public Component createMessage(String message, int severity)
	{
	final Dimension sz = getSize(); // available panel area
	final MultiLineLabel label = new MultiLineLabel();
	// The label wraps at the current panel width, so a panel not yet sized gives a width of zero.
	label.setMaxWidth(sz.width); // set maximum width
	label.setText(message); // set the message text
	label.setShowBullet(true); // mark with bullet color
	switch (severity)
		{
		case 0: label.setBulletColor(Color.blue); break;
		case 1: label.setBulletColor(Color.red); break;
		case 2: label.setBulletColor(Color.yellow); break;
		// Other severities leave the bullet color as the label's default.
		case 3: label.setBulletColor(UP_COLOR);
		}
	return label;
	}

/**
 * Respond to the "start" notification.
 *
 * @param event The upgrade event being processed.
 */
public void onStart(EntityChangeEvent event)
	{
	// The old value carries the list type (13 or 15); other types only trigger a refresh.
	switch (event.getOldValue())
		{
		case 13: addResource((Host)event.getTarget()); // server or cache
		    break;
        case 15: addService((ApplicationService)event.getTarget());
		}
	refreshStatus();
	}

/**
 * Respond to the "stop" notification.
 *
 * @param event The upgrade event being processed.
 */
public void onStop(EntityChangeEvent event)
	{
	switch (event.getOldValue())
		{
		// For a stop event the new value carries the id of the item to remove.
		case 13: removeResource(event.getNewValue()); // server or cache
		    break;
        case 15: removeService(event.getNewValue());
		}
	refreshStatus();
	}

/**
 * Respond to the "progress" notification.
 *
 * @param event The upgrade event being processed.
 */
public void onProgress(EntityChangeEvent event)
	{
	refreshStatus();
	}

/**
 * Construct a status panel.
 *
 * @param model The data model for this panel.
 */
public StatusPanel(AppContext model)
	{
	this.model = model; // set application data model
	setLayout(new TableLayout("cols=1, padx=0, pady=1, halign=left"));
	serviceList = new ItemList(model,15);
	cacheList = new ItemList(model,13);
	}
}
