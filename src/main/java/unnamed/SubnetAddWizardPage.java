package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.util.HashMap;

/**
 * Subnet Add wizard page panel extended from SubnetAddFormPanel
 * 
 *
 */
public class SubnetAddWizardPage extends SubnetAddFormPanel implements SpecWizardPage {
	/**
	 * Set by the wizard through setContainer; save passes it to BackgroundTask, so it stays null
	 * if setContainer was never called.
	 */
	public Container container = null;
	public Subnet subnet = null;
	public IpAddress floatingAddressA = null;
	public IpAddress floatingAddressB = null;
	public IpAddress peerAddress = null;

	public final AsLanPortGroup settings;

	/**
	 * Subnet Add Wizard Page Constructor
	 * 
	 * @param context application context
	 * @param map settings
	 * @param subnetType server or cache
	 */
	public SubnetAddWizardPage(AppContext context, HashMap map, int subnetType) {
		super(context, map, subnetType);
		// LAN port group taken from the settings map and passed unchanged to the new subnet record
		// on save.
		settings = (AsLanPortGroup)map.get(VALUE_15);
	}


	/**
	 * Validates the subnet.
	 * 
	 * @throws ValidationException if subnet is invalid    
	 */
	public void validateSubnet() throws ValidationException {
		// Holds the subnet from the previous validation so a change can be detected; it is null on
		// the first pass.
		Subnet newSubnet;
		String id = super.ipAddressA.getValue();
		
		// Make sure IP address is not empty
		if (StringUtil.isEmpty(id))
			throw new ValidationException(super.bundle.getString("MISSING_IP_ADDRESS"));

		IpAddress addressA;
		try
		{ 
			addressA = new IpAddress(id);
		}
		catch (IllegalArgumentException e)
		{
			throw new ValidationException(super.bundle.getString("INVALID_IP_ADDRESS") + e.getMessage());
		}
			
		//For redundant mode, validate the peer IP address
		if (isRedundant())
		{
			// The peer address is read and checked only in redundant mode, so peerAddress stays
			// null otherwise and save stores null for address B.
			id = super.peerIpAddress.getValue();
			
			// Make sure peer IP address is not empty
			if (StringUtil.isEmpty(id))
				throw new ValidationException(super.bundle.getString("MISSING_PEER_IP_ADDRESS"));

			try
			{
				this.peerAddress = new IpAddress(id);
			}
			catch (IllegalArgumentException e2)
			{
				throw new ValidationException(super.bundle.getString("INVALID_PEER_IP_ADDRESS") + e2.getMessage());
			}
		}
		
		//Validate the subnet mask value
		if (StringUtil.isEmpty(super.subnetMask.getValue()))
			throw new ValidationException(super.bundle.getString("MISSING_SUBNET_MASK"));
		
		int prefix;
		try
		{
			IpAddress tempSubnetMask = new IpAddress(super.subnetMask.getValue());
			prefix = Subnet.prefixLengthOf(tempSubnetMask);
		}
		catch (IllegalArgumentException e3)
		{
			throw new ValidationException(super.bundle.getString("INVALID_SUBNET_MASK") + e3.getMessage());
		}
		
		// Makes sure they are valid subnet value
		try
		{
			newSubnet = subnet;
			subnet = new Subnet(addressA.getValue(), prefix);
			
			// The floating fields are refilled only when the subnet changes, so edits made on
			// later pages survive when the user returns to page 1 with the same values.
			if (!subnet.equals(newSubnet)) {
				floatingAddressAField.setValue(subnet.toMaskString());
				floatingAddressBField.setValue(subnet.toMaskString());
			}
		}
		catch (IllegalArgumentException e4)
		{
			throw new ValidationException(super.bundle.getString("INVALID_SUBNET_MASK") + e4.getMessage());
		}
	}

	/**
	 * Validates Subnet Floating A field.
	 * 
	 * @throws ValidationException if IPAddress is invalid
	 */
	public void validateFloatingAddressA() throws ValidationException {
		String id = floatingAddressAField.getValue();
		if (StringUtil.isEmpty(id))
			throw new ValidationException(super.bundle.getString("MISSING_FLOATING_ADDRESS_A"));
		
		try
		{ 
			floatingAddressA = new IpAddress(id);
		}
		catch (IllegalArgumentException e)
		{
			throw new ValidationException(super.bundle.getString("INVALID_FLOATING_ADDRESS_A") + e.getMessage());
		}
	}

	/**
	 * Validates Floating Address B IP field.
	 * 
	 * @throws ValidationException if IP Address is invalid
	 */
	public void validateFloatingAddressB() throws ValidationException {
		String id = floatingAddressBField.getValue();
		if (StringUtil.isEmpty(id))
			throw new ValidationException(super.bundle.getString("MISSING_FLOATING_ADDRESS_B"));

		try
		{
			floatingAddressB = new IpAddress(id);
		}
		catch (IllegalArgumentException e)
		{
			throw new ValidationException(super.bundle.getString("INVALID_FLOATING_ADDRESS_B") + e.getMessage());
		}

	}

	/**
	 * Only redundancy type 3 has a second floating address; type 2 is redundant but has none.
	 */
	private boolean hasFloatingAddressB() {
		return redundancyState.getRedundancyType() == 3;
	}

	/**
	 * Pages: 0 start, 1 subnet address, 2 floating address A, 3 floating address B, 4 end.
	 */
	public int getPageCount() {
		// Page 3 is skipped when there is no floating address B, so getNextPage goes from 2
		// straight to 4.
		return 5;
	}

