package unnamed;

import java.awt.Component;
import java.util.HashMap;

/**
 * Loads {@link SubnetTablePanel} in a modal dialog box.
 */
public class SubnetTableLauncher implements Sentinel, NumberConstants,
  SelectionListener {
  /**
   * Context in which the application is run.
   */
  public final AppContext context;

  /**
   * List of selected subnets to load into table.
   */
  public final ActionModel[] subnets;

  /**
   * Parent component for modal dialog box.
   */
  public final Component parent;

  /**
   * Constructs loader for opening SubnetTablePanel in a modal
   * dialog box with no selected models from the main table panel.
   *
   * @param context Context in which the application is run.
   * @param parent Parent component for modal dialog box.
   */
  public SubnetTableLauncher(AppContext context, Component parent) {
    // With no selection, an empty array is passed instead of null, so the panel always receives an
    // array.
    this(context, new ActionModel[0], parent);
  }

  /**
   * Constructs loader for opening SubnetTablePanel in a modal
   * dialog box based on one model selected from the main table panel.
   *
   * @param context Context in which the application is run.
   * @param subnet Selected subnet to use as the record for the form.
   * @param parent Parent component for modal dialog box.
   */
  public SubnetTableLauncher(AppContext context, ActionModel subnet,
    Component parent) {
    // A single selected subnet is wrapped in a one-element array.
    this(context, new ActionModel[] { subnet }, parent);
  }

  /**
   * Constructs loader for opening SubnetTablePanel in a modal
   * dialog box based on multiple models selected from the main table
   * panel.
   *
   * @param context Context in which the application is run.
   * @param subnets Set of selected subnets to use as the records for
   * form.
   * @param parent Parent component for modal dialog box.
   */
  public SubnetTableLauncher(AppContext context, ActionModel[] subnets,
    Component parent) {
    this.context = context;
    this.subnets = subnets;
    this.parent  = parent;
  }

  /**
   * Opens a SubnetTablePanel dialog box for the selected subnet type.
   *
   * @param index Subnet type to display.
   */
  public void onSubnetTypeSelected(int index) {
    // The selected index is passed straight through as the subnet type, and SubnetTablePanel
    // rejects any value other than 0 or 1.
    openSubnetDialog(index);
  }

  /**
   * Launches a modal dialog box using a SubnetTablePanel to edit the
   * table.
   *
   * @param subnetType Type of subnet to display.
   */
  public void openSubnetDialog(int subnetType) {
    // Collect the data models into a single object and attach them
    // as a key to the context we pass to the Panel.
    HashMap context =
      new HashMap(5);
    // The panel reads this array back from OVERRIDE_CONTEXT.
    context.put(
      OVERRIDE_CONTEXT,
      this.subnets);

    // Open panel in a modal dialog window attached to parent.
    SubnetTablePanel summary =
      new SubnetTablePanel(this.context, context, subnetType);
    (new DialogView(
      this.context,
      summary)).showModal(parent);
  }
}
