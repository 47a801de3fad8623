// Stand-in for the vendor's HTTP API (the URLs in cn.pelrino.ysbscm.config.HTTPConfig): a small server on
// 127.0.0.1 that answers the app's JSON POSTs in the envelope its web helpers read ({code, message, hint, data};
// 40001 is success), holding its records in memory, seeded from the JSON files in stubs/data. Each area of the
// app registers its endpoints from its own *Endpoints class (see AREAS). The app is pointed here by its saved
// domain setting ("domainName" = domain()), never by edited URLs.
package stubs.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ApiServer {
    public static final String SUCCESS = "40001";
    public static final String NOT_LOGIN = "40020";
    /** The endpoint classes, each with a static register(ApiServer). */
    private static final String[] AREAS = {
            "stubs.api.StartEndpoints",
            "stubs.api.FeedbackEndpoints",
            "stubs.api.LiveEndpoints",
            "stubs.api.RestEndpoints",
            "stubs.api.ChatEndpoints",
            "stubs.api.VideoEndpoints",
    };

    /** What an endpoint receives: the JSON body, the path and the token sent in the body. */
    public static final class Request {
        public final String path;
        public final Map<String, Object> body;
        public final byte[] raw;
        public final Map<String, List<String>> headers;

        Request(String path, Map<String, Object> body, byte[] raw, Map<String, List<String>> headers) {
            this.path = path;
            this.body = body;
            this.raw = raw;
            this.headers = headers;
        }

        public String token() {
            Object t = body.get("token");
            return t == null ? null : String.valueOf(t);
        }

        public String str(String key) {
            Object v = body.get(key);
            if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
            return v == null ? null : String.valueOf(v);
        }

        public int integer(String key, int def) {
            String v = str(key);
            if (v == null || v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** A failure answered with its own code, message and hint. */
    public static final class ApiError extends RuntimeException {
        public final String code;
        public final String hint;

        public ApiError(String code, String message, String hint) {
            super(message);
            this.code = code;
            this.hint = hint;
        }
    }

    public interface Handler {
        /** Returns the envelope's data (a Map, a List, a value or null). */
        Object handle(Request request);
    }

    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** The records, table name to rows, from stubs/data/*.json. */
    public final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    /** Every request received, in order: path and body. */
    public final List<Request> calls = new CopyOnWriteArrayList<>();
    /** Tokens issued by login, to the account row they belong to. */
    public final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    public final Gson gson = new GsonBuilder().serializeNulls().create();

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
    }

    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(port);
            s.seed(new File(System.getProperty("stubs.data", "stubs/data")));
            for (String area : AREAS) {
                Class.forName(area).getMethod("register", ApiServer.class).invoke(null, s);
            }
            s.server.start();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The domain the app saves as its server: paths are appended to it as HTTPConfig does. */
    public String domain() {
        return "http://127.0.0.1:" + port() + "/scm-api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers a handler for a path as HTTPConfig builds it, e.g. "/scm-api/user/login/v100". */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The account logged in with the request's token, or an ApiError 40020 as the app expects. */
    public Map<String, Object> account(Request request) {
        Map<String, Object> a = request.token() == null ? null : sessions.get(request.token());
        if (a == null) throw new ApiError(NOT_LOGIN, "登录已失效，请重新登录", "");
        return a;
    }

    private void seed(File dir) throws IOException {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) return;
        for (File f : files) {
            Map<String, List<Map<String, Object>>> data = gson.fromJson(
                    Files.readString(f.toPath(), StandardCharsets.UTF_8),
                    new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
            for (Map.Entry<String, List<Map<String, Object>>> e : data.entrySet()) {
                table(e.getKey()).addAll(e.getValue());
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> body = new LinkedHashMap<>();
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            Map<String, Object> parsed = gson.fromJson(text, new TypeToken<Map<String, Object>>() {}.getType());
            if (parsed != null) body.putAll(parsed);
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                body.putIfAbsent(java.net.URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        Request request = new Request(path, body, raw, exchange.getRequestHeaders());
        calls.add(request);
        Map<String, Object> envelope = new LinkedHashMap<>();
        // The server's clock in seconds, on every answer (YSBSCMWebHelper.getServerTime reads it).
        envelope.put("systemTime", System.currentTimeMillis() / 1000);
        Handler handler = routes.get(path);
        try {
            if (handler == null) throw new ApiError("40004", "no such endpoint: " + path, "");
            Object data = handler.handle(request);
            envelope.put("code", SUCCESS);
            envelope.put("message", "success");
            envelope.put("hint", "");
            envelope.put("data", data);
        } catch (ApiError e) {
            envelope.put("code", e.code);
            envelope.put("message", e.getMessage());
            envelope.put("hint", e.hint);
            envelope.put("data", null);
        }
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
