package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

/**
 * A panel showing a tree of objects together with a set of actions, which appear as buttons
 * under the tree: the tree counterpart of ActionListPanel. The tree sends its events to
 * actionPerformed, where a subclass may consume them; the delete action calls deleteAction.
 */
public abstract class BaseTreeForm extends BorderedPanel
    implements ButtonStyle, ActionContainer, DialogContent {

  /** Application context. */
  public final AppContext context;

  /** Actions: none for a summary, one delete action for a delete form. */
  public final ArrayList items = new ArrayList(4);

  /** Tree of related objects. */
  public final TreeView tree;

  /** Help text shown above the tree. */
  public final MultiLineLabel helpLabel;

  public final BorderedPanel buttonPanel;

  /**
   * Sets the help text shown above the tree.
   */
  public void setTitle(String text) {
    helpLabel.setText(text);
  }

  /**
   * Adds an action: a button under the tree that follows the action's name and state.
   */
  public void addAction(final ActionModel action) {
    items.add(action);
    action.setOwner(this);

    final BevelButton button = new BevelButton((String) action.getProperty("Name"));
    button.setActionCommand((String) action.getProperty("ActionCommandKey"));
    button.setMargin(BUTTON_INSETS);
    button.setAction(action);
    // On every state change the button copies the action's name, image and enabled state;
    // setAction above copies only the enabled state, once.
    action.addStateListener(new UpgradeEventListener() {
        public void onEvent(UpgradeEvent e) {
          button.setText((String) action.getProperty("Name"));
          button.setImage((Image) action.getProperty("SmallImage"));
          button.setEnabled(action.isEnabled());
        }
      });
    buttonPanel.add(button);

    // This runs after every add, so a delete action starts enabled only when the tree already has
    // a selection.
    updateItemStates();
  }

  /**
   * Returns the last action of the given type, or null.
   */
  public ActionModel findAction(int type) {
    // Searching from the end makes the most recently added action of a type win.
    for (int i = items.size() - 1; i >= 0; --i) {
      ActionModel action = (ActionModel) items.get(i);
      if (action.getType() == type) {
        return action;
      }
    }
    return null;
  }

  /**
   * Enables the delete action while at least one node is selected.
   */
  public void updateItemStates() {
    // A form without a type 2 action ignores selection changes.
    ActionModel action = findAction(2);
    if (action != null) {
      action.setEnabled(tree.selection.size() > 0);
    }
  }

  /**
   * Invoked when the user wishes to delete the selected nodes.
   */
  public abstract void deleteAction();

  /**
   * Tree events keep the action states in step with the selection; the delete command calls
   * deleteAction.
   */
  public void actionPerformed(ActionEvent e) {
    if (e instanceof TreeEvent) {
      switch (e.getID()) {
        // Only these two tree event ids refresh the action states. Tree events never reach
        // deleteAction.
        case 51:
        case 62:
          updateItemStates();
          break;
      }
    } else if (e.getActionCommand() == "delete") {
      deleteAction();
    }
  }

  public Component getComponent() {
    return this;
  }

  /**
   * "Summary" with no actions, the action's name with one, otherwise null.
   */
  public String getTitle() {
    // With two or more actions there is no title.
    switch (items.size()) {
      case 0:
        return "Summary";
      case 1:
        return (String) ((ActionModel) items.get(0)).getProperty("Name");
    }
    return null;
  }

  public String getHelpId() {
    return null;
  }

  public boolean isPadded() {
    return true;
  }

  /**
   * @param context - The application context.
   * @param actions - The actions of this form; null or empty for a summary.
   */
  public BaseTreeForm(AppContext context, ActionModel[] actions) {
    this.context = context;

    setLayout(new BorderLayout(5, 5));
    setBorder(Borders.createInsets(10, 10, 10, 10));

    BorderedPanel northPanel = new BorderedPanel();
    northPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    add(northPanel, BorderLayout.NORTH);
    helpLabel = new MultiLineLabel();
    helpLabel.setMaxWidth(250);
    northPanel.add(helpLabel);

    BorderedPanel treeBorder = new BorderedPanel();
    treeBorder.setBorder(RAISED_BORDER);
    treeBorder.setLayout(new BorderLayout(0, 0));
    add(treeBorder, BorderLayout.CENTER);
    tree = new TreeView();
    tree.addActionListener(this);
    treeBorder.add(tree, BorderLayout.CENTER);

    buttonPanel = new BorderedPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 7, 0));
    add(buttonPanel, BorderLayout.SOUTH);

    // The tree and buttonPanel must be set before this loop, because addAction adds to buttonPanel
    // and updateItemStates reads tree.selection.
    if (actions != null) {
      for (int i = 0; i < actions.length; i++) {
        addAction(actions[i]);
      }
    }
  }
}
