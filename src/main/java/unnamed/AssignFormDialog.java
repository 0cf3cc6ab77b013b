/*
 * Turns the two selections of the inherited form into a request to create a new application
 * service on the chosen host. validateInput must run before save. It stores the selected host and
 * service in fields, throwing a ValidationException with text E0 or E1 when either is still the
 * placeholder, and save reads those fields without checking them. The constructor maps form type 0
 * to 1 and 1 to 2, and save stores that value as the new service's type.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;

public class AssignFormDialog
    extends AssignFormBase
    implements ResettableNameForm, Sentinel, Constants
{
    public final int formType;


    // SLB server selected by the user, if any.
    //
    public IpAddress serverAssignment = null;


    // Name of the application cache instance to be created.

    public String name = null;


    // User choices
    //
    public Host selectedServer = null;
    public ApplicationService selectedCache = null;


    // Basic input validation.
    //
    public void validateInput() throws ValidationException
    {
        selectedServer = getSelectedServer();
        if (selectedServer == null)
            throw new ValidationException(bundle.getString("E0"));

        selectedCache = getSelectedCache();
        if (selectedCache == null)
            throw new ValidationException(bundle.getString("E1"));
    }


    // Issue a create request (BackgroundTask) to create
    // the application service.

    public void save (Callback cb)
    {
        ApplicationService service = new ApplicationService(context, -1);
        // For example, a service named Web and a host named hostA give the name "Web running on
        // hostA".
        String name = selectedCache.getName() + " running on " + 
                        selectedServer.getName();
        service.setName(name);
        service.setServiceType(formType);
        service.setApplication(selectedCache.getApplication());
        service.setHost(selectedServer);		
        service.setActualCodepoint(selectedCache.getActualCodepoint());
        service.setVirtualService(selectedCache);
        service.setAdminStatus(1);
        service.setWeight(1);

        BackgroundTask p = new BackgroundTask(context, cb, this, 2);
	p.addCancelable(context.getRequestQueue().create(service, p));
    }


    public Component getComponent() {return this;}
    public String getTitle() {return bundle.getString("TITLE");}
    public String getHelpId() {return null;}
    public boolean isPadded() {return true;}
    public void reset() {
	serverChoice.select(0);
	cacheChoice.select(0);
    }

    public boolean hasName() {
	// True as soon as either list leaves its placeholder, not only when both are chosen.
	return getSelectedServer() != null|| getSelectedCache() != null;
    }

    // Constructor

    public AssignFormDialog (AppContext context,
	HashMap assignments,
	 int formType)
    {
	// The base constructor rejects the same invalid values first, so its exception is the one a
	// caller sees.
	super(context, assignments, formType);
	switch(formType) {
	case 0:
	    this.formType = 1;
	    break;

	case 1:
	    this.formType = 2;
	    break;

	default:
	    throw new IllegalArgumentException("Invalid formType: "
		+ formType);
	}
    }
} // end AssignFormDialog
