/*
 * Registers the home and shop answers on a GameServer and keeps their data in static lists and
 * fields that each handler reads when a request arrives, so a test's change to them shows in the
 * next reply. install, which the GameServer constructor calls, first clears all of that state and
 * resets coin, score and shareReward, then seeds two doll types, five machines, two catch notices,
 * one product type and two products; a test must therefore change the state after constructing the
 * server, not before. Paged replies take pageNo and pageSize (default 1 and 20) and set more when
 * items lie past the page: pageSize 2 over the three Pat machines gives page 1 with two items and
 * more true, and page 2 with one item and more false. coin is shared state: ImServer's machines
 * read it and lower it on a start, and a share raises it.
 */
package standin;

import static standin.GameServer.map;
import static standin.GameServer.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in routes of the game server for the native home (machine list, search, catch notices)
 * and the shop: doll types with their machines (dolls) and each machine's rooms, the home header,
 * the balance (a share adds its reward), the catch history, the shop's tiles, products and balance, and the order
 * confirmation. The state is public so a test can change it; confirmed orders are kept.
 */
public final class HomeRoutes {
    private HomeRoutes() {
    }

    /** A doll type (a home tab). */
    public static class DollType {
        public String dollType;
        public String name;

        public DollType(String dollType, String name) {
            this.dollType = dollType;
            this.name = name;
        }
    }

    /** A machine of the home list (bean MainDolls) with the type it is listed under. */
    public static class Doll {
        public String dollId;
        public String name;
        public String icon = "";
        public String price;
        public String amount;
        public String isFree = "0";
        public int catchType;
        /** The room kind the entry names (0 plain, 1 and 3 prize rooms) and its light (0 off, 1 collect, 2 reward). */
        public int roomType;
        public int lightEyeType;
        public String dollType;
        /** Rooms of this machine (bean WaWaListInfo). */
        public final List<Map<String, Object>> rooms = new ArrayList<>();

        public Doll(String dollId, String name, String price, String dollType, int rooms) {
            this.dollId = dollId;
            this.name = name;
            this.price = price;
            this.dollType = dollType;
            this.amount = String.valueOf(rooms);
            for (int i = 1; i <= rooms; i++) {
                Map<String, Object> room = new LinkedHashMap<>();
                room.put("roomId", dollId + "0" + i);
                room.put("dollId", dollId);
                room.put("machineId", "M" + dollId + "-" + i);
                room.put("cover", "");
                room.put("status", i == 1 ? 1 : 0);
                this.rooms.add(room);
            }
        }
    }

    /** A shop product (bean ShopListInfo.ShopListInnerInfo); its sku id is its id. */
    public static class Product {
        public long id;
        public String name;
        public String images = "";
        public int buyType;
        public String originalPrice = "";
        public String price;
        public int swapPoint;
        public int stock = 99;
        public String productTypeId;

