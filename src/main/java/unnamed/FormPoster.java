package unnamed;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Stack;
import javax.swing.JOptionPane;

/**
 * Steps the user through the pages of a wizard form in a modal dialog: Next validates the page
 * and moves to the page the form names, Back returns to the page before, and Finish on the last
 * page validates it and saves the form; the dialog closes once the save succeeds. result is 0
 * after a successful save and 1 otherwise.
 */
public class FormPoster extends BorderedPanel implements Callback, ButtonStyle {

  /**
   * Buttons are at least 70 pixels wide. The unbounded maximum lets the size group widen them all
   * to the widest one.
   */
  public static final Dimension BUTTON_MIN_SIZE = new Dimension(70, 0);
  public static final Dimension BUTTON_MAX_SIZE = new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);

  public final AppContext context;
  public final SpecWizardPage form;
  public final MessageBundle bundle;

  public final ImagePanel imagePanel;
  public final LabelComponent titleLabel;
  public final MultiLineLabel noteLabel;
  public final BorderedPanel pagePanel;
  public final CardLayout pages = new CardLayout();
  /** The page shown as text when the form gives a String, by page number. */
  public final MultiLineLabel[] texts;

  public BevelButton backButton;
  public BevelButton nextButton;
  public BevelButton finishButton;
  public BevelButton cancelButton;

  /** Page numbers visited before the current one. */
  public final Stack history = new Stack();
  public int page = 0;
  public int result = 1;
  /**
   * True while a save is pending. Every button and the window close are ignored until the reply
   * arrives.
   */
  public boolean working = false;

  public FormPoster(AppContext context, SpecWizardPage form) {
    this.context = context;
    this.form = form;
    this.bundle = new MessageBundle("bundles.WizardPanelBundle", context.getLocale());
    setName("WizardPanelUI");
    setLayout(new BorderLayout(10, 10));
    setBorder(Borders.createInsets(10, 10, 10, 10));
    setFont(context.getAppInfo().getFont());

    imagePanel = new ImagePanel(form.getPageImage(0));
    imagePanel.setOpaque(true);
    add(imagePanel, BorderLayout.WEST);

    BorderedPanel center = new BorderedPanel(new BorderLayout(0, 10));
    add(center, BorderLayout.CENTER);
    titleLabel = new LabelComponent(form.getPageTitle(0));
    Font font = getFont();
    if (font != null)
      titleLabel.setFont(new Font(font.getName(), Font.BOLD, font.getSize() + 2));
    center.add(titleLabel, BorderLayout.NORTH);

    pagePanel = new BorderedPanel(pages);
    center.add(pagePanel, BorderLayout.CENTER);
    // texts has one slot per page, so showPage throws for any page outside 0 to count - 1.
    int count = form.getPageCount();
    texts = new MultiLineLabel[count];
    for (int i = 0; i < count; i++) {
      Object content = form.getPageContent(i);
      Component c;
      if (content instanceof Component) {
        c = (Component) content;
      } else {
        // The first text has no summary because no entries exist yet. showPage rebuilds it with
        // the summary on the last page.
        texts[i] = new MultiLineLabel(pageText(i, false));
        texts[i].setMaxWidth(350);
        c = texts[i];
      }
      BorderedPanel holder = new BorderedPanel(new BorderLayout());
      holder.add(c, BorderLayout.NORTH);
      // The card name is the page number as a string, which is the name pages.show looks up.
      pagePanel.add(holder, String.valueOf(i));
    }

    noteLabel = new MultiLineLabel();
    noteLabel.setMaxWidth(350);
    center.add(noteLabel, BorderLayout.SOUTH);

    StrutLayout strut = new StrutLayout();
    strut.setGap(3);
    BorderedPanel buttonPanel = new BorderedPanel(strut);
    add(buttonPanel, BorderLayout.SOUTH);
    backButton = createButton("BACK", "back");
    nextButton = createButton("NEXT", "next");
    finishButton = createButton("FINISH", "finish");
    cancelButton = createButton("CANCEL", "cancel");
    buttonPanel.add(backButton);
    buttonPanel.add(nextButton, new StrutLayout.StrutConstraint(backButton, StrutLayout.MID_RIGHT, StrutLayout.MID_LEFT, StrutLayout.EAST));
    buttonPanel.add(finishButton, new StrutLayout.StrutConstraint(nextButton, StrutLayout.MID_RIGHT, StrutLayout.MID_LEFT, StrutLayout.EAST, 8));
    buttonPanel.add(cancelButton, new StrutLayout.StrutConstraint(finishButton, StrutLayout.MID_RIGHT, StrutLayout.MID_LEFT, StrutLayout.EAST, 8));
    StrutLayout.SizeGroup group = strut.createSizeGroup();
    group.add(backButton, StrutLayout.BOTH);
    group.add(nextButton, StrutLayout.BOTH);
    group.add(finishButton, StrutLayout.BOTH);
    group.add(cancelButton, StrutLayout.BOTH);

    ActionListener listener = new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        String cmd = evt.getActionCommand();
        // Checked before dispatch, so even Cancel does nothing during a save.
        if (working)
          return;
        if ("back".equals(cmd))
          back();
        else if ("next".equals(cmd))
          next();
        else if ("finish".equals(cmd))
          finish();
        else if ("cancel".equals(cmd))
          cancel();
      }
    };
    backButton.addActionListener(listener);
    nextButton.addActionListener(listener);
    finishButton.addActionListener(listener);
    cancelButton.addActionListener(listener);

    form.setContainer(this);
    // History is empty here, so Back starts disabled.
    showPage(0);
  }

  public BevelButton createButton(String key, String command) {
    BevelButton button = new BevelButton(bundle.getString(key));
    button.setName(command + "Button");
    button.setActionCommand(command);
    button.setMargin(BUTTON_INSETS);
    button.setMinimumSize(BUTTON_MIN_SIZE);
    button.setMaximumSize(BUTTON_MAX_SIZE);
    return button;
  }

  public boolean isLastPage(int p) {
    // Uses >= so that a page past the end also counts as last. For example, with 4 pages, page 3
    // is last.
    return p >= form.getPageCount() - 1;
  }

  /**
   * Shows page p: its title, image, content and note; a text page gets the instructions for the
   * buttons, and the last one the form's summary.
   */
  public void showPage(int p) {
    page = p;
    boolean last = isLastPage(p);
    titleLabel.setText(form.getPageTitle(p));
    Image image = form.getPageImage(p);
    imagePanel.setImage(image);
    imagePanel.setBackground(form.getPageBackground(p));
    if (texts[p] != null) {
      // The text is rebuilt on every visit, so the last page's summary reflects entries made
      // since.
      texts[p].setText(pageText(p, last));
      // The text length may have changed, so the dialog is resized to fit it.
      fitDialog();
    }
    String note = form.getPageNote(p);
    noteLabel.setText(note != null ? note : "");
    pages.show(pagePanel, String.valueOf(p));
    backButton.setEnabled(!history.isEmpty());
    nextButton.setEnabled(!last);
    finishButton.setEnabled(last);
    // From the dialog, which a table's bar left invalid on resize: the page's controls take their shape.
    Dialog dlg = ResourceLoader.getDialog(this);
    (dlg != null ? dlg : this).validate();
    Component focus = form.getPageComponent(p);
    if (focus != null)
      focus.requestFocus();
  }

  /**
   * A text page's text with the instructions for its buttons; on the last page, with summary,
   * the form's summary of the entries before them.
   */
  public String pageText(int p, boolean summary) {
    Object content = form.getPageContent(p);
    // Null content gives only the button instructions.
    StringBuffer text = new StringBuffer(content != null ? content.toString() : "");
    if (isLastPage(p)) {
      String s = summary ? form.getSummary() : null;
      // An empty or null summary adds no blank lines.
      if (s != null && s.length() > 0)
        text.append("\n\n").append(s);
      text.append("\n\n").append(bundle.getString("CLICK_FINISH"))
          .append(bundle.getString("CLICK_CANCEL")).append(bundle.getString("CLICK_BACK"));
    } else {
      text.append("\n\n").append(bundle.getString("CLICK_NEXT"));
    }
    return text.toString();
  }

  public boolean validatePage() {
    try {
      form.validatePage(page);
      return true;
    } catch (ValidationException e) {
      if (!(e instanceof DataFormatException))
        OptionPane.showMessageDialog(this,
            ResultUtil.buildErrorMessage(bundle.getString("ERROR"), e),
            bundle.getString("INVALID_DATA_TITLE"), JOptionPane.ERROR_MESSAGE);
      return false;
    }
  }

  public void next() {
    if (isLastPage(page) || !validatePage())
      return;
    // The current page is pushed only after validation passes, so a failed Next leaves history
    // unchanged.
    history.push(new Integer(page));
    showPage(form.getNextPage(page));
  }

  public void back() {
    if (history.isEmpty())
      return;
    showPage(((Integer) history.pop()).intValue());
  }

  /**
   * Validates the last page and saves; the reply arrives at onResult or onError.
   */
  public void finish() {
    // Finish acts only on the last page, and only after it validates.
    if (!isLastPage(page) || !validatePage())
      return;
    working = true;
    ResourceLoader.showBusy(context, this);
    try {
      form.save(this);
    } catch (RuntimeException e) {
      onError(e);
    }
  }

  public void onResult(Object obj) {
    ResourceLoader.hideBusy(context, this);
    working = false;
    result = 0;
    closeDialog();
  }

  /**
   * The dialog stays open so the user can go back and correct the entries.
   */
  public void onError(Throwable t) {
    ResourceLoader.hideBusy(context, this);
    working = false;
    // Save failures use the SAVE_DATA_FAILED title, unlike page validation errors.
    if (!(t instanceof DataFormatException))
      OptionPane.showMessageDialog(this,
          ResultUtil.buildErrorMessage(bundle.getString("ERROR"), t),
          bundle.getString("SAVE_DATA_FAILED"), JOptionPane.ERROR_MESSAGE);
  }

  public void cancel() {
    closeDialog();
  }

  public void closeDialog() {
    Dialog dlg = ResourceLoader.getDialog(this);
    if (dlg != null) {
      dlg.setVisible(false);
      dlg.dispose();
    }
  }

  /**
   * Gives the dialog, once the wizard is in one, the size its pages need.
   */
  public void fitDialog() {
    Dialog dlg = ResourceLoader.getDialog(this);
    if (dlg == null)
      return;
    // pack makes the dialog displayable, so its insets are known before the size is set.
    dlg.pack();
    Dimension d = getPreferredSize();
    Insets i = dlg.getInsets();
    dlg.setSize(d.width + i.left + i.right, d.height + i.top + i.bottom);
  }

  public void showDialog(Component parent) {
    showDialog(parent, false);
  }

  /**
   * Shows the wizard as a modal dialog over parent; returns when it closes.
   */
  public void showDialog(Component parent, boolean resizable) {
    Frame frame = ResourceLoader.getFrame(parent, true);
    ModalDialog dlg = new ModalDialog(frame, bundle.getString("WIZARD_TITLE"), true);
    dlg.getContentPane().setLayout(new BorderLayout());
    dlg.getContentPane().add(this, BorderLayout.CENTER);
    dlg.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        if (!working)
          cancel();
      }
    });
    // This runs after the panel is added, so getDialog finds the dialog and sizes it.
    fitDialog();
    dlg.setResizable(resizable);
    dlg.setLocationRelativeTo(parent);
    // This blocks until the dialog closes because it is modal, so result can be read afterwards.
    dlg.show();
  }
}
