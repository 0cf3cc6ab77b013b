/*
 * Holds the English text for the wizard that adds a cache subnet: titles and instructions keyed by
 * page number, field labels, and validation messages. ResourceBundle lookup calls getContents on
 * the instance and indexes the rows by their first element. Each key must therefore stay unique
 * and match the key a caller asks for. A key missing from the table makes getString throw
 * MissingResourceException.
 */
package bundles;

import java.util.ListResourceBundle;

public class CacheSubnetAddWizardFormBundle extends ListResourceBundle {
    /**
     * Rows are {key, text}, written once by the constructor and read as they are by the inherited
     * lookup.
     */
    private Object[][] contents;
    /**
     * Returns the same array on each call; ListResourceBundle reads it when the first key is
     * looked up.
     */
    public Object[][] getContents() { return contents; }

    /**
     * Keys ending in _REDUNDANT, and those naming Device A and Device B, are alternates for a
     * two-device setup. The INVALID_* texts end with a colon and a space, so an entered value
     * appended to them reads as label: value. The trailing comma after the last row adds no row.
     */
    public CacheSubnetAddWizardFormBundle() {
        // LOCALIZE THIS
        contents = new Object[][] {

            // for titles
		    { "TITLE",			    "Cache Subnet" },
		    { "PAGE1_TITLE",	    "Configure Address" },
		    { "PAGE2_TITLE",	    "Floating Address" },
            { "PAGE2_TITLE_REDUNDANT",     "Device A Floating Address" },
            { "PAGE3_TITLE",        "Device B Floating Address" },

		    // for instruction section (includes state and help text)
		    { "PAGE0_INSTRUCTIONS",
                    "This wizard allows you to create a local IP subnet for your caches." },
		    { "PAGE1_INSTRUCTIONS",
		                 "Enter the IP address and subnet mask." },
            { "PAGE1_INSTRUCTIONS_REDUNDANT",
		                 "Enter the IP address for Device A, the IP Address for Device B, and a subnet mask." },
		    { "PAGE2_INSTRUCTIONS",
		      "Enter the floating default gateway IP address for this device. " +
		      "Do not forget to change the default gateway on your caches " +
		      "to be this IP address."},
            { "PAGE3_INSTRUCTIONS",
            	"Your configuration is redundant and active-active so you need to " +
            	"enter the floating default gateway IP address for Device B."},
		    { "PAGE4_INSTRUCTIONS",	"You're done." },

            // for field labels
            { "IP_ADDRESS_LABEL",	"IP Address:" },
            { "IP_ADDRESS_A_LABEL", "Device A IP Address:" },
            { "PEER_IP_ADDRESS_LABEL", "Device B IP Address:" },
            { "SUBNET_MASK_LABEL",  "Subnet mask:" },
		    { "FLOATING_ADDRESS_LABEL", "Floating address:" },
            { "FLOATING_ADDRESS_A_LABEL", "Device A Floating address:" },
            { "FLOATING_ADDRESS_B_LABEL", "Device B floating address:" },
            { "SUBNET", "Cache subnet:" },

		    // for error messages.
		    { "MISSING_IP_ADDRESS",        "Missing IP address." },
            { "MISSING_IP_ADDRESS_A",      "Missing Device A IP address." },
		    { "INVALID_IP_ADDRESS",        "Invalid IP address: " },//i18n: put colon at end
            { "MISSING_PEER_IP_ADDRESS",     "Missing Device B IP address." },
            { "INVALID_PEER_IP_ADDRESS",     "Invalid Device B IP address: " },//i18n: put colon at end
		    { "MISSING_SUBNET_MASK",       "Missing subnet mask." },
            { "INVALID_SUBNET_MASK",       "Invalid subnet mask: " },//i18n: put colon at end
		    { "MISSING_PUBLIC_ADDRESS",    "Missing public address." },
            { "INVALID_PUBLIC_ADDRESS",    "Invalid public address: " },//i18n: put colon at end
            { "MISSING_FLOATING_ADDRESS_A",   "Missing device A floating address." },
            { "INVALID_FLOATING_ADDRESS_A",   "Invalid device A floating address: " },//i18n: put colon at end
            { "MISSING_FLOATING_ADDRESS_B",   "Missing device B floating address." },
            { "INVALID_FLOATING_ADDRESS_B",   "Invalid device B floating address: " },//i18n: put colon at end
        };
    }
}
