package unnamed;

import java.awt.Component;
import java.util.HashMap;

public class TrapAddressPage extends TrapAddressFormPanel implements SavableForm, Sentinel, Constants, NumberConstants {
	/**
	 * Null until loadSettings receives a SnmpTrapAddresses; save reads its id.
	 */
	public SnmpTrapAddresses settings; 
	/**
	 * Set only by a successful validateInput; while null, save keeps the receiver address from the
	 * loaded record.
	 */
	public IpAddress trapAddress;

	public TrapAddressPage(AppContext context, HashMap map) {
		super(context);
		loadSettings(map.get(VALUE_28));
	}

	/**
	 * 
	 * Loads the trap record settings into the fields.
	 * 
	 * @see unnamed.SavableForm#loadSettings(Object)
	 */
	public void loadSettings(Object info) {
		if (info != null && info instanceof SnmpTrapAddresses) {
			this.settings = (SnmpTrapAddresses) info;
			communityField.setText(settings.getTrapCommString());
			// Assumes the loaded record has a non-null address.
			receiverAddressField.setValue(settings.getIpAddress().getText());
		}
	}

	/**
	 * @see unnamed.SavableForm#validateInput()
	 */
	public void validateInput() throws ValidationException {
		//Trap Community String 
		//Do not allow empty string
		if (StringUtil.isEmpty(communityField.getText())) {
			throw new ValidationException(super.bundle.getString("MISSING_TRAP_COMMUNITY_STRING"));
		} 
		
		//Do not exceed 32 characters
		if (communityField.getText().length() > 32	) {
			throw new ValidationException(super.bundle.getString("TRAP_COMMUNITY_STRING_TOO_LONG"));
		}

		//Trap address only if it is set
		try
		{ 
			// A null field value leaves trapAddress unchanged, so save writes the previous address
			// or none.
			if (receiverAddressField.getValue()!=null)
				trapAddress = new IpAddress(receiverAddressField.getValue());
		}
		catch (IllegalArgumentException e)
		{
			throw new ValidationException(super.bundle.getString("INVALID_TRAP_ADDRESS") + e.getMessage());
		}
	}

	/**
	 * @see unnamed.SavableForm#save(Callback)  
	 */
	public void save(Callback callback) {
		Marker cancelable = null;
		SnmpTrapAddresses record = new SnmpTrapAddresses(super.context, settings.getId());
		// Copying first keeps fields this form does not edit.
		record.copyFrom(settings);
		
		record.setTrapCommString(communityField.getText());
		if (trapAddress != null)
			record.setIpAddress(trapAddress);
		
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
		return super.bundle.getString("TRAP_ADDRESS_TITLE");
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
