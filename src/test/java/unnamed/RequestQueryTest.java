/*
 * Checks the URLs that RecordLoader, AddTask, ApplyChangeTask and DeleteObjectsTask build by
 * catching each one in a RecordingLoader, which records the URL and answers with a fixed reply.
 * setUp builds a session on an inline host and a fresh loader for each test. Each test then runs
 * one request and reads the first URL recorded. Most checks test only a prefix, so fields after
 * the asserted ones do not matter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

/**
 * The requests the records, RecordLoader and the tasks build for list, get, add, set and del, as
 * full URLs; no request leaves the JVM: each is answered with a fixed reply.
 */
@SuppressWarnings("removal")
public class RequestQueryTest {

  /** Keeps the URL of every request and answers it with the reply set for the test. */
  static class RecordingLoader extends RecordLoader {
    /**
     * The URLs in the order they were requested; each test reads index 0, the first request it
     * makes.
     */
    final ArrayList urls = new ArrayList();
    /**
     * The default reply is a success status with no fields, and no test here changes it.
     */
    String reply = "status=success&";

    RecordingLoader(AppContext context) throws Exception {
      super(context);
    }

    public URLConnection openConnection2(String query) throws IOException {
      // Only the URL of the loader's own connection is kept. The connection returned in its place
      // has a no-op connect and streams the set reply, so the caller reads that reply.
      URL url = super.openConnection2(query).getURL();
      urls.add(url.toString());
      return new URLConnection(url) {
        public void connect() {}

        public InputStream getInputStream() {
          return new ByteArrayInputStream(reply.getBytes(StandardCharsets.ISO_8859_1));
        }
      };
    }
  }

  /**
   * Ignores both outcomes, because the tests judge only the URL that was sent.
   */
  static final Callback QUIET = new Callback() {
    public void onResult(Object result) {}
    public void onError(Throwable error) {}
  };

  AppletSession session;
  RecordingLoader loader;

  @Before
  public void setUp() throws Exception {
    AppletHost host = new AppletHost() {
      public String getParameter(String name) { return null; }
      public AppletContext getAppletContext() { return null; }
      // Runs a dispatched task at once on the calling thread instead of queueing it.
      public void dispatch(Runnable task) { task.run(); }
    };
    session = new AppletSession(host, null, "127.0.0.1", null);
    loader = new RecordingLoader(session);
  }

  Host host(int id) throws Exception {
    Host h = new Host(session, id);
    // The space and the ampersand show the form encoding: "web & farm" is sent as web+%26+farm.
    h.setName("web & farm");
    h.setFirstIp(new IpAddress("10.0.0.1"));
    h.setLastIp(new IpAddress("10.0.0.9"));
    h.setOrigin(3);
    return h;
  }

  @Test
  public void listAsksForEveryObjectOfTheType() throws Exception {
    loader.fetchIds(13, null);
    assertTrue((String) loader.urls.get(0),
        ((String) loader.urls.get(0)).startsWith("http://127.0.0.1/data.kb?op=list&object=/oem/hosts&want=id&want=name&"));
  }

  @Test
  public void getCarriesTheFilterOrTheId() throws Exception {
    loader.fetchIds(13, "_iorigin=3");
    assertTrue(((String) loader.urls.get(0)).startsWith("http://127.0.0.1/data.kb?op=get&object=/oem/hosts&_iorigin=3&want=id&"));
    // buildQueryUrl returns only the query, starting at "?", with no scheme or host.
    assertTrue(loader.buildQueryUrl(7, 13).startsWith("?op=get&object=/oem/hosts&_iid=7&want=id&"));
  }

  @Test
  public void addSendsTheEncodedFieldsWithAnEmptyId() throws Exception {
    // Id -1 goes out as an empty _iid in the add.
    new AddTask(session, new Marker(), QUIET, host(-1)).execute(session, loader);
    String url = (String) loader.urls.get(0);
    assertTrue(url, url.startsWith("http://127.0.0.1/data.kb?op=add&object=/oem/hosts&_iid=&_Wname=web+%26+farm&_nfirstIp=10.0.0.1&"));
    assertTrue(url, url.contains("&_iorigin=3&"));
  }

  @Test
  public void setNamesTheObjectById() throws Exception {
    new ApplyChangeTask(session, new Marker(), QUIET, host(7)).execute(session, loader);
    assertTrue((String) loader.urls.get(0),
        ((String) loader.urls.get(0)).startsWith("http://127.0.0.1/data.kb?op=set&object=/oem/hosts&_iid=7&"));
  }

  @Test
  public void delGoesToDataKbForEachObject() throws Exception {
    new DeleteObjectsTask(session, new Marker(), QUIET, Collections.singletonList(host(7))).execute(session, loader);
    // Unlike the other checks, this compares the whole URL: a delete carries nothing after the id.
    assertEquals("http://127.0.0.1/data.kb?op=del&object=/oem/hosts&_iid=7", loader.urls.get(0));
  }
}
