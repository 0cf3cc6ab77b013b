/*
 * English text for a multi-page add-service wizard. It covers page titles and instructions, plus
 * paired choices for how the application, the VIP and the advanced settings are given. It also
 * holds field labels, profile selection prompts, validation errors and summary labels. Page
 * entries follow a PAGEn_TITLE / PAGEn_INSTRUCTIONS key pattern numbered by page.
 */
package bundles;

import java.util.ListResourceBundle;

public class SLBServiceWizardFormBundle extends ListResourceBundle {
    /**
     * Built by the constructor and handed to ListResourceBundle through getContents, which the
     * base class calls on first lookup and then caches.
     */
    private Object[][] contents;
    public Object[][] getContents() {
        return contents;
    }

    public SLBServiceWizardFormBundle() {
        // Titles exist for pages 1 to 7 and instructions for pages 0 to 5, 7 and 8, so getString
        // on PAGE0_TITLE or PAGE6_INSTRUCTIONS throws MissingResourceException. INVALID_PORT_VALUE
        // is the only pattern: 70000, 1 and 65535 yield "Invalid Port value: 70000. Please enter a
        // value between 1 and 65535." INVALID_PORT and INVALID_VIP end in ": " with no
        // placeholder. NAME_TOO_LONG and 20_CHARS_MAX only state a 20-character limit, and nothing
        // here checks it.
        contents = new Object[][]{
                {"TITLE", "Add Service"},
                {"PAGE1_TITLE", "Application Definition"},
                {"PAGE2_TITLE", "Select Application"},
                {"PAGE3_TITLE", "Define New Application"},
                {"PAGE4_TITLE", "Set VIP"},
                {"PAGE5_TITLE", "Advanced Settings"},
                {"PAGE6_TITLE", "Balance Profile"},
                {"PAGE7_TITLE", "Override Port"},
                {"PAGE0_INSTRUCTIONS", "This wizard will guide you through the steps needed to create a new load balancing service."},
                {"PAGE1_INSTRUCTIONS", "Enter a name for the service and select how the application is defined."},
                {"PAGE2_INSTRUCTIONS", "Select an application."},
                {"PAGE3_INSTRUCTIONS", "Select the transport protocol and the port number on which the service will run."},
                {"PAGE4_INSTRUCTIONS", "Define the Virtual IP address for the service. Either choose an existing one or define a new one."},
                {"PAGE5_INSTRUCTIONS", "Advanced settings give access to more details."},
                {"PAGE7_INSTRUCTIONS", "Override the port on which the service runs."},
                {"PAGE8_INSTRUCTIONS", "You're done."},
                {"ADL_CHOICE", "Choose application from application library"},
                {"NEW_APP_CHOICE", "Define a new application"},
                {"EXISTING_VIP_CHOICE", "Use existing virtual IP address:"},
                {"NEW_VIP_CHOICE", "Define new virtual IP address:"},
                {"SKIP_ADVANCED_CHOICE", "Skip advanced settings"},
                {"DO_ADVANCED_CHOICE", "Continue with advanced settings"},
                {"PROTOCOL", "Protocol:"},
                {"PORT", "Port:"},
                {"IP_ADDRESS", "Virtual IP Address:"},
                {"HOST", "Name (optional):"},
                {"SELECT_BALANCE_SPEC", "Select a balance profile:"},
                {"SELECT_CACHE_SPEC", "Select a cache profile:"},
                {"SELECT_ONE", "<Select One>"},
                {"NAME", "Name:"},
                {"20_CHARS_MAX", "(20 chars max.)"},
                {"MISSING_NAME", "Missing Name."},
                {"NAME_TOO_LONG", "Name should be 20 characters or less."},
                {"MISSING_PORT", "Missing Port."},
                {"INVALID_PORT", "Invalid Port number: "},
                {"INVALID_PORT_VALUE", "Invalid Port value: {0,number,#}. Please enter a value between {1,number,#} and {2,number,#}."},
                {"NO_APP_SELECTED", "No application selected."},
                {"NO_VIP_SELECTED", "No existing virtual IP address selected."},
                {"MISSING_VIP", "Missing Virtual IP Address."},
                {"INVALID_VIP", "Invalid Virtual IP Address: "},
                {"APPLICATION", "Application:"},
                {"CUSTOM_APPLICATION", "Custom Application"},
                {"VIP", "Virtual IP Address:"},
                {"BALANCE_SPEC", "Balance profile:"},
                {"CACHE_SPEC", "Cache profile:"},
                {"SERVICE_PORT", "Service Port:"},
                {"SERVICE_NAME", "Service Name:"},
        };
    }
}
