/*
 * DeviceStandIn: a PLAIN STAND-IN for the appliance that the console manages. It is not the device itself and not a
 * rebuild of it. It was written from the console's own callers (the requests the console sends, the replies its parser
 * reads, the event lines its event client parses) so that the console can run and be tested on this machine.
 *
 *   - HTTP on 127.0.0.1:80: GET /data.kb?op=list|get|add|set|del&object=<path>&... on the objects it keeps in memory,
 *     seeded from device-data.txt beside this class; GET /<name> answers the classpath page /pages/<name>.
 *   - Listener objects (/etc/listeners/listeners) get a TCP port of their own (tcpPort); the registrations name the
 *     tables they follow, and each change sends them "event:<type>,<A|U|D>,<id>".
 *   - UDP echo on 127.0.0.1:7.
 *
 * Start: java -cp target/classes stubs.device.DeviceStandIn   (runs until stopped with Ctrl-C / SIGTERM)
 * In a test JVM: DeviceStandIn.start() ... stop().
 */
package stubs.device;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import stubs.device.DeviceData.Field;
import stubs.device.DeviceData.Seed;
import stubs.device.DeviceData.Type;

/** A plain stand-in for the appliance (see the comment above): not the device itself. */
public final class DeviceStandIn {

    private static final int HTTP_PORT = 80;
    private static final int ECHO_PORT = 7;
    private static final int MAX_ID = (1 << 20) - 1;
    private static final long UPGRADE_STEP_MS = 150;
    private static final long REBOOT_QUIET_MS = 5000;
    private static final String OK = "status=success&";
    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    // The codes the stand-in does work on itself.
    private static final int SUBSYSTEM_INFO = 1, SYSTEM_ACTIONS = 3, USER_GROUPS = 7, ACCESS_MAPS = 8, HOSTS = 13,
        SERVICES = 15, LISTENERS = 17, REGISTRATIONS = 18, CURRENT_TIME = 20, TIME_ZONES = 21, UPGRADE = 25;

    // Software upgrade status values of this stand-in (7 is the console's "failed").
    private static final String CONNECTING = "1", RECEIVING = "2", COMPLETE = "3", CANCELLED = "6", FAILED = "7";

    private static DeviceStandIn running;

    private final DeviceData data = DeviceData.load();
    private final Map<Integer, TreeMap<Integer, Map<String, String>>> objects = new HashMap<>();
    private final Map<Integer, Integer> lastId = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private final EventHub events = new EventHub();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(daemon("upgrade"));
    private final CountDownLatch stopped = new CountDownLatch(1);
    private HttpServer http;
    private ExecutorService httpPool;
    private DatagramSocket echo;
    private Thread echoThread;
    private volatile boolean verbose;
    private long bootMillis;
    private long clockOffset;
    private Upgrade upgrade;
    private volatile long echoQuietUntil;

    private DeviceStandIn() {
        restoreSeed();
    }

    /** Runs the stand-in until the process is stopped (Ctrl-C or SIGTERM stop it cleanly). */
    public static void main(String[] args) throws InterruptedException {
        DeviceStandIn device = start();
        device.verbose = true;
        Runtime.getRuntime().addShutdownHook(new Thread(device::stop));
        System.out.println("Device stand-in (a plain stand-in, not the device): HTTP on 127.0.0.1:" + HTTP_PORT
            + ", UDP echo on 127.0.0.1:" + ECHO_PORT + ". Stop with Ctrl-C.");
        device.stopped.await();
    }

    /** Starts the stand-in on 127.0.0.1:80 (HTTP) and 127.0.0.1:7 (UDP echo); returns the running one if started. */
    public static synchronized DeviceStandIn start() {
        if (running != null) {
            return running;
        }
        DeviceStandIn device = new DeviceStandIn();
        try {
            device.bind();
        } catch (IOException e) {
            device.stop();
            throw new UncheckedIOException("Device stand-in cannot bind 127.0.0.1:" + HTTP_PORT + " and :" + ECHO_PORT, e);
        }
        running = device;
        return device;
    }

