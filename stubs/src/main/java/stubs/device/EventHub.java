package stubs.device;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The event side of the Listener objects: each listener owns a TCP port on 127.0.0.1 that the console connects to,
 * and gets one line "event:&lt;type&gt;,&lt;A|U|D&gt;,&lt;id&gt;" per change on a table it registered for.
 * Lines are written by one sender thread, in the order they were posted.
 */
final class EventHub {

    /** The server socket of one listener and the console connections it accepted. */
    private static final class Port implements Runnable {
        final ServerSocket server;
        final List<Socket> clients = new ArrayList<>();
        final Thread acceptor;

        Port(int listenerId) throws IOException {
            server = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
            acceptor = new Thread(this, "device-stand-in events of listener " + listenerId);
            acceptor.setDaemon(true);
            acceptor.start();
        }

        public void run() {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    synchronized (clients) {
                        clients.add(client);
                    }
                } catch (IOException e) {
                    // closed by close()
                }
            }
        }

        void write(byte[] line) {
            synchronized (clients) {
                for (int i = clients.size() - 1; i >= 0; i--) {
                    Socket client = clients.get(i);
                    try {
                        client.getOutputStream().write(line);
                        client.getOutputStream().flush();
                    } catch (IOException e) {
                        clients.remove(i);
                        closeQuietly(client);
                    }
                }
            }
        }

        void close() {
            closeQuietly(server);
            synchronized (clients) {
                for (Socket client : clients) {
                    closeQuietly(client);
                }
                clients.clear();
            }
            try {
                acceptor.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private final Map<Integer, Port> ports = new HashMap<>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "device-stand-in event sender");
        thread.setDaemon(true);
        return thread;
    });

    /** Opens the listener's port and returns its number (the Listener's tcpPort). */
    synchronized int open(int listenerId) throws IOException {
        close(listenerId);
        Port port = new Port(listenerId);
        ports.put(listenerId, port);
        return port.server.getLocalPort();
    }

    synchronized void close(int listenerId) {
        Port port = ports.remove(listenerId);
        if (port != null) {
            port.close();
        }
    }

    /** Queues one event line for the connections of the given listeners. */
    synchronized void post(Collection<Integer> listenerIds, int type, char kind, int id) {
        List<Port> targets = new ArrayList<>();
        for (Integer listenerId : listenerIds) {
            Port port = ports.get(listenerId);
            if (port != null) {
                targets.add(port);
            }
        }
        if (targets.isEmpty() || sender.isShutdown()) {
            return;
        }
        byte[] line = ("event:" + type + "," + kind + "," + id + "\n").getBytes(StandardCharsets.US_ASCII);
        sender.execute(() -> {
            for (Port port : targets) {
                port.write(line);
            }
        });
    }

    /** Closes every port and ends the sender thread. */
    synchronized void closeAll() {
        sender.shutdownNow();
        for (Port port : ports.values()) {
            port.close();
        }
        ports.clear();
    }

    static void closeQuietly(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing left to do
        }
    }
}
