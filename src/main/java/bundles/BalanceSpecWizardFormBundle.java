/*
 * Holds the text for a wizard that creates or modifies either a balance profile or a cache
 * profile. It covers page titles, instructions, field labels, validation messages and summary
 * labels. Entries ending in 0 or 1 come in pairs, one for each profile kind, and the two int
 * constants carry those same suffix values. Validation text comes in two forms: a plain prefix
 * ending in a space, and a three-argument MessageFormat pattern.
 */
package bundles;

import java.util.ListResourceBundle;

public class BalanceSpecWizardFormBundle extends ListResourceBundle {

    /**
     * Equals the 0 suffix of TITLE0, PAGE0_INSTRUCTIONS0 and PAGE1_INSTRUCTIONS0, which are the
     * balance profile variants. It is protected, so subclasses and the package can see it.
     */
    protected static final int BALANCE_PROFILE_FORM = 0;

    /**
     * Equals the 1 suffix of the cache profile variants, such as TITLE1.
     */
    protected static final int CACHE_PROFILE_FORM = 1;

    /**
     * Only the constructor assigns this array. Every key and value in it must be non-null, because
     * ListResourceBundle rejects null pairs.
     */
    private Object[][] contents;

    /**
     * Returns the field itself. If a key is missing here, getString falls through to any parent
     * bundles, and if none has it, it throws MissingResourceException.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Filling contents here ensures it is set before ListResourceBundle first asks for it.
     */
    public BalanceSpecWizardFormBundle() {

        // The *_VALUE patterns take the entered value, the lower bound and the upper bound.
        // {0,number,#} prints without grouping, so the arguments 300, 0 and 255 give "Invalid
        // offset: 300. Please enter a value between 0 and 255." PAGE3_INSTRUCTIONS states Period >
        // (Retries + 1) x Timeout, so Retries 2 and Timeout 5 need a Period above 15. S0 to S11
        // label the same fields as the input pages, from the name through the health check URI.
        contents = new Object[][]{ 

            { "TITLE0",

                    "Balance Profile Configuration" },

            { "TITLE1",

                    "Cache Profile Configuration" },

            { "PAGE1_TITLE",

                    "General Info" },

            { "PAGE2_TITLE",

                    "Cookie Stickiness" },

            { "PAGE3_TITLE",

                    "Health Checks" },

            { "PAGE4_TITLE",

                    "URI String" },

            { "PAGE0_INSTRUCTIONS0", "This wizard will guide you through the steps needed "
                + "to create or modify a balance profile." },

            { "PAGE0_INSTRUCTIONS1", "This wizard will guide you through the steps needed "
                + "to create or modify a cache profile." },

            { "PAGE1_INSTRUCTIONS0", "Enter a unique name for the balance profile and select the "
                + "balancing algorithm, the sticky mode and the health check type." },

            { "PAGE1_INSTRUCTIONS1", "Enter a unique name for the cache profile and select the "
                    + "balancing algorithm, the sticky mode and the health check type." },

            { "PAGE2_INSTRUCTIONS", "HTTP requests can be directed to the same server based on the "
                    + "contents of the cookie field. Select how you wish to specifiy a value within "
                    + "a cookie, and how soon this value should be aged out." },

            { "PAGE3_INSTRUCTIONS", "Configure health checks timing parameters. The three parameters "
                    + "must verify the formula: Period > (Retries + 1) x Timeout." },

            { "PAGE4_INSTRUCTIONS", "Enter the URI portion of the URL to check:" },

            { "PAGE5_INSTRUCTIONS", "You're done." },

            { "NAME", "Name: (20 chars max.)" },

            { "20_CHARS_MAX", "(20 chars max.)" },

            { "ALGORITHM", "Balancing algorithm:" },

            { "STICKY_MODE", "Sticky mode:" },

            { "HEALTH_CHECK", "Health check type:" },

            { "L1", "Specify the value by its name in the (name, value) pair:" },

            { "L2", "Specify the offset and length of the value in the cookie field:" },

            { "COOKIE_NAME", "Name:" },

            { "WILDCARD", "(one wildcard * allowed)" },

            { "OFFSET", "Offset:" },

            { "OFFSET_ZREO", "(offset zero is the first character)" },

            { "LENGTH", "Length:" },

            { "DURATION", "Age out the value after:" },

            { "MINUTES", "minutes" },

            { "PERIOD", "Period:" },

            { "SECONDS", "seconds" },

            { "RETRIES", "Retries:" },

            { "TIMEOUT", "Timeout:" },

            { "HTTP", "http://HOST" },

            { "MISSING_NAME", "Missing Name." },

            { "NAME_TOO_LONG", "Name should be 20 characters or less." },

            { "TOO_MANY_*", "Only one wildcard * allowed." },

            { "MISSING_OFFSET", "Missing offset." },

            { "INVALID_OFFSET", "Invalid offset: " },

            { "INVALID_OFFSET_VALUE", "Invalid offset: {0,number,#}. Please enter a value between "
                        + "{1,number,#} and {2,number,#}." },

            { "MISSING_LENGTH", "Missing length." },

            { "INVALID_LENGTH", "Invalid length: " },

            { "INVALID_LENGTH_VALUE", "Invalid length: {0,number,#}. Please enter a value between "
                + "{1,number,#} and {2,number,#}." },

            { "MISSING_DURATION", "Missing age out value." },

            { "INVALID_DURATION", "Invalid age out value: " },

            { "INVALID_DURATION_VALUE", "Invalid age out value: {0,number,#}. Please enter a value "
                + "between {1,number,#} and {2,number,#}." },

            { "MISSING_PERIOD", "Missing period." },

            { "INVALID_PERIOD", "Invalid period: " },

            { "INVALID_PERIOD_VALUE", "Invalid period: {0,number,#}. Please enter a value between "
                + "{1,number,#} and {2,number,#}." },

            { "MISSING_RETRIES", "Missing retries." },

            { "INVALID_RETRIES", "Invalid retries: " },

            { "INVALID_RETRIES_VALUE", "Invalid retries: {0,number,#}. Please enter a value between "
                + "{1,number,#} and {2,number,#}." },

            { "MISSING_TIMEOUT", "Missing timeout." },

            { "INVALID_TIMEOUT", "Invalid timeout: " },

            { "INVALID_TIMEOUT_VALUE", "Invalid timeout: {0,number,#}. Please enter a value between "
                        + "{1,number,#} and {2,number,#}." },

            { "MISSING_URI", "Missing URI portion of the URL to check." },

            { "S0", "Name:" },

            { "S1", "Balancing algorithm:" },

            { "S2", "Sticky mode:" },

            { "S3", "Health check type:" },

            { "S4", "Cookie name:" },

            { "S5", "Cookie value offset:" },

            { "S6", "Cookie value length:" },

            { "S7", "Age out cookie after:" },

            { "S8", "Health check period:" },
                    
            { "S9", "Health check retries:" },
                    
            { "S10", "Health check timeout:" },
                    
            { "S11", "Health check URI:" }

        };

    }

}
