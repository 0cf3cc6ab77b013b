/*
 * Holds the English dialog texts for changing LAN port roles, as a ListResourceBundle whose
 * constructor fills a twelve-row key/value table that getContents returns. Warning and refusal
 * messages sit beside separate title keys. Multi-paragraph messages use \n\n between paragraphs,
 * and the two CANNOT_CHANGE_TO_* messages share one heading key.
 */
package bundles;

import java.util.ListResourceBundle;

public class LanPortRolesFormBundle extends ListResourceBundle
{
	private Object[][] contents;

	public Object[][] getContents()
	{
		return contents;
	}

	public LanPortRolesFormBundle()
	{
		// The length matches exactly the twelve rows below. One extra row overflows with
		// ArrayIndexOutOfBoundsException, and one fewer leaves a null row in the table.
		Object[][] contentsTmp = new Object[12][];
		int index = 0;

		contentsTmp[index++] = new Object[] {"INSTRUCTIONS", "To change the role of the port, click on the appropriate port and select the new role from the popup menu."};
		// The title key for this message drops the ROLE_ part: it is
		// CHANGING_WITHIN_AGGREGATE_TITLE, so lookups must use that exact name.
		contentsTmp[index++] = new Object[] {"CHANGING_ROLE_WITHIN_AGGREGATE", "The selected port is part of an Aggregate.  If you change the role of this port, all ports within that Aggregate will also have their role changed.\n\nDo you wish to change the role for all ports in this Aggregate?"};
		contentsTmp[index++] = new Object[] {"CHANGING_ROLE_WITHIN_FAILOVER_LINK", "The selected port is part of a Failover Link.  If you change the role of this port, all ports within that Failover Link will also have their role changed.\n\nDo you wish to change the role for all ports in this Failover Link?"};
		contentsTmp[index++] = new Object[] {"CHANGING_WITHIN_AGGREGATE_TITLE", "Selected Port Member of Aggregate"};
		contentsTmp[index++] = new Object[] {"CHANGING_WITHIN_FAILOVER_LINK_TITLE", "Selected Port Member of Failover Link"};
		// The value is a single String with three paragraphs separated by \n\n.
		contentsTmp[index++] = new Object[] {"MAY_LOSE_MANAGEMENT_ACCESS", "Changing this port to Management Access will cause you to lose management access on all ports except for the one being changed.\n\nIf you are not managing from the port being changed, you will lose management access.  Changing the role of the port may take up to 30 seconds in order to initialize the Spanning Tree state.\n\nAre you sure you want to save these changes?"};
		contentsTmp[index++] = new Object[] {"MAY_LOSE_MANAGEMENT_ACCESS_TITLE", "Changing Port Role to Management Access"};
		// Each \' stores a plain apostrophe. Passed through MessageFormat, it would begin a quoted
		// section, so these port's texts would need the quote doubled for that use.
		contentsTmp[index++] = new Object[] {"REDUNDANT_LINK_ALREADY_EXISTS", "A port is already set to have a role of Redundant Link.  In order to set this port\'s role to Redundant Link, you must first change the role of the other port to something other than Redundant Link."};
		contentsTmp[index++] = new Object[] {"REDUNDANT_LINK_ALREADY_EXISTS_TITLE", "Redundant Link Already Exists"};
		// CANNOT_CHANGE_TO_MANAGEMENT_ACCESS and CANNOT_CHANGE_TO_REDUNDANT_LINK both take
		// UNABLE_TO_CHANGE_PORT_ROLE as their heading.
		contentsTmp[index++] = new Object[] {"CANNOT_CHANGE_TO_MANAGEMENT_ACCESS", "The port\'s role cannot be changed to Management Access because it is a member of an Aggregate."};
		contentsTmp[index++] = new Object[] {"CANNOT_CHANGE_TO_REDUNDANT_LINK", "The port\'s role cannot be changed to Redundant Link because it is a member of an Aggregate."};
		contentsTmp[index++] = new Object[] {"UNABLE_TO_CHANGE_PORT_ROLE", "Unable to Change Port\'s Role"};

		contents = contentsTmp;
	}
}
