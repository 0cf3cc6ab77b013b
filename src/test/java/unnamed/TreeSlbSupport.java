package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the tests of the tree's SLB leaves share: the refusals their wizards show, and
 * the rows their tables show.
 */
public class TreeSlbSupport extends NavigationTreeSupport {

  /** The message the wizard shows on Next, after pressing its OK; the wizard stays on its page. */
  static String refusal(FormPoster wizard) throws InterruptedException {
    // The page is read before Next so a refusal can be told apart from a page change.
    int page = onEdt(() -> wizard.page);
    click(wizard.nextButton);
    String message = shownMessage();
    assertEquals("the wizard left its page", page, (int) onEdt(() -> wizard.page));
    return message;
  }

  /** The index of the grid's row whose first item is this text, or -1. */
  static int rowOf(SelectableGrid grid, String first) {
    return onEdt(() -> {
      // Compares the first item with equals; the first matching row wins.
      for (int i = 0; i < grid.getRowCount(); i++) if (first.equals(grid.getRow(i).getItems()[0])) return i;
      return -1;
    });
  }

  /** The shown items of each row of the grid. */
  static List<String> rows(SelectableGrid grid) {
    return onEdt(() -> {
      List<String> shown = new ArrayList<String>();
      // Arrays.toString gives "[a, b]", the form the tests compare against; a null item shows as
      // null.
      for (int i = 0; i < grid.getRowCount(); i++) shown.add(Arrays.toString(grid.getRow(i).getItems()));
      return shown;
    });
  }
}
