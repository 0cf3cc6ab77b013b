package unnamed;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Form to display the address ranges of a user group.
 */
public class AddressRangeTable extends DataTableForm implements Sentinel, NumberConstants {


    public final MessageBundle bundle;

    public final Choice rangeChoice;
    public final ArrayList ranges;


    /**
     * Create a table row model.
     *
     * @param obj address range object.
     */
    public ItemModel createRow(Identifiable obj) {
        Host range = (Host) obj;

        // Only ranges with origin 1 get a row; returning null skips the others, which matches the
        // "_iorigin=1" filter used in the query.
        if (range.getOrigin() != 1) {
            return null;
        }

        ItemModel item = new ItemModel(
                view,
                new Object[] {
                    range.getFirstIp().toString(),
                    range.getLastIp().toString()
                }
        );

        // The range object is kept on the row so that updateRow and delete can recover it.
        item.setSelected(range);
        return item;
    }

    /**
     * Update/modify a table row.
     *
     * @param item grid item.
     */
    public void updateRow(ItemModel item) {
        Host range = (Host) item.getSelected();
        Object[] values = item.getItems();

        // Refreshes the row in place from its range; the cells are overwritten, not replaced.
        values[0] = range.getFirstIp().toString();
        values[1] = range.getLastIp().toString();
    }

    /**
     * Get the user group selected in the choice.
     *
     * @return selected user group, or null if none is selected.
     */
    public UserGroup applyPendingChanges() {
        // Choice index 0 is the "select one" prompt, so group i sits at choice index i+1. For
        // example, choice index 3 maps to ranges.get(2).
        int index = rangeChoice.getSelectedIndex();
        return (index == 0)
            ? null
            : (UserGroup) ranges.get(index - 1);
    }

    /**
     * Update on-screen instructions, according to what operation
     * is pending.
     */
    public void updateInstructions() {
        String s = null;

        // Specific instructions are set only for no pending action or a single delete (type 2);
        // anything else keeps the current text.
        int n = actions.size();
        if (n == 0) {
            s = bundle.getString("SUMMARY_INSTRUCTIONS");

        } else if (n == 1) {
            // handle well known instructions that depend on selected
            // action
            int actionType = ((ActionModel) actions.get(0)).getType();

            switch (actionType) {
                case 2:
                    s = bundle.getString("DELETE_INSTRUCTIONS");
                    break;
            }
        }

        if (s != null) {
            setInstructionsText(s);
        }
    }

    /**
     * On-delete action, prompt user, and if confirmed, commit delete
     * action.
     */
    public void onDeleteAction() {
        int n = view.getSelectedCount();
        // With nothing selected, no dialog is shown.
        if (n == 0) {
            return;
        }

        Object[] args = new Object[] {
            new Integer(n)
        };

        // prompt dialog to confirm deletion
        int choice = OptionPane.showConfirmDialog(
                this,
                bundle.getString("CONFIRM_DELETE_MESSAGE", args),
                bundle.getString("CONFIRM_DELETE_TITLE"),
                0);

        // A 0 result is taken as confirmation; any other result leaves the rows alone.
        if (choice == OptionPane.YES) {
            deleteSelected();
        }
    }

    /**
     * Load table items.
     */
    public void loadItems() {
        UserGroup group = applyPendingChanges();
        if (group != null) {
            // The query is limited to origin 1 and the chosen group's id.
            setInstructions("_iorigin=1&_iuserGroupRef="
                    + group.getId());

            super.loadItems();

        } else {
            // With no group chosen the table is emptied locally and no query is sent, and action
            // states are refreshed to match the empty rows.
            super.items.clear();
            view.clearRows();
            updateActionStates();
        }
    }

    /**
     * Get appropriate title.
     */
    public String getTitle() {
        if (actions.size() == 0) {
            return bundle.getString("SUMMARY_TITLE");
        }

        if (actions.size() == 1) {
            int actionType = ((ActionModel) actions.get(0)).getType();
            switch (actionType) {
                case 2:
                    return bundle.getString("DELETE_TITLE");
            }
        }

        return super.getTitle();
    }

    /**
     * Create this form.
     *
     * @param context application context.
     * @param content derived form configuration content, to build
     *                grid control, and user domain data.
     */
    public AddressRangeTable(AppContext context, HashMap content) {
        // 13 and the "&_iorigin=1" suffix are passed to the base form as given, together with the
        // action models stored under VALUE_8.
        super(
                context,
                (ActionModel[])
                content.get(NumberConstants.VALUE_8),
                13,
                "&_iorigin=1"
        );

        bundle = new MessageBundle(
                "bundles.AddressRangeTableFormBundle", context.getLocale());

        view.setColumns(new Segment[] {
            new Segment(bundle.getString("FIRST_IP"), 125),
            new Segment(bundle.getString("LAST_IP"), 125)
        });

        view.setFixedSize(new Dimension(290, 120));


        // create user domain combo box
        ranges =
                (ArrayList) content.get(NumberConstants.VALUE_17);

        // build select range panel
        BorderedPanel panel = new BorderedPanel(
                new FlowLayout(FlowLayout.LEFT, 0, 0));

        panel.add(
                new LabelComponent(bundle.getString("USER_GROUP_LABEL")));
        panel.add(ResourceLoader.createSpacer(5));
        centerPanel.add(panel, BorderLayout.NORTH);

        rangeChoice = new Choice();
        // The prompt entry comes first, which gives the off-by-one mapping in applyPendingChanges.
        rangeChoice.add(bundle.getString("SELECT_ONE"));

        for (int i = 0, n = ranges.size(); i < n; i++) {
            UserGroup group =
                (UserGroup) ranges.get(i);

            rangeChoice.add(group.getGroupName());
        }

        rangeChoice.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Reacting only to SELECTED events reloads the table once per change of selection.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    loadItems();
                }
            }

        });

        panel.add(rangeChoice);

        instructionsLabel.setMaxWidth(290);
        // Sets the instructions now, before any action is pending.
        updateInstructions();
    }
}
