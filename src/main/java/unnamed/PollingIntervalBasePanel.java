package unnamed;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.TextField;

/**
 * Provides a form to configure polling interval.
 */

public class PollingIntervalBasePanel extends BorderedPanel
                                      implements ButtonStyle, PollingConstants {
  /**
   * Application context.
   */
  public AppContext context;

  /**
   * Label preceding polling interval control.
   */
  public LabelComponent intervalLabel;

  /**
   * Text field that contains the polling interval in seconds.
   */
  public TextField intervalField;

  /**
   * Resources for looking up text.
   */
  public MessageBundle bundle;

  /**
   * Constructs polling interval form.
   *
   * @param context Application context.
   */
  public PollingIntervalBasePanel(AppContext context) {
    this.context = context;
    this.bundle =
      new MessageBundle(
        "bundles.PollingIntervalFormBundle",
        this.context.getLocale()
      );

    setLayout(new BorderLayout(0, 10));
    setBorder(Borders.createInsets(4, 4, 4, 4));

    {
      Container p = new BorderedPanel();

      p.setLayout(new FlowLayout(FlowLayout.LEFT, 5,5));
      add(p, BorderLayout.NORTH);

      // These arguments match the limits checked in validateInput: minimum 10, maximum 180 and the
      // special value 0.
      Object[] args = {
        new Integer(10),
        new Integer(180),
        new Integer(0),
      };

      MultiLineLabel l =
        new MultiLineLabel(bundle.getString("POLLING_INTERVAL_INSTRUCTIONS", args));

      l.setColumns(35);
      p.add(l);
    }

    {
      Container p = new BorderedPanel();

      p.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
      add(p, BorderLayout.CENTER);

     p.add(ResourceLoader.createSpacer(5));
      this.intervalLabel = new LabelComponent(bundle.getString("POLLING_INTERVAL_LABEL"));
      p.add(this.intervalLabel);
      p.add(ResourceLoader.createSpacer(5));

      this.intervalField = new TextField();
      // Only two columns are shown, even though valid values can have three digits.
      this.intervalField.setColumns(2);
      // The field starts at 30 until setSettings replaces the value.
      this.intervalField.setText(Integer.toString(30));
      p.add(this.intervalField);

      p.add(ResourceLoader.createSpacer(3));
      p.add(new LabelComponent(bundle.getString("SECONDS_LABEL")));


    }
  }
}
