/*
 * Supplies the English text for a multi-page setup wizard as a ListResourceBundle. The constructor
 * fills a key/value table once, and getContents hands that table to ResourceBundle, which builds
 * its lookup from it on the first getString or getObject call. The keys cover page titles PAGE1 to
 * PAGE11, page instructions PAGE0 to PAGE11, field labels, button captions, choice labels and
 * validation messages. The _en and _en_US subclasses inherit this table unchanged, so English
 * locales resolve to the same strings. Keys are case-sensitive Strings and must stay unique,
 * because a repeated key would leave only one of its values reachable.
 */
package bundles;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means handleGetObject and getKeys come from the superclass, so this
 * class only has to supply the table through getContents.
 */
public class GettingStartedWizardFormBundle extends ListResourceBundle
{
	/**
	 * Each row is a two-element Object array holding a String key and its value. The field is
	 * assigned once in the constructor and never reassigned by this class.
	 */
	private Object[][] contents;

	/**
	 * Returns the same array reference on every call, not a copy. ListResourceBundle reads it when
	 * it builds its lookup map, so every row must already be filled by then, which the constructor
	 * ensures.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * ResourceBundle.getBundle caches the bundle instances it loads, so this table is normally
	 * built once per locale and class loader rather than once per lookup.
	 */
	public GettingStartedWizardFormBundle()
	{
		// The length must equal the number of rows written below, which is exactly 90. Adding a
		// row without raising it throws ArrayIndexOutOfBoundsException at index 90. Removing a row
		// leaves a trailing null row, which ListResourceBundle would dereference while building
		// its lookup.
		Object[][] contentsTmp = new Object[90][];
		// The index is a post-increment cursor: the first row lands at 0, and after the 90th row
		// index equals 90, the array length.
		int index = 0;

		// PAGE4/PAGE5 and PAGE6/PAGE7 below carry identical titles but keep separate keys, so each
		// page's title can change on its own.
		contentsTmp[index++] = new Object[] {"TITLE", "Getting Started"};
		contentsTmp[index++] = new Object[] {"PAGE1_TITLE", "Setup"};
		contentsTmp[index++] = new Object[] {"PAGE2_TITLE", "Configuration"};
		contentsTmp[index++] = new Object[] {"PAGE3_TITLE", "Select Device B"};
		contentsTmp[index++] = new Object[] {"PAGE4_TITLE", "IP Settings"};
		contentsTmp[index++] = new Object[] {"PAGE5_TITLE", "IP Settings"};
		contentsTmp[index++] = new Object[] {"PAGE6_TITLE", "Network Address Translation"};
		contentsTmp[index++] = new Object[] {"PAGE7_TITLE", "Network Address Translation"};
		contentsTmp[index++] = new Object[] {"PAGE8_TITLE", "Password"};
		contentsTmp[index++] = new Object[] {"PAGE9_TITLE", "Advanced"};
		contentsTmp[index++] = new Object[] {"PAGE10_TITLE", "Advanced Options"};
		contentsTmp[index++] = new Object[] {"PAGE11_TITLE", "Summary"};
		// Instruction keys start at PAGE0 while title keys start at PAGE1, so PAGE0_INSTRUCTIONS
		// has no matching PAGE0_TITLE in this table.
		contentsTmp[index++] = new Object[] {"PAGE0_INSTRUCTIONS",
			"Getting Started allows you to quickly configure basic management parameters for the Server Load Balancer."};
		contentsTmp[index++] = new Object[] {"PAGE1_INSTRUCTIONS", "Enter the system name, contact, and location."};
		contentsTmp[index++] = new Object[] {"PAGE2_INSTRUCTIONS", "The Server Load Balancer may be used as a standalone device, or two may be used together to provide redundant capability for high-availability applications.  Select the type of configuration."};
		// The + pieces are constant Strings joined into a single value. The \n\n puts a blank line
		// between the two paragraphs when the text is displayed.
		contentsTmp[index++] = new Object[] {"PAGE3_INSTRUCTIONS",
			"The list below presents all devices that were detected to be a potential choice for Device B of your redundant configuration.  Please select the serial number of the device that you want to be Device B.\n\n" +
			"If the device you wish to use as Device B does not appear in the list below, check that the cable linking it to Device A is connected properly."};
		contentsTmp[index++] = new Object[] {"PAGE4_INSTRUCTIONS", "The current settings for management IP address, subnet mask, and default router are shown below.  Verify that they are correct and change them if necessary."};
		contentsTmp[index++] = new Object[] {"PAGE5_INSTRUCTIONS", "The current settings for management Device A IP address, Device B IP address, subnet mask, and default router are shown below.  Verify that they are correct and change them if necessary."};
		// The escaped \" characters put literal double quotes into the value. The quoted name
		// matches the NAT_CHECKBOX_LABEL value, so renaming that label means editing
		// PAGE6_INSTRUCTIONS and PAGE7_INSTRUCTIONS as well.
		contentsTmp[index++] = new Object[] {"PAGE6_INSTRUCTIONS", "Check the \"NAT Enabled for Server and Cache Subnets\" box and enter the alias address(s) if you are using private IP subnets for your server or cache subnets and want the servers or caches to be able to initiate connections to the outside."};
		contentsTmp[index++] = new Object[] {"PAGE7_INSTRUCTIONS", "Check the \"NAT Enabled for Server and Cache Subnets\" box and enter the alias address(s) if you are using private IP subnets for your server or cache subnets and want the servers or caches to be able to initiate connections to the outside."};
		contentsTmp[index++] = new Object[] {"PAGE8_INSTRUCTIONS", "Enter the new password for the user \"Admin\". You may skip this section if you do not wish to change the password."};
		contentsTmp[index++] = new Object[] {"PAGE9_INSTRUCTIONS", "Advanced settings give access to more details."};
		contentsTmp[index++] = new Object[] {"PAGE10_INSTRUCTIONS", "Select the redundancy configuration."};
		contentsTmp[index++] = new Object[] {"PAGE11_INSTRUCTIONS", "The parameters you have just entered are ready to be applied.\n\n" +
			"After finishing this wizard, use the \"Logical View\" to configure load balancing and cache redirection services, or the \"Device View\" to configure basic device parameters."};
		contentsTmp[index++] = new Object[] {"NAME", "Name:"};
		contentsTmp[index++] = new Object[] {"CONTACT", "Contact:"};
		contentsTmp[index++] = new Object[] {"LOCATION", "Location:"};
		contentsTmp[index++] = new Object[] {"SYSTEM_NAME", "System Name:"};
		contentsTmp[index++] = new Object[] {"SYSTEM_CONTACT", "System Contact:"};
		contentsTmp[index++] = new Object[] {"SYSTEM_LOCATION", "System Location:"};
		contentsTmp[index++] = new Object[] {"REDUNDANT_CHOICE", "Redundant"};
		contentsTmp[index++] = new Object[] {"NON_REDUNDANT_CHOICE", "Non-Redundant"};
		// The caption "Next>" also appears verbatim inside CLICK_NEXT, so the two values must
		// change together to keep the instruction accurate.
		contentsTmp[index++] = new Object[] {"NEXT", "Next>"};
		contentsTmp[index++] = new Object[] {"CANCEL", "Cancel"};
		contentsTmp[index++] = new Object[] {"HELP", "Help"};
		contentsTmp[index++] = new Object[] {"FINISH", "Finish"};
		contentsTmp[index++] = new Object[] {"CLICK_NEXT", "Click \"Next>\" to continue"};
		// The trailing space keeps this prefix apart from any text appended after it.
		contentsTmp[index++] = new Object[] {"ERROR", "Error: "};
		contentsTmp[index++] = new Object[] {"INVALID_DATA_TITLE", "Invalid Data"};
		contentsTmp[index++] = new Object[] {"WIZARD_TITLE", "Wizard"};
		contentsTmp[index++] = new Object[] {"SAVE_DATA_FAILED", "Save Data Failed"};
		// The MISSING_* and INVALID_* entries that follow are complete sentences with no
		// MessageFormat placeholders, so the string returned by getString needs no argument
		// substitution.
		contentsTmp[index++] = new Object[] {"MISSING_NAME", "You must enter a System Name"};
		contentsTmp[index++] = new Object[] {"MISSING_CONTACT", "You must enter a System Contact"};
		contentsTmp[index++] = new Object[] {"MISSING_LOCATION", "You must enter a System Location"};
		contentsTmp[index++] = new Object[] {"INVALID_IPADDRESS", "An invalid IP Address was entered."};
		contentsTmp[index++] = new Object[] {"MISSING_IP_ADDRESS", "Missing IP address."};
		contentsTmp[index++] = new Object[] {"INVALID_PEER_IPADDRESS", "An invalid IP Address was entered for Device B."};
		contentsTmp[index++] = new Object[] {"MISSING_PEER_IP_ADDRESS", "Missing Device B IP address."};
		contentsTmp[index++] = new Object[] {"INVALID_SUBNET_MASK", "An invalid subnet mask address was entered."};
		contentsTmp[index++] = new Object[] {"MISSING_SUBNET_MASK", "Missing subnet mask."};
		contentsTmp[index++] = new Object[] {"INVALID_ROUTER_ADDRESS", "An invalid router address was entered."};
		contentsTmp[index++] = new Object[] {"SERIAL_NUMBER", "Serial Number"};
		// The \' is only a Java escape; the stored value holds a plain apostrophe. If this text
		// were run through MessageFormat, the apostrophe would open a quoted section and vanish,
		// so it would need doubling first.
		contentsTmp[index++] = new Object[] {"SELECTED_PEERS_SERIAL_NUMBER", "Selected Device\'s Serial Number:"};
		contentsTmp[index++] = new Object[] {"TABLE_LABEL", "Potential Peers:"};
		contentsTmp[index++] = new Object[] {"IP_ADDRESS", "IP Address:"};
		contentsTmp[index++] = new Object[] {"IP_ADDRESS_A", "Device A IP Address:"};
		contentsTmp[index++] = new Object[] {"PEER_IP_ADDRESS", "Device B IP Address:"};
		contentsTmp[index++] = new Object[] {"SUBNET_MASK", "Subnet Mask:"};
		contentsTmp[index++] = new Object[] {"DEFAULT_ROUTER", "Default Router:"};
		contentsTmp[index++] = new Object[] {"NEW_PASSWORD", "New Password"};
		contentsTmp[index++] = new Object[] {"CONFIRM_PASSWORD", "Confirm Password"};
		contentsTmp[index++] = new Object[] {"SKIP_ADVANCED_CHOICE", "Skip advanced settings"};
		contentsTmp[index++] = new Object[] {"DO_ADVANCED_CHOICE", "Continue with advanced settings"};
		contentsTmp[index++] = new Object[] {"ACTIVE_PASSIVE_CHOICE", "Active-Passive"};
		contentsTmp[index++] = new Object[] {"ACTIVE_ACTIVE_CHOICE", "Active-Active"};
		contentsTmp[index++] = new Object[] {"CONFIGURATION", "Configuration:"};
		contentsTmp[index++] = new Object[] {"NEW_PASSWORD_SET", "New Passord Set:"};
		contentsTmp[index++] = new Object[] {"YES", "Yes"};
		contentsTmp[index++] = new Object[] {"NO", "No"};
		contentsTmp[index++] = new Object[] {"NONE", "None"};
		contentsTmp[index++] = new Object[] {"REDUNDANCY_CONFIG", "Redundancy Configuration Type:"};
		contentsTmp[index++] = new Object[] {"ROUTER_EQUAL_TO_IPADDRESS", "An invalid router address was entered.  The default router address cannot be the same as the primary IP Address."};
		contentsTmp[index++] = new Object[] {"ROUTER_CANNOT_REACH_IPADDRESS", "An invalid router address was entered.  The default router cannot directly reach the primary IP Address.  The default router should be on the same network."};
		contentsTmp[index++] = new Object[] {"ROUTER_MUST_BE_UNICAST", "An invalid router address was entered.  The default router address must be unicast."};
		contentsTmp[index++] = new Object[] {"ROUTER_STARTS_WITH_127", "An invalid router address was entered.  The default router address cannot start with 127 because 127.x.x.x/y addresses are reserved."};
		contentsTmp[index++] = new Object[] {"ROUTER_HOST_PORTION_EQUALS_ZERO", "An invalid router address was entered.  The default router address cannot set its host portion to be 0 (i.e. 10.20.30.0/24)"};
		contentsTmp[index++] = new Object[] {"ROUTER_HOST_PORTION_EQAULS_BROADCAST", "An invalid router address was entered.  The default router address cannot set its host portion to 255 (broadcast address)."};
		// The 20-character figure is written out here, in 20_CHARS_MAX and in UNIT_NAME_TOO_LONG.
		// These strings do not enforce any limit, so any length check and all three texts must
		// agree.
		contentsTmp[index++] = new Object[] {"SYSTEM_NAME_TOO_LONG", "The system name you have entered is too long.  Please enter a name that is 20 characters or less."};
		contentsTmp[index++] = new Object[] {"20_CHARS_MAX", "(20 chars max.)"};
		contentsTmp[index++] = new Object[] {"UNIT_NAME", "Unit Name:"};
		contentsTmp[index++] = new Object[] {"MISSING_UNIT_NAME", "Please enter a unit name."};
		contentsTmp[index++] = new Object[] {"UNIT_NAME_TITLE", "Unit Name"};
		contentsTmp[index++] = new Object[] {"UNIT_NAME_TOO_LONG", "The unit name you have entered is too long.  Please enter a name that is 20 characters or less."};
		// This message is paired with CONFIRM_PRIMARY_ADDRESS_CHANGE_TITLE on the next row. Both
		// keys must exist, because getString throws MissingResourceException for a key absent from
		// the table.
		contentsTmp[index++] = new Object[] {"CONFIRM_PRIMARY_ADDRESS_CHANGE", "You have changed the primary address.  If you save this change, you may lose your current connection to the SLB server and have to redirect your browser connection to the new address.  Are you sure you want to save your changes to the primary address?"};
		contentsTmp[index++] = new Object[] {"CONFIRM_PRIMARY_ADDRESS_CHANGE_TITLE", "Confirm Primary Address Change"};
		contentsTmp[index++] = new Object[] {"NAT_CHECKBOX_LABEL", "NAT Enabled for Server and Cache Subnets"};
		contentsTmp[index++] = new Object[] {"ALIAS_ADDRESS_A_LABEL", "Alias Address A:"};
		contentsTmp[index++] = new Object[] {"ALIAS_ADDRESS_B_LABEL", "Alias Address B:"};
		contentsTmp[index++] = new Object[] {"INVALID_ALIAS_ADDRESS_A", "An invalid IP Address was entered for alias address A."};
		contentsTmp[index++] = new Object[] {"INVALID_ALIAS_ADDRESS_B", "An invalid IP Address was entered for alias address B."};

		// The table is published only after all 90 rows are set, so getContents never returns a
		// partly filled array.
		contents = contentsTmp;
	}
}
