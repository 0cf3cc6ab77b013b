/*
 * Lays out a read-only summary of thirteen spanning tree values under an instruction label, inside
 * an inset of 8 on every side. Each value label starts empty and is a public field.
 * SpanningTreeSummaryForm extends this panel and fills those labels in setData. Captions come from
 * the summary bundle loaded for the context locale, which the subclass also uses for its title and
 * seconds word.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

public class SpanningTreeSummaryPanel extends BorderedPanel implements
    ButtonStyle {

  public final int width = 320;

  public AppContext context;
  /**
   * The bundle is set in the constructor before any caption is looked up, and it stays available
   * to the subclass.
   */
  public MessageBundle bundle;

  public LabelComponent rootField;
  public LabelComponent priorityField;
  public LabelComponent bridgeMaxAgeField;
  public LabelComponent bridgeHelloTimeField;
  public LabelComponent bridgeForwardDelayField;
  public LabelComponent rootCostField;
  public LabelComponent rootPortField;
  public LabelComponent topChangesField;
  public LabelComponent timeSinceField;
  public LabelComponent holdTimeField;
  public LabelComponent maxAgeField;
  public LabelComponent helloTimeField;
  public LabelComponent forwardDelayField;

  public SpanningTreeSummaryPanel(AppContext newContext) {
    
    context = newContext;
    bundle = new MessageBundle("bundles.SpanningTreeSummaryFormBundle",
        context.getLocale());

    setLayout(new BorderLayout(0, 8));
    setBorder(Borders.createInsets(8, 8, 8, 8));

    BorderedPanel panel = new BorderedPanel();
    panel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
    add(panel, BorderLayout.NORTH);

    MultiLineLabel instructions = new MultiLineLabel(bundle
        .getString("INSTRUCTIONS"));
    // The instruction label is sized by a column count of 35 here.
    instructions.setColumns(35);
    panel.add(instructions);

    // Caption and value are added in alternating pairs, thirteen in all, so the order of these
    // adds decides which caption sits beside which value.
    panel = new BorderedPanel();
    panel.setLayout(new TableLayout("cols=2, padx=2, pady=2"));
    add(panel, BorderLayout.CENTER);

    panel.add(new LabelComponent(bundle.getString("ROOT")), "halign=left");
    rootField = new LabelComponent("");
    panel.add(rootField, "halign=left");

    panel.add(new LabelComponent(bundle.getString("PRIORITY")), "halign=left");
    priorityField = new LabelComponent("");
    panel.add(priorityField, "halign=left");

    // The three bridge rows are filled from the bridge getters, while the later max age, hello
    // time and forward delay rows are filled from separate getters in the subclass.
    panel.add(new LabelComponent(bundle.getString("BRIDGE_MAX_AGE")),
        "halign=left");
    bridgeMaxAgeField = new LabelComponent("");
    panel.add(bridgeMaxAgeField, "halign=left");

    panel.add(new LabelComponent(bundle.getString("BRIDGE_HELLO_TIME")),
        "halign=left");
    bridgeHelloTimeField = new LabelComponent("");
    panel.add(bridgeHelloTimeField, "halign=left");

    panel.add(new LabelComponent(bundle.getString("BRIDGE_FORWARD_DELAY")),
        "halign=left");
    bridgeForwardDelayField = new LabelComponent("");
    panel.add(bridgeForwardDelayField, "halign=left");

    panel.add(new LabelComponent(bundle.getString("ROOT_COST")), "halign=left");
    rootCostField = new LabelComponent("");
    panel.add(rootCostField, "halign=left");

    panel.add(new LabelComponent(bundle.getString("ROOT_PORT")), "halign=left");
    rootPortField = new LabelComponent("");
    panel.add(rootPortField, "halign=left");

    panel
        .add(new LabelComponent(bundle.getString("TOP_CHANGES")), "halign=left");
    topChangesField = new LabelComponent("");
    panel.add(topChangesField, "halign=left");

    // The time-since value, like hold time and the other timing rows, is shown in whole seconds
    // after the subclass divides by 100.
    panel.add(new LabelComponent(bundle.getString("TIME_SINCE")), "halign=left");
    timeSinceField = new LabelComponent("");
    panel.add(timeSinceField, "halign=left");

    panel.add(new LabelComponent(bundle.getString("HOLD_TIME")), "halign=left");
    holdTimeField = new LabelComponent("");
    panel.add(holdTimeField, "halign=left");

    panel.add(new LabelComponent(bundle.getString("MAX_AGE")), "halign=left");
    maxAgeField = new LabelComponent("");
    panel.add(maxAgeField, "halign=left");

    panel.add(new LabelComponent(bundle.getString("HELLO_TIME")), "halign=left");
    helloTimeField = new LabelComponent("");
    panel.add(helloTimeField, "halign=left");

    panel
        .add(new LabelComponent(bundle.getString("FORWARD_DELAY")), "halign=left");
    forwardDelayField = new LabelComponent("");
    panel.add(forwardDelayField, "halign=left");

  }
}
