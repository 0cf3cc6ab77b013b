/*
 * Builds the system info form: an instructions label above a three-column table. The name row
 * holds a label, a 20-column field and a maximum-length hint. The contact and location fields each
 * span the last two columns so they line up under the name field.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.TextField;

public class SystemInfoPanel extends BorderedPanel implements ButtonStyle {
    
    public SystemInfoPanel(AppContext app) {
        this.app = app;
        bundle = new MessageBundle("bundles.GettingStartedWizardFormBundle", app.getLocale());
        setLayout(new BorderLayout(0, 8));
        
        setBorder(Borders.createInsets(8, 8, 8, 8));
        
        BorderedPanel instructionPanel = new BorderedPanel();
        instructionPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        add(instructionPanel, "North");
        
        MultiLineLabel instructionsLabel = new MultiLineLabel(bundle.getString("PAGE1_INSTRUCTIONS"));
        instructionsLabel.setMaxWidth(250);
        instructionPanel.add(instructionsLabel);
        
        BorderedPanel layoutPanel = new BorderedPanel();
        layoutPanel.setLayout(new TableLayout("cols=3, padx=2, pady=2, halign=left"));
        add(layoutPanel, "Center");
        
        LabelComponent nameLabel = new LabelComponent(bundle.getString("NAME"));
        layoutPanel.add(nameLabel);
        
        nameField = new TextField();
        nameField.setColumns(20);
        // "halign=fill" stretches the name field across its cell. The third cell of the row takes
        // the 20-character hint.
        layoutPanel.add(nameField, "halign=fill");
        
        LabelComponent twentyCharMaxLabel = new LabelComponent(bundle.getString("20_CHARS_MAX"));
        layoutPanel.add(twentyCharMaxLabel, "halign=left");
        
        LabelComponent contactLabel = new LabelComponent(bundle.getString("CONTACT"));
        layoutPanel.add(contactLabel);
        
        contactField = new TextField();
        contactField.setColumns(20);
        // colspan=2 fills the row's second and third columns, since no hint label follows.
        layoutPanel.add(contactField, "colspan=2");
        
        LabelComponent locationLabel = new LabelComponent(bundle.getString("LOCATION"));
        layoutPanel.add(locationLabel);
        
        locationField = new TextField();
        locationField.setColumns(20);
        layoutPanel.add(locationField, "colspan=2");
    }
    
    public final AppContext app;
    public final MessageBundle bundle;
    public TextField nameField;
    public TextField contactField;
    public TextField locationField;
}
