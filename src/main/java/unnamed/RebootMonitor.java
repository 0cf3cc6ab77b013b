/*
 * Watches a device for reboots and for loss of contact. Each boot-sequence reply reaches onResult:
 * the first value is stored, and a later, different value means the device rebooted, so the user
 * is told and the top window goes back to the index page. A daemon echo thread sends a UDP packet
 * to port 7 every four seconds and waits up to two seconds for a reply. Failures set unreachable,
 * and a successful echo while it is set asks for the boot sequence again through the session's
 * dispatch.
 */
package unnamed;

import java.awt.Component;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashMap;
import javax.swing.JOptionPane;

public class RebootMonitor
  implements Constants, Callback
{
  public final AppContext session;
  public final Component owner;

  /**
   * -1 means no boot value has been seen yet.
   */
  public int bootSequence = -1;
  public boolean unreachable = false;
  public EchoThread echoThread;


  public void requestBootSequence()
  {
    // The request is skipped if the current thread was interrupted, and that check also clears the
    // flag. unreachable is reset either way.
    if (!Thread.interrupted())
    {
      session.getRequestQueue().send("op=get&object=/oem/subsystem_info&_iid=1&want=bootSequence",
                                  this);
    }

    unreachable = false;

  }


  public void stopEchoThread()
  {
    // Waits at most one second for the thread to end and drops the reference even if it is still
    // running.
    if (echoThread != null && echoThread.isAlive())
    {
      // we need to stop the thread
      echoThread.interrupt();
      try
      {
        // wait for only-so-long for the thread to die
        echoThread.join(1000);
      }
      catch (InterruptedException ex)
      {
      }
      finally
      {
        echoThread = null;
      }
    }
  }

  public void onResult(Object event)
  {
    HashMap responses = (HashMap) event;
    Integer val = StreamParser.integerAt(responses.get("bootSequence"), 0);

    // A null value ignores the reply and keeps the stored sequence.
    if (val != null)
    {
      if (bootSequence == -1)
      {
        // first time through
        bootSequence = val.intValue();
      }
      else if (bootSequence != val.intValue())
      {
        // we have a different boot value, meaning the device has rebooted
        bootSequence = val.intValue();

        OptionPane.showMessageDialog(owner,
                                     "The " + session.getAppInfo().getName() + " has rebooted.",
                                     "Reboot Notice",
                                     JOptionPane.INFORMATION_MESSAGE);

        session.showPage("/index.htm", "_top");
      }
    }
  }


  /**
   * Only marks the device unreachable. The echo thread's next successful round trip then triggers
   * a new boot-sequence request.
   */
  public void onError(Throwable ex)
  {
    unreachable = true;

  }


  public RebootMonitor(AppContext session, Component owner)
  {
    this.session = session;
    this.owner = owner;

    requestBootSequence();

    // create and start the "echo" thread
    echoThread = new EchoThread();
    echoThread.setDaemon(true);
    echoThread.start();
  }

  protected class EchoThread extends Thread
  {
    public DatagramSocket socket = null;
    public InetAddress address = null;
    public byte[] buffer = new byte[256];

    {
      setName("Echo");
    }


    private DatagramSocket createSocket()
      throws SocketException
    {
      DatagramSocket val = new DatagramSocket();
      val.setSoTimeout(2 * 1000);
      return val;
    }


    public void run()
    {
      // we'll send a packet every four seconds to ensure the device is still available
      while (true)
      {
        try
        {
          // An interrupt during the sleep, or one noticed just after it, ends the loop, and the
          // socket is closed after the loop.
          Thread.sleep(4 * 1000);
        }
        catch (InterruptedException ex)
        {
          break;
        }

        if (Thread.interrupted())
        {
          // if we've been interrupted, stop the thread
          break;
        }

        // The address is resolved once. A failed lookup counts as unreachable and is retried on
        // the next pass.
        if (address == null)
        {
          try
          {
            address = session.getAddress();
          }
          catch (UnknownHostException e)
          {
            unreachable = true;
            continue;
          }
        }

        DatagramSocket current = null;
        try
        {
          if (socket == null)
          {
            socket = createSocket();
          }
          current = socket;

          // The same 256-byte buffer is sent and then reused for the reply. The two-second socket
          // timeout turns a missing reply into an InterruptedIOException, which is handled like
          // any other I/O failure.
          DatagramPacket packet = new DatagramPacket(buffer, 256, address, 7);
          current.send(packet);    // throws IOException

          packet = new DatagramPacket(buffer, 256);
          current.receive(packet);  // throws IOException

          // if this point is reached, the device is OK

          if (unreachable)
          {
            // if we previously came up unreachable, we'll attempt
            // to re-establish the connection
            session.dispatch(new Runnable()
            {

              public void run()
              {
                requestBootSequence();
              }

            });
          }
        }
        catch (InterruptedIOException ex)
        {
          unreachable = true;
        }
        catch (IOException ex)
        {
          unreachable = true;
        }

      }

      if (socket != null)
      {
        socket.close();
      }

    }
  }
}
