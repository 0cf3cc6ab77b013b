/*
 * Opens the SLB statistics leaves and the application summary from the tree and checks each
 * table's rows against the device's seeded objects. It then changes the device through
 * deviceRequest and waits for the polled tables to show the change. statsTable finds a statistics
 * table by its window title. rows, from TreeSlbSupport, renders each row as the Arrays.toString of
 * its items, so expected rows are written as bracketed comma lists. Closing a table's window is
 * checked to switch off its form's refresh timer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * The tree's SLB statistics tables (refreshed on their timer) and the application summary
 * (searched), opened through the tree's own dispatch of the leaf's action against the
 * stand-in.
 */
public class TreeSlbStatsJobsTest extends TreeSlbSupport {

  /** Waits for the statistics window of the title and returns its table. */
  static SelectableGrid statsTable(String title) throws InterruptedException {
    // A one-element array lets the lambda hand the found grid back, because a local the lambda
    // captures must be effectively final; it stays null until the wait succeeds.
    SelectableGrid[] found = new SelectableGrid[1];
    waitUntil("no " + title + " window", () -> onEdt(() -> {
      // Every window is scanned on each poll because the statistics window may not exist yet at
      // the first check. A window that is not showing is skipped even when its form carries the
      // title.
      for (java.awt.Window w : java.awt.Window.getWindows())
        for (SlbStatsForm.ServiceTableForm form : findAll(w, SlbStatsForm.ServiceTableForm.class))
          if (w.isShowing() && title.equals(form.getTitle())) { found[0] = form.view; return true; }
      return false;
    }));
    return found[0];
  }

  @Test
  public void theStatisticsTablesShowTheCountersAndRefresh() throws Exception {
    openLeaf("SERVICE_TABLE");
    SelectableGrid services = statsTable("SLB Virtual Service Statistics");
    // Each expected string is the Arrays.toString of a row's items, so the comma-and-space spacing
    // must match exactly.
    assertEquals(Arrays.asList("[www, 3400, 12, 20971520, up, None]"), rows(services));

    openLeaf("SERVER_TABLE");
    SelectableGrid servers = statsTable("SLB Physical Server Statistics");
    assertEquals(Arrays.asList("[web1, 1800, 7, 10485760]", "[web2, 900, 0, 5242880]"), rows(servers));

    openLeaf("CACHE_TABLE");
    SelectableGrid caches = statsTable("SLB Physical Cache Statistics");
    assertEquals(Arrays.asList("[cache1, 700, 5, 4194304]"), rows(caches));

    // the device counts more sessions and a new server: the next polls show them
    deviceRequest("op=set&object=/oem/application_services&_iid=1"
        + "&_CtotalConnections=3460&_CcurrentConnections=15");
    // web3 is added with only a total-connections counter, so its row reads [web3, 5, 0, 0], with
    // the counters the request leaves unset shown as 0.
    deviceRequest("op=add&object=/oem/hosts&_Wname=web3&_nfirstIp=192.168.40.13"
        + "&_nlastIp=192.168.40.13&_iorigin=3&_CtotalConnections=5");
    // This polls rather than asserting once, because the table only changes when its refresh timer
    // next fires.
    waitUntil("the service table does not refresh", () -> rows(services).equals(
        Arrays.asList("[www, 3460, 15, 20971520, up, None]")));
    // The assertion below expects the new server as the last of three rows, so the wait only needs
    // the count.
    waitUntil("the server table does not refresh", () -> rows(servers).size() == 3);
    assertEquals("[web3, 5, 0, 0]", rows(servers).get(2));

    // closing a table's window ends its polling
    java.awt.Window frame = onEdt(() -> javax.swing.SwingUtilities.getWindowAncestor(services));
    // The form that owns the timer is reached through the window's WindowCloseListener and its
    // host field; if no such listener is attached, stats is null.
    SlbStatsForm stats = onEdt(() -> {
      for (java.awt.event.WindowListener l : frame.getWindowListeners())
        if (l instanceof WindowCloseListener) return ((WindowCloseListener) l).host;
      return null;
    });
    // The close button is pressed as a user would press it, and the two waits then check that the
    // window hides and that the timer's active flag drops.
    click(dialogView(services).closeButton);
    waitUntil("the window stays open", () -> onEdt(() -> !frame.isShowing()));
    waitUntil("the table keeps polling", () -> !stats.refreshTimer.active);
  }

  @Test
  public void aStatisticsTableWhoseRowsAllGoStaysEmptyThenShowsANewRow() throws Exception {
    openLeaf("CACHE_TABLE");
    SelectableGrid caches = statsTable("SLB Physical Cache Statistics");
    // Deleting host 5 removes the only cache row, so the table has zero rows.
    deviceRequest("op=del&object=/oem/hosts&_iid=5");
    waitUntil("the table keeps the deleted cache", () -> rows(caches).isEmpty());
    // A cache added after the table emptied must still appear, so an empty poll must not stop the
    // refresh.
    deviceRequest("op=add&object=/oem/hosts&_Wname=cache2&_nfirstIp=192.168.50.22"
        + "&_nlastIp=192.168.50.22&_iorigin=4&_CtotalConnections=3");
    waitUntil("the table does not show the new cache", () -> rows(caches).equals(
        Arrays.asList("[cache2, 3, 0, 0]")));
  }

  @Test
  public void theApplicationSummaryListsTheApplicationsAndSearchesThem() throws Exception {
    openLeaf("APPLICATION_SUMMARY");
    ApplicationSummaryPanel summary = waitFor(ApplicationSummaryPanel.class);
    assertEquals(Arrays.asList("[HTTP, Web, TCP, 80]", "[HTTPS, Secure web, TCP, 443]",
        "[FTP, File transfer, TCP, 21]", "[SMTP, Mail, TCP, 25]", "[DNS, Name service, UDP, 53]"), rows(summary.table));

    onEdt(() -> { summary.searchField.setText("udp"); return null; });
    // The search runs on the button press. udp keeps only the DNS row, whose protocol is UDP, so
    // the match ignores case.
    click(summary.searchButton);
    waitUntil("the search does not keep DNS alone", () -> rows(summary.table).equals(
        Arrays.asList("[DNS, Name service, UDP, 53]")));

    // With web -secure, rows matching web are kept and rows matching secure are dropped. HTTPS
    // (Secure web) matches both and goes, leaving HTTP.
    onEdt(() -> { summary.searchField.setText("web -secure"); return null; });
    click(summary.searchButton);
    waitUntil("the search does not keep HTTP alone", () -> rows(summary.table).equals(
        Arrays.asList("[HTTP, Web, TCP, 80]")));

    // Clear restores all five rows and empties the search field, as the assertion below checks.
    click(summary.clearButton);
    waitUntil("clearing does not show every application", () -> rows(summary.table).size() == 5);
    assertEquals("", onEdt(() -> summary.searchField.getText()));
  }
}
