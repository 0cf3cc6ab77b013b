package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.TextField;
import java.util.HashMap;

/**
 * Form to edit the virtual router identifiers (VRID) of device A and device B, each 1 to 255,
 * of the device record passed under MODEL_CONTEXT.
 */
public class RedundancySettingsPanel extends BorderedPanel implements SavableForm, ButtonStyle, Constants, NumberConstants {
  public final AppContext context;
  public final MessageBundle bundle;

  /**
   * Device record whose VRIDs are edited.
   */
  public final SubsystemInfo settings;

  public TextField vridAField;
  public TextField vridBField;

  /**
   * Values read by validateInput, saved by save.
   */
  public int vridA;
  public int vridB;

  public RedundancySettingsPanel(AppContext context, HashMap map) {
    this.context = context;
    this.bundle = new MessageBundle("bundles.RedundancySettingsFormBundle", context.getLocale());
    // MODEL_CONTEXT must map to a SubsystemInfo. If it is absent, settings is null and the
    // constructor fails when it reads the VRIDs below.
    this.settings = (SubsystemInfo) map.get(MODEL_CONTEXT);

    setLayout(new BorderLayout(0, 8));
    setBorder(Borders.createInsets(8, 8, 8, 8));

    BorderedPanel instructionPanel = new BorderedPanel();
    instructionPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    add(instructionPanel, BorderLayout.NORTH);

    MultiLineLabel instructionsLabel = new MultiLineLabel(bundle.getString("INSTRUCTIONS"));
    instructionsLabel.setMaxWidth(300);
    instructionPanel.add(instructionsLabel);

    BorderedPanel layoutPanel = new BorderedPanel();
    layoutPanel.setLayout(new TableLayout("cols=2, padx=3, pady=3, halign=left"));
    add(layoutPanel, BorderLayout.CENTER);

    layoutPanel.add(new LabelComponent(bundle.getString("VRID_A")));
    vridAField = new TextField();
    // Three columns fit the widest allowed value, 255.
    vridAField.setColumns(3);
    layoutPanel.add(vridAField);

    layoutPanel.add(new LabelComponent(bundle.getString("VRID_B")));
    vridBField = new TextField();
    vridBField.setColumns(3);
    layoutPanel.add(vridBField);

    // An unset VRID leaves its field empty.
    if (settings.getVridA() != null) {
      vridAField.setText(settings.getVridA().toString());
    }
    if (settings.getVridB() != null) {
      vridBField.setText(settings.getVridB().toString());
    }
  }

  /**
   * This must run and succeed before save, because save sends vridA and vridB as they stand; until
   * then both are 0. If the second field fails, vridA already holds the new value.
   */
  public void validateInput() throws ValidationException {
    vridA = bundle.readNumber(vridAField, "VRID_A", 1, 255);
    vridB = bundle.readNumber(vridBField, "VRID_B", 1, 255);
  }

  /**
   * Sends a copy of the device record with the new VRIDs, so the loaded record stays unchanged
   * until the device has taken them.
   */
  public void save(Callback callback) {
    SubsystemInfo record = new SubsystemInfo(context, settings.getId());
    record.copyFrom(settings);
    record.setVridA(new Integer(vridA));
    record.setVridB(new Integer(vridB));

    BackgroundTask task = new BackgroundTask(context, callback, this, 2);
    // The returned handle is registered with the task, so the request can be cancelled through it.
    task.addCancelable(context.getRequestQueue().apply(record, task));
  }

  public Component getComponent() {
    return this;
  }

  public String getTitle() {
    return bundle.getString("TITLE");
  }

  public String getHelpId() {
    return null;
  }

  public boolean isPadded() {
    return true;
  }
}
