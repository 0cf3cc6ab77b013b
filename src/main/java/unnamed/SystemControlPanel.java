package unnamed;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.TextField;

/**
 * Provides form to enter pathname and ip address for system control command.
 *
 */
public class SystemControlPanel extends BorderedPanel implements ButtonStyle {
  /**
   * Context in which the application is run.
   */
  public final AppContext context;

  /**
   * Resources for looking up text.
   */
  public final MessageBundle bundle;

  /**
   * Field to enter pathname.
   */
  public TextField pathField;

  /**
   * Field for entering IP address.
   */
  public NumericDottedField ipAddressField;

  /**
   * Constructs panel with fields to enter pathname and IP address.
   *
   * @param context Application context.
   */
  public SystemControlPanel(AppContext context) {
    this.context = context;
    this.bundle  =
      new MessageBundle(
        "bundles.SystemControlFormBundle",
        this.context.getLocale()
      );

    // Ten pixels of vertical gap separate the entry table in the centre from the instructions in
    // the south.
    setLayout(new BorderLayout(0, 10));
    setBorder(Borders.createInsets(10, 10, 10, 10));

    {
      Container         p = new BorderedPanel();
      TableLayout layout  = new TableLayout(
                              "halign=left, cols=2, padx=3, pady=2"
                            );

      p.setLayout(layout);
      add(p, BorderLayout.CENTER);

      // Label and field are added in pairs because the table layout fills two columns per row, so
      // adding them out of order shifts every later row.
      p.add(new LabelComponent(bundle.getString("PATHNAME_LABEL")));
      this.pathField = new TextField();
      this.pathField.setColumns(10);
      p.add(pathField, "halign=fill");

      p.add(new LabelComponent(bundle.getString("IPADDRESS_LABEL")));
      this.ipAddressField = new NumericDottedField();
      p.add(ipAddressField, "halign=fill");
    }

    {
      Container p = new BorderedPanel();

      p.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));
      add(p, BorderLayout.SOUTH);

      MultiLineLabel l =
        new MultiLineLabel(bundle.getString("INSTRUCTIONS_TEXT"));
      // Capping the width makes the instructions wrap instead of widening the dialog.
      l.setMaxWidth(300);
      p.add(l);
    }
  }
}
