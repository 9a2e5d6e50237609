/*
 * Holds the query payload of a game-start exchange, read from child elements and an xmlns
 * attribute. Missing int elements read as 0. leftTime is an Integer, so a missing element leaves
 * it null, which is different from a sent 0.
 */
package com.dorsavik.mnshop.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class GameStartQuery {
    @Attribute(required = false)
    public String xmlns;

    @Element(required = false)
    public String flow;

    @Element(required = false)
    public String amount;

    @Element(required = false)
    public String dollName;

    @Element(required = false)
    public String dollPrice;

    @Element(required = false)
    public String changeDollId;  // 替换娃娃id

    @Element(required = false)
    public String changeRoomId;       //服务端修改了房间号

    @Element(required = false)
    public int revive_amount;        //持机复活价格

    /**
     * Boxed on purpose: null means the element was absent, while 0 means it was sent as zero.
     * Unboxing it without a null check throws.
     */
    @Element(required = false)
    public Integer leftTime;        //剩余持机时间，抓中不返回

    @Element(required = false)
    public int callMachineLeftTime;  // <1 表示被呼叫的玩家没有操作时间,快速开始要准确显示剩余时间

    @Element(required = false)
    public int putCurrentNum;        // 当前已投入数量

    @Element(required = false)
    public int putTargetNum;        //  投入数量目标

    /**
     * Compared against 1 by its meaning. Any other value, including the 0 default when absent,
     * means no placement was requested.
     */
    @Element(required = false)
    public int isPutDoll;    //准备阶段是否请求了放置,1表示请求了放置

    @Element(required = false)
    public int showFwIcon;   // 是否显示 FW icon是通关娃娃

    @Element(required = false)
    public String reverseMsg;    //话筒不支持用户

    @Element(required = false)
    public String req;

    /**
     * Shares the int-based GuaranteeCatch declared in GameStartSendIq with GameResultIq.
     */
    @Element(required = false)
    public GameStartSendIq.GuaranteeCatch guaranteeCatch;
}
