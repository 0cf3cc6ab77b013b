/*
 * Holds the English labels, prompts and validation messages for a spanning-tree setup form with
 * four numeric fields. ListResourceBundle receives them through getContents, and the _en and
 * _en_US subclasses inherit them unchanged.
 */
package bundles;

import java.util.ListResourceBundle;

public class SpanningTreeSetupFormBundle extends ListResourceBundle {

  /**
   * Each INVALID_* text is a MessageFormat pattern: {0} takes the entered value, and {1} and {2}
   * take the allowed lower and upper bounds. The # number style prints each bound as plain digits
   * without grouping, so 32768 appears as 32768 rather than 32,768. The MISSING_* texts take no
   * arguments.
   */
  private Object[][] contents = {
     {"SPANNING_TREE_SETUP_TITLE",  "Spanning Tree Setup"  },
     {"INSTRUCTIONS",  "To setup the Spanning Tree please enter the Priority, Bridge Max Age, Bridget Hello Time, and Bridge Forward Delay."  },
     {"PRIORITY",  "Priority:"  },
     {"BRIDGE_MAX_AGE",  "Bridge Max Age:"  },
     {"BRIDGE_HELLO_TIME",  "Bridge Hello Time:"  },
     {"BRIDGE_FORWARD_DELAY",  "Bridge Forward Delay:"  },
     {"MISSING_PRIORITY",  "Please enter a Priority."  },
     {"MISSING_BRIDGE_MAX_AGE",  "Please enter the Bridge Max Age."  },
     {"MISSING_BRIDGE_HELLO_TIME",  "Please enter the Bridge Hello Time."  },
     {"MISSING_BRIDGE_FORWARD_DELAY",  "Please enter the Bridge Forward Delay."  },
     {"INVALID_PRIORITY",  "Invalid priority: {0} .  Please enter a value between{1, number, #} and {2, number, #}."  },
     {"INVALID_BRIDGE_MAX_AGE",  "Invalid Bridge Max Age: {0} .  Please enter a value between{1, number, #} and {2, number, #} seconds."  },
     {"INVALID_BRIDGE_HELLO_TIME",  "Invalid Bridge Hello Time: {0} .  Please enter a value between{1, number, #} and {2, number, #} seconds."  },
     {"INVALID_BRIDGE_FORWARD_DELAY",  "Invalid Bridge Forward Delay: {0} .  Please enter a value between{1, number, #} and {2, number, #} seconds."  },
     {"SECONDS",  "seconds"  },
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
