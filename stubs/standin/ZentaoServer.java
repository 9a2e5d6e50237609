/*
 * Runs an HTTP server on a loopback port the system picks, records every path asked, and answers a
 * bug tracker's login, image upload and bug-create pages. The login page sets a new zentaosid
 * cookie mapped to an empty account. The login JSON binds an account to that session only when the
 * cookie names a known session and the password matches accounts. Every other page needs a session
 * with an account bound. Uploads take the imgFile part of a multipart body, read as ISO-8859-1
 * text so its bytes round-trip. A bug links the image whose id follows file-read- in its steps,
 * and image and bug ids are list size plus one, starting at 1.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the bug tracker (Zentao, a server no registry serves) that the floating bug reporter
 * (com.talrera.chandaobug) files to: an HTTP server on 127.0.0.1. The login page hands out a
 * session (cookie zentaosid), a login binds an account to it, and with a logged-in session it
 * takes an uploaded image (imgFile) and a bug (title, steps naming the image); it records both.
 * Without a logged-in session it refuses, as the tracker does. The app reads its address from
 * meta-data ZENTAO_URL.
 */
public class ZentaoServer {

    /** An image as it was uploaded. */
    public static class Image {
        public final int id;
        public final String name;
        public final byte[] bytes;

        Image(int id, String name, byte[] bytes) {
            this.id = id;
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** A bug as it was filed: its fields, and the uploaded image its steps name (or null). */
    public static class Bug {
        public final int id;
        public final String account;
        public final Map<String, String> fields;
        public final Image image;

        Bug(int id, String account, Map<String, String> fields, Image image) {
            this.id = id;
            this.account = account;
            this.fields = fields;
            this.image = image;
        }

        public String title() {
            return fields.get("title");
        }
    }

    /** Accounts and their passwords. */
    public final Map<String, String> accounts = new ConcurrentHashMap<>();
    /** Sessions handed out: zentaosid to the account logged in on it ("" before login). */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    public final List<Image> images = new CopyOnWriteArrayList<>();
    public final List<Bug> bugs = new CopyOnWriteArrayList<>();
    /** Paths asked, in order. */
    public final List<String> calls = new CopyOnWriteArrayList<>();

    private final HttpServer server;

    public ZentaoServer() throws IOException {
        accounts.put("tester", "123456");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Base URL with a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        calls.add(path);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(buf);
        byte[] body = buf.toByteArray();
        String sid = cookie(ex.getRequestHeaders().getFirst("Cookie"));
        String account = sid == null ? null : sessions.get(sid);
        String answer;
        if (path.equals("zentao/user-login.html")) {
            String newSid = UUID.randomUUID().toString().replace("-", "");
            sessions.put(newSid, "");
            ex.getResponseHeaders().add("Set-Cookie", "zentaosid=" + newSid + "; path=/");
            send(ex, "text/html", "<html><body>login</body></html>");
            return;
        } else if (path.equals("zentao/user-login.json")) {
            Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
            String name = form.getOrDefault("account", "");
            if (account == null) {
                answer = "{\"status\":\"failed\",\"reason\":\"会话已失效，请刷新页面后重新登录。\"}";
            } else if (!form.getOrDefault("password", "").equals(accounts.get(name))) {
                answer = "{\"status\":\"failed\",\"reason\":\"登录失败，请检查您的用户名或密码是否填写正确。\"}";
            } else {
                sessions.put(sid, name);
                answer = "{\"status\":\"success\",\"user\":{\"account\":\"" + name + "\"}}";
            }
        } else if (account == null || account.isEmpty()) {
            answer = "{\"result\":\"fail\",\"message\":\"登录已超时，请重新登入。\"}";
        } else if (path.equals("zentao/file-ajaxUpload.html")) {
            Image image = imgFile(ex.getRequestHeaders().getFirst("Content-Type"), body);
            if (image == null) {
                answer = "{\"result\":\"fail\",\"message\":\"没有上传文件\"}";
            } else {
                images.add(image);
                answer = "{\"error\":0,\"url\":\"/zentao/file-read-" + image.id + ".png\"}";
            }
        } else if (path.startsWith("zentao/bug-create-")) {
            Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
            if (form.getOrDefault("title", "").isEmpty()) {
                answer = "{\"result\":\"fail\",\"message\":\"『Bug标题』不能为空。\"}";
            } else {
                Image image = null;
                Matcher m = Pattern.compile("file-read-(\\d+)").matcher(form.getOrDefault("steps", ""));
                if (m.find()) {
                    int id = Integer.parseInt(m.group(1));
                    for (Image i : images) if (i.id == id) image = i;
                }
                Bug bug = new Bug(bugs.size() + 1, account, form, image);
                bugs.add(bug);
                answer = "{\"result\":\"success\",\"message\":\"保存成功\",\"id\":" + bug.id + "}";
            }
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        send(ex, "application/json", answer);
    }

    private static void send(HttpExchange ex, String type, String answer) throws IOException {
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String cookie(String header) {
        if (header == null) return null;
        for (String pair : header.split(";")) {
            String p = pair.trim();
            if (p.startsWith("zentaosid=")) return p.substring("zentaosid=".length());
        }
        return null;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> into = new LinkedHashMap<>();
        if (raw.isEmpty()) return into;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return into;
    }

    /** The part named imgFile of a multipart/form-data body. */
    private Image imgFile(String type, byte[] body) {
        if (type == null || !type.contains("boundary=")) return null;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"imgFile\"")) continue;
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            String name = m.find() ? m.group(1) : "";
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            return new Image(images.size() + 1, name, Arrays.copyOf(bytes, bytes.length));
        }
        return null;
    }
}
