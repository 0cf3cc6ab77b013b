/*
 * Shows local IP subnets as a three-column table of address, subnet mask and role label. createRow
 * wraps each record in an ItemModel and fills its cells through updateRow. updateRow derives the
 * mask from the prefix length and turns the port group role into a localised label.
 */
package unnamed;

import java.awt.Dimension;
import java.util.HashMap;

public class LocalSubnetTablePanel extends DataTableForm implements Sentinel, NumberConstants {
    public final MessageBundle bundle;

    public ItemModel createRow(Identifiable identifiable) {
        LocalIpSubnet subnetRecord = (LocalIpSubnet) identifiable;
        ItemModel itemModel = new ItemModel(view, new Object[3], subnetRecord);
        updateRow(itemModel);
        return itemModel;
    }

    /**
     * Writes into the ItemModel's own item array, so createRow has to size it to three cells
     * first.
     */
    public void updateRow(ItemModel itemModel) {
        Object[] itemArr = itemModel.getItems();
        LocalIpSubnet subnetRecord = (LocalIpSubnet) itemModel.getSelected();
        Subnet addressA = subnetRecord.getAddressA();
        IpAddress mask = Subnet.maskFromPrefix(addressA.getPrefixLength());
        itemArr[0] = addressA.getAddress().toString();
        itemArr[1] = mask.toString();
        itemArr[2] = accessLabel(subnetRecord.getLanPortGroup().getRole());
    }

    public void applyPendingChanges() {
        setInstructionsText(this.bundle.getString("SUMMARY_INSTRUCTIONS"));
    }

    /**
     * Role 2 maps to SERVER_ACCESS and 3 to CACHE_ACCESS; any other value, such as 0 or 1, falls
     * to DEFAULT_ACCESS.
     */
    public String accessLabel(int i) {
        switch (i) {
            case 2:
                return this.bundle.getString("SERVER_ACCESS");
            case 3:
                return this.bundle.getString("CACHE_ACCESS");
            default:
                return this.bundle.getString("DEFAULT_ACCESS");
        }
    }

    public String getTitle() {
        return this.bundle.getString("SUMMARY_TITLE");
    }

    public LocalSubnetTablePanel(AppContext appContext, HashMap hashMap) {
        // The action models come from the map under ACTION_MODELS; a value of another type fails
        // the cast here.
        super(appContext, (ActionModel[]) hashMap.get(ACTION_MODELS), 11, null);
        this.bundle = new MessageBundle("bundles.LocalSubnetTableFormBundle", appContext.getLocale());
        view.setColumns(new Segment[]{new Segment(this.bundle.getString("IP_ADDRESS_COL"), 100), new Segment(this.bundle.getString("SUBNET_MASK_COL"), 100), new Segment(this.bundle.getString("ROLE_COL"), 100)});
        // The preferred width of 340 covers the three 100-wide columns, and the instructions label
        // wraps at the same width before applyPendingChanges sets its text.
        view.setPreferredSize(new Dimension(340, 120));
        instructionsLabel.setMaxWidth(340);
        applyPendingChanges();
    }
}
