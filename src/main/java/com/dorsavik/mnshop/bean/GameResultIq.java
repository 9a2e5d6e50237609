/*
 * Holds the result pushed to the client after a game round, filled from XML by Simple XML
 * annotations. The top level carries the round's flow, score, time and guarantee data. Per-prize
 * detail sits in the nested Hit, which may hold a GoodsLevel element. Because the root is not
 * strict, extra elements or attributes from the server are skipped rather than failing the parse.
 * Fields marked required=false keep their Java default (null, 0 or false) when the XML omits them.
 */
package com.dorsavik.mnshop.bean;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class GameResultIq implements Serializable {
    /**
     * Has no Simple XML annotation, so parsing leaves it null. The same holds for
     * lotteryResultInfo, stage and isFormFragment, which are only ever set in code.
     */
    public FlipCardJCInfo flipCardResultVo;

    @Element(required = false)
    public String flow;
    @Element(required = false)
    public int integral;//摇摇乐出奖时的积分
    @Element(required = false)
    public int leftTime; //摇摇乐时间

    @Element(required = false)
    public Hit hit;
    @Element(required = false)
    public int shareAwardNumber;
    /**
     * Uses GameStartSendIq.GuaranteeCatch, whose attributes are ints. It does not use the nested
     * GuaranteeCatch below, whose attributes are strings.
     */
    @Element(required = false)
    public GameStartSendIq.GuaranteeCatch guaranteeCatch;
    public LotteryResultInfo lotteryResultInfo;
    public int stage;       //消除模式的关卡数
    public boolean isFormFragment; //调用位置，御龙飞行自动退出使用

    /**
     * Read from the attributes of a goodsLevel element inside Hit. Every value, including level,
     * is kept as a string.
     */
    @Root(strict = false)
    public static class GoodsLevel implements Serializable {
        @Attribute(required = false)
        public String icon;
        @Attribute(required = false)
        public String cartoon;
        @Attribute(required = false)
        public String name;
        @Attribute(required = false)
        public String level;
    }


    @Override
    public String toString() {
        // Prints only flow and hit. Hit does not override toString, so it appears as its class
        // name and hash.
        return "GameResultIq{" +
                "flow='" + flow + '\'' +
                ", hit=" + hit +
                '}';
    }

    /**
     * A non-static inner class, so each instance needs an enclosing GameResultIq. No field in this
     * file is declared with this type.
     */
    @Root(strict = false)
    public class GuaranteeCatch implements Serializable {

        @Attribute(required = false)
        public String tradingCatch;   //剩余保底次数

        @Attribute(required = false)
        public String currentTradingValue; //当前玩家交易价

        @Attribute(required = false)
        public String totalTradingValue;  //交易价总和
    }

    /**
     * 娃娃结果
     */
    @Root(strict = false)
    public static class Hit implements Serializable {

        @Attribute(required = false)
        public String roomid;

        @Attribute(required = false)
        public String userid;

        @Attribute(required = false)
        public String nick;

        @Attribute(required = false)
        public String avatar;

        @Attribute(required = false)
        public String dollname;

        @Attribute(required = false)
        public String dollicon;

        @Attribute(required = false)
        public String dollId;

        /**
         * Has no annotation, so it stays 0 after parsing. fanShangType below behaves the same way.
         */
        public int leftTime;

        public int fanShangType;//是否是翻牌机返奖

        @Attribute(required = false)
        public int type;     //0代表打开盲盒，1代表开启发奖啦

        @Attribute(required = false)
        public int grab;
        //娃娃值
        @Attribute(required = false)
        public int dollScore;
        //邮费
        @Attribute(required = false)
        public String postage;
        @Attribute(required = false)
        public int closeCode;
        @Attribute(required = false)
        public String isLiveShow;

        /**
         * An absent attribute reads as 0, the same value as an explicit 0.
         */
        @Attribute(required = false)
        public int resultCode;       // 这个字段是过滤重复推送的
        /**
         * When the XML has no awards list, this stays null rather than becoming an empty list.
         */
        @ElementList(required = false)
        public List<Award> awards;

        /**
         * An absent attribute parses as false, which cannot be told apart from an explicit miss.
         */
        @Attribute(required = false)
        public boolean ret;     //是否被抓中

        @Attribute(required = false)
        public String catchId;

        @Attribute(required = false)
        public String catchType;

        @Attribute(required = false)
        public int rank;  // >0 表示显示 0 不显示

        @Attribute(required = false)
        public int caughtNum;

        @Attribute(required = false)
        public String firstRank;

        @Attribute(required = false)
        public String roomFirstCaught;

        @Attribute(required = false)
        public String weekRank;
        @Attribute(required = false)
        public String nextImg;
        @Attribute(required = false)
        public String nextNick;
        @Element(required = false)
        public GoodsLevel goodsLevel;

    }

}
