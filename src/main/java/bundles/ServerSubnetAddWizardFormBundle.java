/*
 * Holds the English strings for a server-subnet wizard: titles, instructions, labels and
 * validation messages for both single and redundant setups. The _REDUNDANT keys and the Device A
 * and Device B entries sit beside the plain ones, so one table serves both layouts and the caller
 * picks which key to use. ListResourceBundle obtains the pairs through getContents, and the _en
 * and _en_US subclasses inherit them unchanged.
 */
package bundles;

import java.util.ListResourceBundle;

public class ServerSubnetAddWizardFormBundle extends ListResourceBundle {

  /**
   * Each key is a distinct string paired with its display text. PAGE2_INSTRUCTIONS and
   * PAGE3_INSTRUCTIONS contain \n\n paragraph breaks and escaped double quotes, so they show as
   * separate paragraphs only where line breaks are rendered. The INVALID_* messages end in a colon
   * and a space, unlike the MISSING_* sentences.
   */
  private Object[][] contents = {
     {"TITLE",  "Server Subnet"  },
     {"PAGE1_TITLE",  "Define Subnet"  },
     {"PAGE2_TITLE",  "Floating Address"  },
     {"PAGE2_TITLE_REDUNDANT",  "Device A Floating Address"  },
     {"PAGE3_TITLE",  "Device B Floating Address"  },
     {"PAGE0_INSTRUCTIONS",  "This wizard allows you to create a local IP subnet for your servers."  },
     {"PAGE1_INSTRUCTIONS",  "Enter the IP address and subnet mask."  },
     {"PAGE1_INSTRUCTIONS_REDUNDANT",  "Enter the IP address for Device A, the IP Address for Device B, and a subnet mask."  },
     {"PAGE2_INSTRUCTIONS",  "The \"floating address\" is used as the default gateway for your servers, and the active SLB will respond to this address.\n\nEnter an address in the server subnet to use as the floating default gateway IP address for this device.\n\nDo not forget to set the default gateway on each of your servers to match the floating address of the SLB which will normally perform load-balancing for that server."  },
     {"PAGE3_INSTRUCTIONS",  "Because your configuration is redundant and active-active you must enter an address in the server subnet to use as the floating default gateway IP address for Device B.\n\nDo not forget to set the default gateway on each of your servers to match the floating address of the SLB which will normally perform load-balancing for that server."  },
     {"PAGE4_INSTRUCTIONS",  "You're done."  },
     {"IP_ADDRESS_LABEL",  "IP Address:"  },
     {"IP_ADDRESS_A_LABEL",  "Device A IP Address:"  },
     {"PEER_IP_ADDRESS_LABEL",  "Device B IP Address:"  },
     {"SUBNET_MASK_LABEL",  "Subnet mask:"  },
     {"FLOATING_ADDRESS_LABEL",  "Floating address:"  },
     {"FLOATING_ADDRESS_A_LABEL",  "Device A Floating address:"  },
     {"FLOATING_ADDRESS_B_LABEL",  "Device B floating address:"  },
     {"SUBNET",  "Server subnet:"  },
     {"MISSING_IP_ADDRESS",  "Missing IP address."  },
     {"INVALID_IP_ADDRESS",  "Invalid IP address: "  },
     {"MISSING_PEER_IP_ADDRESS",  "Missing Device B IP address."  },
     {"INVALID_PEER_IP_ADDRESS",  "Invalid IP address for Device B: "  },
     {"MISSING_SUBNET_MASK",  "Missing subnet mask."  },
     {"INVALID_SUBNET_MASK",  "Invalid subnet mask: "  },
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
    // Returns the array field directly, not a copy; neither locale subclass overrides this method,
    // so both serve exactly these rows.
    return contents;
  }
}
