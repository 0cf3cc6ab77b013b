package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JOptionPane;

/**
 * Hosts a savable form in a modal dialog.  A form that can reset itself
 * (ResettableNameForm) is shown over the Add, Done and Cancel row of the
 * MultipleAddPanel, so the user can enter multiple name values in a loop;
 * any other form is shown over the OK and Cancel row of the EditPanel.
 *
 * @see MultipleAddPanel
 * @see EditPanel
 */
public class FormDialog extends BorderedPanel implements Callback, Constants
{
  public final AppContext context;

  public final MessageBundle bundle;

  public final SavableForm form;

  /**
   * The button row and content area the form is shown in: a MultipleAddPanel or an EditPanel.
   */
  public final BorderedPanel panel;

  public BorderedPanel contentPanel;

  public BevelButton okButton;

  public BevelButton addButton;

  public BevelButton doneButton;

  public BevelButton cancelButton;

  public BevelButton helpButton;

  /**
   * Status field to allow invoker to determine the reason
   * the dialog was closed.  FormDialog#showDialog is a modal
   * call and will not return until this dialog is closed.
   * Callers should check this field after showDialog returns:
   * it starts at 1 and is set to 0 once an entry has been saved.
   *
   * @see #showDialog
   */
  public int result = 1;

  /**
   * Set while a validate-and-save is in progress; window close and Escape are ignored while it is
   * true, so the dialog cannot close under a pending save.
   */
  public boolean working = false;

  public void showStatus(String str) {
    this.okButton.setText(str);
  }

  /**
   * Performs the add operation by validating and saving the
   * form.  This method is called from the actionPerformed method.
   */
  public void add ()
  {
    // Every path after this point clears working, in the callback or in one of the catch blocks.
    working = true;

    Callback cb = new Callback() {
      public void onResult (Object obj) {
        ResourceLoader.hideBusy(context, FormDialog.this);
        // The status changes only on success, so the caller's check after showDialog reflects
        // saved entries even if the dialog was later cancelled.
        result = 0;
        working = false;
        // After a successful add the form is reset so that another name can be entered without
        // closing the dialog.
        ((ResettableNameForm) form).reset();
      }

      public void onError (Throwable t) {
        ResourceLoader.hideBusy(context, FormDialog.this);
        working = false;
        if (t instanceof DataFormatException)
          return;
        String titleText = bundle.getString("ERROR");
        Object errMsg = ResultUtil.buildErrorMessage(titleText, t);
        String caption = bundle.getString("INVALID_DATA_TITLE");
        OptionPane.showMessageDialog(FormDialog.this, errMsg, 
            caption, JOptionPane.ERROR_MESSAGE);
      }
    };

    ResourceLoader.showBusy(context, this);

    try {
      // validate and save
      form.validateInput();
      form.save(cb);
    } catch (ValidationException ex) {
      ResourceLoader.hideBusy(context, this);
      working = false;
      if (ex instanceof DataFormatException)
        return;

      String titleText = bundle.getString("ERROR");
      Object errMsg = ResultUtil.buildErrorMessage(titleText, ex);
      String caption = bundle.getString("INVALID_DATA_TITLE");
      OptionPane.showMessageDialog(FormDialog.this, errMsg,
          caption, JOptionPane.ERROR_MESSAGE);  
    } catch (Throwable t) {
      ResourceLoader.hideBusy(context, this);
      working = false;
    }

  }

  /**
   * Validation runs before save, so an invalid form never reaches the server.
   */
  public void submit() {
    this.working = true;
    try {
      ResourceLoader.showBusy(this.context, this);
      this.form.validateInput();
      this.form.save(this);
    } catch (ValidationException e) {
      ResourceLoader.hideBusy(this.context, this);
      this.working = false;
      if (!(e instanceof DataFormatException)) {
        OptionPane.showMessageDialog(this, ResultUtil.buildErrorMessage(this.bundle.getString("ERROR"), e), this.bundle.getString("INVALID_DATA_TITLE"), JOptionPane.ERROR_MESSAGE);
      }
    } catch (Throwable th) {
      ResourceLoader.hideBusy(this.context, this);
      this.working = false;
    }
  }

  /**
   * Called when the save started by submit succeeds; records result 0 and closes the dialog.
   */
  public void onResult(Object obj) {
    ResourceLoader.hideBusy(this.context, this);
    this.working = false;
    this.result = 0;
    closeDialog();
  }

  /**
   * On failure the dialog stays open so the user can correct and retry.
   */
  public void onError(Throwable th) {
    ResourceLoader.hideBusy(this.context, this);
    this.working = false;
    if (!(th instanceof DataFormatException)) {
      OptionPane.showMessageDialog(this, ResultUtil.buildErrorMessage(this.bundle.getString("ERROR"), th), this.bundle.getString("INVALID_DATA_TITLE"), JOptionPane.ERROR_MESSAGE);
    }
  }

  /*
   * Called by the actionPerformed method when the Cancel button is
   * pressed.  This method closes the dialog.
   */
  public void cancel () {
    closeDialog();
  }

