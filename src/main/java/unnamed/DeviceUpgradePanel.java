/*
 * A panel that stacks a device view, a row of polling interval, poll now and color key buttons,
 * and a progress area shown while a software upgrade runs. Start and progress events whose target
 * is an upgrade record reset the per-upgrade flags, take the install id from the event, update the
 * percentage label, and show a dialog on failure or completion. The cancel button sends a set
 * request for that install id through a BackgroundTask. That task's callback marks the upgrade
 * cancelled and hides the progress area. The started, cancelled, failed and completed flags are
 * shared by these handlers and stop outcome dialogs from repeating.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JOptionPane;

public class DeviceUpgradePanel extends BorderedPanel implements UpgradeListener, Sentinel, ButtonStyle {

  public AppContext context;
  public MessageBundle bundle;
  public BevelButton pollingIntervalButton;
  public BevelButton pollNowButton;
  public BevelButton colorKeyButton;
  public BorderedPanel progressPanel;
  public LabelComponent progressLabel;
  public BevelButton cancelButton;
  /**
   * Taken from the start event or the first progress event; cancelUpgrade puts it into the cancel
   * request.
   */
  public int installId;
  public MimicPanel deviceView;
  /**
   * Set by the first start or progress event and never cleared, so later progress events no longer
   * reset the outcome flags.
   */
  public boolean started = false;
  public boolean cancelled = false;
  public boolean failed = false;
  public boolean completed = false;
  public int state = 0;

  /**
   * Minimum size given to each of the four buttons.
   */
  public static final Dimension BUTTON_SIZE = new Dimension(70, 0);

  /**
   * Maximum size given to each button; 32767 is the largest value a short can hold.
   */
  public static final Dimension MAX_SIZE = new Dimension(32767,32767);

  /**
   * The dialog and the hiding of the progress area happen only when the callback's onResult runs,
   * not when the request is sent.
   */
  public void cancelUpgrade() {
    Callback callback = new Callback() {
      public void onResult(Object value) {
        cancelled = true;
        OptionPane.showMessageDialog(DeviceUpgradePanel.this, bundle.getString("UPGRADE_CANCELLED"),bundle.getString("UPGRADE_CANCELLED_TITLE"), JOptionPane.INFORMATION_MESSAGE);
        progressPanel.setVisible(false);
        DeviceUpgradePanel.this.validate();
      }
      public void onError(Throwable ex) {
        // A DataFormatException is dropped silently; any other error is shown in a Write Error
        // dialog.
        if (!(ex instanceof DataFormatException)) {
          OptionPane.showMessageDialog(DeviceUpgradePanel.this, ("Error: " + ex.getMessage()),"Write Error",JOptionPane.ERROR_MESSAGE);
        }
      }
    };
    String request = "op=set&object=/etc/software_upgrade&_iid="+installId+"&_bcancelInstall=1";
    BackgroundTask cancelTask = new BackgroundTask(context, callback, this, 2);
    // The handle returned by send is added to the task's cancelables.
    cancelTask.addCancelable(context.getRequestQueue().send(request, cancelTask));
  }

  public void onStart(EntityChangeEvent event) {
    // Events for other targets are ignored. A start clears every outcome flag so the new upgrade
    // can show its own dialogs, then shows the progress area with the connecting message.
    if (event.getTarget() instanceof SoftwareUpgradeRecord) {
      started = true;
      cancelled = false;
      failed = false;
      completed = false;
      installId = event.getNewValue();
      progressLabel.setText(bundle.getString("CONNECTING_TO_TFTP_SERVER"));
      progressPanel.setVisible(true);
      DeviceUpgradePanel.this.validate();
    }
  }

  public void onStop(EntityChangeEvent event) {}

  public void onProgress(EntityChangeEvent event) {
    if (event.getTarget() instanceof SoftwareUpgradeRecord) {
      SoftwareUpgradeRecord upgrade = (SoftwareUpgradeRecord)event.getTarget();
      // If the start event was missed, the first progress event does the same reset and takes the
      // install id.
      if (!started) {
        started = true;
        cancelled = false;
        failed = false;
        completed = false;
        installId = event.getNewValue();
      }
      // After a cancel, failure or completion, later progress events change nothing until the next
      // start event.
      if (!(cancelled || failed || completed)) {
        // status 7 marks a failed upgrade
        if (upgrade.getStatus() == 7) {
          failed = true;
          // The failure text is the bundle message followed directly by the record's lastFailure
          // string.
          OptionPane.showMessageDialog(DeviceUpgradePanel.this, bundle.getString("UPGRADE_FAILED")+upgrade.getLastFailure(),bundle.getString("UPGRADE_FAILED_TITLE"), JOptionPane.ERROR_MESSAGE);
          progressPanel.setVisible(false);
          DeviceUpgradePanel.this.validate();
        } else {
          progressPanel.setVisible(true);
          // The byte counts are widened to float so the division keeps its fraction: 512 of 2048
          // bytes gives 0.25, times 100, truncated to 25.
          float bytes = upgrade.getTotalBytes();
          float current = upgrade.getReceivedBytes();
          int percent = 0;
          // With a total of zero no percentage is computed, and neither the label nor the layout
          // changes.
          if (bytes != 0) {
            percent = (int) ((current/bytes)*100);
            // At 0 or 1 percent the label keeps its current text, so the connecting message stays
            // until 2 percent.
            if (percent > 1) {
              progressLabel.setText(bundle.getString("UPGRADE_IN_PROGRESS")+percent+bundle.getString("PERCENT_SIGN"));
              // At 100 percent the completed flag is set, which makes the earlier check ignore
              // every later progress event.
              if (percent == 100) {
                completed = true;
                progressPanel.setVisible(false);
                OptionPane.showMessageDialog(DeviceUpgradePanel.this, bundle.getString("UPGRADE_COMPLETED"),bundle.getString("UPGRADE_COMPLETED_TITLE"), JOptionPane.INFORMATION_MESSAGE);
              }
            }
            DeviceUpgradePanel.this.validate();
          }
        }
      }
    }
  }

  public DeviceUpgradePanel(final AppContext context) {
    super();
    // A single centered column with 4 pixels of padding stacks the view, button row, spacer and
    // progress area.
    setLayout(new TableLayout("cols=1, padx=4, pady=4, halign=center"));

    this.context = context;

    bundle = new MessageBundle("bundles.DeviceViewBundle", context.getLocale());

    Container panelFrame = new BorderedPanel(new BorderLayout());

    deviceView = new MimicPanel(context);
    panelFrame.add(deviceView, BorderLayout.CENTER);
    add(panelFrame);

    StrutLayout strut = new StrutLayout(); strut.setGap(3);

    Container buttonPanel = new BorderedPanel();
    buttonPanel.setLayout(strut);
    add(buttonPanel);

    pollingIntervalButton = new BevelButton(bundle.getString("POLLING_INTERVAL_BUTTON_LABEL"));
    pollingIntervalButton.setActionCommand("pollingInterval");
    pollingIntervalButton.setMargin(BUTTON_INSETS);
    pollingIntervalButton.setMinimumSize(BUTTON_SIZE);
    pollingIntervalButton.setMaximumSize(MAX_SIZE);
    pollingIntervalButton.setOpaque(true);
    pollingIntervalButton.setBackground(SystemColor.control);
    buttonPanel.add(pollingIntervalButton);

    pollNowButton = new BevelButton(bundle.getString("POLL_NOW_BUTTON_LABEL"));
    pollNowButton.setActionCommand("pollNow");
    pollNowButton.setMargin(BUTTON_INSETS);
    pollNowButton.setMinimumSize(BUTTON_SIZE);
    pollNowButton.setMaximumSize(MAX_SIZE);
    pollNowButton.setOpaque(true);
    pollNowButton.setBackground(SystemColor.control);
    buttonPanel.add(pollNowButton, new StrutLayout.StrutConstraint(pollingIntervalButton, StrutLayout.MID_RIGHT, StrutLayout.MID_LEFT, StrutLayout.EAST, 5));

    colorKeyButton = new BevelButton(bundle.getString("COLOR_KEY_BUTTON_LABEL"));
    colorKeyButton.setActionCommand("colorKey");
    colorKeyButton.setMargin(BUTTON_INSETS);
    colorKeyButton.setMinimumSize(BUTTON_SIZE);
    colorKeyButton.setMaximumSize(MAX_SIZE);
    colorKeyButton.setOpaque(true);
    colorKeyButton.setBackground(SystemColor.control);
    buttonPanel.add(colorKeyButton, new StrutLayout.StrutConstraint(pollNowButton, StrutLayout.MID_RIGHT, StrutLayout.MID_LEFT, StrutLayout.EAST, 5));

    // The three top buttons are put into one size group in both dimensions.
    StrutLayout.SizeGroup sizeGroup = strut.createSizeGroup();
    sizeGroup.add(pollingIntervalButton, StrutLayout.BOTH);
    sizeGroup.add(pollNowButton, StrutLayout.BOTH);
    sizeGroup.add(colorKeyButton, StrutLayout.BOTH);

    add(ResourceLoader.createSpacer(10));

    progressPanel = new BorderedPanel();
    progressPanel.setLayout(new TableLayout("cols=1, padx=2, pady=2"));
    // The fill alignment lets the progress area stretch across the column width.
    add(progressPanel, "halign=fill");

    progressLabel = new LabelComponent(bundle.getString("UPGRADE_IN_PROGRESS")+bundle.getString("ZERO")+bundle.getString("PERCENT_SIGN"));
    progressPanel.add(progressLabel,"halign=center, expand=x");

    cancelButton = new BevelButton(bundle.getString("CANCEL_UPGRADE"));
    cancelButton.setActionCommand("cancel");
    cancelButton.setMargin(BUTTON_INSETS);
    cancelButton.setMinimumSize(BUTTON_SIZE);
    cancelButton.setMaximumSize(MAX_SIZE);
    cancelButton.setOpaque(true);
    cancelButton.setBackground(SystemColor.control);
    progressPanel.add(cancelButton, "halign=center");

    // The area stays hidden until a start or progress event shows it.
    progressPanel.setVisible(false);

    ActionListener actionCallback = new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        String actionCommand = event.getActionCommand();
        if (actionCommand == "pollingInterval") {
          new PollingIntervalDialog(context,DeviceUpgradePanel.this,deviceView).loadData();

        } else if (actionCommand == "pollNow") {
          deviceView.advance();

        } else if (actionCommand == "colorKey") {
          new FormDialogLauncher(context,DeviceUpgradePanel.this).show();

        } else if (actionCommand == "cancel") {
          // Once the cancel callback has set cancelled, further clicks send no request.
          if (!cancelled) cancelUpgrade();
        }
      }
    };

    pollingIntervalButton.addActionListener(actionCallback);
    pollNowButton.addActionListener(actionCallback);
    colorKeyButton.addActionListener(actionCallback);
    cancelButton.addActionListener(actionCallback);

    // Registration comes last, after every component exists, so incoming events find the label and
    // progress panel already built.
    context.getRequestQueue().register(this, 25);
  }

}
