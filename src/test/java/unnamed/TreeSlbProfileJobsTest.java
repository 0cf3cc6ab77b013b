/*
 * Checks the tree's balance and cache profile leaves: the add wizard, the list and its edit and
 * delete actions. The wizard tests move page by page with next, fill fields on the event thread
 * and press Finish, then read the stored profile from the device and compare its numeric codes
 * against the labels that were chosen. The expected counts assume three starting profiles, where
 * id 2 is "Least connections" and id 3 is "Cache default".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

/**
 * The tree's balance and cache profile leaves (add with the wizard, list, modify and
 * delete), opened through the tree's own dispatch of the leaf's action and driven through their
 * dialogs' buttons against the stand-in.
 */
public class TreeSlbProfileJobsTest extends TreeSlbSupport {

  static final String SPECS = "/oem/balance_specs";

  @Test
  public void aCookieBalanceProfileAndAPlainCacheProfileAreAddedThroughTheWizard() throws Exception {
    // The balance wizard runs pages 1 to 5 in order because cookies and an HTTP URI health check
    // are chosen, each of which brings its own page.
    openLeaf("BALANCE_PROFILE_ADD");
    FormPoster wizard = waitFor(FormPoster.class);
    CookieSpecWizardForm form = (CookieSpecWizardForm) wizard.form;
    next(wizard, 1);
    onEdt(() -> { form.nameField.setText("Sticky web"); form.algorithmChoice.select("Least connections");
      form.stickyChoice.select("Cookies"); form.healthChoice.select("HTTP URI"); return null; });
    next(wizard, 2);
    onEdt(() -> { form.cookieNameField.setText("SESSION*"); form.durationField.setText("30"); return null; });
    next(wizard, 3);
    onEdt(() -> { form.periodField.setText("15"); form.retriesField.setText("2"); form.timeoutField.setText("4"); return null; });
    next(wizard, 4);
    onEdt(() -> { form.uriField.setText("/health"); return null; });
    next(wizard, 5);
    click(wizard.finishButton);
    waitUntil("the balance profile is not added", () -> named(SPECS, "Sticky web") != null);
    Map<String, String> spec = named(SPECS, "Sticky web");
    // The stored codes match the choices in order: the algorithm 4 is "Least connections",
    // stickyMode 3 is Cookies and healthCheckType 3 is HTTP URI; headerTranslation 2 marks a
    // balance profile.
    assertEquals("2", spec.get("headerTranslation"));
    assertEquals("4", spec.get("algorithm"));
    assertEquals("3", spec.get("stickyMode"));
    assertEquals("1", spec.get("cookieCompareAlgorithm"));
    assertEquals("SESSION*", spec.get("cookieText"));
    assertEquals("30", spec.get("cookieDuration"));
    assertEquals("3", spec.get("healthCheckType"));
    assertEquals("15", spec.get("healthPeriod"));
    assertEquals("2", spec.get("healthRetries"));
    assertEquals("4", spec.get("healthTimeout"));
    assertEquals("/health", spec.get("healthUri"));
    waitUntil("the wizard stays open", () -> onEdt(() -> !wizard.isShowing()));

    // The cache wizard goes from page 1 straight to page 5 when no health check and no cookies are
    // set.
    openLeaf("CACHE_PROFILE_ADD");
    FormPoster cacheWizard = waitFor(FormPoster.class);
    CookieSpecWizardForm cache = (CookieSpecWizardForm) cacheWizard.form;
    next(cacheWizard, 1);
    onEdt(() -> { cache.nameField.setText("Cache quick"); cache.healthChoice.select("None"); return null; });
    next(cacheWizard, 5);
    click(cacheWizard.finishButton);
    waitUntil("the cache profile is not added", () -> named(SPECS, "Cache quick") != null);
    // A cache profile stores headerTranslation 1, healthCheckType 4 for None and stickyMode 1 when
    // nothing is chosen.
    assertEquals("1", named(SPECS, "Cache quick").get("headerTranslation"));
    assertEquals("4", named(SPECS, "Cache quick").get("healthCheckType"));
    assertEquals("1", named(SPECS, "Cache quick").get("stickyMode"));
  }

