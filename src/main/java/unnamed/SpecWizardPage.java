package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;

/**
 * A multi-page form that a wizard dialog steps through: pages are numbered from 0, each page
 * names the page that follows it, and the last page shows the summary before save.
 *
 * @see FormPoster
 */
public interface SpecWizardPage {
  /**
   * Number of pages, the first being page 0.
   */
  public int getPageCount();

  /**
   * The page's content: a component, or a String shown as the page's text.
   */
  public Object getPageContent(int page);

  /**
   * Title for the given page. As for every per-page method here, page runs from 0 to
   * getPageCount() - 1.
   */
  public String getPageTitle(int page);

  /**
   * Text shown under the page, or null for none.
   */
  public String getPageNote(int page);

  /**
   * Checks the entries of one page before the wizard leaves it.
   *
   * @throws ValidationException if the page holds an invalid entry.
   */
  public void validatePage(int page) throws ValidationException;

  /**
   * Saves the wizard's entries; called after the last page has been validated.
   *
   * @param callback receives the outcome of the save.
   */
  public void save(Callback callback);

  /**
   * Image for the given page, using the same page numbering.
   */
  public Image getPageImage(int page);

  /**
   * Background colour for the given page, using the same page numbering.
   */
  public Color getPageBackground(int page);

  /**
   * The page that follows the given one.
   */
  public int getNextPage(int page);

  /**
   * Text of the entries, shown on the last page.
   */
  public String getSummary();

  /**
   * Gives the page the container it is shown in, as the parent of its own dialogs.
   */
  public void setContainer(Container container);

  /**
   * The component that takes the focus when the page is shown, or null.
   */
  public Component getPageComponent(int page);
}
