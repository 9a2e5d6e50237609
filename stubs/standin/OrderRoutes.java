/*
 * Holds addresses, orders, logistics and profile data in static lists and maps that install
 * clears, with addresses and orders each guarded by their own lock. An address is saved only with
 * toName, phone, province, city, area and addr; the first address, or one marked default, becomes
 * the only default, and deleting the default passes it to the first address left. addOrder copies
 * the default address into a new order with one good. order/list pages orders newest first,
 * confirmGoods moves status 3 to 4, and an order in status 2 may change its address once.
 * versionInfo returns JSON only after install has set the server and newestVersion is non-null.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in routes of the game server for orders, logistics and addresses (com.dorsavik.mnshop
 * moudle/order, moudle/address, moudle/myinfo): the user's addresses (added, edited, deleted, one
 * default), the region tree of the picker and the towns under a county, the orders it is given
 * (listed by state, one in detail, goods confirmed, the address changed once), the logistics of an
 * order, the dolls an order notice names, the avatars to pick from, the WeChat welfare group, and the app's newest version with its
 * package to download.
 * An address without name, phone, region or detail is refused. A test gives orders through
 * {@link #addOrder} and logistics through {@link #logistics}; {@link #newestVersion} set means an
 * update (the dispatcher's versionInfo, {@link #versionInfo}).
 */
public final class OrderRoutes {
    private OrderRoutes() {
    }

    /** One address, as bean.address.Address reads it. */
    public static final class Addr {
        public String addressId;
        public String toname;
        public String phone;
        public String addr;
        public String province;
        public String provinceId;
        public String city;
        public String cityId;
        public String area;
        public String areaId;
        public String town;
        public String townId;
        public boolean defaultSelection;
        public String controlled = "";
    }

    /** One good of an order (bean.GoodsInfo). */
    public static final class Good {
        public String goodsId;
        public String name;
        public String image = "";
        public String skuStr = "默认";
        public String price;
        public String countRmb;
        public String score;
        public int count = 1;
    }

    /** One order (bean.OrderListBean.OrderList and OrderDetailInfo.OrderInfo). Status: 2 to send, 3 sent, 4 done. */
    public static final class Order {
        public String orderNo;
        public int status;
        public int moneyType;
        public String sumRmb = "0";
        public String sumScore = "0";
        public String goodsSumRmb = "0";
        public String goodsSumScore = "0";
        public String sendRmb = "0";
        public int payFrom = 1;
        public long createTime;
        public int count;
        public int modifyAddress;
        public String controlled = "";
        public String toName;
        public String phone;
        public String province;
        public String city;
        public String area;
        public String town;
        public String addr;
        public String sendId = "";
        public String sendName = "";
        public String sendCode = "";
        public List<Good> goodsList = new ArrayList<>();
    }

    /** One logistics step (bean.LogisticWrap.Bean). */
    public static final class Step {
        public String acceptStation;
        public String acceptTime;

        public Step(String acceptStation, String acceptTime) {
            this.acceptStation = acceptStation;
            this.acceptTime = acceptTime;
        }
    }

    /** The user's addresses, in the order they were added. */
    public static final List<Addr> addresses = new ArrayList<>();
    /** Orders by order number, in the order they were given. */
    public static final Map<String, Order> orders = new LinkedHashMap<>();
    /** Logistics steps by order number (newest first). */
    public static final Map<String, List<Step>> logistics = new LinkedHashMap<>();
    /** Avatars offered by user/sys/avatars. */
    public static final List<String> avatars = new ArrayList<>();
    /** Avatars the user chose (user/user/update type=avatar), in order. */
    public static final List<String> avatarsChosen = new ArrayList<>();
    /** The WeChat welfare group (user/user/fans: url of its QR code, wechat id), null = none. */
    public static volatile String fansQrUrl;
    public static volatile String fansWechat;
    /** Users whose account was closed (user/user/logout). */
    public static final List<String> loggedOff = new ArrayList<>();
    /** The newest version the server knows, null = no update; its package (apk) is served at files/update.apk. */
    public static volatile String newestVersion;
    public static volatile String verIntro = "";
    public static volatile String apk = "";

