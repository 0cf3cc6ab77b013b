/*
 * Supplies English text for the restore-defaults, reboot and software-upgrade screens of the
 * system form, read by key through ResourceBundle lookups that call getContents.
 */
package bundles;

import java.util.ListResourceBundle;

/**
 *	Resources for the System Administration/Control form.
 *
 */
public class SystemControlFormBundle 
    extends ListResourceBundle
{
    /**
     * Each row pairs a String key with its text, and a null key or value makes the bundle fail to
     * load. INVALID_IP_ADDRESS ends with a space so the rejected address can follow it.
     */
    private Object[][] contents = {
        {"INIT_FORM_TITLE", "Restore System Factory Defaults"},
        {"REBOOT_FORM_TITLE", "System Reboot"},
        {"UPGRADE_FORM_TITLE", "Software Upgrade"},
        {"INIT_FORM_LABEL", "This operation will initialize the system to factory defaults."},
        {"REBOOT_FORM_LABEL", "This operation will simulate a power cycle on the system."},
        {"CONTINUE_LABEL", "Do you wish to continue?"},
        {"PATHNAME_LABEL", "File name:"},
	{"IPADDRESS_LABEL", "TFTP server IP address:"},
        {"INSTRUCTIONS_TEXT", "This will upgrade the software in the system. After the upgrade has been completed the system will reset and will be temporarily unavailable."},
	{"INVALID_IP_ADDRESS", "Invalid server IP address: "},
        {"MISSING_IP_ADDRESS", "Missing server IP address."},
        {"MISSING_PATHNAME","Missing file name."},
    };

    public Object[][] getContents() {
        return contents;
    }
}
