/*
 * One product card. Some fields are public and others are private behind accessors. Prices and
 * amounts are strings, while scores, stock figures and flags are numbers. Accessor names do not
 * always match field names: getMarkeIcon reads marketingIcon, and getTotal_trading_value reads
 * totalTradingValue.
 */
package com.dorsavik.mnshop.bean;

public class MainDolls {
    private  String dollId;
    public String name; //商品名称:

    private String icon;  //图片
    private String price;  //九凯币价格
    private int score; //娃娃值
    private  int isScoreShow; // 是否显示娃娃值
    private String amount; //娃娃价格
    private String isFree; //是否是伙伴免费games/free，返回2表示伙伴免费 0表示不是

    private int totalTradingValue; //交易券加价 交易价

    public  int catchType; //机器类型  0表示 3D, 1表示2D,2表示3D抓中自动加得积分的机器，4表示反人形机

    private String marketingIcon;   //角标图标
    public String guaranteedDisplayPosition;//角标展示位,分别有:1为左上角,2为右上角,3为左下角,4为右下角;

    public String colorPiece; // 碎片颜色，碎片机 屏蔽 2个页面呈现


    public int needNum;  // 需碎片兑换数量
    public int tradingNum;  // 已有的备货的交易券
    /**
     * A long, unlike the int totalStock below.
     */
    public long inStock; // 已有的物理库存
    public int totalStock; // 完全满足娃娃数量

    public String playTitle; // 当前时间玩法
    public long preSaleTime; // 预售时间

    public int canSubmit; // 是否可提货
    public int lackType;    //缺货状态

    /**
     * Returns true only for a positive flag. For example, 1 gives true, while 0 or any negative
     * value gives false.
     */
    public boolean showScore() {
        return isScoreShow>0;
    }

    public String getAmount() {
        return amount;
    }

    public String getDollId() {
        return dollId;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsFree() {
        return isFree;
    }

    /**
     * Reads the private marketingIcon. setMarkeIcon writes the same field.
     */
    public String getMarkeIcon() {
        return marketingIcon;
    }

    public String getPrice() {
        return price;
    }

    public int getScore() {
        return score;
    }



    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDollId(String dollId) {
        this.dollId = dollId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public void setMarkeIcon(String marketingIcon) {
        this.marketingIcon = marketingIcon;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Underscore-named accessor for the camelCase field totalTradingValue.
     */
    public int getTotal_trading_value() {
        return totalTradingValue;
    }

    public void setTotal_trading_value(int total_trading_value) {
        this.totalTradingValue = total_trading_value;
    }

}