    /** Closes its sockets and ends its threads. */
    public void stop() {
        synchronized (DeviceStandIn.class) {
            if (running == this) {
                running = null;
            }
        }
        if (http != null) {
            http.stop(0);
        }
        if (httpPool != null) {
            httpPool.shutdownNow();
        }
        if (echo != null) {
            echo.close();
            try {
                echoThread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (this) {
            if (upgrade != null) {
                upgrade.end();
            }
        }
        timer.shutdownNow();
        events.closeAll();
        stopped.countDown();
    }

    /** Puts the seed data back (listeners and their registrations stay), clears the log and answers echo again. */
    public synchronized void reset() {
        restoreSeed();
        log.clear();
        echoQuietUntil = 0;
    }

    /** Every object of the type at the path: "id" and each field by its plain name, values as text (null: none). */
    public synchronized List<Map<String, String>> objects(String path) {
        Type type = typeAt(path);
        List<Map<String, String>> list = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, String>> entry : table(type.code).entrySet()) {
            list.add(plain(type, entry.getKey(), entry.getValue()));
        }
        return list;
    }

    /** One object as in objects(path), or null when there is none with that id. */
    public synchronized Map<String, String> object(String path, int id) {
        Type type = typeAt(path);
        Map<String, String> object = table(type.code).get(id);
        return object == null ? null : plain(type, id, object);
    }

    /** The stand-in's log: one line per change it made; clearLog empties it. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    // ------------------------------------------------------------------------------------------------ channels

    private void bind() throws IOException {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        echo = new DatagramSocket(new InetSocketAddress(local, ECHO_PORT));
        echoThread = new Thread(this::echoLoop, "device-stand-in udp echo");
        echoThread.setDaemon(true);
        echoThread.start();
        http = HttpServer.create(new InetSocketAddress(local, HTTP_PORT), 50);
        httpPool = Executors.newCachedThreadPool(daemon("http"));
        http.setExecutor(httpPool);
        http.createContext("/", this::serve);
        http.start();
    }

    private void echoLoop() {
        byte[] buffer = new byte[65535];
        while (!echo.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                echo.receive(packet);
                if (System.currentTimeMillis() < echoQuietUntil) {
                    continue; // restarting: a rebooting device answers no echo
                }
                echo.send(new DatagramPacket(packet.getData(), packet.getLength(), packet.getSocketAddress()));
            } catch (IOException e) {
                // closed by stop(), or one datagram lost
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            int code = 200;
            String contentType = "text/plain";
            byte[] body;
            if (path.equals("/data.kb")) {
                body = request(uri.getRawQuery(), exchange.getRemoteAddress().getAddress().getHostAddress())
                    .getBytes(StandardCharsets.US_ASCII);
            } else {
                body = page(path);
                if (body != null) {
                    contentType = "text/html";
                } else {
                    code = 404;
                    body = ("Not found: " + path).getBytes(StandardCharsets.US_ASCII);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
        } finally {
            exchange.close();
        }
    }

    private static byte[] page(String path) throws IOException {
        String name = path.substring(1);
        if (name.isEmpty() || name.contains("..")) {
            return null;
        }
        try (InputStream in = DeviceStandIn.class.getResourceAsStream("/pages/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /** Answers one data.kb query: the reply body in the grammar the console's parser reads. */
    String request(String rawQuery, String peer) {
        List<int[]> changes = new ArrayList<>();
        String reply;
        synchronized (this) {
            try {
                reply = perform(DeviceData.parseQuery(rawQuery), peer, changes);
            } catch (RuntimeException e) {
                String message = e instanceof IllegalArgumentException ? e.getMessage() : e.toString();
                reply = "status=failure&_Wresult=" + DeviceData.encode(message) + "&";
            }
            post(changes);
        }
        if (verbose) {
            System.out.println("data.kb?" + rawQuery + "\n  -> " + (reply.length() > 300 ? reply.substring(0, 300) + "..." : reply));
        }
        return reply;
    }

    // ------------------------------------------------------------------------------------------------ operations

    private String perform(List<String[]> query, String peer, List<int[]> changes) {
        String op = first(query, "op");
        String path = first(query, "object");
        if (op == null) {
            throw refuse("No op given");
        }
        Type type = path == null ? null : data.byPath.get(path);
        if (type == null) {
            throw refuse("Unknown object: " + path);
        }
        switch (op) {
            case "list":
            case "get":
                return query(type, query, op.equals("get"));
            case "add":
                return OK + "_iid=" + add(type, fieldValues(type, query), peer, changes) + "&";
            case "set":
                set(type, idOf(type, query), fieldValues(type, query), changes);
                return OK;
            case "del":
                delete(type, idOf(type, query), changes);
                return OK;
            default:
                throw refuse("Unknown op: " + op);
        }
    }

    /** list and get: the wanted fields of every matching object, record i at index i of each key. */
    private String query(Type type, List<String[]> query, boolean get) {
        List<String> want = new ArrayList<>();
        List<List<Field>> filterFields = new ArrayList<>();
        List<String> filterValues = new ArrayList<>();
        for (String[] pair : query) {
            if (pair[0].equals("op") || pair[0].equals("object")) {
                continue;
            }
            if (pair[0].equals("want")) {
                if (!pair[1].equals("id") && !type.fields.containsKey(pair[1])) {
                    throw refuse("Unknown field of " + type.path + ": " + pair[1]);
                }
                if (!want.contains(pair[1])) {
                    want.add(pair[1]);
                }
                continue;
            }
            List<Field> chain = chain(type, plainKey(pair[0]));
            Field last = chain.get(chain.size() - 1);
            String value = pair[1].isEmpty() ? null : DeviceData.normalize(last, pair[1]);
            filterFields.add(chain);
            filterValues.add(value);
            if (get && chain.size() == 1 && last == DeviceData.ID && value != null && !table(type.code).containsKey(Integer.valueOf(value))) {
                throw refuse("No such object: " + type.path + " id " + value);
            }
        }
        if (want.isEmpty()) {
            want.addAll(type.fields.keySet());
        }
        StringBuilder reply = new StringBuilder(OK);
        for (Map.Entry<Integer, Map<String, String>> entry : table(type.code).entrySet()) {
            boolean match = true;
            for (int i = 0; i < filterFields.size() && match; i++) {
                match = matches(entry.getKey(), entry.getValue(), filterFields.get(i), filterValues.get(i));
            }
            if (!match) {
                continue;
            }
            Map<String, String> view = view(type, entry.getValue());
            reply.append("_iid=").append(entry.getKey()).append('&');
            for (String name : want) {
                if (!name.equals("id")) {
                    Field field = type.fields.get(name);
                    reply.append('_').append(field.kind).append(name).append('=').append(DeviceData.encode(view.get(name))).append('&');
                }
            }
        }
        return reply.toString();
    }

    /** The fields a filter key names: one field, or reference fields followed to the field of their target. */
    private List<Field> chain(Type type, String key) {
        List<Field> chain = new ArrayList<>();
        String[] names = key.split("\\.");
        Type at = type;
        for (int i = 0; i < names.length; i++) {
            Field field = names[i].equals("id") ? DeviceData.ID : at.fields.get(names[i]);
            if (field == null) {
                throw refuse("Unknown field of " + at.path + ": " + names[i]);
            }
            if (i < names.length - 1) {
                if (field.target == 0) {
                    throw refuse("Not a reference: " + names[i]);
                }
                at = data.types.get(field.target);
            }
            chain.add(field);
        }
        return chain;
    }

    private boolean matches(int id, Map<String, String> object, List<Field> chain, String expected) {
        for (int i = 0; i < chain.size() - 1; i++) {
            String ref = object.get(chain.get(i).name);
            if (ref == null) {
                return false;
            }
            id = Integer.parseInt(ref);
            object = table(chain.get(i).target).get(id);
            if (object == null) {
                return false;
            }
        }
        Field last = chain.get(chain.size() - 1);
        return Objects.equals(last == DeviceData.ID ? Integer.toString(id) : object.get(last.name), expected);
    }

    private int add(Type type, Map<String, String> values, String peer, List<int[]> changes) {
        if (type.single) {
            throw refuse("Objects of " + type.path + " cannot be added");
        }
        Map<String, String> object = blank(type);
        object.putAll(values);
        switch (type.code) {
            case HOSTS:
            case SERVICES:
                object.put("operStatus", "1".equals(object.get("adminStatus")) ? "1" : "2");
                break;
            case REGISTRATIONS:
                if (!data.types.containsKey(Integer.valueOf(object.get("tableId")))) {
                    throw refuse("Unknown table id: " + object.get("tableId"));
                }
                break;
            case UPGRADE:
                if (upgrade != null) {
                    throw refuse("A software upgrade is already running (id " + upgrade.id + ")");
                }
                object.put("status", CONNECTING);
                object.put("totalBytes", "0");
                object.put("receivedBytes", "0");
                object.put("lastFailure", null);
                object.put("cancelInstall", "0");
                break;
            default:
                break;
        }
        int id = nextId(type.code);
        if (type.code == LISTENERS) {
            try {
                object.put("tcpPort", Integer.toString(events.open(id)));
            } catch (IOException e) {
                throw refuse("Cannot open an event port: " + e.getMessage());
            }
            if (object.get("remoteIp") == null) {
                object.put("remoteIp", peer);
            }
            object.put("internalState", "1");
        }
        if (type.code == SERVICES && "3".equals(object.get("serviceType")) && object.get("hostRef") == null
            && object.get("hostFirstIp") != null) {
            object.put("hostRef", Integer.toString(addVirtualIp(object, changes)));
        }
        table(type.code).put(id, object);
        changes.add(new int[] {type.code, 'A', id});
        record("add " + type.path + " " + id);
        if (type.code == USER_GROUPS) {
            for (Map.Entry<Integer, Map<String, String>> service : table(SERVICES).entrySet()) {
                if ("3".equals(service.getValue().get("serviceType"))) {
                    addAccessMap(id, service.getKey(), changes);
                }
            }
        } else if (type.code == SERVICES && "3".equals(object.get("serviceType"))) {
            for (Integer group : table(USER_GROUPS).keySet()) {
                addAccessMap(group, id, changes);
            }
        } else if (type.code == UPGRADE) {
            upgrade = new Upgrade(id);
        }
        return id;
    }

    /** A virtual service given by address (no hostRef) gets its host: origin 2, the virtual IP. */
    private int addVirtualIp(Map<String, String> service, List<int[]> changes) {
        Map<String, String> host = blank(data.types.get(HOSTS));
        String first = service.get("hostFirstIp");
        host.put("name", service.get("hostName") != null ? service.get("hostName") : first);
        host.put("firstIp", first);
        host.put("lastIp", service.get("hostLastIp") != null ? service.get("hostLastIp") : first);
        host.put("origin", "2");
        host.put("primaryPosition", "1");
        host.put("adminStatus", "1");
        host.put("operStatus", "1");
        host.put("weight", "1");
        int id = nextId(HOSTS);
        table(HOSTS).put(id, host);
        changes.add(new int[] {HOSTS, 'A', id});
        record("add " + data.types.get(HOSTS).path + " " + id);
        return id;
    }

    /** Each user group has one access map per virtual service; a new one allows access. */
    private void addAccessMap(int group, int service, List<int[]> changes) {
        Map<String, String> map = blank(data.types.get(ACCESS_MAPS));
        map.put("userGroupRef", Integer.toString(group));
        map.put("serviceRef", Integer.toString(service));
        map.put("accessLevel", "1");
        int id = nextId(ACCESS_MAPS);
        table(ACCESS_MAPS).put(id, map);
        changes.add(new int[] {ACCESS_MAPS, 'A', id});
        record("add " + data.types.get(ACCESS_MAPS).path + " " + id);
    }

    private void set(Type type, int id, Map<String, String> values, List<int[]> changes) {
        Map<String, String> object = table(type.code).get(id);
        LocalDateTime localTime = null;
        if (type.code == CURRENT_TIME && values.get("setLocalTimeString") != null) {
            try {
                localTime = LocalDateTime.parse(values.get("setLocalTimeString").trim(), TIME_FORMAT);
            } catch (DateTimeParseException e) {
                throw refuse("Bad local time (yyyy-MM-dd HH:mm:ss): " + values.get("setLocalTimeString"));
            }
        }
        record("set " + type.path + " " + id + " " + values.keySet());
        String adminStatus = object.get("adminStatus");
        String tcpPort = object.get("tcpPort");
        object.putAll(values);
        changes.add(new int[] {type.code, 'U', id});
        switch (type.code) {
            case SYSTEM_ACTIONS:
                actions(object, values, changes);
                break;
            case HOSTS:
            case SERVICES:
                if (values.containsKey("adminStatus") && !Objects.equals(adminStatus, values.get("adminStatus"))) {
                    object.put("operStatus", "1".equals(object.get("adminStatus")) ? "1" : "2");
                }
                break;
            case LISTENERS:
                object.put("tcpPort", tcpPort);
                break;
            case CURRENT_TIME: {
                long now = System.currentTimeMillis();
                if (values.get("utcTime") != null) {
                    clockOffset = Long.parseLong(values.get("utcTime")) * 1000 - now;
                }
                if (localTime != null) {
                    clockOffset = (localTime.toEpochSecond(ZoneOffset.UTC) - zoneOffset(object)) * 1000 - now;
                }
                object.put("setLocalTimeString", null);
                break;
            }
            case UPGRADE:
                if ("1".equals(object.get("cancelInstall"))) {
                    object.put("cancelInstall", "0");
                    if (upgrade != null && upgrade.id == id) {
                        upgrade.end();
                        object.put("status", CANCELLED);
                        record("software upgrade " + id + " cancelled");
                    }
                }
                break;
            default:
                break;
        }
    }

    /** system_actions: one-shot flags, read back as 0. */
    private void actions(Map<String, String> object, Map<String, String> values, List<int[]> changes) {
        for (String flag : data.types.get(SYSTEM_ACTIONS).fields.keySet()) {
            object.put(flag, "0");
        }
        if ("1".equals(values.get("clearLog"))) {
            log.clear();
        }
        if ("1".equals(values.get("resetToFactory"))) {
            int boot = bootSequence();
            restoreSeed();
            table(SUBSYSTEM_INFO).get(1).put("bootSequence", Integer.toString(boot));
            record("reset to factory defaults");
            reboot(changes);
        } else if ("1".equals(values.get("warmReset")) || "1".equals(values.get("warmResetSubsystem"))) {
            reboot(changes);
        }
    }

    /**
     * A restart: bootSequence goes up (what the console's reboot monitor watches), the up time starts again, and echo
     * goes unanswered for a few seconds, as on a rebooting device.
     */
    private void reboot(List<int[]> changes) {
        if (upgrade != null) {
            upgrade.fail(table(UPGRADE).get(upgrade.id), "Interrupted by a restart", changes);
        }
        int boot = bootSequence() + 1;
        table(SUBSYSTEM_INFO).get(1).put("bootSequence", Integer.toString(boot));
        bootMillis = System.currentTimeMillis();
        echoQuietUntil = bootMillis + REBOOT_QUIET_MS;
        changes.add(new int[] {SUBSYSTEM_INFO, 'U', 1});
        record("restart, boot sequence " + boot);
    }

    private int bootSequence() {
        String boot = table(SUBSYSTEM_INFO).get(1).get("bootSequence");
        return boot == null ? 0 : Integer.parseInt(boot);
    }

    private void delete(Type type, int id, List<int[]> changes) {
        if (type.single) {
            throw refuse("The object of " + type.path + " cannot be deleted");
        }
        table(type.code).remove(id);
        changes.add(new int[] {type.code, 'D', id});
        record("del " + type.path + " " + id);
        if (type.code == LISTENERS) {
            events.close(id);
        } else if (type.code == UPGRADE && upgrade != null && upgrade.id == id) {
            upgrade.end();
        }
        String ref = Integer.toString(id);
        for (Type other : data.types.values()) {
            for (Field field : other.fields.values()) {
                if (field.target != type.code) {
                    continue;
                }
                List<Integer> gone = new ArrayList<>();
                for (Map.Entry<Integer, Map<String, String>> entry : table(other.code).entrySet()) {
                    if (ref.equals(entry.getValue().get(field.name))) {
                        if (field.cascade) {
                            gone.add(entry.getKey());
                        } else {
                            entry.getValue().put(field.name, null);
                            changes.add(new int[] {other.code, 'U', entry.getKey()});
                        }
                    }
                }
                for (Integer referrer : gone) {
                    if (table(other.code).containsKey(referrer)) {
                        delete(other, referrer, changes);
                    }
                }
            }
        }
    }

    // ------------------------------------------------------------------------------------------------ events

    /** Sends each change once to every listener registered for its table. */
    private void post(List<int[]> changes) {
        Set<String> sent = new LinkedHashSet<>();
        for (int[] change : changes) {
            if (!sent.add(change[0] + "," + (char) change[1] + "," + change[2])) {
                continue;
            }
            Set<Integer> listeners = new LinkedHashSet<>();
            for (Map<String, String> registration : table(REGISTRATIONS).values()) {
                if (Integer.toString(change[0]).equals(registration.get("tableId")) && registration.get("listenerRef") != null) {
                    listeners.add(Integer.valueOf(registration.get("listenerRef")));
                }
            }
            events.post(listeners, change[0], (char) change[1], change[2]);
        }
    }

    // ------------------------------------------------------------------------------------------------ software upgrade

    /**
     * One software transfer. The stand-in plays the TFTP server as well: it reads the file named by pathName (else
     * versionName, under dirName when given) from its own file system, a chunk per step, and reports each step.
     */
    private final class Upgrade implements Runnable {
        final int id;
        final ScheduledFuture<?> future;
        InputStream in;
        long total;
        long received;
        int chunk;

        Upgrade(int id) {
            this.id = id;
            future = timer.scheduleWithFixedDelay(this, UPGRADE_STEP_MS, UPGRADE_STEP_MS, TimeUnit.MILLISECONDS);
        }

        public void run() {
            List<int[]> changes = new ArrayList<>();
            synchronized (DeviceStandIn.this) {
                if (upgrade != this) {
                    return;
                }
                Map<String, String> job = table(UPGRADE).get(id);
                try {
                    step(job, changes);
                } catch (IOException e) {
                    fail(job, "Transfer failed: " + e.getMessage(), changes);
                }
                post(changes);
            }
        }

        private void step(Map<String, String> job, List<int[]> changes) throws IOException {
            if (in == null) {
                String name = job.get("pathName") != null ? job.get("pathName") : job.get("versionName");
                File file = name == null ? null : job.get("dirName") != null ? new File(job.get("dirName"), name) : new File(name);
                if (job.get("serverIp") == null) {
                    fail(job, "No TFTP server address given", changes);
                } else if (file == null) {
                    fail(job, "No file name given", changes);
                } else if (!file.isFile()) {
                    fail(job, "File not found: " + file.getPath(), changes);
                } else if (file.length() == 0 || file.length() > Integer.MAX_VALUE) {
                    fail(job, "Not a software image (" + file.length() + " bytes): " + file.getPath(), changes);
                } else {
                    total = file.length();
                    chunk = (int) Math.max(512, (total + 19) / 20);
                    in = new FileInputStream(file);
                    job.put("status", RECEIVING);
                    job.put("totalBytes", Long.toString(total));
                    changes.add(new int[] {UPGRADE, 'U', id});
                }
                return;
            }
            byte[] buffer = new byte[chunk];
            int count = in.read(buffer);
            if (count < 0) {
                fail(job, "File ended after " + received + " of " + total + " bytes", changes);
                return;
            }
            received += count;
            job.put("receivedBytes", Long.toString(received));
            changes.add(new int[] {UPGRADE, 'U', id});
            if (received >= total) {
                job.put("status", COMPLETE);
                end();
                record("software upgrade " + id + " complete, " + total + " bytes");
                if ("1".equals(job.get("autoReset"))) {
                    reboot(changes);
                }
            }
        }

        void fail(Map<String, String> job, String message, List<int[]> changes) {
            end();
            if (job != null) {
                job.put("status", FAILED);
                job.put("lastFailure", message);
                changes.add(new int[] {UPGRADE, 'U', id});
            }
            record("software upgrade " + id + " failed: " + message);
        }

        void end() {
            future.cancel(false);
            if (in != null) {
                EventHub.closeQuietly(in);
                in = null;
            }
            if (upgrade == this) {
                upgrade = null;
            }
        }
    }

    // ------------------------------------------------------------------------------------------------ store

    /** Seeds every table from the data file; listeners and registrations stay as they are. */
    private void restoreSeed() {
        if (upgrade != null) {
            upgrade.end();
        }
        for (Type type : data.types.values()) {
            if (type.code != LISTENERS && type.code != REGISTRATIONS) {
                table(type.code).clear();
                lastId.remove(type.code);
            }
        }
        for (Seed seed : data.seeds) {
            Type type = data.types.get(seed.type);
            Map<String, String> object = blank(type);
            for (String[] value : seed.values) {
                Field field = type.fields.get(value[0]);
                if (field == null) {
                    throw new IllegalStateException("device-data.txt: " + type.path + " has no field " + value[0]);
                }
                object.put(field.name, DeviceData.normalize(field, value[1]));
            }
            table(type.code).put(seed.id, object);
            lastId.merge(type.code, seed.id, Math::max);
        }
        for (Type type : data.types.values()) {
            for (Map.Entry<Integer, Map<String, String>> entry : table(type.code).entrySet()) {
                for (Field field : type.fields.values()) {
                    String ref = entry.getValue().get(field.name);
                    if (field.target != 0 && ref != null && !table(field.target).containsKey(Integer.valueOf(ref))) {
                        throw new IllegalStateException("device-data.txt: " + type.path + " " + entry.getKey() + " "
                            + field.name + " points at no object: " + ref);
                    }
                }
            }
        }
        bootMillis = System.currentTimeMillis();
        clockOffset = 0;
    }

    private TreeMap<Integer, Map<String, String>> table(int code) {
        return objects.computeIfAbsent(code, c -> new TreeMap<>());
    }

    private Type typeAt(String path) {
        Type type = data.byPath.get(path);
        if (type == null) {
            throw new IllegalArgumentException("Unknown object: " + path);
        }
        return type;
    }

    /** A new object: 0 in the fields that always have a value and in flags, no value elsewhere. */
    private static Map<String, String> blank(Type type) {
        Map<String, String> object = new LinkedHashMap<>();
        for (Field field : type.fields.values()) {
            object.put(field.name, field.required || field.kind == 'b' ? "0" : null);
        }
        return object;
    }

    private int nextId(int code) {
        TreeMap<Integer, Map<String, String>> table = table(code);
        int id = lastId.getOrDefault(code, 0);
        for (int tries = 0; tries < MAX_ID; tries++) {
            id = id % MAX_ID + 1;
            if (!table.containsKey(id)) {
                lastId.put(code, id);
                return id;
            }
        }
        throw refuse("No free id left");
    }

    /** The fields sent with an add or set, checked against the type's field table; nothing is changed yet. */
    private Map<String, String> fieldValues(Type type, List<String[]> query) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String[] pair : query) {
            if (pair[0].equals("op") || pair[0].equals("object") || pair[0].equals("want")) {
                continue;
            }
            String name = plainKey(pair[0]);
            if (name.equals("id")) {
                continue;
            }
            Field field = type.fields.get(name);
            if (field == null) {
                throw refuse("Unknown field of " + type.path + ": " + name);
            }
            String value = DeviceData.normalize(field, pair[1]);
            if (value != null && field.target != 0 && !table(field.target).containsKey(Integer.valueOf(value))) {
                throw refuse("No such " + data.types.get(field.target).path + " object: " + value);
            }
            values.put(name, value);
        }
        return values;
    }

    private int idOf(Type type, List<String[]> query) {
        for (String[] pair : query) {
            if (plainKey(pair[0]).equals("id")) {
                String id = DeviceData.normalize(DeviceData.ID, pair[1]);
                if (!table(type.code).containsKey(Integer.valueOf(id))) {
                    throw refuse("No such object: " + type.path + " id " + id);
                }
                return Integer.parseInt(id);
            }
        }
        throw refuse("No _iid given");
    }

    /** The stored object with the values the device works out when asked (up time, clock). */
    private Map<String, String> view(Type type, Map<String, String> object) {
        Map<String, String> view = new LinkedHashMap<>(object);
        long now = System.currentTimeMillis();
        if (type.code == SUBSYSTEM_INFO) {
            view.put("sysUpTime", Long.toString((now - bootMillis) / 1000));
        } else if (type.code == CURRENT_TIME) {
            long utc = (now + clockOffset) / 1000;
            int offset = zoneOffset(object);
            view.put("utcTime", Long.toString(utc));
            view.put("upTime", Long.toString((now - bootMillis) / 1000));
            view.put("secondsFromUtc", Integer.toString(offset));
            view.put("localTime", TIME_FORMAT.format(LocalDateTime.ofEpochSecond(utc + offset, 0, ZoneOffset.UTC)));
            view.put("utcTimeString", TIME_FORMAT.format(LocalDateTime.ofEpochSecond(utc, 0, ZoneOffset.UTC)));
        } else if (type.code == SERVICES && object.get("hostRef") != null) {
            // A service that points at its host by hostRef reads that host's address and name.
            Map<String, String> host = table(HOSTS).get(Integer.valueOf(object.get("hostRef")));
            if (host != null) {
                view.put("hostFirstIp", host.get("firstIp"));
                view.put("hostLastIp", host.get("lastIp"));
                view.put("hostName", host.get("name"));
            }
        }
        return view;
    }

    /** Seconds from UTC of the chosen time zone ("+01:00"), plus an hour with daylight savings. */
    private int zoneOffset(Map<String, String> time) {
        int seconds = 0;
        String ref = time.get("timeZoneRef");
        Map<String, String> zone = ref == null ? null : table(TIME_ZONES).get(Integer.valueOf(ref));
        String text = zone == null ? null : zone.get("utcOffset");
        if (text != null && text.matches("[+-]\\d{1,2}(:\\d\\d)?")) {
            String[] parts = text.substring(1).split(":");
            seconds = Integer.parseInt(parts[0]) * 3600 + (parts.length > 1 ? Integer.parseInt(parts[1]) * 60 : 0);
            seconds = text.startsWith("-") ? -seconds : seconds;
        }
        return "1".equals(time.get("daylightSavings")) ? seconds + 3600 : seconds;
    }

    private Map<String, String> plain(Type type, int id, Map<String, String> object) {
        Map<String, String> plain = new LinkedHashMap<>();
        plain.put("id", Integer.toString(id));
        plain.putAll(view(type, object));
        return plain;
    }

    private void record(String line) {
        log.add(line);
    }

    private static String first(List<String[]> query, String key) {
        for (String[] pair : query) {
            if (pair[0].equals(key)) {
                return pair[1];
            }
        }
        return null;
    }

    /** A key without its type prefix: "_iorigin" and "origin" both name origin. */
    private static String plainKey(String key) {
        return key.length() > 2 && key.charAt(0) == '_' ? key.substring(2) : key;
    }

    private static IllegalArgumentException refuse(String message) {
        return new IllegalArgumentException(message);
    }

    private static ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, "device-stand-in " + name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
