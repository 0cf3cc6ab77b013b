/*
 * Holds the English strings for adding static routes and for listing or deleting them in a table:
 * form labels, validation messages, column headers and confirmation text. They are supplied
 * through getContents and inherited by the _en and _en_US subclasses.
 */
package bundles;

import java.util.ListResourceBundle;

public class StaticIpRouteFormBundle extends ListResourceBundle {

  /**
   * CONFIRM_DELETE_MESSAGE takes a route count as argument 0: a count of 1 gives "the selected
   * static route" and 4 gives "these 4 static routes". Under ChoiceFormat rules, a count of 0
   * falls to the first branch. The INVALID_* texts end in a colon and a space, while the MISSING_*
   * texts are full sentences.
   */
  private Object[][] contents = {
     {"ADD_FORM_TITLE",  "Add Static Route"  },
     {"ADD_FORM_INSTRUCTIONS",  "Enter the information for a new static route."  },
     {"IP_LABEL",  "IP Address:"  },
     {"SUBNET_MASK_LABEL",  "Subnet Mask:"  },
     {"ROUTER_ADDRESS_LABEL",  "Router IP Address:"  },
     {"MISSING_IP_ADDRESS",  "Missing IP address."  },
     {"INVALID_IP_ADDRESS",  "Invalid IP address: "  },
     {"MISSING_SUBNET_MASK",  "Missing subnet mask."  },
     {"INVALID_SUBNET_MASK",  "Invalid subnet mask: "  },
     {"MISSING_ROUTER_ADDRESS",  "Missing router IP address."  },
     {"INVALID_ROUTER_ADDRESS",  "Invalid router IP address: "  },
     {"IP_ADDRESS_COL",  "IP Address"  },
     {"SUBNET_MASK_COL",  "Subnet Mask"  },
     {"ROUTER_ADDRESS_COL",  "Router IP Address"  },
     {"DELETE_INSTRUCTIONS",  "Select the static route(s) you wish to delete and click \"Delete\"."  },
     {"SUMMARY_INSTRUCTIONS",  "The table shows the current static routes."  },
     {"CONFIRM_DELETE_MESSAGE",  "Are you sure you want to delete {0,choice,1#the selected static route|1<these {0,number,integer} static routes}?"  },
     {"CONFIRM_DELETE_TITLE",  "Confirm Static Route Delete"  },
     {"DELETE_TITLE",  "Delete Static Route"  },
     {"SUMMARY_TITLE",  "Static Route Summary"  }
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
