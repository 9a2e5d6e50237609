/*
 * Keeps accounts, SMS codes and session ids in static state that install resets. sendSmsCode
 * stores a random six-digit code for each phone; selectUser and phoneLogin check that code, and
 * phoneLogin also uses it up. Every login goes through signIn, which replaces the token and
 * session and adds the session to the named IM server when one is set. user/user/control accepts
 * only a session id that some user currently holds.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in routes of the game server for the native start, login and home (com.dorsavik.mnshop
 * moudle/login, moudle/main/HomeActivity): the ipv6 query, the dispatcher (distributor/api/query,
 * which names the IM server and the newest version), SMS codes it issues and checks, the account lookup by phone, phone,
 * third-party and token logins (each issues a new token and session), the user's switches, and
 * the home pop-up replies. Users stay for the server's life; a test flags pop-ups through the
 * public fields (JSON of the beans' shape, null = none).
 */
public final class LoginRoutes {
    private LoginRoutes() {
    }

    /** One account. */
    public static final class User {
        public String userId;
        public String phone = "";
        public String nick;
        public String unionId = "";
        public String token;
        public String sessionId;
        public boolean newUser = true;
    }

    /** Users by userId, in creation order. */
    public static final Map<String, User> users = new LinkedHashMap<>();
    /** The last SMS code issued to each phone. */
    public static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Logins made (loginType or "phone"), in order. */
    public static final List<String> logins = new CopyOnWriteArrayList<>();

    /** The IM stand-in the dispatcher names; sessions issued are accepted by it. */
    public static volatile ImServer im;
    /** "B" business layout (claw machines), "A" normal layout (shop). */
    public static volatile String view = "B";
    /** The youth-mode pop-up switch (user/user/control youngPop). */
    public static volatile boolean youngPop;
    /** Home pop-up replies (data of each endpoint), null = nothing to show. */
    public static volatile String gameState;
    public static volatile String dyGift;
    public static volatile String registerAward;
    public static volatile String windowList;
    public static volatile String adPopUp;

    private static final AtomicInteger nextId = new AtomicInteger(10000);
    private static final Random random = new Random();
    private static final Gson gson = new Gson();

    static void install(GameServer s) {
        synchronized (users) {
            users.clear();
        }
        codes.clear();
        logins.clear();
        im = null;
        view = "B";
        youngPop = false;
        gameState = dyGift = registerAward = windowList = adPopUp = null;
        nextId.set(10000);

        s.on("service/ip/ipv6", (p, b) -> ok("{\"ip\":\"::1\",\"ipv6\":true}"));
        s.on("distributor/api/query", (p, b) -> dispatcher());
        s.on("common/oaid_cert", (p, b) -> ok("null"));
        s.on("user/sys/sendSmsCode", (p, b) -> sendCode(p.getOrDefault("phone", "")));
        s.on("user/login/selectUser", (p, b) -> selectUser(p.getOrDefault("phone", ""), p.getOrDefault("verifyCode", "")));
        s.on("user/login/phoneLogin", (p, b) -> phoneLogin(s, json(b)));
        s.on("user/login/thirdLogin", (p, b) -> thirdLogin(s, json(b)));
        s.on("user/user/control", (p, b) -> switches(s, p.get("sessionId")));
        s.on("game/game/gameState", (p, b) -> ok(gameState));
        s.on("activity/thirdDrainage/dyGet", (p, b) -> ok(dyGift));
        s.on("show/popUp/registerAward", (p, b) -> ok(registerAward));
        s.on("show/popUp/windowList", (p, b) -> ok(windowList == null ? "{}" : windowList));
        s.on("service/Ad/popUp", (p, b) -> ok("{\"popUpList\":" + (adPopUp == null ? "[]" : "[" + adPopUp + "]") + "}"));
    }

    /** Adds an account registered with this phone (several make the login ask which one). */
    public static User addUser(String phone, String nick) {
        User u = new User();
        u.userId = String.valueOf(nextId.incrementAndGet());
        u.phone = phone;
        u.nick = nick;
        synchronized (users) {
            users.put(u.userId, u);
        }
        return u;
    }

    private static String ok(String data) {
        return "{\"code\":200,\"msg\":\"success\",\"data\":" + (data == null ? "null" : data) + "}";
    }

    private static String fail(String msg) {
        return "{\"code\":0,\"msg\":\"" + msg + "\",\"data\":null}";
    }

