/*
 * Builds a search bar above a scrollable grid. The bar holds a label, a text field and the Search
 * Now and Clear Search buttons, chained left to right by strut constraints. The grid below has a
 * raised border and four columns, Name, Description, Protocol and Port, all of which take part in
 * filtering. This class attaches no listeners; subclasses fill the table and wire the field and
 * buttons, telling the buttons apart by their commands "search" and "clear".
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.TextField;

public class SearchTablePanel extends BorderedPanel implements ButtonStyle
{
  /**
   * Both buttons are at least 55 pixels wide; the maximum of 32767 on both axes leaves the size
   * group room to grow them.
   */
  public static final Dimension buttonMinSize = new Dimension ( 55, 0 );
  public static final Dimension buttonMaxSize = new Dimension ( 32767, 32767 );
  /**
   * One pixel of margin above and below each button label, and three to the left and right.
   */
  public static final Insets buttonInsets = new Insets ( 1, 3, 1, 3 );

  public TextField searchField;
  public BevelButton searchButton;
  public BevelButton clearButton;

  public ScrollContainer scroller;

  public SelectableGrid table;

  public SelectableGrid getTable ( ) { return table; }
  public TextField getSearchField ( ) { return searchField; }

  public SearchTablePanel ( )
  {
    setLayout(new BorderLayout(0,8));

    StrutLayout p_layout = new StrutLayout();
    p_layout.setGap(7);

    Container p_form = new BorderedPanel();
    p_form.setLayout(p_layout);
    add(p_form, "North");

    LabelComponent p_labelSearch = new LabelComponent("Search for:");
    p_form.add(p_labelSearch);

    searchField = new TextField();
    searchField.setColumns(15);
    // Each constraint pins a component's middle-left point to the middle-right point of the one
    // before it: the gap is 5 after the label, 10 before Search Now and 5 between the two buttons.
    p_form.add(searchField, new StrutLayout.StrutConstraint(p_labelSearch, StrutLayout.MID_RIGHT, StrutLayout.MID_LEFT, StrutLayout.EAST, 5));

    searchButton = new BevelButton();
    searchButton.setName("searchButton");
    searchButton.setText("Search Now");
    searchButton.setActionCommand("search");
    searchButton.setMargin(buttonInsets);
    searchButton.setMinimumSize(buttonMinSize);
    searchButton.setMaximumSize(buttonMaxSize);
    p_form.add(searchButton, new StrutLayout.StrutConstraint(searchField, StrutLayout.MID_RIGHT, StrutLayout.MID_LEFT, StrutLayout.EAST, 10));

    clearButton = new BevelButton();
    clearButton.setName("clearButton");
    clearButton.setText("Clear Search");
    clearButton.setActionCommand("clear");
    clearButton.setMargin(buttonInsets);
    clearButton.setMinimumSize(buttonMinSize);
    clearButton.setMaximumSize(buttonMaxSize);
    p_form.add(clearButton, new StrutLayout.StrutConstraint(searchButton, StrutLayout.MID_RIGHT, StrutLayout.MID_LEFT, StrutLayout.EAST, 5));
    
    // The size group gives the two buttons equal width and height.
    StrutLayout.SizeGroup p_sizer = p_layout.createSizeGroup();
    p_sizer.add(searchButton,StrutLayout.BOTH);
    p_sizer.add(clearButton,StrutLayout.BOTH);

    BorderedPanel p_gridPanel = new BorderedPanel();
    p_gridPanel.setBorder(RAISED_BORDER);
    p_gridPanel.setLayout(new BorderLayout ( 0,0 ));
    add(p_gridPanel, "Center");

    scroller = new ScrollContainer();
    scroller.setName("scroller");
    p_gridPanel.add(scroller, "Center");

    table = new SelectableGrid();
    table.setSelectionMode(0);
    // The column widths add up to 75+125+60+50 = 310 pixels, which fits inside the fixed 320-pixel
    // width set below.
    table.setColumns( new Segment[] {
      new Segment("Name",75), new Segment("Description",125), new Segment("Protocol",60), new Segment("Port",50)
     });
    // Filtering over columns 0 to 3 lets a query match text in any column.
    table.setFilterColumns ( new int[]{0,1,2,3} );
    table.setFixedSize(new Dimension(320, 150));
    scroller.getView().setContent(table);
    // The header goes into the scroller's column-header area, separate from the grid that sits in
    // the view.
    scroller.getColumnHeader().setContent(table.getHeader());
  }
}
