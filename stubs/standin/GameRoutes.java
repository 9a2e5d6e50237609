package standin;

import static standin.GameServer.fail;
import static standin.GameServer.ok;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in routes of the game server for the room mini-games: the prize pool ("一番赏", fanshang)
 * with its draw and records, the flip card pool with its boxes, the opening and the history, the
 * manual pool of the scratch card rooms ("刮卡", guaka) with the card number a player submits and
 * the staff calls, and the luck bag with its records; plus the doll details these screens open.
 * The state is public so a test can set the outcome; draws, opened boxes, submitted numbers and
 * wins are kept and show in the records.
 */
public final class GameRoutes {
    private GameRoutes() {
    }

    /** A prize of the prize pool (bean ShangChiBean.LotteryVos). */
    public static class Prize {
        public String dollId;
        public String dollName;
        public String dollImg = "";
        public String bgImg = "";
        /** 1 is A, 2 is B, ...; 0 the last prize; below 0 a gift that is given, never drawn. */
        public int rewardType;
        public String loRewName;
        public int stock;
        public int totalStock;
        public int point;
        public String probability;

        public Prize(String dollId, String dollName, int rewardType, String loRewName, int stock, int point) {
            this.dollId = dollId;
            this.dollName = dollName;
            this.rewardType = rewardType;
            this.loRewName = loRewName;
            this.stock = stock;
            this.totalStock = stock;
            this.point = point;
        }
    }

    /** A kind of flip card prize (bean FlipCardJCInfo.GoodsInfo); dollId -1 is points, 0 "再接再厉". */
    public static class FlipGoods {
        public int dollId;
        public String dollName;
        public String dollImg = "";
        public String level;
        public String levelIcon = "";
        public int rewardValue;
        public int totalNum;
        public int leftNum;
        /** A high prize plays the bigger opening animation. */
        public boolean high;

        public FlipGoods(int dollId, String dollName, String level, int rewardValue, int num) {
            this.dollId = dollId;
            this.dollName = dollName;
            this.level = level;
            this.rewardValue = rewardValue;
            this.totalNum = num;
            this.leftNum = num;
        }
    }

    /** A flip card box: closed until opened, with the prize it hides (an index into flipGoods). */
    public static class Box {
        public int boxId;
        public int state;
        public int goods;

        public Box(int boxId, int goods) {
            this.boxId = boxId;
            this.goods = goods;
        }
    }

    /** A prize of the manual pool (bean DollsManualPoolEntity.DollsManualPoolItem). */
    public static class ManualPrize {
        public String dollId;
        public String dollName;
        public String dollImg = "";
        public String rewName;
        public String rewIcon = "";
        public String prob;
        public int point;
        public int totalNum;

        public ManualPrize(String dollId, String dollName, String rewName, String prob, int point, int totalNum) {
            this.dollId = dollId;
            this.dollName = dollName;
            this.rewName = rewName;
            this.prob = prob;
            this.point = point;
            this.totalNum = totalNum;
        }
    }

    /** A doll of a luck bag level (bean LuckyBagInfoEntity.LuckyBagDollList). */
    public static class BagDoll {
        public String icon = "";
        public int score;
        public String dollName;
        public String image2 = "";

        public BagDoll(String dollName, int score) {
            this.dollName = dollName;
            this.score = score;
        }
    }

    /** A level of the luck bag (bean LuckyBagInfoEntity.LuckyBag). */
    public static class Bag {
        public String name;
        public double probity;
        public String icon = "";
        public int level;
        public List<BagDoll> luckyBagDollList = new ArrayList<>();

        public Bag(String name, int level, double probity, BagDoll... dolls) {
            this.name = name;
            this.level = level;
            this.probity = probity;
            for (BagDoll d : dolls) luckyBagDollList.add(d);
        }
    }

    /** The player's nick and avatar, as the records show them. */
    public static volatile String playerNick = "我";
    public static volatile String playerAvatar = "";

    // 一番赏
    public static final List<Prize> lotteryPool = new CopyOnWriteArrayList<>();
    /** Draws the player holds (one for each catch in a prize pool room). */
    public static volatile int lotteryNum;
    public static volatile String lotteryDesc;
    /** The rewardType the next draw gives, while it is in stock; null draws by the stock left. */
    public static volatile Integer nextRewardType;
    public static final List<Map<String, Object>> lotteryRecords = new CopyOnWriteArrayList<>();

