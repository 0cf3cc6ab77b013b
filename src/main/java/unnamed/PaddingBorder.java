/*
 * Reports fixed margins as a border's insets, copying the given Insets so that later changes to
 * the caller's object do not alter the border.
 */
package unnamed;

import java.awt.Component;
import java.awt.Insets;

/**
 * An empty border that only takes up the given margins.
 */
public class PaddingBorder extends AbstractBorder {

  public final Insets margins;

  public PaddingBorder(Insets margins) {
    this.margins = (Insets) margins.clone();
  }

  public PaddingBorder(int top, int left, int bottom, int right) {
    this(new Insets(top, left, bottom, right));
  }

  /**
   * Writes the margins into the caller's Insets and returns that same object, so no new Insets is
   * made per call.
   */
  public Insets getBorderInsets(Component c, Insets insets) {
    insets.top = margins.top;
    insets.left = margins.left;
    insets.bottom = margins.bottom;
    insets.right = margins.right;
    return insets;
  }
}
