package com.dorsavik.mnshop.bean;

/**
 * 0 means idle, 1 subscribed and 2 in a game.
 */
public class MachineInfo {

    public int status;   // 1 被订阅，0 空闲，2 游戏中,

    public int subscribeNum;

    /**
     * 0 means no ranking is shown.
     */
    public int subscribeRank;   //我的订阅排名，如果等于0，显示没有排名
}