    private static volatile GameServer server;
    private static final AtomicInteger nextId = new AtomicInteger(100);
    private static final Gson gson = new Gson();

    static void install(GameServer s) {
        server = s;
        synchronized (addresses) {
            addresses.clear();
        }
        synchronized (orders) {
            orders.clear();
            logistics.clear();
        }
        avatars.clear();
        avatarsChosen.clear();
        loggedOff.clear();
        fansQrUrl = null;
        fansWechat = null;
        newestVersion = null;
        verIntro = "";
        apk = "";
        nextId.set(100);

        s.on("user/address/addressList", (p, b) -> ok(map("list", addressList())));
        s.on("user/address/getAddress", (p, b) -> ok(defaultAddress()));
        s.on("user/address/addressAdd", (p, b) -> save(json(b), null));
        s.on("user/address/addressUpdate", (p, b) -> {
            Map<String, String> m = json(b);
            return save(m, m.getOrDefault("addressId", ""));
        });
        s.on("user/address/addressDel", (p, b) -> delete(p.getOrDefault("addressIds", "")));
        s.on("user/address/addressDefault", (p, b) -> setDefault(p.getOrDefault("addressId", "")));
        s.on("user/address/api/region", (p, b) -> "{\"code\":200,\"msg\":\"success\",\"data\":{\"addressVersion\":\"1\",\"address\":" + REGIONS + "}}");
        s.on("user/address/api/downRegion", (p, b) -> ok(map("list", towns(p.getOrDefault("parentId", "")))));

        s.on("order/list", (p, b) -> orderList(p));
        s.on("order/orderInfo", (p, b) -> {
            Order o = order(p.get("orderNo"));
            return o == null ? fail("订单不存在") : ok(map("orderInfo", o));
        });
        s.on("order/order/userCommodityRecord", (p, b) -> ok(map("dollList", commodities(p.getOrDefault("orderId", "")))));
        s.on("order/confirmGoods", (p, b) -> confirmGoods(p.get("orderNo")));
        s.on("order/order/updateOrderAddress", (p, b) -> changeOrderAddress(p.get("submitId"), p.getOrDefault("addrId", "")));
        s.on("logistics/index", (p, b) -> {
            List<Step> steps;
            synchronized (orders) {
                steps = logistics.get(p.get("submitId"));
            }
            return ok(map("list", steps == null ? new ArrayList<>() : steps));
        });

        s.on("user/sys/avatars", (p, b) -> ok(map("userIconList", avatars)));
        s.on("user/user/update", (p, b) -> {
            if ("avatar".equals(p.get("type"))) avatarsChosen.add(p.get("value"));
            return ok("\"\"");
        });
        s.on("user/user/fans", (p, b) -> {
            if (fansQrUrl == null) return ok(null);
            Map<String, Object> m = map("url", fansQrUrl);
            m.put("wechat", fansWechat);
            return ok(m);
        });
        s.on("user/user/logout", (p, b) -> {
            loggedOff.add(p.getOrDefault("userId", ""));
            return ok(null);
        });
        s.on("user/login/outLogin", (p, b) -> ok(null));
        s.on("files/update.apk", (p, b) -> apk);
    }

