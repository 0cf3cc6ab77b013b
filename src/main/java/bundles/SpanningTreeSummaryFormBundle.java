/*
 * Holds the English labels for a spanning-tree summary view, covering the current tree values and
 * the bridge settings. ListResourceBundle reads them via getContents, and the _en and _en_US
 * subclasses inherit them.
 */
package bundles;

import java.util.ListResourceBundle;

public class SpanningTreeSummaryFormBundle extends ListResourceBundle {

  /**
   * Every label except SECONDS ends with a colon, and none carries a placeholder. The unit word
   * sits in its own SECONDS entry rather than inside the time labels.
   */
  private Object[][] contents = {
     {"SPANNING_TREE_SUMMARY_TITLE",  "Spanning Tree Summary"  },
     {"INSTRUCTIONS",  "This view presents a summary of the Spanning Tree Settings."  },
     {"ROOT",  "Designated Root:"  },
     {"ROOT_COST",  "Root Cost:"  },
     {"ROOT_PORT",  "Root Port:"  },
     {"TOP_CHANGES",  "Top Changes:"  },
     {"TIME_SINCE",  "Time Since Top Change:"  },
     {"HOLD_TIME",  "Hold Time:"  },
     {"MAX_AGE",  "Max Age:"  },
     {"HELLO_TIME",  "Hello Time:"  },
     {"FORWARD_DELAY",  "Forward Delay:"  },
     {"SECONDS",  "seconds"  },
     {"PRIORITY",  "Priority:"  },
     {"BRIDGE_MAX_AGE",  "Bridge Max Age:"  },
     {"BRIDGE_HELLO_TIME",  "Bridge Hello Time:"  },
     {"BRIDGE_FORWARD_DELAY",  "Bridge Forward Delay:"  },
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
