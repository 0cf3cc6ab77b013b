/*
 * Lists LAN ports in a five-column grid and, depending on the actions it was given, lets the user
 * edit a selection of them. setData accepts only an ArrayList. loadPorts filters it and builds one
 * row per remaining port, keeping the LanPort as each row's selected object. Later steps such as
 * refreshRow and onViewEditAction read the port back from that object. With no actions the form
 * acts as a summary. A single action of type 3 switches the title and help text to editing. Edit,
 * save and delete actions follow the grid's selection count.
 */
package unnamed;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;

public class PortTableForm extends ActionListPanel implements Sentinel, Constants, NumberConstants {
    
    public final MessageBundle bundle;
    /**
     * The full list last passed to loadPorts. filteredPorts holds the subset shown, in the same
     * order as the grid rows.
     */
    public ArrayList ports;
    public ArrayList filteredPorts;
    public ArrayList selectedPorts;
    
    public void setData(Object object) {
        // Null or any other type is ignored, and the grid keeps its rows.
        if(object == null || !(object instanceof ArrayList)) {
            return;
        } else {
            loadPorts((ArrayList)object);
        }
    }
    
    public void loadPorts(ArrayList ports) {
        this.ports = ports;
        this.filteredPorts = filterPorts(ports);
        
        // Rows are cleared before the early return, so an empty list leaves an empty grid.
        view.clearRows();
        if(filteredPorts == null || ports.size() <= 0) {
            return;
        }
        
        ItemModel[] portItems = new ItemModel[filteredPorts.size()];
        ListIterator i = filteredPorts.listIterator();
        for(int x=0;i.hasNext();x++) {
            LanPort port = (LanPort)i.next();
            // Columns: name, group member name, admin mode, oper mode (shown as disabled unless
            // oper state is 1), spanning tree state.
            ItemModel tempRow = portItems[x] = new ItemModel(view, new Object[] {
                port.getName(),
                port.getLanPortGroupMember().getName(),
                describeAdminMode(port),
                port.getOperState() == 1 ? describeOperMode(port) : bundle.getString("DISABLED"),
                port.isSpanningTreeEnabled() ? bundle.getString("ENABLED") : bundle.getString("DISABLED")} );
            // Stores the port on the row so it can be fetched with getSelected later.
            tempRow.setSelected(port);
        }
        view.addRows(portItems);
    }
    
    /**
     * Builds duplex text, then appends speed text. Duplex 2 with speed 2 yields OPER_DUPLEX_FULL
     * followed by OPER_SPEED_S_100.
     */
    public String describeOperMode(LanPort port) {
        String operMode = null;
        
        switch(port.getOperDuplex()) {
            case 1:
                operMode = bundle.getString("OPER_DUPLEX_HALF");
                break;
            case 2:
                operMode = bundle.getString("OPER_DUPLEX_FULL");
                break;
            default:
                break;
        }
        
        switch(port.getOperSpeed()) {
            case 1:
                operMode += bundle.getString("OPER_SPEED_S_10");
                break;
            case 2:
                operMode += bundle.getString("OPER_SPEED_S_100");
                break;
            case 3:
                operMode += bundle.getString("OPER_SPEED_S_1000");
                break;
            default:
                break;
        }
        
        return operMode;
    }
    
    /**
     * Maps admin media codes 1 to 7 to bundle strings. Any other code returns null.
     */
    public String describeAdminMode(LanPort port) {
        String adminMode = null;
        
        switch(port.getAdminMedia()) {
            case 1:
                adminMode = bundle.getString("DISABLED");
                break;
            case 2:
                adminMode = bundle.getString("AUTO_SENSE");
                break;
            case 3:
                adminMode = bundle.getString("HDX_10");
                break;
            case 4:
                adminMode = bundle.getString("FDX_10");
                break;
            case 5:
                adminMode = bundle.getString("HDX_100");
                break;
            case 6:
                adminMode = bundle.getString("FDX_100");
                break;
            case 7:
                adminMode = bundle.getString("FDX_1000");
                break;
            default:
                break;
        }
        return adminMode;
    }
    
