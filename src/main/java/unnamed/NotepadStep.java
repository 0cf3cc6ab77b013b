/*
 * Edits the notepad text of a SubsystemInfo as a form step. The constructor loads the unit passed
 * under VALUE_4, validateInput limits the text length, and save sends a changed copy of the unit
 * through the context's request queue as a BackgroundTask that reports to the given callback.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;

public class NotepadStep extends NotepadPanel
implements SavableForm, Sentinel, NumberConstants, Constants
{
    public SubsystemInfo unit;
    
    /**
     * Non-SubsystemInfo values are ignored, keeping the current text.
     */
    public void setValue(Object dataObject)
    { 
        if ((dataObject != null) && (dataObject instanceof SubsystemInfo))
        {
            unit = (SubsystemInfo)dataObject;
            textArea.setText(unit.getNotepad());
        }
    }
    
    public void validateInput() 
    throws ValidationException 
    {
        int actualLength = textArea.getText().length();
        // Up to 512 characters pass; 513 throws, and the message includes the actual length.
        if (actualLength > 512)
            throw new ValidationException(bundle.getString("TEXT_TOO_LONG", new Object[] { 
                new Integer(actualLength) }));
    }
    
    public void save(Callback callback)
    {
        // When no unit was loaded, the new SubsystemInfo gets id -1.
        int id = (unit == null) ? -1 : unit.getId();
        
        // Changes go into a new object that copies the loaded unit, so the loaded unit itself is
        // left unmodified.
        SubsystemInfo dataObject = new SubsystemInfo(super.context, id);
        if (unit != null)
            dataObject.copyFrom(unit);
        dataObject.setNotepad(textArea.getText());
        
        System.out.println("Notepad Size: " + textArea.getText().length());
        
        BackgroundTask op = new BackgroundTask(super.context, callback, this, 2);
        op.addCancelable(super.context.getRequestQueue().apply(dataObject, op));
    }
    
    public Component getComponent() { return this; }
    public String getTitle() { return bundle.getString("NOTEPAD_TITLE"); }
    public String getHelpId() { return null; }
    public boolean isPadded() { return true; }
    
    public NotepadStep(AppContext ownerReference, HashMap parameterMap)
    {
        super(ownerReference);
        setValue(parameterMap.get(VALUE_4));
    }    
}