    /** Gives the server an order in the given state with one good; returns its order number. */
    public static String addOrder(int status, String goodName, String rmb) {
        Order o = new Order();
        o.orderNo = "SO" + nextId.incrementAndGet();
        o.status = status;
        o.createTime = System.currentTimeMillis() / 1000;
        Good g = new Good();
        g.goodsId = "G" + o.orderNo;
        g.name = goodName;
        g.price = rmb;
        g.countRmb = rmb;
        g.score = "0";
        o.goodsList.add(g);
        o.count = 1;
        o.sumRmb = rmb;
        o.goodsSumRmb = rmb;
        Addr a = defaultAddress();
        if (a != null) putAddress(o, a);
        if (status >= 3) {
            o.sendId = "SF" + o.orderNo;
            o.sendName = "顺丰速运";
            o.sendCode = "SF";
        }
        synchronized (orders) {
            orders.put(o.orderNo, o);
        }
        return o.orderNo;
    }

    /** The dispatcher's versionInfo (bean.Version) for the newest version, or null when there is none. */
    public static String versionInfo() {
        String v = newestVersion;
        GameServer s = server;
        if (v == null || s == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("newestVersion", v);
        m.put("downloadAddr", s.url() + "files/update.apk");
        m.put("verIntro", verIntro);
        m.put("mustUpdate", 0);
        return gson.toJson(m);
    }

    /**
     * The user's dolls an order notice names (bean UserDollsEntity.Dolls): a submitted order's goods
     * carry its number as submitId; a doll caught (RoomRoutes.catches, by game flow) and not yet
     * submitted is status 0 with no submitId.
     */
    private static List<Map<String, Object>> commodities(String orderId) {
        List<Map<String, Object>> out = new ArrayList<>();
        Order o = order(orderId);
        if (o != null) {
            for (Good g : o.goodsList) out.add(commodity(orderId, g.goodsId, g.name, g.image, o.orderNo, o.status));
        }
        for (Map<String, Object> c : RoomRoutes.catches) {
            if (orderId.equals(c.get("id"))) {
                out.add(commodity(orderId, String.valueOf(c.get("dollId")), String.valueOf(c.get("dollName")), String.valueOf(c.get("dollIcon")), "", 0));
            }
        }
        return out;
    }

    private static Map<String, Object> commodity(String id, String dollId, String name, String icon, String submitId, int status) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", id);
        d.put("dollId", dollId);
        d.put("name", name);
        d.put("icon", icon);
        d.put("submitId", submitId);
        d.put("status", status);
        d.put("goodsType", 1);
        return d;
    }

    private static Order order(String orderNo) {
        synchronized (orders) {
            return orderNo == null ? null : orders.get(orderNo);
        }
    }

    private static String orderList(Map<String, String> p) {
        int status = parse(p.get("status"), 0);
        int pageNo = Math.max(1, parse(p.get("pageNo"), 1));
        int pageSize = Math.max(1, parse(p.get("pageSize"), 10));
        List<Order> all = new ArrayList<>();
        synchronized (orders) {
            for (Order o : orders.values()) {
                if (status == 0 || o.status == status) all.add(0, o);
            }
        }
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("more", to < all.size());
        d.put("orderList", all.subList(from, to));
        return ok(d);
    }

    private static String confirmGoods(String orderNo) {
        Order o = order(orderNo);
        if (o == null) return fail("订单不存在");
        if (o.status != 3) return fail("订单当前不能确认收货");
        o.status = 4;
        return ok(null);
    }

    private static String changeOrderAddress(String orderNo, String addressId) {
        Order o = order(orderNo);
        if (o == null) return fail("订单不存在");
        if (o.status != 2 || o.modifyAddress != 0) return fail("订单地址不能再修改");
        Addr a = find(addressId);
        if (a == null) return fail("地址不存在");
        putAddress(o, a);
        o.modifyAddress = 1;
        return ok(null);
    }

    private static void putAddress(Order o, Addr a) {
        o.toName = a.toname;
        o.phone = a.phone;
        o.province = a.province;
        o.city = a.city;
        o.area = a.area;
        o.town = a.town;
        o.addr = a.addr;
    }

    private static List<Addr> addressList() {
        synchronized (addresses) {
            return new ArrayList<>(addresses);
        }
    }

    private static Addr defaultAddress() {
        synchronized (addresses) {
            for (Addr a : addresses) {
                if (a.defaultSelection) return a;
            }
            return null;
        }
    }