    /**
     * Ports with a non-null memberOf are always left out. When any actions exist, a port must also
     * have port type 1.
     */
    public ArrayList filterPorts(ArrayList portList) {
        
        ArrayList result = new ArrayList();
        for(int index = 0; index < portList.size(); index++) {
            LanPort port = (LanPort)portList.get(index);
            //In summary display mode, take every port that is not a member of another.
            if(actions.size() == 0) {
                if(port.getMemberOf() == null) {
                    result.add(port);
                }
            } else {
                //In other display modes, the port type must also be 1.
                if((port.getMemberOf() == null) && (port.getPortType() == 1)) {
                    result.add(port);
                }
            }
        }
        return result;
    }
    
    //update enable status of action buttons, based upon selection state.
    public void updateActionStates() {
        SelectableGrid grid = view;
        int selectedCount = grid.getSelectedCount();
        ActionModel editAction = findAction(2);
        if(editAction != null) {
            editAction.setEnabled(selectedCount > 0);
        }
        ActionModel saveAction = findAction(3);
        if(saveAction != null) {
            saveAction.setEnabled(selectedCount >= 1);
        }
        ActionModel deleteAction = findAction(0);
        if(deleteAction != null) {
            deleteAction.setEnabled(selectedCount > 0);
        }
    }
    
    public void onViewEditAction() {
        // Collects the LanPort behind each selected row before opening the setup launcher with
        // them under PORTS.
        int selected[] = view.getSelectedIndices();
        
        selectedPorts = new ArrayList();
        
        for(int index = 0; index < selected.length; index++) {
            ItemModel row = view.getRow(selected[index]);
            LanPort port = (LanPort)row.getSelected();
            selectedPorts.add(port);
        }
        
        HashMap hashMap = new HashMap(5);
        hashMap.put(PORTS, selectedPorts);
        PortSetupLauncher portSetupLauncher = new PortSetupLauncher(context, this, hashMap);
        portSetupLauncher.open();
        
        // Runs after open() returns, re-reading the same ports to update their rows.
        for(int index = 0; index < selected.length; index++)
            refreshRow(view.getRow(selected[index]));
        
        view.repaint();
    }
    
    /**
     * Only the admin mode and spanning tree columns are rebuilt. The name, role and oper mode
     * columns keep their old text.
     */
    public void refreshRow(ItemModel row) {
        LanPort port = (LanPort)row.getSelected();
        Object[] columns = row.getItems();
        columns[2] = describeAdminMode(port);
        columns[4] = port.isSpanningTreeEnabled() ? bundle.getString("ENABLED") : bundle.getString("DISABLED");
    }
    
    public String getTitle() {
        // Zero actions gives the summary title. Exactly one action of type 3 gives the edit title.
        // Every other case uses the superclass title.
        if(actions.size() == 0) {
            return bundle.getString("SUMMARY_TITLE");
        } else if(actions.size() == 1) {
            ActionModel actionModel = (ActionModel)actions.get(0);
            switch(actionModel.getType()) {
                case 3:
                    return bundle.getString("EDIT_TITLE");
                default:
                    return super.getTitle();
            }
        } else {
            return super.getTitle();
        }
    }
    
    public PortTableForm(AppContext context, HashMap hash) {
        // The superclass receives the ACTIONS array from the map, and actions is read below to
        // pick the help text.
        super(context, (ActionModel[])hash.get(ACTIONS));
        bundle = new MessageBundle("bundles.PortTableFormBundle", context.getLocale());
        
        view.setColumns(new Segment[] {
            new Segment(bundle.getString("PORT_NAME"), 100),
            new Segment(bundle.getString("PORT_ROLE"), 100),
            new Segment(bundle.getString("ADMIN_MODE"), 75),
            new Segment(bundle.getString("OPER_MODE"), 75),
            new Segment(bundle.getString("SPAN_TREE_ADMIN"), 150)
        });
        
        view.setFixedSize(new Dimension(530, 120));
        
        instructionsLabel.setMaxWidth(400);
        if(actions.size() == 0) {
            setInstructionsText(bundle.getString("SUMMARY_HELP_TEXT"));
        } else if(actions.size() == 1) {
            ActionModel actionModel = (ActionModel)actions.get(0);
            switch(actionModel.getType()) {
                case 3:
                    setInstructionsText(bundle.getString("MODIFY_HELP_TEXT"));
                    break;
                default:
                    break;
            }
        }
        
        // Loads the ports last, after the columns exist.
        setData(hash.get(NumberConstants.PORTS));
    }
}
