package unnamed;

import java.awt.Component;
import java.util.List;
import java.util.Map;

/**
 * What the tree's device and system job tests share: the stand-in's objects those jobs change, and
 * a form opened again.
 */
public abstract class TreeSystemSupport extends NavigationTreeSupport {

  /**
   * info() reads the object with id 1 at INFO.
   */
  static final String INFO = "/oem/subsystem_info", USERS = "/manage/users";

  /** Waits for a shown component of the type other than the old one (a form opened again). */
  public static <T> T waitForNew(Class<T> type, Object old) throws InterruptedException {
    // A one-slot array carries the match out of the lambda, which cannot assign a local.
    Object[] found = new Object[1];
    waitUntil("no new " + type.getSimpleName() + " is shown", () -> onEdt(() -> {
      // Old is skipped by identity even while it is still showing. If reopening hands back the
      // same instance, nothing here ever matches.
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

  /**
   * Users 1 and 2 take the admin and monitor passwords in the tests. Their five hash fields are
   * compared as decimal text, in the form hashes() gives.
   */
  public static List<String> hashesOf(int user) {
    Map<String, String> u = device.object(USERS, user);
    return List.of(u.get("hash1"), u.get("hash2"), u.get("hash3"), u.get("hash4"), u.get("hash5"));
  }

  public static List<String> hashes(String password) {
    long[] h;
    // A missing algorithm fails the test with an AssertionError instead of going into the
    // comparison.
    try { h = Sha1Hash.sha1Words(password); } catch (java.security.NoSuchAlgorithmException e) { throw new AssertionError(e); }
    return List.of(Long.toString(h[0]), Long.toString(h[1]), Long.toString(h[2]), Long.toString(h[3]), Long.toString(h[4]));
  }
}
