package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hosts a savable form in a modal dialog; result is 0 after a successful save and 1 otherwise.
 */
public class FormDialog extends EditPanel implements Callback, Constants {
    /**
     * True while a save is running; closing the window or pressing Escape is ignored then so the
     * reply still has a dialog to report to.
     */
    public boolean busy;
    public final SavableForm form;
    public int result;

    public void showStatus(String str) {
        this.okButton.setText(str);
    }

    public void cancel() {
        this.result = 1;
        closeDialog();
    }

    /**
     * Validation runs before save, so an invalid form never reaches the server.
     */
    public void submit() {
        this.busy = true;
        try {
            ResourceLoader.showBusy(this.context, this);
            this.form.validateInput();
            this.form.save(this);
        } catch (ValidationException e) {
            ResourceLoader.hideBusy(this.context, this);
            this.busy = false;
            if (!(e instanceof DataFormatException)) {
                OptionPane.showMessageDialog(this, ResultUtil.buildErrorMessage(this.bundle.getString("ERROR"), e), this.bundle.getString("INVALID_DATA_TITLE"), 0);
            }
        } catch (Throwable th) {
            ResourceLoader.hideBusy(this.context, this);
            this.busy = false;
        }
    }

    public void showHelp() {
        this.context.openHelp(this.form.getHelpId());
    }

    private void closeDialog() {
        Dialog findDialog = ResourceLoader.getDialog(this);
        if (findDialog != null) {
            findDialog.setVisible(false);
            findDialog.dispose();
        }
    }

    public void showDialog(Component component) {
        showDialog(component, false);
    }

    public void showDialog(Component component, boolean z) {
        // The dialog is modal, so show blocks until the dialog is closed.
        ModalDialog modalDialog = new ModalDialog(ResourceLoader.getFrame(component, true), this.form.getTitle(), true);
        modalDialog.getContentPane().setLayout(new BorderLayout());
        modalDialog.getContentPane().add(this, "Center");
        modalDialog.addWindowListener(new WindowAdapter() {
            public final FormDialog outer;

            {
                this.outer = FormDialog.this;
                bindOuter(FormDialog.this);
            }

            public void windowClosing(WindowEvent windowEvent) {
                if (!this.outer.busy) {
                    this.outer.cancel();
                }
            }

            private final void bindOuter(FormDialog formDialog) {
            }
        });
        modalDialog.addKeyListener(new KeyAdapter() {
            public final FormDialog outer;

            {
                this.outer = FormDialog.this;
                bindOuter(FormDialog.this);
            }

            public void keyPressed(KeyEvent keyEvent) {
                // Key code 27 is Escape, treated like cancel.
                if (keyEvent.getKeyCode() == 27 && !this.outer.busy) {
                    this.outer.cancel();
                }
            }

            private final void bindOuter(FormDialog formDialog) {
            }
        });
        modalDialog.pack();
        Dimension preferredSize = getPreferredSize();
        Insets insets = modalDialog.getInsets();
        // The size is the panel's preferred size plus the window insets, so the content gets its
        // full preferred area.
        modalDialog.setSize(preferredSize.width + insets.left + insets.right, preferredSize.height + insets.top + insets.bottom);
        modalDialog.setResizable(z);
        modalDialog.centerOn(component);
        modalDialog.show();
    }

    /**
     * Called when the save succeeds; records result 0 and closes the dialog.
     */
    @Override // unnamed.Callback
    public void onResult(Object obj) {
        ResourceLoader.hideBusy(this.context, this);
        this.busy = false;
        this.result = 0;
        closeDialog();
    }

    /**
     * On failure the dialog stays open so the user can correct and retry.
     */
    @Override // unnamed.Callback
    public void onError(Throwable th) {
        ResourceLoader.hideBusy(this.context, this);
        this.busy = false;
        if (!(th instanceof DataFormatException)) {
            OptionPane.showMessageDialog(this, ResultUtil.buildErrorMessage(this.bundle.getString("ERROR"), th), this.bundle.getString("INVALID_DATA_TITLE"), 0);
        }
    }

    public FormDialog(AppContext appContext, SavableForm savableForm) {
        super(appContext);
        // Starts as 1 so closing the dialog without a save reads as cancelled.
        this.result = 1;
        this.busy = false;
        this.form = savableForm;
        Component component = savableForm.getComponent();
        if (savableForm.isPadded()) {
            this.contentPanel.setBorder(Borders.getEmpty());
        }
        this.contentPanel.add(component, "Center");
        ActionListener actionListener = new ActionListener() {
            public final FormDialog outer;

            {
                this.outer = FormDialog.this;
                bindOuter(FormDialog.this);
            }

            public void actionPerformed(ActionEvent actionEvent) {
                String actionCommand = actionEvent.getActionCommand();
                // Identity comparison works only because the buttons use these same string
                // literals as their action commands.
                if (actionCommand == "cancel") {
                    this.outer.cancel();
                } else if (actionCommand == "ok") {
                    this.outer.submit();
                } else if (actionCommand == "help") {
                    this.outer.showHelp();
                }
            }

            private final void bindOuter(FormDialog formDialog) {
            }
        };
        this.cancelButton.addActionListener(actionListener);
        this.okButton.addActionListener(actionListener);
        this.helpButton.addActionListener(actionListener);
    }
}
