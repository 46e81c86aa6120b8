/*
 * Stand-in for the app's catalogue service (www.gamesvc.example and api.gamepad.example), run
 * on loopback for the tests and the example start. The app reaches it as its HTTP proxy
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port()>), so each request line carries the full
 * URL. It answers the catalogue API (<script>.php?action=...&data=<url-encoded JSON>) from the
 * catalogue in stubs/server/data/catalogue.json, serves the images, the .apk/.mpk downloads of the
 * packages that catalogue holds (HEAD with Content-Length, GET with Range -> 206) and the key
 * configs stored beside it in data/cfg/, answers 404 for a package or config it does not have and
 * every other request (stats hosts and the like) with 200 "{}", and records every request line.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each request goes through one handler. handle logs the request line, reads the request body to
 * its end, then picks a reply by host and by the extension of the last path segment. It closes the
 * exchange even after a RuntimeException, which becomes a 500. Package bytes are built once per
 * lower-cased file name by download and then reused from files. A name with no catalogue entry
 * maps to null, which computeIfAbsent does not store, so each later request searches the catalogue
 * again. start, port and stop share the server field under the instance lock, and stop allows a
 * later start.
 */
public final class CatalogueServer {
    /** System property naming the catalogue file to use instead of stubs/server/data/catalogue.json. */
    public static final String DATA_PROPERTY = "catalogue.data";
    public static final String API_HOST = "www.gamesvc.example";
    public static final String GAMEPAD_HOST = "api.gamepad.example";

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final Catalogue catalogue;
    /** The stored key configs, one file per game and kind: {@code <pkg>.<x9|m3>.cfg}. */
    private final Path configs;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    private HttpServer server;
    /** Test switches for the .apk/.mpk downloads: an HTTP status to fail them with (0: serve them), a pause in ms after each KB sent (0: none). */
    public volatile int failDownloads, slowDownloads;
    private ExecutorService executor;

    /** Uses the catalogue named by -Dcatalogue.data, else stubs/server/data/catalogue.json (searched upwards). */
    public CatalogueServer() {
        this(findData());
    }