    private static Map<String, String> json(String body) {
        Map<String, String> out = new LinkedHashMap<>();
        if (body == null || !body.trim().startsWith("{")) return out;
        Map<String, Object> m = gson.fromJson(body, new TypeToken<Map<String, Object>>() {}.getType());
        for (Map.Entry<String, Object> e : m.entrySet()) {
            if (e.getValue() != null) out.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return out;
    }

    /** The IM server it names, and the newest version (OrderRoutes.versionInfo) when there is one. */
    private static String dispatcher() {
        ImServer server = im;
        String version = OrderRoutes.versionInfo();
        String infoMap = server == null ? "{}" : "{\"imIp\":\"" + server.host() + "\",\"imPort\":" + server.port() + "}";
        return ok("{\"infoMap\":" + infoMap + (version == null ? "" : ",\"versionInfo\":" + version) + "}");
    }

    private static String sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) return fail("手机号码格式错误");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return ok(null);
    }

    private static boolean codeFits(String phone, String code) {
        return !code.isEmpty() && code.equals(codes.get(phone));
    }

    private static String selectUser(String phone, String code) {
        if (!codeFits(phone, code)) return fail("验证码错误");
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (users) {
            for (User u : users.values()) {
                if (!phone.equals(u.phone)) continue;
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("userId", u.userId);
                a.put("nick", u.nick);
                a.put("avatar", "");
                a.put("registerTypeName", "手机号");
                list.add(a);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("verifyCode", code);
        return ok(gson.toJson(data));
    }

    private static String phoneLogin(GameServer s, Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        if (!codeFits(phone, p.getOrDefault("verifyCode", ""))) return fail("验证码错误");
        codes.remove(phone);
        User u;
        synchronized (users) {
            u = users.get(p.getOrDefault("selectUserId", ""));
        }
        if (u == null || !phone.equals(u.phone)) {
            u = addUser(phone, "玩家" + phone.substring(phone.length() - 4));
        }
        logins.add("phone");
        return signIn(s, u);
    }

    private static String thirdLogin(GameServer s, Map<String, String> p) {
        String type = p.getOrDefault("loginType", "");
        String loginToken = p.getOrDefault("loginToken", "");
        if (loginToken.isEmpty()) return fail("登录信息为空");
        User u = null;
        synchronized (users) {
            for (User each : users.values()) {
                if ("sysToken".equals(type) ? loginToken.equals(each.token) : loginToken.equals(each.unionId)) {
                    u = each;
                    break;
                }
            }
        }
        if (u == null) {
            if ("sysToken".equals(type)) return "{\"code\":302,\"msg\":\"登录已失效，请重新登录\",\"data\":null}";
            u = addUser("", p.getOrDefault("nickName", "玩家"));
            u.unionId = loginToken;
        }
        logins.add(type);
        return signIn(s, u);
    }

    /** A login issues a new token and session; a known user is no longer new. */
    private static String signIn(GameServer s, User u) {
        if (u.token != null) u.newUser = false;
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.sessionId = UUID.randomUUID().toString().replace("-", "");
        ImServer server = im;
        if (server != null) server.sessions.add(u.sessionId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userId", u.userId);
        d.put("nick", u.nick);
        d.put("avatar", "");
        d.put("phone", u.phone);
        d.put("token", u.token);
        d.put("sessionId", u.sessionId);
        d.put("amount", "0");
        d.put("view", view);
        d.put("newUser", u.newUser);
        d.put("platform", "Android");
        d.put("switchData", gson.fromJson(switchData(s), Map.class));
        return ok(gson.toJson(d));
    }

    private static String switches(GameServer s, String sessionId) {
        boolean known = false;
        synchronized (users) {
            for (User u : users.values()) known |= sessionId != null && sessionId.equals(u.sessionId);
        }
        if (!known) return "{\"code\":302,\"msg\":\"登录已失效，请重新登录\",\"data\":null}";
        return ok(switchData(s));
    }

    private static String switchData(GameServer s) {
        return "{\"youngPop\":" + youngPop + ",\"userAppLock\":false,\"wechatPay\":0,\"zfbType\":0,\"addressVersion\":\"1\",\"guaranteedWinAlias\":\"保夹{x}\",\"guaranteedWinRuleDesc\":\"连续未抓中将获得保夹\","
                + "\"coinImgVo\":{\"coinImg\":\"" + s.url() + "files/coin.png\",\"roomCoinImg\":\"" + s.url() + "files/coin.png\"}}";
    }
}
