package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;

/**
 * Provides form to edit port parameters from hardware port summary page.
 */
public class PortSetupPanel extends PortSetupBasePanel implements SavableForm, Sentinel, Constants, NumberConstants {
     /**
      * List of ports to configure.
      */
     public ArrayList  ports;

     /**
      * Flag to indicate whether spanning tree is enabled on all ports.
      */
     public boolean allEnabled;

     /**
      * Constructs panel with components arranged in one column and used to
      * enter edit port parameters.
      *
      * @param context Application context.
      * @param selection hashmap
      */
     public PortSetupPanel(final AppContext context, HashMap selection) {
          super(context);

          // The selection must hold a port list under PORTS_CONTEXT, because refresh iterates it
          // without checking for null.
          this.ports = (ArrayList) selection.get(PORTS_CONTEXT);

          refresh();
     }

     /**
      * Refreshes component with new data based on selected ports.
      */
     public void refresh() {

          // Port IDs are appended to whatever label text is already there. The first ID is
          // separated by three spaces and the rest by a comma, for example "Ports:   1, 2".
          int count = 0;
          ListIterator iterator = ports.listIterator();
          while(iterator.hasNext()) {
               if (count == 0)
                    selectedPortsLabel.setText(selectedPortsLabel.getText() + "   " + ((LanPort) iterator.next()).getId() );
               else
                    selectedPortsLabel.setText(selectedPortsLabel.getText() + ", " + ((LanPort) iterator.next()).getId() );
               count++;
          }

          // These are the full seven mode choices. Their order matches codes 1 to 7 in
          // getModeLabel.
          adminModeChoice.addItem(bundle.getString("DISABLED"));
          adminModeChoice.addItem(bundle.getString("AUTOSENSE"));
          adminModeChoice.addItem(bundle.getString("HDX_10"));
          adminModeChoice.addItem(bundle.getString("FDX_10"));
          adminModeChoice.addItem(bundle.getString("HDX_100"));
          adminModeChoice.addItem(bundle.getString("FDX_100"));
          adminModeChoice.addItem(bundle.getString("FDX_1000"));


          // Each port whose kind is 1, 2 or 4 replaces the whole list, so the last such port in
          // the selection decides which modes are offered.
          for( int i = 0 ; i < ports.size() ; i++)
          {
               switch( ((LanPort) ports.get(i)).getPortKind())
               {
                    case 1: adminModeChoice.removeAll();
                                                   adminModeChoice.addItem(bundle.getString("DISABLED"));
                                                   adminModeChoice.addItem(bundle.getString("AUTOSENSE"));
                                                   adminModeChoice.addItem(bundle.getString("HDX_10"));
                                                   adminModeChoice.addItem(bundle.getString("FDX_10"));
                                                   adminModeChoice.addItem(bundle.getString("HDX_100"));
                                                   adminModeChoice.addItem(bundle.getString("FDX_100"));
                               break;


                    case 2: adminModeChoice.removeAll();
                                                   adminModeChoice.addItem(bundle.getString("DISABLED"));
                                                   adminModeChoice.addItem(bundle.getString("FDX_100"));
                               break;


                    case 4: adminModeChoice.removeAll();
                                                          adminModeChoice.addItem(bundle.getString("DISABLED"));
                                                          adminModeChoice.addItem(bundle.getString("AUTOSENSE"));
                               break;


               }
          }


          ListIterator i = ports.listIterator();
          // -1 means either no ports or mixed admin modes. In both cases a "select one" entry is
          // put first, which validateInput then rejects.
          int state = -1;

          // if the ports have different admin modes, an empty item will be added
          if(i.hasNext()) {
               state = ((LanPort) i.next()).getAdminMedia();
          }
          while(i.hasNext()) {
               if (state != ((LanPort) i.next()).getAdminMedia()) {
                    state = -1;
                    break;
               }
          }
          // If the common mode is not among the offered items, select has nothing to match.
          if (state != -1)
               adminModeChoice.select(getModeLabel(state));
          else
               adminModeChoice.insert(bundle.getString("SELECT_ONE"), 0);



          // The box is checked only when the list is non-empty and every port has spanning tree
          // enabled.
          allEnabled = false;

          // determine checkbox state
          for(ListIterator j = ports.listIterator(); j.hasNext();) {
               if (((LanPort) j.next()).isSpanningTreeEnabled() == false) {
                    allEnabled = false;
                    break;
               }
               else
                    allEnabled = true;
          }
          spanTreeCheckbox.setState(allEnabled);
     }


