/*
 * Registers the claw-room request paths on a GameServer and keeps their state in public static
 * maps and lists, which install clears and reseeds with two top-up packs before registering, so it
 * must run before a test's calls. Entering a room finds the doll and room in HomeRoutes.dolls,
 * marks the room present and adds the user to its audience once. It then reports the user's status
 * from the game that playing holds for the room's machine. The user's own game gives 3 with its
 * flow, another user's gives 1 with a gamers entry, and no game gives 0. finish sets a game's
 * result and puts a catch at the front of catches, and roomState derives 2, 1 or 0 from playing
 * and reserved.
 */
package standin;

import static standin.GameServer.fail;
import static standin.GameServer.map;
import static standin.GameServer.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in routes of the game server for the claw room: entering and leaving a room (its machine,
 * stream and the user's state), the audience, the play guide, the results of the games the
 * machines' side of the IM stand-in (ImServer.Machines) played, give-up, the queue (reserve), the
 * quick top-up and hold-machine offers, the coin balance (HomeRoutes.coin, shared with the home)
 * and the catch record. Public state, so a test can set it and read what the calls changed.
 */
public final class RoomRoutes {
    private RoomRoutes() {
    }

    /** One game a machine played: its flow, player, room and outcome (1 caught, 0 missed, -1 running). */
    public static class Game {
        public final String flow;
        public final String userId;
        public final String roomId;
        public final String dollId;
        public final String machineId;
        public volatile int result = -1;

        Game(String flow, String userId, String roomId, String dollId, String machineId) {
            this.flow = flow;
            this.userId = userId;
            this.roomId = roomId;
            this.dollId = dollId;
            this.machineId = machineId;
        }
    }

    /** The games by flow, in the order they started. */
    public static final Map<String, Game> games = new ConcurrentHashMap<>();
    /** The game running on each machine, by machine id (none: the machine is free). */
    public static final Map<String, Game> playing = new ConcurrentHashMap<>();
    /** Rooms the user is in (show/room/enter minus show/room/out). */
    public static final Set<String> present = ConcurrentHashMap.newKeySet();
    /** Users in each room's audience, by room id (bean AudienceBaseInfo.AudienceUser); entering joins it. */
    public static final Map<String, List<Map<String, Object>>> audience = new ConcurrentHashMap<>();
    /** Machines with a reservation (game/game/subscribe type 1), with the rank given. */
    public static final Map<String, Integer> reserved = new ConcurrentHashMap<>();
    /** The catch record (bean DollsCatchRecordEntity.CatchRecords), newest first. */
    public static final List<Map<String, Object>> catches = new CopyOnWriteArrayList<>();
    /** Rooms stream through TRTC (videoType 5) when true, through the live player otherwise. */
    public static volatile boolean trtc = false;
    /** The quick top-up packs and the hold-machine packs (bean PurchaseEntity), and the small hold-machine pack (bean NoviceHoldMachine). */
    public static final List<Map<String, Object>> topUps = new CopyOnWriteArrayList<>();
    public static final List<Map<String, Object>> holdPacks = new CopyOnWriteArrayList<>();
    public static final Map<String, Object> smallHoldPack = new ConcurrentHashMap<>();
    /** Game logs the app sent (game/game/gameLog): flow and logType. */
    public static final List<String> gameLogs = new CopyOnWriteArrayList<>();

    static void install(GameServer s) {
        games.clear();
        playing.clear();
        present.clear();
        audience.clear();
        reserved.clear();
        catches.clear();
        gameLogs.clear();
        trtc = false;
        topUps.clear();
        topUps.add(purchase("p6", 6, 60, 0));
        topUps.add(purchase("p30", 30, 300, 30));
        holdPacks.clear();
        holdPacks.addAll(topUps);
        smallHoldPack.clear();
        smallHoldPack.put("productId", "hold6");
        smallHoldPack.put("image", "hold.png");
        smallHoldPack.put("type", 0);

        s.on("show/room/enter", (p, b) -> enter(p.get("dollId"), p.get("roomId"), userOf(p.get("sessionId"))));
        s.on("show/room/out", (p, b) -> {
            present.remove(String.valueOf(p.get("roomId")));
            String userId = userOf(p.get("sessionId"));
            List<Map<String, Object>> watching = audience.get(String.valueOf(p.get("roomId")));
            if (watching != null) watching.removeIf(u -> String.valueOf(u.get("username")).equals(userId));
            return ok(new LinkedHashMap<>());
        });
        s.on("show/room/audienceList", (p, b) -> {
            List<Map<String, Object>> list = audience.getOrDefault(p.get("roomId"), new ArrayList<>());
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("audience", list.size());
            d.put("list", list);
            return ok(d);
        });
        s.on("show/play/playIntroduce", (p, b) -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("playTypeId", 1);
            d.put("describe", "移动爪子对准娃娃，点击抓取");
            d.put("smallGuideImg", "");
            d.put("bigGuideImg", "");
            return ok(d);
        });
        s.on("show/room/dollInfo", (p, b) -> {
            HomeRoutes.Doll doll = doll(p.get("dollId"));
            if (doll == null) return fail(404, "娃娃不存在");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("name", doll.name);
            d.put("icon", doll.icon);
            d.put("price", doll.price);
            d.put("image2", "");
            return ok(d);
        });
        s.on("game/game/getGameResult", (p, b) -> {
            Game g = games.get(String.valueOf(p.get("flow")));
            if (g == null) return fail(404, "没有这一局");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("result", g.result);
            d.put("resultCode", 1);
            d.put("catchType", "1");
            return ok(d);
        });
        s.on("game/game/giveUp", (p, b) -> {
            reserved.remove(String.valueOf(p.get("machineId")));
            playing.remove(String.valueOf(p.get("machineId")));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("rank", "0");
            d.put("subscribeNum", 0);
            return ok(d);
        });
        s.on("game/game/subscribe", (p, b) -> {
            String machineId = String.valueOf(p.get("machineId"));
            Map<String, Object> d = new LinkedHashMap<>();
            if ("1".equals(p.get("type"))) {
                int rank = reserved.size() + 1;
                reserved.put(machineId, rank);
                d.put("subscribeRank", rank);
                d.put("subscribeNum", reserved.size());
            } else {
                reserved.remove(machineId);
                d.put("subscribeRank", 0);
                d.put("subscribeNum", reserved.size());
            }
            return ok(d);
        });
        // the user's rank in a queue (-1: none), and a machine's state: 0 free, 1 queued for, 2 in a game
        s.on("userController/reserveRank", (p, b) -> ok(map("subscribeRank", reserved.values().stream().findFirst().orElse(-1))));
        s.on("game/game/roomState", (p, b) -> {
            String machineId = String.valueOf(p.get("machineId"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("status", playing.containsKey(machineId) ? 2 : reserved.containsKey(machineId) ? 1 : 0);
            d.put("subscribeNum", reserved.containsKey(machineId) ? 1 : 0);
            d.put("subscribeRank", reserved.getOrDefault(machineId, -1));
            return ok(d);
        });
        s.on("game/game/getReserveDetails", (p, b) -> ok(map("list", new ArrayList<>())));
        s.on("game/game/gameLog", (p, b) -> {
            gameLogs.add(p.get("flow") + ":" + p.get("logType"));
            return ok(new LinkedHashMap<>());
        });
        s.on("game/game/holdMachineLog", (p, b) -> ok(new LinkedHashMap<>()));
        s.on("game/gameRecord/all/list", (p, b) -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("more", false);
            d.put("list", catches);
            return ok(d);
        });
        s.on("charge/purchaseItem/fastPurchaseItem", (p, b) -> {
            Map<String, Object> inner = new LinkedHashMap<>();
            inner.put("id", "fast");
            inner.put("amountPrice", topUps);
            return ok(map("fastAmountPriceVo", inner));
        });
        s.on("charge/purchaseItem/smallHoldMachineItem", (p, b) -> ok(smallHoldPack));
        s.on("charge/purchaseItem/holdMachineItem", (p, b) -> ok(map("list", holdPacks)));
        s.on("user/user/speakCondition", (p, b) -> ok(new LinkedHashMap<>()));
    }

    /**
     * show/room/enter: the room of the machine list (HomeRoutes.dolls) with the user's state: 0 the
     * machine is free, 1 someone else plays (gamers), 3 the user's own game is running.
     */
    static String enter(String dollId, String roomId, String userId) {
        HomeRoutes.Doll doll = doll(dollId);
        if (doll == null) return fail(404, "娃娃不存在");
        Map<String, Object> room = null;
        for (Map<String, Object> r : doll.rooms) {
            if (String.valueOf(r.get("roomId")).equals(roomId)) room = r;
        }
        if (room == null) return fail(1305, "房间不存在");
        present.add(roomId);
        String machineId = String.valueOf(room.get("machineId"));
        // a TRTC machine streams into the TRTC room named by its machine id, as the user of its room id
        com.tencent.trtc.TRTCCloud.anchors.put(machineId, roomId);
        List<Map<String, Object>> watching = audience.computeIfAbsent(roomId, k -> new CopyOnWriteArrayList<>());
        if (userId != null && watching.stream().noneMatch(u -> userId.equals(u.get("username")))) {
            Map<String, Object> me = new LinkedHashMap<>();
            me.put("username", userId);
            me.put("avatar", "");
            watching.add(me);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("machineId", machineId);
        info.put("roomId", roomId);
        info.put("dollId", dollId);
        info.put("name", doll.name);
        info.put("icon", doll.icon);
        info.put("rename", doll.name);
        info.put("price", doll.price);
        info.put("sid1", "rtmp://127.0.0.1/live/" + machineId);
        info.put("sid2", "rtmp://127.0.0.1/live/" + machineId + "_2");
        info.put("gameSid", "rtmp://127.0.0.1/live/" + machineId + "_game");
        info.put("isGrab", 1);
        info.put("roomType", doll.roomType);
        info.put("lightEyeType", doll.lightEyeType);
        info.put("videoType", trtc ? 5 : 1);
        info.put("catchType", doll.catchType);
        info.put("score", String.valueOf(doll.price));
        info.put("tencentSign", trtc ? "sig-" + machineId : "");
        info.put("tencentAppId", "1400000000");
        info.put("resetTip", "");
        info.put("message", new ArrayList<>());
        Map<String, Object> user = new LinkedHashMap<>();
        Game running = playing.get(machineId);
        user.put("status", running == null ? 0 : running.userId.equals(userId) ? 3 : 1);
        if (running != null && running.userId.equals(userId)) {
            user.put("flow", running.flow);
            user.put("leftTime", 30);
        }
        user.put("amount", HomeRoutes.coin);
        user.put("subscribeNum", 0);
        user.put("role", 0);
        Map<String, Object> d = new LinkedHashMap<>();
        if (running != null && !running.userId.equals(userId)) {
            Map<String, Object> gamer = new LinkedHashMap<>();
            gamer.put("username", running.userId);
            gamer.put("nick", nick(running.userId));
            gamer.put("avatar", "");
            d.put("gamers", gamer);
        }
        d.put("fromType", 0);
        d.put("roomInfo", info);
        d.put("user", user);
        return ok(d);
    }

    /** A played game's outcome: recorded for getGameResult and, for a catch, in the catch record. */
    static void finish(Game g, boolean caught) {
        g.result = caught ? 1 : 0;
        if (caught) {
            HomeRoutes.Doll doll = doll(g.dollId);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", g.flow);
            r.put("name", doll == null ? "" : doll.name);
            r.put("dollId", g.dollId);
            r.put("dollName", doll == null ? "" : doll.name);
            r.put("dollIcon", doll == null ? "" : doll.icon);
            r.put("avatar", "");
            r.put("startTime", System.currentTimeMillis() / 1000);
            catches.add(0, r);
        }
    }

    /** The user a session belongs to (LoginRoutes.users), or null. */
    static String userOf(String sessionId) {
        synchronized (LoginRoutes.users) {
            for (LoginRoutes.User u : LoginRoutes.users.values()) {
                if (sessionId != null && sessionId.equals(u.sessionId)) return u.userId;
            }
        }
        return null;
    }

    static String nick(String userId) {
        synchronized (LoginRoutes.users) {
            LoginRoutes.User u = LoginRoutes.users.get(userId);
            return u == null || u.nick == null ? "" : u.nick;
        }
    }

    /** The price of a room's machine, or -1 for an unknown room. */
    static int price(String roomId) {
        for (HomeRoutes.Doll d : HomeRoutes.dolls) {
            for (Map<String, Object> r : d.rooms) {
                if (String.valueOf(r.get("roomId")).equals(roomId)) return Integer.parseInt(d.price);
            }
        }
        return -1;
    }

    static HomeRoutes.Doll doll(String dollId) {
        for (HomeRoutes.Doll d : HomeRoutes.dolls) {
            if (d.dollId.equals(dollId)) return d;
        }
        return null;
    }

    private static Map<String, Object> purchase(String id, double rmb, int amount, int award) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("productId", id);
        m.put("rmb", rmb);
        m.put("amount", amount);
        m.put("awardAmount", award);
        m.put("desc", award > 0 ? "加送" + award + "币" : "");
        m.put("picture", "");
        return m;
    }
}
