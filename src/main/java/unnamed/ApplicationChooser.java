package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.TextField;
import java.util.HashMap;

/**
 * ApplicationChooser allows the user to survey the set of Application
 * Definitions and choose one to use in creating an SLB service.
 * 
 */

public class ApplicationChooser extends BorderedPanel implements DialogContent, Sentinel, NumberConstants {

  //-------------------------
  //
  //        FIELDS
  //

  public final AppContext context;
  public final ApplicationSummaryPanel list;
  public final LabelComponent selectedLabel;
  public final SelectableGrid table;

  // Returns the selected application (or null if none selected)
  public Application getSelectedApplication() {
    // A negative index means no row is selected, and null is returned.
    int row = table.getLastSelectedIndex();
    Application app;
    if (row >= 0) {
      app = (Application) table.getRow(row).getSelected();
    }
    else
      app = null;
    return app;
  }

  //returns the list's editable field that can have focus set
  public TextField getSearchField() {
    return list.getSearchField();
  }

  //-------------------------
  //
  //    DialogContent METHODS
  //

  public Component getComponent() {
    return this;
  }

  public String getTitle() {
    return "Application Chooser";
  }

  public String getHelpId() {
    return null;
  }

  public boolean isPadded() {
    return true;
  }

  //-------------------------
  //
  //       CONSTRUCTOR
  //

  public ApplicationChooser(AppContext context, HashMap datamap) {
    this.context = context;
    setLayout( new BorderLayout( 0, 8 ) );
    list = new ApplicationSummaryPanel(context, datamap);
    table = list.getTable();

    add( list, BorderLayout.CENTER );

    // Show the selected application
    BorderedPanel topPanel = new BorderedPanel();
    topPanel.setLayout( new BorderLayout(5, 0) );
    add( topPanel, BorderLayout.SOUTH );
    topPanel.add( new LabelComponent("Selected Application:"), BorderLayout.WEST );
    selectedLabel = new LabelComponent();
    topPanel.add( selectedLabel, BorderLayout.CENTER );

    // listen to chooser to update the selected application
    table.addSelectionListener(
      new ListChangeListener() {
        // Keeps the "Selected Application" label in step with the grid. The label is cleared when
        // the selection becomes empty.
        public void onChange(ListChangeEvent evt) {
          int row = table.getLastSelectedIndex();
          if (row >= 0) {
            Application app = (Application) table.getRow(row).getSelected();
            selectedLabel.setText( app.getName() );
          }
          else
            selectedLabel.setText(null);
        }
      }
    );
  }

}
