/*
 * Provides English texts for configuring a server or cache host: labels, IP validation messages, a
 * name-length notice and cache-type choices. The constructor fills twelve rows, and getContents
 * hands them to ListResourceBundle.
 */
package bundles;

import java.util.ListResourceBundle;

public class PhysicalHostFormBundle extends ListResourceBundle
{
	/**
	 * Being final, the field is assigned exactly once in the constructor. The rows can still be
	 * altered through the reference getContents returns.
	 */
	private final Object[][] contents;

	public Object[][] getContents()
	{
		return contents;
	}

	public PhysicalHostFormBundle()
	{
		// The length equals the twelve rows below.
		Object[][] contentsTmp = new Object[12][];
		int index = 0;

		contentsTmp[index++] = new Object[] {"INSTRUCTIONS", "Note: The name does not have to match the DNS name."};
		contentsTmp[index++] = new Object[] {"NAME", "Name (optional):"};
		contentsTmp[index++] = new Object[] {"IP_ADDRESS", "IP Address:"};
		contentsTmp[index++] = new Object[] {"MISSING_IP", "Missing IP Address."};
		contentsTmp[index++] = new Object[] {"INVALID_IP", "Invalid IP Address: "};
		contentsTmp[index++] = new Object[] {"SLB_SERVER_TITLE", "Configure Server"};
		contentsTmp[index++] = new Object[] {"CACHE_TITLE", "Configure Cache"};
		// The 20-character figure appears both here and in NAME_TOO_LONG, so both texts must
		// change together.
		contentsTmp[index++] = new Object[] {"20_CHARS_MAX", "(20 chars max.)"};
		contentsTmp[index++] = new Object[] {"NAME_TOO_LONG", "Name should be 20 characters or less."};
		contentsTmp[index++] = new Object[] {"CACHE_TYPE", "Cache Type: "};
		contentsTmp[index++] = new Object[] {"TRANSPARENT_CHOICE", "Transparent"};
		contentsTmp[index++] = new Object[] {"PROXY_CHOICE", "Proxy"};

		contents = contentsTmp;
	}
}