	/**
	 * Returns the Page contents.
	 * 
	 * @param page
	 * @return java.lang.Object
	 * @see unnamed.SpecWizardPage#getPageContent(int)
	 */
	public Object getPageContent(int page) {
		switch (page) {
			case 0 :
				return super.bundle.getString("PAGE0_INSTRUCTIONS");
			case 1 :
				return super.addressPanel;
			case 2 :
				return floatingPanel;
			case 3 :
				return floatingBPanel;
			case 4 :
				return super.bundle.getString("PAGE4_INSTRUCTIONS");
		}
		
		// Any page outside 0 to 4 has no content.
		return null;
	}

	/**
	 * Returns the page title
	 * 
	 * @param page
	 * @return java.lang.String
	 * @see unnamed.SpecWizardPage#getPageTitle(int)
	 */
	public String getPageTitle(int page) {
		
		String pageTitle = super.bundle.getString("TITLE");
		
		switch (page) {
			case 1 :
				return pageTitle + " - " + super.bundle.getString("PAGE1_TITLE");
			case 2 :
				return pageTitle + " - " + (isRedundant() ? super.bundle.getString("PAGE2_TITLE_REDUNDANT") : super.bundle.getString("PAGE2_TITLE"));
			case 3 :
				return pageTitle + " - " + super.bundle.getString("PAGE3_TITLE");
		}
		
		return pageTitle;
	}

	/**
	 * Returns the page note
	 * 
	 * @param page
	 * @return java.lang.String
	 * @see unnamed.SpecWizardPage#getPageNote(int)
	 */
	public String getPageNote(int page) {
		return null;
	}

	/**
	 * Validates a page for this wizard.
	 * 
	 * @exception ValidationException thrown if subnet is not valid
	 * @see unnamed.SpecWizardPage#validatePage(int)
	 */
	public void validatePage(int page) throws ValidationException {
		
		switch (page) {
			case 1 :
				validateSubnet();
				break;
			case 2 :
				validateFloatingAddressA();
				break;
			case 3 :
				validateFloatingAddressB();
				break;
		}
	}

	/**
	 * Saves the new subnet.
	 * 
	 * @param callback
	 */
	public void save(Callback callback) {
		// An id of -1 marks a record that does not yet exist; the request queue's create is used
		// for it.
		LocalIpSubnet subnetRecord = new LocalIpSubnet(super.context, -1);
		subnetRecord.setAddressA(subnet);
		subnetRecord.setAddressB(peerAddress);
		subnetRecord.setLanPortGroup(settings);
		subnetRecord.setFloatingAddressA(floatingAddressA);
		subnetRecord.setFloatingAddressB(floatingAddressB);
				
		BackgroundTask listener = new BackgroundTask(super.context, callback, container, 2);
		Marker cancelable = super.context.getRequestQueue().create(subnetRecord, listener);
		listener.addCancelable(cancelable);
	}

	/**
	 * Returns an image corresponding to the page.
	 * 
	 * @param int page
	 * @return Image
	 * @see unnamed.SpecWizardPage#getPageImage(int)
	 */
	public Image getPageImage(int page) {
		return super.context.getAppInfo().getIcon();
	}

	/**
	 * Returns a background color corresponding to the page.
	 * 
	 * @param page
	 * @return java.awt.Color
	 * @see unnamed.SpecWizardPage#getPageBackground(int)
	 */
	public Color getPageBackground(int page) {
		return super.context.getAppInfo().getColor();
	}

	/**
	 * Determines the next page to visit.
	 * 
	 */
	public int getNextPage(int currentPage) {
		switch (currentPage) {
			case 2 :
				// Page 2 leads to page 3 only for redundancy type 3; otherwise the wizard skips to
				// the end page.
				return hasFloatingAddressB() ? 3 : 4;
		}
		return currentPage + 1;
	}

	/**
	 * Returns a summary of this spec's content
	 * 
	 */
	public String getSummary() {
		// Requires pages 1 and 2 to have validated; subnet and floatingAddressA are dereferenced
		// directly and would throw if still null.
		StringBuffer summary = new StringBuffer(256);

		summary.append(super.bundle.getString("SUBNET"));
		summary.append('\n');

		summary.append("    ");
		summary.append(subnet.toString());
		summary.append('\n');

		summary.append(isRedundant() ? super.bundle.getString("FLOATING_ADDRESS_A_LABEL") : super.bundle.getString("FLOATING_ADDRESS_LABEL"));
		summary.append('\n');

		summary.append("    ");
		summary.append(floatingAddressA.toString());

		if (hasFloatingAddressB()) {
			summary.append('\n');
			summary.append(super.bundle.getString("FLOATING_ADDRESS_B_LABEL"));
			summary.append('\n');
			summary.append("    ");
			summary.append(floatingAddressB.toString());
		}

		return summary.toString();
	}
	
	public void setContainer(Container container) {
		this.container = container;
	}


	/**
	 * Returns the field that gets the focus on the given page.
	 * 
	 * @param page
	 * @return java.awt.Component
	 * @see unnamed.SpecWizardPage#getPageComponent(int)
	 */
	public Component getPageComponent(int page) {
		// Pages 0 and 4 show only text, so no field receives focus there.
		switch (page) {
			case 1 :
				return super.ipAddressA;
			case 2 :
				return floatingAddressAField;
			case 3 :
				return floatingAddressBField;
		}
		return null;
	}

}
