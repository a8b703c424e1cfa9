// Stand-in for the app's REST backend (the server behind api.ExpenseApi), which can't be had here: an in-memory HTTP server on 127.0.0.1.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's REST backend (the server behind {@code api.ExpenseApi}), which can't be
 * had here. Plain JDK HTTP server + Gson on 127.0.0.1; every endpoint lives under {@code /api/}
 * (the app's Retrofit base URL is {@code http://127.0.0.1:<port>/api/}). Users, sessions and all
 * records are kept in memory ({@link Backend}); answers are computed from them.
 *
 * Port: system property {@code backend.port}, else env {@code BACKEND_PORT}, else 8089.
 * Start alone with {@code java -cp <test-classes>:<gson> backend.BackendServer}; tests call
 * {@link #start()} / {@link #stop()} (a stop drops the stored data).
 */
public final class BackendServer {
    /** The server's clock: a test moves it to let time pass (a budget period's end). */
    public static volatile java.time.Clock clock = java.time.Clock.systemUTC();

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Object LOCK = new Object();
    private static final List<Route> ROUTES = new ArrayList<>();
    private static HttpServer server;
    private static ExecutorService executor;
    private static int boundPort;
    static Backend backend;

    private BackendServer() {
    }

    public static void main(String[] args) {
        int port = start();
        System.out.println("[backend] listening on " + baseUrl() + " (port " + port + ")");
    }

    /** The port from the setting: system property backend.port, env BACKEND_PORT, default 8089. */
    public static int configuredPort() {
        String v = System.getProperty("backend.port");
        if (v == null || v.isBlank()) v = System.getenv("BACKEND_PORT");
        return v == null || v.isBlank() ? 8089 : Integer.parseInt(v.trim());
    }

    public static synchronized int start() {
        return start(configuredPort());
    }

    /** Starts on the given port (0 = any free one) with an empty store; returns the bound port. */
    public static synchronized int start(int port) {
        if (server != null) return boundPort;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot listen on 127.0.0.1:" + port, e);
        }
        boundPort = server.getAddress().getPort();
        backend = new Backend("http://127.0.0.1:" + boundPort + "/api/");
        ROUTES.clear();
        backend.routes();
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", BackendServer::handle);
        server.start();
        return boundPort;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        backend = null;
    }

    /** The Retrofit base URL of the running server. */
    public static String baseUrl() {
        return "http://127.0.0.1:" + boundPort + "/api/";
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req r);
    }

    private record Route(String method, Pattern pattern, boolean open, Handler handler) {
    }

    /** Registers a route; {name} matches one path segment. Open routes need no Bearer token. */
    static void on(String method, String path, boolean open, Handler h) {
        ROUTES.add(new Route(method, Pattern.compile(path.replaceAll("\\{[^/]+}", "([^/]+)")), open, h));
    }

    /** An error answer: {success:false, message}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Raw bytes answer (served files). */
    record Raw(String contentType, byte[] bytes) {
    }

    /** One request: path arguments, query, body, and the signed-in user. */
    static final class Req {
        final HttpExchange ex;
        final String[] args;
        final Map<String, List<String>> query = new HashMap<>();
        final byte[] body;
        JsonObject user;
        String token;
        String owner;                   // whose records are used (the user, or a switched-to group's creator)
        Map<String, String> shared;     // in a switched-to group: account id -> permission
        private JsonElement json;

        Req(HttpExchange ex, Matcher m, byte[] body) {
            this.ex = ex;
            this.body = body;
            args = new String[m.groupCount()];
            for (int i = 0; i < args.length; i++) args[i] = decode(m.group(i + 1));
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = decode(eq < 0 ? kv : kv.substring(0, eq));
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : decode(kv.substring(eq + 1)));
            }
        }

        String arg(int i) {
            return args[i];
        }

        String q(String k) {
            List<String> v = query.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** Repeated parameters (accounts=a&accounts=b); a single comma list is split too. */
        List<String> qs(String k) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(k, List.of()))
                for (String p : v.split(",")) if (!p.isBlank()) out.add(p.trim());
            return out;
        }

        int qInt(String k, int def) {
            String v = q(k);
            try {
                return v == null || v.isBlank() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Invalid " + k);
            }
        }

        JsonElement json() {
            if (json == null) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    json = s.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(s);
                } catch (JsonParseException e) {
                    throw new ApiError(400, "Invalid JSON body");
                }
            }
            return json;
        }

        JsonObject obj() {
            JsonElement j = json();
            return j.isJsonObject() ? j.getAsJsonObject() : new JsonObject();
        }

        String contentType() {
            String c = ex.getRequestHeaders().getFirst("Content-Type");
            return c == null ? "" : c;
        }

        String uid() {
            return user.get("_id").getAsString();
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static void handle(HttpExchange ex) {
        int status = 200;
        Object out;
        String method = ex.getRequestMethod();
        String raw = ex.getRequestURI().getRawPath();
        try {
            if (!raw.startsWith("/api/")) throw new ApiError(404, "Not found");
            String rel = raw.substring(5);
            while (rel.endsWith("/")) rel = rel.substring(0, rel.length() - 1);
            Route found = null;
            Matcher matcher = null;
            boolean pathKnown = false;
            for (Route r : ROUTES) {
                Matcher m = r.pattern.matcher(rel);
                if (!m.matches()) continue;
                pathKnown = true;
                if (r.method.equals(method)) {
                    found = r;
                    matcher = m;
                    break;
                }
            }
            if (found == null) throw new ApiError(pathKnown ? 405 : 404, "Not found");
            Req req = new Req(ex, matcher, ex.getRequestBody().readAllBytes());
            synchronized (LOCK) {
                Backend b = backend;
                if (b == null) throw new ApiError(503, "Server stopped");
                if (!found.open) b.authenticate(req);
                out = found.handler.handle(req);
            }
        } catch (ApiError e) {
            status = e.status;
            out = Backend.fail(e.getMessage());
        } catch (IllegalStateException | UnsupportedOperationException | NumberFormatException
                 | ClassCastException | IndexOutOfBoundsException | IOException e) {
            System.out.println("[backend] bad request: " + e);
            status = 400;
            out = Backend.fail("Invalid request: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = Backend.fail("Internal server error");
        }
        System.out.println("[backend] " + method + " " + raw + " -> " + status);
        try {
            byte[] bytes;
            String type;
            if (out instanceof Raw r) {
                bytes = r.bytes();
                type = r.contentType();
            } else {
                bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (IOException e) {
            System.out.println("[backend] write failed: " + e);
        } finally {
            ex.close();
        }
    }

    // ---- JSON helpers ----

    /** A JSON object from key/value pairs; values go through Gson (null stays null). */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], tree(kv[i + 1]));
        return j;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(tree(i));
        return a;
    }

    /** A string field, null when missing, null or blank. */
    static String str(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        if (e == null || e.isJsonNull()) return null;
        String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return s.isBlank() ? null : s;
    }

    static String str(JsonObject j, String k, String def) {
        String s = str(j, k);
        return s == null ? def : s;
    }

    /** A number field (number or numeric text), def when missing. */
    static long num(JsonObject j, String k, long def) {
        JsonElement e = j == null ? null : j.get(k);
        if (e == null || e.isJsonNull()) return def;
        try {
            return Math.round(Double.parseDouble(e.getAsString().trim()));
        } catch (NumberFormatException | UnsupportedOperationException | IllegalStateException ex) {
            throw new ApiError(400, "Invalid " + k);
        }
    }

    static boolean has(JsonObject j, String k) {
        return j != null && j.has(k) && !j.get(k).isJsonNull();
    }

    /** A list of strings: an array, one string, or null/missing (empty list). */
    static List<String> strs(JsonObject j, String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = j == null ? null : j.get(k);
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray())
                if (!x.isJsonNull()) out.add(x.isJsonPrimitive() ? x.getAsString() : str(x.getAsJsonObject(), "_id"));
        } else if (!e.getAsString().isBlank()) out.add(e.getAsString());
        return out;
    }

    static List<JsonObject> objs(JsonElement e) {
        List<JsonObject> out = new ArrayList<>();
        if (e != null && e.isJsonArray())
            for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        return out;
    }

    /** Reads a multipart/form-data body into name -> {filename, type, bytes}. */
    static Map<String, Object[]> multipart(Req r) {
        String ct = r.contentType();
        int bi = ct.indexOf("boundary=");
        if (!ct.startsWith("multipart/") || bi < 0) throw new ApiError(400, "Expected multipart/form-data");
        String boundary = ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.body;
        Map<String, Object[]> parts = new LinkedHashMap<>();
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(b, delim, headEnd + 4);
            if (next < 0) break;
            int end = next - 2; // the CRLF before the delimiter
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(b, headEnd + 4, Math.max(0, end - headEnd - 4));
            String name = headerParam(head, "name");
            String type = "application/octet-stream";
            for (String line : head.split("\r\n"))
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            if (name != null) parts.put(name, new Object[]{headerParam(head, "filename"), type, data.toByteArray()});
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
