/*
 * Holds the English strings for a matrix that assigns caches to services: instructions, a title
 * and short-keyed labels. ListResourceBundle reads them through getContents, and the _en and
 * _en_US subclasses inherit them.
 */
package bundles;

import java.util.ListResourceBundle;

public class ServiceCacheFormBundle extends ListResourceBundle {

  /**
   * The S0 to S3, I1 to I8 and M1 to M4 keys match ServiceServerFormBundle one for one, with
   * "cache" in place of "server". Lookups must use these exact codes, because an absent key throws
   * MissingResourceException.
   */
  private Object[][] contents = {
     {"INSTRUCTIONS",  "The matrix shows which caches are assigned to which virtual service and what the status of each assignment is. Click on a cell to create or modify an assignment."  },
     {"TITLE",  "Assign Caches to Services"  },
     {"S0",  "No mapping"  },
     {"S1",  "Up"  },
     {"S2",  "Down"  },
     {"S3",  "No new connections"  },
     {"I1",  "Assign cache to service"  },
     {"I2",  "Show status"  },
     {"I3",  "Disable now"  },
     {"I4",  "Delete"  },
     {"I5",  "Assign cache to service (Advanced)..."  },
     {"I6",  "Enable"  },
     {"I7",  "No new connections"  },
     {"I8",  "Show properties"  },
     {"M1",  "Assign Cache to Service Error"  },
     {"M2",  "Unassign Cache"  },
     {"M3",  "Unassign Cache Error"  },
     {"M4",  "Write Error"  }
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
