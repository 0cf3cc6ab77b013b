/*
 * Supplies the title, instructions and checkbox labels for the attack filter form.
 */
package bundles;

import java.util.ListResourceBundle;

public class AttackMitigationFormBundle extends ListResourceBundle {

    private Object[][] contents;

    public Object[][] getContents() {
        return contents;
    }

    public AttackMitigationFormBundle() {

        // S01 to S07 name the seven filters, and S08 and S09 name the select-all and clear-all
        // actions. Keys are matched exactly, so renaming one breaks lookups that use the old name.
        contents = new Object[][]{

            { "TITLE", "Modify Attack Filters" },

            { "INSTRUCTIONS", "Select the attack filters you wish to enable." },

            { "S01", "Land Attack filter" },

            { "S02", "Smurf Attack filter" },

            { "S03", "Fraggle Attack filter" },

            { "S04", "FTP restricted port filter" },

            { "S05", "FTP bounce filter" },

            { "S06", "IP source routed packet filter" },

            { "S07", "IP options filter" },

            { "S08", "Select All" },

            { "S09", "Clear All" }

        };

    }

}
