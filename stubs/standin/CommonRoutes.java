package standin;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in routes of the game server for the common library (com.talrera.compose): the upload
 * token its HttpManager asks for (QiniuInfo {"token"}), and plain files served for its downloads
 * (update packages, the OAID certificate), and the mini programs' (uni-app wgt) packages with their md5.
 */
public final class CommonRoutes {
    /** Upload tokens issued, in order. */
    public static final List<String> tokens = new CopyOnWriteArrayList<>();
    /** When true the token endpoint answers a server error (HTTP 500). */
    public static volatile boolean tokenFails;
    /** Mini-program packages by app name: served at download/index/&lt;app&gt;, md5 at common/last_file_md5/&lt;app&gt;/android. */
    public static final Map<String, String> miniPackages = new ConcurrentHashMap<>();

    private CommonRoutes() {
    }

    static void install(GameServer s) {
        tokens.clear();
        tokenFails = false;
        miniPackages.clear();
        miniPackages.put("anchor", "uni-app package anchor");
        s.on("download/index/*", (p, body) -> miniPackage(p.get("*")));
        s.on("common/last_file_md5/*/android", (p, body) -> GameServer.ok(GameServer.md5(miniPackage(p.get("*")))));
        s.on("upload/token", (p, body) -> {
            if (tokenFails) throw new IllegalStateException("upload token unavailable");
            // The token is only the bucket name and a random UUID; a real Qiniu upload token joins
            // an access key, a signature and an encoded upload policy with colons, so this one
            // cannot authorize an upload to Qiniu.
            String token = p.getOrDefault("bucket", "") + ":" + UUID.randomUUID();
            tokens.add(token);
            return "{\"token\":\"" + token + "\"}";
        });
    }

    private static String miniPackage(String app) {
        String wgt = miniPackages.get(app);
        if (wgt == null) throw new IllegalStateException("no package " + app);
        return wgt;
    }

    /** Serves the given content at files/&lt;name&gt; and returns its full URL. */
    public static String file(GameServer s, String name, String content) {
        s.on("files/" + name, (p, body) -> content);
        return s.url() + "files/" + name;
    }
}
