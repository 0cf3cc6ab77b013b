package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JOptionPane;

/**
 * Loads the data for the service wizard and then shows the wizard.
 */
public class ResultLoader implements Sentinel, NumberConstants  {

//-----------------------------------------------------------------------//
// Member Variables
//-----------------------------------------------------------------------//

   /** The application context. */
   public final AppContext context;

   /** The parent component requesting the load. */
   public final Component parent;

//-----------------------------------------------------------------------//
// Public Methods
//-----------------------------------------------------------------------//

   /**
    * Loads all the data objects.
    */
   public void loadAll() {
      final ArrayList applications = new ArrayList(256);
      final ArrayList balanceSpecs = new ArrayList(8);
      final ArrayList cacheSpecs = new ArrayList(8);
      final ArrayList origins = new ArrayList(8);

      // Callback used by all server operations.
      final Callback callback = new Callback() {
         // The delegate receives the five results in the order they arrived. Only the device info
         // is taken from that array, and the lists are filled in place by the fetch calls.
         public void onResult(final Object result) {
            SubsystemInfo deviceInfo = null;
            Object[] results = (Object[])result;

            // The last SubsystemInfo in the array is used. If there is none, null is passed on.
            for (int i = results.length - 1; i >= 0; i--) {
               if (results[i] instanceof SubsystemInfo) {
                  deviceInfo = (SubsystemInfo)(results[i]);
                  break;
               }
            }

            // Results are shown before the loading indicator is hidden.
            showResults(applications, balanceSpecs, cacheSpecs, origins, deviceInfo);
            ResourceLoader.hideBusy(context, parent);
         }


         public void onError(final Throwable t) {
            ResourceLoader.hideBusy(context, parent);

            // DataFormatException is not shown in a dialog here; only other errors are. The
            // loading indicator is hidden in both cases.
            if (!(t instanceof DataFormatException)) {
               OptionPane.showMessageDialog(parent,
                  ResultUtil.buildErrorMessage(
                  "Error: ", t),
                  "Load Error",
                  JOptionPane.ERROR_MESSAGE);
            }
         }
      };

      // Top level callback. Collects the results of all five server
      // operations before passing them on.
      final BackgroundTask operation = new BackgroundTask(context, callback,
         parent, 1);

      // The count of 5 must equal the four fetch calls plus the one request call below. With
      // fewer, a delegate would be called early, and with more, it would never be called.
      final Callback countingCallback = new CountingCallback(operation, 5);

      final Marker applicationsRequest = context.getRequestQueue().query(
            14, null, applications, 0, countingCallback);
      final Marker balanceRequest = context.getRequestQueue().query(
            16, "headerTranslation=2", balanceSpecs, 0, countingCallback);
      final Marker cacheRequest = context.getRequestQueue().query(
            16, "headerTranslation=1", cacheSpecs, 0, countingCallback);
      final Marker originsRequest = context.getRequestQueue().query(
            13, "_iorigin=2", origins, 0, countingCallback);
   
      // This request's Marker is not kept, so it is not registered with the operation.
      context.getRequestQueue().fetchObject(1, 1, countingCallback);

      // The BackgroundTask needs the cancelable objects.
      operation.addCancelable(applicationsRequest);
      operation.addCancelable(balanceRequest);
      operation.addCancelable(cacheRequest);
      operation.addCancelable(originsRequest);

      ResourceLoader.showBusy(context, parent);
   }

   /**
    * Shows the results.
    *
    * @param applications The loaded applications.
    * @param balanceSpecs The balance profiles, loaded with translation 2.
    * @param cacheSpecs The cache profiles, loaded with translation 1.
    * @param origins The loaded origins.
    * @param info The device information.
    */
   public void showResults(final ArrayList applications,
                              final ArrayList balanceSpecs,
                              final ArrayList cacheSpecs,
                              final ArrayList origins,
                              final SubsystemInfo info) {
      HashMap table = new HashMap(7);
      table.put(VALUE_1, applications);
      table.put(VALUE_2, balanceSpecs);
      table.put(VALUE_26, cacheSpecs);
      table.put(VALUE_6, origins);
      table.put(VALUE_4, info);

      final ServiceWizardForm form = new ServiceWizardForm(context, table);
      final FormPoster poster = new FormPoster(context, form);
      poster.showDialog(parent, false);
   }

//-----------------------------------------------------------------------//
// Constructors
//-----------------------------------------------------------------------//

   /**
    * Creates a ResultLoader.
    *
    * @param context The application context.
    * @param parent The parent component requesting the load.
    */
   public ResultLoader(AppContext context, Component parent) {
      this.context = context;
      this.parent = parent;
   }
}
