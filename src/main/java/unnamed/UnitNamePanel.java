/*
 * Lays out one left-aligned row: a localized unit-name label, a 5-pixel spacer, a 20-column text
 * field, another spacer, and a localized hint about the character limit.
 */
package unnamed;

import java.awt.FlowLayout;
import java.awt.TextField;

public class UnitNamePanel extends BorderedPanel implements ButtonStyle
{
    public AppContext context;
    public LabelComponent nameLabel;
    public TextField nameField;
    public MessageBundle bundle;
    
    public UnitNamePanel(AppContext ownerReference)
    {
        super();
        context = ownerReference;
        bundle = new MessageBundle("bundles.GettingStartedWizardFormBundle", context.getLocale());
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        setBorder(Borders.createInsets(8, 8, 8, 8));
        
        nameLabel = new LabelComponent(bundle.getString("UNIT_NAME"));
        this.add(nameLabel);
        this.add(ResourceLoader.createSpacer(5));
        
        nameField = new TextField();
        // Twenty columns only set the field's display width; the 20-character limit is enforced in
        // UnitNameStep.validateInput.
        nameField.setColumns(20);
        this.add(nameField);
        this.add(ResourceLoader.createSpacer(5));
        
        this.add(new LabelComponent(bundle.getString("20_CHARS_MAX")));
    }
}
