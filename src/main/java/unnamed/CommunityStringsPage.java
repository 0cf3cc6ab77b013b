package unnamed;

import java.awt.Component;
import java.awt.SystemColor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

/**
 * @see unnamed.SavableForm#loadSettings(Object)
 */
public class CommunityStringsPage extends CommunityStringsFormPanel implements SavableForm, Sentinel, Constants, NumberConstants {
	/**
	 * Null until loadSettings receives a SnmpMain; save reads its id and would throw
	 * without it.
	 */
	public SnmpMain settings; 
	/**
	 * Mirrors the checkbox state and is updated both by the listener and on load.
	 */
	public boolean setsEnabled = false;

	public CommunityStringsPage(AppContext context, HashMap map) {
		super(context);
		loadSettings(map.get(VALUE_24));
	}

	/**
	 * 
	 * Load the community record settings, if the setsEnabled is true enable the
	 * sets fields. Otherwise disable them.
	 * 
	 * @see unnamed.SavableForm#loadSettings(Object)
	 */
	public void loadSettings(Object info) {
		// A null or non-SnmpMain value leaves the fields empty and adds no listener.
		if (info != null && info instanceof SnmpMain) {
			this.settings = (SnmpMain) info;
			
			// Adding the listener here means each further loadSettings call with a record adds
			// another one; the handlers repeat the same work.
			setsEnabledBox.addItemListener(new ItemListener() {
				/**
				 * This event handles the item state change of the setsEnabled checkbox.
				 * If the checkbox is set then enable the Sets field.  Otherwise, disable
				 * them.
				 * 
				 */
				public void itemStateChanged(ItemEvent ie) {
					if (setsEnabledBox.getState()) {
						setsCommunityField.setEnabled(true);
						setsCommunityField.setEditable(true);
						setsCommunityField.setBackground(SystemColor.window);
						setsEnabled = true;
					} 
					else {
						setsCommunityField.setEnabled(false);
						setsCommunityField.setEditable(false);
						setsCommunityField.setBackground(SystemColor.control);
						setsEnabled = false;
					}
				}
			});

			getsCommunityField.setText(settings.getReadCommString());
			
			// setState does not fire ItemEvents, so the field state is set directly below rather
			// than through the listener.
			setsEnabledBox.setState(settings.isEnableSets());
			
			if (setsEnabledBox.getState()) {
				setsCommunityField.setEnabled(true);
				setsCommunityField.setEditable(true);
				setsCommunityField.setBackground(SystemColor.window);
				setsEnabled = true;
			} 
			else {
				setsCommunityField.setEnabled(false);
				setsCommunityField.setEditable(false);
				setsCommunityField.setBackground(SystemColor.control);
				setsEnabled = false;
			}

			// The write string is loaded even when sets are disabled, so it is shown greyed and
			// kept on save.
			setsCommunityField.setText(settings.getWriteCommString());
		}
	}

	/**
	 * @see unnamed.SavableForm#validateInput()
	 */
	public void validateInput() throws ValidationException {
		//Gets Community String 
		//Do not allow empty string
		if (StringUtil.isEmpty(getsCommunityField.getText())) {
			throw new ValidationException(super.bundle.getString("MISSING_GETS_COMMUNITY_STRING"));
		} 
		
		//Do not exceed 32 characters
		if (getsCommunityField.getText().length() > 32	) {
			throw new ValidationException(super.bundle.getString("GETS_COMMUNITY_STRING_TOO_LONG"));
		}
		
		//Sets Community String 
		//Do not allow empty string
		if (StringUtil.isEmpty(setsCommunityField.getText())) {
			throw new ValidationException(super.bundle.getString("MISSING_SETS_COMMUNITY_STRING"));
		} 
		
		//Do not exceed 32 characters
		if (setsCommunityField.getText().length() > 32	) {
			throw new ValidationException(super.bundle.getString("SETS_COMMUNITY_STRING_TOO_LONG"));
		}
	}

	/**
	 * @see unnamed.SavableForm#save(Callback)  
	 */
	public void save(Callback callback) {
		Marker cancelable = null;
		SnmpMain record = new SnmpMain(super.context, settings.getId());
		// Copying first keeps every field of the loaded record that this form does not edit.
		record.copyFrom(settings);
		
		record.setReadCommString(getsCommunityField.getText());
		record.setEnableSets(setsEnabledBox.getState());
		record.setWriteCommString(setsCommunityField.getText());
		
		BackgroundTask listener = new BackgroundTask(super.context, callback, this, 2);
		cancelable = super.context.getRequestQueue().apply(record, listener);
		listener.addCancelable(cancelable);
	}

	/** 
	 * @see unnamed.SavableForm#getComponent()
	 * 
	 */
	public Component getComponent() {
		return this;
	}

	/**
	 * @see unnamed.SavableForm#getTitle()
	 *  
	 */
	public String getTitle() {
		return super.bundle.getString("COMMUNITY_STRINGS_TITLE");
	}

	/**
	 * @see unnamed.SavableForm#getHelpId()
	 * 
	 */
	public String getHelpId() {
		return null;
	}

	/**
	 * @see unnamed.SavableForm#isPadded()
	 * 
	 */
	public boolean isPadded() {
		return true;
	}
}
