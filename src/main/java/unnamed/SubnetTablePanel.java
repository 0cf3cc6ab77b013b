package unnamed;

import java.awt.Dimension;
import java.util.HashMap;

/**
 * Desplays a table of subnets corresponding to interfaces on the
 * selected server.
 */
public class SubnetTablePanel extends DataTableForm implements Sentinel,
  NumberConstants {
    /**
     * Resources for looking up text.
     */
    public final MessageBundle bundle;

    /**
     * Type of subnet address (0 for server subnets, 1 for cache
     * subnets).
     */
    public final int subnetType;

    /**
     * Constructs subnet table panel for the given subnet type.
     *
     * @param context Application context.
     * @param selection Parameters holding the selected actions.
     * @param subnetType Type of subnet address (0 for server subnets,
     * 1 for cache subnets).
     */
    public SubnetTablePanel(AppContext context, HashMap selection,
      int subnetType) {
        super(context, (ActionModel[]) selection.get(OVERRIDE_CONTEXT), 11, null);

        this.subnetType = subnetType;

        // Type 0 uses role 2 (server) and type 1 uses role 3 (cache); any other type is rejected
        // here. The bundle must be set before the columns are labelled below.
        switch (subnetType) {
            case 0:
                bundle = new MessageBundle("bundles.ServerSubnetTableFormBundle", context.getLocale());
                setInstructions("lanPortGroupRef.role=2");

                break;
            case 1:
                bundle = new MessageBundle("bundles.CacheSubnetTableFormBundle", context.getLocale());
                setInstructions("lanPortGroupRef.role=3");

                break;
            default:
                throw new IllegalArgumentException("Unknown subnet type:" + subnetType);
        }

        // Add header to table columns.
        view.setColumns(
          new Segment[] {
              new Segment(bundle.getString("IP_ADDRESS_COL"), 125),
              new Segment(bundle.getString("PEER_IP_ADDRESS_COL"), 125),
              new Segment(bundle.getString("SUBNET_MASK_COL"), 125),
              new Segment(bundle.getString("FLOATING_ADDRESS_A_COL"), 125),
              new Segment(bundle.getString("FLOATING_ADDRESS_B_COL"), 125)
          });
        // Five columns of 125 pixels total 625 pixels, wider than the 480-pixel viewport, so the
        // table scrolls horizontally.
        view.setFixedSize(new Dimension(480, 120));

        instructionsLabel.setMaxWidth(480);

        // This is called here so the initial instruction text reflects the pending actions passed
        // in.
        applyPendingChanges();
    }

    /**
     * Extracts displayed data from table item model. This method
     * verifies the models subnet type matches the selected type and
     * creates a new ItemModel instance.
     *
     * @param item Raw data model to use for row.
     * @return null if type does not match. Otherwise returns a new
     * row ItemModel to display the table.
     */
    public ItemModel createRow(Identifiable item) {
        LocalIpSubnet model = (LocalIpSubnet) item;

        // Exit if model is not of correct type.
        switch (subnetType) {
            case 1:

                if (model.getLanPortGroup().getRole() != 3) return null;

                break;
            default:

                if (model.getLanPortGroup().getRole() != 2) return null;
        }

        // The array has six slots, but updateRow fills only the first five.
        ItemModel          row  = new ItemModel(view, new Object[6]);

        row.setSelected(model);

        updateRow(row);

        return row;
    }

    /**
     * Extracts data from associated table item model and populates
     * display columns.
     *
     * @param row Table model from which display data should be
     * taken.
     */
    public void updateRow(ItemModel row) {
        // Obtain underlying data model and fill out row's display
        // columns.
        Object[]    values  = row.getItems();
        LocalIpSubnet model   = (LocalIpSubnet) row.getSelected();
        Subnet      address = model.getAddressA();
        IpAddress   peer    = model.getAddressB();
        // The mask comes from the prefix length, for example a prefix of 24 gives 255.255.255.0.
        IpAddress   mask    = Subnet.maskFromPrefix(address.getPrefixLength());

        IpAddress floatingA = model.getFloatingAddressA();
        IpAddress floatingB = model.getFloatingAddressB();

        values[0] = address.getAddress().toString();
        values[1] = (peer != null) ? peer.toString() : null;
        values[2] = mask.toString();
        // A missing floating address and a zero floating address are both shown as the NONE text.
        values[3] = ((floatingA == null) || (floatingA.getValue() == 0)) ? bundle.getString("NONE") : floatingA.toString();
        values[4] = ((floatingB == null) || (floatingB.getValue() == 0)) ? bundle.getString("NONE") : floatingB.toString();
    }

    /**
     * Changes instruction area depending on pending actions: summary
     * instructions when nothing is pending, delete instructions when a
     * single delete action is pending.
     */
    public void applyPendingChanges() {
        String instructions;

        int    pending = actions.size();

        // The instructions change only when there is one pending delete (type 2) or nothing
        // pending. Otherwise the current search text is left unchanged.
        switch (pending) {
            case 1:

                switch (((ActionModel) actions.get(0)).getType()) {
                    case 2:
                        instructions = bundle.getString("DELETE_INSTRUCTIONS");

                        break;
                    default:
                        instructions = null;
                }

                break;

            case 0:
                instructions = bundle.getString("SUMMARY_INSTRUCTIONS");

                break;
            default:
                instructions = null;
        }

        if (instructions != null) setInstructionsText(instructions);
    }

    /**
     * Prompts user to confirm request to delete selected subnet
     * entries.
     */
    public void onDeleteAction() {
        int count = view.getSelectedCount();

        // Nothing is asked when no rows are selected.
        if (count == 0) return;

        Object[] args = {
            new Integer(count)
        };
        String   message = bundle.getString("CONFIRM_DELETE_MESSAGE", args);
        MultiLineLabel      l =
            new MultiLineLabel(message);
        l.setMaxWidth(400);
        int result = OptionPane.showConfirmDialog(this, l, bundle.getString("CONFIRM_DELETE_TITLE"), 0);

        // A result of 0 is treated as confirmation, and only then are the rows deleted.
        if (result == OptionPane.YES) deleteSelected();
    }

    /**
     * Dialog box or window title.
     * @return Component title.
     */
    public String getTitle() {
        if (actions.size() == 0) return bundle.getString("SUMMARY_TITLE");

        // The title rules match applyPendingChanges: no actions gives the summary title and a
        // single delete gives the delete title.
        if (actions.size() == 1) switch (((ActionModel) actions.get(0)).getType()) {
                case 2:
                    return bundle.getString("DELETE_TITLE");

                default:
                    break;
            }

        return super.getTitle();
    }
}
