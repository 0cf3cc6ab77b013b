/*
 * Provides English column headers, instructions, titles and a delete-confirmation pattern for a
 * server subnet table. ListResourceBundle receives them through getContents, and the _en and
 * _en_US subclasses inherit them.
 */
package bundles;

import java.util.ListResourceBundle;

public class ServerSubnetTableFormBundle extends ListResourceBundle {

  /**
   * CONFIRM_DELETE_MESSAGE is a MessageFormat pattern whose argument 0 is a count, used in two
   * places. A count of 1 yields "the selected server subnet" in both places, and 3 yields "these 3
   * server subnets". Under ChoiceFormat rules, values below 1, such as 0, also take the first
   * branch.
   */
  private Object[][] contents = {
     {"IP_ADDRESS_COL",  "IP Address"  },
     {"IP_ADDRESS_A_COL",  "Device A IP Address"  },
     {"PEER_IP_ADDRESS_COL",  "Device B IP Address"  },
     {"SUBNET_MASK_COL",  "Subnet Mask"  },
     {"PUBLIC_ADDRESS_COL",  "NAT Public Addr."  },
     {"FLOATING_ADDRESS_A_COL",  "Device A Floating Addr."  },
     {"FLOATING_ADDRESS_B_COL",  "Device B Floating Addr."  },
     {"DELETE_INSTRUCTIONS",  "Select the server subnet(s) you wish to delete and click \"Delete\"."  },
     {"SUMMARY_INSTRUCTIONS",  "The table shows the current server subnets."  },
     {"CONFIRM_DELETE_MESSAGE",  "Warning: All load balancing servers on {0,choice,1#the selected server subnet|1<these {0,number,integer} server subnets} will be deleted. Are you sure you want to delete {0,choice,1#the selected server subnet|1<these {0,number,integer} server subnets}?"  },
     {"CONFIRM_DELETE_TITLE",  "Confirm Server Subnet Delete"  },
     {"DELETE_TITLE",  "Delete Server Subnet"  },
     {"SUMMARY_TITLE",  "Server Subnet Summary"  },
     {"NONE",  "<none>"  }
  };

  /**
   * Returns the contents of this <code>ListResourceBundle</code>.
   *
   * @return the contents of this <code>ListResourceBundle</code>.
   */
  public Object[][] getContents() {
    return contents;
  }
}
