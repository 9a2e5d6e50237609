/*
 * Fakes the Kuaishou sign-in exchange: grant stores a user under a code, the access_token route
 * trades that code once for a random token, and user_info looks the user up by token; install
 * empties both maps.
 */
package standin;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Kuaishou open API (manifest setting KUAISHOU_OPEN_URL), answered by the game
 * server's stand-in: oauth2/access_token exchanges a code the Kuaishou user granted, once, for a
 * new access token and the user's open id (result 1; else a result code and error_msg), and
 * openapi/user_info gives the user of a token. A test's own call grants a code.
 */
public final class KuaishouRoutes {
    /** One Kuaishou user. */
    public static final class User {
        public String openId;
        public String name;
        public String head;
    }

    /** Codes granted and not yet exchanged, and the access tokens issued. */
    private static final Map<String, User> codes = new ConcurrentHashMap<>();
    private static final Map<String, User> tokens = new ConcurrentHashMap<>();
    private static final AtomicInteger nextId = new AtomicInteger(1);

    private KuaishouRoutes() {
    }

    static void install(GameServer s) {
        codes.clear();
        tokens.clear();
        s.on("oauth2/access_token", (p, b) -> exchange(p.getOrDefault("code", "")));
        s.on("openapi/user_info", (p, b) -> {
            User u = tokens.get(p.getOrDefault("access_token", ""));
            if (u == null) return "{\"result\":100200101,\"error_msg\":\"invalid access_token\"}";
            return "{\"result\":1,\"user_info\":{\"name\":\"" + u.name + "\",\"head\":\"" + u.head
                    + "\",\"bigHead\":\"" + u.head + "\",\"sex\":\"U\",\"city\":\"\",\"fan\":\"0\",\"follow\":\"0\"}}";
        });
    }

    /** The user with this name agrees to sign in: the Kuaishou app hands the app this code. */
    public static User grant(String code, String name) {
        User u = new User();
        u.openId = "ks_open_" + nextId.getAndIncrement();
        u.name = name;
        u.head = "https://img.example/ks/" + u.openId + ".png";
        codes.put(code, u);
        return u;
    }

    private static String exchange(String code) {
        User u = codes.remove(code);
        if (u == null) return "{\"result\":100200100,\"error_msg\":\"invalid code\"}";
        String token = UUID.randomUUID().toString();
        tokens.put(token, u);
        return "{\"result\":1,\"access_token\":\"" + token + "\",\"open_id\":\"" + u.openId + "\",\"expires_in\":172800}";
    }
}
