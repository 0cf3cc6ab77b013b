package unnamed;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ItemEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

import example.AppletViewer;

/**
 * What the tree's device and system job tests share: the tree page opened for each test, a leaf's
 * FORM action run as a click on the leaf runs it, and the stand-in's objects those jobs change.
 */
public abstract class TreeSystemSupport extends ConsoleTestSupport {

  static final String INFO = "/oem/subsystem_info", USERS = "/manage/users";

  AppletViewer viewer;
  TreePanel tree;

  @Before
  public void openTree() throws Exception {
    viewer = open("tree.htm");
    tree = onEdt(() -> findAll(viewer, TreePanel.class).get(0));
  }

  @After
  public void close() {
    closeWindows();
  }

  // ------------------------------------------------------------------------------------- helpers

  /** Runs the FORM action of the page's leaf, as a click on that leaf does. */
  void leaf(String form) {
    String action = onEdt(() -> {
      for (Object node : tree.nodesById.values())
        if (form.equals(((TreeNode) node).getUserData())) return form;
      throw new AssertionError("tree.htm has no leaf for " + form);
    });
    EventQueue.invokeLater(() -> tree.openAction(action));
  }

  public static void next(FormPoster poster, int page) throws InterruptedException {
    click(poster.nextButton);
    waitUntil("the wizard does not go to page " + page, () -> onEdt(() -> poster.page == page));
  }

  /** A user's click on the checkbox: its state turns and its listeners hear of it. */
  public static void check(Checkbox box) {
    EventQueue.invokeLater(() -> {
      box.setState(!box.getState());
      box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box.getLabel(),
          box.getState() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
    });
  }

  public static FormDialog formDialog(Component form) {
    return (FormDialog) SwingUtilities.getAncestorOfClass(FormDialog.class, form);
  }

  /** Waits for a shown component of the type other than the old one (a form opened again). */
  public static <T> T waitForNew(Class<T> type, Object old) throws InterruptedException {
    Object[] found = new Object[1];
    waitUntil("no new " + type.getSimpleName() + " is shown", () -> onEdt(() -> {
      for (java.awt.Window w : java.awt.Window.getWindows())
        if (w.isShowing())
          for (T c : findAll(w, type))
            if (c != old && ((Component) c).isShowing()) { found[0] = c; return true; }
      return false;
    }));
    return type.cast(found[0]);
  }

  public static Map<String, String> info() {
    return device.object(INFO, 1);
  }

  public static Map<String, String> attack() {
    return device.object("/etc/attack_mitigation", 1);
  }

  public static List<String> hashesOf(int user) {
    Map<String, String> u = device.object(USERS, user);
    return List.of(u.get("hash1"), u.get("hash2"), u.get("hash3"), u.get("hash4"), u.get("hash5"));
  }

  public static List<String> hashes(String password) {
    long[] h;
    try { h = Sha1Hash.sha1Words(password); } catch (java.security.NoSuchAlgorithmException e) { throw new AssertionError(e); }
    return List.of(Long.toString(h[0]), Long.toString(h[1]), Long.toString(h[2]), Long.toString(h[3]), Long.toString(h[4]));
  }

  public static void deviceRequest(String query) throws Exception {
    try (InputStream in = new URL("http://127.0.0.1/data.kb?" + query).openStream()) {
      String reply = new String(in.readAllBytes(), "ISO-8859-1");
      if (reply.contains("status=failure")) throw new AssertionError(reply);
    }
  }
}