    public CatalogueServer(Path dataFile) {
        try {
            catalogue = new Catalogue(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
            configs = dataFile.toAbsolutePath().getParent().resolve("cfg");
        } catch (IOException e) {
            throw new IllegalStateException("cannot read catalogue " + dataFile, e);
        }
    }

    /** Binds 127.0.0.1 on a free port. */
    public synchronized CatalogueServer start() {
        return start(0);
    }

    public synchronized CatalogueServer start(int port) {
        if (server != null) return this;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "catalogue-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** Request lines seen so far, oldest first, as "METHOD http://host/path?query" (query still URL-encoded). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    public void clearRequests() {
        requests.clear();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                // A request line in origin form has no host in its URI, so the Host header is used
                // with any port removed. A missing header gives the host "null".
                host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            }
            host = host.toLowerCase(Locale.ROOT);
            String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
            String query = uri.getRawQuery();
            requests.add(ex.getRequestMethod() + " http://" + host + path + (query == null ? "" : "?" + query));
            drain(ex);
            String name = path.substring(path.lastIndexOf('/') + 1);
            String lower = name.toLowerCase(Locale.ROOT);
            boolean api = host.equals(API_HOST) || host.equals(GAMEPAD_HOST);
            if (api && lower.endsWith(".php")) {
                Map<String, String> params = params(query);
                String action = params.get("action");
                Map<String, Object> reply;
                if (host.equals(GAMEPAD_HOST) && "get_all_games".equals(action)) {
                    reply = catalogue.gamepadGames();
                } else if (action == null) {
                    reply = Catalogue.envelope(1, "");
                } else {
                    Map<String, Object> req;
                    try {
                        req = Catalogue.map(Json.parse(params.containsKey("data") ? params.get("data") : "{}"));
                    } catch (RuntimeException e) {
                        req = Catalogue.map(null);
                    }
                    reply = catalogue.reply(lower, action, req);
                }
                send(ex, 200, "application/json; charset=utf-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
            } else if (lower.matches(".*\\.(png|jpg|jpeg|gif)")) {
                send(ex, 200, "image/png", Payloads.png(path));
            } else if (lower.endsWith(".apk") || lower.endsWith(".mpk")) {
                byte[] file = failDownloads > 0 ? null : files.computeIfAbsent(lower, n -> download(name));
                if (failDownloads > 0) send(ex, failDownloads, "text/plain", "failed".getBytes(StandardCharsets.UTF_8));
                else if (file == null) send(ex, 404, "text/plain", "no such package".getBytes(StandardCharsets.UTF_8));
                else sendFile(ex, file);
            } else if (lower.endsWith(".cfg")) {
                Path cfg = configs.resolve(name);
                if (Files.isRegularFile(cfg)) send(ex, 200, "text/plain; charset=gb2312", Files.readAllBytes(cfg));
                else send(ex, 404, "text/plain", "no such config".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", "{}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Builds "<pkg>.apk" / "<pkg>.mpk" from the catalogue entry of that package; null when the catalogue holds none. */
    private byte[] download(String fileName) {
        String pkg = fileName.substring(0, fileName.lastIndexOf('.'));
        for (Map<String, Object> g : catalogue.games()) {
            if (pkg.equals(g.get("packname"))) {
                String label = Catalogue.str(g.get("title")), version = Catalogue.str(g.get("version"));
                return fileName.toLowerCase(Locale.ROOT).endsWith(".mpk")
                    ? Payloads.mpk(pkg, label, version) : Payloads.apk(pkg, label, version);
            }
        }
        return null;
    }

    private void sendFile(HttpExchange ex, byte[] body) throws IOException {
        int total = body.length;
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(total));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null) {
            writeFile(ex, 200, body, 0, total);
            return;
        }
        Matcher m = RANGE.matcher(range.trim());
        long from, to;
        // Example with total 1000: "bytes=-100" gives 900-999, "bytes=500-" gives 500-999,
        // "bytes=500-2000" is clipped to 500-999, and "bytes=1000-" fails the check below with
        // 416.
        if (!m.matches() || (m.group(1).isEmpty() && m.group(2).isEmpty())) {
            from = -1;
            to = -1;
        } else if (m.group(1).isEmpty()) { // suffix range: the last N bytes
            from = Math.max(0, total - Long.parseLong(m.group(2)));
            to = total - 1;
        } else {
            from = Long.parseLong(m.group(1));
            to = m.group(2).isEmpty() ? total - 1 : Math.min(total - 1, Long.parseLong(m.group(2)));
        }
        if (from < 0 || from >= total || to < from) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
            ex.sendResponseHeaders(416, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + total);
        writeFile(ex, 206, body, (int) from, (int) (to - from + 1));
    }

    private void writeFile(HttpExchange ex, int code, byte[] body, int off, int len) throws IOException {
        if (slowDownloads <= 0 || len == 0) {
            write(ex, code, body, off, len);
            return;
        }
        ex.sendResponseHeaders(code, len);
        try (OutputStream out = ex.getResponseBody()) {
            for (int at = 0; at < len; at += 1024) {
                out.write(body, off + at, Math.min(1024, len - at));
                out.flush();
                try {
                    Thread.sleep(slowDownloads);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        write(ex, code, body, 0, body.length);
    }

    private static void write(HttpExchange ex, int code, byte[] body, int off, int len) throws IOException {
        // HttpServer reads a length of -1 as no body and 0 as a chunked body of unknown length, so
        // an empty reply is sent as -1.
        ex.sendResponseHeaders(code, len == 0 ? -1 : len);
        if (len > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body, off, len);
            }
        }
    }

    private static void drain(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        while (in.read(buf) > 0) {
            // request bodies are not used
        }
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> m = new HashMap<String, String>();
        if (rawQuery == null) return m;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                m.put(k, v);
            }
        }
        return m;
    }

    private static Path findData() {
        String prop = System.getProperty(DATA_PROPERTY);
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        String rel = "stubs/server/data/catalogue.json";
        List<File> starts = new ArrayList<File>();
        starts.add(new File(System.getProperty("user.dir")).getAbsoluteFile());
        try {
            starts.add(new File(CatalogueServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (URISyntaxException | RuntimeException e) {
            // no code source: the working directory is searched only
        }
        for (File start : starts) {
            for (File d = start; d != null; d = d.getParentFile()) {
                File f = new File(d, rel);
                if (f.isFile()) return f.toPath();
            }
        }
        throw new IllegalStateException("catalogue not found: set -D" + DATA_PROPERTY + "=<path to " + rel + ">");
    }

    /** Starts the server (on the port given as the first argument, else a free one) and prints its port. */
    public static void main(String[] args) throws InterruptedException {
        CatalogueServer s = new CatalogueServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.port());
        System.out.flush();
        System.err.println("catalogue server on 127.0.0.1:" + s.port()
            + "; run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port());
        Thread.currentThread().join();
    }
}
