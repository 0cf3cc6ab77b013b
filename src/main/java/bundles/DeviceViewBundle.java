/*
 * Supplies English text for a device view: button labels, the software upgrade progress bar and
 * the dialogs that report the upgrade result, looked up by key through ResourceBundle.
 */
package bundles;

import java.util.ListResourceBundle;

public class DeviceViewBundle extends ListResourceBundle {
    private Object[][] contents;
    public Object[][] getContents() { return contents; }

    /**
     * ZERO and PERCENT_SIGN hold the single characters "0" and "%" as entries of their own.
     * UPGRADE_FAILED ends with a colon and a space, ready for a reason to be appended after it.
     * Each *_TITLE key is named after the message key it goes with.
     */
    public DeviceViewBundle() {
        // LOCALIZE THIS
        contents = new Object[][] {

		    // for buttons
		    { "POLLING_INTERVAL_BUTTON_LABEL", "Polling Interval..." },
		    { "POLL_NOW_BUTTON_LABEL", "Poll Now" },
		    { "COLOR_KEY_BUTTON_LABEL", "Color Key" },

		    // for software upgrade progress bar
		    { "UPGRADE_IN_PROGRESS", "Upgrade in Progress... " },
		    { "ZERO", "0" },
		    { "PERCENT_SIGN", "%" },

		    // for cancel upgrade button
		    { "CANCEL_UPGRADE", "Cancel Upgrade" },

		    // for software upgrade dialogs
		    { "UPGRADE_CANCELLED",
                          "The software upgrade has been successfully cancelled." },
                    { "UPGRADE_CANCELLED_TITLE", "Software Upgrade Cancelled" },
                    { "UPGRADE_FAILED",
                          "The software upgrade failed for the following reason: " },
                    { "UPGRADE_FAILED_TITLE", "Software Upgrade Failed" },
                    { "UPGRADE_COMPLETED",
                          "The software upgrade has completed.  The system will now be rebooted." },
                    { "UPGRADE_COMPLETED_TITLE", "Software Upgrade Successful" },

		    // for software upgrade progress dialog
                    { "CONNECTING_TO_TFTP_SERVER", "Connecting to TFTP server for software upgrade..." }
        };
    }

}