        public Product(long id, String name, String price, int swapPoint, String productTypeId) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.swapPoint = swapPoint;
            this.productTypeId = productTypeId;
        }
    }

    public static final List<DollType> dollTypes = new CopyOnWriteArrayList<>();
    public static final List<Doll> dolls = new CopyOnWriteArrayList<>();
    /** Catch notices (bean GlobalNoticeData.GloBalInfo) by history type: 0 catches, 1 exchanges. */
    public static final List<Map<String, Object>> catchHistory = new CopyOnWriteArrayList<>();
    public static final List<Map<String, Object>> exchangeHistory = new CopyOnWriteArrayList<>();
    /** Home banner entries (bean MainAdInfo); none makes the app show its placeholder. */
    public static final List<Map<String, Object>> banners = new CopyOnWriteArrayList<>();
    public static volatile String coin = "100";
    public static volatile String score = "500";
    /** Coins a share (activity/share/shareSuccess) adds to the balance. */
    public static volatile int shareReward = 5;

    /** Shop categories (bean ShopIconInfo.ShopIconInnerInfo) and products. */
    public static final List<Map<String, Object>> productTypes = new CopyOnWriteArrayList<>();
    public static final List<Product> products = new CopyOnWriteArrayList<>();
    /** The parameters of every goodsOrder/confirmOrder call, in order. */
    public static final List<Map<String, String>> confirmed = new CopyOnWriteArrayList<>();

    static void install(GameServer s) {
        dollTypes.clear();
        dolls.clear();
        catchHistory.clear();
        exchangeHistory.clear();
        banners.clear();
        productTypes.clear();
        products.clear();
        confirmed.clear();
        coin = "100";
        score = "500";
        shareReward = 5;
        dollTypes.add(new DollType("Pat", "毛绒公仔"));
        dollTypes.add(new DollType("Fig", "潮玩手办"));
        dolls.add(new Doll("101", "小熊抱枕", "29", "Pat", 2));
        dolls.add(new Doll("102", "粉色兔兔", "19", "Pat", 1));
        dolls.add(new Doll("103", "柴犬挂件", "9", "Pat", 3));
        dolls.add(new Doll("201", "机甲战士", "49", "Fig", 2));
        dolls.add(new Doll("202", "星空少女", "39", "Fig", 1));
        catchHistory.add(hit("101", "10101", "阿明同学", "小熊抱枕", 3));
        catchHistory.add(hit("201", "20101", "小红", "机甲战士", 8));
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("id", "11");
        type.put("goodsType", "数码好物");
        type.put("icon", "");
        productTypes.add(type);
        products.add(new Product(501, "蓝牙耳机", "99", 990, "11"));
        products.add(new Product(502, "保温杯", "39", 390, "11"));

        s.on("show/home/dollType", (p, b) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (DollType t : dollTypes) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("dollType", t.dollType);
                m.put("name", t.name);
                list.add(m);
            }
            return ok(map("list", list));
        });
        s.on("show/home/dollList", (p, b) -> {
            List<Doll> found = new ArrayList<>();
            for (Doll d : dolls) {
                if (d.dollType.equals(p.get("dollType"))) found.add(d);
            }
            return dollPage(found, p);
        });
        s.on("show/home/dollSearch", (p, b) -> {
            String condition = p.getOrDefault("condition", "");
            List<Doll> found = new ArrayList<>();
            for (Doll d : dolls) {
                if (!condition.isEmpty() && d.name.contains(condition)) found.add(d);
            }
            return dollPage(found, p);
        });
        s.on("show/room/list", (p, b) -> {
            Doll doll = doll(p.get("dollId"));
            if (doll == null) return "{\"code\":404,\"msg\":\"娃娃不存在\"}";
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("doll", dollJson(doll));
            d.put("rooms", doll.rooms);
            return ok(d);
        });
        s.on("show/home/homeSixGrid", (p, b) -> ok(map("activities", banners)));
        s.on("show/home/floatIcon", (p, b) -> ok(map("homepage", new ArrayList<>())));
        s.on("charge/userCharge/myAmount", (p, b) -> ok(map("coin", coin)));
        s.on("activity/sign/activitySign", (p, b) -> ok(map("leftTime", 0)));
        s.on("activity/task/conversionIn", (p, b) -> ok(map("bgImage", "")));
        s.on("show/thematic/newUserThematic", (p, b) -> ok(map("list", new ArrayList<>())));
        s.on("show/thematic/userThematic", (p, b) -> ok(map("list", new ArrayList<>())));
        s.on("game/gameRecord/homeCatchHistory", (p, b) ->
                ok(map("list", "1".equals(p.get("type")) ? exchangeHistory : catchHistory)));

        // the shop
        s.on("home/tile", (p, b) -> {
            Map<String, Object> d = new LinkedHashMap<>();
            long now = System.currentTimeMillis() / 1000;
            d.put("currentTime", now);
            d.put("shopOrder", tile(1, now));
            d.put("pointPlate", tile(0, now));
            return ok(d);
        });
        s.on("home/broadcast", (p, b) -> ok(new ArrayList<>()));
        s.on("home/productType", (p, b) -> ok(map("typeList", productTypes)));
        s.on("home/productRecommend", (p, b) -> productPage(products, p));
        s.on("home/getProductList", (p, b) -> {
            List<Product> found = new ArrayList<>();
            for (Product pr : products) {
                if (pr.productTypeId.equals(p.get("productTypeId"))) found.add(pr);
            }
            return productPage(found, p);
        });
        s.on("user/balance", (p, b) -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("score", score);
            d.put("coin", coin);
            return ok(d);
        });
        s.on("activity/share/shareSuccess", (p, b) -> {
            coin = String.valueOf(Integer.parseInt(coin) + shareReward);
            return ok(map("coinAmount", coin));
        });
        s.on("goodsOrder/confirmOrder", (p, b) -> confirmOrder(p));
    }

    private static String confirmOrder(Map<String, String> p) {
        confirmed.add(new LinkedHashMap<>(p));
        Product product = null;
        for (Product pr : products) {
            if (String.valueOf(pr.id).equals(p.get("skuId"))) product = pr;
        }
        if (product == null) {
            return "{\"code\":404,\"msg\":\"商品不存在\"}";
        }
        int num = Integer.parseInt(p.getOrDefault("num", "1"));
        int moneyType = Integer.parseInt(p.getOrDefault("moneyType", "0"));
        Map<String, Object> good = new LinkedHashMap<>();
        good.put("skuId", product.id);
        good.put("productId", product.id);
        good.put("name", product.name);
        good.put("image", product.images);
        good.put("price", product.price);
        good.put("score", String.valueOf(product.swapPoint));
        good.put("count", num);
        good.put("skuStr", "默认");
        good.put("moneyType", moneyType);
        List<Object> goods = new ArrayList<>();
        goods.add(good);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalNum", num);
        d.put("goodList", goods);
        d.put("noStockList", new ArrayList<>());
        d.put("totalPrice", String.valueOf(Double.parseDouble(product.price) * num));
        d.put("totalScore", String.valueOf(product.swapPoint * num));
        d.put("moneyType", moneyType);
        return ok(d);
    }

    private static Map<String, Object> tile(int show, long now) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("pic", "");
        t.put("link", "");
        t.put("show", show);
        t.put("limitNum", 1);
        t.put("actId", "");
        t.put("startTime", now - 3600);
        t.put("endTime", now + 3600);
        return t;
    }

    private static String dollPage(List<Doll> found, Map<String, String> p) {
        int pageNo = Integer.parseInt(p.getOrDefault("pageNo", "1"));
        int pageSize = Integer.parseInt(p.getOrDefault("pageSize", "20"));
        List<Object> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < found.size() && i < pageNo * pageSize; i++) {
            page.add(dollJson(found.get(i)));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("modelType", "");
        d.put("modelId", 0);
        d.put("more", pageNo * pageSize < found.size());
        d.put("dolls", page);
        return ok(d);
    }

    private static String productPage(List<Product> found, Map<String, String> p) {
        int pageNo = Integer.parseInt(p.getOrDefault("pageNo", "1"));
        int pageSize = Integer.parseInt(p.getOrDefault("pageSize", "20"));
        List<Object> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < found.size() && i < pageNo * pageSize; i++) {
            page.add(found.get(i));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("more", pageNo * pageSize < found.size());
        d.put("productList", page);
        return ok(d);
    }

    private static Map<String, Object> dollJson(Doll d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dollId", d.dollId);
        m.put("name", d.name);
        m.put("icon", d.icon);
        m.put("price", d.price);
        m.put("amount", d.amount);
        m.put("isFree", d.isFree);
        m.put("catchType", d.catchType);
        m.put("guaranteedDisplayPosition", "");
        return m;
    }

    private static Doll doll(String dollId) {
        for (Doll d : dolls) {
            if (d.dollId.equals(dollId)) return d;
        }
        return null;
    }

    /** A catch notice as the history endpoint lists it. */
    public static Map<String, Object> hit(String dollId, String roomId, String nick, String dollName, int times) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("startTime", System.currentTimeMillis() / 1000);
        m.put("dollId", dollId);
        m.put("roomId", roomId);
        m.put("catchType", "0");
        m.put("icon", "");
        m.put("avatar", "");
        m.put("nick", nick);
        m.put("dollName", dollName);
        m.put("catcheNum", times);
        return m;
    }
}
