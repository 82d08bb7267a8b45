// Server stand-in (stubs/server): one HTTPS server on 127.0.0.1:443 that does the work of the
// app's three hosts (main API, MsAuthApi host, AuthApi host with its sign-in page) on the data of
// stubs/server-data/seed.json. For tests and for runs beside the app; not part of the app.
package ru.telvenex.schoolboy.stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import ru.telvenex.schoolboy.stubserver.Http.Req;
import ru.telvenex.schoolboy.stubserver.Http.Resp;

/**
 * Start with {@link #start()} (idempotent), stop with {@link #stop()}, look at the kept state
 * through {@link #store()}. System properties: stubserver.root (the directory holding stubs/;
 * found by walking up from the working directory otherwise), stubserver.port (default 443),
 * stubserver.log=true (one line per request on stderr).
 */
public final class StubServer {
    public static final String KEYSTORE_PASSWORD = "stubserver";
    private static final Pattern API = Pattern.compile("/api/v\\d+/(.*)");
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNk+A8AAQUBAScY42YAAAAASUVORK5CYII=");
    private static StubServer instance;

    private final Path root;
    private final HttpsServer server;
    private final ExecutorService executor;
    private volatile Store store;
    private volatile Api api;
    private volatile Auth auth;
    private final boolean log = Boolean.getBoolean("stubserver.log");

    private StubServer(Path root, int port) throws Exception {
        this.root = root;
        reset();
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(root.resolve("stubs/server-keystore.p12"))));
        server.createContext("/", this::exchange);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the server once per JVM and returns it; later calls return the running one. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer(findRoot(), Integer.getInteger("stubserver.port", 443));
            } catch (Exception e) {
                throw new IllegalStateException("server stand-in did not start", e);
            }
        }
        return instance;
    }

    /** Stops the running server, if any. */
    public static synchronized void stop() {
        if (instance != null) {
            instance.server.stop(0);
            instance.executor.shutdownNow();
            instance = null;
        }
    }

    /** The kept state; lock on it while reading several things at once. */
    public Store store() {
        return store;
    }

    /** Throws away everything the app changed and seeds the data again (dates relative to today). */
    public synchronized void reset() throws IOException {
        String text = Files.readString(root.resolve("stubs/server-data/seed.json"), StandardCharsets.UTF_8);
        Store s = new Store(J.parse(text), LocalDate.now());
        store = s;
        api = new Api(s);
        auth = new Auth(s);
    }

    /** Where the sign-in page of the given host starts a login (any path works; this one is a plain choice). */
    public static String signInUrl(String host) {
        return "https://" + host + "/oauth/authorize";
    }

    private static Path findRoot() {
        String prop = System.getProperty("stubserver.root");
        if (prop != null) return Paths.get(prop).toAbsolutePath();
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            if (Files.exists(p.resolve("stubs/server-data/seed.json"))) return p;
        }
        throw new IllegalStateException("stubs/server-data/seed.json not found above " + Paths.get("").toAbsolutePath()
                + "; set -Dstubserver.root");
    }

    private static SSLContext sslContext(Path keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void exchange(HttpExchange ex) throws IOException {
        Resp resp;
        Req req = null;
        try {
            req = new Req(ex);
            resp = route(req);
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.error(500, String.valueOf(e));
        }
        if (log) {
            System.err.println("[stub-server] " + ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host")
                    + ex.getRequestURI() + " -> " + resp.status + (req != null && req.body.length > 0 && req.body.length < 2000
                    && !req.contentType.contains("multipart") ? " " + req.text() : ""));
        }
        for (Map.Entry<String, String> h : resp.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.getResponseHeaders().set("Content-Type", resp.contentType);
        boolean noBody = resp.body.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(resp.status, noBody ? -1 : resp.body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(resp.body);
            }
        }
        ex.close();
    }

    private Resp route(Req req) {
        String path = req.path;
        Matcher m = API.matcher(path);
        if (m.matches()) {
            String sub = m.group(1);
            for (Matcher again = API.matcher("/" + sub); again.matches(); again = API.matcher("/" + sub)) sub = again.group(1);
            while (sub.endsWith("/")) sub = sub.substring(0, sub.length() - 1);
            return api.handle(req, Http.dec(sub));
        }
        switch (path) {
            case "/v3/auth/token":
                return auth.msToken(req);
            case "/v2/token/refresh":
                return auth.msRefresh(req);
            case "/aas/oauth2/api/logout":
                return auth.logout(req);
            default:
                break;
        }
        if (path.matches(".*token/?")) return auth.token(req);
        if (path.matches(".*revoke/?")) return auth.revoke(req);
        if (path.startsWith("/files/")) return file(path.substring(7));
        // Every path under /media/ gets the same fixed PNG bytes, so the picture the app shows
        // never depends on which image it asked for.
        if (path.startsWith("/media/")) return new Resp(200, "image/png", PIXEL);
        if (path.equals("/favicon.ico")) return Resp.error(404, "none");
        // Any path not matched above, on any host, gets the sign-in page rather than a 404.
        return auth.signIn(req);
    }

    private Resp file(String id) {
        Store s = store;
        synchronized (s) {
            Store.StoredFile f = s.files.get(id);
            if (f != null) return new Resp(200, f.contentType, f.data);
        }
        if (id.startsWith("materials/")) {
            // An id under materials/ that was never stored still answers 200 with a short
            // generated text, so any material id opens.
            return Resp.raw(200, "text/plain; charset=utf-8", "Учебный материал " + id.substring(10) + "\n");
        }
        return Resp.error(404, "no such file");
    }

    /**
     * Runs the server until the process ends. Arguments: none. Point the app's JVM at it with
     * -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore=stubs/server-truststore.p12
     * -Djavax.net.ssl.trustStorePassword=stubserver.
     */
    public static void main(String[] args) throws Exception {
        StubServer s = start();
        JsonObject users = new JsonObject();
        for (Store.User u : s.store().users()) users.addProperty(u.login, u.password + " (" + u.role + ")");
        System.out.println("Server stand-in on https://127.0.0.1:" + s.server.getAddress().getPort() + " (root " + s.root
                + "); logins: " + users);
        Thread.currentThread().join();
    }
}
