/*
 * XML model, bound by the Simple framework, whose optional restoreGame element carries the data
 * for restoring a game: user, machine, doll and room ids, order id, timing and codes.
 */
package com.dorsavik.mnshop.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class BajiRestoreIq {
    @Element(required = false)
    public RestoreGame restoreGame;

    public static class RestoreGame {
        @Attribute(required = false)
        public String flow;//  操作数据流水号
        @Attribute(required = false)
        public String username;
        @Attribute(required = false)
        public String machineId;
        @Attribute(required = false)
        public String dollId;
        @Attribute(required = false)
        public String roomId;
        @Attribute(required = false)
        public String interactId;// 本次游戏互动号
        @Attribute(required = false)
        public int code;// 指令号
        @Attribute(required = false)
        public String orderId;// 订单号
        /**
         * Like code and leftTime, this numeric attribute is 0 when absent.
         */
        @Attribute(required = false)
        public long time;
        @Attribute(required = false)
        public long leftTime;// 游戏剩余时间

    }
}