  @Test
  public void theProfileWizardRefusesABadNameCookieOrTiming() throws Exception {
    openLeaf("BALANCE_PROFILE_ADD");
    FormPoster wizard = waitFor(FormPoster.class);
    CookieSpecWizardForm form = (CookieSpecWizardForm) wizard.form;
    next(wizard, 1);
    // Each refusal on a page keeps the wizard on that page, so the next value can be tried there.
    assertTrue(refusal(wizard).contains("Missing Name."));
    onEdt(() -> { form.nameField.setText("a-profile-name-of-21c"); return null; });
    // 21 characters is one past the 20-character limit for names.
    assertTrue(refusal(wizard).contains("Name should be 20 characters or less."));

    onEdt(() -> { form.nameField.setText("Sticky"); form.stickyChoice.select("Cookies"); return null; });
    next(wizard, 2);
    // A pattern with two asterisks is refused; a single asterisk is accepted, as the add test
    // shows.
    onEdt(() -> { form.cookieNameField.setText("A*B*"); form.durationField.setText("30"); return null; });
    assertTrue(refusal(wizard).contains("Only one wildcard * allowed."));
    // Switching to match by offset makes the wizard check offset and length, and an offset of 300
    // is refused.
    check(form.byOffsetChoice);
    onEdt(() -> { form.offsetField.setText("300"); form.lengthField.setText("8"); return null; });
    String message = refusal(wizard);
    assertTrue(message, message.contains("Invalid offset: 300"));

    onEdt(() -> { form.offsetField.setText("4"); return null; });
    next(wizard, 3);
    // A period of 0 is refused even when the retries and timeout are valid.
    onEdt(() -> { form.periodField.setText("0"); form.retriesField.setText("3"); form.timeoutField.setText("5"); return null; });
    message = refusal(wizard);
    assertTrue(message, message.contains("Invalid period: 0"));
    // Still three profiles: the refused wizard added nothing.
    assertEquals(3, device.objects(SPECS).size());
  }

  @Test
  public void balanceProfilesAreListedAndOneIsModified() throws Exception {
    openLeaf("BALANCE_PROFILE_MODIFY");
    ProfileTableForm table = waitFor(ProfileTableForm.class);
    waitUntil("the balance profiles are not listed", () -> onEdt(() -> table.view.getRowCount() == 2));
    // The row order is not assumed: the test looks for "Least connections" in the first column.
    int least = onEdt(() -> "Least connections".equals(table.view.getRow(0).getItems()[0]) ? 0 : 1);
    // The columns hold the name, algorithm, sticky mode, health check with its URI,
    // period/retries/timeout, and a null last column.
    assertEquals("[Least connections, Least connections, Source address, HTTP URI=/index.html, 10s/3x/5s, null]",
        rows(table.view).get(least));
    selectRow(table.view, least);
    press(table, "edit");
    FormPoster wizard = waitFor(FormPoster.class);
    CookieSpecWizardForm form = (CookieSpecWizardForm) wizard.form;
    next(wizard, 1);
    assertEquals("Least connections", onEdt(() -> form.nameField.getText()));
    // The edit wizard is filled from the stored profile, so the period already reads 10.
    next(wizard, 3);
    assertEquals("10", onEdt(() -> form.periodField.getText()));
    onEdt(() -> { form.timeoutField.setText("8"); return null; });
    next(wizard, 4);
    assertEquals("/index.html", onEdt(() -> form.uriField.getText()));
    next(wizard, 5);
    click(wizard.finishButton);
    // Only the timeout changes; the profile keeps id 2 and its name.
    waitUntil("the profile is not modified", () -> "8".equals(device.object(SPECS, 2).get("healthTimeout")));
    assertEquals("Least connections", device.object(SPECS, 2).get("name"));
    // Three profiles means Finish rewrote profile 2 instead of adding a new one.
    assertEquals(3, device.objects(SPECS).size());
    // The timing column changes from 10s/3x/5s to 10s/3x/8s without the list being reopened.
    waitUntil("the row is not updated", () -> rows(table.view).get(least).contains("10s/3x/8s"));
  }

  @Test
  public void aCacheProfileIsListedAndDeleted() throws Exception {
    openLeaf("CACHE_PROFILE_DELETE");
    ProfileTableForm table = waitFor(ProfileTableForm.class);
    waitUntil("the cache profile is not listed", () -> onEdt(() -> table.view.getRowCount() == 1));
    // The cache list shows only "Cache default", which the device stores as profile 3.
    assertEquals("[Cache default, Round-robin, Off, Ping, 30s/3x/5s, null]", rows(table.view).get(0));
    selectRow(table.view, 0);
    press(table, "delete");
    waitForMessage();
    answer("Yes");
    waitUntil("the profile is not deleted", () -> device.object(SPECS, 3) == null);
    waitUntil("the row stays", () -> onEdt(() -> table.view.getRowCount() == 0));
  }
}
