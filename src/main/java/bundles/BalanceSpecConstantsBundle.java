/*
 * Maps short codes to the display names of balancing algorithms, sticky modes and health check
 * types.
 */
package bundles;

import java.util.ListResourceBundle;

public class BalanceSpecConstantsBundle extends ListResourceBundle {

    private Object[][] contents;

    public Object[][] getContents() {
        return contents;
    }

    public BalanceSpecConstantsBundle() {

        // The prefix groups the codes: A1 to A7 hold algorithm names, M1 to M4 hold sticky mode
        // names and H1 to H4 hold health check names. Each group is numbered from 1.
        contents = new Object[][]{ 

            { "A1", "Destination" },

            { "A2", "Round-robin" },

            { "A3", "Weighted round-robin" },

            { "A4", "Least connections" },

            { "A5", "Weighted least connections" },

            { "A6", "Quickest last response" },

            { "A7", "Quickest average response" },

            { "M1", "Off" },

            { "M2", "Source address" },

            { "M3", "Cookies" },

            { "M4", "SSL session" },

            { "H1", "Ping" },

            { "H2", "TCP port" },

            { "H3", "HTTP URI" },

            { "H4", "None" }

        };

    }

}
