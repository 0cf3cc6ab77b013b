/*
 * Lays out an editable form of four numeric fields, a priority and three timing values, under an
 * instruction label inside an inset of 8 on every side. SpanningTreeSetupForm extends this panel:
 * it fills the fields from a SpanningTreeMain divided by 100, then validates and saves them. The
 * fields are public so that subclass can reach them.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.TextField;

public class SpanningTreeSetupPanel extends BorderedPanel implements
    ButtonStyle {

  public AppContext context;
  public MessageBundle bundle;

  public TextField priorityField;
  public TextField maxAgeField;
  public TextField helloTimeField;
  public TextField forwardDelayField;

  public SpanningTreeSetupPanel(AppContext newContext) {
    context = newContext;
    bundle = new MessageBundle(
        "bundles.SpanningTreeSetupFormBundle", context.getLocale());

    setLayout(new BorderLayout(0, 8));
    setBorder(Borders.createInsets(8, 8, 8, 8));

    BorderedPanel panel = new BorderedPanel();
    panel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
    add(panel, BorderLayout.NORTH);

    MultiLineLabel instructions = new MultiLineLabel(bundle
        .getString("INSTRUCTIONS"));
    instructions.setMaxWidth(300);
    panel.add(instructions);

    panel = new BorderedPanel();
    panel.setLayout(new TableLayout("cols=2, padx=2, pady=2"));
    add(panel, BorderLayout.CENTER);

    panel.add(new LabelComponent(bundle.getString("PRIORITY")), "halign=left");
    // The fields start empty; six columns fit a five-digit priority such as 65535, the validator's
    // upper bound, while each timing field gets three.
    priorityField = new TextField("");
    priorityField.setColumns(6);
    panel.add(priorityField, "halign=left");

    panel.add(new LabelComponent(bundle.getString("BRIDGE_MAX_AGE")),
        "halign=left");

    // Each timing field shares a left-aligned flow panel with a 5-unit spacer and a seconds
    // caption, and that whole panel fills the right-hand cell of its table row.
    BorderedPanel p = new BorderedPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    maxAgeField = new TextField("");
    maxAgeField.setColumns(3);
    p.add(maxAgeField, "halign=left");
    p.add(ResourceLoader.createSpacer(5));
    p.add(new LabelComponent(bundle.getString("SECONDS")));
    panel.add(p);

    panel.add(new LabelComponent(bundle.getString("BRIDGE_HELLO_TIME")),
        "halign=left");

    p = new BorderedPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    helloTimeField = new TextField("");
    helloTimeField.setColumns(3);
    p.add(helloTimeField, "halign=left");
    p.add(ResourceLoader.createSpacer(5));
    p.add(new LabelComponent(bundle.getString("SECONDS")));
    panel.add(p);

    panel.add(new LabelComponent(bundle.getString("BRIDGE_FORWARD_DELAY")),
        "halign=left");

    p = new BorderedPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    forwardDelayField = new TextField("");
    forwardDelayField.setColumns(3);
    p.add(forwardDelayField, "halign=left");
    p.add(ResourceLoader.createSpacer(5));
    p.add(new LabelComponent(bundle.getString("SECONDS")));
    panel.add(p);

  }
}
