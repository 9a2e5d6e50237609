/*
 * Records the parameters of every client/dot and log/index request, in order, and always answers
 * success.
 */
package standin;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in routes of the game server for logs and statistics: client/dot (a banner or slot shown,
 * type 0, or clicked, type 1; AppUtils.eventTrack) and log/index (a log file reported by
 * LogService.uploadLog). Both record what they got.
 */
public final class LogRoutes {
    /** client/dot calls: type, id, username. */
    public static final List<Map<String, String>> dots = new CopyOnWriteArrayList<>();
    /** log/index calls: user_id, app, os, fileid. */
    public static final List<Map<String, String>> logs = new CopyOnWriteArrayList<>();

    private LogRoutes() {
    }

    static void install(GameServer s) {
        dots.clear();
        logs.clear();
        s.on("client/dot", (p, body) -> {
            dots.add(p);
            return "{\"code\":200,\"msg\":\"success\",\"data\":\"\"}";
        });
        s.on("log/index", (p, body) -> {
            logs.add(p);
            return "{\"code\":200,\"msg\":\"success\"}";
        });
    }
}
