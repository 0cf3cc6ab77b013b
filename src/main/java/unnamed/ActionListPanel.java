package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

/**
 * A panel showing a grid of objects together with a set of actions, which
 * appear as buttons and in the grid's popup menu.
 */
public abstract class ActionListPanel extends TableFormPanel
    implements Constants, ActionListener, PopupMenuProvider, ActionContainer,
        DialogContent {

//--------------------------------------------------------------------------//
// Class: ActionSeparator
//--------------------------------------------------------------------------//

    /**
     * Simple marker object for adding action separators.
     */
    protected class ActionSeparator {}


//--------------------------------------------------------------------------//
// Member Variables
//--------------------------------------------------------------------------//

    /** Grid of related objects. */
    public final SelectableGrid view;

    /** Application context. */
    public final AppContext context;

    /** Actions. */
    public final ArrayList actions = new ArrayList(8);

//--------------------------------------------------------------------------//
// Public Methods
//--------------------------------------------------------------------------//

    /**
     * Adds an action. The action is added to the popup menu and to the 
     * button panel.
     */
    public void addAction(ActionModel action) {
        // Selection stays off until the first action is added, so a panel without actions never
        // shows a selection.
        view.setSelectable(true);
        actions.add(action);
        // The owner is set before the button is built and states are refreshed, so the action
        // already belongs to this panel when its button reads it.
        action.setOwner(this);

        addActionButton(action);
        updateActionStates();
    }

    /**
     * Returns the last action of the given type, or null.
     * Types used here: 1 add, 2 delete, 3 edit, 4 refresh, 5 help.
     */
    public ActionModel findAction(int type) {
        // Scanning backwards means that when two actions share a type, the one added later wins.
        for (int i = actions.size() - 1; i >= 0; --i) {
            Object temp = actions.get(i);

            // The list may also hold ActionSeparator markers, which are skipped here.
            if (temp instanceof ActionModel) {
                ActionModel action = (ActionModel)temp;

                if (action.getType() == type) {
                    return action;
                }
            }
        }

        return null;
    }

    /**
     * Updates the enabled status of the table actions based upon the current
     * selection.
     */
    public void updateActionStates() {
        // Delete needs at least one selected row and edit needs exactly one, so selecting two rows
        // disables edit but leaves delete enabled.
        int count = view.getSelectedCount();
        ActionModel m;

        // Delete
        m = findAction(2);

        if (m != null) {
            m.setEnabled(count > 0);
        }

        // Edit
        m = findAction(3);

        if (m != null) {
            m.setEnabled(count == 1);
        }

        // Type 0 actions follow the same rule as delete and are enabled by any selection.
        m = findAction(0);

        if (m != null) {
            m.setEnabled(count > 0);
        }
    }

//--------------------------------------------------------------------------//
// Event Methods
//--------------------------------------------------------------------------//

    /**
     * Invoked when the user wishes to add an item.
     */
    public void onAddAction() {
        System.err.println("ToDo: implement " + getClass().getName() +
            ".addActionPerformed()");
    }

    /**
     * Invoked when the user launches the view/edit dialog.
     */
    public void onViewEditAction() {
        System.err.println("ToDo: implement " + getClass().getName() + 
            ".viewEditActionPerformed()");
    }

    /**
     * Invoked when the user wishes to delete an item.
     */
    public void onDeleteAction() {
        System.err.println("ToDo: implement " + getClass().getName() + 
            ".deleteActionPerformed()");
    }

    /**
     * Invoked when the user wishes to refresh the list.
     */
    public void onRefreshAction() {
        System.err.println("ToDo: implement " + getClass().getName() + 
            ".refreshActionPerformed()");
    }

    /**
     * Invoked when the user clicks the help button.
     */
    public void onHelpAction() {
        System.err.println("ToDo: implement " + getClass().getName() + 
            ".helpActionPerformed()");
    }

    public void onCustomAction(ActionEvent event) {
        System.err.println("ToDo: implement " + getClass().getName() + 
            ".customActionPerformed()");
    }

//--------------------------------------------------------------------------//
// Action Processing
//--------------------------------------------------------------------------//

    public void actionPerformed(ActionEvent event) {
        // The command strings are compared by reference with ==, so a command only matches when it
        // is the same String instance as the literal; an equal string built at run time falls
        // through to onCustomAction.
        String command = event.getActionCommand();

        if (command == "add") {
            onAddAction();
        } else
        if (command == "delete") {
            onDeleteAction();
        } else
        if (command == "edit") {
            onViewEditAction();
        } else
        if (command == "refresh") {
            onRefreshAction();
        } else
        if (command == "help") {
            onHelpAction();
        } else {
            onCustomAction(event);
        }
    }

//--------------------------------------------------------------------------//
// PopupMenuProvider Implementation
//--------------------------------------------------------------------------//

    public boolean isPopupTrigger(MouseEvent event) {
        return event.isPopupTrigger();
    }

    public PopupMenu createPopupMenu() {
        // The menu stays null when no action is enabled, so callers get null rather than an empty
        // menu.
        PopupMenu menu = null;
        int count = actions.size();

        for (int i = 0; i < count; ++i) {
            Object action = actions.get(i);

            if (action instanceof ActionModel) {
                ActionModel m = (ActionModel)action;

                if (m.isEnabled()) {
                    if (menu == null) {
                        menu = new PopupMenu();
                    }

                    MenuItem item = new MenuItem((String)m.getProperty("Name"));
                    item.setActionCommand((String)m.getProperty("ActionCommandKey"));
                    item.addActionListener(m);
                    menu.add(item);
                }
            } else
            if (action instanceof ActionSeparator) {
                // A separator is added only when something is already above it and a later enabled
                // action follows, so the menu never starts or ends with a separator and never
                // shows two in a row.
                if ((menu == null) || (menu.getItemCount() <= 0)) {
                    // No point in adding a separator unless we already have added something to the menu 
                } else {
                    // Scan for more enabled objects, if we find one then we add a separator
                    for (int j = i + 1; j < count; ++j) {
                        action = actions.get(j);

                        if ((action instanceof ActionModel) && ((ActionModel)action).isEnabled()) {
                            menu.addSeparator();
                            break;
                        }
                    }
                }
            }
        }

        return menu;
    }

//--------------------------------------------------------------------------//
// DialogContent Implementation
//--------------------------------------------------------------------------//

    public Component getComponent() {
        return this;
    }

    public String getTitle() {
        String retVal = null;

        // Zero actions give "Summary", one gives that action's name, and two or more give null.
        switch (actions.size()) {
            case 0:
                retVal = "Summary";
                break;
            case 1:
                // With one entry this casts it to ActionModel, so a lone ActionSeparator would
                // throw ClassCastException.
                retVal = (String)((ActionModel)actions.get(0)).getProperty("Name");
                break;
        }

        return retVal;
    }

    public String getHelpId() {
        return null;
    }

    public boolean isPadded() {
        return true;
    }

//--------------------------------------------------------------------------//
// Constructors
//--------------------------------------------------------------------------//

    /**
     * Creates a new ActionListPanel with a new SelectableGrid.
     *
     * @param context        The application context.
     * @param initialActions The initial actions pre-loaded into the table.
     */
    public ActionListPanel(AppContext context, ActionModel[] initialActions) {
        this(context, initialActions, null);
    }

    /**
     * Creates a new ActionListPanel.
     *
     * @param context        The application context.
     * @param initialActions The initial actions pre-loaded into the table.
     * @param view           The grid view.
     */
    public ActionListPanel(AppContext context, ActionModel[] initialActions, SelectableGrid view) {
        this.context = context;

        // Build the summary grid.
        this.view = (view != null) ? view : new SelectableGrid();
        // The grid is given a fixed size of 350 by 120.
        this.view.setFixedSize(new Dimension(350, 120));
        // Selection starts off and is turned on by the first addAction.
        this.view.setSelectable(false);
        this.view.setPopupProvider(this);
        // The grid and its header are placed in the scroller built by the TableFormPanel
        // constructor, so the superclass must be set up first.
        super.scroller.getView().setContent(this.view);
        super.scroller.getColumnHeader().setContent(this.view.getHeader());

        if (initialActions != null) {
            for (int i = 0; i < initialActions.length; ++i) {
                // Each action goes through addAction, so buttons appear in array order and states
                // are refreshed after each one.
                addAction(initialActions[i]);
            }
        }

        // Add a list listener that will auto-enable/disable the action buttons.
        this.view.addSelectionListener(new ListChangeListener() {
            public void onChange(ListChangeEvent event) {
                // Intermediate events while a selection is still changing are ignored, so states
                // are refreshed once the change settles.
                if (!event.isAdjusting()) {
                    updateActionStates();
                }
            }
        });

        // Add a key listener that will react to presses in the grid.
        this.view.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent event) {
                ActionModel action = null;

                // Key mapping: Enter edits, Delete deletes, Insert adds, F1 opens help and F5
                // refreshes. Any other key does nothing.
                switch (event.getKeyCode()) {
                    case KeyEvent.VK_ENTER: {
                        action = findAction(3);

                        break;
                    }
                    case KeyEvent.VK_DELETE: {
                        action = findAction(2);

                        break;
                    }
                    case KeyEvent.VK_INSERT: {
                        action = findAction(1);

                        break;
                    }
                    case KeyEvent.VK_F1: {
                        action = findAction(5);

                        break;
                    }
                    case KeyEvent.VK_F5: {
                        action = findAction(4);

                        break;
                    }
                }

                // A disabled action is never fired from the keyboard, so the selection rules in
                // updateActionStates also hold here.
                if ((action != null) && action.isEnabled()) {
                    action.fireActionPerformed();
                }
            }
        });

        // Add a mouse listener that will react to double-clicks in the grid.
        this.view.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent event) {
                // A double-click on empty space below the rows (rowAt gives -1) does not fire
                // edit.
                if ((event.getClickCount() == 2) && ActionListPanel.this.view.rowAt(event.getPoint()) != -1) {
                    ActionModel action = findAction(3);

                    if ((action != null) && action.isEnabled()) {
                        action.fireActionPerformed();
                    }
                }
            }
        });
    }
}
