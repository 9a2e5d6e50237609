package standin;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in routes of the game server for the common library (com.talrera.compose): the upload
 * token its HttpManager asks for (QiniuInfo {"token"}), and plain files served for its downloads
 * (update packages, the OAID certificate).
 */
public final class CommonRoutes {
    /** Upload tokens issued, in order. */
    public static final List<String> tokens = new CopyOnWriteArrayList<>();
    /** When true the token endpoint answers a server error (HTTP 500). */
    public static volatile boolean tokenFails;

    private CommonRoutes() {
    }

    static void install(GameServer s) {
        tokens.clear();
        tokenFails = false;
        s.on("upload/token", (p, body) -> {
            if (tokenFails) throw new IllegalStateException("upload token unavailable");
            String token = p.getOrDefault("bucket", "") + ":" + UUID.randomUUID();
            tokens.add(token);
            return "{\"token\":\"" + token + "\"}";
        });
    }

    /** Serves the given content at files/&lt;name&gt; and returns its full URL. */
    public static String file(GameServer s, String name, String content) {
        s.on("files/" + name, (p, body) -> content);
        return s.url() + "files/" + name;
    }
}