    private static Addr find(String addressId) {
        synchronized (addresses) {
            for (Addr a : addresses) {
                if (a.addressId.equals(addressId)) return a;
            }
            return null;
        }
    }

    /** Adds (addressId null) or edits an address from the app's JSON body. */
    private static String save(Map<String, String> m, String addressId) {
        for (String key : new String[]{"toName", "phone", "province", "city", "area", "addr"}) {
            if (m.getOrDefault(key, "").trim().isEmpty()) return fail("请填写完整的收货地址");
        }
        synchronized (addresses) {
            Addr a;
            if (addressId == null) {
                a = new Addr();
                a.addressId = String.valueOf(nextId.incrementAndGet());
                addresses.add(a);
            } else {
                a = find(addressId);
                if (a == null) return fail("地址不存在");
            }
            a.toname = m.get("toName");
            a.phone = m.get("phone");
            a.province = m.get("province");
            a.city = m.get("city");
            a.area = m.get("area");
            a.areaId = m.get("areaId");
            a.town = m.getOrDefault("town", "");
            a.addr = m.get("addr");
            if (Boolean.parseBoolean(m.get("defaultSelection")) || addresses.size() == 1) {
                makeDefault(a);
            }
        }
        return ok(null);
    }

    private static String delete(String ids) {
        synchronized (addresses) {
            for (String id : ids.split(",")) {
                Addr a = find(id.trim());
                if (a != null) addresses.remove(a);
            }
            if (defaultAddress() == null && !addresses.isEmpty()) makeDefault(addresses.get(0));
        }
        return ok(null);
    }

    private static String setDefault(String addressId) {
        synchronized (addresses) {
            Addr a = find(addressId);
            if (a == null) return fail("地址不存在");
            makeDefault(a);
        }
        return ok(null);
    }

    private static void makeDefault(Addr chosen) {
        for (Addr a : addresses) a.defaultSelection = a == chosen;
    }

    /** A small region tree: province → city → county; towns come from downRegion. */
    private static final String REGIONS = "["
            + "{\"id\":\"44\",\"regionName\":\"广东省\",\"cityList\":["
            + "{\"id\":\"4401\",\"regionName\":\"广州市\",\"areaDtoList\":["
            + "{\"id\":\"440106\",\"regionName\":\"天河区\"},{\"id\":\"440104\",\"regionName\":\"越秀区\"}]},"
            + "{\"id\":\"4403\",\"regionName\":\"深圳市\",\"areaDtoList\":["
            + "{\"id\":\"440305\",\"regionName\":\"南山区\"},{\"id\":\"440304\",\"regionName\":\"福田区\"}]}]},"
            + "{\"id\":\"33\",\"regionName\":\"浙江省\",\"cityList\":["
            + "{\"id\":\"3301\",\"regionName\":\"杭州市\",\"areaDtoList\":["
            + "{\"id\":\"330106\",\"regionName\":\"西湖区\"},{\"id\":\"330110\",\"regionName\":\"余杭区\"}]}]}"
            + "]";

    private static List<Map<String, String>> towns(String countyId) {
        List<Map<String, String>> list = new ArrayList<>();
        if ("440106".equals(countyId)) {
            list.add(map2("townName", "石牌街道"));
            list.add(map2("townName", "五山街道"));
        } else if ("440305".equals(countyId)) {
            list.add(map2("townName", "粤海街道"));
        }
        return list;
    }

    private static Map<String, String> map2(String k, String v) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put(k, v);
        return m;
    }

    private static Map<String, Object> map(String k, Object v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(k, v);
        return m;
    }

    private static int parse(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String ok(Object data) {
        String d = data == null ? "null" : data instanceof String ? (String) data : gson.toJson(data);
        return "{\"code\":200,\"msg\":\"success\",\"data\":" + d + "}";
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
}
