/*
 * Form for adding an address range. The user picks a user group from a choice whose first entry is
 * a placeholder and types the first and last addresses. validateInput parses those addresses, then
 * save builds a Host from them and submits it through the request queue as a background task. The
 * choice index is always one ahead of the groups list index, so selectGroup writes i + 1 and save
 * reads index - 1. The constructor fills the choice from the map passed in and selects a
 * preselected group when the map supplies one.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;

public class AddressRangeAddForm extends AddressRangeForm implements
		ResettableNameForm, Sentinel, NumberConstants, Constants {

	/**
	 * Taken from the constructor's map under USER_GROUP_LIST; without that entry this stays null
	 * and populateChoices fails on groups.size().
	 */
	public final ArrayList groups;

	public IpAddress first;

	public IpAddress last;

	public void populateChoices() {
		userGroupChoice.addItem(bundle.getString("DEFAULT_CHOICE"));
		for (int i = 0; i < groups.size(); i++) {
			UserGroup usergroup = (UserGroup) groups.get(i);
			userGroupChoice.addItem(usergroup.getName());
		}
		userGroupChoice.select(0);
	}

	public void selectGroup(UserGroup usergroup) {
		userGroupChoice.select(0);
		if (usergroup != null) {
			ArrayList arraylist = groups;
			// Matches by reference, not equals. For example, with groups [A, B, C], passing B
			// selects choice index 2; no match leaves the placeholder at 0.
			for (int i = arraylist.size() - 1; i >= 0; i--) {
				if (usergroup == arraylist.get(i)) {
					userGroupChoice.select(i + 1);
					return;
				}
			}
		}
	}

	public void validateInput() throws ValidationException {
		if (userGroupChoice.getSelectedIndex() == -1 ||
				userGroupChoice.getSelectedIndex() == 0) {
			throw new ValidationException(bundle
					.getString("SELECT_USER_GROUP_MESSAGE"));
		}
		try {
			// A parse failure becomes a ValidationException whose text is the localized prefix
			// followed by the parser's own message.
			first = new IpAddress(firstField.getValue());
		} catch (IllegalArgumentException e) {
			throw new ValidationException(bundle.getString("FIRST_MESSAGE") +
				e.getMessage());
		}
		try {
			last = new IpAddress(lastField.getValue());
		} catch (IllegalArgumentException e) {
			throw new ValidationException(bundle.getString("LAST_MESSAGE") +
				e.getMessage());
		}
	}

	/**
	 * Must follow a successful validateInput(), which sets first and last and ensures the index is
	 * at least 1.
	 */
	public void save(Callback callback) {
		Host addressrange = new Host(context, -1);
		UserGroup usergroup =
			(UserGroup) groups.get(userGroupChoice.getSelectedIndex() - 1);
		addressrange.setUserGroup(usergroup);
		addressrange.setFirstIp(first);
		addressrange.setLastIp(last);
		addressrange.setName(first.toString() + " -> " + last.toString());
		addressrange.setOrigin(1);
		addressrange.setPrimaryPosition(1);
		addressrange.setAdminStatus(1);
		BackgroundTask backgroundtask =
			new BackgroundTask(context, callback, this, 2);
		backgroundtask.addCancelable(context.getRequestQueue().create(
			addressrange, backgroundtask));
	}

	public Component getComponent() {
		return this;
	}

	public String getTitle() {
		return bundle.getString("ADDRESS_RANGE_FORM_TITLE");
	}

	public String getHelpId() {
		return null;
	}

	public boolean isPadded() {
		return true;
	}

	public void reset() {
		firstField.setValue(null);
		lastField.setValue(null);
		firstField.requestFocus();
	}

	public boolean hasName() {
		return !StringUtil.isEmpty(firstField.getValue()) ||
			!StringUtil.isEmpty(lastField.getValue());
	}

	public AddressRangeAddForm(AppContext owner, HashMap hashmap) {
		super(owner);
		groups = (ArrayList) hashmap.get(USER_GROUP_LIST);
		populateChoices();
		UserGroup usergroup = (UserGroup) hashmap.get(SELECTED_USER_GROUP);
		if (usergroup != null) {
			selectGroup(usergroup);
			firstField.requestFocus();
		}
	}

}
