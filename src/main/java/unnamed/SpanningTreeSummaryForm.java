/*
 * Shows spanning tree values read-only. The constructor takes the SpanningTreeMain stored under
 * SPANNING_TREE in the argument map, and setData copies each value into the matching label of
 * SpanningTreeSummaryPanel. Timing values are divided by 100 with integer division and followed by
 * the bundle's seconds word. Root, priority, root cost, root port and change count are shown as
 * they are. The dialog methods return this panel, a title from the bundle, no help id and a padded
 * layout.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;

public class SpanningTreeSummaryForm extends SpanningTreeSummaryPanel implements
    DialogContent, Sentinel, Constants, NumberConstants {

  public SpanningTreeMain settings;

  /**
   * Builds the page up once all the data needed to populate the fields has
   * all ready been fetched. This assumes the data is not null otherwise
   * the call is a NOOP.
   * 
   * @param spanningTreeSetup
   */
  public void setData(Object spanningTreeSetup) {
    // Anything other than a SpanningTreeMain, including null, leaves settings and every label
    // unchanged, so they keep their empty text.
    if ((spanningTreeSetup != null)
        && (spanningTreeSetup instanceof SpanningTreeMain)) {
      settings = (SpanningTreeMain) spanningTreeSetup;
      rootField.setText(settings.getDesignatedRoot());
      priorityField.setText(settings.getPriority().toString());
      // Integer division drops the remainder; for example, a stored 2050 is shown as 20 followed
      // by the seconds word.
      bridgeMaxAgeField.setText(new StringBuffer().append(
          Integer.toString(settings.getBridgeMaxAge().intValue() / 100)).append("  ").append(
          bundle.getString("SECONDS")).toString());
      bridgeHelloTimeField.setText(new StringBuffer().append(
          Integer.toString(settings.getBridgeHelloTime().intValue() / 100))
          .append("  ").append(bundle.getString("SECONDS")).toString());
      bridgeForwardDelayField.setText(new StringBuffer().append(
          Integer.toString(settings.getBridgeForwardDelay().intValue() / 100))
          .append(" ").append(bundle.getString("SECONDS")).toString());
      // These getters are turned into text with toString, so each must return a non-null object or
      // the call fails partway, after the earlier labels are already set.
      rootCostField.setText(settings.getRootCost().toString());
      rootPortField.setText(settings.getRootPort().toString());
      topChangesField.setText(settings.getTopChanges().toString());
      timeSinceField.setText(new StringBuffer().append(
          Integer.toString(settings.getTimeSinceTopChange().intValue() / 100))
          .append("  ").append(bundle.getString("SECONDS")).toString());
      holdTimeField.setText(new StringBuffer().append(
          Integer.toString(settings.getHoldTime().intValue() / 100)).append(
          "  ").append(bundle.getString("SECONDS")).toString());
      maxAgeField.setText(new StringBuffer().append(
          Integer.toString(settings.getMaxAge().intValue() / 100)).append("  ").append(
          bundle.getString("SECONDS")).toString());
      helloTimeField.setText(new StringBuffer().append(
          Integer.toString(settings.getHelloTime().intValue() / 100)).append(
          "  ").append(bundle.getString("SECONDS")).toString());
      forwardDelayField.setText(new StringBuffer().append(
          Integer.toString(settings.getForwardDelay().intValue() / 100))
          .append("  ").append(bundle.getString("SECONDS")).toString());
    }
  }

  // DialogContent methods
  
  public Component getComponent() {
    return this;
  }

  
  public String getTitle() {
    return bundle.getString("SPANNING_TREE_SUMMARY_TITLE");
  }

  
  public String getHelpId() {
    return null;
  }

  
  public boolean isPadded() {
    return true;
  }

  /**
   * A missing SPANNING_TREE entry gives null, which setData ignores, so the dialog opens with
   * blank values.
   */
  public SpanningTreeSummaryForm(AppContext context, HashMap args) {
    super(context);
    setData(args.get(SPANNING_TREE));
  }

}
