/*
 * Builds a panel with an instruction text and two drop-down lists, one of hosts and one of
 * application services, filled from the lists stored in the given map under VALUE_SERVER and
 * VALUE_APPLICATION. Each list starts with a localized select-one entry. A drop-down index is
 * therefore always one more than the index of its entry in serverEntries or cacheEntries, and the
 * two getters undo that offset. The form type picks which message bundle supplies the texts.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Container;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;

/**
* Base panel for assigning an application to an SLB server
*
* The following bundle ids are defined: INSTRUCTIONS S0 S1
*
*/
public class AssignFormBase
    extends BorderedPanel
    implements NumberConstants
{
    final public AppContext context;
    final public MessageBundle bundle;


    public Choice serverChoice;
    public Choice cacheChoice;		   // Application List


    final public ArrayList serverEntries;
    final public ArrayList cacheEntries;


    // Return the selected server, or null if there's no selection
    //
    public Host getSelectedServer() {
	int x = serverChoice.getSelectedIndex();
	// Index 0 is the placeholder; for example, index 3 maps to serverEntries.get(2).
	return x == 0 ? null : (Host)serverEntries.get(x - 1);
    }


    // Return the selected Application, or null if there's no selection
    //
    public ApplicationService getSelectedCache() {
        int x = cacheChoice.getSelectedIndex();
        // Same offset as for servers: index 1 is cacheEntries.get(0).
        return x == 0 ? null : (ApplicationService)cacheEntries.get(x - 1);
    }


    // Constructor

    public AssignFormBase (AppContext context, HashMap eligible, int formType) {
	this.context = context;
	String bundleName;
	switch (formType) {
	case 0:
	    bundleName = "bundles.SLBServerAssignFormBundle";
	    break;
	case 1:
	    bundleName = "bundles.CacheAssignFormBundle";
	    break;
	default:
	    // Only types 0 and 1 have a bundle; any other value stops construction before any
	    // component is built.
	    throw new IllegalArgumentException("Invalid formType: "
			+ formType);
	}
	this.bundle = new MessageBundle(bundleName,context.getLocale());
	// Both lists must be present in the map; a missing key leaves the field null, and the fill
	// loops below then throw a NullPointerException.
	serverEntries = (ArrayList) eligible.get(VALUE_SERVER);
	cacheEntries = (ArrayList) eligible.get(VALUE_APPLICATION);

	Container parent, container;
	setLayout(new BorderLayout(0, 3));
	setBorder(Borders.createInsets(7, 7, 7, 7));

	MultiLineLabel instructions;
	LabelComponent m;
	parent =  new BorderedPanel();
	parent.setLayout(new FlowLayout(FlowLayout.LEFT,3,0));
	add(parent, BorderLayout.NORTH);

	// Description Text

	instructions = new MultiLineLabel(bundle.getString("INSTRUCTIONS"));
	instructions.setMaxWidth(300);
	parent.add(instructions);

	container = new BorderedPanel();
	container.setLayout( new TableLayout("cols=2, padx=3, pady=3, halign=left"));
	add(container, BorderLayout.CENTER);

	// Select SLB Server

	m = new LabelComponent(bundle.getString("S0"));
	container.add(m);

	serverChoice = new Choice();
	// The placeholder must be added before the entries, because the getters rely on it sitting at
	// index 0.
	serverChoice.add(context.getUiBundle().getString("SELECT_ONE_CHOICE"));
	for (int i = 0, n=serverEntries.size(); i < n; i++)
	    serverChoice.add(((Host)serverEntries.get(i))
		.getDisplayName());
	container.add(serverChoice, "halign=fill");

	// Select Application

	m = new LabelComponent(bundle.getString("S1"));
	container.add(m);

	cacheChoice = new Choice();
	cacheChoice.add(context.getUiBundle().getString("SELECT_ONE_CHOICE"));
	for (int i = 0, n = cacheEntries.size(); i < n; i++)
	    cacheChoice.add(((ApplicationService)cacheEntries.get(i))
		.getName());
	container.add(cacheChoice, "halign=fill");
    }
} // end AssignFormBase