    // 翻牌
    public static final List<FlipGoods> flipGoods = new CopyOnWriteArrayList<>();
    public static final List<Box> boxes = new CopyOnWriteArrayList<>();
    /** Boxes the player may open (one for each catch in a flip card room). */
    public static volatile int flipTimes;
    public static volatile String flipDescription;
    public static final List<Map<String, Object>> flipRecords = new CopyOnWriteArrayList<>();

    // 刮卡（人工奖池）
    public static final List<ManualPrize> manualPool = new CopyOnWriteArrayList<>();
    public static volatile String manualRuleDesc;
    /** The dollId staff give for the next number; null gives the first prize still in stock. */
    public static volatile String nextManualDollId;
    /** Card numbers submitted: machineId, number, flow. */
    public static final List<Map<String, String>> submittedNumbers = new CopyOnWriteArrayList<>();
    public static final List<Map<String, Object>> manualRecords = new CopyOnWriteArrayList<>();
    /** Machines whose player called staff to check the result (checkResutCall). */
    public static final List<String> guyCalls = new CopyOnWriteArrayList<>();
    /** Game flows whose guaranteed prize was confirmed (manualTradingCall). */
    public static final List<String> tradingCalls = new CopyOnWriteArrayList<>();

    // 福袋
    public static final List<Bag> luckyBags = new CopyOnWriteArrayList<>();
    public static final List<Map<String, Object>> luckyRecords = new CopyOnWriteArrayList<>();

    /** Draws the prize pool, the flip card boxes and the luck bag. */
    public static Random random = new Random(11);

    static void install(GameServer s) {
        playerNick = "我";
        playerAvatar = "";
        lotteryPool.clear();
        lotteryRecords.clear();
        lotteryNum = 0;
        nextRewardType = null;
        lotteryDesc = "<p>每次抓取可抽赏一次，奖品抽完为止。</p>";
        lotteryPool.add(new Prize("301", "限定手办", 1, "A", 1, 3000));
        lotteryPool.add(new Prize("302", "毛绒挂件", 2, "B", 3, 800));
        lotteryPool.add(new Prize("303", "徽章", 3, "C", 6, 200));
        lotteryPool.add(new Prize("304", "贴纸", -1, "", 10, 10));
        computeProbability();
        lotteryRecords.add(lotteryRecord("小红", lotteryPool.get(2)));

        flipGoods.clear();
        boxes.clear();
        flipRecords.clear();
        flipTimes = 0;
        flipDescription = "选一个格子，翻开就能得到里面的奖品";
        flipGoods.add(new FlipGoods(401, "大号熊猫", "A", 0, 1));
        flipGoods.add(new FlipGoods(402, "小兔钥匙扣", "B", 0, 2));
        flipGoods.add(new FlipGoods(-1, "积分", "C", 50, 3));
        flipGoods.add(new FlipGoods(0, "再接再厉", "D", 0, 4));
        flipGoods.get(0).high = true;
        int[] hidden = {3, 1, 2, 0, 3, 2, 1, 3, 2, 3};
        for (int i = 0; i < hidden.length; i++) boxes.add(new Box(i + 1, hidden[i]));

        manualPool.clear();
        manualRecords.clear();
        submittedNumbers.clear();
        guyCalls.clear();
        tradingCalls.clear();
        nextManualDollId = null;
        manualRuleDesc = "抓中后输入卡片上未选的编号，由小哥为你选赏";
        manualPool.add(new ManualPrize("501", "大号公仔", "一等赏", "5", 1000, 2));
        manualPool.add(new ManualPrize("502", "卡通水杯", "二等赏", "25", 300, 5));
        manualPool.add(new ManualPrize("503", "钥匙扣", "三等赏", "70", 50, 20));
        manualRecords.add(manualRecord("阿明同学", manualPool.get(2), "2+6"));

        luckyBags.clear();
        luckyRecords.clear();
        luckyBags.add(new Bag("超级福袋", 1, 10, new BagDoll("星空少女手办", 2000), new BagDoll("机甲战士", 1800)));
        luckyBags.add(new Bag("普通福袋", 2, 90, new BagDoll("柴犬挂件", 100), new BagDoll("粉色兔兔", 120), new BagDoll("小熊抱枕", 150)));
        luckyRecords.add(luckyRecord("小红", luckyBags.get(1), luckyBags.get(1).luckyBagDollList.get(0)));

        s.on("show/room/lotteryPool", (p, b) -> ok(lotteryPoolJson()));
        s.on("order/lottery/open", (p, b) -> openLottery(p));
        s.on("order/lottery/record", (p, b) -> ok(page(lotteryRecords, 1, Integer.MAX_VALUE)));

        s.on("show/room/flipCardPool", (p, b) -> ok(flipPoolJson()));
        s.on("show/room/flipCardHistory", (p, b) -> ok(page(flipRecords, intOf(p.get("pageNo"), 1), intOf(p.get("pageSize"), 20))));
        s.on("game/game/openFlipCard", (p, b) -> openFlipCard(p));

        s.on("show/manual/manualPool", (p, b) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ruleDesc", manualRuleDesc);
            data.put("list", manualPool);
            return ok(data);
        });
        s.on("show/manual/manualCatchList", (p, b) -> ok(page(manualRecords, intOf(p.get("pageNo"), 1), intOf(p.get("pageSize"), 20))));
        s.on("game/game/submitRewardNum", (p, b) -> submitNumber(p));
        s.on("game/game/checkResutCall", (p, b) -> {
            guyCalls.add(p.getOrDefault("machineId", ""));
            return ok(null);
        });
        s.on("game/game/manualTradingCall", (p, b) -> {
            tradingCalls.add(p.getOrDefault("flow", ""));
            return ok(null);
        });

