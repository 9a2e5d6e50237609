package standin;

import static standin.GameServer.ok;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the game server's card endpoints (activity/card/*, read by com.talrera.wawaji.card.CardService):
 * two series and their cards, the user's chips and the card tasks, kept in memory. Identify spends chips and adds
 * fragments to the series' cards, goUpCard unlocks/upgrades a card (or breaks a top-grade card into chips),
 * awardChip claims a finished task. Tests reach the state through {@link #of(GameServer)} and its public fields.
 */
public final class CardRoutes {

    public static final class Series {
        public String seriesId, name, bgImg1, bgImg2, seriesDesc;

        Series(String seriesId, String name, String base) {
            this.seriesId = seriesId;
            this.name = name;
            this.bgImg1 = base + seriesId + "_bg1.png";
            this.bgImg2 = base + seriesId + "_bg2.png";
            this.seriesDesc = "1. 抓中娃娃可获得" + name + "卡片；\n2. 重复的卡片可鉴定为碎片，碎片可用于兑换新卡。";
        }
    }

    public static final class Card {
        public transient String seriesId;
        public String cardId, name, img, shiningImg, backImg;
        public int grade;
        public long chipAmount, targetAmount, lowestAmount;
        public transient long unlockTime;

        Card(String seriesId, String cardId, String name, int grade, long chipAmount, long targetAmount, String base) {
            this.seriesId = seriesId;
            this.cardId = cardId;
            this.name = name;
            this.img = base + cardId + ".png";
            this.shiningImg = base + cardId + "_shining.png";
            this.backImg = base + "card_back.png";
            this.grade = grade;
            this.chipAmount = chipAmount;
            this.targetAmount = targetAmount;
            this.lowestAmount = grade >= 5 ? 5 : 0;
            this.unlockTime = grade > 0 ? 1767225600L : 0L;
        }
    }

    public static final class Task {
        public String content;
        public int chipNum, currentNum, totalNum, status, taskType;
        public String linkUrl;

        Task(int taskType, String content, int chipNum, int currentNum, int totalNum, int status, String linkUrl) {
            this.taskType = taskType;
            this.content = content;
            this.chipNum = chipNum;
            this.currentNum = currentNum;
            this.totalNum = totalNum;
            this.status = status;
            this.linkUrl = linkUrl;
        }
    }

    /** Chips an identify of type 1 (ten) and type 2 (a hundred) spend, one chip a fragment drawn. */
    public static final int TEN = 10, HUNDRED = 100;

    private static final Map<GameServer, CardRoutes> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Gson GSON = new Gson();

    public final List<Series> series = Collections.synchronizedList(new ArrayList<>());
    public final List<Card> cards = Collections.synchronizedList(new ArrayList<>());
    public final List<Task> tasks = Collections.synchronizedList(new ArrayList<>());
    public volatile long chipAmount = 150;

    private CardRoutes(String base) {
        String img = base + "card/img/";
        series.add(new Series("s1", "萌宠系列", img));
        series.add(new Series("s2", "美食系列", img));
        cards.add(new Card("s1", "c101", "招财猫", 2, 3, 10, img));
        cards.add(new Card("s1", "c102", "柴犬", 1, 6, 5, img));
        cards.add(new Card("s1", "c103", "熊猫", 0, 0, 2, img));
        cards.add(new Card("s1", "c104", "兔子", 5, 12, 10, img));
        cards.add(new Card("s2", "c201", "寿司", 1, 1, 5, img));
        cards.add(new Card("s2", "c202", "蛋糕", 3, 4, 15, img));
        tasks.add(new Task(1, "每日登录", 10, 1, 1, 2, ""));
        tasks.add(new Task(2, "抓中1次娃娃", 50, 1, 1, 1, ""));
        tasks.add(new Task(3, "分享给好友", 20, 0, 1, 0, base + "h5/view?name=share.html"));
    }

    static void install(GameServer s) {
        CardRoutes r = new CardRoutes(s.url());
        BY_SERVER.put(s, r);
        s.on("activity/card/seriesList", (p, b) -> r.seriesList());
        s.on("activity/card/cardList", (p, b) -> r.cardList(p.getOrDefault("seriesId", "")));
        s.on("activity/card/goUpCard", (p, b) -> r.goUp(p.getOrDefault("cardId", "")));
        s.on("activity/card/chipAmount", (p, b) -> r.amount());
        s.on("activity/card/userCardTask", (p, b) -> r.taskList());
        s.on("activity/card/identify", (p, b) -> r.identify(p.getOrDefault("seriesId", ""), parseInt(p.get("type"))));
        s.on("activity/card/awardChip", (p, b) -> r.award(parseInt(p.get("taskType"))));
        s.on("activity/card/userCardList", (p, b) -> r.album(p.getOrDefault("seriesId", "")));
    }

    /** The card state of the given server. */
    public static CardRoutes of(GameServer s) {
        return BY_SERVER.get(s);
    }

    public Card card(String cardId) {
        synchronized (cards) {
            for (Card c : cards) {
                if (c.cardId.equals(cardId)) return c;
            }
        }
        return null;
    }

    private List<Card> cardsOf(String seriesId) {
        List<Card> out = new ArrayList<>();
        synchronized (cards) {
            for (Card c : cards) {
                if (c.seriesId.equals(seriesId)) out.add(c);
            }
        }
        return out;
    }

    private synchronized String seriesList() {
        return ok(Collections.singletonMap("list", new ArrayList<>(series)));
    }

    private synchronized String cardList(String seriesId) {
        return ok(Collections.singletonMap("list", cardsOf(seriesId)));
    }

    private synchronized String amount() {
        boolean canReceive = false;
        for (Task t : tasks) canReceive |= t.status == 1;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("chipAmount", chipAmount);
        data.put("canReceive", canReceive);
        return ok(data);
    }

    private synchronized String taskList() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("chipAmount", chipAmount);
        data.put("userTaskList", new ArrayList<>(tasks));
        return ok(data);
    }

    private synchronized String award(int taskType) {
        for (Task t : tasks) {
            if (t.taskType != taskType) continue;
            if (t.status != 1) return fail("任务未完成或已领取");
            t.status = 2;
            chipAmount += t.chipNum;
            return ok(Collections.singletonMap("chipNum", t.chipNum));
        }
        return fail("任务不存在");
    }

    /** Draws TEN or HUNDRED fragments, dealt to the series' cards in turn; one row a card drawn. */
    private synchronized String identify(String seriesId, int type) {
        int draws = type == 2 ? HUNDRED : TEN;
        List<Card> list = cardsOf(seriesId);
        if (list.isEmpty()) return fail("卡系列不存在");
        if (chipAmount < draws) return fail("碎片不足");
        chipAmount -= draws;
        long[] got = new long[list.size()];
        for (int i = 0; i < draws; i++) got[i % list.size()]++;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Card c = list.get(i);
            c.chipAmount += got[i];
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("type", 0);
            row.put("chipName", c.name + "碎片");
            row.put("img", c.img);
            row.put("num", "x" + got[i]);
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("chipAmount", chipAmount);
        data.put("list", rows);
        return ok(data);
    }

    /** Unlocks or upgrades a card with its fragments; a top-grade card (5) is broken into chips instead. */
    private synchronized String goUp(String cardId) {
        Card c = card(cardId);
        if (c == null) return fail("卡片不存在");
        if (c.chipAmount < c.targetAmount) return fail("碎片不足");
        List<Map<String, String>> reward = new ArrayList<>();
        long add;
        if (c.grade >= 5) {
            if (c.chipAmount < c.lowestAmount) return fail("没有达到最小分解数目");
            add = c.chipAmount;
            c.chipAmount = 0;
        } else {
            c.chipAmount -= c.targetAmount;
            if (c.grade == 0) c.unlockTime = System.currentTimeMillis() / 1000L;
            c.grade++;
            c.targetAmount = c.grade * 5L;
            if (c.grade >= 5) c.lowestAmount = 5;
            add = c.grade * 10L;
            reward.add(Collections.singletonMap("body", c.name + "升至" + c.grade + "级"));
            reward.add(Collections.singletonMap("body", "获得碎片x" + add));
        }
        chipAmount += add;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reward", reward);
        data.put("addChipAmount", add);
        return ok(data);
    }

    private synchronized String album(String seriesId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Card c : cardsOf(seriesId)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("img", c.grade > 0 ? c.img : c.backImg);
            row.put("name", c.name);
            row.put("unlockTime", c.grade > 0 ? c.unlockTime : 0L);
            rows.add(row);
        }
        return ok(Collections.singletonMap("list", rows));
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String fail(String msg) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 0);
        out.put("msg", msg);
        return GSON.toJson(out);
    }
}
