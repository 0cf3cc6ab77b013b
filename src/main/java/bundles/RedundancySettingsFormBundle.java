/*
 * English text for a form that takes virtual router IDs for two devices, A and B. It holds labels
 * and instructions, plus missing-value and invalid-value messages for each device.
 */
package bundles;

import java.util.ListResourceBundle;

public class RedundancySettingsFormBundle extends ListResourceBundle {
    private Object[][] contents;
    public Object[][] getContents() {
        return contents;
    }

    public RedundancySettingsFormBundle() {
        // The INVALID_VRID_*_VALUE entries are MessageFormat patterns: formatting with 300, 1 and
        // 255 yields "Invalid virtual router ID A: 300. Please enter a value between 1 and 255."
        // The plain INVALID_VRID_* texts carry no placeholder.
        contents = new Object[][]{
                {"INSTRUCTIONS", "Enter the virtual router identifier (VRID) for device A and device B. The values should be in the range 1-255."},
                {"TITLE", "Redundancy Settings"},
                {"VRID_A", "Virtual router ID A:"},
                {"VRID_B", "Virtual router ID B:"},
                {"MISSING_VRID_A", "Missing virtual router ID A."},
                {"INVALID_VRID_A", "Invalid virtual router ID A: "},
                {"INVALID_VRID_A_VALUE", "Invalid virtual router ID A: {0,number,#}. Please enter a value between {1,number,#} and {2,number,#}."},
                {"MISSING_VRID_B", "Missing virtual router ID B."},
                {"INVALID_VRID_B", "Invalid virtual router ID B: "},
                {"INVALID_VRID_B_VALUE", "Invalid virtual router ID B: {0,number,#}. Please enter a value between {1,number,#} and {2,number,#}."},
        };
    }
}
