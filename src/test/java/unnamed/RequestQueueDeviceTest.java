/*
 * Runs a started session's request queue against the device at 127.0.0.1. startSession waits for
 * the session's first callback, each test queues an add and waits for its callback, and
 * stopSession stops the queue afterwards. Every wait is a one-slot blocking queue polled for ten
 * seconds, so a missing callback fails the test instead of hanging it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The session's request queue against the device stand-in on 127.0.0.1: an add comes back with
 * the device's new id, and the device's event for it reaches a listener registered on the queue.
 */
public class RequestQueueDeviceTest extends ConsoleTestSupport {

  AppletSession session;

  /** Starts a session as the applets do and waits until it calls back. */
  @Before
  public void startSession() throws Exception {
    device();
    session = session();
    // One slot: offer neither blocks nor throws when the queue is full, so only the first callback
    // is kept.
    final BlockingQueue started = new ArrayBlockingQueue(1);
    session.start(new ChangeListener() {
      public void changed(UpgradeStateEvent event) { started.offer(event); }
    });
    assertNotNull("the session did not call back", started.poll(10, TimeUnit.SECONDS));
  }

  @After
  public void stopSession() {
    // Stops the queue that each test started, so none of its work carries into the next test.
    session.getRequestQueue().stop();
  }

  Host newHost() throws Exception {
    // The id is -1 before the add; after it, the returned host has an id above 0.
    Host host = new Host(session, -1);
    host.setName("web farm");
    host.setFirstIp(new IpAddress("10.1.2.3"));
    host.setLastIp(new IpAddress("10.1.2.3"));
    host.setOrigin(3);
    return host;
  }

  /** Queues the add and returns what the callback hears: the result, or the error. */
  Object add(Host host) throws Exception {
    // Holds either the result or the Throwable, so add returns whichever arrives first and the
    // test checks its type.
    final BlockingQueue outcome = new ArrayBlockingQueue(1);
    session.getRequestQueue().create(host, new Callback() {
      public void onResult(Object result) { outcome.offer(result); }
      public void onError(Throwable error) { outcome.offer(error); }
    });
    Object result = outcome.poll(10, TimeUnit.SECONDS);
    assertNotNull("the add did not call back", result);
    return result;
  }

  @Test
  public void addedObjectComesBackWithItsNewId() throws Exception {
    Object result = add(newHost());
    // String.valueOf(result) puts an error's text into the failure message.
    assertTrue(String.valueOf(result), result instanceof Host);
    Host added = (Host) result;
    assertTrue(added.getId() > 0);
    assertEquals("web farm", added.getName());
    assertEquals("web farm", device.object("/oem/hosts", added.getId()).get("name"));
  }

  @Test
  public void deviceEventReachesRegisteredListener() throws Exception {
    RemoteEventClient client = session.getRequestQueue().eventClient;
    assertNotNull("the session opened no event socket", client);
    // The add comes only after this wait, so the socket is connected before the add's event can be
    // sent over it.
    waitUntil("the event socket does not connect", () -> client.socket != null && client.socket.isConnected());
    // All three callbacks feed this one queue, and only the first event polled is checked.
    final BlockingQueue events = new ArrayBlockingQueue(4);
    session.getRequestQueue().register(new UpgradeListener() {
      public void onStart(EntityChangeEvent event) { events.offer(event); }
      public void onStop(EntityChangeEvent event) { events.offer(event); }
      public void onProgress(EntityChangeEvent event) { events.offer(event); }
    }, 13);
    Host added = (Host) add(newHost());

    EntityChangeEvent event = (EntityChangeEvent) events.poll(10, TimeUnit.SECONDS);
    assertNotNull("no event reached the listener", event);
    assertEquals(0, event.getKind());
    // The old value is the 13 the listener was registered with; the new value and the target both
    // carry the added host's id.
    assertEquals(13, event.getOldValue());
    assertEquals(added.getId(), event.getNewValue());
    assertEquals(added.getId(), event.getTarget().getId());
  }
}
