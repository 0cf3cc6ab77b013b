/*
 * Lists either balance profiles or cache profiles, picked by the form-type parameter, as a
 * six-column table of BalanceSpec rows. It sets its title and instruction text from the pending
 * actions. createRow allocates a row and fills it through updateRow, which turns each spec field
 * into display text with the constants bundle. The constructor assigns formBundle before calling
 * applyPendingChanges, which reads it. Delete asks for confirmation before removing the selected
 * rows; view/edit opens a wizard for the last selected profile.
 */
package unnamed;

import java.awt.Dimension;
import java.util.HashMap;

public class ProfileTableForm extends DataTableForm
        implements Sentinel, NumberConstants {
    public final MessageBundle formBundle;
    public final MessageBundle constantsBundle;
    public final int formType;

    public ItemModel createRow(Identifiable entry) {
        BalanceSpec spec = (BalanceSpec) entry;
        // The six-slot array matches the six columns set in the constructor, and updateRow fills
        // it in place.
        ItemModel row = new ItemModel(view, new Object[6], spec);
        updateRow(row);
        return row;

    }


    public void updateRow(ItemModel row) {
        BalanceSpec spec = (BalanceSpec) row.getSelected();
        Object[] values = row.getItems();

        values[0] = spec.getName();
        values[1] = RowFormatter.formatAlgorithm(spec.getAlgorithm(),
                constantsBundle);
        values[2] = RowFormatter.formatStickyMode(spec.getStickyMode(),
                constantsBundle);

        // Health check type 3 appends the URI to the formatted type, as in "<type>=/status". Every
        // other type shows only the formatted name.
        if (spec.getHealthCheckType() == 3) {
            StringBuffer buf = new StringBuffer(32);
            buf.append(RowFormatter.formatHealthCheck(spec.getHealthCheckType(),
                    constantsBundle));
            buf.append("=")
                    .append(spec.getHealthUri());
            values[3] = buf.toString();
        } else {
            values[3] = RowFormatter.formatHealthCheck(spec.getHealthCheckType(),
                    constantsBundle);
        }

        // Type 4 leaves the timing cell empty. Otherwise it shows period, retries and timeout: 10,
        // 3 and 5 give "10s/3x/5s".
        if (spec.getHealthCheckType() != 4) {
            StringBuffer buf = new StringBuffer(32);
            buf.append(spec.getHealthPeriod())
                    .append("s/")
                    .append(spec.getHealthRetries())
                    .append("x/")
                    .append(spec.getHealthTimeout())
                    .append("s");
            values[4] = buf.toString();
        } else {
            values[4] = null;
        }

        // Only sticky mode 3 fills the cookie cell. Compare algorithm 2 shows offset and length,
        // so 4 and 8 give "Off=4/Len=8"; any other algorithm shows the cookie text.
        if (spec.getStickyMode() == 3) {
            StringBuffer buf = new StringBuffer(32);
            if (spec.getCookieCompareAlgorithm() == 2) {
                buf.append("Off=")
                        .append(spec.getCookieOffset());
                buf.append("/Len=")
                        .append(spec.getCookieLength());
            } else {
                buf.append(spec.getCookieText());
            }

            values[5] = buf.toString();
        } else {
            values[5] = null;
        }

    }


    /**
     * With no actions the summary text is used, and a single action of type 2 or 3 picks the
     * delete or edit text. Any other count or type leaves text null, so the current instructions
     * stay.
     */
    public void applyPendingChanges() {
        String text = null;

        int type = actions.size();
        if (type == 0) {
            text = formBundle.getString("SUMMARY_INSTRUCTIONS");
        } else if (type == 1) {
            switch (((ActionModel) actions.get(0)).getType()) {
                case 2:
                    text = formBundle.getString("DELETE_INSTRUCTIONS");
                    break;
                case 3:
                    text = formBundle.getString("EDIT_INSTRUCTIONS");
                    break;
            }
        }

        if (text != null) {
            setInstructionsText(text);
        }

    }


    /**
     * Returns without prompting when nothing is selected. The row count is put into the confirm
     * message, and any answer but YES cancels.
     */
    public void onDeleteAction() {
        int rowCount = view.getSelectedCount();
        if (rowCount == 0) {
            return;
        }
        Object[] params = { new Integer(rowCount) };

        // ask the user if he really wants to do this
        int option = OptionPane.showConfirmDialog(this,
                formBundle.getString("CONFIRM_DELETE_MESSAGE",
                        params),
                formBundle.getString("CONFIRM_DELETE_TITLE"),
                0);
        if (option != OptionPane.YES) {
            return;
        }
        deleteSelected();

    }


    /**
     * Opens the wizard non-modally with the last selected row's spec and this form's type.
     */
    public void onViewEditAction() {
        // get the selected item from the table
        int select = view.getLastSelectedIndex();
        if (select == -1) {
            return;
        }
        HashMap args = new HashMap(5);
        args.put(KEY_PROFILE, view.getRow(select).getSelected());
        args.put(KEY_FORM_TYPE, new Integer(formType));
        CookieSpecWizardForm panel = new CookieSpecWizardForm(context, args);
        FormPoster poster = new FormPoster(context, panel);
        poster.showDialog(this, false);
    }


    /**
     * Uses the same action rules as applyPendingChanges and falls back to the inherited title in
     * every other case.
     */
    public String getTitle() {
        int type = actions.size();
        if (type == 0) {
            return formBundle.getString("SUMMARY_TITLE");
        } else if (type == 1) {
            switch (((ActionModel) actions.get(0)).getType()) {
                case 2:
                    return formBundle.getString("DELETE_TITLE");
                case 3:
                    return formBundle.getString("EDIT_TITLE");
            }
        }
        return super.getTitle();
    }


    public ProfileTableForm(AppContext session, HashMap params) {
        super(session,
                (ActionModel[]) (params.get(KEY_ACTIONS)),
                16,
                null);

        constantsBundle = new MessageBundle("bundles.BalanceSpecConstantsBundle", session.getLocale());

        // get the type of form - either balance or cache profiles
        formType = ((Integer) params.get(KEY_FORM_TYPE)).intValue();
        String bundleName;
        switch (formType) {
            case 0:
                setInstructions("_iheaderTranslation=2");
                bundleName = "bundles.BalanceProfileTableFormBundle";
                break;
            case 1:
                setInstructions("_iheaderTranslation=1");
                bundleName = "bundles.CacheProfileTableFormBundle";
                break;
            default:
                throw new IllegalArgumentException("Unknown form type: " + formType);
        }

        formBundle = new MessageBundle(bundleName, session.getLocale());

        // set up the column headers
        view.setColumns(new Segment[]
                {
                        new Segment("Name", 120),
                        new Segment("Algorithm", 150),
                        new Segment("Sticky Mode", 100),
                        new Segment("Health checks", 100),
                        new Segment("Timing", 100),
                        new Segment("Cookie", 100),
        });
        view.setFixedSize(new Dimension(500, 150));
        instructionsLabel.setMaxWidth(500);

        // Runs last, once formBundle is assigned, to set the initial instruction text.
        applyPendingChanges();
    }
}
