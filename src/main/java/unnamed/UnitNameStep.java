/*
 * Edits the device name of a SubsystemInfo as a form step. The constructor loads the unit passed
 * under VALUE_4, validateInput requires a non-empty name of limited length, and save sends a
 * changed copy of the unit through the context's request queue as a BackgroundTask that reports to
 * the given callback.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;

public class UnitNameStep extends UnitNamePanel implements SavableForm, Sentinel, Constants, NumberConstants
{
    public SubsystemInfo unit;
    
    /**
     * Anything other than a SubsystemInfo is ignored and leaves the field unchanged.
     */
    public void setValue(Object dataObject)
    { 
        if ((dataObject != null) && (dataObject instanceof SubsystemInfo))
        {
            unit = (SubsystemInfo)dataObject;
            nameField.setText(unit.getDeviceNameA());
        }
    }
    
    public void validateInput() 
    throws ValidationException 
    {
        // An empty name is rejected first; after that, a name longer than 20 characters fails, so
        // 20 passes and 21 throws.
        if (StringUtil.isEmpty(nameField.getText()))
            throw new ValidationException(bundle.getString("MISSING_UNIT_NAME"));
        else if (nameField.getText().length() > 20)
            throw new ValidationException(bundle.getString("UNIT_NAME_TOO_LONG"));
    }
    
    public void save(Callback callback)
    {
        // When no unit was loaded, the new SubsystemInfo gets id -1.
        int id = (unit == null) ? -1 : unit.getId();
        
        // The new name goes into a new object that copies the loaded unit, so the loaded unit
        // itself is left unmodified.
        SubsystemInfo dataObject = new SubsystemInfo(super.context, id);
        if (unit != null)
            dataObject.copyFrom(unit);
        dataObject.setDeviceNameA(nameField.getText());
        
        BackgroundTask op = new BackgroundTask(super.context, 
            callback, this, 2);
        op.addCancelable(super.context.getRequestQueue().apply(dataObject, op));
    }    
    
    public Component getComponent() { return this; }
    public String getTitle() { return bundle.getString("UNIT_NAME_TITLE"); }
    public String getHelpId() { return null; }
    public boolean isPadded() { return true; }
    
    public UnitNameStep(AppContext ownerReference, HashMap parameterMap)
    {
        super(ownerReference);
        setValue(parameterMap.get(VALUE_4));
    }    
}
