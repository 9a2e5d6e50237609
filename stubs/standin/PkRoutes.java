/*
 * Keeps teams, records and the app's user in static fields; install clears these, seeds two
 * rewards and binds the routes, but it leaves im and HomeRoutes.coin as they are. A team is
 * created forming, and createRoom charges the owner totalPrice / userNum in integer division (200
 * over 3 players gives 66). getMachine starts the team only when it is full and sets member 0
 * playing. Each startGame adds a Record, and finishGame marks that member done and gives the turn
 * to the first queued member; when no queued member is left, the team is over. show/room/enter
 * answers for a team only when both inventId and roomId match it, and otherwise passes the request
 * to RoomRoutes. An appeal moves a record's status from 0 to 1 only once, and the feedback list
 * shows only appealed records of me, and only when interact is 1.
 */
package standin;

import static standin.GameServer.fail;
import static standin.GameServer.map;
import static standin.GameServer.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in routes of the game server for PK team play (game/interact/*, show/interact/*): the
 * rewards a room can play for, the teams (created, joined, started), the PK room each started team
 * plays in, the finished games (records) and the appeals filed on them. The balance is HomeRoutes'
 * coin: creating a room or joining one takes its fee from it. The state is public so a test can
 * set it: {@link #me} is the app's user, {@link #win} decides the next catch, {@link #join} lets a
 * second member in (and tells the app over {@link #im}), {@link #playTurn} plays another member's
 * turn; the member whose turn comes next is told over IM.
 */
public final class PkRoutes {
    private PkRoutes() {
    }

    /** A reward a PK room plays for (bean RewardListEntity.RewardInfo). */
    public static class Reward {
        public String rename;
        public String dollId;
        public String dollName;
        public String icon = "";
        public int totalPrice;
        public String marketPrice;
        public int anyAward;

        public Reward(String rename, String dollId, String dollName, int totalPrice, String marketPrice, int anyAward) {
            this.rename = rename;
            this.dollId = dollId;
            this.dollName = dollName;
            this.totalPrice = totalPrice;
            this.marketPrice = marketPrice;
            this.anyAward = anyAward;
        }
    }

    /** A member of a team (bean OrganizeAvatarEntity); status 0 queued, 1 playing, 2 done. */
    public static class Member {
        public String userId;
        public String nick;
        public String avatar = "";
        public boolean owner;
        public int status;
        public int rank;
        public int catchTime;
        public int grab;

        Member(String userId, String nick, boolean owner) {
            this.userId = userId;
            this.nick = nick;
            this.owner = owner;
        }
    }

    /** A team (interact room): status 0 forming, 1 playing, 2 over. */
    public static class Team {
        public String interactId;
        public Reward reward;
        public int userNum;
        public boolean roomPublic;
        public int joinCoin;
        public int status;
        public String roomId;
        public String machineId;
        public final List<Member> members = new CopyOnWriteArrayList<>();
    }

    /** A game played in a PK room (bean DollsRecordEntity.PlayListBean); result -1 while playing. */
    public static class Record {
        public String gameId;
        public String interactId;
        public String userId;
        public String roomId;
        public String dollId;
        public String dollName;
        public String icon = "";
        public String machineId;
        public long startTime;
        public int result = -1;
        /** Appeal state: 0 none, 1 filed. */
        public int status;
        public String appealReason;
        public int userNum;
    }

    public static final List<Reward> rewards = new CopyOnWriteArrayList<>();
    public static final Map<String, Team> teams = new ConcurrentHashMap<>();
    public static final List<Record> records = new CopyOnWriteArrayList<>();
    /** The app's user (the one the requests come from). */
    public static volatile String me = "10001";
    public static volatile String myNick = "阿明同学";
    /** Whether the next catch in a PK room wins. */
    public static volatile boolean win = true;
    /** The IM server stand-in the team notices go out on (null: none are sent). */
    public static volatile ImServer im;

    private static final AtomicInteger ids = new AtomicInteger(700);
    private static final String[] REASONS = {"抓中未掉落", "画面卡顿", "机器故障"};

    static void install(GameServer s) {
        rewards.clear();
        teams.clear();
        records.clear();
        me = "10001";
        myNick = "阿明同学";
        win = true;
        rewards.add(new Reward("pk1", "301", "巨型熊猫", 200, "168", 20));
        rewards.add(new Reward("pk2", "302", "星空抱枕", 120, "99", 10));

        s.on("show/interact/dollList", (p, b) -> {
            List<Map<String, Object>> dolls = new ArrayList<>();
            for (Reward r : rewards) dolls.add(rewardJson(r));
            return ok(map("dolls", dolls));
        });
        s.on("show/play/interact/playIntroduce", (p, b) -> ok(map("describe", "<p>组队后轮流上机，用时最短者获胜</p>")));
        s.on("game/interact/createRoom", (p, b) -> createRoom(p));
        s.on("show/interact/enterRoom", (p, b) -> {
            Team t = teams.get(p.getOrDefault("interactId", ""));
            if (t == null) return fail(404, "房间不存在");
            return ok(teamJson(t));
        });
        s.on("game/interact/join", (p, b) -> {
            Team t = teams.get(p.getOrDefault("interactId", ""));
            if (t == null) return fail(404, "房间不存在");
            if ("1".equals(p.get("type"))) {
                String fail = join(t.interactId, me, myNick, true);
                return fail == null ? ok(null) : fail(500, fail);
            }
            t.members.removeIf(m -> m.userId.equals(me) && !m.owner);
            return ok(null);
        });
        s.on("show/interact/audienceList", (p, b) -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("audience", 0);
            d.put("list", new ArrayList<>());
            return ok(d);
        });
        s.on("game/interact/update/public", (p, b) -> {
            Team t = teams.get(p.getOrDefault("interactId", ""));
            if (t == null) return fail(404, "房间不存在");
            t.roomPublic = Boolean.parseBoolean(p.get("roomPublic"));
            return ok(null);
        });
        s.on("game/interact/dismissRoom", (p, b) -> {
            Team t = teams.remove(p.getOrDefault("interactId", ""));
            if (t != null && t.status == 0) {
                HomeRoutes.coin = String.valueOf(Integer.parseInt(HomeRoutes.coin) + t.joinCoin);
            }
            return ok(null);
        });
        s.on("game/interact/gameState", (p, b) -> {
            Team t = teams.get(p.getOrDefault("interactId", ""));
            if (t == null) return fail(404, "房间不存在");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("roomStatus", t.status);
            d.put("roomPublic", t.roomPublic);
            d.put("roomId", t.roomId == null ? "" : t.roomId);
            d.put("dollId", t.reward.dollId);
            d.put("interactId", t.interactId);
            d.put("join", member(t, me) != null);
            d.put("machineId", t.machineId == null ? "" : t.machineId);
            d.put("role", role(t));
            return ok(d);
        });
        s.on("game/interact/getMachine", (p, b) -> startTeam(p.getOrDefault("interactId", "")));
        s.on("show/interact/gameUserList", (p, b) -> {
            Team t = teams.get(p.getOrDefault("interactId", ""));
            if (t == null) return fail(404, "房间不存在");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Member m : t.members) list.add(memberJson(m));
            return ok(map("playUserList", list));
        });
        s.on("game/interact/game/result", (p, b) -> {
            Team t = teams.get(p.getOrDefault("interactId", ""));
            if (t == null) return fail(404, "房间不存在");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Member m : t.members) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("avatar", m.avatar);
                e.put("nick", m.nick);
                e.put("message", "");
                e.put("owner", m.owner);
                e.put("userId", m.userId);
                e.put("catchTime", m.catchTime);
                e.put("grab", m.grab);
                e.put("rank", m.rank);
                e.put("status", m.status);
                list.add(e);
            }
            return ok(map("gameResultList", list));
        });
        s.on("show/room/enter", (p, b) -> enterRoom(p));
        s.on("game/gameRecord/user/InteractList", (p, b) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = records.size() - 1; i >= 0; i--) {
                Record r = records.get(i);
                if (!r.userId.equals(me)) continue;
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("gameId", r.gameId);
                e.put("roomId", r.roomId);
                e.put("icon", r.icon);
                e.put("dollName", r.dollName);
                e.put("machineId", r.machineId);
                e.put("startTime", String.valueOf(r.startTime));
                e.put("endTime", r.startTime + 30);
                e.put("result", r.result);
                e.put("status", r.status);
                e.put("appealReason", r.appealReason);
                e.put("roomType", 0);
                e.put("userNum", r.userNum);
                list.add(e);
            }
            return ok(map("list", list));
        });
        s.on("game/gameRecord/appealInfo", (p, b) -> {
            Record r = record(p.get("gameId"));
            if (r == null) return fail(404, "没有这局游戏");
            List<Map<String, Object>> catalog = new ArrayList<>();
            for (int i = 0; i < REASONS.length; i++) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("reasonId", String.valueOf(i + 1));
                c.put("reasonName", REASONS[i]);
                catalog.add(c);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("gameId", r.gameId);
            info.put("dollId", r.dollId);
            info.put("dollName", r.dollName);
            info.put("machineId", r.machineId);
            info.put("status", r.status);
            info.put("time", r.startTime);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("infoVo", info);
            d.put("appealCatalog", catalog);
            return ok(d);
        });
        s.on("game/gameRecord/appeal", (p, b) -> {
            Record r = record(p.get("gameId"));
            if (r == null) return fail(404, "没有这局游戏");
            if (r.status > 0) return fail(500, "这局已经申诉过了");
            int reason = parseInt(p.get("reasonId")) - 1;
            if (reason < 0 || reason >= REASONS.length) return fail(500, "请选择申诉理由");
            r.status = 1;
            String desc = p.getOrDefault("desc", "");
            r.appealReason = REASONS[reason] + (desc.isEmpty() ? "" : "：" + desc);
            return "{\"code\":200,\"msg\":\"申诉已提交，请耐心等待\"}";
        });
        s.on("userController/getFeedbackList", (p, b) -> {
            boolean interact = "1".equals(p.get("interact"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = records.size() - 1; i >= 0; i--) {
                Record r = records.get(i);
                if (r.status == 0 || !r.userId.equals(me) || !interact) continue;
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("id", r.gameId);
                e.put("game_id", r.gameId);
                e.put("machine_id", r.machineId);
                e.put("doll_id", r.dollId);
                e.put("dollName", r.dollName);
                e.put("icon", r.icon);
                e.put("appeal_state", r.status);
                e.put("appeal_reason", r.appealReason);
                e.put("start", r.startTime);
                e.put("interactId", parseInt(r.interactId));
                e.put("interactType", 0);
                e.put("interactNum", r.userNum);
                list.add(e);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("more", "false");
            d.put("UserAppealRecord", list);
            return ok(d);
        });
    }

    /**
     * Lets a user into a team as another member would join it, and tells the members over IM
     * (jabber:iq:doll:interactUpdate). Returns null, or why the join is refused.
     */
    public static String join(String interactId, String userId, String nick) {
        return join(interactId, userId, nick, false);
    }

    private static String join(String interactId, String userId, String nick, boolean pays) {
        Team t = teams.get(interactId);
        if (t == null) return "房间不存在";
        if (t.status != 0) return "游戏已开始";
        if (member(t, userId) != null) return "已经报名了";
        if (t.members.size() >= t.userNum) return "房间已满";
        if (pays) {
            int coin = parseInt(HomeRoutes.coin);
            if (coin < t.joinCoin) return "余额不足，请充值";
            HomeRoutes.coin = String.valueOf(coin - t.joinCoin);
        }
        t.members.add(new Member(userId, nick, false));
        ImServer server = im;
        if (server != null) {
            server.send("<iq type=\"set\" id=\"u" + ids.incrementAndGet() + "\" inventId=\"" + interactId
                    + "\"><query xmlns=\"jabber:iq:doll:interactUpdate\"><userid>" + userId + "</userid></query></iq>");
        }
        return null;
    }

    /** The team a PK room (roomId) is playing for, or null. */
    public static Team teamInRoom(String roomId) {
        for (Team t : teams.values()) {
            if (t.status == 1 && roomId != null && roomId.equals(t.roomId)) return t;
        }
        return null;
    }

    /** The game with this flow (gameId), or null. */
    public static Record record(String gameId) {
        for (Record r : records) {
            if (r.gameId.equals(gameId)) return r;
        }
        return null;
    }

    /** A start in a PK room: the member whose turn it is plays; the game is recorded. */
    static Record startGame(Team t, String userId) {
        Member m = member(t, userId);
        if (m == null || m.status != 1) return null;
        Record r = new Record();
        r.gameId = "F" + ids.incrementAndGet();
        r.interactId = t.interactId;
        r.userId = userId;
        r.roomId = t.roomId;
        r.dollId = t.reward.dollId;
        r.dollName = t.reward.dollName;
        r.icon = t.reward.icon;
        r.machineId = t.machineId;
        r.startTime = System.currentTimeMillis() / 1000;
        r.userNum = t.userNum;
        records.add(r);
        return r;
    }

    /**
     * The member whose turn it is, another player, plays their game: it ends with the catch
     * {@link #win} decides, and the next member's turn follows. Returns null, or why not.
     */
    public static String playTurn(String interactId) {
        Team t = teams.get(interactId);
        if (t == null || t.status != 1) return "游戏未开始";
        for (Member m : t.members) {
            if (m.status == 1) {
                Record r = startGame(t, m.userId);
                finishGame(r);
                return null;
            }
        }
        return "没有人在游戏";
    }

    /** The catch of a game: {@link #win} decides it; the next member's turn follows, told over IM (nextUser). */
    static boolean finishGame(Record r) {
        boolean caught = win;
        r.result = caught ? 1 : 0;
        Team t = teams.get(r.interactId);
        if (t == null) return caught;
        Member m = member(t, r.userId);
        int done = 0;
        for (Member each : t.members) if (each.status == 2) done++;
        if (m != null) {
            m.status = 2;
            m.grab = 1;
            m.catchTime = (int) Math.max(1, System.currentTimeMillis() / 1000 - r.startTime);
            m.rank = caught ? 1 : done + 1;
        }
        for (Member each : t.members) {
            if (each.status == 0) {
                each.status = 1;
                ImServer server = im;
                if (server != null) {
                    server.send("<iq type=\"set\" id=\"n" + ids.incrementAndGet() + "\" roomid=\"" + t.roomId + "\" nextUserId=\""
                            + each.userId + "\"><query xmlns=\"jabber:iq:doll:nextUser\"><req>1</req><roomId>" + t.roomId
                            + "</roomId><machineId>" + t.machineId + "</machineId></query></iq>");
                }
                return caught;
            }
        }
        t.status = 2;
        return caught;
    }

    private static String createRoom(Map<String, String> p) {
        Reward reward = null;
        for (Reward r : rewards) {
            if (r.rename.equals(p.get("rename"))) reward = r;
        }
        if (reward == null) return fail(500, "请选择奖品");
        int userNum = parseInt(p.get("userNum"));
        if (userNum < 2) return fail(500, "至少2人才能开房间");
        int fee = reward.totalPrice / userNum;
        int coin = parseInt(HomeRoutes.coin);
        if (coin < fee) return fail(500, "余额不足，请充值");
        HomeRoutes.coin = String.valueOf(coin - fee);
        Team t = new Team();
        t.interactId = String.valueOf(ids.incrementAndGet());
        t.reward = reward;
        t.userNum = userNum;
        t.roomPublic = Boolean.parseBoolean(p.get("roomPublic"));
        t.joinCoin = fee;
        t.members.add(new Member(me, myNick, true));
        teams.put(t.interactId, t);
        return ok(map("interactId", t.interactId));
    }

    /** The owner starts a full team: a machine of the reward is taken, member 1 plays first. */
    private static String startTeam(String interactId) {
        Team t = teams.get(interactId);
        if (t == null) return fail(404, "房间不存在");
        if (t.status == 0) {
            if (t.members.size() < t.userNum) return fail(500, "人数未满，不能开始");
            t.status = 1;
            t.roomId = "9" + t.reward.dollId + t.interactId;
            t.machineId = "PK" + t.reward.dollId + "-" + t.interactId;
            t.members.get(0).status = 1;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("roomId", t.roomId);
        d.put("dollId", t.reward.dollId);
        d.put("machineId", t.machineId);
        d.put("interactId", t.interactId);
        d.put("rank", 0);
        return ok(d);
    }

    /**
     * Entering the PK room of a started team; the member whose turn it is gets status 6 (go). Any
     * other room is one of RoomRoutes' claw rooms.
     */
    private static String enterRoom(Map<String, String> p) {
        Team t = teams.get(p.getOrDefault("inventId", ""));
        if (t == null || t.roomId == null || !t.roomId.equals(p.get("roomId"))) {
            return RoomRoutes.enter(p.get("dollId"), p.get("roomId"), RoomRoutes.userOf(p.get("sessionId")));
        }
        Member m = member(t, me);
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("machineId", t.machineId);
        room.put("roomId", t.roomId);
        room.put("dollId", t.reward.dollId);
        room.put("name", t.reward.dollName);
        room.put("icon", t.reward.icon);
        room.put("sid1", "");
        room.put("gameSid", "");
        room.put("price", String.valueOf(t.joinCoin));
        room.put("isGrab", 1);
        room.put("anyAward", String.valueOf(t.reward.anyAward));
        room.put("tencentSign", "sig-" + t.interactId);
        room.put("callLimitTime", 30);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("role", m == null ? 0 : m.owner ? 2 : 1);
        user.put("status", m == null ? 1 : m.status == 1 ? 6 : 0);
        user.put("leftTime", 10);
        user.put("amount", HomeRoutes.coin);
        user.put("muted", false);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("fromType", 0);
        d.put("roomInfo", room);
        d.put("user", user);
        d.put("autoStart", false);
        return ok(d);
    }

    private static Map<String, Object> teamJson(Team t) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("anyAward", t.reward.anyAward);
        d.put("dollId", t.reward.dollId);
        d.put("dollName", t.reward.dollName);
        d.put("icon", t.reward.icon);
        d.put("interactId", t.interactId);
        d.put("joinCoin", t.joinCoin);
        d.put("marketingIcon", "");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Member m : t.members) list.add(memberJson(m));
        d.put("playUserList", list);
        d.put("rename", t.reward.rename);
        d.put("roomId", t.roomId == null ? "" : t.roomId);
        d.put("roomPublic", t.roomPublic);
        d.put("roomType", 0);
        d.put("status", t.status);
        d.put("userNum", t.userNum);
        d.put("role", role(t));
        return d;
    }

    private static Map<String, Object> memberJson(Member m) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("avatar", m.avatar);
        e.put("nick", m.nick);
        e.put("owner", m.owner);
        e.put("userId", m.userId);
        e.put("status", m.status);
        e.put("rank", m.rank);
        e.put("catchTime", m.catchTime);
        e.put("grab", m.grab);
        e.put("isMuted", 0);
        return e;
    }

    private static Map<String, Object> rewardJson(Reward r) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("rename", r.rename);
        e.put("icon", r.icon);
        e.put("marketingIcon", "");
        e.put("dollName", r.dollName);
        e.put("peopleCount", "2-6");
        e.put("totalPrice", r.totalPrice);
        e.put("type", 0);
        e.put("selected", false);
        e.put("marketPrice", r.marketPrice);
        e.put("basicReward", r.anyAward);
        List<Map<String, Object>> fees = new ArrayList<>();
        for (int n = 2; n <= 6; n++) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("userNum", n);
            f.put("joinAward", r.anyAward);
            fees.add(f);
        }
        e.put("list", fees);
        return e;
    }

    /** 2 for the owner, 1 for a member, 0 for a watcher. */
    private static int role(Team t) {
        Member m = member(t, me);
        return m == null ? 0 : m.owner ? 2 : 1;
    }

    private static Member member(Team t, String userId) {
        for (Member m : t.members) {
            if (m.userId.equals(userId)) return m;
        }
        return null;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
