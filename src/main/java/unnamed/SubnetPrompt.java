/*
 * Starts adding a server (form type 0) or a cache (form type 1) by querying the device for subnets
 * with the matching role. If any subnets come back, a host edit dialog opens with them. If none
 * do, the user is asked whether to define one and, on yes, the subnet type editor starts for the
 * same form type. The busy indicator covers the query and is hidden on both success and failure.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JOptionPane;

public class SubnetPrompt
  implements Sentinel, NumberConstants
{
  public final AppContext session;
  public final Component owner;


  public void addEntry(final int formType)
  {
    String midFilter;
    // Any type other than 0 or 1 throws before a request is made.
    switch (formType)
    {
      case 0:
        midFilter = "lanPortGroupRef.role=2";
        break;
      case 1:
        midFilter = "lanPortGroupRef.role=3";
        break;
      default:
        throw new IllegalArgumentException("Unknown form type:"
                                           + formType);
    }

    final ArrayList entries = new ArrayList(8);

    Callback handler = new Callback()
    {

      public void onResult(Object event)
      {
        // Only a YES answer starts the subnet editor; any other answer just hides the busy
        // indicator.
        if (entries.size() != 0)
        {
          submitEntry(entries, formType);
        }
        else if (OptionPane.showOptionDialog(owner, createSubnetMessage(formType),
                                             "No Subnet Defined",
                                             0,
                                             JOptionPane.QUESTION_MESSAGE) == OptionPane.YES)
        {
          // we have no subnet defined- if the user wants to add one, switch
          // to the subnet editor
          SubnetTypeSaver finder = new SubnetTypeSaver(session, owner, true);

          switch (formType)
          {
            case 0:
              finder.applySubnetType(0);
              break;
            case 1:
              finder.applySubnetType(1);
              break;
          }
        }

        ResourceLoader.hideBusy(session, owner);
      }


      public void onError(Throwable ex)
      {
        ResourceLoader.hideBusy(session, owner);
        // Failures other than DataFormatException show only the exception's message.
        if (!(ex instanceof DataFormatException))
        {
          OptionPane.showMessageDialog(owner,
                                       "Error: "
                                       + ex.getMessage(),
                                       "Load Error",
                                       JOptionPane.ERROR_MESSAGE);
        }
      }

    };
    // With a single request, the task itself receives the query result, so no counting callback is
    // used.
    BackgroundTask handleTask = new BackgroundTask(session, handler, owner, 1);

    // make the request to the device for the current values
    Marker hostRequest = session.getRequestQueue().query(11, midFilter,
        entries, 0,
        handleTask);

    handleTask.addCancelable(hostRequest);

    // let the user know we're in the middle of something
    ResourceLoader.showBusy(session, owner);

  }


  /**
   * Builds a label with a maximum width of 450 that holds the question for the given form type;
   * types other than 0 and 1 throw.
   */
  public Object createSubnetMessage(int formType)
  {
    MultiLineLabel label = new MultiLineLabel();
    label.setMaxWidth(450);

    String text;
    switch (formType)
    {
      case 0:
        text = "Before adding a server, you need to define at least one server subnet. Would you like to define a server subnet now?";
        break;
      case 1:
        text = "Before adding a cache, you need to define at least one cache subnet. Would you like to define a cache subnet now?";
        break;
      default:
        throw new IllegalArgumentException("Unknown form type:"
                                           + formType);
    }

    label.setText(text);

    return label;
  }


  public void submitEntry(ArrayList entries, int formType)
  {
    HashMap args = new HashMap(5);
    args.put(KEY_SUBNETS, entries);
    args.put(KEY_FORM_TYPE, new Integer(formType));
    PhysicalHostEditPanel panel = new PhysicalHostEditPanel(session, args);

    FormDialog dialog = new FormDialog(session, panel);
    dialog.showDialog(owner);

  }


  public SubnetPrompt(AppContext session, Component owner)
  {
    this.session = session;
    this.owner = owner;
  }
}
