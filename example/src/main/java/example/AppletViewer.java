package example;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Example host standing in for the browser's Java plug-in (no plug-in runs on JDK 17): it reads an
 * applet page's &lt;applet code=...&gt; tag and its &lt;param&gt;s, gives the applet that page as document
 * base and those params, calls init() and start(), and shows it in a Frame. Closing the frame calls
 * stop() and destroy(). showStatus and showDocument print what they are asked.
 *
 * <pre>java -cp target/classes example.AppletViewer http://127.0.0.1/tree.htm</pre>
 */
@SuppressWarnings({"removal", "deprecation"})
public class AppletViewer extends Frame implements AppletStub, AppletContext {

  // Matches both applet and param tags in any case; group 1 is the tag name and group 2 its
  // attribute text. The \b keeps names such as "applets" or "parameter" from matching.
  static final Pattern TAG = Pattern.compile("<(applet|param)\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
  // An attribute needs a value that is double-quoted, single-quoted or bare, and exactly one of
  // groups 2 to 4 is set. Attributes written without "=" are not collected.
  static final Pattern ATTR = Pattern.compile("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");

  public final URL documentBase;
  public final URL codeBase;
  /** The applet tag's attributes and the page's params, each by lower-case name. */
  public final Map<String, String> attributes;
  // Keys are lower case, which makes getParameter case-insensitive.
  public final Map<String, String> params = new HashMap<>();
  public final Map<String, InputStream> streams = new HashMap<>();
  public Applet applet;
  public volatile boolean active;
  /** The last text showStatus and the last URL and target showDocument were asked to show. */
  public volatile String status;
  public volatile URL document;
  public volatile String target;

  /** Reads the page and shows its applet, initialised and started. */
  public static AppletViewer open(URL page) throws Exception {
    String html;
    try (InputStream in = page.openStream()) {
      // ISO-8859-1 maps every byte to one char, so decoding cannot fail whatever the page's own
      // charset is.
      html = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
    }
    Map<String, String> tag = null;
    Map<String, String> params = new HashMap<>();
    Matcher m = TAG.matcher(html);
    while (m.find()) {
      Map<String, String> a = attributes(m.group(2));
      // Only the first applet tag is kept. Params are gathered only after it, but every later one
      // counts whichever applet it follows, and a repeated name keeps the last value.
      if (m.group(1).equalsIgnoreCase("applet")) {
        if (tag == null)
          tag = a;
      } else if (tag != null && a.containsKey("name")) {
        // A param without a value attribute gets "".
        params.put(a.get("name").toLowerCase(), a.getOrDefault("value", ""));
      }
    }
    if (tag == null || !tag.containsKey("code"))
      throw new IllegalArgumentException("no <applet code=...> in " + page);

    AppletViewer viewer = new AppletViewer(page, tag);
    viewer.params.putAll(params);
    // "pkg/Tree.class" becomes "pkg.Tree". The class is loaded from this program's class path, not
    // from codeBase.
    String code = tag.get("code").replaceAll("\\.class$", "").replace('/', '.');
    viewer.applet = (Applet) Class.forName(code).getDeclaredConstructor().newInstance();
    // The stub is set before init, so getParameter and both bases already answer inside init.
    viewer.applet.setStub(viewer);
    // A missing or non-numeric width or height falls back to 400 by 300.
    viewer.applet.setPreferredSize(new Dimension(size(tag.getOrDefault("width", "400"), 400),
                                                 size(tag.getOrDefault("height", "300"), 300)));
    viewer.add(viewer.applet, BorderLayout.CENTER);
    // init runs before pack, so the components it adds count toward the frame's size.
    viewer.applet.init();
    viewer.pack();
    viewer.setVisible(true);
    // active is set before start, so isActive is already true while start runs.
    viewer.active = true;
    viewer.applet.start();
    return viewer;
  }

  static Map<String, String> attributes(String text) {
    Map<String, String> a = new HashMap<>();
    Matcher m = ATTR.matcher(text);
    while (m.find())
      a.put(m.group(1).toLowerCase(), m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4));
    return a;
  }

  /** A tag's width or height in pixels, or the fallback when it is not a plain number (such as a percentage). */
  private static int size(String value, int fallback) {
    try {
      return Integer.parseInt(value.trim());
    } catch (NumberFormatException e) {
      return fallback;
    }
  }

  AppletViewer(URL page, Map<String, String> tag) throws Exception {
    super(page.toString());
    documentBase = page;
    codeBase = new URL(page, tag.getOrDefault("codebase", "."));
    attributes = tag;
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        close();
      }
    });
  }

  /** Stops and destroys the applet once, on the event queue, then closes the frame. */
  public void close() {
    // Called off the event thread, close reruns itself there and waits, so stop and destroy always
    // run on the event thread.
    if (!EventQueue.isDispatchThread()) {
      try {
        EventQueue.invokeAndWait(this::close);
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
      return;
    }
    // The active flag makes a second close skip stop and destroy, but dispose still runs each
    // time.
    if (active) {
      active = false;
      applet.stop();
      applet.destroy();
    }
    dispose();
  }

  // AppletStub

  public boolean isActive() { return active; }
  public URL getDocumentBase() { return documentBase; }
  public URL getCodeBase() { return codeBase; }
  public String getParameter(String name) { return params.get(name.toLowerCase()); }
  public AppletContext getAppletContext() { return this; }
  // Only the applet is resized; the frame is not packed again.
  public void appletResize(int width, int height) { applet.setSize(width, height); }

  // AppletContext

  public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
  public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }

  public Applet getApplet(String name) {
    // A tag without a name attribute matches no name.
    return name.equalsIgnoreCase(attributes.get("name")) ? applet : null;
  }

  public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singleton(applet)); }

  // The one-argument form uses the "_self" target.
  public void showDocument(URL url) { showDocument(url, "_self"); }

  public void showDocument(URL url, String target) {
    System.out.println("showDocument: " + url + " " + target);
    this.target = target;
    this.document = url;
  }

  public void showStatus(String status) {
    System.out.println("showStatus: " + status);
    this.status = status;
  }

  public void setStream(String key, InputStream stream) {
    // A null stream removes the key.
    if (stream == null)
      streams.remove(key);
    else
      streams.put(key, stream);
  }
  public InputStream getStream(String key) { return streams.get(key); }
  public Iterator<String> getStreamKeys() { return streams.keySet().iterator(); }

  public static void main(String[] args) throws Exception {
    // Wrong usage exits with status 2.
    if (args.length != 1) {
      System.err.println("usage: java example.AppletViewer http://127.0.0.1/<page>");
      System.exit(2);
    }
    // Closing the frame disposes it through close, which fires windowClosed and ends the program
    // with status 0.
    open(new URL(args[0])).addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent e) {
        System.exit(0);
      }
    });
  }
}
