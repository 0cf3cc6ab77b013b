/*
 * Supplies the English text for a multi-page wizard that adds a server subnet and, optionally, a
 * cache subnet: page titles, per-page instructions, field labels, summary headings and validation
 * messages. ListResourceBundle calls getContents and indexes the returned key/value pairs, so
 * callers fetch each string by key through getString. The _en and _en_US subclasses reuse this
 * table unchanged.
 */
package bundles;

import java.util.ListResourceBundle;

public class ServerCacheSubnetsAddWizardFormBundle extends ListResourceBundle {

  /**
   * Each row is a {key, value} pair, and every key is a distinct string; asking for a key absent
   * here makes getString throw MissingResourceException. Pages 1 to 4 and pages 6 to 9 mirror each
   * other for the server and cache subnets. PAGE0 has instructions but no title. The INVALID_*
   * texts end in a colon and a space, while the MISSING_* texts are complete sentences.
   */
  private Object[][] contents = {
     {"TITLE",  "Add Subnets"  },
     {"PAGE1_TITLE",  "Server Subnet - Configure Address"  },
     {"PAGE2_TITLE",  "Server Subnet - Private Subnet"  },
     {"PAGE3_TITLE",  "Server Subnet - Device A Floating Address"  },
     {"PAGE4_TITLE",  "Server Subnet - Device B Floating Address"  },
     {"PAGE5_TITLE",  "Setup Cache Subnet?"  },
     {"PAGE6_TITLE",  "Cache Subnet - Configure Address"  },
     {"PAGE7_TITLE",  "Cache Subnet - Private Subnet"  },
     {"PAGE8_TITLE",  "Cache Subnet - Device A Floating Address"  },
     {"PAGE9_TITLE",  "Cache Subnet - Device B Floating Address"  },
     {"PAGE10_TITLE",  "Summary"  },
     {"PAGE0_INSTRUCTIONS",  "This wizard allows you to create a local IP subnet for your servers and caches."  },
     {"PAGE1_INSTRUCTIONS",  "Enter the IP address and subnet mask."  },
     {"PAGE2_INSTRUCTIONS",  "Enter the public address in the primary IP subnet for server traffic."  },
     {"PAGE3_INSTRUCTIONS",  "Enter the floating IP address for device A."  },
     {"PAGE4_INSTRUCTIONS",  "Your redundant configuration is active-active so you need to enter the floating IP address for device B."  },
     {"PAGE5_INSTRUCTIONS",  "Do you want to add a Cache Subnet?"  },
     {"PAGE6_INSTRUCTIONS",  "Enter the IP address and subnet mask."  },
     {"PAGE7_INSTRUCTIONS",  "Enter the public address in the primary IP subnet for cache traffic."  },
     {"PAGE8_INSTRUCTIONS",  "Enter the floating IP address for device A."  },
     {"PAGE9_INSTRUCTIONS",  "Your redundant configuration is active-active so you need to enter the floating IP address for device B."  },
     {"PAGE10_INSTRUCTIONS",  "The parameters you have just entered are ready to be applied."  },
     {"IP_ADDRESS_LABEL",  "IP Address:"  },
     {"SUBNET_MASK_LABEL",  "Subnet mask:"  },
     {"PRIVATE_SUBNET_CHOICE",  "Private subnet"  },
     {"PUBLIC_ADDRESS_LABEL",  "Public address:"  },
     {"FLOATING_ADDRESS_A_LABEL",  "Device A floating address:"  },
     {"FLOATING_ADDRESS_B_LABEL",  "Device B floating address:"  },
     {"SKIP_CACHE_SUBNET",  "No, I do not prefer to add a Cache Subnet at this time."  },
     {"DO_CACHE_SUBNET",  "Yes, I would like to add a Cache Subnet."  },
     {"SERVER_SUBNET",  "---Server Subnet Settings---"  },
     {"CACHE_SUBNET",  "---Cache Subnet Settings---"  },
     {"MISSING_IP_ADDRESS",  "Missing IP address."  },
     {"INVALID_IP_ADDRESS",  "Invalid IP address: "  },
     {"MISSING_SUBNET_MASK",  "Missing subnet mask."  },
     {"INVALID_SUBNET_MASK",  "Invalid subnet mask: "  },
     {"MISSING_PUBLIC_ADDRESS",  "Missing public address."  },
     {"INVALID_PUBLIC_ADDRESS",  "Invalid public address: "  },
     {"MISSING_FLOATING_ADDRESS_A",  "Missing device A floating address."  },
     {"INVALID_FLOATING_ADDRESS_A",  "Invalid device A floating address: "  },
     {"MISSING_FLOATING_ADDRESS_B",  "Missing device B floating address."  },
     {"INVALID_FLOATING_ADDRESS_B",  "Invalid device B floating address: "  }
  };

  /**
   * Returns the contents of this <code>ListResourceBundle</code>.
   *
   * @return the contents of this <code>ListResourceBundle</code>.
   */
  public Object[][] getContents() {
    // Returns the array field itself rather than a copy; ListResourceBundle reads it when it first
    // builds its key lookup, and the subclasses serve the same rows because they do not override
    // this method.
    return contents;
  }
}