        s.on("show/room/luckyBagInfo", (p, b) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("luckyBag", luckyBags);
            data.put("cover", "");
            data.put("dollId", p.getOrDefault("dollId", ""));
            data.put("dollName", "福袋");
            data.put("roomId", p.getOrDefault("roomId", ""));
            data.put("rename", "");
            return ok(data);
        });
        s.on("game/gameRecord/luckyBag", (p, b) -> ok(page(luckyRecords, intOf(p.get("pageNo"), 1), intOf(p.get("pageSize"), 20))));

        s.on("show/room/dollInfo", (p, b) -> dollInfo(p.getOrDefault("dollId", "")));
    }

    // ---------- 一番赏 ----------

    /** Each prize's share of the tickets left, in percent. */
    private static void computeProbability() {
        int left = 0;
        for (Prize x : lotteryPool) if (x.rewardType >= 0) left += x.stock;
        for (Prize x : lotteryPool) {
            if (x.rewardType < 0) x.probability = "0";
            else x.probability = left == 0 ? "0" : String.valueOf(Math.round(x.stock * 10000.0 / left) / 100.0);
        }
    }

    private static Map<String, Object> lotteryPoolJson() {
        computeProbability();
        int left = 0, total = 0;
        for (Prize x : lotteryPool) {
            if (x.rewardType < 0) continue;
            left += x.stock;
            total += x.totalStock;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("lotteryNum", lotteryNum);
        data.put("leftNum", left);
        data.put("poolNum", total);
        data.put("lotteryDesc", lotteryDesc);
        data.put("list", lotteryPool);
        return data;
    }

    /** One draw: the chosen rewardType if set and in stock, else a ticket drawn from those left. */
    private static synchronized String openLottery(Map<String, String> p) {
        if (lotteryNum <= 0) return fail(1001, "暂无抽赏次数");
        Prize won = null;
        Integer wanted = nextRewardType;
        if (wanted != null) {
            for (Prize x : lotteryPool) {
                if (x.rewardType == wanted && x.stock > 0) won = x;
            }
        }
        if (won == null) {
            int left = 0;
            for (Prize x : lotteryPool) if (x.rewardType >= 0) left += x.stock;
            if (left == 0) return fail(1002, "奖品已抽完");
            int ticket = random.nextInt(left);
            for (Prize x : lotteryPool) {
                if (x.rewardType < 0) continue;
                if (ticket < x.stock) {
                    won = x;
                    break;
                }
                ticket -= x.stock;
            }
        }
        won.stock--;
        lotteryNum--;
        nextRewardType = null;
        lotteryRecords.add(0, lotteryRecord(playerNick, won));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dollImg", won.dollImg);
        data.put("loRewName", won.loRewName);
        data.put("dollName", won.dollName);
        data.put("gameRecordId", "L" + System.nanoTime());
        data.put("fontColor", "#FF5A5A");
        data.put("rewardType", won.rewardType);
        data.put("bgImg", won.bgImg);
        data.put("dollId", won.dollId);
        return ok(data);
    }

    private static Map<String, Object> lotteryRecord(String nick, Prize x) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rewardType", x.rewardType);
        m.put("avatar", "");
        m.put("dollName", x.dollName);
        m.put("loRewName", x.loRewName);
        m.put("nick", nick);
        m.put("bgImg", x.bgImg);
        m.put("fontColor", "#FF5A5A");
        return m;
    }

    // ---------- 翻牌 ----------

    private static Map<String, Object> flipPoolJson() {
        int left = 0, total = 0;
        for (FlipGoods g : flipGoods) {
            left += g.leftNum;
            total += g.totalNum;
        }
        List<Map<String, Object>> boxList = new ArrayList<>();
        for (Box box : boxes) boxList.add(boxJson(box));
        List<Map<String, Object>> goodsList = new ArrayList<>();
        for (FlipGoods g : flipGoods) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("levelIcon", g.levelIcon);
            m.put("level", g.level);
            m.put("probability", left == 0 ? "0" : String.valueOf(Math.round(g.leftNum * 10000.0 / left) / 100.0));
            m.put("totalNum", g.totalNum);
            m.put("dollName", g.dollName);
            m.put("dollLeveName", g.level + "赏");
            m.put("dollId", g.dollId);
            m.put("dollImg", g.dollImg);
            m.put("leftNum", g.leftNum);
            m.put("rewardValue", g.rewardValue);
            goodsList.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("flipCardId", "F1");
        data.put("description", flipDescription);
        data.put("totalNum", total);
        data.put("leftNum", left);
        data.put("leftTime", left == 0 ? 60 : 0);
        data.put("myTimes", flipTimes);
        data.put("boxList", boxList);
        data.put("goodsList", goodsList);
        data.put("sellout", left == 0);
        data.put("highReward", false);
        return data;
    }

    /** A closed box shows only its number; an opened one shows its prize. */
    private static Map<String, Object> boxJson(Box box) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("boxId", box.boxId);
        m.put("state", box.state);
        if (box.state == 1) {
            FlipGoods g = flipGoods.get(box.goods);
            m.put("cover", g.dollImg);
            m.put("dollId", g.dollId);
            m.put("points", g.rewardValue);
            m.put("level", g.level);
            m.put("levelIcon", g.levelIcon);
            m.put("dollName", g.dollName);
            m.put("dollLeveName", g.level + "赏");
            m.put("rewardValue", g.rewardValue);
        }
        return m;
    }

    /** Opens the chosen box, or with nothing chosen and autoFlip 1 the first closed one. */
    private static synchronized String openFlipCard(Map<String, String> p) {
        if (flipTimes <= 0) return fail(1101, "暂无翻牌次数");
        String sel = p.getOrDefault("selBoxes", "");
        Box box = null;
        if (sel.isEmpty()) {
            if (!"1".equals(p.get("autoFlip"))) return fail(1102, "请选择格子");
            for (Box x : boxes) {
                if (x.state != 1) {
                    box = x;
                    break;
                }
            }
        } else {
            int id = intOf(sel.split("[,、]")[0], -1);
            for (Box x : boxes) if (x.boxId == id) box = x;
            if (box == null) return fail(1103, "没有这个格子");
            if (box.state == 1) return fail(1104, "这个格子已经翻开了");
        }
        if (box == null) return fail(1105, "奖品已翻完");
        box.state = 1;
        flipTimes--;
        FlipGoods g = flipGoods.get(box.goods);
        g.leftNum--;
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("avatar", playerAvatar);
        record.put("nick", playerNick);
        record.put("dollId", g.dollId);
        record.put("boxId", box.boxId);
        record.put("dollImage", g.dollImg);
        record.put("rewardValue", g.rewardValue);
        record.put("time", System.currentTimeMillis() / 1000);
        record.put("dollName", g.dollName);
        record.put("levelIcon", g.levelIcon);
        flipRecords.add(0, record);
        Map<String, Object> data = flipPoolJson();
        List<Map<String, Object>> rewards = new ArrayList<>();
        rewards.add(boxJson(box));
        data.put("rewards", rewards);
        data.put("highReward", g.high);
        return ok(data);
    }

    // ---------- 刮卡 ----------

    /** Keeps the number; staff then give the chosen prize (or the first in stock) for it. */
    private static synchronized String submitNumber(Map<String, String> p) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("machineId", p.getOrDefault("machineId", ""));
        m.put("number", p.getOrDefault("number", ""));
        m.put("flow", p.getOrDefault("flow", ""));
        submittedNumbers.add(m);
        ManualPrize given = null;
        for (ManualPrize x : manualPool) {
            if (x.totalNum <= 0) continue;
            if (nextManualDollId == null ? given == null : x.dollId.equals(nextManualDollId)) given = x;
        }
        if (given != null) {
            given.totalNum--;
            manualRecords.add(0, manualRecord(playerNick, given, m.get("number")));
        }
        nextManualDollId = null;
        return ok(null);
    }

    private static Map<String, Object> manualRecord(String nick, ManualPrize x, String number) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", "R" + System.nanoTime());
        m.put("dollName", x.dollName);
        m.put("name", nick);
        m.put("awardTime", System.currentTimeMillis() / 1000);
        m.put("dollIcon", x.dollImg);
        m.put("rewName", x.rewName);
        m.put("rewIcon", x.rewIcon);
        m.put("avatar", "");
        m.put("username", nick);
        m.put("selectNumber", number);
        m.put("startTime", System.currentTimeMillis() / 1000);
        return m;
    }

    // ---------- 福袋 ----------

    /**
     * A catch in a luck bag room: the prize is drawn from the bag by its levels' odds and recorded;
     * returns the machine's hit (bean GameResultIq.Hit) with the given attributes, the prize and its level.
     */
    public static synchronized String luckyBagHit(String attributes) {
        double total = 0;
        for (Bag bag : luckyBags) total += bag.probity;
        double r = random.nextDouble() * total;
        Bag bag = luckyBags.get(luckyBags.size() - 1);
        for (Bag x : luckyBags) {
            if (r < x.probity) {
                bag = x;
                break;
            }
            r -= x.probity;
        }
        BagDoll doll = bag.luckyBagDollList.get(random.nextInt(bag.luckyBagDollList.size()));
        luckyRecords.add(0, luckyRecord(playerNick, bag, doll));
        return "<hit " + attributes + " dollname=\"" + doll.dollName + "\" dollicon=\"" + doll.icon + "\" dollScore=\"" + doll.score
                + "\" catchType=\"9\"><goodsLevel icon=\"" + bag.icon + "\" cartoon=\"" + (bag.level == 1 ? "1" : "0") + "\" name=\""
                + bag.name + "\" level=\"" + bag.level + "\"/></hit>";
    }

    private static Map<String, Object> luckyRecord(String nick, Bag bag, BagDoll doll) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avatar", "");
        m.put("name", nick);
        m.put("dollLeveName", bag.name);
        m.put("dollName", doll.dollName);
        m.put("levelIcon", bag.icon);
        m.put("level", bag.level);
        return m;
    }

    // ---------- 娃娃详情 ----------

    /** Details of a doll one of these pools holds, or of a machine's doll (HomeRoutes) as the room asks. */
    private static String dollInfo(String dollId) {
        String name = null, icon = "";
        int score = 0;
        for (Prize x : lotteryPool) {
            if (x.dollId.equals(dollId)) {
                name = x.dollName;
                icon = x.dollImg;
                score = x.point;
            }
        }
        for (FlipGoods g : flipGoods) {
            if (String.valueOf(g.dollId).equals(dollId)) {
                name = g.dollName;
                icon = g.dollImg;
            }
        }
        for (ManualPrize x : manualPool) {
            if (x.dollId.equals(dollId)) {
                name = x.dollName;
                icon = x.dollImg;
                score = x.point;
            }
        }
        String price = "";
        for (HomeRoutes.Doll d : HomeRoutes.dolls) {
            if (d.dollId.equals(dollId)) {
                name = d.name;
                icon = d.icon;
                price = d.price;
            }
        }
        if (name == null) return fail(404, "娃娃不存在");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", name);
        data.put("icon", icon);
        data.put("score", score);
        data.put("price", price);
        data.put("desc", name);
        data.put("goodsDesc", "<p>" + name + "</p>");
        data.put("image2", "");
        return ok(data);
    }

    // ---------- 共用 ----------

    private static Map<String, Object> page(List<Map<String, Object>> all, int pageNo, int pageSize) {
        int from = (int) Math.min(all.size(), Math.max(0L, (long) (pageNo - 1) * pageSize));
        int to = (int) Math.min(all.size(), (long) from + pageSize);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", new ArrayList<>(all.subList(from, to)));
        data.put("more", to < all.size());
        return data;
    }

    private static int intOf(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