     /**
      * returns label corresponding to the media speed
      */
     public String getModeLabel(int port_type) {
          // Codes outside 1 to 7 return null.
          String label = null;
          // switch based on the mode type
          switch(port_type)
          {
               case 1:   // if mode is DISABLED set the label to "DISABLED"
                        label = bundle.getString("DISABLED");
                        break;

               case 2:   // if mode is AUTOSENSE set the label to "AUTOSENSE"
                        label = bundle.getString("AUTOSENSE");
                        break;

               case 3:   // if mode is HDX_10 set the label to "HDX_10"
                        label = bundle.getString("HDX_10");
                        break;

               case 4:   // if mode is FDX_10 set the label to "FDX_10"
                        label = bundle.getString("FDX_10");
                        break;

               case 5:   // if mode is HDX_100 set the label to "HDX_100"
                        label = bundle.getString("HDX_100");
                        break;

               case 6:   // if mode is FDX_100 set the label to "FDX_100"
                        label = bundle.getString("FDX_100");
                        break;

               case 7:   // if mode is FDX_1000 set the label to "FDX_1000"
                        label = bundle.getString("FDX_1000");
                        break;
          }
          return label;
     }

     /**
      * returns port type based on the label
      */
     public int getModeFromLabel(String label) {

          if(StringUtil.equalsNullSafe(label, bundle.getString("DISABLED")))
               return 1;

          if(StringUtil.equalsNullSafe(label, bundle.getString("AUTOSENSE")))
               return 2;

          if(StringUtil.equalsNullSafe(label, bundle.getString("HDX_10")))
               return 3;

          if(StringUtil.equalsNullSafe(label, bundle.getString("FDX_10")))
               return 4;

          if(StringUtil.equalsNullSafe(label, bundle.getString("HDX_100")))
               return 5;

          if(StringUtil.equalsNullSafe(label, bundle.getString("FDX_100")))
               return 6;

          if(StringUtil.equalsNullSafe(label, bundle.getString("FDX_1000")))
               return 7;

          // Any label that matches no mode, including the "select one" placeholder, maps to 2
          // (autosense).
          return 2;
     }

     /**
      * Check if the fields are in a valid state for saving.
      *
      * @throws ValidationException If any of the fields are not in a valid
      * state.
      */
     public void validateInput() throws ValidationException {
          // Saving is refused while the placeholder is selected, which happens when the selected
          // ports had mixed modes.
          if(StringUtil.equalsNullSafe(adminModeChoice.getSelectedItem(), bundle.getString("SELECT_ONE")))
               throw new ValidationException(bundle.getString("SELECT_ADMIN_MODE"));
     }

     /**
      * Save components to selected PortRecords. Creates an operation
      * task and submits request to broker.
      *
      * @param bridge Callback to invoke after operation.
      */
     public void save(Callback bridge) {
          // get admin mode and span tree parameters from panel
          int adminMode    = getModeFromLabel(adminModeChoice.getSelectedItem());
          boolean spanTree = spanTreeCheckbox.getState();
          // create a new array list to collect new information
          ArrayList changed = new ArrayList();
          // iterate through all selected ports
          for (ListIterator i = ports.listIterator(); i.hasNext(); ) {
               // create a new record to be committed
               LanPort port = (LanPort) i.next();
               // Copies are edited instead of the loaded records, so the originals stay unchanged
               // if the save fails or is cancelled.
               LanPort copy = new LanPort(context, port.getId());
               // copy contents from the port
               copy.copyFrom(port);
               // set the mode and span tree parameters from panel
               copy.setAdminMedia(adminMode);
               copy.setSpanningTreeEnabled(spanTree);
               // add the record to array list to be committed
               changed.add(copy);
          }
          // create the new operation task and set the broker
          BackgroundTask operation =
               new BackgroundTask(
                    context,
                    bridge,
                    this,
                    2);
          // All copies are submitted in one apply request, and the same admin mode and spanning
          // tree setting are applied to every port.
          operation.addCancelable(
               context.getRequestQueue().apply(changed, operation));

     }

     public Component getComponent() {
          return this;
     }

     public String getTitle() {
          return bundle.getString("PORT_SETUP_TITLE");
     }

     public String getHelpId() {
          return null;
     }

     public boolean isPadded() {
          return true;
     }
}
