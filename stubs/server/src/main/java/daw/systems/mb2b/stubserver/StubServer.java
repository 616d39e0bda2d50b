/*
 * Stand-in for the app's backend server (Utilities/Requests.kt and mobile_cash/Model/RequestsMobileCash.kt).
 * A plain HTTP server on 127.0.0.1 that answers every endpoint the app calls from its own state, which starts
 * from the seed in src/main/resources/mb2b-stub/seed.json. Start it with `main` (README) or in a test with
 * StubServer.shared() / StubServer.start(0).
 */
package daw.systems.mb2b.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** JVM system properties the app reads its two base URLs from. */
    public static final String URL_PROPERTY = "mb2b.url", MOBILE_CASH_URL_PROPERTY = "mb2b.mobileCash.url";
    private static final String SHARED_PROPERTY = "mb2b.stub.url";
    /** JVM system property: while it is "true", every server drops each request unanswered, as a server that is down. */
    public static final String DOWN_PROPERTY = "mb2b.stub.down";
    private static StubServer shared;

    /** Base URL without a trailing slash, e.g. http://127.0.0.1:8080 */
    public final String url;
    private final HttpServer http;
    private Backend backend;
    private final List<Route> routes = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Test hook state: how many more requests to a path answer 500. */
    private final Map<String, Integer> failures = new HashMap<>();

    private StubServer(String url) {
        this.url = url;
        this.http = null;
        this.backend = null;
    }

    private StubServer(int port, boolean daemon) throws IOException {
        backend = new Backend();
        new Routes(backend, new Cash(backend)).register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "mb2b-stub");
            t.setDaemon(daemon);
            return t;
        }));
        // The dispatcher thread takes its daemon flag from the thread that starts the server.
        Thread starter = new Thread(http::start);
        starter.setDaemon(daemon);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        url = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts a server with a fresh state from the seed; port 0 picks a free port. Its threads are daemons. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, true);
    }

    /**
     * One server for the whole JVM, started on a free port at the first call, with both URL properties set to it.
     * Robolectric loads this class once per sandbox, so a later class loader gets a handle on the running server
     * (its url) instead of a second one.
     */
    public static StubServer shared() {
        synchronized (System.getProperties()) {
            if (shared == null) {
                String running = System.getProperty(SHARED_PROPERTY);
                if (running != null) {
                    shared = new StubServer(running);
                } else {
                    try {
                        shared = start(0);
                    } catch (IOException e) {
                        throw new IllegalStateException("stand-in server did not start", e);
                    }
                    System.setProperty(SHARED_PROPERTY, shared.url);
                }
                System.setProperty(URL_PROPERTY, shared.url);
                System.setProperty(MOBILE_CASH_URL_PROPERTY, shared.url);
            }
            return shared;
        }
    }

    /**
     * Test hook: the next {@code times} requests to {@code path} answer 500. Sent over HTTP, so it also works
     * from a handle that another class loader's shared() returned.
     */
    public void failNext(String path, int times) {
        hook("/stub/failNext", "{\"path\":\"" + path + "\",\"times\":" + times + "}");
    }

    /** Test hook: the backend starts again from the seed (users, carts, orders, negotiations), as after start(). */
    public void reset() {
        hook("/stub/reset", "{}");
    }

    /** Test hook: the versionCode and minCompatCode that currentVersion answers from now on. */
    public void setVersion(int versionCode, int minCompatCode) {
        hook("/stub/version", "{\"versionCode\":" + versionCode + ",\"minCompatCode\":" + minCompatCode + "}");
    }

    private String hook(String path, String json) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            if (c.getResponseCode() != 200) throw new IllegalStateException("hook " + path + ": " + c.getResponseCode());
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** The push token the app registered for this login (POST /api/user/application), or null. */
    public String applicationToken(String login) {
        String token = hook("/stub/applicationToken", "{\"login\":\"" + login + "\"}");
        return token.isEmpty() ? null : token;
    }

    /** Usage: StubServer [port], default 8080; serves until the process is ended. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = new StubServer(port, false);
        System.out.println("mb2b stand-in server at " + server.url + "  (app: -D" + URL_PROPERTY + "=" + server.url
                + " -D" + MOBILE_CASH_URL_PROPERTY + "=" + server.url + ")");
        Thread.currentThread().join();
    }

    // ---- routing ----

    interface Handler {
        Resp handle(Req req) throws Exception;
    }

    private record Route(String method, Pattern pattern, List<String> names, boolean open, Handler handler) {}

    private static final Pattern VAR = Pattern.compile("\\{(\\w+)}");

    /** Adds a route; {name} in the path matches one segment. Open routes need no token. */
    void add(String method, String path, boolean open, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = VAR.matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, open, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        if (Boolean.getBoolean(DOWN_PROPERTY)) {
            ex.close();
            return;
        }
        Resp resp;
        try (InputStream in = ex.getRequestBody()) {
            Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders(), in.readAllBytes());
            resp = dispatch(req);
        } catch (Fail f) {
            resp = f.resp;
        } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException | NullPointerException e) {
            resp = Resp.error(400, "Błąd zapytania", "Niepoprawne dane: " + e);
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.error(500, "Wewnętrzny błąd serwera", String.valueOf(e));
        }
        resp.headers().forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        if (resp.type() != null) ex.getResponseHeaders().add("Content-Type", resp.type());
        byte[] body = resp.body();
        boolean none = body.length == 0 || resp.status() == 204;
        ex.sendResponseHeaders(resp.status(), none ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!none) out.write(body);
        }
    }

    private Resp dispatch(Req req) throws Exception {
        if (req.path.startsWith("/stub/")) {
            JsonObject body = req.json();
            if (req.path.equals("/stub/applicationToken")) {
                synchronized (backend) {
                    String token = backend.appTokens.get(body.get("login").getAsString());
                    return Resp.bytes("text/plain", (token == null ? "" : token).getBytes(StandardCharsets.UTF_8));
                }
            } else if (req.path.equals("/stub/reset")) {
                Backend fresh = new Backend();
                List<Route> old = new ArrayList<>(routes);
                new Routes(fresh, new Cash(fresh)).register(this);
                routes.removeAll(old);
                backend = fresh;
            } else if (req.path.equals("/stub/failNext")) {
                synchronized (failures) {
                    failures.put(body.get("path").getAsString(), body.get("times").getAsInt());
                }
            } else {
                synchronized (backend) {
                    backend.seed.getAsJsonObject("version").add("versionCode", body.get("versionCode"));
                    backend.seed.getAsJsonObject("version").add("minCompatCode", body.get("minCompatCode"));
                }
            }
            return Resp.status(200);
        }
        synchronized (failures) {
            if (failures.getOrDefault(req.path, 0) > 0) {
                failures.merge(req.path, -1, Integer::sum);
                return Resp.error(500, "Wewnętrzny błąd serwera", "Błąd zadany przez test.");
            }
        }
        boolean pathFound = false;
        for (Route route : routes) {
            Matcher m = route.pattern().matcher(req.path);
            if (!m.matches()) continue;
            pathFound = true;
            if (!route.method().equals(req.method)) continue;
            for (int i = 0; i < route.names().size(); i++) {
                req.vars.put(route.names().get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            }
            if (!route.open()) {
                req.user = user(req.header("Authorization"));
                if (req.user == null) return Resp.error(401, "Błąd autoryzacji", "Brak lub błędny token.");
                if (Backend.roles(req.user).contains("ROLE_USER_ARCHIVED") && !Backend.isUser(req.user)) {
                    return Resp.error(403, "Błąd uprawnień", "Użytkownik jest zarchiwizowany.");
                }
            }
            synchronized (backend) {
                return route.handler().handle(req);
            }
        }
        return pathFound ? Resp.error(405, "Błąd zapytania", "Metoda niedozwolona: " + req.method)
                : Resp.error(404, "Błąd serwera", "Nie ma takiej ścieżki: " + req.path);
    }

    // ---- tokens: a JWT whose payload the app decodes (iss, aud, sub, exp, rol[]), signed with the seed's secret ----

    private static final Base64.Encoder B64 = Base64.getUrlEncoder().withoutPadding();

    String token(JsonObject user) {
        JsonObject payload = new JsonObject();
        payload.addProperty("iss", "mb2b-stand-in");
        payload.addProperty("aud", "mb2b-app");
        payload.addProperty("sub", user.get("login").getAsString());
        payload.addProperty("exp", System.currentTimeMillis() / 1000 + 30L * 24 * 3600);
        payload.add("rol", user.get("roles"));
        String unsigned = B64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + B64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        return unsigned + "." + sign(unsigned);
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(backend.seed.get("jwtSecret").getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return B64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user a token names, or null when it is missing, forged or expired. */
    private JsonObject user(String header) {
        if (header == null) return null;
        String[] parts = header.replace("Bearer ", "").trim().split("\\.");
        if (parts.length != 3) return null;
        byte[] expected = sign(parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8);
        if (!MessageDigest.isEqual(expected, parts[2].getBytes(StandardCharsets.UTF_8))) return null;
        JsonObject payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (payload.get("exp").getAsLong() < System.currentTimeMillis() / 1000) return null;
        return backend.userByLogin(payload.get("sub").getAsString());
    }

    // ---- request and response ----

    static final class Req {
        final String method, path;
        final Map<String, String> vars = new HashMap<>();
        final Map<String, List<String>> query = new HashMap<>();
        final Headers headers;
        final byte[] body;
        JsonObject user;

        Req(String method, String path, String rawQuery, Headers headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) continue;
                    String[] kv = pair.split("=", 2);
                    query.computeIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                            .add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        int intVar(String name) {
            return Integer.parseInt(vars.get(name));
        }

        int intQuery(String name, int fallback) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? fallback : Integer.parseInt(values.get(0));
        }

        List<Integer> intQueries(String name) {
            List<Integer> out = new ArrayList<>();
            for (String v : query.getOrDefault(name, List.of())) if (!v.isEmpty()) out.add(Integer.parseInt(v));
            return out;
        }

        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return new JsonObject();
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    /** Thrown by a handler to answer with an error instead. */
    static final class Fail extends RuntimeException {
        final Resp resp;

        Fail(int status, String title, String message) {
            super(message, null, false, false);
            resp = Resp.error(status, title, message);
        }
    }

    record Resp(int status, String type, byte[] body, Map<String, String> headers) {
        static Resp json(int status, Object value) {
            return new Resp(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8), new LinkedHashMap<>());
        }

        static Resp json(Object value) {
            return json(200, value);
        }

        static Resp bytes(String type, byte[] data) {
            return new Resp(200, type, data, new LinkedHashMap<>());
        }

        static Resp status(int status) {
            return new Resp(status, null, new byte[0], new LinkedHashMap<>());
        }

        /** The error body both clients read: {title, errorMessage} (mobile cash) and {message} (shop). */
        static Resp error(int status, String title, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("title", title);
            o.addProperty("errorMessage", message);
            o.addProperty("message", message);
            return json(status, o);
        }

        Resp header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
