package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

/**
 * Stand-in for the app's game server (a server no registry serves): an HTTP server on 127.0.0.1
 * that answers the endpoints the jobs call with JSON of the shape their beans read, from a small
 * state it holds, and keeps the changes the calls make. Started by the tests and the start
 * command; the app's settings (manifest meta-data BASE_URL, PHP_URL, ...) are pointed at url().
 */
public class GameServer {
    private static final com.google.gson.Gson GSON = new com.google.gson.Gson();

    /** One endpoint: query and form parameters plus the raw body in, JSON out. */
    public interface Route {
        String answer(Map<String, String> params, String body);
    }

    /** A request as it reached the server, for tests to read. */
    public static class Call {
        public final String path;
        public final Map<String, String> params;
        public final String body;

        Call(String path, Map<String, String> params, String body) {
            this.path = path;
            this.params = params;
            this.body = body;
        }
    }

    /**
     * One listening socket a process: the app's clients keep the address they first read, as in one
     * run of the app. Each stand-in started takes over the answers, with its own fresh state.
     */
    private static HttpServer server;
    private static volatile GameServer current;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    public final List<Call> calls = new CopyOnWriteArrayList<>();

    /** The sign secret the activation check uses; the app signs with the same placeholder. */
    public volatile String signSecret = "YOUR_SIGN_SECRET";
    /** Devices (imei) already activated. */
    public final Set<String> activated = ConcurrentHashMap.newKeySet();

    public GameServer() throws IOException {
        bind();
        on("client/activateuser/index", this::activateUser);
        CommonRoutes.install(this);
        CardRoutes.install(this);
        PayRoutes.install(this);
        LogRoutes.install(this);
        LoginRoutes.install(this);
        HomeRoutes.install(this);
        OrderRoutes.install(this);
        RoomRoutes.install(this);
        PkRoutes.install(this);
        GameRoutes.install(this);
        KuaishouRoutes.install(this);
    }

    public GameServer start() {
        synchronized (GameServer.class) {
            current = this;
        }
        return this;
    }

    private static synchronized void bind() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            GameServer answering = current;
            if (answering == null) {
                ex.sendResponseHeaders(503, -1);
                ex.close();
            } else {
                answering.handle(ex);
            }
        });
        server.start();
    }

    public void stop() {
        synchronized (GameServer.class) {
            if (current == this) current = null;
        }
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:41234/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Adds or replaces the answer of one path (without the leading slash); a "*" segment takes any one, given as param "*". */
    public void on(String path, Route route) {
        routes.put(path, route);
    }

    /** md5(md5(imei + secret) + key); a wrong sign is refused, a second activation says so. */
    private String activateUser(Map<String, String> p, String body) {
        String imei = p.getOrDefault("imei", "");
        String expected = md5(md5(imei + signSecret) + p.getOrDefault("key", ""));
        if (!expected.equals(p.get("sign"))) {
            return "{\"code\":0,\"msg\":\"签名错误\"}";
        }
        if (!activated.add(imei)) {
            return "{\"code\":1,\"msg\":\"已经激活过了\"}";
        }
        return "{\"code\":1,\"msg\":\"success\"}";
    }

    /** A reply in the app's envelope (BaseEntity): code 200 with the data. */
    public static String ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 200);
        reply.put("msg", "success");
        reply.put("data", data);
        return GSON.toJson(reply);
    }

    /** A refusal in the app's envelope. */
    public static String fail(int code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        return GSON.toJson(reply);
    }

    /** A one-entry map, as many replies' data are. */
    public static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        String body = read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body, params);
        }
        calls.add(new Call(path, params, body));
        Route route = route(path, params);
        int status = route == null ? 404 : 200;
        String answer;
        try {
            answer = route == null ? "{\"code\":404,\"msg\":\"no such endpoint\"}" : route.answer(params, body);
        } catch (RuntimeException e) {
            status = 500;
            answer = "{\"code\":500,\"msg\":\"" + e.getMessage() + "\"}";
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Route route(String path, Map<String, String> params) {
        Route route = routes.get(path);
        String[] parts = path.split("/");
        for (int i = 0; route == null && i < parts.length; i++) {
            String[] named = parts.clone();
            named[i] = "*";
            route = routes.get(String.join("/", named));
            if (route != null) params.put("*", parts[i]);
        }
        return route;
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toString(StandardCharsets.UTF_8);
    }
}