  /**
   * Saves the information in the form and closes the dialog.  
   * Does nothing but close the dialog if the form is empty.
   */
  public void finish () {
    // check for empty form
    if (!((ResettableNameForm) form).hasName()) {
      closeDialog();
      return;
    }

    working = true;

    Callback cb = new Callback() {
      public void onResult (Object obj) {
        ResourceLoader.hideBusy(context, FormDialog.this);
        result = 0;
        working = false;
        // The dialog closes only after the save succeeds; on failure it stays open so the name can
        // be corrected.
        closeAfterSave(FormDialog.this);
      }

      public void onError (Throwable t) {
        ResourceLoader.hideBusy(context, FormDialog.this);
        working = false;
        if (t instanceof DataFormatException)
          return;
        String titleText = bundle.getString("ERROR");
        Object errMsg = ResultUtil.buildErrorMessage(titleText, t);
        String caption = bundle.getString("INVALID_DATA_TITLE");
        OptionPane.showMessageDialog(FormDialog.this, errMsg, 
            caption, JOptionPane.ERROR_MESSAGE);
      }
    };

    ResourceLoader.showBusy(context, this);

    try {
      // validate and save
      form.validateInput();
      form.save(cb);
    } catch (ValidationException ex) {
      ResourceLoader.hideBusy(context, this);
      working = false;
      if (ex instanceof DataFormatException)
        return;

      String titleText = bundle.getString("ERROR");
      Object errMsg = ResultUtil.buildErrorMessage(titleText, ex);
      String caption = bundle.getString("INVALID_DATA_TITLE");
      OptionPane.showMessageDialog(FormDialog.this, errMsg, 
          caption, JOptionPane.ERROR_MESSAGE);  
    } catch (Throwable t) {
      ResourceLoader.hideBusy(context, this);
      working = false;
    }
  }

  /**
   * This method displays the help for this dialog.
   */
  public void showHelp ()
  {
    context.showHelp(form.getHelpId());
  }

  /**
   * Closes the dialog displaying this panel.  This method will
   * look up the enclosing Dialog of this panel and, if there is
   * one, hide and dispose it.
   */
  private void closeDialog ()
  {
    Dialog dlg = ResourceLoader.getDialog(this);
    if (dlg != null) {
      dlg.setVisible(false);
      dlg.dispose();
    }
  }

  /**
   * Displays this dialog as a non-resizable modal dialog on the given
   * component.  This method is the standard way for showing this dialog.
   */
  public void showDialog (Component parent) {
    showDialog(parent, false);
  }

  /**
   * Displays this dialog as a modal dialog on the given component.
   *
   * @param parent - relative component
   * @param resizable - if true, then the dialog can be resized.
   *
   * @see #showDialog(Component)
   */
  public void showDialog (Component parent, boolean resizable) 
  {
    Frame frm = ResourceLoader.getFrame(parent, true);
    ModalDialog dlg = new ModalDialog(frm, form.getTitle(), true);

    dlg.getContentPane().setLayout(new BorderLayout());
    dlg.getContentPane().add(this, BorderLayout.CENTER);

    dlg.addWindowListener(new WindowAdapter() {
      public void windowClosing (WindowEvent evt) {
        if (working)
          return;
        cancel();
      }
    });

    dlg.addKeyListener(new KeyAdapter() {
      public void keyPressed (KeyEvent evt) {
        if ((evt.getKeyCode() == KeyEvent.VK_ESCAPE) && !working)
          cancel();
      }
    });

    dlg.pack();
    Dimension d = getPreferredSize();
    Insets i = dlg.getInsets();

    // The dialog is sized from this panel's preferred size plus the window insets, replacing the
    // size set by pack.
    dlg.setSize(d.width+i.left+i.right,d.height+i.top+i.bottom);

    dlg.setResizable(resizable);
    dlg.setLocationRelativeTo(parent);
    // show blocks here because the dialog is modal, which is why callers can read result right
    // after showDialog returns.
    dlg.show();
  }

  /**
   * Responsible from closing the dialog after the user has pressed
   * the Done button.
   */
  public static void closeAfterSave (FormDialog dlg)
  {
    dlg.closeDialog();
  }

  public FormDialog (AppContext ctx, SavableForm form)
  {
    super(new BorderLayout());
    this.context = ctx;
    this.form = form;

    if (form instanceof ResettableNameForm) {
      MultipleAddPanel p = new MultipleAddPanel(ctx);
      this.bundle = p.bundle;
      this.contentPanel = p.contentPanel;
      this.addButton = p.addButton;
      this.doneButton = p.doneButton;
      this.cancelButton = p.cancelButton;
      this.helpButton = p.helpButton;
      this.panel = p;
    } else {
      EditPanel p = new EditPanel(ctx);
      this.bundle = p.bundle;
      this.contentPanel = p.contentPanel;
      this.okButton = p.okButton;
      this.cancelButton = p.cancelButton;
      this.helpButton = p.helpButton;
      this.panel = p;
    }
    add(panel, BorderLayout.CENTER);

    Component c = form.getComponent();
    if (form.isPadded())
      contentPanel.setBorder(Borders.getEmpty());
    contentPanel.add(c, BorderLayout.CENTER);

    ActionListener listener = new ActionListener() {
      public void actionPerformed (ActionEvent evt) {
        String cmd = evt.getActionCommand();

        // The commands are compared with ==, which works only if the buttons use these same
        // interned literals.
        if (cmd == "add")
          add();
        else if (cmd == "ok")
          submit();
        else if (cmd == "cancel")
          cancel();
        else if (cmd == "done")
          finish();
        else if (cmd == "help")
          showHelp();
      }
    };

    if (addButton != null)
      addButton.addActionListener(listener);
    if (doneButton != null)
      doneButton.addActionListener(listener);
    if (okButton != null)
      okButton.addActionListener(listener);
    cancelButton.addActionListener(listener);
    helpButton.addActionListener(listener);
  }
}
