/*
 * Builds the change-password form: an instructions label and two masked text fields for the new
 * password and its confirmation. The user record comes from the map under MANAGEMENT_USER. Its
 * access level picks the instruction text: 1 and 4 each have their own bundle string. For any
 * other level the label gets null.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.TextField;
import java.util.HashMap;

public class PasswordPanel extends BorderedPanel implements ButtonStyle, NumberConstants, Sentinel {
    
    public PasswordPanel(AppContext owner, HashMap map) {
        this.app = owner;
        this.user = (ManagementUserRecord)map.get(MANAGEMENT_USER);
        this.bundle = new MessageBundle("bundles.ModifyPasswordFormBundle", owner.getLocale());
        setLayout(new BorderLayout(0, 8));
        
        setBorder(Borders.createInsets(8, 8, 8, 8));
        
        String instructionsText = null;
        // Levels other than 1 and 4 fall through to default and leave instructionsText null.
        switch(user.getAccessLevel()) {
            case 1:
                instructionsText = bundle.getString("INSTRUCTIONS_ADMIN");
                break;
            case 4:
                instructionsText = bundle.getString("INSTRUCTIONS_MONITOR");
                break;
            default:
                break;
        }
        BorderedPanel instructionsPanel = new BorderedPanel();
        instructionsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
        add(instructionsPanel, "North");
        MultiLineLabel instructions = new MultiLineLabel(instructionsText);
        instructions.setMaxWidth(300);
        instructionsPanel.add(instructions);
        
        BorderedPanel layoutPanel = new BorderedPanel();
        layoutPanel.setLayout(new TableLayout("cols=2, padx=2, pady=2, halign=left"));
        add(layoutPanel, "Center");
        
        LabelComponent newPasswordLabel = new LabelComponent(bundle.getString("NEW_PASSWORD"));
        layoutPanel.add(newPasswordLabel);
        newPasswordField = new TextField();
        // Both fields echo '*' so typed characters are hidden.
        newPasswordField.setEchoChar('*');
        newPasswordField.setColumns(15);
        layoutPanel.add(newPasswordField);
        
        LabelComponent confirmPasswordLabel = new LabelComponent(bundle.getString("CONFIRM_PASSWORD"));
        layoutPanel.add(confirmPasswordLabel);
        confirmPasswordField = new TextField();
        confirmPasswordField.setEchoChar('*');
        confirmPasswordField.setColumns(15);
        layoutPanel.add(confirmPasswordField);
    }
    
    public final AppContext app;
    public final MessageBundle bundle;
    public final ManagementUserRecord user;
    public TextField newPasswordField;
    public TextField confirmPasswordField;
    
}
